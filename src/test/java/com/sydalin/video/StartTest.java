/*
 * Robolectric tests of app start-up: the application context and AutoSize scaling, the loading
 * screen's animation and its reset of the countsPayClose counter, the timed hand-off to the
 * paywall when unpaid or to the home screen when paid, and the manifest receiver's toast. Each
 * test first calls TestSupport.device(), so the paid state starts cleared.
 */
package com.sydalin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Clearing the GooglePayHelper singleton here keeps one test's paid flag from leaking into
        // the next.
        TestSupport.device();
    }

    /** The start: MyApplication with AutoSize, the loading screen, then the paywall when unpaid. */
    @Test
    public void launchReachesPaywallWhenUnpaid() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.sContext);
        // Seeded with 3 so the check below shows that setting up LoadingActivity resets it to 0.
        app.getSharedPreferences("countsPayClose", Context.MODE_PRIVATE).edit().putInt("countsPayClose", 3).commit();

        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        DisplayMetrics metrics = loading.getResources().getDisplayMetrics();
        // AutoSize sets density to widthPixels over the design width, so width in dp comes back as
        // 375, within 1 for float rounding.
        assertEquals(375, metrics.widthPixels / metrics.density, 1);
        assertTrue(((AnimationDrawable) loading.findViewById(R.id.iconText).getBackground()).isRunning());
        assertEquals(0, app.getSharedPreferences("countsPayClose", Context.MODE_PRIVATE).getInt("countsPayClose", -1));

        // Nothing has started after 5 s, yet the paywall has after 6, so the hand-off comes after
        // more than 5 and at most 6 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(loading).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Subscribe1Activity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    /** A paid user goes from the loading screen to the home screen. */
    @Test
    public void launchReachesHomeWhenPaid() {
        TestSupport.setPaid();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    /** MyBroadcastReceiver, declared in the manifest, shows what it receives. */
    @Test
    public void broadcastShowsToast() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class).putExtra("data", "x"));
        // Delivery runs on the main looper, so it must be idled before the toast exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("received:x", ShadowToast.getTextOfLatestToast());
    }
}
