/*
 * Builds XRadioGroup by hand, with each RadioButton given a generated id and placed in its own
 * FrameLayout row. onFinishInflate is called directly, as no layout inflation runs here. Clicks
 * then move the check between the nested buttons, and the listener is given the checked button's
 * id.
 */
package com.valvavan.dxresident.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay-method group: radio buttons each inside their own row still exclude each other.
 */
@RunWith(RobolectricTestRunner.class)
public class XRadioGroupTest {

    @Test
    public void checkingANestedButtonUnchecksTheOtherAndTells() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        XRadioGroup group = new XRadioGroup(activity, null);
        RadioButton weixin = new RadioButton(activity);
        // Each button needs an id, because the listener reports the checked button by its id.
        weixin.setId(View.generateViewId());
        RadioButton zhifubao = new RadioButton(activity);
        zhifubao.setId(View.generateViewId());
        FrameLayout row1 = new FrameLayout(activity);
        FrameLayout row2 = new FrameLayout(activity);
        row1.addView(weixin);
        row2.addView(zhifubao);
        group.addView(row1);
        group.addView(row2);
        // The rows are all added before this call.
        group.onFinishInflate();
        weixin.setChecked(true);
        final int[] checked = {0};
        // The listener is set after weixin is checked, so only the two clicks below are reported.
        group.setOnCheckedChangeListener((g, checkedId) -> checked[0] = checkedId);

        zhifubao.performClick();
        assertTrue(zhifubao.isChecked());
        assertFalse(weixin.isChecked());
        assertEquals(zhifubao.getId(), checked[0]);

        // Clicking back moves the check again and reports weixin's id.
        weixin.performClick();
        assertFalse(zhifubao.isChecked());
        assertEquals(weixin.getId(), checked[0]);
    }
}
