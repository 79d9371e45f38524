package com.pelveto.lib.utils;

import android.content.Context;

/**
 * Unit conversions for sizes.
 */
public class SizeUtils {

    private SizeUtils() {

    }

    /**
     * Rounds to the nearest pixel, so 0.5 dp still gives a visible line at density 1.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
