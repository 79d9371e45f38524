// Stand-in for BGASwipeItemLayout (cn.bingoogolapple.swipeitemlayout), which no registry serves:
// only the members the app calls, written from its callers.
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Swipe-to-reveal row. Its first child is the bottom view (the actions, e.g. a delete button),
 * laid at the right edge; its second child is the top view (the row's content), which a swipe to
 * the left slides over by the bottom view's width and a swipe back (or closeWithAnim) closes.
 */
public class BGASwipeItemLayout extends FrameLayout {

    /** Told when the row starts to open, is open, and is closed. */
    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private final ViewDragHelper mDragHelper;
    private BGASwipeItemLayoutDelegate mDelegate;
    private boolean mOpened;
    /** Whether the top view was dragged in the current gesture. */
    private boolean mSwiped;

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == topView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return bottomView().getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(closedLeft() - bottomView().getWidth(), Math.min(left, closedLeft()));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                mSwiped = true;
                // The list must not take the swipe over as a scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Opens on a fling to the left, or when let go past half of the bottom view.
                boolean open = xvel < 0 || (xvel == 0
                        && closedLeft() - releasedChild.getLeft() > bottomView().getWidth() / 2);
                int left = open ? closedLeft() - bottomView().getWidth() : closedLeft();
                mDragHelper.settleCapturedViewAt(left, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(BGASwipeItemLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING && !mOpened && mDelegate != null) {
                    mDelegate.onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout.this);
                } else if (state == ViewDragHelper.STATE_IDLE) {
                    boolean opened = topView().getLeft() < closedLeft();
                    if (opened != mOpened) {
                        mOpened = opened;
                        if (mDelegate == null) {
                            return;
                        }
                        if (opened) {
                            mDelegate.onBGASwipeItemLayoutOpened(BGASwipeItemLayout.this);
                        } else {
                            mDelegate.onBGASwipeItemLayoutClosed(BGASwipeItemLayout.this);
                        }
                    }
                }
            }
        });
    }

    private View bottomView() {
        return getChildAt(0);
    }

    private View topView() {
        return getChildAt(1);
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean isOpened() {
        return mOpened;
    }

    /** Slides the top view back over the bottom view. */
    public void closeWithAnim() {
        if (mDragHelper.smoothSlideViewTo(topView(), closedLeft(), topView().getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View bottomView = bottomView();
        int end = right - left - getPaddingRight();
        bottomView.layout(end - bottomView.getMeasuredWidth(), getPaddingTop(),
                end, getPaddingTop() + bottomView.getMeasuredHeight());
        // A new layout keeps the row as open or closed as it was.
        View topView = topView();
        int topLeft = mOpened ? closedLeft() - bottomView.getMeasuredWidth() : closedLeft();
        topView.layout(topLeft, getPaddingTop(),
                topLeft + topView.getMeasuredWidth(), getPaddingTop() + topView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mSwiped = false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down went through onInterceptTouchEvent, which takes the top view only once the
        // finger moves past the touch slop: given to processTouchEvent it would take it at once.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            mDragHelper.processTouchEvent(event);
        }
        if (mSwiped) {
            // A swipe is no click.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            // A tap reaches the row's own click listener.
            super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
