/*
 * Checks that a single down-and-up tap on a SearchHeadBar's search field leaves the field focused,
 * with the bar set as an activity's content view and laid out.
 */
package com.pelveto.lib.base.widget;

import static com.valvavan.dxresident.Screens.layOut;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHeadBarTest {

    @Test
    public void theFirstTapOnTheFieldFocusesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchHeadBar bar = new SearchHeadBar(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);
        // layOut from the shared Screens helper gives the bar real bounds, so the field has a size
        // for the tap to fall in.
        layOut(bar);
        EditText field = bar.findViewById(R.id.edit_search);

        tap(field, MotionEvent.ACTION_DOWN);
        tap(field, MotionEvent.ACTION_UP);

        assertTrue(field.isFocused());
    }

    /**
     * Sends one event straight to the field at local point (20, 10); the down time and event time
     * are the same instant.
     */
    private static void tap(EditText field, int action) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, 10, 0));
    }
}
