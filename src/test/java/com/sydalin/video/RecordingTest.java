/*
 * Tests the camera start screen and the handoff from the Camera2Activity recorder to
 * VideoEditorActivity. The file at the path the recorder names is written by an ffmpeg run, which
 * needs ffmpeg on the PATH, and then the editor extracts video and audio, mixes a picked track and
 * shares the results. setUp deletes every output the editor writes, so each check sees files made
 * by this run only. The editor is unregistered from the default EventBus in a finally block.
 */
package com.sydalin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.sydalin.video.camera.Camera2Activity;
import com.sydalin.video.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** Issue 6: CameraActivity, the recorder, and the editor's camera branch on a recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    private File dir;

    @Before
    public void setUp() {
        TestSupport.device();
        // The shared storage directory where the recorder and editor place their files.
        dir = new File(new FileUtils(RuntimeEnvironment.getApplication()).getStorageDirectory());
        // Deleting a missing file does nothing, so the first run passes this step too.
        for (String name : new String[]{"video.mp4", "audio.aac", "bgMusic.aac", "videoMusicAudio.mp4", "record.mp4"}) {
            new File(dir, name).delete();
        }
    }

    /** The start screen's button opens the recorder and closes the start screen. */
    @Test
    public void buttonOpensRecorder() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.findViewById(R.id.btnCamera).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Camera2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Record 3 s, stop, then the editor extracts the clip, shares it, puts a picked track on it and shares the result. */
    @Test
    public void recordingIsEditedAndShared() throws Exception {
        Camera2Activity recorder = Robolectric.buildActivity(Camera2Activity.class).setup().get();
        View record = recorder.findViewById(R.id.btnRecord);
        // Two clicks with 3 s of fake clock between them give the "time" extra of 3.
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.performClick();
        Intent intent = shadowOf(recorder).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), intent.getComponent().getClassName());
        File recording = new File(intent.getStringExtra("path"));
        assertEquals(dir, recording.getParentFile());
        assertEquals(3, intent.getIntExtra("time", 0));
        // No "index" extra, unlike the launches from home tiles.
        assertFalse(intent.hasExtra("index"));
        assertTrue(recorder.isFinishing());

        // Without B-frames, as a phone's MediaRecorder writes H.264: with them the stream-copied cut at 2 s keeps
        // frames shown after 2 s whose decode time falls before it (measured 2.12 s).
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=0x3366cc:s=64x64:d=3",
                "-f", "lavfi", "-i", "sine=f=440:d=3", "-shortest", "-c:v", "libx264", "-bf", "0", "-pix_fmt", "yuv420p",
                "-c:a", "aac", recording.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // ffmpeg writes a 3 s, 64x64 clip with a 440 Hz tone. Its output is merged and discarded,
        // so a full pipe cannot block it, and any nonzero exit fails the test here.
        assertEquals(0, ffmpeg.waitFor());

        // The editor gets the recorder's own intent, so it reads the path and the time extra.
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        try {
            File video = new File(dir, "video.mp4");
            File audio = new File(dir, "audio.aac");
            VideoView videoView = editor.findViewById(R.id.editorVideo);
            // The editor sets the video path only after extraction, so this polls with 60 as the
            // limit.
            TestSupport.idleUntil(() -> shadowOf(videoView).getVideoPath() != null, 60);
            assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());
            assertEquals(Collections.singletonList("video"), TestSupport.streams(video));
            // Each extracted file holds exactly one stream of its own type.
            assertEquals(Collections.singletonList("audio"), TestSupport.streams(audio));

            // Share before a track is picked sends the extracted video.mp4.
            View share = editor.findViewById(R.id.share);
            share.performClick();
            Intent early = shadowOf(editor).getNextStartedActivity();
            assertEquals(Subcribe2Activity.class.getName(), early.getComponent().getClassName());
            assertEquals(Uri.fromFile(video).toString(), early.getStringExtra("videoPath"));

            // The editor replaces share's click listener once mixing ends; the change of listener
            // is the signal that it has finished.
            View.OnClickListener before = shadowOf(share).getOnClickListener();
            editor.findViewById(R.id.editorMusic).performClick();
            ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.musicList);
            // Picks the first track in the music dialog's list.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
            TestSupport.idleUntil(() -> shadowOf(share).getOnClickListener() != before, 60);

            File music = new File(dir, "bgMusic.aac");
            File result = new File(dir, "videoMusicAudio.mp4");
            double musicSeconds = TestSupport.duration(music);
            double resultSeconds = TestSupport.duration(result);
            assertTrue("bgMusic.aac " + musicSeconds + " s", musicSeconds <= 3.0);
            assertEquals(Arrays.asList("video", "audio"), TestSupport.streams(result));
            // The 3 s clip is cut at 2 s, so the result must last no more than 2.0 s, while the
            // track lasts no more than the clip's 3.0 s.
            assertTrue("videoMusicAudio.mp4 " + resultSeconds + " s", resultSeconds <= 2.0);

            share.performClick();
            Intent shared = shadowOf(editor).getNextStartedActivity();
            assertNotNull(shared);
            assertEquals(Subcribe2Activity.class.getName(), shared.getComponent().getClassName());
            assertEquals(Uri.fromFile(result).toString(), shared.getStringExtra("videoPath"));
        } finally {
            // Runs even when an assertion fails, so the editor's subscription does not stay on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(editor);
        }
    }
}
