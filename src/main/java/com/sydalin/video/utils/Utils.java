package com.sydalin.video.utils;

import android.content.Context;

public class Utils {

    /**
     * dp to px with the context's density, rounded.
     */
    public static int dip2px(Context context, int dp) {
        // Adding 0.5 rounds the result: 15dp at density 1.5 is 22.5, which gives 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
