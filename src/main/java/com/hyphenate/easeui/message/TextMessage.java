/*
 * Renders plain text chat messages. handle accepts only TXT messages, getView inflates the text
 * layout, and onBindView turns the body text into a Spannable with smileys substituted and sets it
 * on the content view, which must be a BubbleTextView.
 */
package com.hyphenate.easeui.message;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.MessageContainerView;

public class TextMessage extends IMessageTypeImpl {
    @Override
    public View getView(ViewGroup parent) {
        // attachToRoot is false because MessageContainerView.setContentView adds the returned view
        // to the container itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_msg_type_text, parent, false);
    }

    @Override
    void onBindView(MessageContainerView container, EMMessage emMessage) {
        EMTextMessageBody txtBody = (EMTextMessageBody) emMessage.getBody();
        // SPANNABLE buffer type keeps the smiley spans when the text is set.
        Spannable span = EaseSmileUtils.getSmiledText(container.getContext(), txtBody.getMessage());
        ((BubbleTextView)container.getContentView()).setText(span, TextView.BufferType.SPANNABLE);
    }

    @Override
    public boolean handle(EMMessage message) {
        return message.getType() == EMMessage.Type.TXT;
    }
}
