/*
 * Hosts the mine fragment in an activity and checks it on both sides of the login state. Logged
 * in, it shows the resident's name and message count, and its settings row leads through the
 * settings screen to the password and phone screens. After Utils.logout and a hide-and-show of the
 * fragment, it shows the login prompt and hides the message row, and the same settings row opens
 * the login screen instead.
 */
package com.valvavan.dxresident.mine;

import static com.valvavan.dxresident.Screens.host;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.base.BaseActivity;
import com.valvavan.dxresident.login.activity.LoginActivity;
import com.valvavan.dxresident.mine.setting.ModifyPasswordActivity;
import com.valvavan.dxresident.mine.setting.ModifyPhone1Activity;
import com.valvavan.dxresident.mine.setting.SettingActivity;
import com.valvavan.dxresident.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    private BaseActivity mHost;

    @Test
    public void residentsSettingsLeadToThePasswordAndPhoneScreens() {
        mHost = host(MineFragment.newInstance());
        TextView count = mHost.findViewById(R.id.tv_messageNum);
        // The message row only turns visible once the server's reply has been bound, so the name
        // and count are read after waiting on it.
        until(() -> mHost.findViewById(R.id.rl_message).getVisibility() == View.VISIBLE);
        assertEquals("李建国", ((TextView) mHost.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", count.getText().toString());

        mHost.findViewById(R.id.mine_rl4).performClick();
        SettingActivity settings = next(mHost, SettingActivity.class);
        settings.findViewById(R.id.setting_password).performClick();
        next(settings, ModifyPasswordActivity.class);
        // next is called on settings each time, since both rows are on the settings screen and not
        // on the screen just opened.
        settings.findViewById(R.id.setting_phone).performClick();
        next(settings, ModifyPhone1Activity.class);
    }

    @Test
    public void afterTheLogoutTheRowsAskForTheLogin() {
        MineFragment mine = MineFragment.newInstance();
        mHost = host(mine);
        until(() -> mHost.findViewById(R.id.rl_message).getVisibility() == View.VISIBLE);

        Utils.logout();
        // Back on the tab, as MainActivity shows it again.
        mHost.getSupportFragmentManager().beginTransaction().hide(mine).commitNow();
        // Without the hide before it, show would not change the fragment's hidden state, and the
        // assertions below would see the screen as it was before the logout.
        mHost.getSupportFragmentManager().beginTransaction().show(mine).commitNow();
        assertEquals("登录/注册", ((TextView) mHost.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, mHost.findViewById(R.id.rl_message).getVisibility());

        mHost.findViewById(R.id.mine_rl4).performClick();
        // Logged out, the same settings row starts the login screen instead of SettingActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(mHost).getNextStartedActivity().getComponent().getClassName());
    }
}
