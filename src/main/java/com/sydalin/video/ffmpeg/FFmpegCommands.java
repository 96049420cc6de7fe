package com.sydalin.video.ffmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds ffmpeg command lines; every command overwrites its output (-y). Audio is always
 * re-encoded to AAC, since a camera recording may carry another codec (e.g. AMR).
 */
public class FFmpegCommands {

    /**
     * The video stream only, copied as is.
     */
    public static String[] extractVideo(String in, String out) {
        // -an drops the audio stream, so the output holds video only.
        return new String[]{"ffmpeg", "-y", "-i", in, "-an", "-vcodec", "copy", out};
    }

    /**
     * The sound only, as AAC (an .aac output is written as ADTS).
     */
    public static String[] extractAudio(String in, String out) {
        // -vn drops the video stream.
        return new String[]{"ffmpeg", "-y", "-i", in, "-vn", "-acodec", "aac", out};
    }

    /**
     * vol is on a scale where 1000 keeps the volume, e.g. 200 gives volume=0.2.
     */
    public static String[] changeAudioOrMusicVol(String in, int vol, String out) {
        // Float division: 1000 gives "volume=1.0", 1500 gives "volume=1.5" and so makes the sound
        // louder.
        return new String[]{"ffmpeg", "-y", "-i", in, "-vn", "-af", "volume=" + (vol / 1000f),
                "-acodec", "aac", out};
    }

    /**
     * Mixes two tracks; the result lasts as long as the first one (the recording's own sound).
     */
    public static String[] composeAudio(String a, String b, String out) {
        // dropout_transition=0 makes amix re-balance the volume at once when the second input
        // ends, instead of fading over time.
        return new String[]{"ffmpeg", "-y", "-i", a, "-i", b,
                "-filter_complex", "amix=inputs=2:duration=first:dropout_transition=0",
                "-vn", "-acodec", "aac", out};
    }

    /**
     * Video copied from the first file, sound from the second; cut to time seconds when time > 0.
     */
    public static String[] composeVideo(String video, String audio, String out, int time) {
        // -map takes the first video of the first input and the first audio of the second. Without
        // it, ffmpeg could pick a stream from either file.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-i", video, "-i", audio,
                "-map", "0:v:0", "-map", "1:a:0", "-vcodec", "copy", "-acodec", "aac"));
        // -t comes after the inputs, so it limits the output, not the reading of an input.
        if (time > 0) {
            cmd.add("-t");
            cmd.add(String.valueOf(time));
        }
        cmd.add(out);
        return cmd.toArray(new String[0]);
    }

    /**
     * The first time seconds of a track (the whole track when time <= 0), as AAC.
     */
    public static String[] cutIntoMusic(String in, int time, String out) {
        // Here -t is also after -i, so it cuts the output.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-i", in));
        if (time > 0) {
            cmd.add("-t");
            cmd.add(String.valueOf(time));
        }
        cmd.addAll(Arrays.asList("-vn", "-acodec", "aac", out));
        return cmd.toArray(new String[0]);
    }
}
