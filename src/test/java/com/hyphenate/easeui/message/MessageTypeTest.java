/*
 * Checks, under Robolectric, how chat message types choose and fill their rows. Each test makes
 * text messages with EMMessage, marks them with boolean attributes, then either asks a type
 * whether it handles a message or binds the message into a MessageContainerView through bind and
 * reads the row's TextViews.
 */
package com.hyphenate.easeui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.MessageContainerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageTypeTest {

    /**
     * Only the flag separates the two types. CardTextMessage takes only the flagged message, while
     * TextMessage takes both messages, so TextMessage does not look at the flag.
     */
    @Test
    public void theCardFlagPicksTheCardTypeAndEveryTextFitsTheTextType() {
        EMMessage plain = EMMessage.createTxtSendMessage("您好", "doctor1");
        EMMessage card = EMMessage.createTxtSendMessage("患者卡片", "doctor1");
        card.setAttribute("em_at_card", true);

        assertTrue(new CardTextMessage().handle(card));
        assertFalse(new CardTextMessage().handle(plain));
        assertTrue(new TextMessage().handle(plain));
        assertTrue(new TextMessage().handle(card));
    }

    /**
     * The name label is the patientName from the bloodParams object followed by a fixed suffix.
     * The description comes from the blood_sugar_tip string resource, not from the message.
     */
    @Test
    public void aSugarRecordIsABloodCardWithTheSugarTip() throws Exception {
        EMMessage message = EMMessage.createTxtSendMessage("血糖", "doctor1");
        message.setAttribute("em_at_blood_sugar", true);
        message.setAttribute("bloodParams", new JSONObject().put("patientName", "张三"));
        BloodTextMessage type = new BloodTextMessage();

        MessageContainerView row = bind(type, message);

        assertTrue(type.handle(message));
        assertEquals("张三的血糖记录", ((TextView) row.findViewById(R.id.tv_blood_name)).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.blood_sugar_tip),
                ((TextView) row.findViewById(R.id.tv_blood_desc)).getText().toString());
    }

    /**
     * The same row is bound twice: first with three illnesses, then with one. Only the first item
     * row may stay visible, now showing the new illness in its second child. The two rows left
     * over from the first bind must be GONE rather than keep their old names.
     */
    @Test
    public void aReusedDiagnosisRowShowsOnlyTheIllnessesOfItsNewMessage() throws Exception {
        SDTextMessage type = new SDTextMessage();
        MessageContainerView row = bind(type, diagnosis("高血压", "糖尿病", "冠心病"));

        type.bindView(row, diagnosis("感冒"));

        LinearLayout items = row.findViewById(R.id.item_container);
        assertEquals(View.VISIBLE, items.getChildAt(0).getVisibility());
        assertEquals("感冒", ((TextView) ((LinearLayout) items.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(View.GONE, items.getChildAt(1).getVisibility());
        assertEquals(View.GONE, items.getChildAt(2).getVisibility());
    }

    /**
     * setContentView has to come before bindView, since the type's views must already be in the
     * row when the message fills them.
     */
    private static MessageContainerView bind(IMessageType type, EMMessage message) {
        MessageContainerView row = new MessageContainerView(RuntimeEnvironment.getApplication());
        row.setContentView(type);
        type.bindView(row, message);
        return row;
    }

    /**
     * JSONObject.append stores items as an array even when it has one entry, so diagnosis("感冒")
     * still gives a one-element items array. Each item has the same weight, 0.5.
     */
    private static EMMessage diagnosis(String... illnesses) throws Exception {
        JSONObject fuzhen = new JSONObject().put("symptom", "头痛");
        for (String illness : illnesses) {
            fuzhen.append("items", new JSONObject().put("weight", 0.5).put("name", illness));
        }
        EMMessage message = EMMessage.createTxtSendMessage("辅诊", "doctor1");
        message.setAttribute("em_at_smart_diagnose", true);
        message.setAttribute("fuzhen", fuzhen);
        return message;
    }
}
