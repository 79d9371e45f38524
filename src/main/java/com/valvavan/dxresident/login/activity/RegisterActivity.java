/*
 * Runs the first registration step: it checks the phone, SMS code, password and agreement, then
 * hands over to PerfectInfoActivity. The code button validates the phone and requests a signed SMS
 * code, and a confirmed send starts a 60-unit resend countdown on that button. The register button
 * runs every field check in order, sends the phone, password and code to the server, and passes
 * the phone and password on as intent extras. The agreement link opens ProtocolActivity with a
 * page URL built from the host constant.
 */
package com.valvavan.dxresident.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.SecondsCountDownHelper;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.Constants;
import com.pelveto.lib.utils.RegularUtils;

import retrofit2.Resp;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseRxLifeActivity implements View.OnClickListener{

    private TextView login;//登录
    private TextView getCode;//获取验证码
    private TextView register;//注册
    private EditText phoneNumber;//手机号
    private EditText codeNumber;//验证码
    private EditText password1;//密码
    private EditText password2;//重复密码
    private CheckBox checkbox;//是否同意协议
    private TextView agreeProtocol;//协议点击
    /**
     * Kept in step with the checkbox by its listener; register refuses to go on while it is false.
     */
    private boolean isAgree = false;

    private Context mContext;
    /**
     * Built in initView with a duration of 60 and the label 重发, and attached to getCode only when
     * a send succeeds.
     */
    private SecondsCountDownHelper mHelper;//新建一个实类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Utils.addActivities(this);
        mContext = this;
        initView();
    }

    private void initView() {
        login = findView(R.id.login);
        getCode = findView(R.id.getCode);
        register = findView(R.id.register);
        phoneNumber = findView(R.id.phoneNumber);
        codeNumber = findView(R.id.codeNumber);
        password1 = findView(R.id.password1);
        password2 = findView(R.id.password2);
        checkbox = findView(R.id.checkbox);
        agreeProtocol = findView(R.id.agreeProtocol);
        checkbox.setChecked(false);
        getCode.setOnClickListener(this);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        agreeProtocol.setOnClickListener(this);
        // Both branches store isChecked, so isAgree always matches the box's current state.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isAgree = isChecked;
                }else{
                    isAgree = isChecked;
                }
            }
        });
        mHelper = new SecondsCountDownHelper()
                .description("重发")
                .duration(60);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login:
                // Closes only this screen and goes back to the one that started it.
                finish();
                break;
            case R.id.getCode:
                sendCode();
                break;
            case R.id.register:
                register();
                break;
            case R.id.agreeProtocol:
                startActivity(new Intent(RegisterActivity.this,ProtocolActivity.class)
                        .putExtra("url", Constants.HOST_URL +"static/hys/html/phone/rd/regist-agreement.jsp"));
                break;
        }
    }

    /**
     * Uses the same two phone checks as register before any request, so an empty or malformed
     * number never reaches the server.
     */
    private void sendCode() {
        Log.d("短信验证码","点击");
        if(TextUtils.isEmpty(getText(phoneNumber))) {
            showShortToast("请输入手机号");
            return;
        }
        if (!RegularUtils.isMobile(getText(phoneNumber))){
            showShortToast("手机号输入错误");
            return;
        }
        // The same millisecond value is signed and also sent as its decimal string, so the sign
        // and the timestamp refer to one instant; userReg is passed as the code's purpose.
        long timestamp = System.currentTimeMillis();
        String sign = Utils.smsSign(timestamp);
        subscribe(Server.service().getSendCode(getText(phoneNumber),sign,timestamp + "","userReg")
                .subscribe(new RespSubscriber<Object>() {
                    @Override
                    public void onNext(Resp<Object> objectResp) {
                        super.onNext(objectResp);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        super.onSuccess(o);
                        // The countdown starts only once the server confirms the send, so a failed
                        // send starts no countdown.
                        mHelper.wrap(getCode, mContext).start();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                    }

                    @Override
                    protected void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }
                }));
    }

    /**
     * Checks run phone, phone format, code, password, password length, confirmation, match and
     * agreement, and stop at the first failure with its toast.
     */
    private void register() {
        if(TextUtils.isEmpty(getText(phoneNumber))) {
            showShortToast("请输入手机号");
            return;
        }
        if (!RegularUtils.isMobile(getText(phoneNumber))){
            showShortToast("手机号输入错误");
            return;
        }

        if (TextUtils.isEmpty(getText(codeNumber))){
            showShortToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(getText(password1))){
            showShortToast("请输入登录密码");
            return;
        }

        // Both bounds are inclusive: 5 characters are rejected, 6 through 12 are accepted and 13
        // are rejected; only the length is tested here.
        if (getText(password1).length()<6 || getText(password1).length()>12){
            showShortToast("请输入6-12位中英文字母(大小写)、数字");
            return;
        }

        if (TextUtils.isEmpty(getText(password2))){
            showShortToast("请输入确认密码");
            return;
        }

        if (!getText(password1).equals(getText(password2))){
            showShortToast("两次密码不一致");
            return;
        }

        if (!isAgree){
            showShortToast("请勾选服务协议");
            return;
        }

        showWaitingDialog();
        // The server checks the code against the one it sent by SMS; the app never holds it.
        subscribe(Server.service().getRegisteCheck(getText(phoneNumber),getText(password1),getText(codeNumber))
                .subscribe(new RespSubscriber<Object>() {
                    @Override
                    public void onNext(Resp<Object> o) {
                        // Stops the dialog before delegating to super, so it closes whatever
                        // outcome the base subscriber dispatches next.
                        stopWaitingDialog();
                        super.onNext(o);
                    }

                    // Only this data-null outcome leads on to PerfectInfoActivity; the phone and
                    // password are read again from the fields at this moment.
                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        Intent intent = new Intent(RegisterActivity.this, PerfectInfoActivity.class);
                        intent.putExtra("mobile",getText(phoneNumber));//传电话号码过去
                        intent.putExtra("password",getText(password1));//传登陆密码过去
                        startActivity(intent);
                    }
                }));
    }
}
