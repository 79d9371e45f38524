/*
 * Fills each list row from a JianYanListEntity and forwards taps to one optional listener. convert
 * writes the patient name, item name, instrument name and time, with text prefixes on the middle
 * two, and gives the read button and the whole row the same click action.
 */
package com.valvavan.dxresident.home.reportquery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.reportquery.model.JianYanListEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class JianYanAdapter extends BaseQuickAdapter<JianYanListEntity> {

    /**
     * Null until setOnItemClickListener is called, and while null taps do nothing; it is read at
     * click time, so a listener set after rows are bound still receives their taps.
     */
    OnItemClickListener<JianYanListEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<JianYanListEntity> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public JianYanAdapter() {
        // The backing list starts empty and rows appear once data is set on the adapter.
        super(R.layout.item_report_jianyan, new ArrayList<JianYanListEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final JianYanListEntity item) {
        TextView tv_name = helper.getView(R.id.tv_name);   //患者姓名
        TextView tv_doctorname = helper.getView(R.id.tv_doctorname);   //检验项目
        TextView tv_hospitcalname = helper.getView(R.id.tv_hospitcalname);   //医院
        TextView tv_date = helper.getView(R.id.tv_date);   //时间
        TextView btn_read = helper.getView(R.id.tv_btn_read);
        // An empty value clears its view, so a recycled row keeps no earlier report's text.
        if (!TextUtils.isEmpty(item.getPatientName())) {
            tv_name.setText(item.getPatientName());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(item.getLabItemName())) {
            tv_doctorname.setText("检验项目：" + item.getLabItemName());
        } else {
            tv_doctorname.setText("");
        }
        if (!TextUtils.isEmpty(item.getInstrumentName())) {
            tv_hospitcalname.setText("医院：" + item.getInstrumentName());
        } else {
            tv_hospitcalname.setText("");
        }
        if (!TextUtils.isEmpty(item.getCheckTime())) {
            tv_date.setText(item.getCheckTime());
        } else {
            tv_date.setText("");
        }
        // Listeners are set on every bind, so a recycled row calls back with the item it shows
        // now; the position comes from getLayoutPosition at the moment of the click.
        btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getLayoutPosition());
                }
            }
        });
        // A tap anywhere on the row reports the same item and position as the read button.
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
