/*
 * Binds blood-pressure history rows onto the swipe base. Each row shows the time and remark, the
 * reading tinted by grade with a grade description, and symptom tags laid out in a flow layout. An
 * arrow toggles an expandable area whose open state is kept per position and survives rebinding.
 * The delete button hands the record id and row position to a listener set from outside.
 */
package com.valvavan.dxresident.old.bloodpress.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.old.bloodpress.entity.BloodPressureHistory;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.base.widget.FlowLayout;

import java.util.ArrayList;

public class BloodPressureHistoryAdapter extends BaseSwipeAdapter<BloodPressureHistory.HistoryBean> {
    /**
     * Maps a layout position to whether its extra area is expanded. Positions never toggled read
     * as false.
     */
    private SparseBooleanArray sba = new SparseBooleanArray();
    private OnDeleteClickListener mOnDeleteClickListener;

    public BloodPressureHistoryAdapter() {
        super(R.layout.item_bloodpressure_history, new ArrayList<BloodPressureHistory.HistoryBean>());
    }

    @Override
    protected void adapt(final BaseViewHolder holder, final BloodPressureHistory.HistoryBean item) {
        holder.setText(R.id.tv_time,item.measureTime);
        if(!TextUtils.isEmpty(item.remarks)){
            holder.setText(R.id.tv_remark,"备注："+item.remarks);
        }else{
            holder.setText(R.id.tv_remark,"备注：无");
        }
        TextView tvRecord = holder.getView(R.id.tv_record);
        if(!TextUtils.isEmpty(item.highBlood) && !TextUtils.isEmpty(item.lowBlood)){
            // For example, highBlood "135" and lowBlood "85" give "135/85". If either part is
            // empty, the row shows no reading.
            tvRecord.setText(item.highBlood+"/"+item.lowBlood);
        }else{
            tvRecord.setText(null);
        }
        // A grade outside 1 to 4 sets no color, so the text keeps whatever color the reused view
        // last had.
        if(!TextUtils.isEmpty(""+item.bloodGrade)){
            if(item.bloodGrade == 1){
                tvRecord.setTextColor(mContext.getResources().getColor(R.color.blue_61A0FF));
            }else if(item.bloodGrade == 2){
                tvRecord.setTextColor(mContext.getResources().getColor(R.color._FFDB33));
            }else if(item.bloodGrade == 3){
                tvRecord.setTextColor(mContext.getResources().getColor(R.color._FC9925));
            }else if(item.bloodGrade == 4){
                tvRecord.setTextColor(mContext.getResources().getColor(R.color._F76C65));
            }
        }
        holder.setText(R.id.tv_desc, Utils.getBloodPressureGradeDesc(item.bloodGrade));
        FlowLayout fl = holder.getView(R.id.fl);
        // Emptied on every bind so that tags from a recycled row don't pile up.
        fl.removeAllViews();
        View row = holder.getView(R.id.iv_row);
        // Shown first, as a recycled holder may come with the arrow hidden.
        row.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(item.symptom)){

            // Each comma-separated symptom becomes its own tag. For example, "dizzy,tired" gives
            // two tags.
            for (String s : item.symptom.split(",")) {
                TextView tvLabel = (TextView) LayoutInflater.from(fl.getContext()).inflate(R.layout.lay_textview, fl, false);
                // Converts 8dp and 4dp to pixels by screen density. At density 2.0 this gives 16px
                // sides and 8px top and bottom.
                int dp8 = (int) (8 * fl.getContext().getResources().getDisplayMetrics().density);
                int dp4 = (int) (4 * fl.getContext().getResources().getDisplayMetrics().density);
                tvLabel.setPadding(dp8, dp4, dp8, dp4);
                tvLabel.setText(s);
                fl.addView(tvLabel);
            }
        }else{
            // The arrow hides only when there are neither symptoms nor remarks.
            if(TextUtils.isEmpty(item.remarks)){
                // 隐藏小箭头
                row.setVisibility(View.GONE);
            }
        }
        // Shows the extra area and marks the arrow selected when this position was toggled open.
        holder.getView(R.id.ll_add).setVisibility(sba.get(holder.getLayoutPosition(), false) ? View.VISIBLE : View.GONE);                row.setSelected(sba.get(holder.getLayoutPosition(), false));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips this position's state and rebinds the row, so the visibility and selection
                // lines above apply the new state.
                sba.put(holder.getLayoutPosition(),!sba.get(holder.getLayoutPosition(), false));
                notifyItemChanged(holder.getLayoutPosition());
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDeleteClickListener !=null){
                    // Uses the holder's position at tap time rather than at bind time, so the
                    // position stays current if rows have moved since.
                    mOnDeleteClickListener.onDelete(item.id,holder.getLayoutPosition());
                }
            }
        });

    }

    public void setOnDeleteClickListener(OnDeleteClickListener l){
        mOnDeleteClickListener = l;
    }

    public interface OnDeleteClickListener{
        void onDelete(String id,int position);
    }

    private int getColor(int level){
        switch (level){
            case 1:
                return R.color._FFDB33;
            case 2:
                return R.color.blue_61A0FF;
            case 3:
                return R.color._FC9925;
            case 4:
                return R.color._F76C65;
            default:
                return R.color.blue_61A0FF;
        }
    }
}
