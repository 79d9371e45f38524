package com.pelveto.lib.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelveto.lib.banner.adapter.BannerAdapter;
import com.pelveto.lib.banner.listener.OnItemClickListener;

/**
 * ViewPager of a banner. It works on pager positions of a {@link BannerAdapter}, which in loop mode
 * repeats the real pages, but reports real positions: to the page change listener and to the item
 * click listener. Swiping can be turned off, and a tap (not a swipe) is an item click.
 */
public class LoopViewPager extends ViewPager {

    private OnPageChangeListener mOnPageChangeListener;
    private OnItemClickListener mOnItemClickListener;
    private boolean mCanScroll = true;
    private boolean mCanLoop = true;
    private final GestureDetector mTapDetector;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sees the pager positions first, and hands them on as real ones to the listener set below.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    recentre();
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getRealItem());
                }
                return true;
            }
        });
    }

    public void setAdapter(BannerAdapter adapter, boolean canLoop) {
        mCanLoop = canLoop;
        adapter.setCanLoop(canLoop);
        super.setAdapter(adapter);
        setCurrentItem(adapter.getStartPosition(), false);
    }

    @Override
    public BannerAdapter getAdapter() {
        return (BannerAdapter) super.getAdapter();
    }

    /**
     * The listener is called with real positions.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getRealItem() {
        return toRealPosition(getCurrentItem());
    }

    private int toRealPosition(int position) {
        // Before an adapter is set the pager is empty, and position 0 is all there is.
        return getAdapter() == null ? position : getAdapter().toRealPosition(position);
    }

    public boolean isCanScroll() {
        return mCanScroll;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public boolean isCanLoop() {
        return mCanLoop;
    }

    /**
     * Sets the adapter again, so its page count follows the new mode; the banner goes back to its
     * first page.
     */
    public void setCanLoop(boolean canLoop) {
        if (getAdapter() == null) {
            mCanLoop = canLoop;
        } else {
            setAdapter(getAdapter(), canLoop);
        }
    }

    /**
     * In loop mode, a pager resting in the first or last block of repeated pages moves, unseen, to
     * the same real page in the middle block, so turning never comes to an end.
     */
    private void recentre() {
        BannerAdapter adapter = getAdapter();
        if (!mCanLoop || adapter == null) {
            return;
        }
        int position = getCurrentItem();
        if (position < adapter.getRealCount() || position >= adapter.getCount() - adapter.getRealCount()) {
            setCurrentItem(adapter.getStartPosition() + adapter.toRealPosition(position), false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    /**
     * Without scrolling the touch is still taken, so that its end can be seen as a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mCanScroll || super.onTouchEvent(ev);
    }
}
