/*
 * Adds RxJava lifetime handling on top of BaseActivity: streams handed to subscribe are
 * unsubscribed when the activity is destroyed, and inner subscriber classes turn a Resp envelope
 * into callbacks. RespSubscriber and QuietRespSubscriber branch on code 200 and on null data,
 * ListRespSubscriber forwards the outcome to an ILoadHelper, and InternalSubscriber ties the
 * shared waiting dialog to a stream. Because they are inner classes, the subscribers hold the
 * activity and can toast and drive the dialog directly.
 */
package com.valvavan.dxresident.base;

import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.valvavan.dxresident.R;
import com.pelveto.lib.loadhelper.ILoadHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Resp;

import rx.Subscriber;
import rx.Subscription;

public class BaseRxLifeActivity extends BaseActivity {


    private List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * Subscriptions that have already finished are not kept; the list is never pruned, so every
     * live one stays referenced until destroy.
     */
    protected void subscribe(Subscription subscription) {
        if (!subscription.isUnsubscribed()) {
            mSubscriptions.add(subscription);
        }
    }

    @Override
    protected void onDestroy() {
        // Streams are cut before the base teardown pops the stack and dismisses the dialog.
        unSubscribe();
        super.onDestroy();
    }

    private void unSubscribe() {
        if (!mSubscriptions.isEmpty()) {
            for (Subscription subscription : mSubscriptions) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int statusBar() {
        return getColorRes(R.color.white);
    }

    /**
     * 还原窗口透明度
     */
    protected void restoreWindowColor() {
        // The NullPointerException thrown when no window or attributes exist is swallowed;
        // dimOutWindowColor below has no such guard.
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
        } catch (NullPointerException ex) {
            // 没有窗口时忽略
        }
    }

    /**
     * 设置窗口透明度
     */
    protected void dimOutWindowColor() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 0.8 makes the whole window 80% opaque; restoreWindowColor sets it back to 1.0.
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
    }

    public abstract class RespSubscriber<T> extends Subscriber<Resp<T>> {

        private static final String TAG = "RespSubscriber";

        protected RespSubscriber() {
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // Every transport failure shows the same network-error toast; server error codes
            // arrive through onNext instead.
            showShortToast(getString(R.string.net_error));
        }

        @Override
        public void onNext(Resp<T> resp) {
            // Code 200 with data calls onSuccess, code 200 with null data calls onDataNull, and
            // any other code calls onCodeError with the server message.
            if (resp.code == 200) {
                if (resp.data != null) {
                    onSuccess(resp.data);
                } else {
                    onDataNull();
                }
            } else {
                onCodeError(resp.code, resp.message);
            }
        }

        protected void onCodeError(int code, String message) {
            // A null or empty message shows nothing.
            if (!TextUtils.isEmpty(message))
                showShortToast(message);
        }

        protected void onSuccess(T t) {

        }

        protected void onDataNull() {

        }
    }

    /**
     * Routes responses the same way as RespSubscriber, but code errors are silent by default;
     * network failures still toast in onError.
     */
    public abstract class QuietRespSubscriber<T> extends Subscriber<Resp<T>> {

        private static final String TAG = "RespSubscriber";

        protected QuietRespSubscriber() {
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            showShortToast(getString(R.string.net_error));
        }

        @Override
        public void onNext(Resp<T> resp) {
            if (resp.code == 200) {
                if (resp.data != null) {
                    onSuccess(resp.data);
                } else {
                    onDataNull();
                }
            } else {
                onCodeError(resp.code, resp.message);
            }
        }

        protected void onCodeError(int code, String message) {

        }

        protected void onSuccess(T t) {

        }

        protected void onDataNull() {

        }
    }

    public class ListRespSubscriber<T> extends Subscriber<Resp<List<T>>> {

        ILoadHelper<T> mHelper;

        public ListRespSubscriber(ILoadHelper<T> helper) {
            this.mHelper = helper;
        }

        private static final String TAG = "RespSubscriber";

        @Override
        public void onStart() {
            mHelper.onRequestStart();

        }

        @Override
        public void onCompleted() {
            mHelper.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            mHelper.onRequestFail();
        }

        @Override
        public void onNext(Resp<List<T>> resp) {
            if (resp.code == 200) {
                // An empty list counts as no data, the same as null, so onSuccess always receives
                // at least one item.
                if (resp.data != null && !resp.data.isEmpty()) {
                    onSuccess(resp.data);
                } else {
                    onDataNull();
                }
            } else {
                onCodeError(resp.code, resp.message);
            }
        }

        protected void onDataNull() {
            mHelper.onDataNull();
        }

        protected void onCodeError(int code, String message) {
            Log.d(TAG, "error: " + code + ",message: " + message);
            // Code 201 is treated as an empty result rather than a failure; every other code
            // except 200 marks the load failed.
            if (code == 201) {
                mHelper.onDataNull();
            } else {
                mHelper.onRequestFail();
            }


        }

        protected void onSuccess(List<T> data) {
            mHelper.onRequestSuccess(data);
        }
    }

    public abstract class InternalSubscriber<T> extends Subscriber<T> {
        @Override
        public void onStart() {
            // onStart runs when the subscription begins, so the dialog appears before the first
            // request; it is cancellable because the no-argument overload passes true.
            showWaitingDialog();
        }

        @Override
        public void onCompleted() {
            stopWaitingDialog();
        }

        @Override
        public void onError(Throwable e) {
            // Both ending paths close the dialog; a stream that is unsubscribed without completing
            // leaves it showing until onDestroy.
            stopWaitingDialog();
            e.printStackTrace();
        }
    }

}
