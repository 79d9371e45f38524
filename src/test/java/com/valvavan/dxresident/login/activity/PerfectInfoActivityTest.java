/*
 * Starts the second registration screen with the mobile and password extras that the first step
 * passes, then fills the name, ID card and address detail. The area picker's answer is delivered
 * straight through the shadow, without running LocationActivity. After the register tap the test
 * waits for Utils to report a login, then checks the stored user, that the screen is finishing,
 * and the town and village codes the server recorded for the new account.
 */
package com.valvavan.dxresident.login.activity;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registration's second step: with name, ID card and the area picked, the new resident is
 * registered in that area, logged in, and the registration screens close.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoActivityTest {

    @Rule
    public final TestServer mServer = new TestServer();

    @Test
    public void registeringLogsTheNewResidentIn() throws Exception {
        // These extra keys are the ones RegisterActivityTest expects the first step to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectInfoActivity.class)
                .putExtra("mobile", "13900139000").putExtra("password", "abc123");
        PerfectInfoActivity activity = Robolectric.buildActivity(PerfectInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("王芳");
        ((EditText) activity.findViewById(R.id.IDCard)).setText("361029199001010021");
        ((EditText) activity.findViewById(R.id.locationDetail)).setText("城东路1号");

        activity.findViewById(R.id.location).performClick();
        // The location tap must start LocationActivity. receiveResult then hands back a RESULT_OK
        // answer with the same extra keys that LocationActivityTest reads from the picker's
        // result.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("locationName", "小璜镇小璜村").putExtra("locationCode", "361029101001"));
        // The returned name replaces the location label.
        assertEquals("小璜镇小璜村", ((TextView) activity.findViewById(R.id.location_tx)).getText().toString());

        activity.findViewById(R.id.perfectRegister).performClick();
        // Registration finishes only after the server replies, and Utils::isLogin turns true once
        // the answer is stored.
        until(Utils::isLogin);
        assertEquals("王芳", Utils.getLoginEntity().getUser().getName());
        assertEquals("13900139000", Utils.getLoginEntity().getUser().getMobile());
        assertTrue(activity.isFinishing());
        // Registered in the town and village picked.
        assertEquals("361029101", mServer.server().account("13900139000").getString("townCode"));
        // The expected town code is the first nine characters of the picked village code.
        assertEquals("361029101001", mServer.server().account("13900139000").getString("villageCode"));
    }
}
