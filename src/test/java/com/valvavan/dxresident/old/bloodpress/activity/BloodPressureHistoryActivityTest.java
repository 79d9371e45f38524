/*
 * Exercises the resident's blood pressure history screen. setUp posts two readings through the
 * server API, one now and one thirty days back, opens the screen for that member and waits until
 * today's reading is listed. The tests then widen the date range, delete a reading through its
 * confirmation dialog, draw the chart before any data, rebind a recycled adapter row and try the
 * date pickers' refusals. Every test starts from that same state, because the rule and setUp run
 * around each one.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import static com.valvavan.dxresident.Screens.draw;
import static com.valvavan.dxresident.Screens.pickDate;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnovex.patient.lib.base.CommonUtils;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.bloodpress.adapter.BloodPressureHistoryAdapter;
import com.valvavan.dxresident.old.bloodpress.entity.BloodPressureHistory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureHistoryActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private BloodPressureHistoryActivity mHistory;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        LoginEntity member = mServer.resident();
        // Today's reading is the one setUp waits for and the one the delete test removes.
        save(member, "150", "95", new Date());
        // A month ago, so out of today's list.
        save(member, "130", "85", new Date(System.currentTimeMillis() - Duration.ofDays(30).toMillis()));
        // setup() takes the activity through create, start and resume, so its first load has
        // already begun when this returns.
        mHistory = Robolectric.buildActivity(BloodPressureHistoryActivity.class,
                new Intent().putExtra("member", member)).setup().get();
        mList = mHistory.findViewById(R.id.recyclerView);
        // Waiting here lets each test start from a loaded list instead of racing the first
        // request.
        until(() -> texts(mList).contains("150/95"));
    }

    /**
     * Posts a reading stamped with the app's shared date-time format and blocks on the reply, so
     * the record exists before the activity asks for it.
     */
    private static void save(LoginEntity member, String high, String low, Date time) {
        await(Server.service().saveBloodPressureRecord(new JSONObject().fluentPut("patientId", member.getPatientId())
                .fluentPut("highBlood", high).fluentPut("lowBlood", low)
                .fluentPut("measureTime", CommonUtils.sDateTimeFormat.format(time)).toJSONString()));
    }

    @Test
    public void aDatePickedWhileTheLoadShowsItsResultReloadsTheList() {
        // The older reading must be absent first; otherwise the later wait could not tell the
        // re-query from the first load.
        assertFalse(texts(mList).contains("130/85"));
        // A negative offset moves the start date earlier, and it must reach back far enough to
        // take in the reading from thirty days ago.
        pickDate(mHistory.findViewById(R.id.date_start), -1);
        until(() -> texts(mList).contains("130/85"));
    }

    @Test
    public void deletedRecordLeavesTheList() {
        // Row 0 is today's reading, the only one in the default range.
        mList.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // The positive button of the confirmation dialog, taken from the dialog library's
        // resources, carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(com.pelveto.lib.dialog.R.id.btn_pos).performClick();

        // The wait needs both the success toast and the empty-list text, because the toast alone
        // can appear before the list reloads.
        until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && texts(mList).contains("暂无数据"));
        assertFalse(texts(mList).contains("150/95"));
    }

    @Test
    public void chartDrawsBeforeItsRecordsCome() {
        // With create() alone the screen never starts, so its records are not loaded and the chart
        // draws with no data; the test passes if drawing does not throw.
        draw(Robolectric.buildActivity(BloodPressureHistoryActivity.class, new Intent().putExtra("member",
                mServer.resident())).create().get().findViewById(R.id.pointsChart));
    }

    @Test
    public void aRecycledRowShowsItsOwnReadingAndArrow() {
        // One bean with a reading and a symptom and one left empty, both bound in turn to a single
        // holder, as happens when a row is recycled.
        BloodPressureHistory.HistoryBean full = new BloodPressureHistory.HistoryBean();
        full.highBlood = "150";
        full.lowBlood = "95";
        full.symptom = "头晕";
        BloodPressureHistoryAdapter adapter = new BloodPressureHistoryAdapter();
        adapter.setNewData(Arrays.asList(full, new BloodPressureHistory.HistoryBean()));
        BaseViewHolder holder = adapter.createViewHolder(mList, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // Binding the empty bean after the full one must clear the reading text instead of leaving
        // 150/95 behind.
        assertEquals("", text(holder.itemView, R.id.tv_record));
        adapter.bindViewHolder(holder, 0);
        // Bound to the full bean again, the holder must show the arrow for its symptom once more.
        assertEquals(View.VISIBLE, holder.getView(R.id.iv_row).getVisibility());
    }

    @Test
    public void datesCannotCrossOrReachTheFuture() {
        // Both dates start on today; each wrong pick below must be refused with its own toast and
        // leave them unchanged.
        String today = text(mHistory, R.id.date_start);
        // A start after the end, an end before the start and an end after today are tried in turn.
        pickDate(mHistory.findViewById(R.id.date_start), 1);
        assertEquals("开始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
        pickDate(mHistory.findViewById(R.id.date_end), -1);
        assertEquals("结束时间不能小于开始时间！", ShadowToast.getTextOfLatestToast());
        pickDate(mHistory.findViewById(R.id.date_end), 1);
        assertEquals("不能选择未来的时间！", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(mHistory, R.id.date_start));
        assertEquals(today, text(mHistory, R.id.date_end));
    }
}
