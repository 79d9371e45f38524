/*
 * Checks the message-type screen against chats opened and sent through the ImLogin rule. One test
 * reads a chat row's peer name and last message and waits for the notice text. One deletes two
 * chats through their confirm dialog. One binds an adapter row for a peer that was never saved.
 * Each chat test sends its messages before the activity is set up, so the list is first built with
 * the chats already there.
 */
package com.valvavan.dxresident.message.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.User;
import com.litesuits.orm.DBEngine;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.message.adapter.MessageAdapter;
import com.valvavan.dxresident.old.chat.ImLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.valvavan.dxresident.Screens.rebound;
import static com.valvavan.dxresident.Screens.row;
import static com.valvavan.dxresident.Screens.text;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTypeActivityTest {

    @Rule
    public final ImLogin mLogin = new ImLogin();

    @Test
    public void listsTheNewestNoticeAndEachChatWithItsPeerAndLastMessage() throws Exception {
        ImLogin.send(mLogin.openChat(new User("doctor1", "王建华", "avatar/d1.png", true), null), "医生您好");

        MessageTypeActivity activity = Robolectric.setupActivity(MessageTypeActivity.class);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View chat = row(list, 1, 2);
        assertEquals("王建华", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        assertEquals("医生您好", ((TextView) chat.findViewById(R.id.message)).getText().toString());
        // The notice text is filled in later than the chat row, so it is polled with until instead
        // of read once like the name and message above.
        until(() -> "体检提醒".equals(((TextView) activity.findViewById(R.id.tv_message)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.enter).getVisibility());
    }

    @Test
    public void chatsDeletedOneAfterAnotherLeaveTheListAndTheClient() throws Exception {
        ImLogin.send(mLogin.openChat(new User("doctor1", "王建华", "avatar/d1.png", true), null), "您好");
        ImLogin.send(mLogin.openChat(new User("doctor2", "张伟", "avatar/d2.png", true), null), "您好");
        MessageTypeActivity activity = Robolectric.setupActivity(MessageTypeActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View first = row(list, 1, 2);
        View second = row(list, 2, 3);

        // Both row views are taken before either deletion, so the second delete acts on a view
        // obtained while the list still held both chats.
        delete(first);
        delete(second);

        // Only one item survives the two deletions, and the next line checks that the client kept
        // no conversations either.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
    }

    @Test
    public void aReusedRowOfAPeerNotStoredShowsNoOtherPeersName() {
        // Only doctor1 is saved locally, while doctor9 has a conversation but no stored user, so
        // the second row must not keep the name bound for the first.
        DBEngine.db().save(new User("doctor1", "王建华", "avatar/d1.png", true));
        EMChatManager chats = EMClient.getInstance().chatManager();
        View row = rebound(new MessageAdapter(Arrays.asList(chats.getConversation("doctor1"),
                chats.getConversation("doctor9"))));
        // The fallback name expected when no stored user matches the conversation's peer.
        assertEquals("匿名用户", text(row, R.id.name));
    }

    /**
     * Taps the row's delete button and confirms through the positive button of the latest dialog.
     * It then idles the main looper so the removal posted by the confirm has run before the caller
     * checks the list or the client.
     */
    private static void delete(View row) {
        row.findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.pelveto.lib.dialog.R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
