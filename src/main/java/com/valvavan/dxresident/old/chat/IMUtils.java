/*
 * Logs the app user into the Hyphenate chat client and opens a chat screen with a peer once login
 * succeeds. Every caller's callback goes into one static queue, and each exit of login, whether
 * already connected, app not logged in, bad chat credentials, or a chat login success or failure,
 * drains the queue in order. A static flag keeps a second chat login from starting while one is
 * running; later callers only enqueue. makeConversation chains onto login, saves the peer locally,
 * and starts ChatActivity with the peer's id.
 */
package com.valvavan.dxresident.old.chat;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EMCallBackAdapter;
import com.hyphenate.easeui.model.User;
import com.litesuits.orm.DBEngine;
import com.pelveto.lib.dialog.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

public class IMUtils {

    /**
     * Passed to onError when the app itself has no logged-in user.
     */
    public static final int APP_NOT_LOGIN = -200;
    /**
     * Passed to onError when the stored user lacks a chat id or password.
     */
    public static final int IM_NUM_ERROR = -201;
    private static final String TAG = "IMUtils";
    /**
     * Callbacks waiting for the result of a login; shared by all callers and drained first-in,
     * first-out.
     */
    private static Queue<EMCallBack> mCallBackQueue = new ArrayDeque<>();
    private static boolean sIsLogging;

    /**
     * 创建聊天会话，异步，登录结束后执行回调
     */
    public static void makeConversation(BaseActivity activity, String username, String title,
                                        String avatar, boolean isDoctor) {
        // The pending login holds only a weak reference, so it does not keep the screen alive; if
        // the screen is gone by then, no conversation opens.
        final WeakReference<BaseActivity> reference = new WeakReference<>(activity);

        login(activity, new EMCallBackAdapter() {
            @Override
            public void onSuccess() {
                final BaseActivity activity = reference.get();
                if (activity == null) {
                    return;
                }
                makeConversationInternal(activity, username, title, avatar, isDoctor);
            }
        });
    }

    private static void toLogin(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity.getBaseContext(), "com.valvavan.dxresident.login.activity.LoginActivity");
        activity.startActivity(intent);
    }

    public static void login(BaseActivity activity, EMCallBack callBack) {
        // This overload shows the waiting dialog and, if the app is not logged in, opens the login
        // screen.
        login(activity, true, callBack);

    }

    public static void login(BaseActivity activity) {
        // Without a callback there is no waiting dialog, no login screen and no error dialog; it
        // only establishes the chat session.
        login(activity, false, null);

    }

    public static void login(final BaseActivity activity, final boolean showLoading, final EMCallBack callBack) {

        // The callback is queued before any check, so whichever branch returns also drains this
        // caller's callback.
        if (callBack != null) {
            mCallBackQueue.add(callBack);
        }

        // All three must hold. A chat session that was logged in before but is now disconnected
        // goes through a fresh login.
        if (Utils.isLogin() && EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().isConnected()) {
            Log.d(TAG, "已经在登录状态");
            while (!mCallBackQueue.isEmpty()) {
                mCallBackQueue.poll().onSuccess();
            }

            return;
        }

        if (!Utils.isLogin()) {
            Log.d(TAG, "没有登录APP");
            if (callBack != null) {
                // Only callers that pass a callback are sent to the login screen.
                toLogin(activity);
            }
            while (!mCallBackQueue.isEmpty()) {
                mCallBackQueue.poll().onError(APP_NOT_LOGIN, "请登录App");
            }

            return;
        }

        LoginEntity loginEntity = Utils.getLoginEntity();

        if (TextUtils.isEmpty(loginEntity.getUser().getImNo()) || TextUtils.isEmpty(loginEntity.getUser().getImPass())) {
            Log.d(TAG, "环信帐号异常");
            while (!mCallBackQueue.isEmpty()) {
                mCallBackQueue.poll().onError(IM_NUM_ERROR, "IM帐号异常，请重新登录");
            }

            return;
        }

        final WeakReference<BaseActivity> reference = new WeakReference<>(activity);

        // While a login is in flight, a further call only adds its callback, which the running
        // login's result then drains; it shows no waiting dialog, as only the first caller's is
        // stopped.
        if (sIsLogging) return;
        if (showLoading) activity.showWaitingDialog();
        // The flag is cleared from the chat client's callback thread, so writes are made under the
        // class lock.
        synchronized (IMUtils.class) {
            sIsLogging = true;
        }
        EMClient.getInstance().login(loginEntity.getUser().getImNo(), loginEntity.getUser().getImPass(), new EMCallBackAdapter() {
            @Override
            public void onSuccess() {
                synchronized (IMUtils.class) {
                    sIsLogging = false;
                }
                Log.d(TAG, "环信登录成功");

                final BaseActivity activity = reference.get();
                if (activity == null) {
                    // If the screen is gone, the queue is not drained here and its callbacks wait
                    // for the next login call.
                    return;
                }

                // Conversations are loaded on the callback thread before switching to the UI
                // thread to stop the dialog and run callbacks.
                EMClient.getInstance().chatManager().loadAllConversations();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLoading) activity.stopWaitingDialog();
                        // callBack was queued above; drain so it is not fired again later
                        while (!mCallBackQueue.isEmpty()) {
                            mCallBackQueue.poll().onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(final int code, final String error) {
                synchronized (IMUtils.class) {
                    sIsLogging = false;
                }
                Log.d(TAG, "环信登录失败");

                final BaseActivity activity = reference.get();
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showLoading) activity.stopWaitingDialog();
                        // Code 200 counts as success: no error dialog, and each queued callback
                        // gets onSuccess instead of onError.
                        if (callBack != null && code != 200) showEaseLoginErrorDialog(activity);
                        while (!mCallBackQueue.isEmpty()) {
                            EMCallBack temp = mCallBackQueue.poll();
                            if (code == 200) {
                                temp.onSuccess();
                            } else {
                                temp.onError(code, error);
                            }
                        }
                    }
                });
            }
        });
    }

    private static void showEaseLoginErrorDialog(final BaseActivity activity) {
        new AlertDialog(activity).builder().setTitle("提示").setMsg(activity.getString(R.string.im_login_error))
                .setNegativeButton("稍后再试")
                .setPositiveButton("检查网络设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's positive button opens the system wireless settings.
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }).show();
    }

    private static void makeConversationInternal(BaseActivity activity, String hxUserId,
                                                 String userName, String userAvatar, boolean isDoctor) {
        // Stores the peer's chat id, name, avatar and doctor flag in the local database before the
        // chat screen opens.
        User user = new User(hxUserId, userName, userAvatar, isDoctor);
        DBEngine.db().save(user);

        Intent intent = new Intent();
        intent.setClassName(activity.getBaseContext(), "com.valvavan.dxresident.old.chat.activity.ChatActivity");
        // ChatActivity reads the peer from this "userId" extra.
        activity.startActivity(intent.putExtra("userId", hxUserId));
    }
}
