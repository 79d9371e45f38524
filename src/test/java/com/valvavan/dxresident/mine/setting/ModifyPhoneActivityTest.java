/*
 * Changes the resident's phone number through both steps, starting from the settings screen and
 * typing the code that the TestServer records for the new number. With the right password and
 * code, the login moves to the new number both in the saved login entity and on the server. A
 * wrong password or a wrong code leaves the old number in place on both sides.
 */
package com.valvavan.dxresident.mine.setting;

import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void newPhoneIsTheOneToLogInWith() {
        ModifyPhone2Activity step2 = change("123456", true);

        until(() -> "手机号修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(step2.isFinishing());
        // The saved login entity must be updated as well, not only the server's record.
        assertEquals("15907941188", Utils.getLoginEntity().getUser().getMobile());
        assertEquals(200, await(Server.service().getLogin("15907941188", "123456")).code);
        // The old number no longer logs in, even with the same password.
        assertEquals(500, await(Server.service().getLogin("13800138000", "123456")).code);
    }

    @Test
    public void wrongPasswordOrCodeIsRefusedAndThePhoneStays() {
        // Step two still opens after a wrong password, so the refusal is checked by step two
        // staying open.
        ModifyPhone2Activity step2 = change("654321", true);
        until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());

        // Each call to change builds a new settings screen, so this attempt does not reuse the
        // step two above.
        step2 = change("123456", false);
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
        // After both refusals the number is unchanged both in the saved login and on the server.
        assertEquals("13800138000", Utils.getLoginEntity().getUser().getMobile());
        assertEquals(200, await(Server.service().getLogin("13800138000", "123456")).code);
    }

    /** From the settings, through both steps, with the code sent (or a wrong one) typed in. */
    private ModifyPhone2Activity change(String password, boolean rightCode) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_phone).performClick();
        ModifyPhone1Activity step1 = next(settings, ModifyPhone1Activity.class);
        type(step1, R.id.oldPhone, "13800138000");
        type(step1, R.id.password, password);
        step1.findViewById(R.id.next).performClick();
        ModifyPhone2Activity step2 = next(step1, ModifyPhone2Activity.class);
        type(step2, R.id.newPhone, "15907941188");
        // The code held before the tap lets the wait below tell when getCode has produced a new
        // one.
        String before = mServer.server().sentCode("15907941188");
        step2.findViewById(R.id.getCode).performClick();
        until(() -> mServer.server().sentCode("15907941188") != before);
        String code = mServer.server().sentCode("15907941188");
        // The wrong code is the right one with "0" appended, so it is longer and can never equal
        // the code sent.
        type(step2, R.id.codeNumber, rightCode ? code : code + "0");
        step2.findViewById(R.id.modifyDone).performClick();
        return step2;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
