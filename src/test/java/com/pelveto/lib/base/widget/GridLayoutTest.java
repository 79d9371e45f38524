/*
 * Checks that GridLayout splits an exact width into columnCount equal cells with horizontalSpace
 * between them. Every row must get itemHeight, rows must be verticalSpace apart, and the grid's
 * own height must come from its rows.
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
public class GridLayoutTest {

    @Test
    public void laysOutColumnCountEqualCellsWithTheGaps() {
        GridLayout grid = new GridLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.columnCount, "3")
                .addAttribute(R.attr.horizontalSpace, "10px")
                .addAttribute(R.attr.verticalSpace, "5px")
                .addAttribute(R.attr.itemHeight, "20px")
                .build());
        for (int i = 0; i < 4; i++) {
            // The children ask for MATCH_PARENT both ways, so the sizes asserted below come from
            // the grid's cells and not from the children.
            grid.addView(new View(grid.getContext()), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 320, grid.getMeasuredHeight());

        // (320 - 2 gaps of 10) / 3 = 100 wide; two rows of 20 with 5 between.
        assertEquals(45, grid.getMeasuredHeight());
        View second = grid.getChildAt(1);
        // The second cell of the first row starts one cell width plus one gap in: 100 + 10 = 110.
        assertEquals(110, second.getLeft());
        assertEquals(100, second.getWidth());
        View fourth = grid.getChildAt(3);
        // With three columns the fourth child starts the second row, at left 0 and top 20 + 5 =
        // 25.
        assertEquals(0, fourth.getLeft());
        assertEquals(25, fourth.getTop());
        // The cell height is itemHeight, 20, even though the child asked for MATCH_PARENT.
        assertEquals(20, fourth.getHeight());
    }
}
