package com.valvavan.dxresident.home.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.reportquery.ReportQueryActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The logged-in resident's visits (就医记录), each opening the reports of that visit.
 */
@RunWith(RobolectricTestRunner.class)
public class JiuYiRecordActivityTest {

    @Rule
    public final TestServer mServer = new TestServer();

    @Test
    public void aVisitOpensItsReports() throws Exception {
        LoginEntity.UserBean user = new LoginEntity.UserBean();
        user.setNo("361029196503120032");
        LoginEntity login = new LoginEntity();
        login.setUser(user);
        Utils.loginData(login);

        JiuYiRecordActivity activity = Robolectric.setupActivity(JiuYiRecordActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_hospitcalname) != null);
        View visit = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东乡区中医院", ((TextView) visit.findViewById(R.id.tv_hospitcalname)).getText().toString());
        assertEquals("门诊", ((TextView) visit.findViewById(R.id.tv_type)).getText().toString());

        visit.performClick();
        Intent reports = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportQueryActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals("V001", reports.getStringExtra("vivsitId"));
        assertEquals(1, reports.getIntExtra("type", 0));
        Utils.logout();
    }
}
