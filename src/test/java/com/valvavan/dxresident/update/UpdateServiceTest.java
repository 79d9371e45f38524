package com.valvavan.dxresident.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.valvavan.dxresident.LocalServer;
import com.valvavan.dxresident.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The own update check: a version newer than the app's (versionCode 1) opens the update window
 * with its name and notes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    private LocalServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = new LocalServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private Intent check(String versionNumber) throws Exception {
        mServer.reply("posmobile/version", "{\"code\":200,\"data\":{\"versionName\":\"2.0\",\"versionNumber\":\""
                + versionNumber + "\",\"describle\":\"新增血糖记录&&修复问题\",\"forceUpdate\":\"1\"}}");
        Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 3000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        return started;
    }

    @Test
    public void aNewerVersionOpensTheUpdateWindow() throws Exception {
        Intent started = check("2");
        assertEquals(NewUpdateActivity.class.getName(), started.getComponent().getClassName());

        NewUpdateActivity window = Robolectric.buildActivity(NewUpdateActivity.class, started).setup().get();
        assertEquals("2.0", ((TextView) window.findViewById(R.id.tv_newVersion)).getText().toString());
        assertEquals("新增血糖记录\n修复问题\n", ((TextView) window.findViewById(R.id.tv_content)).getText().toString());
        // A forced update cannot be put off.
        assertFalse(((Button) window.findViewById(R.id.btn_next)).isEnabled());
    }

    @Test
    public void theInstalledVersionOpensNothing() throws Exception {
        assertNull(check("1"));
    }
}
