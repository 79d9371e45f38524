/*
 * onMeasure measures each visible child with its margins, then splits the children into lines
 * through lines(), which wraps using the smallest gap; onLayout does the same split. The measured
 * width is that of the widest line with the smallest gaps. The height is the sum of the line
 * heights, with lineVerticalSpace between lines. onLayout splits again from its own bounds and
 * only then applies format, so the spacing chosen there never changes where a line wraps. GONE
 * children take no room.
 */
package com.pelveto.lib.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children (tags) out like words: a child that does not fit on the line, with
 * lineMinHorizontalSpace before it, starts a new line lineVerticalSpace below. format places each
 * line's children packed left, packed right, or spread over the whole width with gaps of at most
 * lineMaxHorizontalSpace.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Any other format value, 0 included, packs each line to the left with the smallest gap
     * between children.
     */
    private static final int FORMAT_RIGHT = 1;
    private static final int FORMAT_ALL = 2;

    private int mFormat;
    private int mMaxHorizontalSpace;
    private int mMinHorizontalSpace;
    private int mVerticalSpace;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        mFormat = a.getInt(R.styleable.FlowLayout_format, 0);
        mMaxHorizontalSpace = a.getDimensionPixelSize(R.styleable.FlowLayout_lineMaxHorizontalSpace, 0);
        mMinHorizontalSpace = a.getDimensionPixelSize(R.styleable.FlowLayout_lineMinHorizontalSpace, 0);
        mVerticalSpace = a.getDimensionPixelSize(R.styleable.FlowLayout_lineVerticalSpace, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // An UNSPECIFIED width sets no limit, so every child goes on one line; otherwise the room
        // is the given size less padding.
        int avail = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        for (List<View> line : lines(avail)) {
            // A line with children 40 and 60 wide and a smallest gap of 10 counts as 110 wide.
            width = Math.max(width, used(line) + mMinHorizontalSpace * (line.size() - 1));
            height += lineHeight(line) + mVerticalSpace;
        }
        // Drops the space after the last line; with no visible child the sum is 0, and the max
        // keeps the height from going negative.
        height = Math.max(0, height - mVerticalSpace);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int avail = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> line : lines(avail)) {
            int gap = mMinHorizontalSpace;
            int x = getPaddingLeft();
            if (mFormat == FORMAT_RIGHT) {
                // Right format moves the line's start by the room left over: with avail 300, three
                // children totalling 200 and a gap of 10, the line starts 80 pixels in.
                x += avail - used(line) - gap * (line.size() - 1);
            } else if (mFormat == FORMAT_ALL && line.size() > 1) {
                // Spread format shares all the room left over among the gaps: with avail 300, four
                // children totalling 240 get a gap of 20, cut to lineMaxHorizontalSpace when that
                // is set. A line of one child stays at the left.
                gap = (avail - used(line)) / (line.size() - 1);
                if (mMaxHorizontalSpace > 0) {
                    gap = Math.min(gap, mMaxHorizontalSpace);
                }
            }
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = x + lp.leftMargin;
                child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(),
                        top + lp.topMargin + child.getMeasuredHeight());
                x += width(child) + gap;
            }
            top += lineHeight(line) + mVerticalSpace;
        }
    }

    /** Splits the visible children into lines no wider than avail; a line holds at least one. */
    private List<List<View>> lines(int avail) {
        List<List<View>> lines = new ArrayList<>();
        List<View> line = null;
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A child that would pass avail, counting the smallest gap before it, opens a new
            // line. The first child of a line is always taken, even when it is wider than avail.
            // With avail 100, a gap of 10 and widths 50 and 45, 50 + 10 + 45 = 105, so the 45
            // starts line two.
            if (line == null || lineWidth + mMinHorizontalSpace + width(child) > avail) {
                line = new ArrayList<>();
                lines.add(line);
                lineWidth = width(child);
            } else {
                lineWidth += mMinHorizontalSpace + width(child);
            }
            line.add(child);
        }
        return lines;
    }

    /** Sum of the line's child widths, margins included, without gaps. */
    private static int used(List<View> line) {
        int used = 0;
        for (View child : line) {
            used += width(child);
        }
        return used;
    }

    private static int lineHeight(List<View> line) {
        int height = 0;
        for (View child : line) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        return height;
    }

    private static int width(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get MarginLayoutParams so that measureChildWithMargins and the casts in this
        // class can read their margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params go through generateLayoutParams(LayoutParams) when a child is added,
        // which keeps the margin casts valid.
        return p instanceof MarginLayoutParams;
    }
}
