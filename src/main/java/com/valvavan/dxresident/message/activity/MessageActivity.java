/*
 * Shows a menu with a system-messages row and a chat row, each using this activity as its click
 * listener.
 */
package com.valvavan.dxresident.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;

public class MessageActivity extends BaseRxLifeActivity implements View.OnClickListener{
    private RelativeLayout sys_item,chat_item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        sys_item = findView(R.id.sys_item);
        sys_item.setOnClickListener(this);
        chat_item = findView(R.id.chat_item);
        chat_item.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only the system-messages row has a case here; it opens SystemActivity without any
        // extras.
        switch (view.getId()){
            case R.id.sys_item:
                startActivity(SystemActivity.class);
                break;
        }
    }
}
