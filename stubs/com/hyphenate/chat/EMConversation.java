// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMConversation (the SDK is served by no registry).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user, oldest first.
 */
public class EMConversation {

    private final String mId;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String id) {
        mId = id;
    }

    public String conversationId() {
        return mId;
    }

    /** A copy, so callers on other threads may walk it while messages are sent. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    /** Nothing is ever received here, so nothing is unread. */
    public int getUnreadMsgCount() {
        return 0;
    }

    synchronized void add(EMMessage message) {
        if (!mMessages.contains(message)) {
            mMessages.add(message);
        }
    }

    synchronized EMMessage getMessage(String messageId) {
        for (EMMessage message : mMessages) {
            if (message.getMsgId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }
}
