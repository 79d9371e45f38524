/*
 * Keeps swipe-to-reveal rows in a quick-adapter list so that opening one row closes any row
 * already open. Each bind wires the row's swipe layout to a shared list of open rows, and then
 * hands the row to the subclass's adapt. That list holds at most one entry, because every open
 * event clears it before adding the new row.
 */
package com.valvavan.dxresident.old.bloodpress.adapter;

import android.view.View;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeAdapter<T> extends BaseQuickAdapter<T> {
    /**
     * Rows currently open. It is cleared whenever a row starts to open or finishes opening.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    public BaseSwipeAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected final void convert(final BaseViewHolder holder, T item) {
        // The layout's root view must be a BGASwipeItemLayout, or this cast throws.
        final BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) holder.itemView;
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closes the others first, so the row that just opened becomes the only one
                // tracked.
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Runs as a swipe begins, so the rows open earlier close while this one is still
                // sliding.
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an open row only closes it. A tap on a closed row does nothing here.
                if (swipeItemLayout.isOpened()) {
                    swipeItemLayout.closeWithAnim();
                }
            }
        });
        adapt(holder, item);

    }

    /**
     * Animates every tracked row shut and forgets them all at once, rather than waiting for each
     * close event.
     */
    private void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    protected abstract void adapt(BaseViewHolder holder, T item);

}
