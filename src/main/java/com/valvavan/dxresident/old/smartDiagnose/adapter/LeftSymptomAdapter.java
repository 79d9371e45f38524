/*
 * Shows body positions in the left column of the symptom screen and highlights one of them. Rows
 * are held in BaseQuickAdapter's list, which starts empty. The highlight has two sources:
 * changeSelected sets an index used while bodyPart is empty, and changeBodyPart sets the position
 * text matched once bodyPart is non-empty. A tap also records the row in lastPos through
 * selectItem, which refreshes only the old and new rows, and passes the position text and index to
 * OnItemClickListener.
 */
package com.valvavan.dxresident.old.smartDiagnose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.old.smartDiagnose.entity.LeftBodySymptom;

import java.util.ArrayList;

/**
 * 智能诊断症状页左边适配器
 */
public class LeftSymptomAdapter extends BaseQuickAdapter<LeftBodySymptom> {

    private String bodyPart;
    /**
     * -1 means no row has been tapped yet. Only the row at this position gets its itemView marked
     * selected.
     */
    private int lastPos = -1;
    /**
     * Starts at 0, so the first row is highlighted while bodyPart is empty.
     */
    int mSelect = 0;
    Context context;


    /**
     * bodyPart selects the highlight mode. When empty, the row at index mSelect is highlighted;
     * otherwise it is the row whose position text equals bodyPart.
     */
    public LeftSymptomAdapter(Context context, String bodyPart) {
        super(R.layout.list_item_left_illness, new ArrayList<LeftBodySymptom>());
        this.context = context;
        this.bodyPart = bodyPart;
    }

    public void changeSelected(int position) { //刷新方法
        // Selecting the index that is already highlighted skips a full redraw.
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    private void selectItem(int position) {
        // Tapping row 2 and then row 5 rebinds rows 5 and 2 and leaves lastPos at 5. On the first
        // tap only the new row is rebound, since -1 names no row.
        if (lastPos != position) {
            notifyItemChanged(position);
            if (lastPos != -1) {
                notifyItemChanged(lastPos);
            }
            lastPos = position;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemCLick(String bodyPart, int position);
    }

    OnItemClickListener onItemClickListener;


    /**
     * part must not be null, since equals is called on it.
     */
    public void changeBodyPart(String part) {
        // An equal part skips the redraw.
        if (!part.equals(bodyPart)) {
            bodyPart = part;
            notifyDataSetChanged();
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, final LeftBodySymptom data) {

        TextView checkBox = holder.getView(R.id.cb_check);
        checkBox.setText(data.getPosition());
        // Both branches set the selected state and the colour, because holders are reused and
        // would otherwise keep another row's highlight.
        if (TextUtils.isEmpty(bodyPart)) {
            if (mSelect == holder.getLayoutPosition()) {
                checkBox.setBackgroundColor(context.getResources().getColor(R.color.white));
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
                checkBox.setBackgroundColor(context.getResources().getColor(R.color.background_gray));
            }
        } else {
            if (bodyPart.equals(data.getPosition())) {
                checkBox.setSelected(true);
                checkBox.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                checkBox.setSelected(false);
                checkBox.setBackgroundColor(context.getResources().getColor(R.color.background_gray));
            }
        }

        // This item-level selected state follows the last tap and is separate from the highlight
        // set above.
        holder.itemView.setSelected(lastPos == holder.getLayoutPosition());

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastPos is updated before the callback runs. A listener must be set before any
                // row is tapped, because it is called without a null check.
                selectItem(holder.getLayoutPosition());
                onItemClickListener.onItemCLick(data.getPosition(), holder.getLayoutPosition());
            }
        });

    }


}
