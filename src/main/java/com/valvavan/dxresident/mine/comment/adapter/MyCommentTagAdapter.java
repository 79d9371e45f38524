/*
 * Binds one tag cell of the nested grid in a comment row, inflating item_mycomment_tag and writing
 * the tag name into tv_name. MyCommentAdapter creates a new instance per row and feeds it the
 * split tags.
 */
package com.valvavan.dxresident.mine.comment.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.mine.comment.model.MyCommentTagEntity;

import java.util.ArrayList;

public class MyCommentTagAdapter extends BaseQuickAdapter<MyCommentTagEntity> {
    public MyCommentTagAdapter() {
        super(R.layout.item_mycomment_tag, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentTagEntity item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
