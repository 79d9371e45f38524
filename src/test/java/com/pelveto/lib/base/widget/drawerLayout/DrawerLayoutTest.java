/*
 * Drives a DrawerLayout that holds a content view and a 300 px high panel through opening, closing
 * and taps around the panel, inside a real activity. After each action the main looper is run
 * forward a second of fake time so posted and animated changes settle. setUp builds the same
 * layout before each test and calls onFinishInflate by hand because the layout is made in code;
 * the panel starts GONE.
 */
package com.pelveto.lib.base.widget.drawerLayout;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerLayoutTest {

    private DrawerLayout mDrawerLayout;
    private View mPanel;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Null attributes, as for a layout created in code.
        mDrawerLayout = new DrawerLayout(activity, null);
        // The order of adding matters: the first child is the content, and the second, mPanel, is
        // the view the asserts treat as the drawer.
        mDrawerLayout.addView(new View(activity));
        mPanel = new View(activity);
        mDrawerLayout.addView(mPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        // As after inflating the layout that holds it.
        mDrawerLayout.onFinishInflate();
        activity.setContentView(mDrawerLayout);
        idle();
    }

    private static void idle() {
        // Runs the main looper forward one second of fake time, so anything posted or animated in
        // that span is done before the next assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void opensAndCloses() {
        assertEquals(View.GONE, mPanel.getVisibility());

        // isDrawerOpen turns true at once, before the looper runs; the panel is only visible and
        // at translationY 0 after idling.
        mDrawerLayout.openDrawer(true);
        assertTrue(mDrawerLayout.isDrawerOpen());
        idle();
        assertEquals(View.VISIBLE, mPanel.getVisibility());
        assertEquals(0f, mPanel.getTranslationY(), 0f);

        // Closing also clears the flag at once, and the panel goes GONE only after the looper has
        // run.
        mDrawerLayout.closeDrawer();
        assertFalse(mDrawerLayout.isDrawerOpen());
        idle();
        assertEquals(View.GONE, mPanel.getVisibility());
    }

    @Test
    public void aTapAboveTheOpenPanelClosesIt() {
        // This test opens with false, where the other passes true; either way the panel is open
        // and laid out after idling, ready for the taps.
        mDrawerLayout.openDrawer(false);
        idle();

        // A tap 10 px inside the panel's top edge leaves the drawer open.
        tap(mPanel.getTop() + 10);
        assertTrue(mDrawerLayout.isDrawerOpen());
        // A tap 10 px above the panel, on the layout but outside the panel, closes it.
        tap(mPanel.getTop() - 10);

        assertFalse(mDrawerLayout.isDrawerOpen());
    }

    /**
     * Sends a down and an up at x 50 and the given y, in the layout's own coordinates, with the
     * same timestamps.
     */
    private void tap(float y) {
        long now = SystemClock.uptimeMillis();
        mDrawerLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        mDrawerLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, y, 0));
    }
}
