/*
 * Tests the service tab. ServerFragment, hosted in an activity, shows the service packages in a
 * grid. A click on a package opens ServicePackageDetailActivity, which shows the package name in
 * its head bar and the package's services in a list.
 */
package com.valvavan.dxresident.server;

import static com.valvavan.dxresident.Screens.host;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.base.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerFragmentTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void packageGridOpensThePackagesServices() throws Exception {
        BaseActivity host = host(ServerFragment.newInstance());
        GridView grid = host.findViewById(R.id.gridview_servise);

        // The grid is filled only after its data arrives, so all three cells are awaited before
        // the first is read. The trailing space is part of the shown name.
        until(() -> grid.getChildCount() == 3);
        assertEquals("基础服务包 ", texts(grid.getChildAt(0)));
        grid.getChildAt(0).performClick();

        ServicePackageDetailActivity detail = next(host, ServicePackageDetailActivity.class);
        RecyclerView services = detail.findViewById(R.id.recyclerView);
        until(() -> services.getChildCount() == 4);
        assertTrue(texts(detail.findViewById(R.id.headBar)).contains("基础服务包"));
        // The whole list text is the failure message, so a mismatch shows what was actually
        // listed.
        assertTrue(texts(services), texts(services).contains("健康体检 1 每年 血压测量 4 每季度 健康咨询 12 不限"));
    }
}
