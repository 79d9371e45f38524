package com.valvavan.dxresident.home.activity;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list of all activities shows the server's; a tapped one opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewActivityListActivityTest {

    @Rule
    public final TestServer mServer = new TestServer();

    @Test
    public void aListedActivityOpensItsPage() throws Exception {
        NewActivityListActivity list = Robolectric.setupActivity(NewActivityListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null);
        TextView firstDate = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date);
        assertEquals("2026.12.20 - 2026.12.20", firstDate.getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        NewActivityDetailActivity detail = Robolectric.buildActivity(NewActivityDetailActivity.class, page).setup().get();
        assertEquals("高血压义诊进社区", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("孝岗镇卫生院", ((TextView) detail.findViewById(R.id.tv_organizer)).getText().toString());
        assertEquals("2026.12.20 08:30:00 - 2026.12.20 11:30:00", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
    }
}
