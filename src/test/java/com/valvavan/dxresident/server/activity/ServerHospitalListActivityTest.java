package com.valvavan.dxresident.server.activity;

import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerHospitalListActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void hospitalLeadsToItsTeamsAndTheirDoctors() throws Exception {
        ServerHospitalListActivity hospitals = Robolectric.buildActivity(ServerHospitalListActivity.class).setup().get();
        RecyclerView list = hospitals.findViewById(R.id.recyclerView);
        until(() -> texts(list).contains("东乡区中医院"));
        list.getChildAt(1).performClick();

        ServerDoctorTeamListActivity teams = next(hospitals, ServerDoctorTeamListActivity.class);
        RecyclerView teamList = teams.findViewById(R.id.recyclerView);
        until(() -> texts(teamList).contains("中医院家庭医生团队"));
        teamList.getChildAt(0).performClick();

        ServerDoctorListActivity doctors = next(teams, ServerDoctorListActivity.class);
        RecyclerView doctorList = doctors.findViewById(R.id.recyclerView);
        until(() -> doctorList.getChildCount() > 0 && !texts(doctorList).contains("暂无数据"));
        assertTrue(texts(doctorList), texts(doctorList).contains("中医院家庭医生团队"));
    }
}
