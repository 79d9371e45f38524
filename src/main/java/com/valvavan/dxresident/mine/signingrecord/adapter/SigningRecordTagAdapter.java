/*
 * Shows each service-pack tag as one item_record_tag cell, writing the tag's name into tv_name.
 */
package com.valvavan.dxresident.mine.signingrecord.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.mine.signingrecord.model.SigningRecordTagEntity;

import java.util.ArrayList;

public class SigningRecordTagAdapter extends BaseQuickAdapter<SigningRecordTagEntity> {

    public SigningRecordTagAdapter() {
        super(R.layout.item_record_tag,new ArrayList<SigningRecordTagEntity>());

    }

    @Override
    protected void convert(BaseViewHolder helper, SigningRecordTagEntity item) {
        // An empty or null name leaves the cell's text as it was instead of setting it.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        }
    }

}
