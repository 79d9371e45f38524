package com.valvavan.dxresident.old.bloodpress.activity;

import static com.valvavan.dxresident.Screens.click;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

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
        dragRuler(556);
        String value = text(mRecord, R.id.tv_sugar_value);
        chooseTimeOfDay("早餐前");
        mRecord.findViewById(R.id.bt_finish).performClick();
        until(() -> "成功记录！".equals(ShadowToast.getTextOfLatestToast()));

        BloodSugarHistoryActivity history = next(mRecord, BloodSugarHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 1);
        assertTrue(texts(list), texts(list).contains(value + "mmol/L"));

        BloodSugarManageActivity figures = Robolectric.buildActivity(BloodSugarManageActivity.class).setup().get();
        until(() -> value.equals(text(figures, R.id.tv_current)));
        assertEquals("今日共记录1次", text(figures, R.id.tv_count));
    }

    @Test
    public void sugarNeedsItsTimeOfDayAValueAndAPastTime() {
        mRecord.findViewById(R.id.bt_finish).performClick();
        assertEquals("还未选择血糖时段~", ShadowToast.getTextOfLatestToast());

        chooseTimeOfDay("午餐后");
        mRecord.findViewById(R.id.bt_finish).performClick();
        assertEquals("血糖值不能为0，请重新选择", ShadowToast.getTextOfLatestToast());

        dragRuler(60);
        mRecord.onTimeSelect(new Date(System.currentTimeMillis() + 3_600_000));
        mRecord.findViewById(R.id.bt_finish).performClick();
        assertEquals("无法记录未来数据~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mRecord).getNextStartedActivity());
    }

    /** Drags the scale leftwards by the given pixels, which brings higher values under its pointer. */
    private void dragRuler(float by) {
        View ruler = mRecord.findViewById(R.id.rulerView);
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, by + 10, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 5, 0));
    }

    private void chooseTimeOfDay(String name) {
        mRecord.findViewById(R.id.tv_sugar_time).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(com.pelveto.lib.dialog.R.id.lLayout_content), name);
        assertEquals(name, text(mRecord, R.id.tv_sugar_time));
    }
}
