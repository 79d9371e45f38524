package com.valvavan.dxresident.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valvavan.dxresident.LocalServer;
import com.valvavan.dxresident.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking the area level by level; the area with none under it is the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    private LocalServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = new LocalServer()
                .reply("getArea?Level=1", "[{\"code\":\"361029100\",\"name\":\"孝岗镇\"},{\"code\":\"361029101\",\"name\":\"小璜镇\"}]")
                .reply("getArea?Level=2&parentCode=361029101", "[{\"code\":\"361029101001\",\"name\":\"城南村\"}]")
                .reply("getArea?Level=3", "[]");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static void pick(RecyclerView list, int position) throws Exception {
        LocalServer.await(() -> list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void thePickedAreaIsAnswered() throws Exception {
        LocationActivity activity = Robolectric.setupActivity(LocationActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        pick(list, 1);
        LocalServer.await(() -> list.getAdapter().getItemCount() == 1);
        pick(list, 0);
        LocalServer.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent answer = shadowOf(activity).getResultIntent();
        assertEquals("小璜镇城南村", answer.getStringExtra("locationName"));
        assertEquals("361029101001", answer.getStringExtra("locationCode"));
    }
}
