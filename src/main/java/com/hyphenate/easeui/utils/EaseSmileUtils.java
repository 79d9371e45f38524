package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * Message text as the chat screens show it.
 */
public class EaseSmileUtils {

    /**
     * The text as a Spannable. The app has no emoticon images, so no emoticon code in the text is
     * replaced by a picture.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
