/*
 * Shows one row per service in a package detail: the service name, its total count and its
 * finished count. Row taps go to an optional listener with the service and its layout position.
 */
package com.valvavan.dxresident.home.myserver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageDetailEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class MyServerTypeAdapter extends BaseQuickAdapter<MyServerPackageDetailEntity.ServiceBean> {
    public MyServerTypeAdapter() {
        // Starts empty. MyServerDetailActivity replaces the list with setNewData after each detail
        // load.
        super(R.layout.item_myservertype_list, new ArrayList<MyServerPackageDetailEntity.ServiceBean>());
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MyServerPackageDetailEntity.ServiceBean entity) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_sum = baseViewHolder.getView(R.id.tv_sum);
        TextView tv_finish = baseViewHolder.getView(R.id.tv_finish);
        // An empty name leaves the row's earlier text untouched.
        if (!TextUtils.isEmpty(entity.getServicename())) {
            tv_name.setText(entity.getServicename());
        }
        if (!TextUtils.isEmpty(entity.getSumnumber() + "")) {
            // The count becomes text through string concatenation, so 5 is shown as "5".
            tv_sum.setText(entity.getSumnumber() + "");
        }
        if (!TextUtils.isEmpty(entity.getFinishnumber() + "")) {
            // Same conversion as the total, applied to the finished count.
            tv_finish.setText(entity.getFinishnumber() + "");
        }
        // Rebound on each bind so the reused row reports its current service.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(entity, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Null until setOnItemClickListener is called. While unset, taps are dropped.
     */
    OnItemClickListener<MyServerPackageDetailEntity.ServiceBean> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<MyServerPackageDetailEntity.ServiceBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
