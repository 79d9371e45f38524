/*
 * Binds hospital search results, one RegisterHospitalEntity per row, showing name, contact phone,
 * address and an optional photo built from a fixed server address prefix plus the entity's photo
 * path. Row taps go to an optional listener together with the row's current layout position. The
 * list starts empty and is filled through the base adapter.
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

/**
 * Uses the same layout as ServerHospitalAdapter but has no placeholder fallback for empty text
 * fields: they are shown empty.
 */
public class ServerHospitalSearchAdapter extends BaseQuickAdapter<RegisterHospitalEntity> {
    /**
     * Looked up at tap time, so it can be set before or after rows are bound; null means taps do
     * nothing.
     */
    OnItemClickListener<RegisterHospitalEntity> mOnItemClickListener;
    public ServerHospitalSearchAdapter() {
        // Same row layout as ServerHospitalAdapter, starting with an empty mutable list.
        super(R.layout.item_hospital_list, new ArrayList<RegisterHospitalEntity>());
    }

    public void setOnItemClickListener(OnItemClickListener<RegisterHospitalEntity>listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterHospitalEntity item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView phoneTv = helper.getView(R.id.tv_phone);
        TextView addressTv = helper.getView(R.id.tv_address);
        // An empty name, phone or address clears that view, so a recycled row keeps no earlier
        // hospital's text.
        if (!TextUtils.isEmpty(item.getName())) {
            nameTv.setText(item.getName());
        } else {
            nameTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getLinkmanTel())) {
            phoneTv.setText(item.getLinkmanTel());
        } else {
            phoneTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            addressTv.setText(item.getAddress());
        } else {
            addressTv.setText("");
        }
        // When the photo path is empty the image view is not touched and keeps whatever image it
        // currently shows.
        SimpleDraweeView iconView = helper.getView(R.id.iv_image);
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            // The URI is the fixed prefix followed directly by the photo path, so the path must be
            // relative to it.
            iconView.setImageURI(Uri.parse("http://203.0.113.10:8000/prod/" + item.getPhotoUrl()));
        }

        // A new listener is attached on every bind; the position comes from getLayoutPosition when
        // tapped, not from bind time.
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
