/*
 * Lists a hospital's departments and shows only each RegisterHospitalSubjectEntity's getKsmc in
 * tv_name. Tapping a row sends the entity and its layout position at tap time to
 * mOnItemClickListener. With no listener set, the tap does nothing.
 */
package com.valvavan.dxresident.home.registered.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalSubjectEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class RegisterHospitalInfoAdapter extends BaseQuickAdapter<RegisterHospitalSubjectEntity> {
    OnItemClickListener<RegisterHospitalSubjectEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<RegisterHospitalSubjectEntity> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RegisterHospitalInfoAdapter() {
        // Starts with an empty mutable list, and rows are added to it later.
        super(R.layout.item_register_hospitalinfo, new ArrayList<RegisterHospitalSubjectEntity>());
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final RegisterHospitalSubjectEntity registerHospitalSubjectEntity) {

        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        // An empty getKsmc clears tv_name, so a recycled row keeps no earlier department.
        if(!TextUtils.isEmpty(registerHospitalSubjectEntity.getKsmc())){
            tv_name.setText(registerHospitalSubjectEntity.getKsmc());
        }else{
            tv_name.setText("");
        }

        // The listener field is read when the tap happens, so setOnItemClickListener may be called
        // before or after rows are bound.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(registerHospitalSubjectEntity, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }
}
