/*
 * Binds each visit record to a list row, choosing labels, text colour, icon and whether the
 * discharge line shows from the record's type. A type of 1 means outpatient, and any other value
 * is treated as inpatient. Besides type, rows read only the visit time, discharge time and
 * hospital name. Each bound row forwards its clicks to the listener set through
 * setOnItemClickListener.
 */
package com.valvavan.dxresident.home.record.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.record.model.JiuYiRecordEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class JiuYiRecordAdapter extends BaseQuickAdapter<JiuYiRecordEntity> {
    /**
     * Null until setOnItemClickListener is called; row clicks before then do nothing.
     */
    OnItemClickListener<JiuYiRecordEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<JiuYiRecordEntity> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }


    public JiuYiRecordAdapter() {
        // Starts with an empty list, so the empty view shows until data is set.
        super(R.layout.item_jiuyi_record, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JiuYiRecordEntity entity) {
        TextView tv_out_time = baseViewHolder.getView(R.id.tv_out_time);
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        TextView tv_in_time_title = baseViewHolder.getView(R.id.tv_in_time_title);
        TextView tv_in_time = baseViewHolder.getView(R.id.tv_in_time);

        LinearLayout line = baseViewHolder.getView(R.id.out_line);
        // Null and empty strings both fall back to the "暂无数据" placeholder; the discharge time
        // below follows the same rule.
        if(!TextUtils.isEmpty(entity.getHandletime())){
            tv_in_time.setText(entity.getHandletime());
        }else {
            tv_in_time.setText("暂无数据");
        }
        if(!TextUtils.isEmpty(entity.getCysj())){
            tv_out_time.setText(entity.getCysj());
        }else {
            tv_out_time.setText("暂无数据");
        }

        // For example, type 2 gives "入院日期", "住院", blue_9900FF, a visible discharge line and icon
        // u78; type 1 gives the outpatient values with the line hidden and icon u91.
        tv_in_time_title.setText(entity.getType() == 1 ? "就医日期" : "入院日期");
        tv_type.setText(entity.getType() == 1 ? "门诊" : "住院");
        tv_type.setTextColor(mContext.getResources()
                .getColor(entity.getType() == 1 ? R.color
                        .blue_0099FF : R.color.blue_9900FF));
        line.setVisibility(entity.getType() == 1 ? View.GONE : View.VISIBLE);
        ((TextView) baseViewHolder.getView(R.id.tv_hospitcalname))
                .setText(entity.getJgmc());
        ((SimpleDraweeView) baseViewHolder.getView(R.id.iv_image))
                .setImageURI(new Uri.Builder()
                        .scheme("res")
                        .path(String
                                .valueOf(entity.getType() == 1 ? R.mipmap
                                        .u91 : R.mipmap.u78)).build());

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not at bind time, so it stays
                    // correct after rows move.
                    mOnItemClickListener.onItemClick(entity,baseViewHolder.getLayoutPosition());
                }
            }
        });


    }

}
