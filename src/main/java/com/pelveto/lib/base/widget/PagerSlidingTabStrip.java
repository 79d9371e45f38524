/*
 * Builds one tab per adapter page and keeps them in step with a ViewPager. setViewPager fills
 * mTabsContainer and registers a PageListener. From then on, the pager's scroll callbacks write
 * mScrollPosition and mScrollFraction, scroll the strip and ask for a redraw. onDraw reads those
 * two fields to place the indicator. Page selection only changes which tab is marked selected and
 * how opaque its text is. Tab order in the container matches page order, and selection, scrolling
 * and drawing all depend on that.
 */
package com.pelveto.lib.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs for a ViewPager, one per page, titled by the adapter's getPageTitle.
 * A tab click shows its page. An indicator under the tabs follows the pager while it scrolls, and
 * the row scrolls to keep the current tab in sight. Looks come from the psts* attributes.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child. Child i is the tab for page i, so select, scrollToTab and
     * onDraw can use a page number directly as a child index.
     */
    private final LinearLayout mTabsContainer;
    /**
     * One paint is shared by the underline, dividers and indicator, and onDraw sets its colour
     * before each of them.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /** The page left of the pager's scroll position, and how far (0 to 1) it is past that page. */
    private int mScrollPosition;
    private float mScrollFraction;

    private final int mDividerColor, mDividerPadding, mDividerWidth;
    private final int mIndicatorColor, mIndicatorHeight, mIndicatorPadding;
    private final int mScrollOffset;
    private final boolean mShouldExpand;
    private final int mTabBackground, mTabPadding;
    private final boolean mTextAllCaps;
    /**
     * Read as 0 to 255 and divided by 255 in select. The default of 150 gives an alpha of about
     * 0.59 on unselected tabs.
     */
    private final int mTextAlpha;
    private final ColorStateList mTextColor;
    private final int mTextSize;
    private final Typeface mTypeface;
    private final int mUnderlineColor, mUnderlineHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the container at least as wide as the strip, so weighted tabs (pstsShouldExpand)
        // fill the width and centre gravity has room to act.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // onDraw paints the indicator, underline and dividers.
        setWillNotDraw(false);

        // All looks are read once here into final fields, so they cannot change after
        // construction.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        mDividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, 0x1a000000);
        mDividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dp(12));
        mDividerWidth = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerWidth, 0);
        mIndicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xff00cfa5);
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, dp(2));
        mIndicatorPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorPadding, 0);
        // Only used for the container's gravity below, so it is kept local.
        boolean paddingMiddle = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsPaddingMiddle, false);
        mScrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, dp(52));
        mShouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, false);
        mTabBackground = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground,
                R.drawable.psts_background_tab);
        mTabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, dp(12));
        mTextAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTabTextAllCaps, false);
        mTextAlpha = a.getInt(R.styleable.PagerSlidingTabStrip_pstsTabTextAlpha, 150);
        ColorStateList textColor = a.getColorStateList(R.styleable.PagerSlidingTabStrip_pstsTabTextColor);
        mTextColor = textColor != null ? textColor : ColorStateList.valueOf(0xff333333);
        String fontFamily = a.getString(R.styleable.PagerSlidingTabStrip_pstsTabTextFontFamily);
        // The 14sp default is turned into pixels here, which is why addTab later sets the size
        // with COMPLEX_UNIT_PX rather than scaling it again.
        mTextSize = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTypeface = Typeface.create(fontFamily,
                a.getInt(R.styleable.PagerSlidingTabStrip_pstsTabTextStyle, Typeface.NORMAL));
        mUnderlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1a000000);
        mUnderlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, dp(1));
        a.recycle();

        mTabsContainer = new LinearLayout(context);
        // Tabs narrower than the strip sit in its middle instead of at its left.
        mTabsContainer.setGravity(paddingMiddle ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int dp) {
        // The result is truncated by the int cast. For example, dp(12) at a density of 1.5 gives
        // 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Makes a tab for each page of the pager's adapter, which must be set before.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new PageListener());
        // Clears any earlier tabs so that a repeated call rebuilds the row instead of appending to
        // it.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Seeds the indicator position, so the first draw puts it under the current page before
        // any scroll callback has arrived.
        mScrollPosition = pager.getCurrentItem();
        select(mScrollPosition);
    }

    private void addTab(final int position, CharSequence title) {
        // Inflated without attaching, because addTab adds the tab itself with its own layout
        // params.
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.psts_tab, mTabsContainer, false);
        TextView text = tab.findViewById(R.id.psts_tab_title);
        text.setText(title);
        text.setTextColor(mTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        text.setTypeface(mTypeface);
        text.setAllCaps(mTextAllCaps);
        tab.setBackgroundResource(mTabBackground);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        // The click only asks the pager to change page. The pager's callbacks then move the
        // indicator and update the selection.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(position);
            }
        });
        // With expand on, each tab gets width 0 and weight 1, so all tabs share the width equally.
        // Otherwise each tab wraps its text and the row can scroll.
        mTabsContainer.addView(tab, mShouldExpand
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The selected tab shows its text fully opaque, the others at pstsTabTextAlpha.
     */
    private void select(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            // The selected state lets a state-list background or text colour mark this tab.
            tab.setSelected(i == position);
            tab.findViewById(R.id.psts_tab_title).setAlpha(i == position ? 1f : mTextAlpha / 255f);
        }
    }

    /**
     * Scrolls so that the tab the pager is on stays pstsScrollOffset from the left edge (the first
     * tab stays at the edge).
     */
    private void scrollToTab(int position, float fraction) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Scrolls in step with the pager. For example, a tab with left 300 and width 200 at
        // fraction 0.5 gives x = 400, and with the default offset of 52 px it scrolls to 348.
        int x = tab.getLeft() + (int) (fraction * tab.getWidth());
        // Without this check, page 0 at rest would be scrolled by the offset as well instead of
        // sitting at the left edge.
        if (position > 0 || fraction > 0) {
            x -= mScrollOffset;
        }
        scrollTo(x, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, either before setViewPager or with an empty adapter, nothing is drawn and
        // getChildAt below would have no tab to return.
        int count = mTabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        // Tab coordinates are relative to the container. Adding its left places the shapes in
        // scroll content space, so they move with the tabs.
        int offset = mTabsContainer.getLeft();

        mPaint.setColor(mUnderlineColor);
        canvas.drawRect(offset, height - mUnderlineHeight, offset + mTabsContainer.getWidth(), height, mPaint);

        if (mDividerWidth > 0) {
            mPaint.setColor(mDividerColor);
            // Draws count - 1 dividers, each at the right edge of a tab except the last, inset
            // vertically by mDividerPadding.
            for (int i = 0; i < count - 1; i++) {
                int right = offset + mTabsContainer.getChildAt(i).getRight();
                canvas.drawRect(right, mDividerPadding, right + mDividerWidth, height - mDividerPadding, mPaint);
            }
        }

        // Between two pages the indicator is between their tabs, in proportion.
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The last page has no next tab, so there is nothing to move towards. For example, with a
        // tab at 0..100, the next at 100..250 and a fraction of 0.4, the indicator spans 40..160.
        if (mScrollFraction > 0 && mScrollPosition + 1 < count) {
            View next = mTabsContainer.getChildAt(mScrollPosition + 1);
            left += (next.getLeft() - left) * mScrollFraction;
            right += (next.getRight() - right) * mScrollFraction;
        }
        mPaint.setColor(mIndicatorColor);
        // mIndicatorPadding shrinks the bar by that amount on both sides.
        canvas.drawRect(offset + left + mIndicatorPadding, height - mIndicatorHeight,
                offset + right - mIndicatorPadding, height, mPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left of the viewport and positionOffset is how far the
            // scroll is towards the next page. Both are stored for onDraw.
            mScrollPosition = position;
            mScrollFraction = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Selection only changes the selected state and text alpha. The indicator is driven by
            // the scroll callbacks.
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, this snaps to the current item with fraction 0, so the
            // indicator and the strip come to rest exactly on the current page's tab.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                mScrollPosition = mPager.getCurrentItem();
                mScrollFraction = 0;
                scrollToTab(mScrollPosition, 0);
                invalidate();
            }
        }
    }
}
