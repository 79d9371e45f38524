/*
 * Tests the number-choosing screen of the hospital whose slots the app lays out itself. Each test
 * reaches it through the department screen, so the extras are the ones the app passes. Days are
 * stepped with the arrows or picked on a wheel dialog, within today and the six days after.
 * Today's list holds the current hour and every later hour. A booking committed straight through
 * the server must lower one slot's places for the next day. One test moves the default time zone
 * to check the evening cutoff.
 */
package com.valvavan.dxresident.home.registered;

import static com.valvavan.dxresident.Screens.layOut;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.row;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.registered.model.ChooseNumberEntity;
import com.valvavan.dxresident.home.registered.model.SubmitRegistered;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.DateTimeUtils;
import com.valvavan.dxresident.utils.wheel.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The choice of a day and a slot for the hospital whose numbers the app lays out itself
 * (东乡区人民医院): the days of one week from today, and hourly slots of five places.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseNumberRulesTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    /**
     * Rebuilt in setUp for each test. The cutoff test replaces it with the screen of another
     * hospital id.
     */
    private ChooseNumberActivity mNumbers;

    @Before
    public void setUp() throws Exception {
        mNumbers = numbers("361029001");
    }

    /** The numbers of 门诊内科 at the hospital of that id, listed as 东乡区人民医院. */
    private static ChooseNumberActivity numbers(String id) {
        // Only the id and the name are set on the hospital; the "title" extra repeats the name.
        SubmitRegistered hospital = new SubmitRegistered();
        hospital.setId(id);
        hospital.setHospitalName("东乡区人民医院");
        Intent intent = new Intent().putExtra("title", "东乡区人民医院").putExtra("data", hospital);
        RegisterHospitalActivity departments = Robolectric.buildActivity(RegisterHospitalActivity.class, intent)
                .setup().get();
        // The first of this hospital's thirteen departments. Tapping it hands the department on to
        // ChooseNumberActivity.
        View internal = row(departments.findViewById(R.id.recyclerView), 0, 13);
        assertEquals("门诊内科", text(internal, R.id.tv_name));
        internal.performClick();
        return next(departments, ChooseNumberActivity.class);
    }

    @Test
    public void theArrowsStepThroughTodayAndTheSixDaysAfter() {
        assertEquals(DateTimeUtils.getFetureDate(0), text(mNumbers, R.id.tv_date));
        // On the first day the up arrow leaves the date as it is, and eight taps of next stop at
        // the sixth day ahead. Both ends hold still rather than wrap.
        mNumbers.findViewById(R.id.tv_up).performClick();
        assertEquals(DateTimeUtils.getFetureDate(0), text(mNumbers, R.id.tv_date));
        for (int i = 0; i < 8; i++) {
            mNumbers.findViewById(R.id.tv_next).performClick();
        }
        assertEquals(DateTimeUtils.getFetureDate(6), text(mNumbers, R.id.tv_date));
    }

    @Test
    public void todayKeepsTheHoursAheadAndABookingTakesAPlaceOfItsHour() throws Exception {
        // The hour is read before and after the load because the clock may cross an hour boundary
        // in between. At 09 the list holds 24 - 9 = 15 slots, from 09:00-10:00 to 23:00-24:00.
        int hourBefore = hour();
        // A null "before" lets the first non-empty list end the wait.
        List<ChooseNumberEntity> today = slotsAfter(null, () -> { });
        int hourAfter = hour();
        assertTrue(today.size() == 24 - hourBefore || today.size() == 24 - hourAfter);
        assertEquals("23:00-24:00", today.get(today.size() - 1).getHysjd());

        // Books tomorrow's 09:00-10:00 through the server, then steps the screen to tomorrow. The
        // tenth slot (index 9, hour 9) must have 4 places left, while the next still has 5.
        book(DateTimeUtils.getFetureDate(1), "09:00-10:00");
        // Passing today's list makes the helper wait for a different list, so the old data is not
        // read back as tomorrow's.
        List<ChooseNumberEntity> tomorrow = slotsAfter(today,
                () -> mNumbers.findViewById(R.id.tv_next).performClick());
        assertEquals(24, tomorrow.size());
        assertEquals(4, tomorrow.get(9).getWyyxhs());
        assertEquals(5, tomorrow.get(10).getWyyxhs());
    }

    @Test
    public void afterTheCutoffADayPickedInThePopupFromTodayListsItsSlots() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is 20 o'clock now, after the 18:00 cutoff of any other id than 361029001.
        int offset = Math.floorMod(20 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        try {
            mNumbers = numbers("361029009");
            // After the cutoff the screen opens on tomorrow instead of today.
            assertEquals(DateTimeUtils.getFetureDate(1), text(mNumbers, R.id.tv_date));
            List<ChooseNumberEntity> tomorrow = slotsAfter(null, () -> { });
            // Stepping back to today must leave the slot list empty.
            mNumbers.findViewById(R.id.tv_up).performClick();
            assertTrue(((BaseQuickAdapter<?>) mNumbers.<RecyclerView>findViewById(R.id.recyclerView).getAdapter())
                    .getData().isEmpty());
            // Tapping the date opens the dialog that holds the day wheel.
            mNumbers.findViewById(R.id.tv_date).performClick();
            Dialog dates = ShadowDialog.getLatestDialog();
            WheelView wheel = dates.findViewById(R.id.wheelView);
            layOut(wheel);
            // The wheel is turned two days on, up by two of its five rows.
            int row = wheel.getHeight() / 5;
            // With a 500-pixel wheel each row is 100 pixels, so the finger goes down at y 300 and
            // is lifted at y 100.
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
            wheel.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, row, 0));
            wheel.onTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, row, 0));
            dates.findViewById(R.id.btnok).performClick();

            // The day is counted two from today, not from the tomorrow that was shown, and it
            // lists all 24 slots.
            assertEquals(DateTimeUtils.getFetureDate(2), text(mNumbers, R.id.tv_date));
            assertEquals(24, slotsAfter(tomorrow, () -> { }).size());
        } finally {
            // Restored in finally so the moved zone does not carry over into later tests in the
            // same JVM.
            TimeZone.setDefault(zone);
        }
    }

    /** The slots listed once the action has brought others than those shown before. */
    private List<ChooseNumberEntity> slotsAfter(List<ChooseNumberEntity> before, Runnable action) throws Exception {
        // The action runs first. The wait below then sees whatever list that action brings.
        action.run();
        RecyclerView list = mNumbers.findViewById(R.id.recyclerView);
        BaseQuickAdapter<ChooseNumberEntity> adapter = (BaseQuickAdapter<ChooseNumberEntity>) list.getAdapter();
        // The check is by reference. It passes as soon as the adapter holds a different list
        // object that is not empty.
        until(() -> adapter.getData() != before && !adapter.getData().isEmpty());
        return adapter.getData();
    }

    private static int hour() {
        // Formats the hour in the default time zone, the same zone the cutoff test moves.
        return Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
    }

    /** A registration of the resident's own visiting person at this hospital, as the app commits it. */
    private static void book(String day, String time) {
        // The server must answer with code 200, so a rejected booking fails here rather than later
        // as a wrong place count.
        assertEquals(200, await(Server.service().getAppointCommit("1", "361029001", "东乡区人民医院", "91", "门诊内科",
                "", "", "0", "1", "李建国", "361029196503120032", "13800138000", "1", day, time, "15.00", "", "", ""))
                .code);
    }
}
