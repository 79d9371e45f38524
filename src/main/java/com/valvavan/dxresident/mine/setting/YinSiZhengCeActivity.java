package com.valvavan.dxresident.mine.setting;

import android.os.Bundle;

import com.valvavan.dxresident.login.activity.ProtocolActivity;
import com.melnovex.patient.lib.base.Constants;

/**
 * The privacy policy (隐私政策): ProtocolActivity's web page, on the policy page of the "type" that
 * IDSettingActivity passes, beside the agreement and help pages of the same server folder.
 */
public class YinSiZhengCeActivity extends ProtocolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ProtocolActivity reads its page and title from the intent in onCreate.
        getIntent().putExtra("title", "隐私政策")
                .putExtra("url", Constants.HOST_URL + "static/hys/html/phone/rd/privacy.jsp?type="
                        + getIntent().getStringExtra("type"));
        super.onCreate(savedInstanceState);
    }
}
