package com.valvavan.dxresident.home.vistit.adapter;

import android.content.Context;

import com.valvavan.dxresident.home.vistit.model.TypeEntity;

import java.util.List;

/**
 * The kinds of visit to choose one from, by label.
 */
public class ChooseTypeAdapter extends ChooseGridAdapter<TypeEntity> {

    public ChooseTypeAdapter(Context context, List<TypeEntity> list) {
        super(context, list);
    }

    @Override
    protected String getText(TypeEntity item) {
        return item.getLabel();
    }
}
