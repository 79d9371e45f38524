/*
 * Opens the agreement screen with a url extra and an optional title extra, then reads the URL its
 * WebView last loaded and the text of its title view.
 */
package com.valvavan.dxresident.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvavan.dxresident.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The agreement page: the page of the extra "url", under the title of "title" or the layout's.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    /**
     * setup runs the lifecycle through onCreate, so the page is loaded and the title set before
     * the activity is returned. A null title leaves the extra out entirely rather than storing a
     * null value.
     */
    private static ProtocolActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)
                .putExtra("url", "http://example.org/agreement.jsp");
        if (title != null) {
            intent.putExtra("title", title);
        }
        return Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
    }

    private static String title(ProtocolActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_middle)).getText().toString();
    }

    @Test
    public void showsThePageOfTheUrl() {
        ProtocolActivity activity = open(null);
        // The shadow records the URL passed to the load call, so no network request is needed.
        assertEquals("http://example.org/agreement.jsp",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        // Without the title extra, the title keeps the layout's default text.
        assertEquals("用户注册协议", title(activity));
    }

    @Test
    public void aGivenTitleReplacesTheDefault() {
        assertEquals("隐私政策", title(open("隐私政策")));
    }
}
