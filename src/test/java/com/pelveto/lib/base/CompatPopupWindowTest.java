/*
 * Checks that CompatPopupWindow.onTouch returns true for a release outside the child laid out in
 * its content view and false for one inside it.
 */
package com.pelveto.lib.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatPopupWindowTest {

    @Test
    public void onlyATapBesideACenteredChildDismisses() {
        CompatPopupWindow popup = new CompatPopupWindow(RuntimeEnvironment.getApplication());
        popup.setBackgroundColor(0x99000000);
        // A 100x100 child centred in a 300x300 frame starts at (300 - 100) / 2 = 100 on each axis.
        popup.mContentView.addView(new View(RuntimeEnvironment.getApplication()),
                new FrameLayout.LayoutParams(100, 100, Gravity.CENTER));
        // Measure and layout are called by hand because the popup is never shown, so the child
        // gets real bounds for the hit test.
        popup.mContentView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        popup.mContentView.layout(0, 0, 300, 300);

        // The child spans 100..200 both ways.
        assertFalse(popup.onTouch(popup.mContentView, up(180, 180)));
        // (50, 50) lies left of and above the child's edge at 100, so this release falls outside
        // it.
        assertTrue(popup.onTouch(popup.mContentView, up(50, 50)));
    }

    /**
     * Builds one ACTION_UP at the given content-view coordinates, with meta state 0 and the same
     * down time and event time.
     */
    private static MotionEvent up(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }
}
