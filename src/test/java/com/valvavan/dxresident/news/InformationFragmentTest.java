/*
 * Checks that the news list fragment, hosted in a base activity while the TestServer rule keeps a
 * resident logged in, loads its rows and that tapping the first row opens the article screen with
 * that article's title and body.
 */
package com.valvavan.dxresident.news;

import static com.valvavan.dxresident.Screens.host;
import static com.valvavan.dxresident.Screens.next;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.page;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.base.BaseActivity;
import com.valvavan.dxresident.login.activity.ProtocolActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void newsListOpensTheArticle() throws Exception {
        BaseActivity host = host(InformationFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.recyclerView);

        // Polls until exactly three rows are laid out; the load is asynchronous, so reading the
        // texts before this would find an empty list.
        until(() -> list.getChildCount() == 3);
        assertTrue(texts(list).startsWith("冬季如何预防心脑血管疾病 2026-12-15 "));
        list.getChildAt(0).performClick();

        // The article screen is the activity started by the click, and the title must reach both
        // its head bar and the page loaded into its web view.
        ProtocolActivity article = next(host, ProtocolActivity.class);
        assertTrue(texts(article.findViewById(R.id.headBar)).contains("冬季如何预防心脑血管疾病"));
        assertTrue(page(article.findViewById(R.id.webview))
                .contains("<h1>冬季如何预防心脑血管疾病</h1><p>冬季气温低，血管收缩，血压容易升高，心脑血管疾病多发。</p>"));
    }
}
