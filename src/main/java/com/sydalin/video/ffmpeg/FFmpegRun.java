package com.sydalin.video.ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs ffmpeg commands one after another on a single background thread, so commands run in the
 * order they were given. onStart runs on the caller's thread, onEnd on the main thread.
 */
public class FFmpegRun {

    /**
     * One thread keeps the commands in the order they were given. It is a daemon thread, so it
     * never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ffmpeg");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * onStart runs at once, before the command is queued.
     */
    public static void execute(final String[] command, final FFmpegRunListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final int result = runProcess(command);
                if (listener != null) {
                    // onEnd is posted to the main looper, whatever thread the caller was on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEnd(result);
                        }
                    });
                }
            }
        });
    }

    private static int runProcess(String[] command) {
        // Stays "" when ffmpeg printed nothing.
        String last = "";
        try {
            // ffmpeg writes its log to stderr. Merging it with stdout lets one reader drain both.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // No input for ffmpeg: it sees end of file instead of waiting for keys.
            process.getOutputStream().close();
            // Drained so a full pipe cannot block ffmpeg; the last line explains a failure.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                last = line;
            }
            reader.close();
            // Waits only after the output reached end of file, so the whole log has been read.
            int result = process.waitFor();
            if (result != 0) {
                Log.w("qx", "ffmpeg " + result + " " + Arrays.toString(command) + ": " + last);
            }
            return result;
        } catch (IOException | InterruptedException e) {
            Log.w("qx", "ffmpeg failed " + Arrays.toString(command) + ": " + e);
            return -1;
        }
    }

    /**
     * onEnd gets the exit code, where 0 means success.
     */
    public interface FFmpegRunListener {
        void onStart();

        void onEnd(int result);
    }
}
