// Stand-in for BaseViewHolder of BaseRecyclerViewAdapterHelper 1.x (com.chad.library), which no
// registry serves: only the members the app calls, written from its callers.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one row for {@link BaseQuickAdapter}: finds the row's views by id and sets them,
 * each setter returning the holder so calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /** The row's root view, the same as itemView (callers read it under this name too). */
    public final View convertView;

    public BaseViewHolder(View view) {
        super(view);
        convertView = view;
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
