package com.valvavan.dxresident.mine.reservationrecord.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.mine.reservationrecord.model.VistitEntity;

import java.util.ArrayList;

/**
 * Binds a visit record: status, treatment type, patient, masked ID card, date with half-day,
 * department and hospital.
 */
public class VistitAdapter extends BaseQuickAdapter<VistitEntity> {

    public VistitAdapter() {
        super(R.layout.item_visited, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, VistitEntity item) {
        TextView tv_state = helper.getView(R.id.tv_state);
        // A recycled row starts blank, so a field the record lacks shows nothing, not the last record's.
        for (int id : new int[]{R.id.tv_state, R.id.tv_type, R.id.tv_date, R.id.tv_name, R.id.tv_idcard,
                R.id.tv_time, R.id.tv_subject, R.id.tv_hospitcalname}) {
            helper.setText(id, "");
        }
        tv_state.setBackgroundResource(0);

        if (!TextUtils.isEmpty(item.getRegisterStatusLabel())){
            tv_state.setText(item.getRegisterStatusLabel());
            tv_state.setBackgroundResource(R.drawable.shape_btn_blue_left);
        }
        if (!TextUtils.isEmpty(item.getTreatmentTypeLabel())){
            helper.setText(R.id.tv_type,item.getTreatmentTypeLabel());
        }
        if (!TextUtils.isEmpty(item.getCreateDate())){
            helper.setText(R.id.tv_date,item.getCreateDate());
        }
        if (!TextUtils.isEmpty(item.getPatientName())){
            helper.setText(R.id.tv_name,item.getPatientName());
        }
        if (!TextUtils.isEmpty(item.getPatientCard())){
            // Same masking as registrations: the first 6 characters, then six asterisks, then
            // everything from index 12, of as many as the card has.
            String card = item.getPatientCard();
            helper.setText(R.id.tv_idcard,card.substring(0,Math.min(6,card.length())) + "******" + card.substring(Math.min(12,card.length())));
        }
        if (!TextUtils.isEmpty(item.getRegisterDate())){
            // registerTime "1" appends 上午 and "2" appends 下午 to the first 10 characters. Any other
            // non-empty value leaves the time blank.
            if (!TextUtils.isEmpty(item.getRegisterTime())){
                if (item.getRegisterTime().equals("1")){
                    helper.setText(R.id.tv_time,item.getRegisterDate().substring(0,10) + "上午");
                } else if (item.getRegisterTime().equals("2")){
                    helper.setText(R.id.tv_time,item.getRegisterDate().substring(0,10) + "下午");
                }
            } else {
                // With no half-day marker the date is shown whole, untrimmed.
                helper.setText(R.id.tv_time,item.getRegisterDate());
            }
        }
        if (!TextUtils.isEmpty(item.getAppDeptName())){
            helper.setText(R.id.tv_subject,item.getAppDeptName());
        }
        if (!TextUtils.isEmpty(item.getAppHospitalName())){
            helper.setText(R.id.tv_hospitcalname,item.getAppHospitalName());
        }
    }
}
