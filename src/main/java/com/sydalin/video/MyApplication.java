/*
 * At process start, this stores the Application in a static field, turns on AutoSize's
 * custom-Fragment support, initializes AutoSize for multiple processes, then enables Branch
 * logging and creates its automatic instance.
 */
package com.sydalin.video;

import android.app.Application;

import io.branch.referral.Branch;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {
    public static Application sContext;
    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;

        //开启AutoSizeUtils的自定义Fragment冗余功能
        AutoSizeConfig.getInstance().setCustomFragment(true);
        AutoSize.initCompatMultiProcess(this);

        Branch.enableLogging();

        Branch.getAutoInstance(this);

    }
}
