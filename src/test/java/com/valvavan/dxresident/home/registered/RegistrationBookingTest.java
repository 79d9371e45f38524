/*
 * Walks one booking through the screens in order, each reached by next() from the one before:
 * hospitals, departments, numbers, the visiting person with a confirmation popup, then the
 * payment-success screen. A freshly built records screen must then list the booking. The second
 * test binds one entity and then another to a single adapter row through rebound(), so it can
 * check that nothing of the first survives.
 */
package com.valvavan.dxresident.home.registered;

import static com.valvavan.dxresident.Screens.fragment;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.popup;
import static com.valvavan.dxresident.Screens.rebound;
import static com.valvavan.dxresident.Screens.row;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.registered.adapter.ChooseNumberAdapter;
import com.valvavan.dxresident.home.registered.adapter.RegisterDoctorListAdapter;
import com.valvavan.dxresident.home.registered.model.ChooseNumberEntity;
import com.valvavan.dxresident.home.registered.model.RegisterDoctorEntity;
import com.valvavan.dxresident.home.registered.model.SubmitRegistered;
import com.valvavan.dxresident.mine.reservationrecord.ReservationRecordActivity;
import com.valvavan.dxresident.mine.reservationrecord.fragment.RegisteredFragment;
import com.valvavan.dxresident.submitorder.PaySuccessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/**
 * Booking a registration: hospital, department, a doctor's number on a day, the visiting person,
 * and the confirmed booking among the resident's registrations; a recycled row of numbers or doctors.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationBookingTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void aBookedNumberIsCommittedForTheChosenPersonAndListedInTheRecords() throws Exception {
        YuYueGuaHaoActivity hospitals = Robolectric.buildActivity(YuYueGuaHaoActivity.class).setup().get();
        // The second of the three hospitals in the list.
        View hospital = row(hospitals.findViewById(R.id.recyclerView), 1, 3);
        assertEquals("东乡区中医院", text(hospital, R.id.tv_hospitcalname));
        hospital.performClick();

        RegisterHospitalActivity departments = next(hospitals, RegisterHospitalActivity.class);
        View department = row(departments.findViewById(R.id.recyclerView), 0, 3);
        assertEquals("内科", text(department, R.id.tv_name));
        department.performClick();

        ChooseNumberActivity numbers = next(departments, ChooseNumberActivity.class);
        View number = row(numbers.findViewById(R.id.recyclerView), 0, 1);
        assertEquals("张伟", text(number, R.id.tv_name));
        assertEquals("15.00元", text(number, R.id.tv_money));
        // The date and slot time are read off the screen, so the later checks do not depend on the
        // day the test runs.
        String day = text(numbers, R.id.tv_date);
        String time = text(number, R.id.tv_time);
        number.findViewById(R.id.tv_yuyue).performClick();

        ChooseVisiterPeopleActivity people = next(numbers, ChooseVisiterPeopleActivity.class);
        assertEquals(day + " " + time, text(people, R.id.tv_date));
        // The second of the two people is chosen by tapping its ll_all area before submitting.
        row(people.findViewById(R.id.recyclerView), 1, 2).findViewById(R.id.ll_all).performClick();
        people.findViewById(R.id.tv_tijiao).performClick();
        // Submitting opens a confirmation popup instead of committing at once.
        View confirm = popup();
        assertEquals("李小红", text(confirm, R.id.tv_name));
        assertEquals("东乡区中医院", text(confirm, R.id.tv_hospitcalname));
        confirm.findViewById(R.id.tv_ok).performClick();

        // The commit answers later, so the test polls with peekNextStartedActivity. That call
        // leaves the intent in place for getNextStartedActivity to take.
        until(() -> shadowOf(people).peekNextStartedActivity() != null);
        Intent paying = shadowOf(people).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), paying.getComponent().getClassName());
        // mStartTime is the day plus the first five characters of the slot. For 08:00-09:00 that
        // is the day followed by 08:00.
        assertEquals(day + " " + time.substring(0, 5), paying.getStringExtra("mStartTime"));
        // The records as the mine tab opens them, on the registrations.
        ReservationRecordActivity records = Robolectric.buildActivity(ReservationRecordActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        // The booking must be the only row of the registrations page, showing the chosen person,
        // the doctor, the department and the day.
        View booked = row(fragment(records, RegisteredFragment.class).getView().findViewById(R.id.recyclerView), 0, 1);
        assertEquals("李小红", text(booked, R.id.tv_name));
        assertEquals("张伟", text(booked, R.id.tv_doctor_name));
        assertEquals("内科", text(booked, R.id.tv_subject));
        assertEquals(day, text(booked, R.id.tv_time));
    }

    @Test
    public void aRecycledRowShowsTheDoctorAndNothingOfTheOneBefore() {
        // The first entity has no ysmc and the second has one. Binding them in that order catches
        // a name view left hidden or stale by the earlier bind.
        View number = rebound(new ChooseNumberAdapter(), JSON.parseObject("{hysjd:'08:00-09:00'}", ChooseNumberEntity.class),
                JSON.parseObject("{ysmc:'张伟',hysjd:'09:00-10:00'}", ChooseNumberEntity.class));
        assertEquals(View.VISIBLE, number.findViewById(R.id.tv_name).getVisibility());
        assertEquals("张伟", text(number, R.id.tv_name));

        RegisterDoctorListActivity.submitRegistered = new SubmitRegistered();
        // The first doctor has a description in ysjs and the second has none. tv_info must come
        // out empty, not carry the first doctor's text.
        View doctor = rebound(new RegisterDoctorListAdapter(), JSON.parseObject("{ysmc:'张伟',ysjs:'高血压'}",
                RegisterDoctorEntity.class), JSON.parseObject("{ysmc:'刘芳'}", RegisterDoctorEntity.class));
        assertEquals("", text(doctor, R.id.tv_info));
    }
}
