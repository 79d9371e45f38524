/*
 * Checks that each click flips a ToggleButton built with left and right texts, and that the new
 * state is reported with the button itself to the state listener.
 */
package com.pelveto.lib.base.widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ToggleButtonTest {

    @Test
    public void clickTogglesAndTellsTheListener() {
        ToggleButton toggle = new ToggleButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tb_leftText, "男")
                .addAttribute(R.attr.tb_rightText, "女")
                .build());
        List<Boolean> states = new ArrayList<>();
        // The listener asserts it is handed the toggle as its view and records each reported state
        // in order.
        toggle.setOnStateChangedListener((on, view) -> {
            assertSame(toggle, view);
            states.add(on);
        });

        toggle.performClick();
        toggle.performClick();
        // Two clicks must report on and then off, so the button starts off.
        assertEquals(Arrays.asList(true, false), states);
    }
}
