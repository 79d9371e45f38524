/*
 * Drives the change-password screen of a logged-in resident through the save helper. A valid
 * change shows the success toast, closes the screen and makes the login call accept the new
 * password. Invalid entries are refused by a toast before any request is made. A wrong old
 * password is refused by the server, and the screen stays open.
 */
package com.valvavan.dxresident.mine.setting;

import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.network.Server;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private ModifyPasswordActivity mScreen;

    @Before
    public void setUp() throws Exception {
        mScreen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    @Test
    public void newPasswordIsTheOneToLogInWith() {
        save("123456", "abc2024", "abc2024");

        // The success toast depends on the server's reply, so it is polled, while the local checks
        // in the next test are read straight after the click.
        until(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mScreen.isFinishing());
        assertEquals(200, await(Server.service().getLogin("13800138000", "abc2024")).code);
    }

    @Test
    public void passwordsAreCheckedBeforeAndByTheServer() {
        save("", "abc2024", "abc2024");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        save("123456", "", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // Five characters here and thirteen below both fall outside the 6 to 12 range the message
        // names.
        save("123456", "abc20", "abc20");
        assertEquals("请输入6~12位数字或字母", ShadowToast.getTextOfLatestToast());
        save("123456", "abc2024abc202", "abc2024abc202");
        assertEquals("请输入6~12位数字或字母", ShadowToast.getTextOfLatestToast());
        // Each new entry would pass alone, but they differ, so only the match check can refuse
        // them.
        save("123456", "abc2024", "abc2025");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        // Every field passes the local checks, so only the server can refuse; its error arrives
        // later and is polled.
        save("654321", "abc2024", "abc2024");
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mScreen.isFinishing());
    }

    /**
     * Each call overwrites all three fields before tapping save, so one case leaves nothing behind
     * for the next.
     */
    private void save(String old, String password, String again) {
        ((EditText) mScreen.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) mScreen.findViewById(R.id.newPassword1)).setText(password);
        ((EditText) mScreen.findViewById(R.id.newPassword2)).setText(again);
        mScreen.findViewById(R.id.save).performClick();
    }
}
