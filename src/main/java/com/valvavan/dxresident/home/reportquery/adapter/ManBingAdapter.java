/*
 * Fills item_report_query rows from ManBingListEntity values: name, doctor, hospital and creation
 * date, with label prefixes on doctor and hospital. Taps on the read button or the row go to one
 * optional listener, with the item and its position at click time.
 */
package com.valvavan.dxresident.home.reportquery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.reportquery.model.ManBingListEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class ManBingAdapter extends BaseQuickAdapter<ManBingListEntity> {

    /**
     * Stays null until set, and while null both click handlers do nothing; it is read on each
     * click, so a later setter call takes effect for rows already bound.
     */
    OnItemClickListener<ManBingListEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<ManBingListEntity> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ManBingAdapter() {
        // Uses the same row layout as ReportQueryInfoAdapter; the backing list starts empty.
        super(R.layout.item_report_query, new ArrayList<ManBingListEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ManBingListEntity item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_doctorname = helper.getView(R.id.tv_doctorname);   //医生
        TextView tv_hospitcalname = helper.getView(R.id.tv_hospitcalname);   //医院
        TextView tv_date = helper.getView(R.id.tv_date);   //时间
        TextView btn_read = helper.getView(R.id.tv_btn_read);
        // An empty value clears its view, so a recycled row keeps no earlier report's text.
        if (!TextUtils.isEmpty(item.getName())) {
            tv_name.setText(item.getName());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(item.getDoctorName())) {
            tv_doctorname.setText("医生：" + item.getDoctorName());
        } else {
            tv_doctorname.setText("");
        }
        if (!TextUtils.isEmpty(item.getHospitalName())) {
            tv_hospitcalname.setText("医院：" + item.getHospitalName());
        } else {
            tv_hospitcalname.setText("");
        }
        if (!TextUtils.isEmpty(item.getCreateDate())) {
            tv_date.setText(item.getCreateDate());
        } else {
            tv_date.setText("");
        }
        // Bound again on each convert, so a recycled row reports the item it shows now, not the
        // one it showed before.
        btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getLayoutPosition());
                }
            }
        });
        // The whole row triggers the same callback as the read button.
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
