/*
 * Robolectric tests for the editor flow, the editor's lists and buttons, and FFmpegRun with
 * FFmpegCommands. The first test starts MainActivity, follows a grid tap into VideoEditorActivity,
 * waits for the split files, then picks tracks twice from the music dialog, checking the composed
 * file, sharing before and after payment, and that every media player ends up released. The FFmpeg
 * test runs real commands through ProcessBuilder, so an ffmpeg executable must be runnable on the
 * test host.
 */
package com.sydalin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydalin.video.Dialog.LoadingDialog;
import com.sydalin.video.ffmpeg.FFmpegCommands;
import com.sydalin.video.ffmpeg.FFmpegRun;
import com.sydalin.video.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * A fresh folder for each test; the FFmpeg test keeps its generated clip and outputs here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /** A sample clip opened from the home grid is split by ffmpeg; a picked track plays and is mixed into the composed clip, which share sends; a second track replaces the first; leaving the editor releases it. */
    @Test
    public void sampleClipExtractsThenTrackComposesAndShares() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = new File(new FileUtils(main).getStorageDirectory());
        File video = new File(dir, "video.mp4");
        File audio = new File(dir, "audio.aac");
        File composed = new File(dir, "videoMusicAudio.mp4");
        // Outputs left in the shared storage directory by an earlier run are deleted, so the
        // stream checks below only see files written by this run.
        video.delete();
        audio.delete();
        composed.delete();

        // Runs pending main-thread work so the grid has bound its first holder before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.mainRec);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainImage).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), started.getComponent().getClassName());
        // The default of -9 makes a missing extra fail the check instead of reading as 0.
        assertEquals(0, started.getIntExtra("index", -9));
        List<MediaPlayer> players = new ArrayList<>();
        // Registered before the editor is built so every MediaPlayer it creates is collected and
        // can be checked at the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<VideoEditorActivity> controller = Robolectric.buildActivity(VideoEditorActivity.class, started).setup();
        VideoEditorActivity editor = controller.get();
        try {
            VideoView videoView = editor.findViewById(R.id.editorVideo);
            // Waits, up to the limit of 60 given to idleUntil, until the editor shows a file; the
            // checks after it require that file to be the split-off video.mp4, and video.mp4 and
            // audio.aac to hold just one stream each.
            TestSupport.idleUntil(() -> shadowOf(videoView).getVideoPath() != null, 60);
            assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());
            assertEquals(Collections.singletonList("video"), TestSupport.streams(video));
            assertEquals(Collections.singletonList("audio"), TestSupport.streams(audio));

            View share = editor.findViewById(R.id.share);
            // The listener is kept so the later assertNotSame can show that composing installs a
            // new share listener.
            View.OnClickListener firstShare = shadowOf(share).getOnClickListener();
            // Position 1 must hold tone440.mp3 in the dialog's listing; the helper asserts the
            // name before tapping it.
            MediaPlayer first = pickAndCompose(editor, dir, 1, "tone440.mp3", players);
            assertEquals(Arrays.asList("video", "audio"), TestSupport.streams(composed));
            // The clip's own sound is a 330 Hz tone; the picked track's 440 Hz is mixed in louder.
            assertTrue(TestSupport.bandVolume(composed, 440) > TestSupport.bandVolume(composed, 330));
            assertNotSame(firstShare, shadowOf(share).getOnClickListener());

            // Before setPaid, share opens the subscription screen and passes the composed file as
            // a file URI string in "videoPath".
            share.performClick();
            Intent unpaid = shadowOf(editor).getNextStartedActivity();
            assertEquals(Subcribe2Activity.class.getName(), unpaid.getComponent().getClassName());
            assertEquals(Uri.fromFile(composed).toString(), unpaid.getStringExtra("videoPath"));

            TestSupport.setPaid();
            share.performClick();
            Intent chooser = shadowOf(editor).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("video/*", send.getType());

            // A second pick must end the first track's player; END is the state a released
            // ShadowMediaPlayer reports.
            pickAndCompose(editor, dir, 2, "tone523.mp3", players);
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
            assertTrue(TestSupport.bandVolume(composed, 523) > TestSupport.bandVolume(composed, 330));

            // Full teardown must unregister the editor from EventBus and leave every collected
            // player in END.
            controller.pause().stop().destroy();
            assertFalse(EventBus.getDefault().isRegistered(editor));
            for (MediaPlayer player : players) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            }
        } finally {
            // Unregistering here as well keeps a failed assertion from leaving the activity
            // subscribed on the process-wide default bus.
            EventBus.getDefault().unregister(editor);
        }
    }

    /** Picks a track from the music dialog, checks that it plays, waits for the compose to end and returns its player. */
    private static MediaPlayer pickAndCompose(VideoEditorActivity editor, File dir, int position, String name,
                                              List<MediaPlayer> players) throws Exception {
        editor.findViewById(R.id.editorMusic).performClick();
        // Lets the dialog's onCreate run so its list exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.musicList);
        assertEquals(name, list.getAdapter().getItem(position));
        // Calls the dialog's item listener with a view built by the adapter, as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The copied track's path in the storage directory is what the editor should be playing;
        // get() fails the test when no playing player has that data source.
        DataSource track = DataSource.toDataSource(new File(dir, name).getAbsolutePath());
        MediaPlayer playing = players.stream()
                .filter(p -> p.isPlaying() && track.equals(shadowOf(p).getDataSource())).findFirst().get();
        // The compose counts as done once the latest dialog is a LoadingDialog that is no longer
        // showing.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing(), 60);
        return playing;
    }

    /** The pets list previews its clip, masks shows the second list whose items open the subscription, pets goes back; the top buttons open their screens. */
    @Test
    public void listsAndButtons() throws Exception {
        // Built straight from an intent with index 0, without passing through MainActivity.
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                new Intent().putExtra("index", 0)).setup().get();
        try {
            VideoView videoView = editor.findViewById(R.id.editorVideo);
            TestSupport.idleUntil(() -> shadowOf(videoView).getVideoPath() != null, 60);

            RecyclerView pets = editor.findViewById(R.id.editor1Recy);
            // Tapping the pets item at position 1 must play the raw video1 resource through an
            // android.resource URI.
            pets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemImage).performClick();
            assertEquals("android.resource://" + editor.getPackageName() + "/" + R.raw.video1,
                    shadowOf(videoView).getVideoURIString());

            editor.findViewById(R.id.masks).performClick();
            // After the masks tab: ll is hidden, lls and rl_photos are shown, and the masks list
            // has three items.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, editor.findViewById(R.id.ll).getVisibility());
            assertEquals(View.VISIBLE, editor.findViewById(R.id.lls).getVisibility());
            assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_photos).getVisibility());
            RecyclerView masks = editor.findViewById(R.id.editor2Recy);
            assertEquals(3, masks.getAdapter().getItemCount());
            masks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemImage).performClick();
            // assertStarted takes the next started intent, so each check sees only the screen
            // opened by the click just before it.
            assertStarted(editor, Subscribe1Activity.class);

            editor.findViewById(R.id.pets).performClick();
            assertEquals(View.VISIBLE, editor.findViewById(R.id.ll).getVisibility());
            assertEquals(View.GONE, editor.findViewById(R.id.lls).getVisibility());

            editor.findViewById(R.id.btnSetting).performClick();
            assertStarted(editor, SettingsActivity.class);
            editor.findViewById(R.id.vip).performClick();
            assertStarted(editor, Subscribe1Activity.class);
            editor.findViewById(R.id.playVideo).performClick();
            assertStarted(editor, Subscribe1Activity.class);
        } finally {
            EventBus.getDefault().unregister(editor);
        }
    }

    /** FFmpegRun: onStart on the caller's thread, commands in order on one thread, onEnd on main with the exit code; composeVideo cuts only for a time above 0; vol 1000 keeps the volume. */
    @Test
    public void ffmpegRunAndCommandRules() throws Exception {
        // clip.mp4 is written by the first command and read by the second, which works only
        // because FFmpegRun runs commands in order.
        String clip = new File(tmp.getRoot(), "clip.mp4").getAbsolutePath();
        File cut = new File(tmp.getRoot(), "cut.mp4");
        List<Run> ends = Collections.synchronizedList(new ArrayList<>());
        Run make = new Run(ends);
        Run compose = new Run(ends);
        Run missing = new Run(ends);
        // All three commands are queued from one separate thread so the test can tell that onStart
        // ran on that thread and not on the test or main thread.
        Thread caller = new Thread(() -> {
            // Generates a 3 s 64x64 colour clip with a sine tone from lavfi inputs; -shortest
            // keeps both streams the same length.
            FFmpegRun.execute(new String[]{"ffmpeg", "-y", "-f", "lavfi", "-i", "color=s=64x64:d=3",
                    "-f", "lavfi", "-i", "sine=d=3", "-shortest", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                    "-c:a", "aac", clip}, make);
            FFmpegRun.execute(FFmpegCommands.composeVideo(clip, clip, cut.getAbsolutePath(), 2), compose);
            // The input does not exist, so ffmpeg exits with an error and a nonzero result is
            // expected.
            FFmpegRun.execute(FFmpegCommands.extractAudio(new File(tmp.getRoot(), "none.mp4").getAbsolutePath(),
                    new File(tmp.getRoot(), "none.aac").getAbsolutePath()), missing);
        });
        caller.start();
        caller.join();
        for (Run run : Arrays.asList(make, compose, missing)) {
            assertEquals(caller, run.startThread);
        }
        // onEnd calls are posted to the main looper; the wait lasts until all three have run
        // there.
        TestSupport.idleUntil(() -> ends.size() == 3, 60);
        // The ends arrive in the same order as the execute calls, showing the single thread ran
        // them in sequence.
        assertEquals(Arrays.asList(make, compose, missing), ends);
        for (Run run : ends) {
            assertEquals(Looper.getMainLooper().getThread(), run.endThread);
        }
        assertEquals(0, make.result);
        assertEquals(0, compose.result);
        assertNotEquals(0, missing.result);
        // composeVideo with time 2 cuts the 3 s clip to about 2 s, within 0.3 s.
        assertEquals(2.0, TestSupport.duration(cut), 0.3);

        // A negative time adds no -t, and vol 1000 gives volume=1.0.
        assertFalse(Arrays.asList(FFmpegCommands.composeVideo("v.mp4", "a.aac", "o.mp4", -1)).contains("-t"));
        assertTrue(Arrays.asList(FFmpegCommands.changeAudioOrMusicVol("a.aac", 1000, "o.aac")).contains("volume=1.0"));
    }

    private static void assertStarted(VideoEditorActivity editor, Class<?> screen) {
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Records the thread of each callback and the exit code; ends is the synchronized list shared
     * by all three runs, appended to in onEnd order.
     */
    private static class Run implements FFmpegRun.FFmpegRunListener {
        final List<Run> ends;
        Thread startThread;
        Thread endThread;
        int result;

        Run(List<Run> ends) {
            this.ends = ends;
        }

        @Override
        public void onStart() {
            startThread = Thread.currentThread();
        }

        @Override
        public void onEnd(int result) {
            this.result = result;
            endThread = Thread.currentThread();
            ends.add(this);
        }
    }
}
