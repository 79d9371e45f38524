// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the SDK is served by no registry).
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push client. There is no push server here: nothing is registered and no notification arrives,
 * so every call has nothing to do.
 */
public class JPushInterface {

    public static void init(Context context) {
    }

    /** Names this device after the user (sequence numbers the request in the SDK's answer). */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
