package com.valvavan.dxresident.mine.reservationrecord.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.mine.reservationrecord.model.VistitEntity;

import java.util.ArrayList;

/**
 * Binds a registration record: status, patient, masked ID card, date, and the doctor block only
 * when a doctor is set.
 */
public class RegisteredAdapter extends BaseQuickAdapter<VistitEntity> {
    public RegisteredAdapter() {
        super(R.layout.item_registered, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, VistitEntity item) {
        TextView tv_state = helper.getView(R.id.tv_state);
        LinearLayout ll_doctor = helper.getView(R.id.ll_doctor);
        // A recycled row starts blank, so a field the record lacks shows nothing, not the last record's.
        for (int id : new int[]{R.id.tv_state, R.id.tv_date, R.id.tv_name, R.id.tv_idcard, R.id.tv_time,
                R.id.tv_doctor_name, R.id.tv_subject, R.id.tv_hospitcalname}) {
            helper.setText(id, "");
        }
        tv_state.setBackgroundResource(0);

        // The doctor row depends on doctorId alone, not on whether an expert name is present.
        if (!TextUtils.isEmpty(item.getDoctorId())){
            ll_doctor.setVisibility(View.VISIBLE);
        } else {
            ll_doctor.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getRegisterStatusLabel())){
            tv_state.setText(item.getRegisterStatusLabel());
            tv_state.setBackgroundResource(R.drawable.shape_btn_blue_left);
        }
        if (!TextUtils.isEmpty(item.getCreateDate())){
            helper.setText(R.id.tv_date,item.getCreateDate());
        }
        if (!TextUtils.isEmpty(item.getPatientName())){
            helper.setText(R.id.tv_name,item.getPatientName());
        }
        if (!TextUtils.isEmpty(item.getPatientCard())){
            // Keeps characters 0–5 and everything from index 12 onward, replacing six characters
            // with asterisks. An 18-character number shows its first 6 and last 6; a shorter one
            // (a passport number) its first 6 at most.
            String card = item.getPatientCard();
            helper.setText(R.id.tv_idcard,card.substring(0,Math.min(6,card.length())) + "******" + card.substring(Math.min(12,card.length())));
        }
        if (!TextUtils.isEmpty(item.getRegisterDate())){
            // Only values longer than 10 characters are shown, trimmed to the first 10. A value of
            // 10 or fewer leaves the field blank.
            if (item.getRegisterDate().length() > 10){
                helper.setText(R.id.tv_time,item.getRegisterDate().substring(0,10));
            }
        }
        if (!TextUtils.isEmpty(item.getAppExpertName())){
            helper.setText(R.id.tv_doctor_name,item.getAppExpertName());
        }
        if (!TextUtils.isEmpty(item.getAppDeptName())){
            helper.setText(R.id.tv_subject,item.getAppDeptName());
        }
        if (!TextUtils.isEmpty(item.getAppHospitalName())){
            helper.setText(R.id.tv_hospitcalname,item.getAppHospitalName());
        }

    }
}
