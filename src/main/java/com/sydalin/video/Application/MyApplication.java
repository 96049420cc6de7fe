/*
 * Stores the Application instance in a static field for app-wide access and sets up AutoSize
 * screen adaptation when the process starts, including for fragments.
 */
package com.sydalin.video.Application;

import android.app.Application;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {

    public static Application sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        AutoSizeConfig.getInstance().setCustomFragment(true);

        AutoSize.initCompatMultiProcess(this);

    }

}
