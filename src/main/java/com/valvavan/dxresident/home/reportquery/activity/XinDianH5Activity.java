/*
 * Picks a page from the intent extras and shows it in a WebView with JavaScript and DOM storage on
 * and caching off. With a diagnoseid, initdata fetches the page URL over the network behind a
 * waiting dialog; otherwise the URL is built locally from the idcard extra. Both paths end in
 * loadUrl, whose client keeps followed links inside the WebView and stops the dialog when a page
 * finishes.
 */
package com.valvavan.dxresident.home.reportquery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.melnovex.patient.lib.base.Constants;

import retrofit2.Resp;

/**
 * Shows an inspection report in a WebView, loading the string returned by the detail call as a
 * URL; or, given an "idcard", the chronic-disease report page of that ID card.
 */
public class XinDianH5Activity extends BaseRxLifeActivity {
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manbing_h5);
        webview = findViewById(R.id.webview);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        webview.requestFocus();
        // LOAD_NO_CACHE sends every load to the network, so a report opened again is fetched
        // again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Without a non-empty "diagnoseid" no request is made: the page is that of "idcard".
        String diagnoseid = getIntent().getStringExtra("diagnoseid");
        if (!TextUtils.isEmpty(diagnoseid)) {
            initdata(diagnoseid);
        } else {
            // The idcard value is appended as it stands; a missing extra appends the text "null".
            loadUrl(Constants.HOST_URL + "appanon/rd/report/diseaseDetail?idCard=" + getIntent().getStringExtra("idcard"));
        }
    }


    private void initdata(String id) {
        showWaitingDialog();
        Server.service().getInspectDetail(id).subscribe(new RespSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                super.onSuccess(data);
                stopWaitingDialog();
                // The success data must be a String holding the page URL; any other type makes
                // this cast throw ClassCastException.
                String url = (String) data ;
                loadUrl(url);
            }

            @Override
            public void onNext(Resp<Object> objectResp) {
                super.onNext(objectResp);
                stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                stopWaitingDialog();
            }
        });
    }

    private void loadUrl(String url) {
        webview.loadUrl(url);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning false lets this WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also runs on the idcard path, where this activity opened no dialog.
                stopWaitingDialog();
            }
        });
    }

}
