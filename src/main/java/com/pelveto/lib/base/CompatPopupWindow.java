/*
 * Full-screen, focusable popup that wraps its content in a FrameLayout created on first use.
 * Layouts inflate into that wrapper, and a touch-up outside the wrapper's only child dismisses the
 * popup. On API 24 and later, showAsDropDown places the popup under the anchor using the anchor's
 * window coordinates instead of calling the platform drop-down.
 */
package com.pelveto.lib.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class CompatPopupWindow extends PopupWindow implements View.OnTouchListener {

    protected ViewGroup mContentView;
    protected Context context;

    public CompatPopupWindow(Context context) {
        this(context, (AttributeSet) null);
    }

    public CompatPopupWindow(Context context, @StyleRes int defStyleRes) {
        this(context, null, 0, defStyleRes);
    }

    public CompatPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CompatPopupWindow(Context context, AttributeSet attrs, @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Matching the parent in both directions lets the wrapper cover the screen and receive
        // touches outside the child.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Old views are removed first, so each call replaces the content instead of adding to it.
     */
    public void setContentView(@LayoutRes int layoutResId) {
        setContentView();
        mContentView.removeAllViews();
        LayoutInflater.from(context).inflate(layoutResId, mContentView);
    }

    private void setContentView(){
        // The wrapper is created only while no content view is set, so later calls reuse the same
        // FrameLayout.
        if (getContentView() == null) {
            mContentView = new FrameLayout(context);
            mContentView.setOnTouchListener(this);
            super.setContentView(mContentView);
        }
    }

    public void setBackgroundColor(@ColorInt int colorInt) {
        setContentView();
        mContentView.setBackgroundColor(colorInt);
    }

    //方便使用
    public <T>T findViewById(@IdRes int resId) {
        // The unchecked cast returns whatever type the caller expects and fails with
        // ClassCastException when the types don't match.
        return (T) mContentView.findViewById(resId);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int childCount = mContentView.getChildCount();
        boolean outside = false;
        // Outside detection works only with exactly one child; with none or several, no touch
        // counts as outside.
        if (childCount == 1) {
            View child = mContentView.getChildAt(0);
            if (isOutsideTouchable() && !this.isPointInView(child,
                    event.getX(),
                    event.getY())) {
                outside = true;
            }
        }
        // Only a touch-up dismisses the popup, but every outside event returns true, so the down
        // and move events are consumed as well.
        if (outside && event.getAction() == MotionEvent.ACTION_UP) dismiss();
        return outside;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] coordinate = new int[2];
            anchor.getLocationInWindow(coordinate);
            int xoff = 0;
            // For an anchor whose top is at window y 200 and whose height is 48, the popup appears
            // at x 0 and y 248.
            int yoff = coordinate[1] + anchor.getHeight();
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            super.showAsDropDown(anchor);
        }
    }

    /**
     * The touch coordinates are relative to the wrapper and are compared with the child's bounds
     * in the wrapper; the right and bottom edges are excluded.
     */
    private static boolean isPointInView(View child, float x, float y) {
        int left = child.getLeft();
        int right = child.getRight();
        int top = child.getTop();
        int bottom = child.getBottom();

        // Inside means within the child's bounds in the wrapper. A 300x200 child at (50,100)
        // counts (349,299) as inside and (10,150) as outside.
        if (x >= left && x < right && y >= top && y < bottom) return true;
        return false;
    }

}
