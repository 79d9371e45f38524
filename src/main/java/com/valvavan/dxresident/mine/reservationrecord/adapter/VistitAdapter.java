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
            // everything from index 12.
            helper.setText(R.id.tv_idcard,item.getPatientCard().substring(0,6) + "******" + item.getPatientCard().substring(12,item.getPatientCard().length()));
        }
        if (!TextUtils.isEmpty(item.getRegisterDate())){
            // registerTime "1" appends 上午 and "2" appends 下午 to the first 10 characters. Any other
            // non-empty value leaves the time unset.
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
