package com.hyphenate.easeui.model;

import com.hyphenate.EMCallBack;

/**
 * An EMCallBack that ignores every answer, so a caller overrides only the ones it needs.
 */
public class EMCallBackAdapter implements EMCallBack {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
