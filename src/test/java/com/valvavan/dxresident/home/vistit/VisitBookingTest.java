/*
 * Drives the visit-booking screens under Robolectric, using the server rule built by
 * TestServer.loggedIn(), and checks what each screen shows and which screen it starts next. One
 * test walks the whole flow: the hospital list, the form, the visitor choice and its confirmation
 * popup, the feedback screen and the records tab. A second test checks the order of the form's
 * checks, and a third checks the search screen. The helpers form, choose and pickDay keep no state
 * of their own: each works on the views of the form activity it is given, so they run only after
 * next has returned that form.
 */
package com.valvavan.dxresident.home.vistit;

import static com.valvavan.dxresident.Screens.click;
import static com.valvavan.dxresident.Screens.fragment;
import static com.valvavan.dxresident.Screens.layOut;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.popup;
import static com.valvavan.dxresident.Screens.row;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.wheels;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.registered.ChooseVisiterPeopleActivity;
import com.valvavan.dxresident.home.registered.ReservationFeedbackActivity;
import com.valvavan.dxresident.mine.reservationrecord.ReservationRecordActivity;
import com.valvavan.dxresident.mine.reservationrecord.fragment.VistitFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;


/**
 * Booking a visit: a hospital of the list or of a search, its department, the kind of visit and a
 * half day, the visiting person, then the feedback and the record.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitBookingTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule from
     * TestServer.loggedIn().
     */
    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void aBookedVisitShowsItsFeedbackAndIsListedInTheRecords() throws Exception {
        HospitalListActivity hospitals = Robolectric.buildActivity(HospitalListActivity.class).setup().get();
        // The name is asserted before the click, so a reordered list fails here and not on a later
        // screen that shows other data.
        View hospital = row(hospitals.findViewById(R.id.recyclerView), 1, 3);
        assertEquals("东乡区中医院", text(hospital, R.id.tv_name));
        hospital.performClick();

        // next returns the activity the hospital list started; the phone assertion confirms it
        // opened for the tapped hospital.
        YuYueXiangQingActivity form = next(hospitals, YuYueXiangQingActivity.class);
        assertEquals("0794-4222330", text(form, R.id.tv_phone));
        // Department cell 0 and visit-kind cell 1 are the choices that the confirmation popup
        // later shows as 内科 and 复诊.
        choose(form, R.id.recyclerView_subject, 0);
        choose(form, R.id.recyclerView_type, 1);
        // pickDay picks today plus one day with the second half-day wheel value and returns that
        // date as yyyy/MM/dd. The form shows it followed by a space and 下午.
        String day = pickDay(form, 1, "下午");
        assertEquals(day + " 下午", text(form, R.id.tv_date));
        form.findViewById(R.id.tv_next).performClick();

        // The visitor screen must show the same date text as the form.
        ChooseVisiterPeopleActivity people = next(form, ChooseVisiterPeopleActivity.class);
        assertEquals(day + " 下午", text(people, R.id.tv_date));
        // Taps the ll_all area of the first visitor row and then submits; submitting opens a
        // confirmation popup rather than booking at once.
        row(people.findViewById(R.id.recyclerView), 0, 2).findViewById(R.id.ll_all).performClick();
        people.findViewById(R.id.tv_tijiao).performClick();
        View confirm = popup();
        assertEquals("复诊", text(confirm, R.id.tv_type));
        assertEquals("内科", text(confirm, R.id.tv_subjiect));
        confirm.findViewById(R.id.tv_ok).performClick();

        // The booking completes only after the server replies, so the test waits until the visitor
        // screen has started another screen before taking it with next.
        until(() -> shadowOf(people).peekNextStartedActivity() != null);
        ReservationFeedbackActivity done = next(people, ReservationFeedbackActivity.class);
        assertEquals("预约成功!", text(done, R.id.tv_title));
        // A successful booking must also have closed the form.
        assertTrue(form.isFinishing());
        done.findViewById(R.id.tv_yuyue).performClick();
        ReservationRecordActivity records = next(done, ReservationRecordActivity.class);
        // The records screen holds the visits in a VistitFragment, and the new booking is expected
        // as its first row.
        View booked = row(fragment(records, VistitFragment.class).getView().findViewById(R.id.recyclerView), 0, 1);
        assertEquals("李建国", text(booked, R.id.tv_name));
        assertEquals("复诊", text(booked, R.id.tv_type));
        assertEquals("内科", text(booked, R.id.tv_subject));
        // The record writes the date with dashes and no space before the half day, so yyyy/MM/dd
        // 下午 on the form appears here as yyyy-MM-dd下午.
        assertEquals(day.replace('/', '-') + "下午", text(booked, R.id.tv_time));
    }

    @Test
    public void theFormAsksForDepartmentKindAndDayInTurnAndRefusesAPastHalfDay() throws Exception {
        YuYueXiangQingActivity form = form();
        String[] missing = {"请选择科室", "请选择预约类型", "请选择预约时间"};
        int[] grids = {R.id.recyclerView_subject, R.id.recyclerView_type};
        // Each tap on next names the first missing field, in the order department, kind, date. The
        // loop fills one grid after each toast, so on the third pass only the date is missing,
        // which is why grids has one fewer entry than missing.
        for (int i = 0; i < missing.length; i++) {
            form.findViewById(R.id.tv_next).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            if (i < grids.length) {
                choose(form, grids[i], 0);
            }
        }
        // Choosing another department moves the highlight, so only the tapped cell stays
        // activated.
        choose(form, R.id.recyclerView_subject, 2);
        GridView departments = form.findViewById(R.id.recyclerView_subject);
        assertTrue(departments.getChildAt(2).isActivated());
        assertFalse(departments.getChildAt(0).isActivated());

        // Day offset 0 with the first half-day wheel value is rejected: a toast appears, the date
        // field keeps its placeholder, and next starts nothing.
        pickDay(form, 0, "上午");
        assertEquals("选择的时间不正确，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择预约时间", text(form, R.id.tv_date));
        form.findViewById(R.id.tv_next).performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aSearchListsTheHospitalsByNameAndOpensOne() throws Exception {
        VistitSearchActivity search = Robolectric.buildActivity(VistitSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.edt_search);
        // The key has spaces around it, and the search fires through the editor action the
        // keyboard's search key sends; exactly one hospital must match.
        key.setText(" 中医 ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View found = row(search.findViewById(R.id.recyclerView), 0, 1);
        assertEquals(1, search.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
        assertEquals("东乡区中医院", text(found, R.id.tv_name));
        // Opening the result must give the same form the list opens, titled with the tapped
        // hospital.
        found.performClick();
        assertEquals("东乡区中医院", text(next(search, YuYueXiangQingActivity.class), R.id.tv_name));
    }

    /** The form of the seed's 东乡区中医院, as the hospital list opens it. */
    private static YuYueXiangQingActivity form() throws Exception {
        // Uses the same list row as the booking test and returns the form that the tap started.
        HospitalListActivity hospitals = Robolectric.buildActivity(HospitalListActivity.class).setup().get();
        row(hospitals.findViewById(R.id.recyclerView), 1, 3).performClick();
        return next(hospitals, YuYueXiangQingActivity.class);
    }

    /** Taps a cell of a grid of the form, once the grid has its cells. */
    private static void choose(YuYueXiangQingActivity form, int grid, int position) throws Exception {
        GridView cells = form.findViewById(grid);
        // The grid gets its adapter only after the data arrives, so the helper waits for it.
        // layOut before the click creates the child views that performItemClick needs, and layOut
        // after it lets the cells reflect the selection before the caller reads them. The position
        // is passed as both the position and the id.
        until(() -> cells.getAdapter() != null);
        layOut(cells);
        cells.performItemClick(cells.getChildAt(position), position, position);
        layOut(cells);
    }

    /** Opens the date picker, turns its wheels to a day from today and a half day, and confirms. */
    private static String pickDay(YuYueXiangQingActivity form, int daysFromToday, String half) {
        // The date tap shows a dialog, and the wheels are found inside its decor view.
        form.findViewById(R.id.tv_date).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = wheels(picker);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // The wheels are year, month, day and half day, in that order. Calendar counts months from
        // 0, so the month wheel gets MONTH + 1.
        wheels.get(0).setValue(day.get(Calendar.YEAR));
        wheels.get(1).setValue(day.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(day.get(Calendar.DAY_OF_MONTH));
        // The half-day wheel gets 0 for 上午 and 1 for any other label.
        wheels.get(3).setValue("上午".equals(half) ? 0 : 1);
        click(picker, "确定");
        // The chosen day is returned as yyyy/MM/dd, the text callers compare against the screens.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(day.getTime());
    }
}
