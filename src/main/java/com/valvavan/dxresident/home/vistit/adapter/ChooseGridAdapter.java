package com.valvavan.dxresident.home.vistit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvavan.dxresident.R;

import java.util.List;

/**
 * Cells of a MyGridview, each the text of one item; a chosen cell shows activated (the grid itself
 * sets its cells' selected state). It keeps the caller's list, so items the caller adds show after
 * notifyDataSetChanged.
 */
public abstract class ChooseGridAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final List<T> mList;
    /** The one chosen cell; -1 while none is. */
    private int mSelectedItem = -1;

    public ChooseGridAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /** Chooses the cell at position, in place of the one chosen before. */
    public void setSelectedItem(int position) {
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    /** The text a cell shows for its item. */
    protected abstract String getText(T item);

    protected boolean isChosen(int position) {
        return position == mSelectedItem;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_choose_grid, parent, false));
        cell.setText(getText(mList.get(position)));
        cell.setActivated(isChosen(position));
        return cell;
    }
}
