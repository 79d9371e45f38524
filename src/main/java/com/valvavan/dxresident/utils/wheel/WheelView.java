package com.valvavan.dxresident.utils.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items: five show, the one between the two lines in the middle
 * is the current item. Dragging or flinging turns it, and on release it settles on the nearest
 * item; the scroll listeners hear when a turn starts, each change of item and when it has settled.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 300;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    /** How far the items are moved down from where the current item sits in the middle. */
    private int mScrollOffset;
    private boolean mScrolling;
    private int mLastScrollerY;

    /** The visible items and one more at each end, drawn by this view; never attached. */
    private final LinearLayout mItemsLayout;
    /** The index of mItemsLayout's first row. */
    private int mFirstItem = Integer.MIN_VALUE;

    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                scrollItems((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastScrollerY = 0;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(mAnimation);
                return true;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
        mLinePaint.setColor(0xFFCCCCCC);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        mFirstItem = Integer.MIN_VALUE;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mFirstItem = Integer.MIN_VALUE;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int getItemHeight() {
        return mItemsLayout.getChildCount() > 0 ? mItemsLayout.getChildAt(0).getMeasuredHeight() : 0;
    }

    /** Fills mItemsLayout with the rows around the current item when they have changed. */
    private void buildItems(int width) {
        int first = mCurrentItem - VISIBLE_ITEMS / 2 - 1;
        if (first == mFirstItem || mAdapter == null) {
            return;
        }
        mFirstItem = first;
        mItemsLayout.removeAllViews();
        int count = mAdapter.getItemsCount();
        for (int i = first; i < first + VISIBLE_ITEMS + 2; i++) {
            int index = mCyclic && count > 0 ? (i % count + count) % count : i;
            mItemsLayout.addView(index >= 0 && index < count
                    ? mAdapter.getItem(index, null, mItemsLayout)
                    : mAdapter.getEmptyItem(null, mItemsLayout));
        }
        mItemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mItemsLayout.layout(0, 0, width, mItemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mFirstItem = Integer.MIN_VALUE;
        buildItems(width);
        setMeasuredDimension(width, resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildItems(getWidth());
        int itemHeight = getItemHeight();
        int center = getHeight() / 2;
        canvas.save();
        // The current row, the second after the extra one, is centred, then moved by the offset.
        canvas.translate(0, center + mScrollOffset - (VISIBLE_ITEMS / 2 + 1) * itemHeight - itemHeight / 2);
        mItemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null || !isEnabled()) {
            return false;
        }
        if (!mGestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
                && mScroller.isFinished()) {
            settle();
        }
        return true;
    }

    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the items by dy pixels (down when positive), passing whole rows to the current item. */
    private void scrollItems(int dy) {
        int itemHeight = getItemHeight();
        int count = mAdapter.getItemsCount();
        if (itemHeight == 0 || count == 0) {
            return;
        }
        mScrollOffset += dy;
        int steps = mScrollOffset / itemHeight;
        int item = mCurrentItem - steps;
        if (mCyclic) {
            item = (item % count + count) % count;
        } else if (item < 0 || item >= count) {
            // A wheel that does not wrap round stops at its first or last item.
            item = Math.max(0, Math.min(count - 1, item));
            steps = mCurrentItem - item;
            mScrollOffset = steps * itemHeight;
        }
        mScrollOffset -= steps * itemHeight;
        if (item != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = item;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrolling(this, old);
            }
        }
        invalidate();
    }

    /** Turns on to the item nearest the middle, or ends the turn when one is there. */
    private void settle() {
        int itemHeight = getItemHeight();
        int distance = -mScrollOffset;
        if (Math.abs(mScrollOffset) > itemHeight / 2) {
            distance = mScrollOffset > 0 ? itemHeight - mScrollOffset : -itemHeight - mScrollOffset;
        }
        if (distance == 0) {
            if (mScrolling) {
                mScrolling = false;
                for (OnWheelScrollListener listener : mScrollingListeners) {
                    listener.onScrollingFinished(this);
                }
            }
            return;
        }
        mLastScrollerY = 0;
        mScroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
        postOnAnimation(mAnimation);
    }

    private final Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            scrollItems(mScroller.getCurrY() - mLastScrollerY);
            mLastScrollerY = mScroller.getCurrY();
            if (more && !mScroller.isFinished()) {
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };
}
