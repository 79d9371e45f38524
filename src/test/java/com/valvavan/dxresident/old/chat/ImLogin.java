package com.valvavan.dxresident.old.chat;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EMCallBackAdapter;
import com.hyphenate.easeui.model.User;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.base.BaseActivity;
import com.valvavan.dxresident.old.chat.activity.ChatActivity;
import com.valvavan.dxresident.old.chat.entity.TxtMessage;
import com.valvavan.dxresident.utils.Utils;

import org.junit.rules.ExternalResource;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;

import static com.valvavan.dxresident.TestServer.until;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server's resident, logged into the app and then into IM through IMUtils, as the home
 * screen does before it opens the messages; logged out of both after the test, which drops the chats
 * kept in memory. It runs the stand-in server around itself.
 */
public final class ImLogin extends ExternalResource {

    private final TestServer mServer = TestServer.loggedIn();
    private BaseActivity mActivity;

    @Override
    public Statement apply(Statement base, Description description) {
        // The server first: the login goes through it.
        return mServer.apply(super.apply(base, description), description);
    }

    @Override
    protected void before() {
        mActivity = Robolectric.setupActivity(BaseActivity.class);
        final boolean[] loggedIn = {false};
        IMUtils.login(mActivity, new EMCallBackAdapter() {
            @Override
            public void onSuccess() {
                loggedIn[0] = true;
            }
        });
        until(() -> loggedIn[0]);
    }

    @Override
    protected void after() {
        EMClient.getInstance().logout(true, new EMCallBackAdapter());
        Utils.logout();
    }

    /**
     * The chat with the peer, opened as the family doctor list opens it: the peer is stored, and the
     * message, if any, is sent as the chat opens.
     */
    public ChatActivity openChat(User peer, TxtMessage message) {
        Utils.makeConversation(mActivity, message, peer);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Types the text into the chat and sends it.
     */
    public static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }
}
