/*
 * Shared static date formatters in the default locale, plus a factory for RecyclerView dividers
 * drawn from one solid-colour GradientDrawable.
 */
package com.melnovex.patient.lib.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;

import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.pelveto.lib.utils.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtils {

    /** yyyy-MM-dd-HH-mm-ss */
    public static SimpleDateFormat sDashedSecondFormat =
            new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    /** yyyy-MM-dd */
    public static SimpleDateFormat sDayFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** yyyy-MM-dd-HH-mm */
    public static SimpleDateFormat sDashedMinuteFormat =
            new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault());

    /** yyyy-MM-dd HH:mm:ss */
    public static SimpleDateFormat sDateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /** yyyy年MM月dd日 HH时mm分 */
    public static SimpleDateFormat sChineseMinuteFormat =
            new SimpleDateFormat("yyyy年MM月dd日 HH时mm分 ", Locale.getDefault());

    /** yyyy-MM-dd HH:mm */
    public static SimpleDateFormat sMinuteFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /** MM-dd */
    public static SimpleDateFormat sMonthDayFormat =
            new SimpleDateFormat("MM-dd", Locale.getDefault());

    /** HH:mm */
    public static SimpleDateFormat sHourMinuteFormat =
            new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Default divider: light grey 0xffd8d8d8, half a dp thick, converted to pixels by SizeUtils.
     */
    public static RecyclerView.ItemDecoration createDecoration(Context context) {
        return createDecoration(context, 0xffd8d8d8, SizeUtils.dp2px(context, 0.5f));
    }

    public static RecyclerView.ItemDecoration createDecoration(Context context, int color, int height) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Gives the drawable an intrinsic height equal to the requested thickness and no intrinsic
        // width.
        drawable.setSize(0, height);
        LinearDividerItemDecoration decoration = new LinearDividerItemDecoration(
                context, 1);
        // The creator returns the same drawable instance for every position, so all dividers share
        // its colour and size.
        decoration.registerTypeDrawable(0, new LinearDividerItemDecoration.DrawableCreator() {
            @Override
            public Drawable create(RecyclerView parent, int position) {
                return drawable;
            }
        });
        return decoration;
    }
}
