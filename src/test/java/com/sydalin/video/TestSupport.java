package com.sydalin.video;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sydalin.video.Pay.GooglePayHelper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the tests share: the device's part (media info), the paid flag a test sets itself, waiting
 * for work on other threads, and reading a media file with ffprobe.
 */
public class TestSupport {

    /** Media info for every data source, as a device has, and the app unpaid. */
    public static void device() {
        // Every data source gets a 1000 ms duration and no preparation delay, so a player never
        // waits for missing info.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The next getInstance builds a new helper, so a paid flag from an earlier test does not
        // carry over.
        GooglePayHelper.mInstance = null;
    }

    public static void setPaid() {
        GooglePayHelper.getInstance().isOk = true;
    }

    /** Idles the main looper until the condition holds, for at most the given seconds. */
    public static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The multiplication is done in long, so a large number of seconds cannot overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Idling comes before each check, so results posted back to the main thread are seen;
            // the sleep gives other threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("not reached in " + seconds + " s");
    }

    /** The stream types of a media file, e.g. [video, audio]. */
    public static List<String> streams(File file) throws Exception {
        return ffprobe(file, "stream=codec_type");
    }

    /** The duration of a media file in seconds. */
    public static double duration(File file) throws Exception {
        // Takes the first printed line; if ffprobe prints nothing, get(0) throws.
        return Double.parseDouble(ffprobe(file, "format=duration").get(0));
    }

    /** The mean volume in dB of a file's sound in a 20 Hz band around hz. */
    public static double bandVolume(File file, int hz) throws Exception {
        // ffmpeg writes the volumedetect results to stderr, so merging stderr into the output is
        // what lets them be read.
        List<String> lines = lines(new ProcessBuilder("ffmpeg", "-i", file.getAbsolutePath(), "-vn", "-af",
                "bandpass=f=" + hz + ":width_type=h:w=20,volumedetect", "-f", "null", "-").redirectErrorStream(true));
        Double mean = null;
        for (String line : lines) {
            Matcher matcher = MEAN_VOLUME.matcher(line);
            // The last matching line wins; with no match, the null is unboxed into double and
            // throws NullPointerException.
            if (matcher.find()) {
                mean = Double.parseDouble(matcher.group(1));
            }
        }
        return mean;
    }

    private static final Pattern MEAN_VOLUME = Pattern.compile("mean_volume: (-?[0-9.]+) dB");

    private static List<String> ffprobe(File file, String entries) throws Exception {
        // csv=p=0 prints bare values one per line, and -v error keeps log lines out of them.
        return lines(new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
                "-of", "csv=p=0", file.getAbsolutePath()));
    }

    /** The non-empty lines a command prints, trimmed. */
    private static List<String> lines(ProcessBuilder builder) throws Exception {
        Process process = builder.start();
        List<String> lines = new ArrayList<>();
        // The output is read to the end before waiting, so a command that fills its pipe is not
        // left blocked.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        // The exit status is not checked; a failing command gives whatever lines it printed.
        process.waitFor();
        return lines;
    }
}
