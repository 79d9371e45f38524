/*
 * Renders a chat message flagged with the boolean attribute em_at_activity as an event card:
 * handle claims the message, getView inflates the card layout, and onBindView copies fields of the
 * activityInfo JSON attribute into its text views. Two helpers turn pay and credit-type codes into
 * labels, and received cards get their own background colour.
 */
package com.hyphenate.easeui.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.MessageContainerView;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

public class ActivityTextMessage extends IMessageTypeImpl {

    @Override
    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_msg_type_text_activity, parent, false);
    }

    @Override
    public boolean handle(EMMessage message) {
        // The attribute defaults to false, so messages without it are never claimed by this type.
        return message.getBooleanAttribute("em_at_activity", false);
    }

    @Override
    void onBindView(MessageContainerView view, EMMessage message) {
        try {
            TextView mTvCircleName = view.findViewById(R.id.tv_circle_name);
            TextView mTvFree = view.findViewById(R.id.tv_free);
            TextView mTvScore = view.findViewById(R.id.tv_score);
            TextView mTvUpDoctorName = view.findViewById(R.id.tv_up_doctor_name);
            TextView mTvDoctorTitle = view.findViewById(R.id.tv_doctor_title);
            TextView mTvUpDoctorHospital = view.findViewById(R.id.tv_up_doctor_hospital);
            TextView mTvScale = view.findViewById(R.id.tv_scale);
            TextView mTvPosition = view.findViewById(R.id.tv_position);
            TextView mTvActivityDate = view.findViewById(R.id.tv_activity_date);
            TextView mTvActivityCreateDate = view.findViewById(R.id.tv_activity_create_date);
            // optString returns an empty string for a missing key, so absent fields show as blank
            // text or as a bare prefix instead of throwing.
            JSONObject object = message.getJSONObjectAttribute("activityInfo");
            mTvCircleName.setText(object.optString("eventName"));
            mTvFree.setText(makeDoctorPay(object.optString("doctorPay")));
            mTvScore.setText(makeDoctorPayType(object.optString("doctorPayType")));
            mTvUpDoctorName.setText(object.optString("speakerName"));
            mTvDoctorTitle.setText(object.optString("speakerTitle"));
            mTvUpDoctorHospital.setText(object.optString("speakerHosp"));
            mTvScale.setText("规模：" + object.optString("allCount") + "人");
            mTvPosition.setText("地点：" + object.optString("address"));
            mTvActivityDate.setText("时间：" + object.optString("startTime") + "-" + object.optString("endTime"));
            mTvActivityCreateDate.setText("创建时间：" + object.optString("creatTime"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact string "0" yields the free label; any other value, including the empty string
     * from a missing key, yields the paid label.
     */
    private String makeDoctorPay(String pay) {
        if (TextUtils.equals(pay, "0")) {
            return "免费";
        } else {
            return "付费";
        }
    }

    /**
     * "1" and "2" map to the two credit classes; every other value, such as "3" or an empty
     * string, falls to the no-credit label.
     */
    private String makeDoctorPayType(String type) {
        if (TextUtils.equals(type, "1")) {
            return "I类学分";
        } else if (TextUtils.equals(type, "2")) {
            return "II类学分";
        } else {
            return "无学分";
        }

    }

    @Override
    public int receiveMsgBackgroundColor() {
        // Overrides the base class value of 0 for received cards only; sent cards keep the
        // default.
        return 0xFF00CFA5;
    }
}
