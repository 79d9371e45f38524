/*
 * Binds each ServerDoctoryEntity to an item_server_doctorlist row showing member name, member
 * type, the membericpname value and the service team name, and reports row taps to an optional
 * listener. Name, type and membericpname fall back to a fixed placeholder text when null or empty.
 * The list starts empty and is filled through the base adapter.
 */
package com.valvavan.dxresident.server.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.server.model.ServerDoctoryEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class ServerDoctorListAdapter extends BaseQuickAdapter<ServerDoctoryEntity> {
    /**
     * Checked at tap time; while null, taps on rows do nothing.
     */
    OnItemClickListener<ServerDoctoryEntity> mOnItemClickListener;
    public ServerDoctorListAdapter() {
        super(R.layout.item_server_doctorlist, new ArrayList<ServerDoctoryEntity>());
    }

    public void setOnItemClickListener(OnItemClickListener<ServerDoctoryEntity> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerDoctoryEntity item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView typeTv = helper.getView(R.id.tv_type);
        TextView addressTv = helper.getView(R.id.tv_address);
        TextView subTv = helper.getView(R.id.tv_subjiect);
        TextView infoTv = helper.getView(R.id.tv_info);
        // Null or empty values are replaced by the placeholder text, so a recycled row never keeps
        // the previous doctor's name, type or membericpname.
        if (!TextUtils.isEmpty(item.getMembername())) {
            nameTv.setText(item.getMembername());
        }else {
            nameTv.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(item.getMembertype())) {
            typeTv.setText(item.getMembertype());
        }else {
            typeTv.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(item.getMembericpname())) {
            addressTv.setText(item.getMembericpname());
        }else {
            addressTv.setText("暂无数据");
        }
        // Unlike the three fields above, an empty service team name leaves tv_info untouched, so
        // it keeps whatever text the view already holds.
        if (!TextUtils.isEmpty(item.getServiceteamname())){
            infoTv.setText(item.getServiceteamname());
        }
        // The position passed on comes from getLayoutPosition at tap time, reflecting the row's
        // current place in the list.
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
