/*
 * Builds ActionView rows from hand-made attribute sets and checks the inflated row. Its two texts
 * and its top and bottom lines must follow the attributes, and no text may show when the model
 * attribute is divider.
 */
package com.pelveto.lib.base.widget;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActionViewTest {

    @Test
    public void showsTheAttributesOfItsXml() {
        // The booleans are the strings an XML file would hold. show_line_top true must leave
        // line_top visible, and show_line_bottom false must hide line_bottom as GONE rather than
        // INVISIBLE.
        ActionView row = new ActionView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftText, "所在地区")
                .addAttribute(R.attr.rightText, "上海")
                .addAttribute(R.attr.show_line_top, "true")
                .addAttribute(R.attr.show_line_bottom, "false")
                .build());

        assertEquals("所在地区", ((TextView) row.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("上海", ((TextView) row.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.line_top).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.line_bottom).getVisibility());
    }

    @Test
    public void dividerModelShowsNoText() {
        // leftText is set here too, so a GONE tv_left shows that the divider model hides text even
        // when some is given.
        ActionView row = new ActionView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftText, "所在地区")
                .addAttribute(R.attr.model, "divider")
                .build());

        assertEquals(View.GONE, row.findViewById(R.id.tv_left).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_right).getVisibility());
    }
}
