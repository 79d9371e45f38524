// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (the SDK is served by no registry).
package com.umeng.analytics;

import android.content.Context;

/**
 * Usage statistics. No statistics are collected or sent here, so the page events have nothing to do.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
