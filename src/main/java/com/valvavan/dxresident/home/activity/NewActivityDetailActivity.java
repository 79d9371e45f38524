/*
 * Shows one activity's details from the HomeNewActivityEntity passed as the Serializable "data"
 * extra, which both the home screen and the activity list put on the Intent. Each view is filled
 * only when its value is non-empty, so empty fields keep the layout's defaults and a missing
 * entity leaves the whole screen at its defaults.
 */
package com.valvavan.dxresident.home.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.model.HomeNewActivityEntity;

public class NewActivityDetailActivity extends BaseRxLifeActivity {

    private RelativeLayout rl_bg;//根布局
    private SimpleDraweeView iv_image;
    private TextView tv_title;
    private TextView tv_organizer;//主办单位
    private TextView tv_introduct;//会议简介
    private TextView tv_requirement;//参会要求
    private TextView tv_date;//会议时间
    private TextView tv_address;//会议地址

    private HomeNewActivityEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail);
        // A missing extra yields null, which the check in initView handles; a present extra must
        // be a HomeNewActivityEntity for the cast to succeed.
        entity = (HomeNewActivityEntity) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_organizer = findViewById(R.id.tv_organizer);
        tv_introduct = findViewById(R.id.tv_introduct);
        tv_requirement = findViewById(R.id.tv_requirement);
        tv_date = findViewById(R.id.tv_date);
        tv_address = findViewById(R.id.tv_address);
        iv_image = findViewById(R.id.iv_image);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (entity != null) {

            if (!TextUtils.isEmpty(entity.getPoster())) {
                // The poster is a relative path appended to a fixed server prefix before it is
                // parsed as a URI for the image view.
                iv_image.setImageURI(Uri.parse("http://203.0.113.10:8000/prod/" + entity.getPoster()));
            }
            if (!TextUtils.isEmpty(entity.getTitle())) {
                tv_title.setText(entity.getTitle());
            }
            if (!TextUtils.isEmpty(entity.getOrganizer())) {
                tv_organizer.setText(entity.getOrganizer());
            }
            if (!TextUtils.isEmpty(entity.getIntroduce())) {
                tv_introduct.setText(entity.getIntroduce());
            }
            if (!TextUtils.isEmpty(entity.getRequirement())) {
                tv_requirement.setText(entity.getRequirement());
            }
            // The range is shown only when both ends exist; every hyphen becomes a dot, so start
            // "A-B" and end "C-D" display as "A.B - C.D".
            if (!TextUtils.isEmpty(entity.getStartTime()) && !TextUtils.isEmpty(entity.getEndTime())) {
                tv_date.setText(entity.getStartTime().replace("-", ".") + " - " + entity.getEndTime().replace("-", "."));
            }
            if (!TextUtils.isEmpty(entity.getAddress())){
                tv_address.setText(entity.getAddress());
            }

        }
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }
}
