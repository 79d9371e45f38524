package com.valvavan.dxresident.mine.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.utils.CountDownHelper1;
import com.pelveto.lib.utils.RegularUtils;

public class ModifyPhone2Activity extends BaseRxLifeActivity implements View.OnClickListener {


    private TextView getCode;
    private EditText newPhone, codeNumber;
    private CountDownHelper1 mHelper;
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
        // The 60-second countdown with "重发" starts right away in onCreate, so the code button is
        // already counting when the screen opens.
        mHelper = new CountDownHelper1()
                .description("重发")
                .duration(60);
        mHelper.wrap(getCode, mContext)
                .start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.getCode:
                // Each tap wraps the button again and restarts the countdown.
                mHelper.wrap(getCode, mContext)
                        .start();
                break;
            case R.id.modifyDone:
                // Only the phone format and a non-empty code are checked. No request is made here,
                // and passing both checks just closes the screen.
                if(!RegularUtils.isMobile(getText(newPhone))){
                    showShortToast("手机号输入错误");
                    return;
                }
                if(TextUtils.isEmpty(getText(codeNumber))){
                    showShortToast("请输入验证码");
                    return;
                }
                finish();
                break;
        }

    }

}
