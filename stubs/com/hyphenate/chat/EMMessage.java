// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessage (the SDK is served by no registry).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One chat message with its body and its extension attributes. Only messages sent from this device
 * exist here: nothing arrives from an IM server.
 */
public class EMMessage {

    public enum Type {TXT, IMAGE}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum ChatType {Chat, ChatRoom}

    private final String mMsgId = UUID.randomUUID().toString();
    private final long mMsgTime = System.currentTimeMillis();
    private final Type mType;
    private final EMMessageBody mBody;
    private final String mFrom;
    private final String mTo;
    private final Map<String, Object> mAttributes = new HashMap<>();
    private volatile Status mStatus = Status.CREATE;
    /** Told by EMChatManager.sendMessage how the sending ended. */
    volatile EMCallBack mStatusCallback;

    private EMMessage(Type type, EMMessageBody body, String to) {
        mType = type;
        mBody = body;
        mFrom = EMClient.getInstance().mCurrentUser;
        mTo = to;
    }

    /** A one-to-one text message from the logged-in user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /** A one-to-one picture message; no copy is made, so sending the original or not is the same here. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(new File(filePath)), username);
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public Direct direct() {
        return Direct.SEND;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public Status status() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    /** Whether the receiver has read it; no receiver reads anything here. */
    public boolean isAcked() {
        return false;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mStatusCallback = callback;
    }

    public synchronized void setAttribute(String name, boolean value) {
        mAttributes.put(name, value);
    }

    public synchronized void setAttribute(String name, String value) {
        mAttributes.put(name, value);
    }

    public synchronized void setAttribute(String name, JSONObject value) {
        mAttributes.put(name, value);
    }

    public synchronized boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = mAttributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized String getStringAttribute(String name, String defaultValue) {
        Object value = mAttributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized String getStringAttribute(String name) throws HyphenateException {
        return (String) attribute(name, String.class);
    }

    public synchronized JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        return (JSONObject) attribute(name, JSONObject.class);
    }

    private Object attribute(String name, Class<?> type) throws HyphenateException {
        Object value = mAttributes.get(name);
        if (!type.isInstance(value)) {
            throw new HyphenateException("no " + type.getSimpleName() + " attribute " + name);
        }
        return value;
    }
}
