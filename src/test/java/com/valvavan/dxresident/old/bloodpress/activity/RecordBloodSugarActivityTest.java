/*
 * Tests the blood sugar flow: the record form with its ruler, time-of-day dialog and time picker,
 * the history screen and its adapter, and the management screen's chart and tabs. Readings come
 * either from the form, which posts them on confirm, or from save(), which posts straight to the
 * server API and waits for the reply. dragRuler and chooseTimeOfDay drive the form the way touches
 * and dialog taps would. The saved value is read back from the form's label rather than worked
 * out, so the assertions do not depend on the ruler's scale or on the locale's decimal separator.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import static com.valvavan.dxresident.Screens.click;
import static com.valvavan.dxresident.Screens.draw;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.pickDate;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnovex.patient.lib.base.CommonUtils;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.bloodpress.adapter.BloodSugarHistoryAdapter;
import com.valvavan.dxresident.old.bloodpress.entity.BloodSugarRecord;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RecordBloodSugarActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private RecordBloodSugarActivity mRecord;

    @Before
    public void setUp() throws Exception {
        mRecord = Robolectric.buildActivity(RecordBloodSugarActivity.class,
                new Intent().putExtra("member", mServer.resident())).setup().get();
    }

    @Test
    public void recordedSugarShowsInItsHistoryAndTheFigures() {
        // A device whose locale writes a decimal comma.
        Locale.setDefault(Locale.GERMANY);
        // A 556 pixel drag gives a non-zero value. The label text is what must reappear in the
        // history list and on the figures screen.
        dragRuler(556);
        String value = text(mRecord, R.id.tv_sugar_value);
        chooseTimeOfDay("早餐前");
        // Confirming posts the reading, and the success toast shows once the server replies.
        mRecord.findViewById(R.id.bt_finish).performClick();
        until(() -> "成功记录！".equals(ShadowToast.getTextOfLatestToast()));

        // The history screen is the one started by the save, so it should hold just this reading.
        BloodSugarHistoryActivity history = next(mRecord, BloodSugarHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 1);
        // The listed texts are passed as the failure message, so a mismatch shows what was
        // actually listed.
        assertTrue(texts(list), texts(list).contains(value + "mmol/L"));
        // Drawing the history chart with the saved point must not throw.
        draw(history.findViewById(R.id.pointsChart));

        // Opened without a member extra, the figures screen's current value must match the saved
        // label.
        BloodSugarManageActivity figures = Robolectric.buildActivity(BloodSugarManageActivity.class).setup().get();
        until(() -> value.equals(text(figures, R.id.tv_current)));
        assertEquals("今日共记录1次", text(figures, R.id.tv_count));
        // A time of day without records leaves none of the first one's dates on the chart.
        View chart = figures.findViewById(R.id.pointsChart);
        // A non-null tag marks a chart holding the first tab's records; waiting for it stops the
        // later null check from passing before that load.
        until(() -> chart.getTag() != null);
        ((ViewGroup) figures.findViewById(R.id.tab_container)).getChildAt(3).performClick(); // 午餐后
        // The after-lunch tab has no records, so its load must clear the tag instead of keeping
        // the earlier dates.
        until(() -> chart.getTag() == null);
        // The description colour for time frame "3" must be fully opaque, with an alpha of 0xFF.
        assertEquals(0xFF, Color.alpha(figures.getDesColor("3")));
    }

    @Test
    public void figuresChartDrawsBeforeItsRecordsCome() {
        // With create() alone the records are never requested; the chart must still draw, and the
        // test passes if nothing throws.
        draw(Robolectric.buildActivity(BloodSugarManageActivity.class).create().get().findViewById(R.id.pointsChart));
    }

    @Test
    public void historyStaysOnThePickedDayWhenShownAgain() {
        // One reading now and one a year back; the default range lists only today's.
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        save("6.1", new Date());
        save("7.2", yearAgo.getTime());
        ActivityController<BloodSugarHistoryActivity> shown = Robolectric.buildActivity(BloodSugarHistoryActivity.class,
                new Intent().putExtra("member", mServer.resident())).setup();
        RecyclerView list = shown.get().findViewById(R.id.recyclerView);
        until(() -> texts(list).contains("6.1mmol/L"));
        // Moving the start date back brings the year-old reading into the list.
        pickDate(shown.get().findViewById(R.id.date_start), -1);
        until(() -> texts(list).contains("7.2mmol/L"));

        // The list gets a new adapter on each reload, so keeping the old one lets the wait below
        // detect the reload after the restart.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Pausing, stopping, restarting, starting and resuming mimic leaving the screen and coming
        // back to it, which reloads the list.
        shown.pause().stop().restart().start().resume();
        until(() -> list.getAdapter() != before);
        // That reload must keep the picked start date, so the year-old reading stays listed.
        assertTrue(texts(list), texts(list).contains("7.2mmol/L"));
    }

    @Test
    public void aRecycledHistoryRowCanOpenItsConditions() {
        BloodSugarRecord withCondition = new BloodSugarRecord();
        withCondition.todayCondition = "空腹";
        // An empty record first, then one with a condition, both bound to one holder as a recycled
        // row would be.
        BloodSugarHistoryAdapter adapter = new BloodSugarHistoryAdapter(Arrays.asList(new BloodSugarRecord(), withCondition));
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(mRecord), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // After binding the empty record, the arrow must show again for the record that has a
        // condition.
        assertEquals(View.VISIBLE, holder.getView(R.id.iv_row).getVisibility());
    }

    private void save(String value, Date time) {
        // Posts a reading with time frame "0" straight to the API and blocks until the server
        // replies, without going through the form.
        await(Server.service().saveBloodSugar(new JSONObject().fluentPut("fmPatientId", mServer.resident().getPatientId())
                .fluentPut("fmBloodSugarTestingTime", CommonUtils.sDateTimeFormat.format(time))
                .fluentPut("fmBloodSugarTimeFrame", "0").fluentPut("bloodSugarValue", value).toJSONString()));
    }

    @Test
    public void sugarNeedsItsTimeOfDayAValueAndAPastTime() {
        // The checks run in order: a time of day first, then a non-zero value, then a time that is
        // not in the future.
        mRecord.findViewById(R.id.bt_finish).performClick();
        assertEquals("还未选择血糖时段~", ShadowToast.getTextOfLatestToast());

        chooseTimeOfDay("午餐后");
        mRecord.findViewById(R.id.bt_finish).performClick();
        assertEquals("血糖值不能为0，请重新选择", ShadowToast.getTextOfLatestToast());

        // A 60 pixel drag gives a non-zero value, so the future time set next is the only fault
        // left.
        dragRuler(60);
        // 3,600,000 ms puts the chosen time one hour ahead of now.
        mRecord.onTimeSelect(new Date(System.currentTimeMillis() + 3_600_000));
        mRecord.findViewById(R.id.bt_finish).performClick();
        assertEquals("无法记录未来数据~", ShadowToast.getTextOfLatestToast());
        // None of the three refusals starts the history screen.
        assertNull(shadowOf(mRecord).getNextStartedActivity());
    }

    /** Drags the scale leftwards by the given pixels, which brings higher values under its pointer. */
    private void dragRuler(float by) {
        View ruler = mRecord.findViewById(R.id.rulerView);
        long now = SystemClock.uptimeMillis();
        // The touch goes down at by + 10 and moves back to x = 10, so the scale slides left by
        // exactly by pixels. All three events share one timestamp and a y of 5.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, by + 10, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 5, 0));
    }

    private void chooseTimeOfDay(String name) {
        // The label opens a dialog whose content layout lists the times of day, and click picks
        // the entry with that text.
        mRecord.findViewById(R.id.tv_sugar_time).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(com.pelveto.lib.dialog.R.id.lLayout_content), name);
        // The label must then show the chosen name.
        assertEquals(name, text(mRecord, R.id.tv_sugar_time));
    }
}
