/*
 * A splash screen that clears a saved counter, loops a frame animation, and after six seconds
 * opens the next screen. If GooglePayHelper's isOk flag is false when the delay ends, the next
 * screen is Subscribe1Activity; otherwise it is MainActivity. Either way this screen finishes. The
 * Handler shared by initView and onDestroy holds the delayed step, so leaving early also cancels
 * the redirect.
 */
package com.sydalin.video;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydalin.video.Pay.GooglePayHelper;

public class LoadingActivity extends AppCompatActivity {
    private ImageView mIconText;
    private AnimationDrawable animaition;
    /**
     * Created on the main thread, so posted runnables run on the UI thread.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        mIconText = findViewById(R.id.iconText);
        mIconText.setBackgroundResource(R.drawable.loadingtext);
        initView();
    }

    private void initView() {


        // On every launch, the "countsPayClose" entry in the private preferences file of the same
        // name is reset to 0. commit writes synchronously and returns whether the write succeeded.
        SharedPreferences countsPayClose = getSharedPreferences("countsPayClose", Activity.MODE_PRIVATE);
        countsPayClose.getInt("countsPayClose", 0);
        SharedPreferences.Editor Editor = countsPayClose.edit();//获取编辑器
        Editor.putInt("countsPayClose", 0);//存入关闭支付弹窗次数
        Editor.commit();//提交数据

            // The cast only works because onCreate set an AnimationDrawable as the background.
            animaition = (AnimationDrawable) mIconText.getBackground();
            // Not one-shot, so the animation loops instead of stopping on its last frame.
            animaition.setOneShot(false);

            if (animaition.isRunning()) {
                animaition.stop();
            } else {
                animaition.start();

        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isOk is read when the 6000 ms delay fires, not when the screen opens, so a value
                // set during the splash still counts.
                if (!GooglePayHelper.getInstance().isOk) {
                    startActivity(new Intent(LoadingActivity.this, Subscribe1Activity.class));
                    finish();
                } else {
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    finish();
                }

            }
        }, 6000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this Handler, so leaving
        // within six seconds does not start another activity.
        handler.removeCallbacksAndMessages(null);
    }
}
