package com.pelveto.lib.base.widget.drawerLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that slides up from the bottom over the rest of the layout, e.g. a list of chosen items.
 * The last child is the panel; it starts closed (gone). While it is open the other children are
 * dimmed and a touch on them closes the panel.
 */
public class DrawerLayout extends FrameLayout {

    private static final int ANIM_DURATION = 250;
    private static final int SCRIM_COLOR = 0x66000000;

    private View mDrawer;
    private boolean mOpen;
    /** Slides the panel in from below; posted, since a panel that was gone has no height yet. */
    private final Runnable mSlideIn = new Runnable() {
        @Override
        public void run() {
            mDrawer.setTranslationY(mDrawer.getHeight());
            mDrawer.animate().translationY(0).setDuration(ANIM_DURATION).setListener(null);
        }
    };

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDrawer = getChildAt(getChildCount() - 1);
        ((LayoutParams) mDrawer.getLayoutParams()).gravity = Gravity.BOTTOM;
        mDrawer.setVisibility(GONE);
    }

    public boolean isDrawerOpen() {
        return mOpen;
    }

    public void openDrawer(boolean animate) {
        mOpen = true;
        mDrawer.animate().cancel();
        mDrawer.setVisibility(VISIBLE);
        invalidate();
        if (!animate) {
            mDrawer.setTranslationY(0);
            return;
        }
        post(mSlideIn);
    }

    public void closeDrawer() {
        mOpen = false;
        invalidate();
        removeCallbacks(mSlideIn);
        mDrawer.animate().cancel();
        mDrawer.animate().translationY(mDrawer.getHeight()).setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Left visible if the panel was opened again meanwhile.
                        if (!mOpen) {
                            mDrawer.setVisibility(GONE);
                        }
                    }
                });
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == mDrawer && mOpen) {
            canvas.drawColor(SCRIM_COLOR);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside the open panel go to this layout, not to the dimmed children.
        return (mOpen && !isOnDrawer(ev)) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOpen && !isOnDrawer(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeDrawer();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnDrawer(MotionEvent event) {
        return event.getY() >= mDrawer.getTop() + mDrawer.getTranslationY();
    }
}
