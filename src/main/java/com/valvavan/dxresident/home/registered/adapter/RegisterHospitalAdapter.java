/*
 * Binds hospital rows: the name, a public or private tag from getIsPublic, the phone, the address,
 * and an image loaded into a SimpleDraweeView from a fixed server base plus getPhotoUrl. An empty
 * name, phone or address shows the placeholder 暂无数据 instead of blank text. Row taps pass the
 * entity and its layout position to mOnItemClickListener.
 */
package com.valvavan.dxresident.home.registered.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class RegisterHospitalAdapter extends BaseQuickAdapter<RegisterHospitalEntity> {
    private OnItemClickListener<RegisterHospitalEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<RegisterHospitalEntity> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RegisterHospitalAdapter() {
        super(R.layout.item_register_hospital, new ArrayList<RegisterHospitalEntity>());
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final RegisterHospitalEntity registerHospitalEntity) {
        TextView tv_hospitcalname = baseViewHolder.getView(R.id.tv_hospitcalname);
        TextView tv_hospitcaltag1 = baseViewHolder.getView(R.id.tv_hospitcaltag1);
        TextView tv_hospitcaltag2 = baseViewHolder.getView(R.id.tv_hospitcaltag2);
        TextView tv_hospitcalphone = baseViewHolder.getView(R.id.tv_hospitcalphone);
        TextView tv_hospitcaladdress = baseViewHolder.getView(R.id.tv_hospitcaladdress);
        if(!TextUtils.isEmpty(registerHospitalEntity.getName())){
            tv_hospitcalname.setText(registerHospitalEntity.getName());
        }else{
            tv_hospitcalname.setText("暂无数据");
        }
        // "0" selects 公立医院 and "1" selects 私立医院. Any other value, or an empty one, leaves
        // tv_hospitcaltag2 as it was.
        if(!TextUtils.isEmpty(registerHospitalEntity.getIsPublic())){
            if(registerHospitalEntity.getIsPublic().equals("0")){
                tv_hospitcaltag2.setText("公立医院");
            }else if(registerHospitalEntity.getIsPublic().equals("1")){
                tv_hospitcaltag2.setText("私立医院");
            }
        }
        if(!TextUtils.isEmpty(registerHospitalEntity.getLinkmanTel())){
            tv_hospitcalphone.setText(registerHospitalEntity.getLinkmanTel());
        }else{
            tv_hospitcalphone.setText("暂无数据");
        }
        if(!TextUtils.isEmpty(registerHospitalEntity.getAddress())){
            tv_hospitcaladdress.setText(registerHospitalEntity.getAddress());
        }else{
            tv_hospitcaladdress.setText("暂无数据");
        }
        SimpleDraweeView sr = baseViewHolder.getView(R.id.iv_image);
        // The photo path is appended to a fixed base, so getPhotoUrl must be relative to it.
        // Example: "a.png" becomes the base followed by "a.png". An empty path sends no image
        // request.
        if(!TextUtils.isEmpty(registerHospitalEntity.getPhotoUrl())){
        sr.setImageURI(Uri.parse("http://203.0.113.10:8000/prod/"+registerHospitalEntity.getPhotoUrl()));
        }
        // The position is read at tap time, so it matches where the row currently sits in the
        // layout.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(registerHospitalEntity, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }
}
