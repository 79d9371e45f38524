/*
 * First step of changing the phone number. It checks the old phone's format and that a password
 * was typed. It then hands both to ModifyPhone2Activity as extras and closes itself.
 */
package com.valvavan.dxresident.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.pelveto.lib.utils.RegularUtils;

public class ModifyPhone1Activity extends BaseRxLifeActivity implements View.OnClickListener {


    private EditText oldPhone,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone1);

        oldPhone = findView(R.id.oldPhone);
        password = findView(R.id.password);
        findView(R.id.next).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            // The phone format is checked first, then the password must be non-empty. Step two sends
            // both with the new phone.
            if(!RegularUtils.isMobile(getText(oldPhone))){
                showShortToast("手机号输入错误");
                return;
            }
            if(TextUtils.isEmpty(getText(password))){
                showShortToast("请输入密码");
                return;
            }
            // ModifyPhone2Activity.upMobile reads the "oldPhone" and "password" extras. finish
            // removes this step, so going back does not return to it.
            startActivity(new Intent(this, ModifyPhone2Activity.class)
                    .putExtra("oldPhone", getText(oldPhone)).putExtra("password", getText(password)));
            finish();
        }
    }
}
