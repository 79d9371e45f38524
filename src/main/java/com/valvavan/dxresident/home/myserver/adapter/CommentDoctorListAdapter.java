/*
 * Binds inspection items into rows with doctor, inspection date, item name and a comment button.
 * Only the comment button reports clicks, passing the item and its current layout position to the
 * listener set through setOnItemClickListener. The row itself has no click handler.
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

public class CommentDoctorListAdapter extends BaseQuickAdapter<MyServerPackageDetailEntity.SerItemDetailBean> {
    public CommentDoctorListAdapter() {
        // Starts empty. Rows arrive through setNewData.
        super(R.layout.item_commentdoctor_list, new ArrayList<MyServerPackageDetailEntity.SerItemDetailBean>());
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MyServerPackageDetailEntity.SerItemDetailBean entity) {
        TextView tv_doctor_name = baseViewHolder.getView(R.id.tv_doctor_name);
        TextView tv_date = baseViewHolder.getView(R.id.tv_date);
        TextView tv_serverName = baseViewHolder.getView(R.id.tv_serverName);
        TextView tv_comment = baseViewHolder.getView(R.id.tv_comment);

        // Empty values are cleared, so a reused row keeps no text of an earlier item.
        if (!TextUtils.isEmpty(entity.getDocname())) {
            tv_doctor_name.setText(entity.getDocname());
        } else {
            tv_doctor_name.setText("");
        }
        if (!TextUtils.isEmpty(entity.getInspectdate())) {
            tv_date.setText(entity.getInspectdate());
        } else {
            tv_date.setText("");
        }
        if (!TextUtils.isEmpty(entity.getInspectitem())) {
            tv_serverName.setText(entity.getInspectitem());
        } else {
            tv_serverName.setText("");
        }
        // Status "0" shows the comment button. "1", any other or an empty status hides it.
        if ("0".equals(entity.getStatus())) {
            tv_comment.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setVisibility(View.GONE);
        }
        // Set again on each bind because rows are reused. The captured entity is then the item now
        // shown.
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, so it reflects moves made after
                    // binding.
                    mOnItemClickListener.onItemClick(entity, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Null until set. Clicks are ignored while it is unset.
     */
    OnItemClickListener<MyServerPackageDetailEntity.SerItemDetailBean> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<MyServerPackageDetailEntity.SerItemDetailBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
