/*
 * Screen for account removal, opened from the settings page. It only shows activity_accont_destory
 * and has no logic of its own.
 */
package com.valvavan.dxresident.mine.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valvavan.dxresident.R;

public class AccontDestoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accont_destory);
    }
}
