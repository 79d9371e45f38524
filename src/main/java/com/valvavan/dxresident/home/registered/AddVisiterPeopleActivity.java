/*
 * Collects a new patient's name, phone, id card number and address and submits them for the
 * logged-in user. The head bar's right button drives the flow. validateInfo checks the fields in
 * order and stops at the first failure with a toast, and only when every check passes does
 * saveData send the request. validateInfo also fills the name, phone and id card fields that
 * saveData sends, so saveData depends on running after a passing validation.
 */
package com.valvavan.dxresident.home.registered;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.RegexUtil;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.utils.RegularUtils;

import retrofit2.Resp;

/**
 * 添加就诊者
 */
public class AddVisiterPeopleActivity extends BaseRxLifeActivity {
    private HeadBar headBar;
    private EditText edt_name;
    private EditText edt_phone;
    private EditText edt_idcard;
    private EditText edt_address;
    private String str_phone;
    private String str_idcard;
    private String str_name;
    private String str_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visiter_people);
        initView();
    }

    private void initView() {
        headBar = findViewById(R.id.headBar);
        edt_name = findViewById(R.id.edt_name);
        edt_phone = findViewById(R.id.edt_phone);
        edt_idcard = findViewById(R.id.edt_idcard);
        edt_address = findViewById(R.id.edt_address);
        headBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_address = edt_address.getText().toString();
                // validateInfo returns true when a check fails, so true means stop here.
                if(validateInfo()){
                    return;
                }
                saveData();

            }
        });

    }

    private void saveData() {
        showWaitingDialog();
        String userId = Utils.getLoginEntity().getUser().getId();
        // The request sends this trimmed address, not the str_address read in the click handler.
        String str_adress = edt_address.getText().toString().trim();

        subscribe(Server.service().getAddPatient(userId,str_name,str_idcard,str_phone,str_adress)
        .subscribe(new RespSubscriber<Object>() {

        @Override
        protected void onSuccess(Object mData) {
            super.onSuccess(mData);
            stopWaitingDialog();
        }

        @Override
        public void onError(Throwable e) {
            stopWaitingDialog();
            super.onError(e);
        }

        @Override
        protected void onDataNull() {
            // Only this callback closes the screen; the others just dismiss the waiting dialog.
            super.onDataNull();
            stopWaitingDialog();
            finish();
        }


        @Override
        public void onNext(Resp<Object> resp) {
            super.onNext(resp);
            stopWaitingDialog();

        }
    }));
    }

    /**
     * Returns true on the first failing check, in the order name, empty phone, phone format, empty
     * id card, id card format. So an empty name reports only the name toast even if the phone is
     * also wrong.
     */
    private boolean validateInfo() {
        if(TextUtils.isEmpty(getText(edt_name))){
            showShortToast("请填写就诊人姓名");
            return true;
        }
        str_name = edt_name.getText().toString();
        if(TextUtils.isEmpty(getText(edt_phone))){
            showShortToast("请填写手机号码");
            return true;
        }
        if(!RegularUtils.isMobile(getText(edt_phone))){
            showShortToast("手机号输入错误");
            return true;
        }
        str_phone = edt_phone.getText().toString();
        if(TextUtils.isEmpty(getText(edt_idcard))){
            showShortToast("请填写就诊人身份证号");
            return true;
        }
        // The format check uses the trimmed text, but the value stored below is the raw text,
        // including any surrounding spaces.
        if(!RegexUtil.isRealIDCard(edt_idcard.getText().toString().trim())){
            showShortToast("就诊人身份证号格式错误");
            return true;
        }
        str_idcard = edt_idcard.getText().toString();

        return false;
    }
}
