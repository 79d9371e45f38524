/*
 * Checks the account settings screen of a logged-in resident. Logging out clears the login and
 * starts the login screen. The help, agreement and privacy rows each open a page whose heading is
 * found in the loaded HTML. setUp builds the screen before each test while the rule has the
 * resident logged in.
 */
package com.valvavan.dxresident.mine.setting;

import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.login.activity.LoginActivity;
import com.valvavan.dxresident.login.activity.ProtocolActivity;
import com.valvavan.dxresident.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IDSettingActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private IDSettingActivity mScreen;

    @Before
    public void setUp() throws Exception {
        mScreen = Robolectric.buildActivity(IDSettingActivity.class).setup().get();
    }

    @Test
    public void logoutForgetsTheResidentAndOpensTheLogin() {
        // The login text shows while logged in, and the screen reopened at the end of this test
        // checks the other side.
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.loginText).getVisibility());
        mScreen.findViewById(R.id.loginout).performClick();

        // Checked straight after the click with no waiting, so the login must already be gone once
        // the click returns.
        assertFalse(Utils.isLogin());
        Intent login = shadowOf(mScreen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Opened logged out, the screen has nothing to log out of.
        assertEquals(View.GONE, Robolectric.buildActivity(IDSettingActivity.class).setup().get()
                .findViewById(R.id.loginText).getVisibility());
    }

    @Test
    public void helpAgreementAndPrivacyPolicyOpenTheirPages() throws Exception {
        mScreen.findViewById(R.id.id_setting_problem).performClick();
        // Each row opens a different activity class, and the page heading tells the three pages
        // apart.
        assertTrue(page(next(mScreen, AboutOursWebviewActivity.class).findViewById(R.id.webviews))
                .contains("<h1>常见问题</h1>"));
        mScreen.findViewById(R.id.id_setting_protocol).performClick();
        // The agreement screen's web view has a different id from the help screen's.
        assertTrue(page(next(mScreen, ProtocolActivity.class).findViewById(R.id.webview))
                .contains("<h1>用户注册协议</h1>"));
        mScreen.findViewById(R.id.id_setting_privacy).performClick();

        YinSiZhengCeActivity policy = next(mScreen, YinSiZhengCeActivity.class);
        // The privacy screen is checked twice: once for the title in its head bar and once for the
        // heading in its page.
        assertTrue(texts(policy.findViewById(R.id.headBar)).contains("隐私政策"));
        assertTrue(page(policy.findViewById(R.id.webview)).contains("<h1>隐私政策</h1>"));
    }
}
