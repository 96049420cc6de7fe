// Stand-in for the AutoSize library, which no registry serves: scales each activity's display
// density so the screen is as wide in dp as the manifest meta-data design_width_in_dp says.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {

    private static final String DESIGN_WIDTH_KEY = "design_width_in_dp";

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        final Application application = (Application) context.getApplicationContext();
        final int designWidth = readDesignWidth(application);
        if (designWidth <= 0) {
            return;
        }
        adapt(application.getResources().getDisplayMetrics(), designWidth);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity.getResources().getDisplayMetrics(), designWidth);
                adapt(application.getResources().getDisplayMetrics(), designWidth);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Only the design width is read in this stub; AutoSize also reads design_height_in_dp and can
     * adapt to height, which this stub never does.
     */
    private static int readDesignWidth(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(DESIGN_WIDTH_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    private static void adapt(DisplayMetrics metrics, int designWidth) {
        float density = (float) metrics.widthPixels / designWidth;
        metrics.scaledDensity = metrics.scaledDensity * (density / metrics.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
    }
}
