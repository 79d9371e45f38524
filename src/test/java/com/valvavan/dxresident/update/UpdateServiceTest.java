/*
 * Runs UpdateService and NewUpdateActivity under Robolectric. The first test reads the launcher's
 * start of the service off the application, runs the service by hand and builds the update window
 * from the activity the service started. The forced-update test builds the window straight from a
 * Bundle holding a VersionUpdate and sends it the download-complete local broadcast. The checksum
 * test changes the service's mVersionInfo by reflection before the download is asked for, then
 * checks the window's status text and the external cache.
 */
package com.valvavan.dxresident.update;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The own update check, which the launcher starts: the server's version 2.0.0 (number 200), newer than
 * the app's versionCode 1, opens the update window with its name and notes; a forced update stays
 * forced after its download, and a package unlike its MD5 is a failed download.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    /**
     * This rule is a plain TestServer, not the logged-in one the other test classes use.
     */
    @Rule
    public final TestServer mServer = new TestServer();

    @Test
    public void theLauncherChecksAndANewerVersionOpensTheUpdateWindow() throws Exception {
        // Storage granted, so the launcher asks nothing before it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Building MainActivity is what asks for the check, but the service is only recorded as
        // started, not run.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), check.getComponent().getClassName());
        // The recorded intent is run by hand, with create and then one startCommand with start id
        // 1.
        Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
        // The window is started only after the check is answered, so a started activity is awaited
        // before it is taken.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewUpdateActivity.class.getName(), started.getComponent().getClassName());

        NewUpdateActivity window = Robolectric.buildActivity(NewUpdateActivity.class, started).setup().get();
        assertEquals("2.0.0", ((TextView) window.findViewById(R.id.tv_newVersion)).getText().toString());
        assertEquals("新增血糖管理\n修复已知问题\n", ((TextView) window.findViewById(R.id.tv_content)).getText().toString());
        // Not a forced update: it can be put off.
        assertTrue(((Button) window.findViewById(R.id.btn_next)).isEnabled());
    }

    @Test
    public void aForcedUpdateCannotBePutOffOnceItsDownloadEnds() {
        VersionUpdate version = new VersionUpdate();
        version.setVersionName("2.0.0");
        version.setDescrible("修复已知问题");
        // forceUpdate "1" is what makes this version the forced one in this test.
        version.setForceUpdate("1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("version", version);
        NewUpdateActivity window = Robolectric.buildActivity(NewUpdateActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();
        // The download end comes as a local broadcast. Idling the main looper delivers it before
        // the button is read.
        LocalBroadcastManager.getInstance(window).sendBroadcast(new Intent(ReceiverConstants.INTENT_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((Button) window.findViewById(R.id.btn_next)).isEnabled());
    }

    @Test
    public void aPackageUnlikeItsMd5FailsAndIsNotKept() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage stats are registered for the external storage directory, so reads of its space
        // get an answer.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        // Started with no intent, the service still runs its check and starts the window.
        UpdateService service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1).get();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The version names a checksum that the package served does not have.
        ReflectionHelpers.<VersionUpdate>getField(service, "mVersionInfo").setMd5("0");
        NewUpdateActivity window = Robolectric.buildActivity(NewUpdateActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        window.findViewById(R.id.btn_update).performClick();
        until(() -> "下载失败".equals(((TextView) window.findViewById(R.id.text_pro)).getText().toString()));
        // No file named 0 may be left in the service's external cache directory.
        assertFalse(new File(service.getExternalCacheDir(), "0").exists());
    }
}
