/*
 * Records one blood-sugar reading with a meal period, yesterday's and today's conditions, a
 * measurement time and a remark, then submits it. A RulerView reports to onValueChanged, which
 * writes the reading into mTvSugarValue. An ActionSheetDialog sets sugarTime, two FlowLayouts of
 * toggleable tags hold the conditions, and a TimePickerView sets mSelectedDate. The finish button
 * runs saveSugar, which validates these fields, builds a JSON body and posts it with
 * saveBloodSugar. findView runs before the rest of onCreate, which uses the views it finds.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelveto.lib.dialog.ActionSheetDialog;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pelveto.widget.rulerview.RulerView;

/**
 * desc：记录血糖
 */
public class RecordBloodSugarActivity extends BaseRxLifeActivity implements View.OnClickListener, TimePickerView
        .OnTimeSelectListener, RulerView.OnValueChangedListener {
    Button btFinish;
    /**
     * Tags filled from Constants.SugarLabels; the selected ones are sent as todayCondition.
     */
    FlowLayout flToday;
    EditText etRemark;
    TextView mTvSugarUnit;
    /**
     * Tags filled from Constants.conditions; the selected ones are sent as yesterdayCondition.
     */
    FlowLayout flYesterday;
    TextView tvSugarTime;
    TextView tvTime;
    /**
     * Holds the reading as text; saveSugar both validates and submits this text rather than a
     * separate number.
     */
    TextView mTvSugarValue;
    //血糖时段
    public String sugarTime = "-1";
    /**
     * Measurement time; onCreate sets it to now and onTimeSelect replaces it.
     */
    Date mSelectedDate;
    RulerView mRulerView;
    protected LoginEntity mMember;


    /**
     * Shared by the tags in both layouts; a tap only flips the selected state that saveSugar later
     * reads.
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
        setContentView(R.layout.activity_record_bloodsugar);
        mMember = getIntent().getParcelableExtra("member");
        findView();

        setData();
        mSelectedDate = new Date();
        tvTime.setText(CommonUtils.sChineseMinuteFormat.format(mSelectedDate));
        tvTime.setOnClickListener(this);
        tvSugarTime.setOnClickListener(this);
        btFinish.setOnClickListener(this);
        mRulerView.setOnValueChangedListener(this);
    }

    /**
     * Each tag is inflated against its FlowLayout for layout params but not attached, then added
     * with addView, so tags appear in the order of the constant arrays.
     */
    private void setData() {
        for (String label : Constants.SugarLabels) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.lay_textview, flToday, false);
            textView.setBackgroundResource(R.drawable.flow_text_selector);
            textView.setText(label);
            textView.setTextColor(getResources().getColorStateList(R.color.flowlayout_color));
            textView.setOnClickListener(tagClickListener);
            flToday.addView(textView);
        }


        for (String label : Constants.conditions) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.lay_textview, flYesterday,
                    false);
            textView.setBackgroundResource(R.drawable.flow_text_selector);
            textView.setTextColor(getResources().getColorStateList(R.color.flowlayout_color));
            textView.setText(label);
            textView.setOnClickListener(tagClickListener);
            flYesterday.addView(textView);
        }
    }

    private void findView() {
        btFinish = findViewById(R.id.bt_finish);
        flToday = findViewById(R.id.fl);
        etRemark = findViewById(R.id.et_remark);
        mTvSugarUnit = findViewById(R.id.textView7);
        flYesterday = findViewById(R.id.fl_yesterday);
        tvSugarTime = findViewById(R.id.tv_sugar_time);
        tvTime = findViewById(R.id.tv_time);
        mTvSugarValue = findViewById(R.id.tv_sugar_value);
        mRulerView = findViewById(R.id.rulerView);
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
                saveSugar();
                break;

            case R.id.tv_sugar_time:
                showSugarTime();
                break;
        }
    }

    /**
     * The dialog reports a zero-based index into this array, so picking the third entry, index 2,
     * stores "1" as the period.
     */
    String[] times = {"请选择时段", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡觉前",};

    private void showSugarTime() {
        new ActionSheetDialog.Builder(This())
                .addSheetItems(times).setOnSheetItemsClickListener(new ActionSheetDialog
                .OnSheetItemsClickListener() {
            @Override
            public void onClick(int which, ActionSheetDialog.SheetItem sheetItem) {
                // 第一项为提示项，对应 -1，时段编号从 0 开始
                sugarTime = Integer.toString(which - 1);
                // The label shows the chosen entry's name, while sugarTime holds the number that
                // is sent.
                tvSugarTime.setText(sheetItem.name);
            }
        }).build().show();
    }


    private void saveSugar() {
        // Checks run in order and the first failure stops with a toast. They refuse a time after
        // now, a period still at "-1" (never chosen, or the prompt picked), then a reading that
        // parses to zero.
        if (mSelectedDate.after(new Date())) {
            showShortToast("无法记录未来数据~");
            return;
        }
        if (TextUtils.equals(sugarTime, "-1")) {
            showShortToast("还未选择血糖时段~");
            return;
        }
        // Parses the displayed text, so "0.0" is refused and "5.6" passes; this depends on
        // onValueChanged always writing a point as the separator.
        if (Float.parseFloat(getText(mTvSugarValue)) == 0) {
            showShortToast("血糖值不能为0，请重新选择");
            return;
        }

        // Both tag sets are joined the same way: selected labels separated by commas, trailing
        // comma removed, e.g. "A,B". With nothing selected the string stays empty.
        StringBuilder stringBuilderYesterday = new StringBuilder();
        int childCount = flYesterday.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView childAt = (TextView) flYesterday.getChildAt(i);
            if (childAt.isSelected()) {
                stringBuilderYesterday.append(getText(childAt)).append(",");
            }
        }
        if (stringBuilderYesterday.length() > 0) {
            stringBuilderYesterday.delete(stringBuilderYesterday.length() - 1, stringBuilderYesterday.length());
        }

        StringBuilder stringBuilderToday = new StringBuilder();
        int childCount1 = flToday.getChildCount();
        for (int i = 0; i < childCount1; i++) {
            TextView childAt = (TextView) flToday.getChildAt(i);
            if (childAt.isSelected()) {
                stringBuilderToday.append(getText(childAt)).append(",");
            }
        }

        if (stringBuilderToday.length() > 0) {
            stringBuilderToday.delete(stringBuilderToday.length() - 1, stringBuilderToday.length());
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fmPatientId", mMember.getPatientId());
            jsonObject.put("fmBloodSugarTestingTime", CommonUtils.sDateTimeFormat.format(mSelectedDate));
            // Sent as the period number in string form, not the label text.
            jsonObject.put("fmBloodSugarTimeFrame", sugarTime);
            jsonObject.put("bloodSugarValue", getText(mTvSugarValue));
            jsonObject.put("yesterdayCondition", stringBuilderYesterday.toString());
            jsonObject.put("todayCondition", stringBuilderToday.toString());
            jsonObject.put("bloodSugarRemarks", getText(etRemark));

            // When the call completes, onDataNull shows a success toast, opens the blood-sugar
            // history for the same member and finishes this screen.
            subscribe(Server.service().saveBloodSugar(jsonObject.toString())
                    .subscribe(new RespSubscriber<Object>() {

                        @Override
                        protected void onDataNull() {
                            showShortToast("成功记录！");
                            startActivity(new Intent(This(), BloodSugarHistoryActivity.class).putExtra("member",
                                    mMember));
                            finish();
                        }
                    }));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTimeSelect(Date date) {
        // Stores the picked time for the future-time check and the testing-time field, and shows
        // it in minute format.
        mSelectedDate = date;
        tvTime.setText(CommonUtils.sChineseMinuteFormat.format(date));
    }

    @Override
    public void onValueChanged(float v) {
        // The ruler reports tenths, so the value is divided by 10 and shown with one decimal. For
        // example, 56 shows as "5.6" and 123 as "12.3". The point stays a point in every locale,
        // since saveSugar parses this text and sends it.
        String value = String.format(Locale.US, "%.1f", v / 10);
        mTvSugarValue.setText(value);
    }
}
