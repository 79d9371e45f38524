/*
 * Shows system notices through BaseQuickAdapter in item_system_message rows, starting from an
 * empty list. Each row shows a title, detail and creation time, plus an unread dot. Tapping a row
 * marks the notice read in memory, redraws that row and then passes the notice and its current
 * position to the listener.
 */
package com.valvavan.dxresident.message.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.message.model.MessageNotice;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.ArrayList;

public class SystemAdapter extends BaseQuickAdapter<MessageNotice> {

    OnItemClickListener<MessageNotice> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<MessageNotice> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SystemAdapter() {
        super(R.layout.item_system_message, new ArrayList<MessageNotice>());

    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MessageNotice messageNotice) {
        // The unread dot is visible only when read_flag is exactly "0"; any other value hides it.
        baseViewHolder.setText(R.id.tv_title, messageNotice.getTitle())
                .setText(R.id.tv_detail, messageNotice.getDetail())
                .setText(R.id.tv_time, messageNotice.getCreate_date())
                .setVisible(R.id.unread, messageNotice.getRead_flag().equals("0"));
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory object is changed here, and the row is redrawn before the
                // listener runs.
                messageNotice.setRead_flag("1");
                notifyItemChanged(baseViewHolder.getAdapterPosition());
                // getAdapterPosition is read at click time, so the position reflects the current
                // list rather than the one at bind time.
                onItemClickListener.onItemClick(messageNotice,baseViewHolder.getAdapterPosition());
            }
        });
    }
}
