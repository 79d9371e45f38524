package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;

/**
 * Helpers of the chat screens.
 */
public class EaseCommonUtils {

    /**
     * The line that stands for the message in the conversation list: the text of a text message,
     * a fixed label for a picture.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getType() == EMMessage.Type.IMAGE) {
            return context.getString(R.string.ease_picture);
        }
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
