package com.pelveto.lib.base.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelveto.lib.base.widget.R;

/**
 * Places each child at coordinates given in its LayoutParams, measured from this layout's
 * top-left corner, e.g. labels over points of a picture. Children keep their own size.
 */
public class CoordinateLayout extends ViewGroup {

    public CoordinateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left = lp.right != LayoutParams.UNSET ? lp.right - width : lp.left;
            int top = lp.centerY ? lp.top - height / 2 : lp.top;
            child.layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * A child's left edge (or its right edge, when XML gives coordinateR without coordinateL) and
     * its top edge, or its vertical centre after setLeftAndCenterY. Size is wrap_content unless
     * XML says otherwise.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        static final int UNSET = Integer.MIN_VALUE;

        int left;
        int right = UNSET;
        int top;
        boolean centerY;

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public LayoutParams(int x, int y) {
            this();
            left = x;
            top = y;
        }

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoordinateLayout_Layout);
            left = a.getDimensionPixelOffset(R.styleable.CoordinateLayout_Layout_coordinateL, 0);
            if (!a.hasValue(R.styleable.CoordinateLayout_Layout_coordinateL)) {
                right = a.getDimensionPixelOffset(R.styleable.CoordinateLayout_Layout_coordinateR, UNSET);
            }
            top = a.getDimensionPixelOffset(R.styleable.CoordinateLayout_Layout_coordinateT, 0);
            a.recycle();
        }

        /**
         * Left edge at point[0], vertical centre at point[1].
         */
        public void setLeftAndCenterY(float[] point) {
            left = (int) point[0];
            top = (int) point[1];
            centerY = true;
        }
    }
}
