/*
 * Hosts the chat fragment for one peer, named by the "userId" extra, on behalf of the logged-in
 * user, whose chat id, name and photo come from the stored login. A click listener claims
 * evaluation and education messages. An evaluation click opens a vote screen for the message's
 * doctor id. A new intent for a different peer finishes this screen and starts a fresh one, while
 * the same peer keeps it.
 */
package com.valvavan.dxresident.old.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.old.chat.view.EaseChatFragment;
import com.valvavan.dxresident.utils.Utils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.message.EducationTextMessage;
import com.hyphenate.easeui.message.EvaluateTextMessage;
import com.hyphenate.easeui.message.IMessageType;
import com.hyphenate.easeui.message.IMessageTypeImpl;
import com.hyphenate.easeui.model.User;
import com.hyphenate.easeui.widget.MessageContainerView;
import com.hyphenate.exceptions.HyphenateException;

public class ChatActivity extends BaseRxLifeActivity implements View.OnClickListener {

    /**
     * The peer's chat id from the launching intent; onNewIntent compares against it.
     */
    private String toChatUsername;
    private EaseChatFragment chatFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        toChatUsername = getIntent().getStringExtra("userId");

        LoginEntity loginEntity = Utils.getLoginEntity();
        // The logged-in user is always built with the doctor flag false.
        User currentUser = new User(loginEntity.getUser().getImNo(), loginEntity.getUser().getName(),
                loginEntity.getUser().getPhoto(), false);

        // A recreated screen keeps the fragment its manager restored; a second one would send the
        // opening message again. Otherwise all extras of the launching intent, "userId" included,
        // go to a new fragment.
        chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (chatFragment == null) chatFragment = EaseChatFragment.newInstance(getIntent().getExtras(), currentUser,
                loginEntity.getUser().getName(), loginEntity.getPatientId(), loginEntity.getUser().getImNo(),
                loginEntity.getUser().getPhoto(), false);

        // Applied on every create, including to a restored fragment.
        chatFragment.setMessageClickListener(new IMessageTypeImpl.OnMessageClickListener() {
            @Override
            protected void onClick(IMessageType messageType, MessageContainerView view, EMMessage message) {
                if (messageType instanceof EvaluateTextMessage) {
                    onEvaluateTextMessage(message);
                } else if (messageType instanceof EducationTextMessage) {
                    onEduTextMessage(message);
                }
            }

            @Override
            protected boolean handle(EMMessage message, IMessageType messageType) {
                if (messageType instanceof EvaluateTextMessage || messageType instanceof EducationTextMessage) {
                    return true;
                }
                return false;
            }
        });

        if (!chatFragment.isAdded())
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the intent first makes getIntent return the new one, both here and after a
        // restart.
        setIntent(intent);
        String username = getIntent().getStringExtra("userId");
        // With "A" open, a new intent for "A" keeps this screen; one for "B" finishes it and
        // starts a fresh screen with the new intent.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides whether back closes the screen.
        chatFragment.onBackPressed();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the fragment, which handles the chat's permission requests.
        chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 评价TEXT消息点击事件
     */
    private void onEvaluateTextMessage(EMMessage message) {
        try {
            // getStringAttribute throws HyphenateException when the attribute is absent; then the
            // stack trace is printed and no screen opens.
            String doctorId = message.getStringAttribute("doctorId");
            Intent intent = new Intent();
            // Starts the vote screen by class name, passing the doctor id as "doctorId".
            intent.setClassName(getBaseContext(), "ihaoyisheng.resident.activity.VoteActivity");
            intent.putExtra("doctorId", doctorId);
            startActivity(intent);

        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 教育卡片点击事件
     */
    private void onEduTextMessage(EMMessage message) {
    }

}
