/*
 * Opens the system notice list and taps its first notice. The tap must start the detail screen
 * with that notice's title and time, and must also clear the row's unread marker.
 */
package com.valvavan.dxresident.message.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.old.chat.ImLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.valvavan.dxresident.Screens.row;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    @Rule
    public final ImLogin mLogin = new ImLogin();

    @Test
    public void aTappedNoticeIsMarkedReadAndOpensItsDetail() throws Exception {
        SystemActivity activity = Robolectric.setupActivity(SystemActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View notice = row(list, 0, 1);
        assertEquals("体检提醒", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.unread).getVisibility());

        notice.performClick();

        // The started activity is polled for rather than read at once, so a launch that follows an
        // asynchronous step is still caught.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The captured intent is fed to a fresh detail activity, so the title and time shown there
        // come only from what the list put in that intent.
        SystemDetailActivity shown = Robolectric.buildActivity(SystemDetailActivity.class, detail).setup().get();
        assertEquals("体检提醒", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-16 09:00:00", ((TextView) shown.findViewById(R.id.tv_time)).getText().toString());
        // The row is fetched again after the tap, and its unread marker only has to be anything
        // but VISIBLE.
        assertNotEquals(View.VISIBLE, ((View) row(list, 0, 1)).findViewById(R.id.unread).getVisibility());
    }
}
