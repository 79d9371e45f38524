/*
 * Shows one of three fixed web pages under Constants.HOST_URL in a WebView, under a title bar. The
 * caller passes the title in the "titles" extra and a choice in the "flags" extra.
 * IDSettingActivity, for example, sends "one" for the common-problems page.
 */
package com.valvavan.dxresident.mine.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.melnovex.patient.lib.base.Constants;
import com.pelveto.lib.base.widget.HeadBar;

public class AboutOursWebviewActivity extends BaseRxLifeActivity {

    private HeadBar headBar;
    private WebView webView;
    private String title;
    private String flag;
    /**
     * Each URL is HOST_URL plus a fixed path, built once for each instance.
     */
    private String problemUrl= Constants.HOST_URL+"static/hys/html/phone/rd/problem.jsp";//常见问题
    private String aboutUsUrl=Constants.HOST_URL+"static/hys/html/phone/rd/about-us.jsp";//关于我们
    private String disclaimerUrl=Constants.HOST_URL+"static/hys/html/phone/rd/disclaimer.jsp";//免责声明

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        // Both extras are read before initView, because initView uses title and flag straight
        // away.
        title=getIntent().getStringExtra("titles");
        flag=getIntent().getStringExtra("flags");
        initView();
    }
    private void initView(){
        headBar=findViewById(R.id.header_ous);
        webView=findViewById(R.id.webviews);
        headBar.setTitle(title);
        // "one", "two" and "three" pick the problems, about-us and disclaimer pages. Any other
        // flag loads no page, so the WebView stays blank.
        if (flag.equals("one")){//常见问题
            webView.loadUrl(problemUrl);
        }else if (flag.equals("two")){
            webView.loadUrl(aboutUsUrl);//关于
        }else if (flag.equals("three")){
            webView.loadUrl(disclaimerUrl);//免责声明
        }
    }
}
