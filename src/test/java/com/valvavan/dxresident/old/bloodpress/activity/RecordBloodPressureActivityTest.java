/*
 * Covers recording a blood pressure reading. The form opens for the logged-in resident, a symptom
 * tag is chosen and the default reading is saved. The history screen started by the save must then
 * list it, and the management screen must show it and count it. A second test turns the high dial
 * and sets a future time to reach the two refusals, and checks that neither one starts another
 * screen.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelveto.lib.base.widget.FlowLayout;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.login.model.LoginEntity;

import pelveto.widget.dashboard.DashboardView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RecordBloodPressureActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private LoginEntity mMember;
    private RecordBloodPressureActivity mRecord;

    @Before
    public void setUp() throws Exception {
        mMember = mServer.resident();
        mRecord = Robolectric.buildActivity(RecordBloodPressureActivity.class,
                new Intent().putExtra("member", mMember)).setup().get();
    }

    @Test
    public void recordedPressureShowsInItsHistoryAndTheFigures() {
        // The dials open at 120 over 80.
        ((FlowLayout) mRecord.findViewById(R.id.fl)).getChildAt(0).performClick();
        // Finish posts the reading, and the success toast appears once the server has replied.
        mRecord.findViewById(R.id.bt_finish).performClick();
        until(() -> "成功记录！".equals(ShadowToast.getTextOfLatestToast()));

        // The history screen is the activity the save starts, so it should list only the record
        // just posted.
        BloodPressureHistoryActivity history = next(mRecord, BloodPressureHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("120/80 mmHg 正常"));
        // The arrow opens the record's symptoms.
        list.getChildAt(0).findViewById(R.id.iv_row).performClick();
        // The symptom text appears only after the arrow expands the row, and it must be the tag
        // chosen from the flow layout.
        until(() -> texts(list).contains("头痛头晕"));

        // Built without a member extra, the management screen must show the latest reading and
        // count it once as normal and once for today.
        BloodPressureManagementActivity figures =
                Robolectric.buildActivity(BloodPressureManagementActivity.class).setup().get();
        until(() -> "120/80".equals(text(figures, R.id.tv_current)));
        assertEquals("正常1次", text(figures, R.id.tv_nor));
        assertEquals("今日共记录1次", text(figures, R.id.tv_count));
    }

    @Test
    public void pressureIsRefusedWhenLowIsNotBelowHighOrInTheFuture() {
        DashboardView high = mRecord.findViewById(R.id.high_dashboardView);
        // An angle of -80 sets the high dial to 60, as the next line checks, so the default low of
        // 80 is above the high value.
        high.setAngle(-80f);
        assertEquals("60", text(mRecord, R.id.high_text));
        mRecord.findViewById(R.id.bt_finish).performClick();
        assertEquals("舒张压不能大于收缩压，请重新选择！", ShadowToast.getTextOfLatestToast());

        // Turning the high dial back lets the pressure check pass, so the later refusal can come
        // only from the time.
        high.setAngle(-160f);
        // onTimeSelect is the picker's callback, and 3,600,000 ms puts the time one hour after
        // now.
        mRecord.onTimeSelect(new Date(System.currentTimeMillis() + 3_600_000));
        mRecord.findViewById(R.id.bt_finish).performClick();
        assertEquals("无法记录未来数据~", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the history screen.
        assertNull(shadowOf(mRecord).getNextStartedActivity());
    }
}
