package com.valvavan.dxresident.home.myserver.adapter;

import android.content.Context;

import com.valvavan.dxresident.home.myserver.model.CommentTagEntity;
import com.valvavan.dxresident.home.vistit.adapter.ChooseGridAdapter;

import java.util.List;

/**
 * The words of an evaluation to pick from: any number of tags may be chosen, each tag keeping its
 * own checked state.
 */
public class CommentTagAdapter extends ChooseGridAdapter<CommentTagEntity> {

    public CommentTagAdapter(Context context, List<CommentTagEntity> list) {
        super(context, list);
    }

    @Override
    protected String getText(CommentTagEntity item) {
        return item.getName();
    }

    @Override
    protected boolean isChosen(int position) {
        return mList.get(position).ismCheck();
    }
}
