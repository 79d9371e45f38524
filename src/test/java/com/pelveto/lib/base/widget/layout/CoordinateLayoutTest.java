/*
 * Checks, inside a real activity, that CoordinateLayout puts one child's top-left corner at the
 * point in its layout params. A second child must have its left edge at the given x and its
 * vertical centre at the given y.
 */
package com.pelveto.lib.base.widget.layout;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoordinateLayoutTest {

    @Test
    public void placesChildrenAtTheirPointOrCentredOnIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinateLayout layout = new CoordinateLayout(activity, null);
        TextView atPoint = new TextView(activity);
        atPoint.setText("头部");
        // The (40, 70) given to the constructor is the point, so the child's left must be 40 and
        // its top 70.
        atPoint.setLayoutParams(new CoordinateLayout.LayoutParams(40, 70));
        layout.addView(atPoint);
        TextView centred = new TextView(activity);
        centred.setText("胸部");
        CoordinateLayout.LayoutParams lp = new CoordinateLayout.LayoutParams();
        // An x of 120.7 must give a left of 120, so the fraction is dropped and not rounded.
        lp.setLeftAndCenterY(new float[]{120.7f, 300f});
        centred.setLayoutParams(lp);
        layout.addView(centred);

        activity.setContentView(layout);
        // Idling the main looper lets the layout pass run, so the children have positions to read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(40, atPoint.getLeft());
        assertEquals(70, atPoint.getTop());
        assertEquals(120, centred.getLeft());
        // The top is y minus half the measured height, using integer division.
        assertEquals(300 - centred.getHeight() / 2, centred.getTop());
    }
}
