/*
 * Lays three fixed-size children out in a FlowLayout of known width and checks how they wrap onto
 * lines and where each format puts them on a line.
 */
package com.pelveto.lib.base.widget;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    /** Three 40x20 tags in a 100 px wide FlowLayout, min gap 10 px, lines 5 px apart. */
    private static FlowLayout layOut(String format) {
        // Dimensions are given as px strings, so the numbers in the asserts don't depend on screen
        // density.
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.format, format)
                .addAttribute(R.attr.lineMinHorizontalSpace, "10px")
                .addAttribute(R.attr.lineMaxHorizontalSpace, "15px")
                .addAttribute(R.attr.lineVerticalSpace, "5px")
                .build());
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(flow.getContext()), new ViewGroup.MarginLayoutParams(40, 20));
        }
        // The width is exact and the height unspecified, so the measured height is only what the
        // lines need.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        return flow;
    }

    @Test
    public void wrapsToANewLine() {
        FlowLayout flow = layOut("left");

        // Two tags fit on the first line (40 + 10 + 40 = 90 <= 100) and the third wraps, so the
        // height is 20 + 5 + 20 = 45.
        assertEquals(45, flow.getMeasuredHeight());
        // Left format uses the minimum gap, so the second tag starts at 40 + 10 = 50.
        assertEquals(50, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(1).getTop());
        assertEquals(0, flow.getChildAt(2).getLeft());
        // The second line starts below the first line plus lineVerticalSpace: 20 + 5 = 25.
        assertEquals(25, flow.getChildAt(2).getTop());
    }

    /**
     * For "all" the free 100 - 80 = 20 px would go between the two tags, but the cap of 15 puts
     * the second tag at 40 + 15 = 55.
     */
    @Test
    public void formatPlacesTheLinesChildren() {
        // Packed to the right edge: 100 - 40 - 10 - 40 = 10.
        assertEquals(10, layOut("right").getChildAt(0).getLeft());
        // Spread over the line, the 20 px gap is held to lineMaxHorizontalSpace.
        assertEquals(55, layOut("all").getChildAt(1).getLeft());
    }
}
