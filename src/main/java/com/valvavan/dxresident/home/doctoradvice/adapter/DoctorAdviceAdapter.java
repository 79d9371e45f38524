/*
 * Binds doctor advice entries into item_doctor_adavice rows. Four text views take getKZRQ,
 * getYZNR, getTZRQ and getKDYS in that order, with no other formatting.
 */
package com.valvavan.dxresident.home.doctoradvice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.doctoradvice.model.DoctorAdaviceEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class DoctorAdviceAdapter extends BaseQuickAdapter<DoctorAdaviceEntity> {
    OnItemClickListener<DoctorAdaviceEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<DoctorAdaviceEntity> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Starts with an empty list, and DoctorAdviceActivity replaces it through setNewData when the
     * server answers.
     */
    public DoctorAdviceAdapter() {
        super(R.layout.item_doctor_adavice, new ArrayList<DoctorAdaviceEntity>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DoctorAdaviceEntity entity) {

        TextView tv_name1 = baseViewHolder.getView(R.id.tv_name1);
        TextView tv_name2 = baseViewHolder.getView(R.id.tv_name2);
        TextView tv_name3 = baseViewHolder.getView(R.id.tv_name3);
        TextView tv_name4 = baseViewHolder.getView(R.id.tv_name4);

        tv_name1.setText(entity.getKZRQ());
        tv_name2.setText(entity.getYZNR());
        // An empty getTZRQ value shows a fixed run of spaces instead of an empty string.
        if (!TextUtils.isEmpty(entity.getTZRQ())) {
            tv_name3.setText(entity.getTZRQ());
        } else {
            tv_name3.setText("          ");
        }
        tv_name4.setText(entity.getKDYS());

    }

}
