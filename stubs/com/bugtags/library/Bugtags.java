// Stand-in for the Bugtags SDK's com.bugtags.library.Bugtags (the SDK is served by no registry).
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Bug reporting. No reports are made or sent here, so the events it is told of have nothing to do.
 */
public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
