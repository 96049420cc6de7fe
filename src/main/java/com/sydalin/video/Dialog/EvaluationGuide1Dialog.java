/*
 * Shows the first step of a rating prompt as a centered dialog whose size and outside-touch
 * behavior come from its Builder. build() copies the builder's settings into the dialog; onCreate
 * then sets the fixed layout, applies the pixel size to the window and wires the buttons in
 * initView. The close icon and the "no" text only dismiss, while "yes" opens
 * EvaluationGuide2Dialog at 300 by 280 dp and closes this one.
 */
package com.sydalin.video.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydalin.video.R;
import com.sydalin.video.utils.Utils;

public class EvaluationGuide1Dialog extends Dialog {

    /**
     * Window size in pixels as set by the builder; both stay 0 if no size method was called.
     */
    private int height;
    private int width;
    private boolean cancelTouchout;
    private View view;
    public final int KEYCODE_SEARCH = KeyEvent.KEYCODE_SEARCH;
    public Context mContext;
    public String images;
    private TextView mEvaNo;
    private TextView mEvaYes;
    private TextView mPing1Text1;

    private ImageView close1;


    /**
     * Size and cancelTouchout are copied from the builder; onCreate applies cancelTouchout to
     * touches outside the dialog.
     */
    private EvaluationGuide1Dialog(Builder builder) {
        super(builder.context);
        mContext =builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    /**
     * Used when the builder has a theme set, so the dialog is created with that style instead of
     * the default.
     */
    private EvaluationGuide1Dialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        mContext =builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty BitmapDrawable replaces the default window background, so only what the layout
        // draws is visible.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(R.layout.evaluationguide1);
        setCanceledOnTouchOutside(cancelTouchout);

        mEvaNo = findViewById(R.id.evaNo);
        mEvaYes = findViewById(R.id.evaYes);
        mPing1Text1 = findViewById(R.id.ping1Text1);
        close1 = findViewById(R.id.close1);

        Window dialogWindow = getWindow();
        // Size and gravity are set on the window's attributes after the content is set;
        // setAttributes pushes the changed params to the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.CENTER;
        lp.height=height;
        lp.width=width;
        dialogWindow.setAttributes(lp);
        initView();
    }


    private void initView() {
        close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //字体转换
        AssetManager mg= mContext.getAssets();
        // The font is loaded from the app's assets each time the dialog is created;
        // createFromAsset throws if the asset is missing.
        Typeface font= Typeface.createFromAsset(mg, "GROBOLD.ttf");
        mEvaNo.setTypeface(font);
        mEvaYes.setTypeface(font);
        mPing1Text1.setTypeface(font);

        mEvaNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mEvaYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next dialog is built on this dialog's context and shown before this one is
                // dismissed.
                new EvaluationGuide2Dialog.Builder(getContext())
                        .heightdp(280)
                        .widthdp(300)
                        .cancelTouchout(false)
                        .build()
                        .show();
                dismiss();
            }
        });


    }

    public static final class Builder {
        private Context context;
        private int height;
        private int width;
        private boolean cancelTouchout;
        private View view;
        /**
         * -1 means no theme was chosen; build() checks it to pick the constructor.
         */
        private int resStyle = -1;
        public String imageBig;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates the layout with no parent; every addView, get and addViewOnclick method
         * searches this view, so view(int) must be called before them or they throw
         * NullPointerException.
         */
        public Builder view(int resView) {
            view = LayoutInflater.from(context).inflate(resView,null);
            return this;
        }

        /**
         * heightpx, heightdp and heightDimenRes all overwrite the same field, so the last one
         * called wins; for example heightpx(500).heightdp(280) keeps the dp value.
         */
        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder image(String images) {
            this.imageBig = images;
            return this;
        }

        /**
         * Stores the dp value converted to pixels by Utils.dip2px for this context.
         */
        public Builder heightdp(int val) {
            height = Utils.dip2px(context,val);
            return this;
        }
        public Builder widthdp(int val) {
            width = Utils.dip2px(context,val);
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        /**
         * Looks the id up in the inflated view and sets literal text; the id must name a TextView.
         */
        public Builder addView(int viewRes, String text) {
            TextView textView = view.findViewById(viewRes);
            textView.setText(text);
            return this;
        }

        /**
         * Takes a string resource id, unlike addView(int, int), which would treat the same int as
         * a background resource.
         */
        public Builder addViewText(int viewRes, int textViewId) {
            TextView textView = view.findViewById(viewRes);
            textView.setText(textViewId);
            return this;
        }


        public Builder addView(int viewRes,int background) {
            View view1 = view.findViewById(viewRes);
            view1.setBackgroundResource(background);
            return this;
        }

        /**
         * These getters rely on findViewById's inferred return type, so they return null for an
         * unknown id and throw ClassCastException when the view has another class.
         */
        public RecyclerView getView(int viewRes) {
            return view.findViewById(viewRes);
        }

        public LinearLayout getLinearView(int viewRes) {
            return view.findViewById(viewRes);
        }

        public TextView getTextView(int viewRes) {
            return view.findViewById(viewRes);

        }
        public KeyboardView getKeyboardView(int viewRes) {
            return view.findViewById(viewRes);

        }
        public Button getButtonView(int viewRes) {
            return view.findViewById(viewRes);
        }
        /**
         * Makes the view visible before returning it, so callers get it already shown.
         */
        public TextView getTextViewVisible(int viewRes) {
            TextView textView = view.findViewById(viewRes);
            textView.setVisibility(View.VISIBLE);
            return textView;
        }
        public ImageView getImageVisible(int viewRes) {
            ImageView imageView = view.findViewById(viewRes);
            imageView.setVisibility(View.VISIBLE);
            return imageView;
        }

        public RelativeLayout getRelative(int viewRes) {
            return view.findViewById(viewRes);
        }

        public ProgressBar getProgressBar(int viewRes) {
            return view.findViewById(viewRes);
        }


        public Builder addViewOnclick(int viewRes, View.OnClickListener listener){
            View view1 = view.findViewById(viewRes);
            view1.setOnClickListener(listener);
            return this;
        }


        /**
         * Picks the themed constructor only when style(int) was called with a value other than -1.
         */
        public EvaluationGuide1Dialog build() {
            if (resStyle != -1) {
                return new EvaluationGuide1Dialog(this, resStyle);
            } else {
                return new EvaluationGuide1Dialog(this);
            }
        }

    }
}
