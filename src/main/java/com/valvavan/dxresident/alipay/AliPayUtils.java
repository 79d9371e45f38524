package com.valvavan.dxresident.alipay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valvavan.dxresident.submitorder.PaySuccessActivity;

import java.util.Map;

/**
 * Pays a signed Alipay order. Alipay answers on a worker thread (it may wait for its own screen);
 * only resultStatus "9000", paid, leads on to PaySuccessActivity. Any other answer (pending,
 * cancelled, failed) is not paid: the cashier stays open for another try.
 */
public class AliPayUtils {

    private static final String PAID = "9000";

    public static void alipay(final Activity activity, final String orderInfo, final String money) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PAID.equals(result.get("resultStatus"))) {
                            activity.startActivity(new Intent(activity, PaySuccessActivity.class)
                                    .putExtra("mCount", money));
                        } else {
                            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
