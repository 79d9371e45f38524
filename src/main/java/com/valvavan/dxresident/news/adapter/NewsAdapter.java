/*
 * A RecyclerView adapter that binds each InformationEntity to lay_index_item with a picture, a
 * title and a publish date. Row clicks are passed to a listener set from outside, which receives
 * the adapter position.
 */
package com.valvavan.dxresident.news.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melnovex.patient.lib.base.Constants;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.news.model.InformationEntity;

import java.util.ArrayList;

public class NewsAdapter extends BaseQuickAdapter<InformationEntity> {
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public NewsAdapter() {
        // Starts with an empty mutable list that the base adapter fills as pages arrive.
        super(R.layout.lay_index_item, new ArrayList<InformationEntity>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, InformationEntity item) {
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        // Picture paths are relative, so they are prefixed with Constants.IMAGE_URL. Rows are
        // recycled, so a row with an empty field keeps the image or text the previous item set.
        if(!TextUtils.isEmpty(item.getAppPic())){

            draweeView.setImageURI(Constants.IMAGE_URL+item.getAppPic());
        }
        if(!TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.tv_title,item.getTitle());
        }
        // Shows only the first 10 characters. A 19-character value is cut to 10, and a value of 10
        // or fewer characters is shown whole.
        if(!TextUtils.isEmpty(item.getPublishtime())){
            helper.setText(R.id.tv_time,
                    item.getPublishtime().length() > 10
                            ? item.getPublishtime().substring(0, 10)
                            : item.getPublishtime());
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than bind time, so it follows later
                // inserts or removals.
                onItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
