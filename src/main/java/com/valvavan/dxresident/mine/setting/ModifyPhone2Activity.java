/*
 * Second step of changing the phone number. It sends an SMS code to the new phone and then submits
 * the change. The countdown on the code button starts as soon as the screen opens and starts again
 * after each code is sent. upMobile sends the user id, the old phone and password from the first
 * step's extras, the new phone and the code. On success or an empty result it saves the new phone
 * in the stored login and closes.
 */
package com.valvavan.dxresident.mine.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.SecondsCountDownHelper;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.utils.RegularUtils;

import retrofit2.Resp;

public class ModifyPhone2Activity extends BaseRxLifeActivity implements View.OnClickListener {


    private TextView getCode;
    private EditText newPhone, codeNumber;
    private SecondsCountDownHelper mHelper;
    private Context mContext ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone2);
        mContext=this;
        getCode = findView(R.id.getCode);
        newPhone = findView(R.id.newPhone);
        codeNumber = findView(R.id.codeNumber);
        getCode.setOnClickListener(this);
        findView(R.id.modifyDone).setOnClickListener(this);
        // The button counts down 60 seconds with the label "重发". It is wrapped and started in
        // onCreate, before any code has been asked for.
        mHelper = new SecondsCountDownHelper()
                .description("重发")
                .duration(60);
        mHelper.wrap(getCode, mContext)
                .start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.getCode:
                sendCode();
                break;
            case R.id.modifyDone:
                // The phone format and a non-empty code are checked before the change is sent.
                if(!RegularUtils.isMobile(getText(newPhone))){
                    showShortToast("手机号输入错误");
                    return;
                }
                if(TextUtils.isEmpty(getText(codeNumber))){
                    showShortToast("请输入验证码");
                    return;
                }
                upMobile();
                break;
        }

    }

    private void sendCode() {
        // The new phone must be valid before a code is asked for; otherwise only a toast is shown.
        if (!RegularUtils.isMobile(getText(newPhone))) {
            showShortToast("手机号输入错误");
            return;
        }
        // The same timestamp is used to make the sign and is also sent as a string, so the two
        // match in one request; "modifyMobile" names the purpose of the code.
        long timestamp = System.currentTimeMillis();
        String sign = Utils.smsSign(timestamp);
        subscribe(Server.service().getSendCode(getText(newPhone), sign, timestamp + "", "modifyMobile")
                .subscribe(new RespSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Each code sent wraps the button again and restarts the countdown.
                        mHelper.wrap(getCode, mContext).start();
                    }
                }));
    }

    private void upMobile() {
        showWaitingDialog();
        // The login entity is read once, before the request, and the reply handler changes this
        // same object.
        LoginEntity login = Utils.getLoginEntity();
        // The old phone and password come from the extras set by ModifyPhone1Activity.
        subscribe(Server.service().upMobile(login.getUser().getId(), getIntent().getStringExtra("oldPhone"),
                getIntent().getStringExtra("password"), getText(newPhone), getText(codeNumber))
                .subscribe(new RespSubscriber<Object>() {
                    @Override
                    public void onNext(Resp<Object> objectResp) {
                        stopWaitingDialog();
                        super.onNext(objectResp);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // Success goes through onDataNull, so both outcomes update the login in
                        // the same way.
                        onDataNull();
                    }

                    @Override
                    protected void onDataNull() {
                        // The mobile is taken from the field's text when the reply arrives. The
                        // changed entity is then saved with Utils.loginData, so later reads of the
                        // login see the new number.
                        login.getUser().setMobile(getText(newPhone));
                        Utils.loginData(login);
                        showShortToast("手机号修改成功");
                        finish();
                    }
                }));
    }

}
