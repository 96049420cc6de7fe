/*
 * Shows a centred thank-you dialog whose pixel size and outside-touch behaviour come from a
 * Builder. The Builder converts each dp size to pixels as its setter is called, and build passes
 * the Builder to the private constructor, which copies its fields. onCreate sets the content view,
 * then applies those values to the window, and initView gives the text its asset font and makes
 * the close icon dismiss the dialog.
 */
package com.sydalin.video.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydalin.video.R;
import com.sydalin.video.utils.Utils;

/**
 * Third step of the rating prompt, for 3 stars or fewer: a thank-you for the feedback, with a close
 * icon that dismisses it.
 */
public class EvaluationGuide3Dialog extends Dialog {

    /**
     * Window size in pixels, taken from the Builder; it stays 0 when heightdp or widthdp was never
     * called, and onCreate passes it to the window as it is.
     */
    private int height;
    private int width;
    private boolean cancelTouchout;
    public Context mContext;
    private TextView mPing3Text1;
    private ImageView mEvaluaClose3;

    private EvaluationGuide3Dialog(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the window's default dialog background with a plain drawable, so only the
        // layout's own background shows.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(R.layout.evaluationguide3);
        setCanceledOnTouchOutside(cancelTouchout);
        mPing3Text1 = findViewById(R.id.ping3Text1);
        mEvaluaClose3 = findViewById(R.id.evaluaClose3);

        // These layout params are applied after setContentView, so the Builder's size and centring
        // override the window's defaults.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = height;
        lp.width = width;
        dialogWindow.setAttributes(lp);
        initView();
    }

    private void initView() {
        // The font is loaded from the assets each time the dialog is created, and the asset must
        // exist or creating the typeface fails.
        mPing3Text1.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "GROBOLD.ttf"));
        mEvaluaClose3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static final class Builder {
        private Context context;
        private int height;
        private int width;
        private boolean cancelTouchout;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The conversion uses the context's density at the time of the call, e.g. 300 dp at
         * density 2.0 gives 600 px.
         */
        public Builder heightdp(int val) {
            height = Utils.dip2px(context, val);
            return this;
        }

        public Builder widthdp(int val) {
            width = Utils.dip2px(context, val);
            return this;
        }

        /**
         * Only stored here; onCreate applies it through setCanceledOnTouchOutside.
         */
        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public EvaluationGuide3Dialog build() {
            return new EvaluationGuide3Dialog(this);
        }
    }
}
