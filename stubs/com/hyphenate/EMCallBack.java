// Stand-in for the Hyphenate IM SDK's com.hyphenate.EMCallBack (the SDK is served by no registry).
package com.hyphenate;

/**
 * The answer to one call of the IM client (login, logout, sending a message).
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
