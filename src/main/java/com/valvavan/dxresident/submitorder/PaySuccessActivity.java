/*
 * Shows the payment success screen from three Intent extras: a count text, a start time and a
 * department entity. The count goes to tv_count when non-empty. When the entity is present, tv_2
 * gets a visit instruction naming the entity's address and a time five minutes before the start.
 * The back button calls Utils.finishActivity.
 */
package com.valvavan.dxresident.submitorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalSubjectEntity;
import com.valvavan.dxresident.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySuccessActivity extends BaseRxLifeActivity {
  private String mCount = "", mTime = "";
  private TextView tv_count, tv_back_home, tv_2;
  private RegisterHospitalSubjectEntity entity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utils.addActivities(this);
    setContentView(R.layout.activity_pay_success);
    mCount = getIntent().getStringExtra("mCount");
    mTime = getIntent().getStringExtra("mStartTime");
    entity = (RegisterHospitalSubjectEntity) getIntent().getSerializableExtra("ks");
    initView();
  }

  private void initView() {
    tv_2 = findViewById(R.id.tv_2);
    if (entity != null) {
      // mStartTime must match yyyy-MM-dd HH:mm. Subtracting 5 * 60 * 1000 ms moves it five minutes
      // earlier, e.g. a start at 09:30 is shown as 09:25. If parsing fails, the stack trace is
      // printed and tv_2 keeps its layout text.
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      try {
        Date d = df.parse(mTime);
        tv_2.setText("请携带身份证或医保卡，7周岁以下儿童携带户口本\r\n在" + df.format(d.getTime() - 5 * 60
            * 1000) + "前\r\n去往" + entity.getKsaddress() + "就诊");
      } catch (ParseException e) {
        e.printStackTrace();
      }

    }
    tv_count = findViewById(R.id.tv_count);
    if (!TextUtils.isEmpty(mCount)) {
      tv_count.setText(mCount);
    }
    tv_back_home = findViewById(R.id.tv_back_home);
    tv_back_home.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Utils.finishActivity();
      }
    });
  }
}
