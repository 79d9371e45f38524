/*
 * Sets up a WebView for a server-rendered page. It picks one of two URLs under Constants.HOST_URL
 * from the intent extras and keeps a waiting dialog up until the WebViewClient reports that the
 * page has finished loading.
 */
package com.valvavan.dxresident.home.myserver.activity;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.Constants;

/**
 * Displays a follow-up visit detail page in a WebView, built from the user number and the
 * "visittype" and "visitid" extras; or, given a health check's id as "url", that examination's page.
 */
public class SuiFangH5Activity extends BaseRxLifeActivity {

    /**
     * Only WebView on this screen. Every setting below is applied before the first loadUrl.
     */
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sui_fang_h5);
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置该属性为true使网页支持viewport
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        webview.requestFocus();
        // The cache is bypassed, so each opening fetches the page from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置webview加载的页面的模式
        settings.setLoadWithOverviewMode(true);
        //启用或禁用DOM存储API
        settings.setDomStorageEnabled(true);
        // The user number is sent as iden in both URLs.
        String userIden = Utils.getLoginEntity().getUser().getNo();
        String visitType = getIntent().getStringExtra("visittype");
        String visitId = getIntent().getStringExtra("visitid");
        String healthCheckId = getIntent().getStringExtra("url");
        // A non-null "url" extra takes precedence. Only when it is absent are visittype and
        // visitid put into the query.
        if (healthCheckId != null) {
            webview.loadUrl(Constants.HOST_URL + "appanon/rd/myFam/examinDetail?iden=" + userIden + "&healthcheckid=" + healthCheckId);
        } else {
            webview.loadUrl(Constants.HOST_URL + "appanon/rd/myFam/visitDetail?iden=" + userIden + "&visittype=" + visitType + "&visitid=" + visitId);
        }
        // Shown after loadUrl starts. It is closed by onPageFinished in the client set next.
        showWaitingDialog(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load each link itself, so navigation stays on
                // this screen instead of opening another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopWaitingDialog();
            }
        });
    }
}
