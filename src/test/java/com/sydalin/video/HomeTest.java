/*
 * Robolectric tests that drive the home screen, the three-step rating dialogs, the custom
 * RatingBar, the settings screens and the VIP page. The home() helper builds MainActivity, drains
 * the main looper and empties the started-intent queue, so each assertion sees only intents caused
 * by later clicks. prompt() and starDialog() both return ShadowDialog.getLatestDialog(), so they
 * must run in that order, each after the click that opens its dialog. The "Dialog" preferences
 * file holds the visit counter that MainActivity reads when it is created, and the tests write it
 * before building the screen.
 */
package com.sydalin.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydalin.video.Dialog.EvaluationGuide1Dialog;
import com.sydalin.video.Dialog.EvaluationGuide2Dialog;
import com.sydalin.video.Dialog.EvaluationGuide3Dialog;
import com.sydalin.video.utils.FileUtils;
import com.sydalin.video.utils.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The Application that every activity here runs in; its preferences and its started-intent
     * queue are what the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /** One tile per main.plist entry; a tile and the top image copy their clip and open the editor; add opens the camera. */
    @Test
    public void homeGridOpensClipsAndCamera() throws Exception {
        MainActivity home = home();
        RecyclerView grid = home.findViewById(R.id.mainRec);
        // Four adapter items are expected, and every tile's ImageView must already have a drawable
        // bound after setup.
        assertEquals(4, grid.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(((ImageView) tile(grid, i)).getDrawable());
        }

        // Position 1 copies video2 and passes index 1, while the top image copies video0 and
        // passes index -1.
        assertOpensEditor(tile(grid, 1), home, "video2.mp4", R.raw.video2, 1);
        // A new MainActivity is built because the previous click finished this one.
        home = home();
        assertOpensEditor(home.findViewById(R.id.imageOne), home, "video0.mp4", R.raw.video0, -1);

        home = home();
        // The add button starts the camera screen and finishes home.
        home.findViewById(R.id.btnAdd).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** The rating prompt shows on the home screen while "Dialog" is below 2, and not when it is 2. */
    @Test
    public void ratingPromptShowsWhileDialogBelowTwo() {
        // commit() writes the counter before home() builds MainActivity, which reads it during
        // creation.
        prefs().edit().putInt("Dialog", 2).commit();
        home();
        // A null latest dialog means no dialog was shown at all.
        assertNull(ShadowDialog.getLatestDialog());

        prefs().edit().putInt("Dialog", 1).commit();
        home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof EvaluationGuide1Dialog);
        assertTrue(prompt.isShowing());
    }

    /** Prompt Yes opens the star dialog; its Yes with the default 5 stars counts a visit and opens the store page. */
    @Test
    public void fiveStarsCountAVisitAndOpenTheStore() {
        prefs().edit().putInt("Dialog", 1).commit();
        Dialog prompt = prompt();
        // Clicking the prompt's Yes closes the prompt and opens the star dialog.
        Dialog stars = starDialog(prompt);
        assertTrue(stars instanceof EvaluationGuide2Dialog);
        assertTrue(stars.isShowing());
        assertFalse(prompt.isShowing());

        stars.findViewById(R.id.evaluation2Yes).performClick();
        idle();
        // The counter goes from 1 to 2, the value that keeps the prompt hidden in
        // ratingPromptShowsWhileDialogBelowTwo.
        assertEquals(2, prefs().getInt("Dialog", 0));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        // The store page address ends with the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(stars.isShowing());
    }

    /** Three stars tapped on the bar lead to the thank-you dialog, whose close dismisses it; nothing is started. */
    @Test
    public void threeStarsOpenTheThankYouDialog() {
        // No counter is written here, and an unset key still lets the prompt show;
        // noAndCloseDismiss relies on the same case.
        Dialog stars = starDialog(prompt());
        RatingBar bar = stars.findViewById(R.id.mRating);
        // The bar must already be laid out, or the star width would be 0 and the tap position
        // would mean nothing.
        assertTrue(bar.getWidth() > 0);
        int star = bar.getChildAt(0).getWidth();
        // With star width w, x = 2w + 0.75w = 2.75w, which falls in the right half of the third
        // star and gives 3 stars, since the stars sit edge to edge.
        tap(bar, 2 * star + star * 3 / 4f);

        stars.findViewById(R.id.evaluation2Yes).performClick();
        idle();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks instanceof EvaluationGuide3Dialog);
        assertTrue(thanks.isShowing());
        assertFalse(stars.isShowing());
        // Three stars still set the counter to 2, as five stars do, but no intent is started.
        assertEquals(2, prefs().getInt("Dialog", 0));
        assertNull(shadowOf(app).getNextStartedActivity());

        thanks.findViewById(R.id.evaluaClose3).performClick();
        assertFalse(thanks.isShowing());
    }

    /** No and the close icons dismiss the prompt and the star dialog without counting a visit. */
    @Test
    public void noAndCloseDismiss() {
        // Each pass builds a fresh home and prompt, so each dismiss button is tested on its own.
        for (int id : new int[] {R.id.evaNo, R.id.close1}) {
            Dialog prompt = prompt();
            prompt.findViewById(id).performClick();
            idle();
            assertFalse(prompt.isShowing());
            // The prompt is still the latest dialog, so the click opened no further dialog.
            assertSame(prompt, ShadowDialog.getLatestDialog());
        }
        for (int id : new int[] {R.id.evaluation2No, R.id.evaluaClose2}) {
            // Each pass makes a new home, a new prompt and a new star dialog.
            Dialog stars = starDialog(prompt());
            stars.findViewById(id).performClick();
            idle();
            assertFalse(stars.isShowing());
            assertSame(stars, ShadowDialog.getLatestDialog());
        }
        // The key is never written, which is a stronger check than testing its value.
        assertFalse(prefs().contains("Dialog"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A tap sets the rating: with Half the left half of a star gives its half, the right half the whole; with Full the whole. */
    @Test
    public void ratingBarTapRule() {
        // The activity only supplies a Context for a RatingBar that is built in code and attached
        // to no window.
        Activity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        RatingBar bar = new RatingBar(activity, null);
        // MeasureSpec.UNSPECIFIED used as the whole spec lets the bar take its own size; layout()
        // then gives the child stars their widths.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        float star = bar.getChildAt(0).getWidth();
        assertTrue(star > 0);
        List<Float> told = new ArrayList<>();
        // Every rating the bar reports is appended to told, in order.
        bar.setOnRatingChangeListener(told::add);

        // The bar is not clickable yet, so this tap is ignored and nothing is reported.
        tap(bar, star * 2.25f);
        assertTrue(told.isEmpty());

        bar.setClickable(true);
        bar.setStepSize(RatingBar.StepSize.Half);
        // At 2.25w the tap is in the left quarter of the third star, so Half gives 2.5: stars 0
        // and 1 full, star 2 half, star 3 empty.
        tap(bar, star * 2.25f);
        assertEquals(R.drawable.star_full, shown(bar, 1));
        assertEquals(R.drawable.star_half, shown(bar, 2));
        assertEquals(R.drawable.star_empty, shown(bar, 3));
        // At 2.75w the tap is in the right half, so the rating is 3.
        tap(bar, star * 2.75f);
        bar.setStepSize(RatingBar.StepSize.Full);
        // Full rounds the same 2.25w tap up to 3. A repeated 3 is still reported, which gives the
        // list 2.5, 3, 3.
        tap(bar, star * 2.25f);
        assertEquals(List.of(2.5f, 3f, 3f), told);
    }

    /** Settings: Rate us shows the prompt, Privacy and Terms open their texts, back finishes each screen. */
    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rateUs).performClick();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof EvaluationGuide1Dialog);
        assertTrue(prompt.isShowing());

        settings.findViewById(R.id.privacyPolicy).performClick();
        // follow() checks the target class of the started intent and then builds that activity
        // from the same intent.
        Activity privacy = follow(settings, PrivacyPolicyActivity.class);
        assertTrue(((TextView) privacy.findViewById(R.id.text)).getText().toString().contains("Privacy Policy"));
        privacy.findViewById(R.id.btnSettingBack).performClick();
        assertTrue(privacy.isFinishing());

        settings.findViewById(R.id.termsService).performClick();
        Activity terms = follow(settings, TermsOfServiceActivity.class);
        assertTrue(((TextView) terms.findViewById(R.id.text)).getText().toString().contains("Terms of Use"));
        terms.findViewById(R.id.btnSettingBack).performClick();
        assertTrue(terms.isFinishing());

        // Finishing the two child screens does not finish settings; only its own back button does.
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.btnSettingBack).performClick();
        assertTrue(settings.isFinishing());
    }

    /** VipActivity opens on its page. */
    @Test
    public void vipActivityShowsItsPage() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The first child of the content frame is the inflated page, and its second child is the
        // title TextView.
        ViewGroup page = (ViewGroup) ((ViewGroup) vip.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("VIP", ((TextView) page.getChildAt(1)).getText().toString());
    }

    /**
     * Deletes the clip first, so the byte comparison proves that this click wrote it again from
     * the raw resource. The default -99 lets an index of -1 be told apart from a missing extra.
     */
    private void assertOpensEditor(View view, MainActivity home, String name, int raw, int index) throws Exception {
        File clip = new File(new FileUtils(home).getStorageDirectory(), name);
        clip.delete();
        view.performClick();
        try (InputStream in = home.getResources().openRawResource(raw)) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(clip.toPath()));
        }
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(index, editor.getIntExtra("index", -99));
        assertTrue(home.isFinishing());
    }

    /**
     * Returns the drawable resource id that the star at this index was created from, read through
     * its shadow.
     */
    private static int shown(RatingBar bar, int star) {
        return shadowOf(((ImageView) bar.getChildAt(star)).getDrawable()).getCreatedFromResId();
    }

    private static View tile(RecyclerView grid, int position) {
        // Only works for positions whose view holder is bound; an unbound position gives null and
        // throws here.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainImage);
    }

    /**
     * Draining the looper runs the posted startup work, such as showing the prompt, before the
     * intent queue is cleared.
     */
    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    private Dialog prompt() {
        // Whether a prompt shows depends on the counter written before this call.
        home();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog starDialog(Dialog prompt) {
        // The prompt must be showing; its Yes click and the idle leave the star dialog as the
        // latest one.
        prompt.findViewById(R.id.evaYes).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Sends a matching down and up at the same time and x, with y = 1, straight to the view, so
     * the view's own touch handling decides the rating. The events are recycled afterwards.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private SharedPreferences prefs() {
        // The file and the key are both named "Dialog".
        return app.getSharedPreferences("Dialog", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
