package com.pelveto.lib.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that BannerLayout puts into its pager: every page change, whether the banner turns or
 * a swipe settles, takes the same set time.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * ViewPager's own longest settle time, in ms.
     */
    private int mScrollDuration = 600;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }
}
