/*
 * Opens the visit-record list of the logged-in resident and checks the first visit row's hospital
 * and kind. It then checks that tapping the row starts ReportQueryActivity with that visit's id
 * and type. The intent is read through the shadow, so the report screen itself is never created
 * here.
 */
package com.valvavan.dxresident.home.record;

import static com.valvavan.dxresident.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.reportquery.ReportQueryActivity;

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
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void aVisitOpensItsReports() throws Exception {
        JiuYiRecordActivity activity = Robolectric.setupActivity(JiuYiRecordActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View visit = row(list, 0, 1);
        assertEquals("东乡区中医院", ((TextView) visit.findViewById(R.id.tv_hospitcalname)).getText().toString());
        // A row shown as 门诊 is expected to pass type 1, as asserted below.
        assertEquals("门诊", ((TextView) visit.findViewById(R.id.tv_type)).getText().toString());

        visit.performClick();
        // getNextStartedActivity takes the intent the click produced without running the activity
        // it names.
        Intent reports = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportQueryActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals("V001", reports.getStringExtra("vivsitId"));
        // With a default of 0, a missing type extra fails the assertion instead of passing by
        // chance.
        assertEquals(1, reports.getIntExtra("type", 0));
    }
}
