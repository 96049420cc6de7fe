package com.sydalin.video.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folder for copied clips, recordings and ffmpeg output.
 */
public class FileUtils {
    private Context mContext;

    public FileUtils(Context context) {
        mContext = context;
    }

    /**
     * Created when missing.
     */
    public String getStorageDirectory() {
        // The app's own folder under Movies on external storage. Android removes it when the app
        // is uninstalled.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
