/*
 * Checks that a translucent status bar is drawn as a black veil view over a transparent bar, and
 * that setting a colour afterwards hides that veil.
 */
package com.pelveto.lib.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void translucentVeilsTheBarAndAColourReplacesTheVeil() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The alpha 112 is 0x70 in hex, so the veil is black at that alpha: 0x70000000.
        StatusBarUtils.setTranslucent(activity, 112);
        View veil = activity.getWindow().getDecorView().findViewById(R.id.id_status_view);
        assertEquals(0, activity.getWindow().getStatusBarColor());
        assertEquals(0x70000000, ((ColorDrawable) veil.getBackground()).getColor());

        StatusBarUtils.setColorNoTranslucent(activity, 0xff00cfa5);
        assertEquals(0xff00cfa5, activity.getWindow().getStatusBarColor());
        // The colour goes on the window itself, and the veil is set to GONE.
        assertEquals(View.GONE, veil.getVisibility());
    }
}
