/*
 * Binds each DoctorTeamEntity to a row of the item_doctor_tem_list layout, showing the service
 * team name and the membericpname value, and forwards row taps to an optional listener. The
 * adapter starts with an empty list and is filled through the base adapter, and the listener is
 * read only when a tap happens.
 */
package com.valvavan.dxresident.server.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.server.model.DoctorTeamEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class DoctorTeamAdapter extends BaseQuickAdapter<DoctorTeamEntity> {
    /**
     * Read at tap time rather than captured at bind time, so a listener set or replaced after rows
     * are bound still gets taps; null means taps are ignored.
     */
    OnItemClickListener<DoctorTeamEntity> mOnItemClickListener;

    public DoctorTeamAdapter() {
        // Starts from an empty mutable list so the base adapter can later add or replace items.
        super(R.layout.item_doctor_tem_list, new ArrayList<DoctorTeamEntity>());
    }

    public void setOnItemClickListener(OnItemClickListener<DoctorTeamEntity> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamEntity item) {
        // Blank or null team and member names clear their views, so a recycled row keeps no
        // earlier team's text.
        if (!TextUtils.isEmpty(item.getServiceteamname())) {
            helper.setText(R.id.tv_name, item.getServiceteamname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getMembericpname())) {
            helper.setText(R.id.tv_info, item.getMembericpname());
        } else {
            helper.setText(R.id.tv_info, "");
        }
        // A fresh click listener is attached on each bind, and getLayoutPosition is read at tap
        // time, so the reported position is the row's current place, not where it was when bound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getLayoutPosition());
                }
            }
        });
    }
}
