package com.valvavan.dxresident.update;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The own update check, which the launcher starts: the server's version 2.0.0 (number 200), newer than
 * the app's versionCode 1, opens the update window with its name and notes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Rule
    public final TestServer mServer = new TestServer();

    @Test
    public void theLauncherChecksAndANewerVersionOpensTheUpdateWindow() throws Exception {
        // Storage granted, so the launcher asks nothing before it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewUpdateActivity.class.getName(), started.getComponent().getClassName());

        NewUpdateActivity window = Robolectric.buildActivity(NewUpdateActivity.class, started).setup().get();
        assertEquals("2.0.0", ((TextView) window.findViewById(R.id.tv_newVersion)).getText().toString());
        assertEquals("新增血糖管理\n修复已知问题\n", ((TextView) window.findViewById(R.id.tv_content)).getText().toString());
        // Not a forced update: it can be put off.
        assertTrue(((Button) window.findViewById(R.id.btn_next)).isEnabled());
    }
}
