package com.pelveto.lib.banner.listener;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Lights the indicator point of the selected page and hands every page event on to the listener
 * set by the banner's user. Positions are real ones.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final ArrayList<ImageView> mPointViews;
    /**
     * [0] is the image of a normal point, [1] that of the selected one.
     */
    private final int[] mIndicatorIds;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public PageChangeListener(ArrayList<ImageView> pointViews, int[] indicatorIds) {
        mPointViews = pointViews;
        mIndicatorIds = indicatorIds;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(mIndicatorIds[i == position ? 1 : 0]);
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
