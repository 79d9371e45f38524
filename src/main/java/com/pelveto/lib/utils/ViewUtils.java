/*
 * Hit-tests a point given in the view's own coordinates, with 0,0 at its top-left corner.
 */
package com.pelveto.lib.utils;

import android.view.View;

public class ViewUtils {

    public static boolean isPointInView(View view, float x, float y, float padding) {
        int l = view.getLeft();
        int r = view.getRight();
        int b = view.getBottom();
        int t = view.getTop();

        // The view's width and height are widened by padding on every side. For example, a
        // 100-wide view with padding 10 accepts x from -10 up to but not including 110.
        return x >= -padding && y >= -padding && x < ((r - l) + padding) && y < ((b - t) + padding);
    }

    public static boolean isPointInView(View view, float x, float y) {
        return isPointInView(view, x, y, 0);
    }
}
