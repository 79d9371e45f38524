package com.valvavan.dxresident.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valvavan.dxresident.LocalServer;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in through the login screen against a local server that knows one resident.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LocalServer mServer;
    private LoginActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = new LocalServer().reply("base/login", "{\"code\":200,\"data\":{\"token\":\"t-9\",\"patientId\":\"p-9\","
                + "\"user\":{\"id\":\"9\",\"name\":\"李华\",\"mobile\":\"13800138000\"}}}");
        // The preferences object outlives a test (SPUtils keeps the first one), so no login is left.
        Utils.logout();
        mActivity = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private void login(String phone, String password) {
        ((EditText) mActivity.findViewById(R.id.phoneNumber)).setText(phone);
        ((EditText) mActivity.findViewById(R.id.password)).setText(password);
        mActivity.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginStoresTheResidentAndCloses() throws Exception {
        login("13800138000", "123456");
        LocalServer.await(() -> mActivity.isFinishing());
        assertTrue(Utils.isLogin());
        assertEquals("t-9", Utils.getTokenId());
        assertEquals("李华", Utils.getLoginEntity().getUser().getName());
    }

    @Test
    public void refusedLoginShowsTheServersReasonAndStoresNothing() throws Exception {
        mServer.reply("base/login", "{\"code\":500,\"message\":\"密码错误\"}");
        login("13800138000", "wrong1");
        LocalServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Utils.isLogin());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void aWrongPhoneNumberIsNotSent() {
        login("12345", "123456");
        assertEquals("手机号输入错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerOpensTheRegistration() {
        mActivity.findViewById(R.id.register).performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
