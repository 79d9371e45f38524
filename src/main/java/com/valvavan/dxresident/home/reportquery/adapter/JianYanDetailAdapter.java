/*
 * Binds one result line from a JianYanDetailEnity into a row: name, value, reference range and
 * flag.
 */
package com.valvavan.dxresident.home.reportquery.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.reportquery.model.JianYanDetailEnity;

import java.util.ArrayList;

public class JianYanDetailAdapter extends BaseQuickAdapter<JianYanDetailEnity> {
    public JianYanDetailAdapter() {
        super(R.layout.jianyan_detail_item_layout, new ArrayList<JianYanDetailEnity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, JianYanDetailEnity item) {
        TextView ChtName = helper.getView(R.id.ChtName);
        TextView ResultValue = helper.getView(R.id.ResultValue);
        TextView RefRange = helper.getView(R.id.RefRange);

        TextView ResultFlag = helper.getView(R.id.ResultFlag);

        // Values are set without checks; a null from a getter shows as empty text, since TextView
        // treats null as empty.
        ChtName.setText(item.getChtName());
        ResultValue.setText(item.getResultValue());
        RefRange.setText(item.getRefRange());
        ResultFlag.setText(item.getResultFlag());
    }
}
