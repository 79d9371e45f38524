/*
 * Tests the cashier screen where an appointment is paid. setUp first places an appointment through
 * the server service. It then opens the cashier with the order number that comes back and with a
 * SubmitParameter holding the amount, hospital and patient. tearDown destroys the controller after
 * each test. Paying needs a chosen way to pay, and an unpaid answer from the zhifubao route only
 * shows a toast. The screen also opens when only an order number is given.
 */
package com.valvavan.dxresident.submitorder;

import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.vistit.model.SubmitParameter;
import com.valvavan.dxresident.network.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private ActivityController<CashierActivity> mController;
    private CashierActivity mCashier;

    @Before
    public void setUp() throws Exception {
        // Placing the order first gives the cashier an order number that the server knows. The
        // data of the awaited response is that number.
        String order = (String) await(Server.service().getAppointCommit("1", "361029001", "东乡区人民医院", "91",
                "门诊内科", "", "", "0", "1", "李建国", "361029196503120032", "13800138000", "1", "2026-12-20",
                "08:00-08:30", "10.00", "", "", "")).data;
        mController = Robolectric.buildActivity(CashierActivity.class, new Intent()
                .putExtra("data", submitted()).putExtra("mOrderNumber", order)).setup();
        mCashier = mController.get();
    }

    @After
    public void tearDown() {
        // Stops the pay countdown's timer.
        mController.pause().stop().destroy();
    }

    @Test
    public void payNeedsAWayToPay() {
        mCashier.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayThatAnswersUnpaidLeavesTheOrderUnpaid() {
        mCashier.findViewById(R.id.rl_zhifubao).performClick();
        mCashier.findViewById(R.id.tv_pay).performClick();

        // The unpaid answer arrives later, so the toast is awaited, and afterwards no screen may
        // have started.
        until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(mCashier).getNextStartedActivity());
    }

    @Test
    public void opensWithoutTheOrderData() {
        // Without the data extra, the screen must still build and show the given order number.
        // This extra controller is destroyed here, because tearDown only handles the one from
        // setUp.
        ActivityController<CashierActivity> bare = Robolectric.buildActivity(CashierActivity.class,
                new Intent().putExtra("mOrderNumber", "A1")).setup();
        assertEquals("A1", ((TextView) bare.get().findViewById(R.id.tv_orderNumber)).getText().toString());
        bare.pause().stop().destroy();
    }

    /** What the registration screen hands the cashier about the order. */
    private static SubmitParameter submitted() {
        SubmitParameter submit = new SubmitParameter();
        submit.setMoney("10.00");
        submit.setAppHospitalName("东乡区人民医院");
        submit.setPatientName("李建国");
        submit.setPatientIDCard("361029196503120032");
        return submit;
    }
}
