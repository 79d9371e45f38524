/*
 * Shows a fixed evaluation layout for messages flagged em_at_evaluate; binding sets no data, so
 * only the base class click handling applies to the inflated view.
 */
package com.hyphenate.easeui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.MessageContainerView;

public class EvaluateTextMessage extends IMessageTypeImpl {

    @Override
    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_msg_type_text_evaluate, parent, false);
    }

    @Override
    public boolean handle(EMMessage message) {
        return message.getBooleanAttribute("em_at_evaluate", false);
    }

    @Override
    void onBindView(MessageContainerView view, EMMessage message) {
    }
}
