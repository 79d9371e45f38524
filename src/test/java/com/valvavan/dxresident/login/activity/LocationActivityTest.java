/*
 * Walks the area picker down five levels, tapping each named area once it appears. It then checks
 * that the activity finishes with RESULT_OK and a result intent holding the joined names and the
 * last area's code.
 */
package com.valvavan.dxresident.login.activity;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking the area level by level; the area with none under it is the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Rule
    public final TestServer mServer = new TestServer();

    /** Taps the row of the area once the list shows it. */
    private static void pick(RecyclerView list, String name) throws Exception {
        // Each level loads after a tap, so the list is searched repeatedly until the row appears.
        // row returns the first laid-out child whose tv_left text equals the name, or null while
        // there is none.
        until(() -> row(list, name) != null);
        row(list, name).performClick();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView left = list.getChildAt(i).findViewById(R.id.tv_left);
            if (name.contentEquals(left.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void thePickedAreaIsAnswered() throws Exception {
        LocationActivity activity = Robolectric.setupActivity(LocationActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (String name : new String[]{"江西省", "抚州市", "东乡区", "孝岗镇", "城东社区"}) {
            pick(list, name);
        }
        // The last level has nothing under it, so tapping it finishes the activity instead of
        // loading another list.
        until(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent answer = shadowOf(activity).getResultIntent();
        // The expected name is the five picked names joined with no separator.
        assertEquals("江西省抚州市东乡区孝岗镇城东社区", answer.getStringExtra("locationName"));
        assertEquals("361029100001", answer.getStringExtra("locationCode"));
    }
}
