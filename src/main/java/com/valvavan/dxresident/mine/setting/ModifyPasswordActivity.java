/*
 * Changes the logged-in user's password. onClick checks the fields in order, stopping at the first
 * failure with a toast: old password present, new password present, new password 6 to 12
 * characters, both new entries equal. Only then does upPwd send the old password, user id and new
 * password, and either a success or an empty result shows a toast and closes the screen.
 */
package com.valvavan.dxresident.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;

import retrofit2.Resp;

public class ModifyPasswordActivity extends BaseRxLifeActivity implements View.OnClickListener{

    private EditText oldPassword,newPassword1,newPassword2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);

        oldPassword = findView(R.id.oldPassword);
        newPassword1 = findView(R.id.newPassword1);
        newPassword2 = findView(R.id.newPassword2);

        findView(R.id.save).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            if (TextUtils.isEmpty(getText(oldPassword))) {
                showShortToast("请输入旧密码");
                return;
            }
            if (TextUtils.isEmpty(getText(newPassword1))) {
                showShortToast("请输入新密码");
                return;
            }
            // Only the length is checked, 6 to 12 inclusive: 5 or 13 characters are refused, 6 and
            // 12 pass.
            if(getText(newPassword1).length()<6||getText(newPassword1).length()>12){
                showShortToast("请输入6~12位数字或字母");
                return;
            }
            // The confirm field is compared only after the first new entry passes, so an empty
            // confirm field fails here as a mismatch.
            if (!getText(newPassword1).equals(getText(newPassword2))) {
                showShortToast("两次输入密码不一致");
                return;
            }
            upPwd();
        }
    }

    private void upPwd(){
        showWaitingDialog();
        subscribe(Server.service().upPwd(getText(oldPassword),Utils.getLoginEntity().getUser().getId(),getText(newPassword1))
        .subscribe(new RespSubscriber<Object>() {
            @Override
            public void onNext(Resp<Object> objectResp) {
                stopWaitingDialog();
                super.onNext(objectResp);
            }

            @Override
            protected void onSuccess(Object o) {
                showShortToast("密码修改成功");
                finish();
            }

            @Override
            protected void onDataNull() {
                showShortToast("密码修改成功");
                finish();
            }
        }));
    }
}
