/*
 * Posts one registration and one visit booking through Server.service() before opening the record
 * screen. The registration must then appear on the first tab, and the visit on the second once
 * that tab is tapped. The second test feeds the same two records to both row adapters, a full one
 * and then one with only a card number, and checks that the reused row keeps nothing from the
 * first.
 */
package com.valvavan.dxresident.mine.reservationrecord;

import static com.valvavan.dxresident.Screens.click;
import static com.valvavan.dxresident.Screens.fragment;
import static com.valvavan.dxresident.Screens.rebound;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.mine.reservationrecord.adapter.RegisteredAdapter;
import com.valvavan.dxresident.mine.reservationrecord.adapter.VistitAdapter;
import com.valvavan.dxresident.mine.reservationrecord.fragment.RegisteredFragment;
import com.valvavan.dxresident.mine.reservationrecord.fragment.VistitFragment;
import com.valvavan.dxresident.mine.reservationrecord.model.VistitEntity;
import com.valvavan.dxresident.network.Server;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReservationRecordActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void registrationsAndVisitsEachHaveTheirTab() throws Exception {
        await(Server.service().getAppointCommit("1", "361029001", "东乡区人民医院", "91", "门诊内科", "", "", "0",
                "1", "李建国", "361029196503120032", "13800138000", "1", "2026-12-20", "08:00-08:30", "10.00",
                "", "", ""));
        await(Server.service().getAddBookTreat("1", "1", "2026-12-21", "1", "361029002", "东乡区中医院", "0201",
                "内科", "1"));
        // Started with a type extra of "1", and the pager is expected on item 0 right after setup.
        ReservationRecordActivity screen = Robolectric.buildActivity(ReservationRecordActivity.class,
                new Intent().putExtra("type", "1")).setup().get();

        View registrations = fragment(screen, RegisteredFragment.class).getView();
        // Rows are bound after the reply arrives, so the tab's text is polled for the status
        // before the other fields are read.
        until(() -> texts(registrations).contains("待支付"));
        // The ID card is expected masked: its first six and last six characters stay, and the six
        // in between become stars.
        assertTrue(texts(registrations).contains("李建国 361029******120032 2026-12-20"));
        assertEquals(0, screen.pager.getCurrentItem());

        // Tapping the tab by its label must move the pager to item 1, which is checked right after
        // the click without waiting.
        click(screen.findViewById(R.id.tabs_recored), "预约就诊");
        assertEquals(1, screen.pager.getCurrentItem());
        View visits = fragment(screen, VistitFragment.class).getView();
        until(() -> texts(visits).contains("预约成功"));
        assertTrue(texts(visits).contains("初诊"));
        assertTrue(texts(visits).contains("2026-12-21上午 内科 东乡区中医院"));
    }

    @Test
    public void aReusedRowShowsAShortCardAndNothingLeftFromTheRecordBefore() {
        // The second record carries only a short card number, so every other field its row shows
        // is unset.
        List<VistitEntity> records = JSON.parseArray("[{registerStatusLabel:'预约成功',treatmentTypeLabel:'初诊',"
                + "createDate:'2026-12-17 09:00:00',patientName:'李建国',patientCard:'361029196503120032',"
                + "registerDate:'2026-12-20 00:00:00',registerTime:'1',doctorId:'1',appExpertName:'王建华',"
                + "appDeptName:'内科',appHospitalName:'东乡区中医院'},{patientCard:'E12345678'}]", VistitEntity.class);
        // Both adapters take the same VistitEntity list, so one loop checks the two row layouts
        // against the same expectations.
        for (BaseQuickAdapter<VistitEntity> adapter : Arrays.asList(new RegisteredAdapter(), new VistitAdapter())) {
            adapter.setNewData(records);
            View row = rebound(adapter);
            // A nine-character card keeps its first six characters followed by six stars, and no
            // other text from the first record may remain.
            assertEquals("E12345******", texts(row).trim());
            // The check covers more than text: the status view's background must also be null for
            // the empty record.
            assertNull(row.findViewById(R.id.tv_state).getBackground());
        }
    }
}
