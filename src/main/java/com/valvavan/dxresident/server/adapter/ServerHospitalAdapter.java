/*
 * Binds each RegisterHospitalEntity to an item_hospital_list row showing name, contact phone,
 * address and a photo loaded from a fixed server address prefix plus the entity's photo path, and
 * sends row taps to an optional listener. Empty text fields show a fixed placeholder text.
 * ServerHospitalSearchAdapter uses the same layout and entity type but blanks empty fields
 * instead.
 */
package com.valvavan.dxresident.server.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class ServerHospitalAdapter extends BaseQuickAdapter<RegisterHospitalEntity> {
    /**
     * Read when a row is tapped; null means taps are ignored.
     */
    OnItemClickListener<RegisterHospitalEntity> mOnItemClickListener;

    public ServerHospitalAdapter() {
        // Starts from an empty mutable list that the base adapter fills later.
        super(R.layout.item_hospital_list, new ArrayList<RegisterHospitalEntity>());
    }

    public void setOnItemClickListener(OnItemClickListener<RegisterHospitalEntity> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterHospitalEntity item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView phoneTv = helper.getView(R.id.tv_phone);
        TextView addressTv = helper.getView(R.id.tv_address);

        // Each null or empty field shows the placeholder, so a recycled row carries no earlier
        // hospital's text.
        if (!TextUtils.isEmpty(item.getName())) {
            nameTv.setText(item.getName());
        } else {
            nameTv.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(item.getLinkmanTel())) {
            phoneTv.setText(item.getLinkmanTel());
        } else {
            phoneTv.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            addressTv.setText(item.getAddress());
        } else {
            addressTv.setText("暂无数据");
        }
        // With an empty photo path setImageURI is not called, so the view keeps whatever image it
        // currently holds.
        SimpleDraweeView iconView = helper.getView(R.id.iv_image);
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            // The full image URI is the fixed prefix followed directly by the photo path, so the
            // path must be relative to that prefix.
            iconView.setImageURI(Uri.parse("http://203.0.113.10:8000/prod/" + item.getPhotoUrl()));
        }

        // getLayoutPosition is read at tap time, so the reported position matches the row's
        // current place.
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
