/*
 * Tests the family-doctor hospital list and two of its adapters. A hospital row leads to its
 * doctor teams, and a team row leads to its doctors. A destroyed list screen must be gone from the
 * static activitiesList of Utils. A row rebound to an entity with empty fields must show none of
 * the earlier entity's text. bindTwice drives an adapter by hand, without any RecyclerView, to do
 * to one row what recycling does.
 */
package com.valvavan.dxresident.server.activity;

import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.base.BaseActivity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.valvavan.dxresident.server.adapter.DoctorTeamAdapter;
import com.valvavan.dxresident.server.adapter.ServerHospitalSearchAdapter;
import com.valvavan.dxresident.server.model.DoctorTeamEntity;
import com.valvavan.dxresident.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerHospitalListActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void hospitalLeadsToItsTeamsAndTheirDoctors() throws Exception {
        ServerHospitalListActivity hospitals = Robolectric.buildActivity(ServerHospitalListActivity.class).setup().get();
        RecyclerView list = hospitals.findViewById(R.id.recyclerView);
        until(() -> texts(list).contains("东乡区中医院"));
        // The second row, at index 1, is clicked.
        list.getChildAt(1).performClick();

        ServerDoctorTeamListActivity teams = next(hospitals, ServerDoctorTeamListActivity.class);
        RecyclerView teamList = teams.findViewById(R.id.recyclerView);
        until(() -> texts(teamList).contains("中医院家庭医生团队"));
        teamList.getChildAt(0).performClick();

        ServerDoctorListActivity doctors = next(teams, ServerDoctorListActivity.class);
        RecyclerView doctorList = doctors.findViewById(R.id.recyclerView);
        // While loading, the list can hold a no-data row, so a child count above zero is not
        // enough. The no-data text must also be gone.
        until(() -> doctorList.getChildCount() > 0 && !texts(doctorList).contains("暂无数据"));
        // The list text is the failure message, so a mismatch shows what the doctor list held.
        assertTrue(texts(doctorList), texts(doctorList).contains("中医院家庭医生团队"));
    }

    @Test
    public void aDestroyedListIsNotKeptForFinishActivity() {
        ActivityController<ServerHospitalListActivity> hospitals =
                Robolectric.buildActivity(ServerHospitalListActivity.class).setup();
        hospitals.pause().stop().destroy();
        // activitiesList is read by reflection. After destroy, the activity must not be in it.
        List<?> kept = ReflectionHelpers.getStaticField(Utils.class, "activitiesList");
        assertFalse(kept.contains(hospitals.get()));
    }

    @Test
    public void aRecycledTeamRowDropsTheEarlierTeamsNames() {
        DoctorTeamEntity full = new DoctorTeamEntity();
        full.setServiceteamname("中医院家庭医生团队");
        full.setMembericpname("王医生");
        // The second entity has every field unset, so binding it must clear both texts that the
        // first one set.
        View row = bindTwice(new DoctorTeamAdapter(), full, new DoctorTeamEntity());
        assertEquals("", text(row, R.id.tv_name));
        assertEquals("", text(row, R.id.tv_info));
    }

    @Test
    public void aRecycledSearchRowDropsTheEarlierHospitalsPhoneAndAddress() {
        RegisterHospitalEntity full = new RegisterHospitalEntity();
        full.setName("东乡区中医院");
        full.setLinkmanTel("0794-4212345");
        full.setAddress("东乡区孝岗镇");
        View row = bindTwice(new ServerHospitalSearchAdapter(), full, new RegisterHospitalEntity());
        assertEquals("", text(row, R.id.tv_phone));
        assertEquals("", text(row, R.id.tv_address));
    }

    /** The row of the adapter bound to the first item, then bound again, recycled, to the second. */
    private static <T> View bindTwice(BaseQuickAdapter<T> adapter, T first, T second) {
        // Both items go in, so that positions 0 and 1 can each be bound.
        adapter.setNewData(new ArrayList<>(Arrays.asList(first, second)));
        // One holder of view type 0 is made, with a FrameLayout in a live activity as its parent.
        BaseViewHolder row = adapter.createViewHolder(
                new FrameLayout(Robolectric.setupActivity(BaseActivity.class)), 0);
        // Binding the same holder to position 0 and then to position 1 is what a recycled row goes
        // through.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        return row.itemView;
    }
}
