/*
 * Shows a reservation-success screen with two actions. The back-home button only calls
 * Utils.finishActivity. The record button calls Utils.finishActivity and then opens
 * ReservationRecordActivity, passing on the "type" extra this screen received.
 */
package com.valvavan.dxresident.home.registered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.mine.reservationrecord.ReservationRecordActivity;
import com.valvavan.dxresident.utils.Utils;

public class ReservationFeedbackActivity extends BaseRxLifeActivity implements View.OnClickListener {
    private TextView tv_title, tv_yuyue;
    /**
     * The "2" initializer is always overwritten in onCreate; if the intent has no "type" extra,
     * the field becomes null and null is forwarded.
     */
    private String mIntentType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_feedback);
        Utils.addActivities(this);
        mIntentType = getIntent().getStringExtra("type");
        findViewById(R.id.tv_back_home).setOnClickListener(this);
        tv_yuyue = findViewById(R.id.tv_yuyue);
        tv_yuyue.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("预约成功!");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_home:
                Utils.finishActivity();
                break;
            case R.id.tv_yuyue:
                Utils.finishActivity();
                // Started after Utils.finishActivity, so the record screen is launched from this
                // activity even though the finish call has already been made.
                Intent intent = new Intent(this, ReservationRecordActivity.class);
                intent.putExtra("type", mIntentType);
                startActivity(intent);
                break;
        }
    }
}
