// Stand-in for WheelTime of Android-PickerView (com.bigkoo.pickerview), which no registry serves:
// only the members the app calls, written from its callers, and the wheels TimePickerView needs.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The wheels of a {@link TimePickerView}: year, month and day, then hour and minute (Type.ALL) or
 * morning/afternoon (Type.YEAR_MONTH_DAY_EXTRA), and the time they show.
 */
public class WheelTime {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] HALVES = {"上午", "下午"};

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;
    private NumberPicker mHalf;

    /** Adds the wheels of the type to the view, in a row. */
    public WheelTime(LinearLayout view, TimePickerView.Type type) {
        mYear = addWheel(view, START_YEAR, END_YEAR, "%d年");
        mMonth = addWheel(view, 1, 12, "%02d月");
        mDay = addWheel(view, 1, 31, "%02d日");
        if (type == TimePickerView.Type.ALL) {
            mHour = addWheel(view, 0, 23, "%02d时");
            mMinute = addWheel(view, 0, 59, "%02d分");
        } else if (type == TimePickerView.Type.YEAR_MONTH_DAY_EXTRA) {
            mHalf = addWheel(view, 0, HALVES.length - 1, null);
            mHalf.setDisplayedValues(HALVES);
        }
        // The day wheel ends at the length of the month shown.
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(monthChanged);
        mMonth.setOnValueChangedListener(monthChanged);
    }

    private static NumberPicker addWheel(LinearLayout view, int min, int max, final String format) {
        NumberPicker wheel = new NumberPicker(view.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (format != null) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.getDefault(), format, value);
                }
            });
        }
        view.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        // Shortening the wheel also brings a day past the new end back to it.
        mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Turns the wheels to the time. */
    public void setPicker(Calendar time) {
        mYear.setValue(time.get(Calendar.YEAR));
        mMonth.setValue(time.get(Calendar.MONTH) + 1);
        updateDays();
        mDay.setValue(time.get(Calendar.DAY_OF_MONTH));
        if (mHour != null) {
            mHour.setValue(time.get(Calendar.HOUR_OF_DAY));
            mMinute.setValue(time.get(Calendar.MINUTE));
        }
        if (mHalf != null) {
            mHalf.setValue(time.get(Calendar.AM_PM) == Calendar.AM ? 0 : 1);
        }
    }

    /**
     * The time on the wheels. Without hour wheels the day starts at midnight, and for the
     * afternoon at noon, so days compare as whole days and {@link #isMorning} tells the halves.
     */
    public Date getTime() {
        Calendar time = Calendar.getInstance();
        time.clear();
        int hour = 0;
        int minute = 0;
        if (mHour != null) {
            hour = mHour.getValue();
            minute = mMinute.getValue();
        } else if (mHalf != null && mHalf.getValue() == 1) {
            hour = 12;
        }
        time.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), hour, minute);
        return time.getTime();
    }

    /** Whether the time is before noon, that is, a morning chosen on the morning/afternoon wheel. */
    public static boolean isMorning(Date date) {
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        return time.get(Calendar.AM_PM) == Calendar.AM;
    }
}
