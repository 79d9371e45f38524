/*
 * Binds health check records. Each row shows the logged-in user's name in bold, the duty doctor,
 * the institution and the record date cut to ten characters. Tapping a row passes the record and
 * its layout position to the listener set through setOnItemClickListener.
 */
package com.valvavan.dxresident.home.myserver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.myserver.model.TiJianEntity;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class TiJianAdapter extends BaseQuickAdapter<TiJianEntity> {
    public TiJianAdapter() {
        super(R.layout.item_tijian_list, new ArrayList<TiJianEntity>());
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final TiJianEntity entity) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_doctor_name = baseViewHolder.getView(R.id.tv_doctor_name);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        TextView tv_date = baseViewHolder.getView(R.id.tv_date);
        // The name comes from the login entity, so every row shows the same user.
        if (!TextUtils.isEmpty(Utils.getLoginEntity().getUser().getName())) {
            tv_name.setText(Utils.getLoginEntity().getUser().getName());
            tv_name.getPaint().setFakeBoldText(true);
        }
        // Empty fields leave the reused row's earlier text in place.
        if (!TextUtils.isEmpty(entity.getDuty_doctor())) {
            tv_doctor_name.setText(entity.getDuty_doctor());
        }
        if (!TextUtils.isEmpty(entity.getIcpname())) {
            tv_address.setText(entity.getIcpname());
        }
        if (!TextUtils.isEmpty(entity.getRecord_date())) {
            // Example: a record date like yyyy-MM-dd HH:mm:ss keeps its first ten characters. A
            // value of ten characters or fewer is shown whole.
            if (entity.getRecord_date().length() > 10) {
                tv_date.setText(entity.getRecord_date().substring(0, 10));
            } else {
                tv_date.setText(entity.getRecord_date());
            }
        }
        // Rebound on each bind so the reused row reports the record it now shows.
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
     * Null until setOnItemClickListener is called. While unset, taps are ignored.
     */
    OnItemClickListener<TiJianEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<TiJianEntity> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
