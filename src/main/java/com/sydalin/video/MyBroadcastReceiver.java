/*
 * Shows a short toast with the intent's "data" string extra. A missing extra shows as
 * "received:null".
 */
package com.sydalin.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "received:" + intent.getStringExtra("data"), Toast.LENGTH_SHORT).show();
    }
}
