/*
 * Binds each family doctor to a list row showing the name, the hospital name and a photo, and
 * passes taps on the row's consult view to a listener set by the screen. The adapter starts with
 * an empty list and later takes the list from its owner. Each bind sets every field, clearing it
 * when the value is empty, so a recycled row never keeps the previous doctor's text or image. The
 * listener is read at click time, so it may be set before or after rows are bound.
 */
package com.valvavan.dxresident.home.familydoctor.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.familydoctor.model.FamilyDoctorEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class FamilyDoctorAdapter extends BaseQuickAdapter<FamilyDoctorEntity> {
    /**
     * Optional; while it is null, taps on the consult view do nothing.
     */
    OnItemClickListener<FamilyDoctorEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<FamilyDoctorEntity> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public FamilyDoctorAdapter() {
        // Starts with an empty list, so the empty view shows until the owner supplies data.
        super(R.layout.item_family_doctor, new ArrayList<FamilyDoctorEntity>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FamilyDoctorEntity item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_zixun = helper.getView(R.id.tv_zixun);
        // Name and hospital text are set when the value is non-empty, and cleared otherwise.
        if (!TextUtils.isEmpty(item.getMembername()))
            tv_name.setText(item.getMembername());
        else
            tv_name.setText("");
        if (!TextUtils.isEmpty(item.getMembericpname()))
            tv_address.setText(item.getMembericpname());
        else
            tv_address.setText("");
        // The photo address is the fixed server prefix plus the photo path. It is loaded only when
        // that path is non-empty; otherwise the image is cleared.
        String photoUrl="http://203.0.113.10:8000/prod/"+item.getPhotoUrl();
        SimpleDraweeView iv_image = helper.getView(R.id.iv_image);
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            iv_image.setImageURI(Uri.parse(photoUrl));
        } else {
            iv_image.setImageURI((Uri) null);
        }
        // Only the consult view reports taps, not the whole row. The position is read at click
        // time, so it matches the row's current place in the list rather than the place it had
        // when bound.
        tv_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(item, helper.getLayoutPosition());
            }
        });

    }
}
