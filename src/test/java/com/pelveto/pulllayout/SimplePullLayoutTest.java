/*
 * Checks the pull layout's gestures: a long pull down refreshes, a short one springs back, a pull
 * up loads unless an attribute turns it off, and posted refreshes collapse into one. show() puts
 * the layout around a list that fits, so pulls in both directions reach the layout, and its
 * listener records each callback in mCalls. The static drag, idle and tip helpers synthesize touch
 * events and run Robolectric's main looper; LoadDataHelperTest reuses them.
 */
package com.pelveto.pulllayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelveto.pulllayout.base.BasePullLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimplePullLayoutTest {

    private SimplePullLayout mPullLayout;
    /**
     * Callbacks in the order they came, compared as a string such as "[refresh]".
     */
    private final List<String> mCalls = new ArrayList<>();

    /** A pull layout of 300 x 600 px around a list of three rows that fits it, so it scrolls neither way. */
    private void show(AttributeSetBuilder attrs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mPullLayout = new SimplePullLayout(activity, attrs.build());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Three plain rows, well under 600 px, so the list cannot scroll in either direction and
        // every pull goes to the layout.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setText("row");
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        mPullLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(mPullLayout, new ViewGroup.LayoutParams(300, 600));
        mPullLayout.setOnPullListener(new BasePullLayout.OnPullCallBackListener() {
            @Override
            public void onRefresh() {
                mCalls.add("refresh");
            }

            @Override
            public void onLoad() {
                mCalls.add("load");
            }
        });
        // Runs pending main-thread work, layout included, so that drag finds the layout's real
        // width.
        idle(0);
    }

    @Test
    public void pullingDownRefreshesAndFinishPullEndsIt() {
        show(Robolectric.buildAttributeSet());

        // A 400 px pull down, enough to start a refresh.
        drag(mPullLayout, 100, 500);
        assertEquals("[refresh]", mCalls.toString());
        // While refreshing, the layout stays scrolled up by exactly the header's height, so the
        // header (child 0) is in full view.
        assertEquals(-headerHeight(), mPullLayout.getScrollY());
        assertEquals("正在刷新…", tip(mPullLayout, 0));
        assertEquals(View.VISIBLE, mPullLayout.getChildAt(0).findViewById(R.id.spin_kit).getVisibility());

        // The text given replaces the refreshing tip, and the layout scrolls back to 0 within the
        // 2 s idled.
        mPullLayout.finishPull("刷新成功", true);
        assertEquals("刷新成功", tip(mPullLayout, 0));
        idle(2000);
        assertEquals(0, mPullLayout.getScrollY());
    }

    @Test
    public void aShortPullGoesBackWithoutRefreshing() {
        show(Robolectric.buildAttributeSet());

        // Only 50 px, too short: the layout is back at 0 after drag's 1 s idle and no callback
        // comes.
        drag(mPullLayout, 100, 150);

        assertEquals("[]", mCalls.toString());
        assertEquals(0, mPullLayout.getScrollY());
    }

    @Test
    public void pullingUpLoadsUnlessTheLayoutTurnsItOff() {
        show(Robolectric.buildAttributeSet());
        drag(mPullLayout, 500, 100);
        assertEquals("[load]", mCalls.toString());
        assertEquals("正在加载…", tip(mPullLayout, 1));

        mCalls.clear();
        // show() builds a new layout, here with pull up turned off by an XML attribute; mCalls was
        // cleared so that only this layout's calls count.
        show(Robolectric.buildAttributeSet().addAttribute(R.attr.pullUpEnable, "false"));
        drag(mPullLayout, 500, 100);
        assertEquals("[]", mCalls.toString());
    }

    @Test
    public void postRefreshRefreshesOnceAndTheFirstResultStays() {
        show(Robolectric.buildAttributeSet());

        mPullLayout.postRefresh();
        // The second post comes before the first has run; idle(0) then runs both, yet only one
        // refresh is recorded.
        mPullLayout.postRefresh();
        idle(0);
        assertEquals("[refresh]", mCalls.toString());

        // An empty message with false ends the refresh as failed; the tip checked below is a
        // failure tip, so the succeed() right after does not replace that first result.
        mPullLayout.finishPull("", false);
        mPullLayout.succeed();
        assertEquals("刷新失败", tip(mPullLayout, 0));
    }

    /** The tip of the header (0) or the footer (1). */
    public static String tip(SimplePullLayout pullLayout, int indicator) {
        // Finds tv_tip inside the header or footer child and returns its text.
        return ((TextView) pullLayout.getChildAt(indicator).findViewById(R.id.tv_tip)).getText().toString();
    }

    private int headerHeight() {
        // Child 0 is the header.
        return mPullLayout.getChildAt(0).getHeight();
    }

    /** A finger moving down (or up) the middle of a view from y1 to y2 (px) in 200 ms, then lifted; 1 s passes. */
    public static void drag(View view, float y1, float y2) {
        float x = view.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y1, 0));
        for (int i = 1; i <= 8; i++) {
            // Each of the 8 steps goes another eighth of the way: from 100 to 500, y runs 150,
            // 200, … 500, with events 25 ms apart.
            float y = y1 + (y2 - y1) * i / 8;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 25 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y2, 0));
        // Gives the layout 1 s of main-looper time after the finger lifts, enough for the short
        // pull's spring back tested above.
        idle(1000);
    }

    public static void idle(int millis) {
        // Advances the main looper's clock by millis and runs what falls due; 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
