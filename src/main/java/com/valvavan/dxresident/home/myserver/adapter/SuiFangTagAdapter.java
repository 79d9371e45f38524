/*
 * Renders each visit-way tag's name into the tv_name view of its cell. SuiFangAdapter creates one
 * of these adapters per follow-up row and fills it with the split visitway values.
 */
package com.valvavan.dxresident.home.myserver.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.myserver.model.SuiFangTagEntity;

import java.util.ArrayList;

public class SuiFangTagAdapter extends BaseQuickAdapter<SuiFangTagEntity> {

    public SuiFangTagAdapter() {
        super(R.layout.item_suifang_tag, new ArrayList<SuiFangTagEntity>());
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final SuiFangTagEntity entity) {
        // Empty names, such as the one a leading ";" produces, leave the cell's text untouched.
        if (!TextUtils.isEmpty(entity.getName())) {
            baseViewHolder.setText(R.id.tv_name, entity.getName());
        }
    }
}
