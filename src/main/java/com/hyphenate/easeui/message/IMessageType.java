package com.hyphenate.easeui.message;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.MessageContainerView;

/**
 * One kind of chat message: which messages it shows and the content of their rows. The content
 * view holds the bubble (a BubbleStyle view) that MessageContainerView colours and points at the
 * sender's avatar.
 */
public interface IMessageType {

    /**
     * The row content, inflated for the given container and not yet attached to it.
     */
    View getView(ViewGroup parent);

    /**
     * Whether this type shows the message.
     */
    boolean handle(EMMessage message);

    /**
     * Fills the content of the row with the message.
     */
    void bindView(MessageContainerView view, EMMessage message);

    /**
     * The bubble colour of sent messages; 0 keeps the row's default.
     */
    int localMsgBackgroundColor();

    /**
     * The bubble colour of received messages; 0 keeps the row's default.
     */
    int receiveMsgBackgroundColor();
}
