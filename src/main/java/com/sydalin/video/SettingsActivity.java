/*
 * Runs a settings screen that styles four text views with a custom font and makes four views act
 * on a click: closing the screen, showing an EvaluationGuide1Dialog, or opening
 * PrivacyPolicyActivity or TermsOfServiceActivity. onCreate looks up every view before initView
 * registers the listeners, because those listeners need all fields to be non-null.
 */
package com.sydalin.video;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydalin.video.Dialog.EvaluationGuide1Dialog;

public class SettingsActivity extends AppCompatActivity {
    private ImageView mBtnSettingBack;
    private TextView mSetText1,mSetText2,mSetText3,mSetText4;
    /**
     * Each row is a RelativeLayout that acts as a button. The layout ids must match these field types.
     */
    private RelativeLayout mPrivacyPolicy,mTermsService,mRateUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mBtnSettingBack=findViewById(R.id.btnSettingBack);
        mSetText1=findViewById(R.id.setText1);
        mSetText2=findViewById(R.id.setText2);
        mSetText3=findViewById(R.id.setText3);
        mSetText4=findViewById(R.id.setText4);
        mPrivacyPolicy=findViewById(R.id.privacyPolicy);
        mTermsService=findViewById(R.id.termsService);
        mRateUs=findViewById(R.id.rateUs);

        initView();
    }

    private void initView() {

        // Loads the same asset as PrivacyPolicyActivity, once here, and shares it across the four
        // text views below.
        Typeface fontFace= Typeface.createFromAsset(getAssets(),"GROBOLD.ttf");
        mSetText1.setTypeface(fontFace);
        mSetText2.setTypeface(fontFace);
        mSetText3.setTypeface(fontFace);
        mSetText4.setTypeface(fontFace);
        mBtnSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, passing 290, 300 and false to the builder. No
                // reference to it is kept, so the activity cannot dismiss it later.
                EvaluationGuide1Dialog evaluationGuide1Dialog=new EvaluationGuide1Dialog.Builder(SettingsActivity.this)
                        .heightdp(290)
                        .widthdp(300)
                        .cancelTouchout(false)
                        .build();
                evaluationGuide1Dialog.show();
            }
        });
        mPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explicit intent names the target class directly. Under the default launch
                // mode, each tap pushes a new instance of that screen onto the back stack, and
                // that screen's back control returns here.
                Intent intent = new Intent(SettingsActivity.this, PrivacyPolicyActivity.class);
                SettingsActivity.this.startActivity(intent);
            }
        });
        mTermsService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, TermsOfServiceActivity.class);
                SettingsActivity.this.startActivity(intent);
            }
        });
    }
}
