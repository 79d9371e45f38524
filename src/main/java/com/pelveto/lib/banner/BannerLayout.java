/*
 * Hosts an auto-advancing carousel built on a LoopViewPager plus a row of indicator dots. init
 * inflates the pager and dot container, replaces the pager's scroller through reflection, and
 * creates the one TurnTask that every later turn and stop call reuses. setAdapter and
 * setPageIndicator rebuild one dot per real item and install a PageChangeListener that keeps the
 * dots in step with the pager, forwarding to any outer listener. turn posts the TurnTask, which
 * moves one page forward and reposts itself while turning is true. Touch-down pauses turning and
 * touch-up resumes it once turn has been called.
 */
package com.pelveto.lib.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelveto.lib.banner.adapter.BannerAdapter;
import com.pelveto.lib.banner.listener.OnItemClickListener;
import com.pelveto.lib.banner.listener.PageChangeListener;
import com.pelveto.lib.banner.view.LoopViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class BannerLayout extends LinearLayout {

    /**
     * Horizontal placement of the dot row; setIndicatorAlign switches on exactly one of the three
     * matching RelativeLayout rules.
     */
    public static enum IndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private ViewGroup pointsContainer;// 轮播切换点的容器
    private ArrayList<ImageView> mPointViews = new ArrayList<>();// 轮播图片的点视图数组
    private LoopViewPager pager;
    private ViewPagerScroller scroller;// ViewPager的滚动时间设置类
    private TurnTask adSwitchTask;// 控制轮播的任务
    private long autoTurningTime;// 轮播间隔时间
    /**
     * TurnTask.run checks this flag before it advances or reposts, so clearing it ends the loop
     * even when a post is still queued.
     */
    private boolean turning;// 是否正在轮播
    /**
     * Set by the first call to turn and never cleared in this class, so after stop a later
     * touch-up still calls turn and restarts turning.
     */
    private boolean canTurn = false;
    private boolean manualPageable = true;
    /**
     * Kept so that setAdapter passes the current loop mode to the pager, even when setCanLoop was
     * called before the adapter was set.
     */
    private boolean canLoop = true;
    private PageChangeListener pageChangeListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Index 0 holds the drawable for an unselected dot and index 1 the drawable for the selected
     * dot; the array is kept so that setAdapter and notifyDataSetChanged can rebuild the dots
     * later.
     */
    private int[] page_indicatorId;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BannerLayout(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BannerLayout(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with attach set to true adds the layout under this view, so the lookups search its
     * children; the scroller must be swapped before any paging happens.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_viewpager, this, true);
        pager = view.findViewById(R.id.pager);
        pointsContainer = view.findViewById(R.id.point_container);
        initViewPagerScroll();
        // One TurnTask instance is shared, because removeCallbacks in stop only removes posts of
        // that same object.
        adSwitchTask = new TurnTask(this);
    }

    /**
     * Dots are built here only if setPageIndicator was called earlier; otherwise they are built
     * when it is called.
     */
    public BannerLayout setAdapter(BannerAdapter adapter) {
        pager.setAdapter(adapter, canLoop);
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        return this;
    }

    /**
     * Rerunning setPageIndicator rebuilds the dots only when the real item count no longer matches
     * the current dot count.
     */
    public void notifyDataSetChanged() {
        pager.getAdapter().notifyDataSetChanged();
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
    }

    public BannerLayout showPoints(boolean isShow) {
        pointsContainer.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public BannerLayout setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        if (pager.getAdapter() == null) {
            //如果没有设置Adapter,尝试清空indicator
            pointsContainer.removeAllViews();
            mPointViews.clear();
            return this;
        }
        // With matching counts, for example 4 dots and 4 items, nothing is rebuilt and the
        // existing listener stays attached.
        if (pointsContainer.getChildCount() == pager.getAdapter().getRealCount()) {
            //已经设置
            return this;
        }
        pointsContainer.removeAllViews();
        mPointViews.clear();
        ImageView pointView;
        int count = pager.getAdapter().getRealCount();
        if (pager.getAdapter() == null && count <= 0) {
            return this;
        }
        for (int i = 0; i < count; i++) {
            pointView = new ImageView(getContext());
            pointView.setPadding(5, 0, 5, 0);
            if (mPointViews.isEmpty()) {
                // 默认选中第一张图片
                pointView.setImageResource(page_indicatorId[1]);
            } else {
                pointView.setImageResource(page_indicatorId[0]);
            }
            mPointViews.add(pointView);
            pointsContainer.addView(pointView);
        }
        // This replaces any listener set directly on the pager; the outer listener is forwarded
        // through pageChangeListener just below.
        pager.setOnPageChangeListener(pageChangeListener = new PageChangeListener(mPointViews, page_indicatorId));
        // Marks the dot for the pager's current real item at once, so the highlight is right even
        // when the pager is not on item 0.
        pageChangeListener.onPageSelected(pager.getRealItem());
        if (onPageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(onPageChangeListener);
        }
        return this;
    }

    public BannerLayout setIndicatorAlign(IndicatorAlign align) {
        // The cast needs the dot container's parent in the inflated layout to be a RelativeLayout;
        // passing 0 removes the other two rules, so switching alignment leaves no stale rule
        // behind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointsContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == IndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == IndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, align == IndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        pointsContainer.setLayoutParams(layoutParams);
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    /**
     * stop runs first because a second postDelayed without removeCallbacks would queue the task
     * twice, so pages would turn twice per interval.
     */
    public BannerLayout turn(long autoTurningTime) {
        if (turning) {
            stop();
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first move comes after one full interval; turn(3000) shows the next page 3 seconds
        // later.
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    /**
     * Both steps matter: removeCallbacks drops the queued post, and turning set to false makes
     * TurnTask.run return without reposting if it runs anyway.
     */
    public void stop() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    public BannerLayout setPageTransformer(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * 初始化ViewPager的滚动时间设置类
     */
    private void initViewPagerScroll() {
        // Swaps ViewPager's private mScroller for a ViewPagerScroller so the scroll duration can
        // be changed; if reflection fails, the error is only printed and scroller stays null,
        // which setScrollDuration and getScrollDuration rely on.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new ViewPagerScroller(pager.getContext());
            mScroller.set(pager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public boolean isManualPageable() {
        return pager.isCanScroll();
    }

    /**
     * pageable 为true时，可以手动滚动
     */
    public void setManualPageable(boolean pageable) {
        pager.setCanScroll(pageable);
    }

    /**
     * 按下时暂停轮播，抬起或取消时恢复轮播
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event always reaches super, so the pager still pages by hand; resuming goes through
        // turn, so the next automatic move comes one full interval after release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canTurn) {
                    turn(autoTurningTime);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (canTurn) {
                    stop();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentItem() {
        return pager != null ? pager.getRealItem() : -1;
    }

    public void setCurrentItem(int item) {
        if (pager != null) {
            pager.setCurrentItem(item);
        }
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    /**
     * 设置页面切换监听
     */
    public BannerLayout setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Once dots exist, the listener is chained through pageChangeListener so the dots keep
        // updating; before that it goes straight to the pager, and setPageIndicator forwards it
        // later.
        this.onPageChangeListener = onPageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(onPageChangeListener);
        } else {
            pager.setOnPageChangeListener(onPageChangeListener);
        }
        return this;
    }

    public boolean isCanLoop() {
        return pager.isCanLoop();
    }

    public BannerLayout setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (onItemClickListener == null) {
            pager.setOnItemClickListener(null);
            return this;
        }
        pager.setOnItemClickListener(onItemClickListener);
        return this;
    }

    /**
     * Works only through the scroller that initViewPagerScroll installed.
     */
    public void setScrollDuration(int scrollDuration) {
        scroller.setScrollDuration(scrollDuration);
    }

    public int getScrollDuration() {
        return scroller.getScrollDuration();
    }

    public LoopViewPager getPager() {
        return pager;
    }

    public void setCanLoop(boolean canLoop) {
        // Also stores the value, so a later setAdapter uses the same loop mode.
        pager.setCanLoop(this.canLoop = canLoop);
    }

    /**
     * Holds the banner through a WeakReference, so a queued post does not keep a banner that is no
     * longer used in memory.
     */
    static class TurnTask implements Runnable {

        private final WeakReference<BannerLayout> reference;

        TurnTask(BannerLayout banner) {
            reference = new WeakReference<>(banner);
        }

        @Override
        public void run() {
            BannerLayout banner = reference.get();
            if ((banner != null) && (banner.pager != null) && (banner.turning)) {
                // Uses the raw pager position, not getRealItem, and moves to that position plus
                // one; for example, 5 becomes 6.
                int page = banner.pager.getCurrentItem() + 1;
                banner.pager.setCurrentItem(page);
                // Reads autoTurningTime on every run, so the delay is always the value from the
                // latest turn call.
                banner.postDelayed(this, banner.autoTurningTime);
            }
        }
    }
}
