package com.valvavan.dxresident.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseActivity;
import com.pelveto.lib.base.widget.HeadBar;

/**
 * Shows the page of the extra "url" (the registration agreement) under the title of the extra
 * "title", or the layout's when there is none.
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((HeadBar) findView(R.id.headBar)).setTitle(title);
        }
        WebView webView = findView(R.id.webview);
        // Links of the agreement open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
