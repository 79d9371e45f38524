/*
 * Binds blood-sugar history rows, reusing the pressure history layout with its label hidden. The
 * value gets a small grey unit suffix and a status color. The time line adds a time-frame
 * description. Yesterday's and today's conditions fill one flow layout as tags. Expand state and
 * delete work as in the pressure list: per-position toggling and an id-and-position callback.
 */
package com.valvavan.dxresident.old.bloodpress.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.old.bloodpress.entity.BloodSugarRecord;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.base.widget.FlowLayout;

import java.util.List;

public class BloodSugarHistoryAdapter extends BaseSwipeAdapter<BloodSugarRecord> {
    private SparseBooleanArray sba = new SparseBooleanArray();
    private OnDeleteClickListener mOnDeleteClickListener;

    public BloodSugarHistoryAdapter(List<BloodSugarRecord> list) {
        super(R.layout.item_bloodpressure_history, list);
    }

    @Override
    protected void adapt(final BaseViewHolder holder, final BloodSugarRecord record) {
        View tvLabel = holder.getView(R.id.tv_label);
        // Hidden on every bind, because this shared layout's label isn't used for sugar records.
        tvLabel.setVisibility(View.GONE);
        String text = record.bloodSugarValue + "mmol/L";
        SpannableString spanString = new SpannableString(text);
        // 查找字符串中 mmol/L 的位置
        int label = text.length();
        ForegroundColorSpan span = new ForegroundColorSpan(0xFF999999);
        // The last six characters are the "mmol/L" suffix. For example, "5.6mmol/L" has length 9,
        // so the span covers 3 to 9 and leaves the number unstyled.
        spanString.setSpan(span, label - 6, label, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sets the unit to 12dp, because the true flag reads the size as density-independent.
        spanString.setSpan(new AbsoluteSizeSpan(12, true), label - 6, label, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_record, spanString);
        TextView tvRecord = holder.getView(R.id.tv_record);
        // getColor returns ARGB values, not resource ids, so they go straight to setTextColor.
        tvRecord.setTextColor(getColor(record.getFmBloodSugarStatus()));
        holder.setText(R.id.tv_time, record.fmBloodSugarTestingTime+" "+Utils.getBloodSugarTimeDesc(record.fmBloodSugarTimeFrame));
        holder.setText(R.id.tv_desc, Utils.getBloodSugarGradeDesc(record.fmBloodSugarStatus));

        if(!TextUtils.isEmpty(record.bloodSugarRemarks)){
            holder.setText(R.id.tv_remark,"备注："+record.bloodSugarRemarks);
        }else{
            holder.setText(R.id.tv_remark,"备注：无");
        }

        FlowLayout fl = holder.getView(R.id.fl);
        fl.removeAllViews();
        if(!TextUtils.isEmpty(record.yesterdayCondition)){
            // Yesterday's tags go in first, so they come before today's in the same flow layout.
            // Unlike the pressure list, no padding is set here.
            for (String s : record.yesterdayCondition.split(",")) {
                TextView tv =  (TextView) LayoutInflater.from(fl.getContext()).inflate(R.layout.lay_textview, fl, false);
                tv.setText(s);
                fl.addView(tv);
            }
        }
        View row = holder.getView(R.id.iv_row);
        // Shown first, as a recycled holder may come with the arrow hidden.
        row.setVisibility(View.VISIBLE);
        // Only today's conditions and the remarks decide the arrow. A row with only yesterday's
        // conditions still hides it.
        if(!TextUtils.isEmpty(record.todayCondition)){
            for (String s : record.todayCondition.split(",")) {
                TextView tv =  (TextView) LayoutInflater.from(fl.getContext()).inflate(R.layout.lay_textview, fl, false);
                tv.setText(s);
                fl.addView(tv);
            }
        }else{
            if(TextUtils.isEmpty(record.bloodSugarRemarks)){
                // 隐藏小箭头
                row.setVisibility(View.GONE);
            }
        }

        // Expand state comes from the per-position map, as in the pressure list.
        holder.getView(R.id.ll_add).setVisibility(sba.get(holder.getLayoutPosition(), false) ? View.VISIBLE : View.GONE);
        row.setSelected(sba.get(holder.getLayoutPosition(), false));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles this position and rebinds it, which reruns the visibility and selection
                // lines above.
                sba.put(holder.getLayoutPosition(),!sba.get(holder.getLayoutPosition(), false));
                notifyItemChanged(holder.getLayoutPosition());
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDeleteClickListener !=null){
                    // Passes the record id with the position read when the tap happens.
                    mOnDeleteClickListener.onDelete(record.id,holder.getLayoutPosition());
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


    /**
     * Statuses 0 and 1 and any unlisted value share one color. Statuses 2 and 3 each get their
     * own.
     */
    public int getColor(int status) {
        switch (status) {
            case 0:
                return 0xFF61A0FF;
            case 1:
                return 0xFF61A0FF;
            case 2:
                return 0xFFFF3433;
            case 3:
                return 0xFFF76C65;
            default:
                return 0xFF61A0FF;
        }
    }
}
