/*
 * Launches MainActivity through the launch intent the package manager resolves for the app, then
 * drives its bottom tabs and home grid. Tabs are identified by the fragment tags home, server,
 * news and mine. After each click, tab idles the main looper so the fragment transaction has run
 * before visibility is checked. Home grid entries are identified by the class names of the
 * activities they start, first as a guest and then after TestServer.login. The last test logs in,
 * logs out through the mine tab and the settings screen, and checks that the home message badge is
 * hidden again.
 */
package com.valvavan.dxresident.main;

import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.TestServer.login;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.home.HomeFragment;
import com.valvavan.dxresident.home.myserver.MyServerMainActivity;
import com.valvavan.dxresident.home.record.JiuYiRecordActivity;
import com.valvavan.dxresident.home.registered.YuYueGuaHaoActivity;
import com.valvavan.dxresident.home.vistit.HospitalListActivity;
import com.valvavan.dxresident.login.activity.LoginActivity;
import com.valvavan.dxresident.mine.MineFragment;
import com.valvavan.dxresident.mine.setting.IDSettingActivity;
import com.valvavan.dxresident.news.InformationFragment;
import com.valvavan.dxresident.old.bloodpress.activity.BloodPressureManagementActivity;
import com.valvavan.dxresident.old.bloodpress.activity.BloodSugarManageActivity;
import com.valvavan.dxresident.old.smartDiagnose.activity.HomeActivity;
import com.valvavan.dxresident.server.ServerFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as launched: the manifest's launcher entry opens the tab screen on the home tab, and each
 * bottom tab shows its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestServer mServer = new TestServer();

    /**
     * The controller is kept so tests can pause and resume the same activity instance.
     */
    private ActivityController<MainActivity> mLaunched;
    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails if the manifest's launcher entry names a different activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        mLaunched = Robolectric.buildActivity(MainActivity.class, launch).setup();
        mActivity = mLaunched.get();
    }

    /** Taps a bottom tab; the fragment change is committed on the main thread. */
    private void tab(int id) {
        mActivity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown(String tag) {
        // The fragment is looked up by tag, and the test fails with the tag as its message unless
        // the fragment is visible; a tag that was never added gives null and a
        // NullPointerException here.
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, fragment.isVisible());
        return fragment;
    }

    @Test
    public void theLauncherOpensOnTheHomeTab() {
        assertTrue(shown("home") instanceof HomeFragment);
        assertTrue(mActivity.findViewById(R.id.bannerLayout).isShown());
    }

    @Test
    public void eachTabShowsItsOwnScreen() {
        Fragment home = shown("home");
        tab(R.id.rb_server);
        assertTrue(shown("server") instanceof ServerFragment);
        // Switching tabs hides the previous fragment, but it can still be found by its tag
        // afterwards.
        assertFalse(home.isVisible());
        tab(R.id.rb_news);
        assertTrue(shown("news") instanceof InformationFragment);
        tab(R.id.rb_mine);
        assertTrue(shown("mine") instanceof MineFragment);
        assertFalse(mActivity.getSupportFragmentManager().findFragmentByTag("server").isVisible());
        // Back on the home tab, the same screen shows again, as it was left.
        tab(R.id.rb_home);
        // assertSame shows that the home fragment is reused, not rebuilt, when its tab is picked
        // again.
        assertSame(home, shown("home"));
    }

    /** The screen the home entry at the index starts. */
    private String opened(int index) {
        ((ViewGroup) mActivity.findViewById(R.id.gridLayout)).getChildAt(index).performClick();
        // The application shadow's queue is read and consumed, so each call sees only what its own
        // tap started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachHomeEntryOpensItsScreenAndAsksAGuestToLogIn() throws Exception {
        // As a guest, entry 6 leads to the login screen, while entry 3 opens its own screen
        // without a login.
        assertEquals(LoginActivity.class.getName(), opened(6));
        assertEquals(HomeActivity.class.getName(), opened(3));
        // After login, entries 0 to 6 open their screens in grid order, and entry 6 now opens the
        // hospital list.
        login();
        Class<?>[] screens = {MyServerMainActivity.class, YuYueGuaHaoActivity.class, JiuYiRecordActivity.class,
                HomeActivity.class, BloodPressureManagementActivity.class, BloodSugarManageActivity.class,
                HospitalListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), opened(i));
        }
    }

    @Test
    public void theHomeBadgeGoesAfterTheLogout() {
        login();
        // Pausing and resuming runs the activity's resume steps again with a user now logged in;
        // the test then waits for the badge to become visible.
        mLaunched.pause().resume();
        View badge = shown("home").getView().findViewById(R.id.rl_message);
        until(() -> badge.getVisibility() == View.VISIBLE);

        tab(R.id.rb_mine);
        mActivity.findViewById(R.id.mine_rl5).performClick();
        // The mine_rl5 row opens IDSettingActivity, and its loginout button is tapped there.
        next(mActivity, IDSettingActivity.class).findViewById(R.id.loginout).performClick();
        // Back from the login screen, on the home tab.
        mLaunched.pause().resume();
        tab(R.id.rb_home);
        // The badge view was captured before the logout, and that same view must now be GONE.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
