// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMChatManager (the SDK is served by no registry).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversations and messages, kept in memory for this run. With no IM server, a sent message is
 * delivered at once and nothing ever arrives from others.
 */
public class EMChatManager {

    private final Map<String, EMConversation> mConversations = new LinkedHashMap<>();

    /**
     * Stores the message in the conversation with its receiver (once, so a resend adds no copy),
     * marks it SUCCESS and tells its status callback.
     */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).add(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.mStatusCallback != null) {
            message.mStatusCallback.onSuccess();
        }
    }

    /** The conversation with the user, made empty if there is none yet. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = mConversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            mConversations.put(username, conversation);
        }
        return conversation;
    }

    /** A copy, so callers on other threads may walk it while messages are sent. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(mConversations);
    }

    /** All conversations are in memory already. */
    public void loadAllConversations() {
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : mConversations.values()) {
            EMMessage message = conversation.getMessage(messageId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** Tells the sender that a received message was read; nothing is received here, so no one to tell. */
    public void ackMessageRead(String username, String messageId) throws HyphenateException {
    }

    /** The messages go with the conversation whatever deleteMessages says: they are only in memory. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        return mConversations.remove(username) != null;
    }

    /** Nothing arrives from a server here, so there is nothing to tell a listener. */
    public void addMessageListener(EMMessageListener listener) {
    }

    public void removeMessageListener(EMMessageListener listener) {
    }

    synchronized void clear() {
        mConversations.clear();
    }
}
