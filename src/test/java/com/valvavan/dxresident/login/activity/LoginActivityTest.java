/*
 * Fills the phone and password fields and taps login, then checks the result through the login
 * state stored in Utils and the latest toast. A correct password finishes the screen with the user
 * stored. A refused one shows the server's message and stores nothing. A malformed number is
 * rejected with a toast, and the register button starts RegisterActivity.
 */
package com.valvavan.dxresident.login.activity;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in through the login screen as the stand-in server's seeded resident.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestServer mServer = new TestServer();

    /**
     * A new activity is created in setUp for each test.
     */
    private LoginActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * Sets both fields before tapping the button, since the login tap is what uses them.
     */
    private void login(String phone, String password) {
        ((EditText) mActivity.findViewById(R.id.phoneNumber)).setText(phone);
        ((EditText) mActivity.findViewById(R.id.password)).setText(password);
        mActivity.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginStoresTheResidentAndCloses() throws Exception {
        login("13800138000", "123456");
        // The login answer arrives later, so the test waits for the screen to finish before
        // reading the stored state.
        until(() -> mActivity.isFinishing());
        assertTrue(Utils.isLogin());
        assertFalse(Utils.getTokenId().isEmpty());
        assertEquals("李建国", Utils.getLoginEntity().getUser().getName());
    }

    @Test
    public void refusedLoginShowsTheServersReasonAndStoresNothing() throws Exception {
        login("13800138000", "wrong1");
        // Waiting for this exact text checks that the server's refusal message reaches the toast.
        until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Utils.isLogin());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void aWrongPhoneNumberIsNotSent() {
        // A five-digit number fails the app's own check, so the toast is read at once without
        // waiting.
        login("12345", "123456");
        assertEquals("手机号输入错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerOpensTheRegistration() {
        mActivity.findViewById(R.id.register).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue of started
        // activities.
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
