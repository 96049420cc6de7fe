/*
 * Robolectric tests of the two paywall screens and their SubscribeDialog. Close buttons appear
 * only after delays, which idle(seconds) reaches by moving the main-looper clock forward instead
 * of waiting. Purchase and billing clicks show a LoadingDialog that awaitLoadingDialog waits out,
 * and the payment helper singleton's isOk flag is checked to stay false. Restore and permission
 * results are read back as toast text.
 */
package com.sydalin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.sydalin.video.Dialog.LoadingDialog;
import com.sydalin.video.Dialog.SubscribeDialog;
import com.sydalin.video.Pay.GooglePayHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /**
     * Moves the fake clock forward by the given seconds and runs each task that comes due on the
     * way.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Subscribe shows the loading dialog for 6 s and leaves the app unpaid; restore finds no orders. */
    @Test
    public void subscribeAndRestore() throws Exception {
        Activity activity = Robolectric.buildActivity(Subscribe1Activity.class).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video));
        // The video comes from the app's raw resource, addressed by package name and resource id;
        // START means playback was started.
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.subscribe, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        activity.findViewById(R.id.btn).performClick();
        awaitLoadingDialog();
        // The payment helper's flag is still false after the purchase flow.
        assertFalse(GooglePayHelper.getInstance().isOk);

        activity.findViewById(R.id.sub1Restore).performClick();
        // The leading and trailing spaces are part of the expected text and must match exactly.
        assertEquals(" You have no orders to restore ", ShadowToast.getTextOfLatestToast());
        assertFalse(GooglePayHelper.getInstance().isOk);
    }

    /** Close appears after 5 s and opens the dialog; its close dismisses three times, the fourth opens home. */
    @Test
    public void closeCountsToHome() {
        Activity activity = Robolectric.buildActivity(Subscribe1Activity.class).setup().get();
        View close = activity.findViewById(R.id.btnClose1);
        // "Not VISIBLE" accepts both INVISIBLE and GONE.
        assertTrue(close.getVisibility() != View.VISIBLE);
        idle(5);
        assertEquals(View.VISIBLE, close.getVisibility());

        // For i = 1, 2 and 3 the dialog's close starts nothing; for i = 4 it starts MainActivity,
        // so the close count lasts across the four showings within one activity.
        for (int i = 1; i <= 4; i++) {
            close.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SubscribeDialog);
            View dialogClose = dialog.findViewById(R.id.btn2Close);
            // The dialog's own close button is also held back until 5 s have passed.
            assertTrue(dialogClose.getVisibility() != View.VISIBLE);
            idle(5);
            assertEquals(View.VISIBLE, dialogClose.getVisibility());
            dialogClose.performClick();
            assertFalse(dialog.isShowing());
            // getNextStartedActivity removes the intent it returns, so every pass sees only its
            // own intent.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (i < 4) {
                assertNull(next);
            } else {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    /** The dialog's second button shows the third and fourth: camera permission and the billing flow. */
    @Test
    public void dialogMoreButtons() throws Exception {
        Activity activity = Robolectric.buildActivity(Subscribe1Activity.class).setup().get();
        // Built directly through the builder, so the screen's 5 s close delay is not involved.
        SubscribeDialog dialog = new SubscribeDialog.Builder(activity).heightdp(500).widthdp(340).cancelTouchout(true).build();
        dialog.show();
        dialog.findViewById(R.id.btn2).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn2).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn3).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn4).getVisibility());

        dialog.findViewById(R.id.btn3).performClick();
        // Without the permission, the first click requests CAMERA; once it is granted, a second
        // click shows the toast instead.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dialog.findViewById(R.id.btn3).performClick();
        assertEquals("You have requested dynamic permissions", ShadowToast.getTextOfLatestToast());

        // The fourth button starts the billing flow, which shows the loading dialog.
        dialog.findViewById(R.id.btn4).performClick();
        awaitLoadingDialog();
    }

    /** The loading dialog shows, and its timer dismisses it 6 s later (before the next test runs). */
    private static void awaitLoadingDialog() throws InterruptedException {
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());
        // Polls until the dialog is dismissed, with 10 as the limit passed to
        // TestSupport.idleUntil.
        TestSupport.idleUntil(() -> !loading.isShowing(), 10);
    }

    /** The share paywall plays the video it is given and has the same buttons. */
    @Test
    public void subscribe2PlaysGivenVideo() throws Exception {
        // The screen plays whatever path the "videoPath" extra carries, unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Subcribe2Activity.class)
                .putExtra("videoPath", "file:///sdcard/clip.mp4");
        Activity activity = Robolectric.buildActivity(Subcribe2Activity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video));
        assertEquals("file:///sdcard/clip.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // This screen uses different ids for close and restore (close, huifu) than
        // Subscribe1Activity does.
        View close = activity.findViewById(R.id.close);
        assertTrue(close.getVisibility() != View.VISIBLE);
        idle(5);
        close.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);

        activity.findViewById(R.id.btn).performClick();
        awaitLoadingDialog();
        activity.findViewById(R.id.huifu).performClick();
        assertEquals(" You have no orders to restore ", ShadowToast.getTextOfLatestToast());
    }
}
