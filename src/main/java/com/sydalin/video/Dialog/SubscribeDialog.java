/*
 * Shows a centred subscription dialog whose window is sized from values set on its nested Builder,
 * which is the only way to create one because both constructors are private. onCreate sizes the
 * window, finds the views, starts a GooglePayHelper billing connection and then calls initView,
 * which wires the buttons, fonts and a looping background video. Tapping the btn2 layout swaps the
 * first pair of buttons for a second pair. Tapping btn4 asks the helper to query a subscription
 * and shows a loading dialog for six seconds. onStart and onStop resume and pause the video. A
 * close counter kept in SharedPreferences decides whether closing also opens MainActivity.
 */
package com.sydalin.video.Dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.sydalin.video.MainActivity;
import com.sydalin.video.Pay.GooglePayHelper;
import com.sydalin.video.R;
import com.sydalin.video.utils.ShaderButtonDemoView;
import com.sydalin.video.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A Dialog tied to an Activity, because permission requests and the billing flow both need an
 * Activity rather than a plain Context.
 */
public class SubscribeDialog extends Dialog{
    public Activity mContext;
    private RelativeLayout mBtn1;
    private RelativeLayout mBtn2;
    private RelativeLayout mBtn3;
    private ShaderButtonDemoView mBtn4;
    private SkuDetails skuDetails;
    /**
     * Created per dialog in onCreate, so each showing opens its own billing connection.
     */
    private GooglePayHelper payHelper;
    private IntentFilter intentFilter;
    /**
     * Recreated on every btn4 tap, so rapid taps can show several loading dialogs, each closed by
     * its own timer.
     */
    private LoadingDialog loadingDialog;
    private LocalBroadcastManager localBroadcastManager;

    private VideoView mSubDiaVideo;
    private TextView mSubdiaText1;
    private TextView mSubdiaText2;
    private TextView mSubdiaText3;
    private TextView mBtn3Text;
    private ImageView mBtn2Close;
    private ImageView mBigImage;
    public String images;

    public final int KEYCODE_SEARCH = KeyEvent.KEYCODE_SEARCH;
    String mp4FilePath = "file:///android_asset/box.mp4";
    public int index = 1;

    private int height;
    private int width;
    private boolean cancelTouchout;
    private View view;

    /**
     * Uses the default dialog theme; Builder.build picks this one when no style was set.
     */
    private SubscribeDialog(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }
    /**
     * Applies the theme given through Builder.style.
     */
    private SubscribeDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        mContext = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty BitmapDrawable replaces the dialog's default framed background, so only the
        // inflated layout is drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.subcribe_dialog_layout);
        setCanceledOnTouchOutside(cancelTouchout);
        Window window = getWindow();
        // Height and width come straight from the Builder in pixels and stay 0 if no size setter
        // was called.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.height = height;
        attributes.width = width;
        window.setAttributes(attributes);
        mSubDiaVideo = findViewById(R.id.subDiaVideo);
        mBtn3 = findViewById(R.id.btn3);
        mBtn4 = findViewById(R.id.btn4);
        mBtn1 = findViewById(R.id.btn1);
        mBtn2 = findViewById(R.id.btn2);


        mSubdiaText1 = findViewById(R.id.subdiaText1);
        mSubdiaText2 = findViewById(R.id.subdiaText2);
        mSubdiaText3 = findViewById(R.id.subdiaText3);
        mBtn2Close = findViewById(R.id.btn2Close);
        mBtn3Text = findViewById(R.id.btn3Text);
        //初始化谷歌支付
        payHelper = new GooglePayHelper(mContext);
        // Must run before initView, because the btn4 listener calls payHelper.getSkuList, which
        // needs the billing client built here.
        payHelper.initBillingClient();

        initView();
    }

    private void initView() {

        // The close icon stays hidden for the first 5000 ms; the Handler is created on the thread
        // running onCreate, so the runnable runs on that thread's looper.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                mBtn2Close.setVisibility(View.VISIBLE);
            }
        }, 5000);

        mBtn2Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored close count, defaulting to 0, increments it and commits it
                // synchronously, so the count persists across dialogs and app restarts.
                SharedPreferences counts = mContext.getSharedPreferences("countsPayClose", Context.MODE_PRIVATE);
                int number = counts.getInt("countsPayClose", 0);
                SharedPreferences.Editor editor = counts.edit();
                editor.putInt("countsPayClose", ++number);
                editor.commit();

                SharedPreferences countsRead = mContext.getSharedPreferences("countsPayClose", Context.MODE_PRIVATE);
                int numberRead = countsRead.getInt("countsPayClose", 0);
                Log.w("qx", "点击的次数"+number);
                // The count is read back after the commit, so taps 1 to 3 only dismiss; from tap 4
                // on, for example a stored 3 becoming 4, MainActivity is started before
                // dismissing.
                if (numberRead < 4) {
                    dismiss();
                }else {
                    mContext.startActivity(new Intent(mContext,MainActivity.class));
                    dismiss();
                }
            }
        });

        mBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides btn1 and btn2 and shows btn3 and btn4, moving the user to the purchase
                // step.
                mBtn3.setVisibility(View.VISIBLE);
                mBtn4.setVisibility(View.VISIBLE);
                mBtn1.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);

            }
        });
        mBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toasts if the camera permission is already granted; otherwise it requests the
                // permission from the owning Activity.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext,"You have requested dynamic permissions",Toast.LENGTH_SHORT).show();
                }else {
                    // Request code 100 is delivered to the Activity's onRequestPermissionsResult,
                    // not to this dialog.
                    ActivityCompat.requestPermissions(mContext,new String[]{Manifest.permission.CAMERA},100);
                }
            }
        });
        mBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSkuList returns before its query answers and launches the billing flow itself
                // once it does. The value returned here comes from an earlier answered query and
                // is null on the first tap.
                skuDetails = payHelper.getSkuList("free.buy.m6v");
                if (skuDetails != null){
                    Log.i("qx","谷歌支付"+skuDetails.getSku()+"价格"+skuDetails.getPrice());
                }
                // The loading dialog is cancelable, so the user can close it before the timer
                // does.
                loadingDialog = new LoadingDialog(mContext);
                loadingDialog.setCancelable(true);
                loadingDialog.show();
                //延时6s关闭Loading窗口
                final Timer timer = new Timer();
                // After 6000 ms the Timer's own thread dismisses the loading dialog and cancels
                // the timer, which ends that thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        timer.cancel();
                    }
                }, 6*1000);
            }
        });

        //设置字体
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"GROBOLD.ttf");
        // The typeface is loaded once from the assets folder and shared by all five text views.
        mSubdiaText1.setTypeface(typeface);
        mSubdiaText2.setTypeface(typeface);
        mSubdiaText3.setTypeface(typeface);
        mBtn3Text.setTypeface(typeface);
        mBtn4.setTypeface(typeface);


        //播放视频引用本地
        String uri = "android.resource://" + mContext.getPackageName() + "/" + R.raw.subbox;
        // The URI addresses the raw resource subbox inside this app's package by its resource id.
        mSubDiaVideo.setVideoURI(Uri.parse(uri));
        //开始播放视频
        mSubDiaVideo.start();
        // The first playback ends normally. This listener then restarts it and turns on looping,
        // so later plays repeat without calling the listener again.
        mSubDiaVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });



    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts playback each time the dialog becomes visible again; the matching pause is in
        // onStop.
        mSubDiaVideo.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("qx","onStop");
        // Pauses rather than stops, so onStart can resume from the same position.
        mSubDiaVideo.pause();
    }



    /**
     * Collects size, theme, touch-outside behaviour and an optional inflated view, then build
     * chooses the constructor. Each setter returns this so calls can be chained.
     */
    public final static class Builder {
        private Activity context;
        /**
         * -1 marks that no theme was chosen; build uses it to pick the constructor.
         */
        private int resStyle = -1;
        private int height;
        private int width;
        private boolean cancelTouchout;
        private View view;
        public String imageBig;
        public Builder(Activity context) {
            this.context = context;
        }
        public Builder view(int resView) {
            // The layout is inflated with no parent. view must be called before any addView, get
            // or Visible method, because they all look up children of this view.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }
        public Builder heightpx(int val) {
            height = val;
            return this;
        }
        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder image(String val) {
            imageBig = val;
            return this;
        }
        /**
         * Converts density-independent units to pixels through Utils.dip2px, so the same dp value
         * gives more pixels on denser screens.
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
         * getDimensionPixelOffset converts the dimension resource to pixels and truncates any
         * fraction.
         */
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

        //设置内容
        public Builder addView(int viewRes, String value) {
            // Expects the id to belong to a TextView in the inflated view; an id that is not found
            // gives a null view and a NullPointerException.
            TextView textView = view.findViewById(viewRes);
            textView.setText(value);
            return this;
        }
        //设置内容
        public Builder addViewText(int viewRes, int values) {
            TextView textView = view.findViewById(viewRes);
            textView.setText(values);
            return this;
        }

        //设置背景
        public Builder addView(int viewRes, int backgroundID) {
            // Overloads addView by the type of the second argument: an int is treated as a
            // drawable resource for the background, while a String sets text.
            View mImage = view.findViewById(viewRes);
            mImage.setBackgroundResource(backgroundID);
            return this;
        }

        //获取控件
        public RecyclerView getView(int viewRes){
            return view.findViewById(viewRes);
        }

        public LinearLayout getLinearView(int viewRes){
            return view.findViewById(viewRes);
        }
        public TextView getTextView(int viewRes){
            return view.findViewById(viewRes);
        }

        public KeyboardView getKeyboardView(int viewRes){
            return view.findViewById(viewRes);
        }

        public Button getButtonView(int viewRes){
            return view.findViewById(viewRes);
        }

        /**
         * Makes the view visible as a side effect before returning it.
         */
        public TextView getTextViewVisible(int viewRes){
            TextView textView = view.findViewById(viewRes);
            textView.setVisibility(View.VISIBLE);
            return textView;
        }
        public ImageView getImageVisible(int viewRes){
            ImageView imageView = view.findViewById(viewRes);
            imageView.setVisibility(View.VISIBLE);
            return imageView;
        }

        public RelativeLayout getRelative(int viewRes){
            return view.findViewById(viewRes);
        }

        public ProgressBar getProgressBar(int viewRes){
            return view.findViewById(viewRes);
        }

        /**
         * Listeners attached here belong to the Builder's inflated view.
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }


        public SubscribeDialog build() {
            // Any value other than -1, including 0, is passed on as a theme.
            if (resStyle != -1) {
                return new SubscribeDialog(this, resStyle);
            } else {
                return new SubscribeDialog(this);
            }
        }
    }
}
