package com.valvavan.dxresident.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Days counted from today as "yyyy-MM-dd", the form the booking screens show, turn into weekdays
 * (Utils.dashedDateToWeek) and send to the server without the dashes.
 */
public class DateTimeUtils {

    /**
     * The next count days, today first.
     */
    public static ArrayList<String> getDatesFromToday(int count) {
        ArrayList<String> dates = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            dates.add(getFetureDate(i));
        }
        return dates;
    }

    /**
     * The day that lies days after today, e.g. 1 is tomorrow.
     */
    public static String getFetureDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }
}
