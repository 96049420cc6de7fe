/*
 * Displays the activity_vip layout only: no views are looked up and no listeners are attached.
 */
package com.sydalin.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class VipActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
    }
}
