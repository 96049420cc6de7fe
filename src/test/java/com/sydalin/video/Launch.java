package com.sydalin.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as Android starts it: Robolectric creates MyApplication, LoadingActivity is
 * launched, and each activity that the app starts is followed; a PNG of each screen goes to
 * target/screens/. Run alone by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // The device's part: media info for every data source, so that media plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The first screen the app starts; each later one comes from the intent the one before
        // started.
        Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The cap of ten screens ends a chain of screens that keep starting each other.
        for (int i = 0; activity != null && i < 10; i++) {
            System.out.println(activity.getClass().getSimpleName());
            // Six seconds lets timed steps such as a loading delay run before the picture is
            // taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            save(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Needs the decor view laid out: a width or height of zero makes createBitmap throw. Screens
     * with the same class name overwrite one file.
     */
    private static void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
