/*
 * Binds doctor rows. The name, title and description come from each RegisterDoctorEntity, while
 * the hospital and department names come from the static
 * RegisterDoctorListActivity.submitRegistered, so every row shows the same pair. submitRegistered
 * must be set before rows are bound. Row taps pass the entity and its layout position to
 * mOnItemClickListener.
 */
package com.valvavan.dxresident.home.registered.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.registered.RegisterDoctorListActivity;
import com.valvavan.dxresident.home.registered.model.RegisterDoctorEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class RegisterDoctorListAdapter extends BaseQuickAdapter<RegisterDoctorEntity> {
    OnItemClickListener<RegisterDoctorEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<RegisterDoctorEntity> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RegisterDoctorListAdapter() {
        super(R.layout.item_register_doctorlist, new ArrayList<RegisterDoctorEntity>());
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final RegisterDoctorEntity registerDoctorEntity) {


        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        TextView tv_subjiect = baseViewHolder.getView(R.id.tv_subjiect);
        TextView tv_info = baseViewHolder.getView(R.id.tv_info);

        // Empty fields are cleared explicitly so a reused row does not keep text from another
        // doctor.
        if(!TextUtils.isEmpty(registerDoctorEntity.getYsmc())){
            tv_name.setText(registerDoctorEntity.getYsmc());
        }else{
            tv_name.setText("");
        }

        if(!TextUtils.isEmpty(registerDoctorEntity.getYszc())){
            tv_type.setText(registerDoctorEntity.getYszc());
        }else{
            tv_type.setText("");
        }

        // Read from shared static state, not from the entity. A change to submitRegistered shows
        // only after rows are bound again.
        if(!TextUtils.isEmpty(RegisterDoctorListActivity.submitRegistered.getHospitalName())){
            tv_address.setText(RegisterDoctorListActivity.submitRegistered.getHospitalName());
        }

        if(!TextUtils.isEmpty(RegisterDoctorListActivity.submitRegistered.getSubjectName())){
            tv_subjiect.setText(RegisterDoctorListActivity.submitRegistered.getSubjectName());
        }else{
            tv_subjiect.setText("");
        }



        if(!TextUtils.isEmpty(registerDoctorEntity.getYsjs())){
            // Example: a getYsjs of "X" shows as "主治：X".
            tv_info.setText("主治："+registerDoctorEntity.getYsjs());
        }else{
            tv_info.setText("");
        }


        // The listener field is read at tap time, so it may be set before or after rows are bound.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(registerDoctorEntity, baseViewHolder.getLayoutPosition());
                }
            }
        });


    }
}
