/*
 * Records one blood-pressure reading and submits it to the server. Two DashboardView dials report
 * a fraction to valueChange, which writes systolic and diastolic numbers into text views. A
 * FlowLayout holds toggleable symptom tags, and a TimePickerView sets the measurement time. On
 * finish, onClick reads the numbers back, checks them and the time, joins the selected tags and
 * posts JSON through saveBloodPressureRecord. onCreate must call findView before initUI, because
 * initUI uses the views it looks up.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.melnovex.patient.lib.base.CommonUtils;
import com.melnovex.patient.lib.base.Constants;
import com.pelveto.lib.base.widget.FlowLayout;

import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pelveto.widget.dashboard.DashboardView;

/**
 * desc：记录血压
 */
public class RecordBloodPressureActivity extends BaseRxLifeActivity implements View.OnClickListener, TimePickerView
        .OnTimeSelectListener, DashboardView.OnValueChangedListener {


    /**
     * Systolic dial; its reported value reaches the server only through the text it writes into
     * mHighText.
     */
    DashboardView mHighDashboardView;
    DashboardView mLowDashboardView;
    TextView mHighText;
    TextView mLowText;
    /**
     * Measurement time sent with the record; it starts as the moment the screen opens and
     * onTimeSelect replaces it.
     */
    private Date mChooseDate;

    TextView tvTime;

    Button mBtFinish;
    FlowLayout mFlowLayout;
    EditText etRemark;
    /**
     * Patient received under the "member" extra; it supplies patientId and is handed on to the
     * history screen.
     */
    protected LoginEntity mMember;

    /**
     * Shared by every symptom tag: a tap only flips the selected state, and submission later
     * collects whichever tags are selected, so any number may be chosen.
     */
    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_bloodpressure);
        mMember = getIntent().getParcelableExtra("member");
        findView();
        initUI();
    }

    private void initUI() {
        mHighDashboardView.setOnValueChangedListener(this);
        mLowDashboardView.setOnValueChangedListener(this);
        mHighDashboardView.setAngle(-160f);
        mLowDashboardView.setAngle(-320 / 3f);

        setData();
        mChooseDate = new Date();
        tvTime.setText(CommonUtils.sChineseMinuteFormat.format(mChooseDate));
        tvTime.setOnClickListener(this);
        mBtFinish.setOnClickListener(this);
    }

    private void setData() {
        for (String label : Constants.labels) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.lay_textview, mFlowLayout,
                    false);
            textView.setBackgroundResource(R.drawable.flow_text_selector);
            textView.setText(label);
            textView.setTextColor(getResources().getColorStateList(R.color.flowlayout_color));
            textView.setOnClickListener(tagClickListener);
            mFlowLayout.addView(textView);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
                pvTime.setOnTimeSelectListener(this);
                pvTime.show();

                break;

            case R.id.bt_finish:
                // Values are parsed from the text views, not read from the dials, so they are
                // whatever valueChange last wrote.
                int high = Integer.parseInt(getText(mHighText));
                int low = Integer.parseInt(getText(mLowText));
                // Rejects a diastolic value equal to or above the systolic one, e.g. 80 over 80,
                // before anything is built or sent.
                if (low >= high) {
                    showShortToast("舒张压不能大于收缩压，请重新选择！");
                    return;
                }

                if (mChooseDate.after(new Date())) {
                    showShortToast("无法记录未来数据~");
                    return;
                }
                try {
                    int childCount = mFlowLayout.getChildCount();
                    StringBuilder stringBuilder = new StringBuilder();
                    TextView tag;
                    // Joins the text of selected tags with commas; selecting two tags gives "A,B,"
                    // and the trailing comma is cut below, leaving "A,B". With none selected the
                    // string stays empty.
                    for (int i = 0; i < childCount; i++) {
                        tag = (TextView) mFlowLayout.getChildAt(i);
                        if (tag.isSelected()) {
                            stringBuilder.append(getText(tag)).append(",");
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("patientId", mMember.getPatientId());
                    jsonObject.put("highBlood", mHighText.getText());
                    jsonObject.put("lowBlood", mLowText.getText());
                    jsonObject.put("remarks", etRemark.getText().toString().trim());
                    jsonObject.put("measureTime", CommonUtils.sDateTimeFormat.format(mChooseDate));
                    jsonObject.put("symptom", stringBuilder.toString());
                    // When the call completes, onDataNull shows a success toast, opens the history
                    // screen for the same member and finishes this screen, so Back does not return
                    // to the filled form.
                    subscribe(Server.service().saveBloodPressureRecord(jsonObject.toString())
                            .subscribe(new RespSubscriber<Object>() {

                                @Override
                                protected void onDataNull() {
                                    showShortToast("成功记录！");
                                    startActivity(new Intent(This(), BloodPressureHistoryActivity.class).putExtra
                                            ("member", mMember));
                                    finish();
                                }
                            }));


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onTimeSelect(Date date) {
        // Stores the picked time for the future-time check and the measureTime field, and shows it
        // in minute format.
        mChooseDate = date;
        tvTime.setText(CommonUtils.sChineseMinuteFormat.format(date));
    }

    private void findView() {
        mHighText = findViewById(R.id.high_text);
        mHighDashboardView = findViewById(R.id.high_dashboardView);
        mLowText = findViewById(R.id.low_text);
        mLowDashboardView = findViewById(R.id.low_dashboardView);
        mBtFinish = findViewById(R.id.bt_finish);
        mFlowLayout = findViewById(R.id.fl);
        etRemark = findViewById(R.id.et_remark);
        tvTime = findViewById(R.id.tv_time);
    }


    @Override
    public void valueChange(float value, DashboardView dashboardView) {
        // Multiplies the dial fraction by 270 and truncates to a whole number; e.g. 0.5 gives 135
        // and 0.333 gives 89. The dial's view id decides which label receives the text.
        String s = String.format(Locale.getDefault(), "%d", (int) (0 + 90 * 3 * value));
        int id = dashboardView.getId();
        if (id == R.id.high_dashboardView) {
            mHighText.setText(s);
        } else if (id == R.id.low_dashboardView) {
            mLowText.setText(s);
        }
    }
}
