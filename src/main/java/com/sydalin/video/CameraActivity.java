/*
 * A screen with two labels drawn in a bundled font and a button that opens Camera2Activity.
 * Tapping the button also closes this screen.
 */
package com.sydalin.video;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydalin.video.camera.Camera2Activity;

public class CameraActivity extends AppCompatActivity {
    private TextView mCamText1;

    private TextView mCamText2;

    private TextView mCamText3;
    private RelativeLayout mBtnCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        mBtnCamera = findViewById(R.id.btnCamera);
        mCamText1 = findViewById(R.id.camText1);
        mCamText2 = findViewById(R.id.camText2);
        initView();
    }

    private void initView() {
        // createFromAsset loads GROBOLD.ttf from the APK assets each time initView runs, and
        // throws if that asset is missing; both labels then share this one Typeface.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"GROBOLD.ttf");
        mCamText1.setTypeface(typeface);
        mCamText2.setTypeface(typeface);

        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CameraActivity.this, Camera2Activity.class));
                // Finishing here takes this screen off the back stack, so Back from the camera
                // screen does not return to it.
                finish();
            }
        });
    }
}
