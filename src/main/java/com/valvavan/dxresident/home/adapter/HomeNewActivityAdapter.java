/*
 * Binds activity entities into item_home_activity rows and forwards row taps to an optional
 * listener. Each row shows the title, introduction, address, a date range and a poster image. The
 * list starts empty, and the adapter library calls convert once for each bound row. The listener
 * can be set at any time, because each click reads the field when it fires.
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

public class HomeNewActivityAdapter extends BaseQuickAdapter<HomeNewActivityEntity> {
    /**
     * Null until setOnItemClickListener is called, and while it is null, taps on rows are ignored.
     */
    OnItemClickListener<HomeNewActivityEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<HomeNewActivityEntity> listener) {
        mOnItemClickListener = listener;
    }

    public HomeNewActivityAdapter() {
        super(R.layout.item_home_activity, new ArrayList<HomeNewActivityEntity>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final HomeNewActivityEntity entity) {

        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_info = baseViewHolder.getView(R.id.tv_info);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        TextView tv_date = baseViewHolder.getView(R.id.tv_date);
        // An empty field clears its view, so a recycled row keeps no text of an earlier entity.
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
        // The range needs both ends, and if either is empty the date view is cleared. Each time
        // keeps its first ten characters with dashes turned into dots, so a value starting
        // yyyy-MM-dd shows as yyyy.MM.dd. A value shorter than ten characters makes substring
        // throw.
        if (!(TextUtils.isEmpty(entity.getStartTime())) && !(TextUtils.isEmpty(entity.getEndTime()))) {
            tv_date.setText(entity.getStartTime().substring(0, 10).replace("-", ".") + " - " + entity.getEndTime().substring(0, 10).replace("-", "."));
        } else {
            tv_date.setText("");
        }
        SimpleDraweeView iv_image = baseViewHolder.getView(R.id.iv_image);
        if (!(TextUtils.isEmpty(entity.getPoster()))) {
            // The poster is a relative path placed after the server prefix. If the poster is
            // empty, the image view drops its current content.
            iv_image.setImageURI(Uri.parse("http://203.0.113.10:8000/prod/" + entity.getPoster()));
        } else {
            iv_image.setImageURI((Uri) null);
        }
        // A new listener is set on every bind so that a recycled row reports its current entity.
        // The position is read when the click happens, not when the row is bound.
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
