package com.valvavan.dxresident.home.vistit.adapter;

import android.content.Context;

import com.valvavan.dxresident.home.vistit.model.SubjectEntity;

import java.util.List;

/**
 * The departments of a hospital to choose one from, by name.
 */
public class ChooseSubjectAdapter extends ChooseGridAdapter<SubjectEntity> {

    public ChooseSubjectAdapter(Context context, List<SubjectEntity> list) {
        super(context, list);
    }

    @Override
    protected String getText(SubjectEntity item) {
        return item.getDeptName();
    }
}
