/*
 * Lists service packages by name. Tapping a row passes that package and its layout position to the
 * listener registered through setOnItemClickListener.
 */
package com.valvavan.dxresident.home.myserver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class MyServerPackageAdapter extends BaseQuickAdapter<MyServerPackageEntity> {
    public MyServerPackageAdapter() {
        super(R.layout.item_myserverpackage, new ArrayList<MyServerPackageEntity>());
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MyServerPackageEntity entity) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        // An empty name leaves the row's text as it was.
        if (!TextUtils.isEmpty(entity.getServicepackname())) {
            tv_name.setText(entity.getServicepackname());
        }

        // Rebound on each bind so the reused row reports the package it now shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is registered.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(entity, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Receives the tapped package. Null until setOnItemClickListener is called.
     */
    OnItemClickListener<MyServerPackageEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<MyServerPackageEntity> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
