/*
 * Shows the settings layout and sends each of its two rows to a screen of its own. onCreate makes
 * this activity the click listener of both rows, and onClick picks the screen from the id of the
 * clicked view. The password row opens ModifyPasswordActivity; the phone row starts the phone
 * change at its first step, ModifyPhone1Activity.
 */
package com.valvavan.dxresident.mine.setting;

import android.os.Bundle;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;

/**
 * Account settings, opened from the "mine" tab once logged in: the password change and the two-step
 * phone change.
 */
public class SettingActivity extends BaseRxLifeActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findView(R.id.setting_password).setOnClickListener(this);
        findView(R.id.setting_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_password:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.setting_phone:
                startActivity(ModifyPhone1Activity.class);
                break;
            default:
                break;
        }
    }
}
