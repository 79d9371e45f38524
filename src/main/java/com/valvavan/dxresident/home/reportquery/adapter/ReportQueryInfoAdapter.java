/*
 * Fills item_report_query rows from ReportQueryEntity values: name, doctor, hospital and date,
 * with label prefixes on doctor and hospital. Taps on the read button go to one optional listener.
 */
package com.valvavan.dxresident.home.reportquery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.reportquery.model.ReportQueryEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class ReportQueryInfoAdapter extends BaseQuickAdapter<ReportQueryEntity> {

    /**
     * Null until setOnItemClickListener is called; it is read at click time, so a listener set
     * after binding still receives taps.
     */
    OnItemClickListener<ReportQueryEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<ReportQueryEntity> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ReportQueryInfoAdapter() {
        // The backing list starts empty.
        super(R.layout.item_report_query, new ArrayList<ReportQueryEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportQueryEntity item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_doctorname = helper.getView(R.id.tv_doctorname);   //医生
        TextView tv_hospitcalname = helper.getView(R.id.tv_hospitcalname);   //医院
        TextView tv_date = helper.getView(R.id.tv_date);   //时间
        TextView btn_read = helper.getView(R.id.tv_btn_read);
        // An empty value clears its view, so a recycled row keeps no earlier result's text.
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
        if (!TextUtils.isEmpty(item.getDate())) {
            tv_date.setText(item.getDate());
        } else {
            tv_date.setText("");
        }
        // Only the read button gets a click listener here; a tap elsewhere on the row calls
        // nothing from this adapter. It is rebound on each convert, so a recycled row passes its
        // current item and its getLayoutPosition at click time.
        btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getLayoutPosition());
                }
            }
        });
    }
}
