// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient (the SDK is served by no registry).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client. There is no IM server here: once init() has run, any user and password log in, and
 * the client counts as connected until logout. Chats live in memory (see EMChatManager).
 */
public class EMClient {

    /** The code a login answers with when init() has not run. */
    private static final int ERROR_NOT_INITIALIZED = 1;

    private static final EMClient sInstance = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private final EMChatRoomManager mChatRoomManager = new EMChatRoomManager();
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mInitialized;
    /** The logged-in user, null when logged out; sent messages come from this user. */
    volatile String mCurrentUser;

    public static EMClient getInstance() {
        return sInstance;
    }

    public void init(Context context, EMOptions options) {
        mInitialized = true;
    }

    /** Answers at once, on the calling thread. */
    public void login(String username, String password, EMCallBack callback) {
        if (!mInitialized) {
            callback.onError(ERROR_NOT_INITIALIZED, "EMClient.init has not run");
            return;
        }
        mCurrentUser = username;
        for (EMConnectionListener listener : mConnectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /** The user's chats are dropped, so the next user does not see them. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        mChatManager.clear();
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public boolean isConnected() {
        return mCurrentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return mChatRoomManager;
    }
}
