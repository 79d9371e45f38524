/*
 * Wraps a delegate RecyclerView adapter and adds an optional head view at position 0 and an
 * optional footer view at the last position. getItemViewType gives those two positions the
 * negative types and, when a head is set, shifts every other position down by one before asking
 * the delegate. onCreateViewHolder and onBindViewHolder use those types to either wrap a fixed
 * view in a bare holder or forward to the delegate. Lifecycle callbacks are routed by comparing
 * the holder's itemView with the two views, and empty protected hooks let subclasses react.
 */
package com.melnovex.patient.lib.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 适配器的包装类
 * 将应用层的RecyclerView的adapter包装一层
 * 生成一个ItemViewType
 * 在应用层的ViewType中处理index offset的问题
 */
public class AdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies every row between head and footer; its positions equal the wrapper's positions
     * minus one when a head exists.
     */
    RecyclerView.Adapter<VH> mAdapterDelegate;

    //头布局和尾布局
    View mFooterView;
    /**
     * Either view may be null, which hasHead and hasFooter test; a set view is wrapped as the same
     * View instance each time a holder of its type is created.
     */
    View mHeadView;


    //定义两个常量，对应头布局的类别和尾布局的类别
    public static final int TYPE_HEAD = -1;
    public static final int TYPE_FOOTER = -2;
    public static final int TYPE_ITEM = 0;

    /**
     * Head and footer use negative view types, so they cannot clash with the delegate's own view
     * types, which its rows report.
     */
    public AdapterWrapper(RecyclerView.Adapter<VH> adapterDelegate) {
        mAdapterDelegate = adapterDelegate;
    }

    boolean hasHead() {
        return mHeadView != null;
    }

    boolean hasFooter() {
        return mFooterView != null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the fixed
            // view.
            return new RecyclerView.ViewHolder(mHeadView) {
            };

        } else if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
         // Any other type was reported by the delegate's own getItemViewType, so the delegate
         // creates the matching holder.
         return mAdapterDelegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {

        // With head and footer set and three delegate items the count is 5: position 0 is the
        // head, 4 is the footer, and 1 to 3 map to delegate positions 0 to 2.
        if (position == 0 && hasHead()) {
            return TYPE_HEAD;
        }
        // The footer position follows getItemCount, so it moves as the delegate grows; with only a
        // footer and an empty delegate, position 0 is the footer.
        if (position == getItemCount() -1 && hasFooter()) {
            return TYPE_FOOTER;
        }
        // Delegate rows pass through their own view types, so the delegate's onCreateViewHolder
        // makes the holder of each row's kind.
        return mAdapterDelegate.getItemViewType(hasHead() ? position - 1 : position);
    }

    @Override
    public int getItemCount() {
        if (hasFooter() || hasHead()) {
            // Adds 2 when both views are set and 1 when only one is.
            return mAdapterDelegate.getItemCount() + (hasFooter() && hasHead() ? 2 : 1);
        }
        // At least one of head or footer must be set before the list asks for its size.
        throw new RuntimeException("没有设置HeadView或者FooterView");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position, so a head or footer changed after creation is
        // still recognised here.
        final int type = getItemViewType(position);
        // Head and footer bind only through the hooks; other holders came from the delegate, and
        // the raw cast lets a wrapper-typed holder reach a delegate typed on VH.
        if (type == TYPE_HEAD) {
            onBindHead();
        } else if (type == TYPE_FOOTER) {
            onBindFooter();
        } else {
            ((RecyclerView.Adapter) mAdapterDelegate).onBindViewHolder(holder, (hasHead() ? position - 1 : position));
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Head and footer are recognised by the identity of itemView, not by view type.
        if (holder.itemView == mHeadView) {
            onHeadViewRecycled();
        } else if (holder.itemView == mFooterView) {
            onFooterViewRecycled();
        } else {
            ((RecyclerView.Adapter) mAdapterDelegate).onViewRecycled(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.itemView == mHeadView) {
            onHeadViewDetachedFromWindow();

        } else if (holder.itemView == mFooterView) {
            onFooterViewDetachedFromWindow();

        } else {
            ((RecyclerView.Adapter) mAdapterDelegate).onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.itemView == mHeadView) {
            onHeadViewAttachedToWindow();

        } else if (holder.itemView == mFooterView) {
            onFooterViewAttachedToWindow();

        } else {
            ((RecyclerView.Adapter) mAdapterDelegate).onViewAttachedToWindow(holder);
        }
    }

    public View getHeadView() {
        return mHeadView;
    }

    public void setHeadView(View headView) {
        mHeadView = headView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }


    protected void onHeadViewRecycled() {

    }

    protected void onFooterViewRecycled() {

    }

    protected void onHeadViewDetachedFromWindow() {

    }

    protected void onFooterViewDetachedFromWindow() {

    }

    protected void onHeadViewAttachedToWindow() {

    }

    protected void onFooterViewAttachedToWindow() {

    }


    /**
     * The bind hooks receive no holder or position, so an override works through getHeadView and
     * getFooterView.
     */
    protected void onBindFooter() {

    }

    protected void onBindHead() {

    }

}
