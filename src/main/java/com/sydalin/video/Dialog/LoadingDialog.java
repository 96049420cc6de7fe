/*
 * Builds its content in code rather than from a layout: a centred row holding a progress spinner
 * and a "Loading..." label.
 */
package com.sydalin.video.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydalin.video.utils.Utils;

/**
 * A spinner and a word while work goes on.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        // One pixel value pads the row on all sides and also separates the label from the spinner,
        // e.g. density 3.0 gives 60 px for both.
        int padding = Utils.dip2px(getContext(), 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText("Loading...");
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
