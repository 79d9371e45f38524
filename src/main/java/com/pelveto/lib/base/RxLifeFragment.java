/*
 * Fragment counterpart of the activity base: it keeps RxJava subscriptions until onDestroy and
 * offers the same three subscriber types, but reaches the waiting dialog and toasts through
 * activity(). Here onDestroy calls super.onDestroy first and then unsubscribes each subscription
 * still active. RespSubscriber requires onSuccess and never shows a toast for code 201.
 * ListRespSubscriber shows the server message for failing codes other than 201 before telling its
 * ILoadHelper the request failed.
 */
package com.pelveto.lib.base;

import android.text.TextUtils;
import android.util.Log;

import com.pelveto.lib.loadhelper.ILoadHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Resp;

import rx.Subscriber;
import rx.Subscription;

public class RxLifeFragment extends BaseFragment {
    private List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * Finished subscriptions are not stored because they have nothing to cancel.
     */
    protected void subscribe(Subscription subscription) {
        if (!subscription.isUnsubscribed()) {
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each stored subscription that is still running is cancelled, so no callback arrives
        // after the fragment is gone.
        if (!mSubscriptions.isEmpty()) {
            for (Subscription subscription : mSubscriptions) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }

    protected abstract class RespSubscriber<T> extends Subscriber<Resp<T>> {
        private static final String TAG = "RespSubscriber";

        @Override
        public void onStart() {
            activity().showWaitingDialog();
        }

        @Override
        public void onCompleted() {
            activity().stopWaitingDialog();
        }

        @Override
        public void onError(Throwable e) {
            activity().stopWaitingDialog();
            e.printStackTrace();
            // getString here is the fragment's method. It loads the network-error text, which is
            // shown for any transport failure.
            activity().showShortToast(getString(R.string.net_error));
        }

        @Override
        public void onNext(Resp<T> resp) {
            // Dispatch matches the activity version. A 200 with data calls onSuccess, a 200 with
            // null data calls onDataNull, and any other code calls onCodeError.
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
            Log.i(TAG, "error: " + code + ",message: " + message);
            // Code 201 never shows a toast, which matches ListRespSubscriber treating 201 as empty
            // data.
            if (!TextUtils.isEmpty(message) && code != 201) {
                activity().showShortToast(message);
            }
        }

        protected void onDataNull() {}

        /**
         * This method is abstract here, so every subclass must handle the successful payload.
         */
        protected abstract void onSuccess(T data);
    }

    protected class ListRespSubscriber<T> extends Subscriber<Resp<List<T>>>{
        private static final String TAG = "RespSubscriber";

        ILoadHelper<T> mHelper;

        public ListRespSubscriber(ILoadHelper<T> helper) {
            mHelper = helper;
        }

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
            Log.i(TAG, "onError: ");
            e.printStackTrace();
            mHelper.onRequestFail();
        }

        @Override
        public void onNext(Resp<List<T>> resp) {
            if (resp.code == 200) {
                // A null list and an empty list both end in mHelper.onDataNull.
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
            // Example: code 201 marks the list empty without a toast. Code 500 with message "busy"
            // shows "busy" as a toast and then calls onRequestFail. An empty message skips the
            // toast but still fails.
            if (code == 201){
                mHelper.onDataNull();
            } else{
                if (!TextUtils.isEmpty(message)) {
                    activity().showShortToast(message);
                }
                mHelper.onRequestFail();

            }
        }

        protected void onSuccess(List<T> data) {
            mHelper.onRequestSuccess(data);
        }
    }

    /**
     * Wraps streams not wrapped in Resp with only the activity's waiting dialog. An error stops
     * the dialog and prints the trace, with no toast.
     */
    protected abstract class InternalSubscriber<T> extends Subscriber<T> {

        @Override
        public void onStart() {
            activity().showWaitingDialog();
        }

        @Override
        public void onCompleted() {
            activity().stopWaitingDialog();
        }

        @Override
        public void onError(Throwable e) {
            activity().stopWaitingDialog();
            e.printStackTrace();
        }
    }
}
