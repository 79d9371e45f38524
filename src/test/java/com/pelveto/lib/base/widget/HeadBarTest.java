/*
 * Tests HeadBar inside a set-up activity. Its XML attributes fill the title and right text and
 * hide the line, its left view finishes the activity while the right view reaches the set
 * listener, and its colours follow the option given to the static HeadBar.setDefaultOption.
 * Because that option is set through a static call and can outlive a test, an @After step puts
 * back a fresh HeadBarOption.
 */
package com.pelveto.lib.base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.melnovex.patient.lib.base.NativeHeadBarOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HeadBarTest {
    /**
     * A real set-up activity is needed because the second test expects a click on the bar's left
     * view to finish it.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void restoreDefaultOption() {
        // Installing a plain HeadBarOption keeps the NativeHeadBarOption set by one test from
        // changing bars built in the next.
        HeadBar.setDefaultOption(new HeadBarOption());
    }

    @Test
    public void showsTheAttributesOfItsXml() {
        HeadBar bar = new HeadBar(mActivity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.headTitle, "血压记录")
                .addAttribute(R.attr.rightText, "保存")
                .addAttribute(R.attr.showLine, "false")
                .build());

        assertEquals("血压记录", ((TextView) bar.findViewById(R.id.tv_middle)).getText().toString());
        TextView right = bar.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("保存", right.getText().toString());
        // showLine false hides the line as GONE, not INVISIBLE.
        assertEquals(View.GONE, bar.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void backFinishesItsActivityAndRightClickReachesTheListener() {
        HeadBar bar = new HeadBar(mActivity, Robolectric.buildAttributeSet().build());
        // A one-element array lets the lambda set a flag, since a local it captures must be
        // effectively final.
        boolean[] clicked = {false};
        bar.setRightClickListener(v -> clicked[0] = true);

        // The right view is clicked first, and the activity is checked to still be running, so the
        // finish can only come from tv_left.
        bar.findViewById(R.id.tv_right).performClick();
        assertTrue(clicked[0]);
        assertFalse(mActivity.isFinishing());
        bar.findViewById(R.id.tv_left).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void takesItsLookFromTheInstalledOption() {
        HeadBar.setDefaultOption(new NativeHeadBarOption());
        HeadBar bar = new HeadBar(mActivity, Robolectric.buildAttributeSet().build());

        // The background is cast to ColorDrawable, so the installed option must set a plain
        // colour; the expected title colour is opaque white.
        assertEquals(ContextCompat.getColor(mActivity, com.melnovex.patient.lib.base.R.color.color_style),
                ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xffffffff, ((TextView) bar.findViewById(R.id.tv_middle)).getCurrentTextColor());
    }
}
