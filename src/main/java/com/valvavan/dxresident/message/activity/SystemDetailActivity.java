/*
 * Displays one system notice's title, creation date and detail text, taken from the Parcelable
 * extra that SystemActivity puts on the intent.
 */
package com.valvavan.dxresident.message.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.message.model.MessageNotice;

public class SystemDetailActivity extends BaseRxLifeActivity {

    TextView tvDetail,tvTime,tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice_detail);
        tvDetail = findViewById(R.id.tv_detail);
        tvTime = findViewById(R.id.tv_time);
        tvTitle = findViewById(R.id.tv_title);
        // The key notice must match the one SystemActivity writes; this screen reads the notice
        // from nowhere else.
        MessageNotice messageNotice = getIntent().getParcelableExtra("notice");
        tvTime.setText(messageNotice.getCreate_date());
        tvTitle.setText(messageNotice.getTitle());
        tvDetail.setText(messageNotice.getDetail());
    }

}
