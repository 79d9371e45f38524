/*
 * Plain JUnit, with no Robolectric. getDatesFromToday must give consecutive yyyy-MM-dd days
 * starting today, and getFetureDate(n) must equal the nth of them. The Utils weekday helpers take
 * dashed and undashed dates.
 */
package com.valvavan.dxresident.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The day lists of the booking screens and the weekday rules they are shown with.
 */
public class DateTimeUtilsTest {

    @Test
    public void theDaysRunOnFromToday() {
        ArrayList<String> days = DateTimeUtils.getDatesFromToday(14);
        assertEquals(14, days.size());
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (String shown : days) {
            // Each entry must equal today plus its index days, formatted in the default locale.
            assertEquals(format.format(day.getTime()), shown);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        assertEquals(days.get(3), DateTimeUtils.getFetureDate(3));
    }

    @Test
    public void datesTurnIntoWeekdays() {
        // 2024-12-30 was a Monday.
        assertEquals("周一", Utils.dashedDateToWeek("2024-12-30"));
        assertEquals("周三", Utils.dashedDateToWeek("2025-01-01"));
        // The undashed form gives the weekday, a newline, and then the month and day.
        assertEquals("周三\n01-01", Utils.weekAndDate("20250101"));
    }
}
