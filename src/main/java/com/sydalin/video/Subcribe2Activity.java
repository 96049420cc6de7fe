/*
 * Plays a looping paywall video whose file path arrives in the launching Intent, with a subscribe
 * button, a restore button and a close button that appears after a delay. onCreate binds the
 * views, reads the path, builds a GooglePayHelper and calls initBillingClient before initView, so
 * the helper exists before any click handler can use it. The click handlers share the skuDetails
 * field: the subscribe tap sets it, and the restore tap checks it. The lifecycle callbacks pause
 * and restart the video as the activity leaves and returns to the foreground.
 */
package com.sydalin.video;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.SkuDetails;
import com.sydalin.video.Dialog.LoadingDialog;
import com.sydalin.video.Dialog.SubscribeDialog;
import com.sydalin.video.Pay.GooglePayHelper;
import com.sydalin.video.utils.ShaderButtonDemoView;

import java.util.Timer;
import java.util.TimerTask;

public class Subcribe2Activity extends AppCompatActivity {

    private ImageView mTitle;
    private TextView mText;
    private ShaderButtonDemoView mBtn;
    private GooglePayHelper payHelper;
    /**
     * Stays null until the subscribe button is tapped; then it holds whatever getSkuList returned
     * for "free.buy.m6v", which the restore handler tests.
     */
    private SkuDetails skuDetails;
    private LoadingDialog loadingDialog;
    /**
     * Read from the "videoPath" extra; null when the caller did not set it, and passed unchanged
     * to setVideoPath in initView.
     */
    private String videoPath;
    private VideoView mVideo;
    private ImageView mClose;
    private TextView mSub2Text1;
    private TextView mSub2Text3;
    private ImageView mHuifu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcribe2);
        mVideo = findViewById(R.id.video);
        mTitle = findViewById(R.id.title);
        mText = findViewById(R.id.text);
        mBtn = findViewById(R.id.btn);
        mClose = findViewById(R.id.close);
        mSub2Text1 = findViewById(R.id.sub2Text1);
        mSub2Text3 = findViewById(R.id.sub2Text3);
        mHuifu = findViewById(R.id.huifu);
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("videoPath");
        payHelper = new GooglePayHelper(Subcribe2Activity.this);
        // Billing is started here, before initView attaches the button handler that queries the
        // helper.
        payHelper.initBillingClient();
        initView();
    }

    private void initView() {
        mSub2Text1.setAlpha(0.40F);
        mSub2Text3.setAlpha(0.40F);
        mBtn.setText("FREE TRIAL & PLAN ");
        mText.setAlpha(0.4F);
        Typeface customFont = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
        mBtn.setTypeface(customFont);

        // The Handler is created on the thread running onCreate, so the close icon is made visible
        // on the UI thread 5000 ms after setup.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mClose.setVisibility(View.VISIBLE);
            }
        }, 5000);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does not finish the activity; it opens a SubscribeDialog of 340 by 500 dp
                // that a touch outside dismisses.
                SubscribeDialog subscribeDialog = new SubscribeDialog.Builder(Subcribe2Activity.this)
                        .heightdp(500)
                        .widthdp(340)
                        .cancelTouchout(true)
                        .build();
                subscribeDialog.show();
            }
        });

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queried on every tap, so a later tap can replace an earlier result with null.
                skuDetails = payHelper.getSkuList("free.buy.m6v");
                if (skuDetails != null) {
                    Log.i("qx", "谷歌支付" + skuDetails.getSku() + "价格" + skuDetails.getPrice());
                }
                loadingDialog = new LoadingDialog(Subcribe2Activity.this);
                // Cancelable, so Back can close the dialog before the 6000 ms timer does.
                loadingDialog.setCancelable(true);
                loadingDialog.show();
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 取消等待中的Dialog
                        loadingDialog.dismiss();
                        // Cancelling the one-shot Timer lets its background thread end after the
                        // single run.
                        timer.cancel();
                    }
                }, 6000);
            }
        });

        mHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome depends only on whether a subscribe tap has set skuDetails; with no
                // earlier tap the field is null and the no-orders toast shows.
                if (skuDetails != null) {
                    Toast.makeText(Subcribe2Activity.this, "Payment Restored", Toast.LENGTH_SHORT).show();
                    // The flag is set on the object from getInstance, not on the payHelper field
                    // built in onCreate.
                    GooglePayHelper.getInstance().isOk = true;
                } else {
                    Toast.makeText(Subcribe2Activity.this, " You have no orders to restore ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Log.d("qx", "接收过来的视频路径" + videoPath);
        mVideo.setVideoPath(videoPath);
        mVideo.start();
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarts playback and switches looping on, so later plays repeat without calling
                // back here.
                mp.start();
                mp.setLooping(true);

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("qx", "onPause");
        // Paired with onResume: the video plays only while the activity is in the foreground.
        mVideo.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("qx", "onResume");
        mVideo.start();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("qx", "onRestart");
        // onRestart is followed by onStart and onResume, so start is also called again from
        // onResume.
        mVideo.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("qx", "onStop");
        // onPause has already paused the video before onStop runs; this pauses it a second time.
        mVideo.pause();

    }

}
