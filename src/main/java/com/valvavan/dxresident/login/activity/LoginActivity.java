package com.valvavan.dxresident.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.utils.RegularUtils;

import cn.jpush.android.api.JPushInterface;
import retrofit2.Resp;

/**
 * 登录: the resident logs in with phone and password; the login is stored (Utils.loginData) and the
 * screen closes back to the one that asked for it. "注册" opens the registration, which closes this
 * screen too when it ends in a login (it is in Utils' list of activities).
 */
public class LoginActivity extends BaseRxLifeActivity implements View.OnClickListener {

    private EditText mPhone;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Utils.addActivities(this);
        mPhone = findView(R.id.phoneNumber);
        mPassword = findView(R.id.password);
        findView(R.id.login).setOnClickListener(this);
        findView(R.id.register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.register:
                startActivity(RegisterActivity.class);
                break;
        }
    }

    private void login() {
        if (TextUtils.isEmpty(getText(mPhone))) {
            showShortToast("请输入手机号");
            return;
        }
        if (!RegularUtils.isMobile(getText(mPhone))) {
            showShortToast("手机号输入错误");
            return;
        }
        if (TextUtils.isEmpty(getText(mPassword))) {
            showShortToast("请输入登录密码");
            return;
        }
        showWaitingDialog();
        subscribe(Server.service().getLogin(getText(mPhone), getText(mPassword))
                .subscribe(new RespSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(Resp<LoginEntity> resp) {
                        stopWaitingDialog();
                        super.onNext(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingDialog();
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(LoginEntity loginEntity) {
                        // As after registration: pushes reach the phone by the user's number.
                        JPushInterface.setAlias(LoginActivity.this, 1, loginEntity.getUser().getMobile());
                        Utils.loginData(loginEntity);
                        finish();
                    }
                }));
    }
}
