// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is served by no registry).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One Alipay payment. There is no Alipay here, so no payment is ever made: every order answers
 * "6001", the code Alipay gives when the user cancels.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }
}
