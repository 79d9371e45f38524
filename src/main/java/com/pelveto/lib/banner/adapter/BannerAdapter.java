package com.pelveto.lib.banner.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelveto.lib.banner.holder.Holder;

import java.util.List;

/**
 * Pages of a banner, one per data item, each made by a new Holder. In loop mode the real pages are
 * repeated many times over, so the pager can keep going in either direction; a pager position is
 * mapped back to its real page with {@link #toRealPosition(int)}.
 *
 * @param <T> 数据类型
 */
public abstract class BannerAdapter<T> extends PagerAdapter {

    /**
     * How many times the real pages repeat in loop mode. The pager starts in the middle block.
     */
    private static final int LOOP_BLOCKS = 300;

    private final List<T> mData;
    private boolean mCanLoop;

    public BannerAdapter(List<T> data) {
        mData = data;
    }

    /**
     * Called once for every page made, since a holder keeps the view of its own page.
     */
    protected abstract Holder<T> onCreateHolder();

    public int getRealCount() {
        return mData.size();
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /**
     * The pager position of the first real page: in loop mode the start of the middle block, so
     * there is room to go back as well as forward.
     */
    public int getStartPosition() {
        return mCanLoop ? getRealCount() * (LOOP_BLOCKS / 2) : 0;
    }

    public int toRealPosition(int position) {
        // An empty banner has no real page; 0 keeps the indicator and callers in range.
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }

    @Override
    public int getCount() {
        return mCanLoop ? getRealCount() * LOOP_BLOCKS : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        Context context = container.getContext();
        Holder<T> holder = onCreateHolder();
        View view = holder.createView(context, container);
        holder.setupView(context, realPosition, mData.get(realPosition));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is made anew on notifyDataSetChanged, so changed data and a changed loop mode
     * show at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
