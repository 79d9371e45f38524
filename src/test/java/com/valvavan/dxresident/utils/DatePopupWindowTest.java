package com.valvavan.dxresident.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.utils.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The date dialog of the booking: turning its wheel by hand picks a day of the next seven, which OK
 * hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePopupWindowTest {

    private DatePopupWindow mDialog;
    private WheelView mWheel;
    private int mItemHeight;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        mDialog = new DatePopupWindow(activity);
        mDialog.show();
        mWheel = mDialog.findViewById(R.id.wheelView);
        mWheel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        mWheel.layout(0, 0, 480, mWheel.getMeasuredHeight());
        mItemHeight = mWheel.getMeasuredHeight() / 5;
    }

    /** A slow drag (no fling) by dy pixels, then the wheel is left to settle. */
    private void drag(int dy) {
        long time = SystemClock.uptimeMillis();
        int y = 2000;
        mWheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            mWheel.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 300, MotionEvent.ACTION_MOVE, 100,
                    y + dy * i / 10, 0));
        }
        mWheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 3600, MotionEvent.ACTION_UP, 100, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theTurnedToDayIsHandedOnByOk() {
        final boolean[] finished = {false};
        mDialog.setOnOKListener(() -> finished[0] = true);
        // Up by two rows and a bit: the wheel settles on the third day.
        drag(-2 * mItemHeight - mItemHeight / 4);
        assertEquals(2, mDialog.getIndex());
        assertEquals(DateTimeUtils.getFetureDate(2), mDialog.getDate());

        mDialog.findViewById(R.id.btnok).performClick();
        assertTrue(finished[0]);
        assertFalse(mDialog.isShowing());
    }

    @Test
    public void theWheelStopsAtTheLastDay() {
        drag(-20 * mItemHeight);
        assertEquals(6, mDialog.getIndex());
        drag(30 * mItemHeight);
        assertEquals(0, mDialog.getIndex());
        mDialog.dismiss();
    }

    @Test
    public void aDialogWhoseWindowGoesWithItsScreenLetsTheNextOneShow() {
        // The window is attached once the main thread runs; then it goes as the system removes the
        // window of a dialog still showing when its activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        mDialog.getWindow().getWindowManager().removeViewImmediate(mDialog.getWindow().getDecorView());
        DatePopupWindow next = new DatePopupWindow(Robolectric.setupActivity(Activity.class));
        next.show();
        assertTrue(next.isShowing());
        next.dismiss();
    }
}
