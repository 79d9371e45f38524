/*
 * Binds each YingXiangListEntity to a row of item_report_yingxiang, showing its local name, its
 * alias labelled as the hospital, and its creation date. The adapter starts with an empty list and
 * is filled later through setNewData. One OnItemClickListener, set after construction, receives
 * the entity and position for taps on the row or on its read button.
 */
package com.valvavan.dxresident.home.reportquery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.reportquery.model.YingXiangListEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class YingXiangAdapter extends BaseQuickAdapter<YingXiangListEntity> {

    /**
     * This field is package-private, so other classes in this package may also assign it. A null
     * value means taps are ignored.
     */
    OnItemClickListener<YingXiangListEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<YingXiangListEntity> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public YingXiangAdapter() {
        super(R.layout.item_report_yingxiang, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, YingXiangListEntity yingXiangListEntity) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_hospitcalname = holder.getView(R.id.tv_hospitcalname);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_btn_read = holder.getView(R.id.tv_btn_read);
        // A null or empty field is cleared, so a recycled row keeps no earlier report's text.
        if (!TextUtils.isEmpty(yingXiangListEntity.getLocalName())) {
            tv_name.setText(yingXiangListEntity.getLocalName());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(yingXiangListEntity.getAlias())) {
            tv_hospitcalname.setText("医院：" + yingXiangListEntity.getAlias());
        } else {
            tv_hospitcalname.setText("");
        }
        if (!TextUtils.isEmpty(yingXiangListEntity.getCreateDt())) {
            tv_date.setText(yingXiangListEntity.getCreateDt());
        } else {
            tv_date.setText("");
        }
        // This listener is rebuilt on every convert call, so it holds the entity the row shows
        // now. The position comes from getLayoutPosition when the tap happens.
        tv_btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(yingXiangListEntity, holder.getLayoutPosition());
                }
            }
        });
        // A row tap and a read-button tap give the same callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(yingXiangListEntity, holder.getLayoutPosition());
                }
            }
        });
    }
}
