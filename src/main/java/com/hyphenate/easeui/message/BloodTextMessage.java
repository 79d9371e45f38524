/*
 * Shows a blood pressure or blood sugar record as a card: handle accepts a message carrying either
 * boolean flag, and onBindView reads the patient name from the bloodParams JSON attribute and
 * picks the matching tip and title.
 */
package com.hyphenate.easeui.message;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.MessageContainerView;

import org.json.JSONObject;

public class BloodTextMessage extends IMessageTypeImpl {

    @Override
    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_card_info, parent, false);
    }

    @Override
    void onBindView(MessageContainerView view, EMMessage message) {
        TextView bloodName = view.findViewById(R.id.tv_blood_name);
        TextView bloodDesc = view.findViewById(R.id.tv_blood_desc);
        try {
            JSONObject object = message.getJSONObjectAttribute("bloodParams");
            String patientName = object.optString("patientName");
            // Pressure is checked first, so a message with both flags is shown as a pressure
            // record, and one with only the sugar flag takes the else branch.
            if (message.getBooleanAttribute("em_at_blood_pressure", false)) {
                bloodDesc.setText(R.string.blood_pressure_tip);
                bloodName.setText(patientName + "的血压记录");

            } else {
                bloodDesc.setText(R.string.blood_sugar_tip);
                bloodName.setText(patientName + "的血糖记录");
            }
            Log.i("BloodTextMessage", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean handle(EMMessage message) {
        return message.getBooleanAttribute("em_at_blood_pressure", false) || message.getBooleanAttribute("em_at_blood_sugar", false);
    }
}
