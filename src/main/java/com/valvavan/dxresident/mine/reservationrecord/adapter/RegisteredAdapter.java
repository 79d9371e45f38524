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
            // with asterisks. An 18-character number shows its first 6 and last 6.
            helper.setText(R.id.tv_idcard,item.getPatientCard().substring(0,6) + "******" + item.getPatientCard().substring(12,item.getPatientCard().length()));
        }
        if (!TextUtils.isEmpty(item.getRegisterDate())){
            // Only values longer than 10 characters are shown, trimmed to the first 10. A value of
            // 10 or fewer leaves the field unset.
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
