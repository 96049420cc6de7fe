/*
 * Shows a paywall screen that loops a video bundled as a raw resource, with a subscribe button, a
 * restore button and a close button revealed after a delay. onCreate binds the views and creates a
 * GooglePayHelper with initBillingClient, then initView sets the font, fades the text labels and
 * attaches the handlers. The subscribe tap fetches details for "free.buy.m6v" into the shared
 * skuDetails field and shows a loading dialog that a timer closes later. The restore tap reads
 * that field. Lifecycle callbacks pause and start the video.
 */
package com.sydalin.video;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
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

public class Subscribe1Activity extends AppCompatActivity {

    private ImageView mBtnClose1;
    private VideoView mVideo;
    private ShaderButtonDemoView mBtn;
    private TextView mSubText1;
    private TextView mSubText2;
    private TextView mSubText3;
    private TextView mSubText4;
    private TextView mSub1Text1;

    private LoadingDialog loadingDialog;
    private GooglePayHelper payHelper;
    /**
     * Null until the first subscribe tap, and null again if a later getSkuList call returns null;
     * the restore handler reads it.
     */
    private SkuDetails skuDetails;
    private ImageView mSub1Restore;
    public int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe1);
        mBtnClose1 = findViewById(R.id.btnClose1);
        mVideo = findViewById(R.id.video);
        mSubText1 = findViewById(R.id.subText1);
        mSubText2 = findViewById(R.id.subText2);
        mSubText3 = findViewById(R.id.subText3);
        mSubText4 = findViewById(R.id.subText4);
        mSub1Text1 = findViewById(R.id.sub1Text1);
        mSub1Restore = findViewById(R.id.sub1Restore);
        mBtn = findViewById(R.id.btn);
        payHelper = new GooglePayHelper(Subscribe1Activity.this);
        payHelper.initBillingClient();
        initView();
    }

    private void initView() {
        // Loaded from assets on each initView call; createFromAsset throws if GROBOLD.ttf is not
        // in the assets folder.
        Typeface customFont = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
        mBtn.setTypeface(customFont);

        // The descriptive labels are drawn at 40% opacity under the full-opacity button.
        mSubText1.setAlpha(0.4f);
        mSubText2.setAlpha(0.4f);
        mSubText3.setAlpha(0.4f);
        mSubText4.setAlpha(0.4f);
        mSub1Text1.setAlpha(0.4f);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up again on each tap, so the field always reflects the latest call.
                skuDetails = payHelper.getSkuList("free.buy.m6v");
                if (skuDetails != null) {
                    Log.i("qx", "谷歌支付" + skuDetails.getSku() + "价格" + skuDetails.getPrice());
                }
                // 显示对话框
                loadingDialog = new LoadingDialog(Subscribe1Activity.this);
                // Cancelable, so Back can close the dialog before the timer does.
                loadingDialog.setCancelable(true);
                loadingDialog.show();
                final Timer timer = new Timer();
                // One-shot task: after 6000 ms it closes the dialog held in the field, then
                // cancels the Timer so its thread can end.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 取消等待中的Dialog
                        loadingDialog.dismiss();
                        timer.cancel();
                    }
                }, 6000);
            }
        });

        // Bundled raw video resource
        String videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.subscribe;
        mVideo.setVideoURI(Uri.parse(videoUrl));
        mVideo.start();

        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The first completion restarts playback and turns looping on, after which
                // playback repeats without this callback.
                mp.start();
                mp.setLooping(true);
            }
        });

        mSub1Restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks whether a subscribe tap has stored details; without a prior tap the
                // no-orders toast is shown.
                if (skuDetails != null) {
                    Toast.makeText(Subscribe1Activity.this, "Payment Restored", Toast.LENGTH_SHORT).show();
                    // Sets the flag on the object from getInstance rather than on the payHelper
                    // field.
                    GooglePayHelper.getInstance().isOk = true;
                } else {
                    Toast.makeText(Subscribe1Activity.this, " You have no orders to restore ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Posted to the looper of the thread running initView, so the close icon becomes visible
        // 5000 ms after setup.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mBtnClose1.setVisibility(View.VISIBLE);
            }
        }, 5000);

        mBtnClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a 340 by 500 dp SubscribeDialog that closes on an outside touch; the
                // activity itself stays open.
                SubscribeDialog subscribeDialog = new SubscribeDialog.Builder(Subscribe1Activity.this)
                        .heightdp(500)
                        .widthdp(340)
                        .cancelTouchout(true)
                        .build();
                subscribeDialog.show();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d("qx", "onPause");
        // Pauses when the activity leaves the foreground; onResume starts it again.
        mVideo.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("qx", "onResume");
        // Also runs after onRestart, so returning to the screen calls start twice.
        mVideo.start();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("qx", "onRestart");
        mVideo.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("qx", "onStop");
        // Repeats the pause already done in onPause on the way to the stopped state.
        mVideo.pause();

    }

}
