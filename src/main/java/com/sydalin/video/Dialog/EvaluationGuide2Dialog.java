/*
 * Second step of the rating prompt: a centered dialog with a star bar that starts at 5 and whose
 * changes are tracked in counts. onCreate sets the layout, sizes the window from the builder's
 * pixel values and prepares the bar, then initView wires the handlers. "Yes" bumps a stored
 * counter and either opens the app's store page when the rating is above 3 or shows
 * EvaluationGuide3Dialog otherwise; close and "no" just dismiss. The Builder copies size, theme
 * and outside-touch settings into a new dialog.
 */
package com.sydalin.video.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.sydalin.video.utils.RatingBar;
import com.sydalin.video.utils.Utils;

public class EvaluationGuide2Dialog extends Dialog {

    private TextView mPing2Text1;
    private ImageView mEvaluaClose2;
    private RatingBar mMRating;
    private TextView mEvaluation2No;
    private TextView mEvaluation2Yes;

    private Intent intent;
    private Uri uri;

    public String images;
    private ImageView mBigImage;
    private int height;
    private int width;
    private boolean cancelTouchout;
    private View view;
    public final int KEYCODE_SEARCH = KeyEvent.KEYCODE_SEARCH;
    /**
     * Last rating seen by the change listener; it starts at 5.0f to match the bar's starting
     * value, so tapping yes without touching the bar takes the above-3 branch.
     */
    private float counts = 5.0f;
    public Context mContext;

    private SharedPreferences preferences;
    private EvaluationGuide2Dialog(Builder builder) {
        super(builder.context);
        mContext =builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    private EvaluationGuide2Dialog(Builder builder, int resStyle) {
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
        // An empty drawable takes the place of the default window background, so only the layout's
        // own background shows.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(R.layout.evaluationguide2);
        setCanceledOnTouchOutside(cancelTouchout);
        mPing2Text1 = findViewById(R.id.ping2Text1);
        mEvaluaClose2 = findViewById(R.id.evaluaClose2);

        mMRating = findViewById(R.id.mRating);

        mEvaluation2No = findViewById(R.id.evaluation2No);
        mEvaluation2Yes = findViewById(R.id.evaluation2Yes);

        Window dialogWindow = getWindow();
        // Window gravity and size are set after setContentView; setAttributes applies the edited
        // params, in pixels from the builder.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.CENTER;
        lp.height=height;
        lp.width=width;
        dialogWindow.setAttributes(lp);


        //评分条可点击
        mMRating.setClickable(true);
        //设置星的值为5
        mMRating.setStar(5.0f);
        //设置星的半颗点为有效的
        mMRating.setStepSize(RatingBar.StepSize.Half);

        initView();

    }

    private void initView() {

        //字体转换
        AssetManager mg= mContext.getAssets();
        // Loaded from assets each time the dialog is created; a missing file makes createFromAsset
        // throw.
        Typeface font= Typeface.createFromAsset(mg, "GROBOLD.ttf");
        mEvaluation2No.setTypeface(font);
        mEvaluation2Yes.setTypeface(font);
        mPing2Text1.setTypeface(font);

        mEvaluaClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is the only writer of counts, which the yes handler reads later.
        mMRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {

                //用来接收当前的星级指标
                counts = RatingCount;

            }
        });
        // Runs once during setup, before any rating change, so it logs the starting value.
        Log.i("qx","评价星数"+counts);

        mEvaluation2Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts yes taps in the private "Dialog" preferences file: a missing key reads as
                // 1, so the first tap stores 2 and the second 3.
                preferences = getContext().getSharedPreferences("Dialog", Context.MODE_PRIVATE);
                int spDialog = preferences.getInt("Dialog",1);
                Log.i("qx","评价次数："+spDialog+"次");
                SharedPreferences.Editor editor=preferences.edit();
                editor.putInt("Dialog",spDialog+1);
                // commit writes before returning, so the new count is saved before the dialog
                // moves on.
                editor.commit();


                // A rating above 3 goes to the store and 3 or below to the third dialog; for
                // example 3.5 opens the store and 3.0 shows EvaluationGuide3Dialog.
                if(counts>3.0f){
                    uri = Uri.parse("https://play.google.com/store/apps/details?id=voice.editpic.petfree");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets the activity start from a context that need not be an
                    // Activity; setPackage limits the intent to the store app, and if that app is
                    // missing startActivity throws ActivityNotFoundException.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.vending");
                    getContext().startActivity(intent);
                    dismiss();
                }else if(counts<=3.0f){
                    // The third dialog is shown before this one dismisses, at the same 300 by 280
                    // dp size that EvaluationGuide1Dialog uses for this dialog.
                    new EvaluationGuide3Dialog.Builder(getContext())
                            .heightdp(280)
                            .widthdp(300)
                            .cancelTouchout(false)
                            .build()
                            .show();
                    dismiss();
                }

            }
        });

        mEvaluation2No.setOnClickListener(new View.OnClickListener() {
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
        private View view;
        /**
         * -1 marks no theme; build() uses it to choose between the two constructors.
         */
        private int resStyle = -1;
        public String imageBig;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates a layout with no parent for the view helpers below; it must be called before
         * addView, addViewText, addViewOnclick or any getter, since they all search this view.
         */
        public Builder view(int resView) {
            view = LayoutInflater.from(context).inflate(resView,null);
            return this;
        }

        /**
         * Each height setter overwrites the same field in pixels, so the last call wins:
         * heightdp(280) after heightpx(500) leaves the converted dp value.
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
         * Sets literal text on a TextView found in the inflated view; addViewText takes a string
         * resource id instead.
         */
        public Builder addView(int viewRes, String text) {
            TextView textView = view.findViewById(viewRes);
            textView.setText(text);
            return this;
        }

        public Builder addViewText(int viewRes, int textViewId) {
            TextView textView = view.findViewById(viewRes);
            textView.setText(textViewId);
            return this;
        }


        /**
         * The int here is a background resource, so a string resource id passed to this overload
         * is treated as a drawable; use addViewText for text.
         */
        public Builder addView(int viewRes,int background) {
            View view1 = view.findViewById(viewRes);
            view1.setBackgroundResource(background);
            return this;
        }

        /**
         * The typed getters depend on findViewById's inferred return type: an unknown id returns
         * null, and a view of another class throws ClassCastException here.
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


        /**
         * Attaches the listener to the view with this id; an id missing from the layout throws
         * NullPointerException.
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener){
            View view1 = view.findViewById(viewRes);
            view1.setOnClickListener(listener);
            return this;
        }


        public EvaluationGuide2Dialog build() {
            if (resStyle != -1) {
                return new EvaluationGuide2Dialog(this, resStyle);
            } else {
                return new EvaluationGuide2Dialog(this);
            }
        }

    }
}
