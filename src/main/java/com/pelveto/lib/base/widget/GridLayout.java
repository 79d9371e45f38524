/*
 * onMeasure works out the cell size from the width and keeps it in mCellWidth and mCellHeight for
 * onLayout to read, so placing the children needs a measure pass first. Each child is measured to
 * exactly one cell and placed by its index, so a GONE child still keeps its cell.
 */
package com.pelveto.lib.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of equal cells filled row by row in child order: columnCount cells share the width, each
 * itemHeight high (square when unset). Cells stand horizontalSpace and verticalSpace apart, so the
 * grid's own background shows between them as table lines.
 */
public class GridLayout extends ViewGroup {
    private int mColumnCount;
    private int mItemHeight;
    private int mHorizontalSpace;
    private int mVerticalSpace;

    private int mCellWidth;
    private int mCellHeight;

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridLayout);
        mColumnCount = a.getInt(R.styleable.GridLayout_android_columnCount, 1);
        mHorizontalSpace = a.getDimensionPixelSize(R.styleable.GridLayout_horizontalSpace, 0);
        mItemHeight = a.getDimensionPixelSize(R.styleable.GridLayout_itemHeight, 0);
        mVerticalSpace = a.getDimensionPixelSize(R.styleable.GridLayout_verticalSpace, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The columns share, by integer division, the width left after padding and the spaces
        // between columns. A width of 320 with 10 padding on each side, 4 columns and a space of 2
        // gives (320 - 20 - 6) / 4 = 73, which leaves 2 pixels empty at the right.
        mCellWidth = (width - getPaddingLeft() - getPaddingRight() - mHorizontalSpace * (mColumnCount - 1))
                / mColumnCount;
        mCellHeight = mItemHeight > 0 ? mItemHeight : mCellWidth;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY));
        }
        // Rounds up: 7 children in 3 columns take 3 rows. With cells 73 high and a space of 2,
        // that is 3 × (73 + 2) - 2 = 223 high, since spaces fall only between rows.
        int rows = (getChildCount() + mColumnCount - 1) / mColumnCount;
        int height = rows * (mCellHeight + mVerticalSpace) - (rows > 0 ? mVerticalSpace : 0);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child 5 of a 3-column grid goes to column 2, row 1.
            int left = getPaddingLeft() + i % mColumnCount * (mCellWidth + mHorizontalSpace);
            int top = getPaddingTop() + i / mColumnCount * (mCellHeight + mVerticalSpace);
            View child = getChildAt(i);
            child.layout(left, top, left + mCellWidth, top + mCellHeight);
        }
    }
}
