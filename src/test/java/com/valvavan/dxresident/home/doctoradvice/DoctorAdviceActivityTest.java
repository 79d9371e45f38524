/*
 * Starts the doctor's-orders screen with the extras a visit's report screen passes, then checks
 * the first order row against the test server's seed data. The rule serves the screen's requests;
 * no test here needs a logged-in resident.
 */
package com.valvavan.dxresident.home.doctoradvice;

import static com.valvavan.dxresident.Screens.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The doctor's orders of a visit, as the visit's report screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorAdviceActivityTest {

    /**
     * A plain server is used, not loggedIn(), so the screen has to find its orders from the visit
     * and patient extras in the intent.
     */
    @Rule
    public final TestServer mServer = new TestServer();

    @Test
    public void showsTheOrdersOfTheVisit() throws Exception {
        // The key is spelled "vivsitId" because that is the spelling the screens read. Type 1 and
        // visit V001 are the same pair the visit-record test sees passed on for an outpatient row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorAdviceActivity.class)
                .putExtra("vivsitId", "V001").putExtra("type", 1).putExtra("patientId", "PT0001");
        DoctorAdviceActivity activity = Robolectric.buildActivity(DoctorAdviceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View order = row(list, 0, 1);
        // The field ids say nothing about their content. These asserts fix which one holds what:
        // tv_name2 holds the order text, tv_name1 its date and tv_name4 the doctor.
        assertEquals("硝苯地平缓释片 20mg 每日两次", ((TextView) order.findViewById(R.id.tv_name2)).getText().toString());
        assertEquals("2026-11-02", ((TextView) order.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals("张伟", ((TextView) order.findViewById(R.id.tv_name4)).getText().toString());
    }
}
