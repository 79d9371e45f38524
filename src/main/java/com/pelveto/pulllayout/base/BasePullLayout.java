package com.pelveto.pulllayout.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.pelveto.pulllayout.R;

/**
 * Pull-to-refresh and pull-to-load container around one content view, a list. Pulled down where
 * the content is at its top, the header comes out; let go past its height, it stays while the
 * listener's onRefresh runs. Pulled up at the content's bottom, the footer does the same for
 * onLoad. The caller ends either with {@link #succeed()} or {@link #finishPull(CharSequence, boolean)},
 * which shows the result for a moment and puts the header or footer away. Subclasses show each
 * state on them.
 */
public abstract class BasePullLayout extends ViewGroup {

    public interface OnPullCallBackListener {
        void onRefresh();

        void onLoad();
    }

    /** Nothing pulled out. */
    protected static final int STATE_IDLE = 0;
    /** Pulled out less than the header's (footer's) height: letting go puts it back. */
    protected static final int STATE_PULL = 1;
    /** Pulled out past that height: letting go starts a refresh (load). */
    protected static final int STATE_RELEASE = 2;
    /** Refreshing (loading) until the caller finishes it. */
    protected static final int STATE_WORKING = 3;
    /** Showing the result before going back. */
    protected static final int STATE_FINISHED = 4;

    /** How long a result stays on view, in ms. */
    private static final int RESULT_DURATION = 800;
    private static final int SETTLE_DURATION = 250;

    private final View mHeader;
    private final View mFooter;
    private final int mTouchSlop;
    private boolean mPullDownEnable;
    private boolean mPullUpEnable;
    private OnPullCallBackListener mListener;
    private int mState = STATE_IDLE;
    /** Whether the header (rather than the footer) is the one out. */
    private boolean mDown;
    private float mStartY;
    private ValueAnimator mSettle;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setState(STATE_IDLE);
            settleTo(0);
        }
    };

    protected BasePullLayout(Context context, AttributeSet attrs, int headerLayout, int footerLayout) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullLayout_enable);
        mPullDownEnable = a.getBoolean(R.styleable.PullLayout_enable_pullDownEnable, true);
        mPullUpEnable = a.getBoolean(R.styleable.PullLayout_enable_pullUpEnable, true);
        a.recycle();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Children 0 and 1; the content, from the layout file, comes after them.
        mHeader = LayoutInflater.from(context).inflate(headerLayout, this, false);
        mFooter = LayoutInflater.from(context).inflate(footerLayout, this, false);
        addView(mHeader);
        addView(mFooter);
    }

    /**
     * Shows a state on the header (down) or the footer. For STATE_FINISHED, text is what the
     * caller gave (may be empty) and success tells how it went.
     */
    protected abstract void onStateChanged(View indicator, boolean down, int state, CharSequence text,
            boolean success);

    public void setOnPullListener(OnPullCallBackListener listener) {
        mListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    /**
     * Refreshes as if pulled down: shows the header and calls onRefresh. Posted, so it may be called
     * before the layout is laid out. It cuts a shown result short, and does nothing while another
     * pull is under way.
     */
    public void postRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_IDLE || mState == STATE_FINISHED) {
                    removeCallbacks(mHide);
                    startWork(true);
                }
            }
        });
    }

    /**
     * Ends the refresh (load) as a success, with the default text.
     */
    public void succeed() {
        finishPull(null, true);
    }

    /**
     * Ends the refresh (load) under way, showing text (or, when empty, the default text) for a
     * moment. Without one under way, or once it has ended, it does nothing, so the first result
     * stays on view.
     */
    public void finishPull(CharSequence text, boolean success) {
        if (mState != STATE_WORKING) {
            return;
        }
        mState = STATE_FINISHED;
        onStateChanged(indicator(), mDown, STATE_FINISHED, text, success);
        postDelayed(mHide, RESULT_DURATION);
    }

    private View content() {
        return getChildAt(2);
    }

    private View indicator() {
        return mDown ? mHeader : mFooter;
    }

    private void setState(int state) {
        mState = state;
        onStateChanged(indicator(), mDown, state, null, true);
    }

    private void startWork(boolean down) {
        mDown = down;
        setState(STATE_WORKING);
        settleTo(down ? -mHeader.getHeight() : mFooter.getHeight());
        if (mListener != null) {
            if (down) {
                mListener.onRefresh();
            } else {
                mListener.onLoad();
            }
        }
    }

    private void settleTo(int scrollY) {
        if (mSettle != null) {
            mSettle.cancel();
        }
        mSettle = ValueAnimator.ofInt(getScrollY(), scrollY).setDuration(SETTLE_DURATION);
        mSettle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mSettle.start();
    }

    /**
     * Whether this touch becomes a pull: a move past the touch slop toward an enabled side where the
     * content can scroll no further, while nothing else is under way.
     */
    private boolean startsPull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mState != STATE_IDLE) {
            return false;
        }
        float dy = ev.getY() - mStartY;
        if (dy > mTouchSlop && mPullDownEnable && !content().canScrollVertically(-1)) {
            mDown = true;
        } else if (dy < -mTouchSlop && mPullUpEnable && !content().canScrollVertically(1)) {
            mDown = false;
        } else {
            return false;
        }
        if (mSettle != null) {
            mSettle.cancel();
        }
        mStartY = ev.getY();
        setState(STATE_PULL);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startsPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != STATE_PULL && mState != STATE_RELEASE) {
            // A touch the content left alone: it is kept, as it may still become a pull.
            return startsPull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's way, and not past the start toward the other side.
                float offset = (mStartY - ev.getY()) / 2;
                int scrollY = (int) (mDown ? Math.min(offset, 0) : Math.max(offset, 0));
                scrollTo(0, scrollY);
                int state = Math.abs(scrollY) >= indicator().getHeight() ? STATE_RELEASE : STATE_PULL;
                if (state != mState) {
                    setState(state);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_RELEASE) {
                    startWork(mDown);
                } else {
                    mHide.run();
                }
                break;
        }
        return true;
    }

    /**
     * Takes the size offered; the content fills it, header and footer keep their own heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * The header lies just above the content and the footer just below, out of sight until the
     * layout scrolls.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        content().layout(0, 0, width, height);
        mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
    }
}
