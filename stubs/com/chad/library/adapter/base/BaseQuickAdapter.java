// Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 1.x (com.chad.library, the
// generation with one type parameter), which no registry serves: only the members the app calls,
// written from its callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one item layout per row and hands each row with its item to
 * {@link #convert}. Header views sit above the rows; the empty view stands in their place while
 * there are none.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /** View type of the data rows; 0, as divider decorations and AdapterWrapper register it. */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 0x555;
    /** Header i has the view type TYPE_HEADER + i. */
    private static final int TYPE_HEADER = 0x10000;

    /** Context of the RecyclerView, set when its first row is created. */
    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mEmptyView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data;
    }

    /** Binds one data row. */
    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setNewData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** Removes the item at a data position. */
    public void remove(int position) {
        mData.remove(position);
        if (showsEmptyView()) {
            // The empty view takes the removed row's place: the count stays, the row type changes.
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + mHeaderViews.size());
        }
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + (showsEmptyView() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        return showsEmptyView() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(mEmptyView);
        }
        if (viewType >= TYPE_HEADER) {
            return new BaseViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Decided by the holder's type, so a wrapping adapter that numbers the rows itself works.
        if (holder.getItemViewType() == TYPE_ITEM) {
            convert(holder, getItem(position - mHeaderViews.size()));
        }
    }
}
