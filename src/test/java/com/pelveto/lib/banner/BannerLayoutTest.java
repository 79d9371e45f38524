/*
 * Checks BannerLayout's looping pager: automatic turning wraps from the last page to the first, a
 * tap reports the data position, swipes obey setManualPageable, and a pager that settles at the
 * adapter's end is moved back. setUp builds the banner, and mSelected records each onPageSelected
 * position. Tests drive the banner with synthetic touches on the pager and by running the main
 * looper in 16 ms steps while drawing.
 */
package com.pelveto.lib.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveto.lib.banner.adapter.BannerAdapter;
import com.pelveto.lib.banner.holder.Holder;
import com.pelveto.lib.banner.view.LoopViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerLayoutTest {

    /**
     * These are the off and on point drawables. pointStates tells which point is lit by the
     * resource each point's drawable was made from.
     */
    private static final int[] POINTS = {android.R.drawable.radiobutton_off_background,
            android.R.drawable.radiobutton_on_background};

    private BannerLayout mBanner;
    private LoopViewPager mPager;
    private final List<Integer> mSelected = new ArrayList<>();

    /** A banner of three text pages, "a" "b" "c", with points, shown 300 x 200 px. */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mBanner = new BannerLayout(activity);
        activity.setContentView(mBanner, new ViewGroup.LayoutParams(300, 200));
        mBanner.setAdapter(new TextBannerAdapter(Arrays.asList("a", "b", "c"))).setPageIndicator(POINTS);
        mBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected.add(position);
            }
        });
        mPager = mBanner.getPager();
        // Runs pending main-thread work so the banner is laid out before any test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turningGoesFromTheLastPageToTheFirstAndThePointsFollow() {
        // Turning every 3000 ms for 9000 ms gives three turns, 0 to 1, 1 to 2, then 2 back to 0,
        // so mSelected must read 1, 2, 0.
        mBanner.turn(3000);
        runFor(9000);

        assertEquals(Arrays.asList(1, 2, 0), mSelected);
        assertEquals(0, mBanner.getCurrentItem());
        assertEquals("a", shownText());
        assertEquals(Arrays.asList(1, 0, 0), pointStates());
    }

    @Test
    public void aTapReportsTheRealPositionOfThePage() {
        final List<Integer> clicked = new ArrayList<>();
        mBanner.setOnItemClickListener(new com.pelveto.lib.banner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }
        });
        // Steps one raw position back without animation. From page "a" this shows "c", whose data
        // position is 2, so the tap must report 2 and not the raw pager index.
        mPager.setCurrentItem(mPager.getCurrentItem() - 1, false);

        touch(150, 150);

        assertEquals(Arrays.asList(2), clicked);
    }

    @Test
    public void aSwipeTurnsThePageOnlyWhileManualPagingIsOn() {
        // With manual paging off, a 200 px leftward drag leaves page 0. Once it is on, the same
        // drag moves to page 1, and that is the only selection made.
        mBanner.setManualPageable(false);
        touch(250, 50);
        assertEquals(0, mBanner.getCurrentItem());

        mBanner.setManualPageable(true);
        touch(250, 50);
        assertEquals(1, mBanner.getCurrentItem());
        assertEquals(Arrays.asList(1), mSelected);
    }

    @Test
    public void aPagerComingToRestAtTheEndOfTheLoopMovesBackToTheMiddle() {
        BannerAdapter adapter = mPager.getAdapter();
        // Jumps to the second-to-last raw position, then smooth-scrolls to the last one. Once it
        // settles, the pager must sit at startPosition + 2 and still show "c".
        mPager.setCurrentItem(adapter.getCount() - 2, false);
        mPager.setCurrentItem(adapter.getCount() - 1);
        runFor(1000);

        assertEquals(adapter.getStartPosition() + 2, mPager.getCurrentItem());
        assertEquals("c", shownText());
    }

    /** A touch from x1 to x2 (px) across the middle of the pager, done in 100 ms. */
    private void touch(float x1, float x2) {
        long down = SystemClock.uptimeMillis();
        // The events go to the pager itself, so its own handling decides between a tap and a
        // swipe.
        mPager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, 100, 0));
        for (int i = 1; i <= 4; i++) {
            // The four moves are evenly spaced. For x1 = 250 and x2 = 50 they land at 200, 150,
            // 100 and 50, 25 ms apart.
            float x = x1 + (x2 - x1) * i / 4;
            mPager.dispatchTouchEvent(MotionEvent.obtain(down, down + 25 * i, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        mPager.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x2, 100, 0));
        // The extra second lets a swipe finish settling before the test checks the result.
        runFor(1000);
    }

    /** Lets time pass frame by frame, drawing each frame as a screen would: that moves a settling pager on. */
    private void runFor(int millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        // Steps of 16 ms starting at 0, so runFor(9000) runs 563 steps, up to 8992 ms.
        for (int time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            mBanner.draw(canvas);
        }
    }

    /** The text of the page on screen. */
    private String shownText() {
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View page = mPager.getChildAt(i);
            // The page whose left edge equals the scroll offset is the one fully on screen.
            // Returns null if none lines up, for example mid-scroll.
            if (page.getLeft() - mPager.getScrollX() == 0) {
                return ((TextView) page).getText().toString();
            }
        }
        return null;
    }

    /** 1 for the lit point, 0 for the others. */
    private List<Integer> pointStates() {
        ViewGroup points = mBanner.findViewById(R.id.point_container);
        List<Integer> states = new ArrayList<>();
        for (int i = 0; i < points.getChildCount(); i++) {
            int res = shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId();
            states.add(res == POINTS[1] ? 1 : 0);
        }
        return states;
    }

    private static class TextBannerAdapter extends BannerAdapter<String> {

        TextBannerAdapter(List<String> data) {
            super(data);
        }

        @Override
        protected Holder<String> onCreateHolder() {
            return new Holder<String>() {
                TextView mText;

                @Override
                public View createView(Context context, ViewGroup container) {
                    // The holder keeps the view it creates so that setupView can set the text on
                    // it.
                    return mText = new TextView(context);
                }

                @Override
                public void setupView(Context context, int position, String data) {
                    mText.setText(data);
                }
            };
        }
    }
}
