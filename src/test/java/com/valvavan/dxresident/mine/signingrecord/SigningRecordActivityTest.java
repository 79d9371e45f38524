/*
 * Opens the signing record screen of a logged-in resident and waits for the two signings the
 * server holds: a current one with its dates, doctor, clinic and package, and an expired one.
 */
package com.valvavan.dxresident.mine.signingrecord;

import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SigningRecordActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void showsTheResidentsSigningsWithTheirPackages() throws Exception {
        SigningRecordActivity screen = Robolectric.buildActivity(SigningRecordActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // Rows come after the server's reply, so the count is polled before any text is read.
        until(() -> list.getChildCount() == 2);
        String first = texts(list.getChildAt(0));
        assertTrue(first, first.startsWith("已签约 李建国 签约日期： 2025-12-20 到期日期： 2027-12-31 王建华 孝岗镇卫生院 基础服务包"));
        // Only the status at the start of the second row is checked.
        assertTrue(texts(list.getChildAt(1)).startsWith("已到期"));
    }
}
