/*
 * Binds each XinDianListEntity to one row of item_report_query, showing its name, doctor, hospital
 * and check date. A fragment creates the adapter with an empty list and sets one
 * OnItemClickListener. It then replaces the data when its request returns. A tap on the row and a
 * tap on its read button both reach that listener with the entity and the row position.
 */
package com.valvavan.dxresident.home.reportquery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.reportquery.model.XinDianListEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class XinDianAdapter extends BaseQuickAdapter<XinDianListEntity> {

    /**
     * Set after construction. While it is null, taps on a row do nothing.
     */
    private OnItemClickListener<XinDianListEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<XinDianListEntity> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public XinDianAdapter() {
        // The list starts empty so the adapter can be attached before any data arrives. setNewData
        // replaces this list later.
        super(R.layout.item_report_query, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, XinDianListEntity xinDianListEntity) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_doctorname = holder.getView(R.id.tv_doctorname);
        TextView tv_hospitcalname = holder.getView(R.id.tv_hospitcalname);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_btn_read = holder.getView(R.id.tv_btn_read);
        // A null or empty field is cleared, so a recycled row keeps no earlier report's text.
        if (!TextUtils.isEmpty(xinDianListEntity.getName())) {
            tv_name.setText(xinDianListEntity.getName());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(xinDianListEntity.getCdoctor())) {
            // The doctor and hospital values get a label prefix. The name and date are shown
            // unchanged.
            tv_doctorname.setText("医生：" + xinDianListEntity.getCdoctor());
        } else {
            tv_doctorname.setText("");
        }
        if (!TextUtils.isEmpty(xinDianListEntity.getOrgname())) {
            tv_hospitcalname.setText("医院：" + xinDianListEntity.getOrgname());
        } else {
            tv_hospitcalname.setText("");
        }
        if (!TextUtils.isEmpty(xinDianListEntity.getCheckdate())) {
            tv_date.setText(xinDianListEntity.getCheckdate());
        } else {
            tv_date.setText("");
        }
        // The listeners are set again on every bind, so a recycled view reports the entity it now
        // shows. getLayoutPosition is read when the tap happens, not when the row is bound.
        tv_btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(xinDianListEntity, holder.getLayoutPosition());
            }
        });
        // A tap on the whole row sends the same callback as the read button, so the listener
        // cannot tell the two apart.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(xinDianListEntity, holder.getLayoutPosition());
                }
            }
        });
    }
}
