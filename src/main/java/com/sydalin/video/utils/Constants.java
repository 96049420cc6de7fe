package com.sydalin.video.utils;

import android.os.Environment;

import java.io.File;

public class Constants {
    /**
     * The app's videos on external storage.
     */
    public static final String FILE_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "video";

    /**
     * Where VideoEditorActivity saves one frame per second as 1.jpg, 2.jpg, ...
     */
    public static final String FILE_SCREEN_FLODER = Environment.getExternalStorageDirectory() + File.separator + "_car_vedio_capture";
}
