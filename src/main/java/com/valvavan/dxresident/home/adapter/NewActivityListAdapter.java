/*
 * Binds activity entities into item_new_activity_list rows and sends row taps to an optional
 * listener. Each row fills title, introduction, address, a date range and a poster image. The list
 * begins empty, and the adapter library calls convert for each row it binds. Because the click
 * handler reads the listener field only when a tap happens, setting the listener after rows are
 * bound still takes effect.
 */
package com.valvavan.dxresident.home.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.model.HomeNewActivityEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class NewActivityListAdapter extends BaseQuickAdapter<HomeNewActivityEntity> {
    /**
     * Stays null until setOnItemClickListener runs, and until then taps do nothing.
     */
    OnItemClickListener<HomeNewActivityEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<HomeNewActivityEntity> listener) {
        mOnItemClickListener = listener;
    }

    public NewActivityListAdapter() {
        super(R.layout.item_new_activity_list, new ArrayList<HomeNewActivityEntity>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final HomeNewActivityEntity entity) {

        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_info = baseViewHolder.getView(R.id.tv_info);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        TextView tv_date = baseViewHolder.getView(R.id.tv_date);
        // Empty values clear the view, so a recycled row keeps no earlier entity's text.
        if (!(TextUtils.isEmpty(entity.getTitle()))) {
            tv_title.setText(entity.getTitle());
        } else {
            tv_title.setText("");
        }
        if (!(TextUtils.isEmpty(entity.getIntroduce()))) {
            tv_info.setText(entity.getIntroduce());
        } else {
            tv_info.setText("");
        }
        if (!(TextUtils.isEmpty(entity.getAddress()))) {
            tv_address.setText(entity.getAddress());
        } else {
            tv_address.setText("");
        }
        // Both start and end times must be present, or the date view is cleared. Only the first
        // ten characters of each are kept, with dashes replaced by dots, so a yyyy-MM-dd prefix
        // becomes yyyy.MM.dd. If either string is shorter than ten characters, substring throws.
        if (!(TextUtils.isEmpty(entity.getStartTime())) && !(TextUtils.isEmpty(entity.getEndTime()))) {
            tv_date.setText(entity.getStartTime().substring(0,10).replace("-",".") + " - " + entity.getEndTime().substring(0,10).replace("-","."));
        } else {
            tv_date.setText("");
        }
        SimpleDraweeView iv_image = baseViewHolder.getView(R.id.iv_image);
        // The poster path is relative to the server prefix. An empty poster clears the image view.
        if (!(TextUtils.isEmpty(entity.getPoster()))) {
            iv_image.setImageURI(Uri.parse("http://203.0.113.10:8000/prod/"+entity.getPoster()));
        } else {
            iv_image.setImageURI((Uri) null);
        }
        // The listener is replaced on every bind so that a reused row reports the entity it now
        // shows. The layout position is taken at click time.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(entity, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }
}
