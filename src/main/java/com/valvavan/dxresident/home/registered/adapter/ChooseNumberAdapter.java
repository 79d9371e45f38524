/*
 * Fills each number-slot row from a ChooseNumberEntity: the doctor name, the time span, the fee
 * with a 元 suffix and the count from getWyyxhs. The base adapter calls convert for each row it
 * shows. The fake flag decides whether names appear at all. Both listener fields are read when a
 * tap happens rather than when the row is bound, so setting a listener after rows are on screen
 * still takes effect.
 */
package com.valvavan.dxresident.home.registered.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.registered.model.ChooseNumberEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

/**
 * Binds ChooseNumberEntity rows into item_choosenumber. It offers two separate callbacks:
 * onBookClickListener for taps on tv_yuyue and mOnItemClickListener for taps on the whole row.
 */
public class ChooseNumberAdapter extends BaseQuickAdapter<ChooseNumberEntity> {

    public ChooseNumberAdapter() {
        // Starts with an empty mutable list, and rows are added to it later.
        super(R.layout.item_choosenumber, new ArrayList<ChooseNumberEntity>());
    }
    public OnBookClickListener onBookClickListener;

    public void setOnBookClickListener(OnBookClickListener listener){
        this.onBookClickListener = listener;

    }
    /**
     * When true, tv_name is hidden on every row whatever getYsmc holds. Only rows bound after the
     * change reflect the new value.
     */
    private boolean mIsFake = false;

    public void setIsFake(boolean isFake) {
        mIsFake = isFake;
    }
    OnItemClickListener<ChooseNumberEntity> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<ChooseNumberEntity> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ChooseNumberEntity chooseNumberEntity) {
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        TextView tv_money = baseViewHolder.getView(R.id.tv_money);
        TextView tv_number = baseViewHolder.getView(R.id.tv_number);
        TextView tv_yuyue = baseViewHolder.getView(R.id.tv_yuyue);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);

        // Every branch sets tv_name to GONE or VISIBLE, so a reused row never keeps the name or
        // visibility of the entity it showed before.
        if (mIsFake) {
            tv_name.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(chooseNumberEntity.getYsmc())) {
                tv_name.setText(chooseNumberEntity.getYsmc());
                tv_name.setVisibility(View.VISIBLE);
            } else {
                tv_name.setVisibility(View.GONE);
            }
        }

        // An empty value clears the text instead of leaving it alone, for the same reuse reason.
        if (!TextUtils.isEmpty(chooseNumberEntity.getHysjd())) {
            tv_time.setText(chooseNumberEntity.getHysjd());
        } else {
            tv_time.setText("");
        }

        if (!TextUtils.isEmpty(chooseNumberEntity.getGhf())) {
            // Example: a fee of "5" shows as "5元".
            tv_money.setText(chooseNumberEntity.getGhf()+"元");
        } else {
            tv_money.setText("");
        }
        if (!TextUtils.isEmpty(""+chooseNumberEntity.getWyyxhs())) {
            tv_number.setText(""+chooseNumberEntity.getWyyxhs());
        }
        // A tv_yuyue tap goes only to onBookClickListener. If none is registered, the tap is only logged.
        tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onBookClickListener != null){
                    onBookClickListener.onBookClick(view, chooseNumberEntity);
                }else{
                    Log.i("onBookClickListener","onBookClickListener is null");
                }
            }
        });
        // The position is read at tap time with getLayoutPosition, so it reflects where the row
        // sits now, not where it was when bound.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(chooseNumberEntity, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }
    /**
     * Receives the tapped tv_yuyue view and the entity bound to that row.
     */
    public interface OnBookClickListener{
        void onBookClick (View v, ChooseNumberEntity chooseNumberEntity);
    }

}
