package com.pelveto.lib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Styles the status bar of an activity: either a solid colour above the content, or transparent
 * with the content drawn under it and a black veil of a given alpha on top.
 */
public class StatusBarUtils {

    private static final int LAYOUT_UNDER_STATUS_BAR =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private StatusBarUtils() {

    }

    public static void setColorNoTranslucent(Activity activity, @ColorInt int color) {
        Window window = prepare(activity);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~LAYOUT_UNDER_STATUS_BAR);
        // A veil left by an earlier setTranslucent would darken the colour.
        View veil = decor.findViewById(R.id.id_status_view);
        if (veil != null) {
            veil.setVisibility(View.GONE);
        }
    }

    /**
     * @param alpha 0 (clear) to 255 (black) for the veil over the status bar
     */
    public static void setTranslucent(Activity activity, int alpha) {
        Window window = prepare(activity);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | LAYOUT_UNDER_STATUS_BAR);
        View veil = decor.findViewById(R.id.id_status_view);
        if (veil == null) {
            veil = new View(activity);
            veil.setId(R.id.id_status_view);
            decor.addView(veil, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        veil.setVisibility(View.VISIBLE);
        veil.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * The window draws the status bar background itself, so its colour can be set.
     */
    private static Window prepare(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
