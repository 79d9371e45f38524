package com.hyphenate.easeui;

/**
 * What a message row asks of the chat list it sits in.
 */
public interface IMessageController {

    /**
     * Reloads the messages of the conversation and scrolls to the newest, e.g. after a failed
     * message was sent again.
     */
    void refreshSelectLast();
}
