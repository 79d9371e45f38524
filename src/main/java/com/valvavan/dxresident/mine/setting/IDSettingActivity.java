/*
 * Settings page. It shows the app version, opens the common-problems, agreement, privacy and
 * account-removal screens, and logs the user out. The logout label is shown only while
 * Utils.isLogin() is true; this is set in onCreate and checked again in onResume. A logout clears
 * the local login, removes the push alias, opens the login screen and then logs out of chat.
 */
package com.valvavan.dxresident.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.activity.ProtocolActivity;
import com.valvavan.dxresident.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melnovex.patient.lib.base.Constants;

public class IDSettingActivity extends BaseRxLifeActivity implements View.OnClickListener {
    private TextView logoutText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idsetting);
        findView(R.id.id_setting_problem).setOnClickListener(this);
        ((TextView)findView(R.id.id_setting_number)).setText(getAppVersionName(this));
        findView(R.id.id_setting_protocol).setOnClickListener(this);
        findView(R.id.loginout).setOnClickListener(this);
        findView(R.id.id_setting_privacy).setOnClickListener(this);
        findView(R.id.id_destory).setOnClickListener(this);
        logoutText =findView(R.id.loginText);
        // The label is shown only when logged in; GONE removes it from the layout, not just hides
        // it.
        if (Utils.isLogin()){
            logoutText.setVisibility(View.VISIBLE);
        }else {
            logoutText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs again on resume because the login state may change while another screen
        // is on top, such as the login screen opened by logout.
        if (Utils.isLogin()){
            logoutText.setVisibility(View.VISIBLE);
        }else {
            logoutText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads versionName from this package's PackageInfo. A null or empty name returns "". If the
     * lookup throws, the error is logged and the starting "" is returned. So the result is never
     * null: a missing name gives "", and "1.2" gives "1.2".
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_setting_privacy://隐私政策
                Intent intent = new Intent(IDSettingActivity.this, YinSiZhengCeActivity.class);
                // The privacy screen is opened with type "2".
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.id_setting_problem://常见问题
                Intent intent1 = new Intent(IDSettingActivity.this, AboutOursWebviewActivity.class);
                // These keys and the "one" flag match what AboutOursWebviewActivity reads, so it
                // loads the problems page with this title.
                intent1.putExtra("titles", "常见问题");
                intent1.putExtra("flags", "one");
                startActivity(intent1);
                break;
            case R.id.id_setting_protocol://注册协议
               // The agreement page is opened in ProtocolActivity, with its full URL passed in the
               // "url" extra.
               startActivity(new Intent(this,ProtocolActivity.class)
                       .putExtra("url",Constants.HOST_URL+"static/hys/html/phone/rd/regist-agreement.jsp")
               );
                break;
            // The order is: clear local login data, delete the push alias with sequence 1, start
            // the login screen, then log out of chat.
            case R.id.loginout:
                Utils.logout();
                JPushInterface.deleteAlias(this, 1);
                Utils.toLogin(this);
                logoutChat();
                break;
            case R.id.id_destory:
                startActivity(new Intent(this,AccontDestoryActivity.class));
                break;
            default:
                break;
        }
    }

    private void logoutChat() {
        // The true argument is passed to the chat client's logout. All three callbacks are empty,
        // so the outcome of the chat logout is not acted on.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
