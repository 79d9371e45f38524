/*
 * Tests the chat screen through the ImLogin rule, which logs the resident into the app and IM
 * around each test and opens chats as the doctor list does. The tests send typed text and check
 * the row, the input and the stored conversation. They also check that a patient card sent on
 * opening renders as a card while later text renders as a plain bubble, and that recreating the
 * screen does not send the opening message again.
 */
package com.valvavan.dxresident.old.chat.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.User;
import com.hyphenate.easeui.widget.MessageContainerView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.old.chat.ImLogin;
import com.valvavan.dxresident.old.chat.entity.TxtMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static com.valvavan.dxresident.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public final ImLogin mLogin = new ImLogin();

    /**
     * The peer's user id "doctor1" is the key the tests use below to look up the stored
     * conversation.
     */
    private final User mDoctor = new User("doctor1", "王建华", "avatar/d1.png", true);

    @Test
    public void aTypedTextIsSentAndListedAsSent() throws Exception {
        // No message is sent on opening, so the typed text is the only one in the list.
        ChatActivity chat = mLogin.openChat(mDoctor, null);

        ImLogin.send(chat, "医生您好");

        MessageContainerView row = row(chat.findViewById(R.id.message_list), 0, 1);
        assertEquals("医生您好", ((TextView) row.getContentView()).getText().toString());
        // A sent message shows the right-hand avatar and keeps the left one invisible, so it still
        // holds its space. The progress spinner is gone once the send has completed.
        assertEquals(View.VISIBLE, row.mAvatarR.getVisibility());
        assertEquals(View.INVISIBLE, row.mAvatarL.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ease_progress).getVisibility());
        // The input is cleared after sending.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());
        // The text must also be the last message stored in the IM client's conversation with the
        // peer.
        assertEquals("医生您好", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("doctor1").getLastMessage().getBody()).getMessage());
    }

    @Test
    public void aPatientCardSentOnOpeningShowsAsACardAndTextAfterItAsText() throws Exception {
        TxtMessage card = new TxtMessage();
        card.content = "患者卡片";
        card.extend = new HashMap<>();
        // The em_at_card flag marks the message as a card. patientCase holds the JSON that the
        // card row reads its fields from, so age 61 shows as the age line.
        card.extend.put("em_at_card", true);
        card.extend.put("patientCase", "{\"name\":\"李建国\",\"age\":\"61\",\"servicePack\":\"基础包\",\"photo\":\"avatar/1.png\"}");
        ChatActivity chat = mLogin.openChat(mDoctor, card);

        ImLogin.send(chat, "请看我的情况");

        RecyclerView list = chat.findViewById(R.id.message_list);
        MessageContainerView cardRow = row(list, 0, 1);
        assertEquals("年龄：61岁", ((TextView) cardRow.findViewById(R.id.tv_age)).getText().toString());
        MessageContainerView textRow = row(list, 1, 2);
        // Text sent after the card must use the plain bubble layout and carry none of the card's
        // fields.
        assertTrue(textRow.getContentView() instanceof BubbleTextView);
        assertNull(textRow.findViewById(R.id.tv_age));
    }

    @Test
    public void aMessageSentOnOpeningIsNotSentAgainWhenTheScreenIsRecreated() throws Exception {
        TxtMessage text = new TxtMessage();
        text.content = "您好";
        // Recreating runs the activity's creation again with the same intent, and idling the main
        // looper lets any resend happen before the count is taken.
        mLogin.openChat(mDoctor, text).recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // A count of one means the opening message went out only once.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("doctor1").getAllMsgCount());
    }
}
