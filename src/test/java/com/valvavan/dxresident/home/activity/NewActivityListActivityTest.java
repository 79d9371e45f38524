/*
 * Opens the activity list screen against the test server's seeded data and follows a tapped row to
 * its detail page. It then checks, with standalone adapters, that a row bound first to a full
 * activity and then to an empty one keeps no text from the first.
 */
package com.valvavan.dxresident.home.activity;

import static com.valvavan.dxresident.Screens.rebound;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.adapter.HomeNewActivityAdapter;
import com.valvavan.dxresident.home.adapter.NewActivityListAdapter;
import com.valvavan.dxresident.home.model.HomeNewActivityEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list of all activities shows the server's; a tapped one opens its page. A recycled row, here
 * or on the home tab, shows only the activity it is bound to.
 */
@RunWith(RobolectricTestRunner.class)
public class NewActivityListActivityTest {

    /**
     * Resets the server to its seed and logs out before each test; this class uses no login.
     */
    @Rule
    public final TestServer mServer = new TestServer();

    @Test
    public void aListedActivityOpensItsPage() throws Exception {
        NewActivityListActivity list = Robolectric.setupActivity(NewActivityListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for the three seeded activities and for the first row to be laid out, since
        // findViewHolderForAdapterPosition gives null before then.
        until(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null);
        TextView firstDate = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date);
        // The list row shows only the start and end dates, joined with dots; the detail page below
        // adds the times.
        assertEquals("2026.12.20 - 2026.12.20", firstDate.getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        // Built from the started intent so that the detail screen gets what the row put into it.
        NewActivityDetailActivity detail = Robolectric.buildActivity(NewActivityDetailActivity.class, page).setup().get();
        assertEquals("高血压义诊进社区", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("孝岗镇卫生院", ((TextView) detail.findViewById(R.id.tv_organizer)).getText().toString());
        assertEquals("2026.12.20 08:30:00 - 2026.12.20 11:30:00", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aRecycledRowOfTheListOrOfTheHomeTabShowsNothingOfTheActivityBefore() {
        // fastjson accepts these single-quoted strings and unquoted keys.
        HomeNewActivityEntity full = JSON.parseObject("{title:'高血压义诊进社区',introduce:'免费测量血压',"
                + "address:'城东社区服务中心',startTime:'2026-12-20 08:30:00',endTime:'2026-12-20 11:30:00'}",
                HomeNewActivityEntity.class);
        // rebound binds the full entity and then the empty one into one row; texts counts only
        // visible TextViews, so each field must be cleared or hidden for the empty entity.
        assertEquals("", texts(rebound(new NewActivityListAdapter(), full, new HomeNewActivityEntity())).trim());
        assertEquals("", texts(rebound(new HomeNewActivityAdapter(), full, new HomeNewActivityEntity())).trim());
    }
}
