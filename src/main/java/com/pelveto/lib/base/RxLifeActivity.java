/*
 * Base activity that ties RxJava subscriptions to its lifetime and supplies subscribers for
 * responses wrapped in Resp. Subclasses pass each Subscription to subscribe, and onDestroy cancels
 * every one still active. RespSubscriber shows the waiting dialog and dispatches on the response
 * code. ListRespSubscriber reports list requests to an ILoadHelper instead of a dialog.
 * InternalSubscriber only manages the dialog, for any stream type.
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

public class RxLifeActivity extends BaseActivity {
    /**
     * Entries are never removed, so onDestroy walks every subscription added during the activity's
     * life.
     */
    private List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * Finished subscriptions are not stored because there is nothing left to cancel.
     */
    protected void subscribe(Subscription subscription) {
        if (!subscription.isUnsubscribed()) {
            mSubscriptions.add(subscription);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps pending callbacks from reaching dialogs or
        // toasts while the activity is being destroyed.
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

    protected abstract class RespSubscriber<T> extends Subscriber<Resp<T>> {
        private static final String TAG = "RespSubscriber";

        @Override
        public void onStart() {
            showWaitingDialog();
        }

        @Override
        public void onCompleted() {
            stopWaitingDialog();
        }

        @Override
        public void onError(Throwable e) {
            stopWaitingDialog();
            e.printStackTrace();
            showShortToast(getString(R.string.net_error));
        }

        @Override
        public void onNext(Resp<T> resp) {
            // Only code 200 counts as success. A 200 with null data goes to onDataNull, so
            // onSuccess never receives null. Any other code, such as 500, goes to onCodeError with
            // the server message.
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

        /**
         * By default this logs the code and shows the server message as a toast when it is
         * non-empty. Subclasses may override it.
         */
        protected void onCodeError(int code, String message) {
            Log.i(TAG, "error: " + code + ",message: " + message);
            if (!TextUtils.isEmpty(message)) {
                showShortToast(message);
            }
        }

        protected void onDataNull() {}

        protected void onSuccess(T data) {}
    }

    /**
     * Drives an ILoadHelper through a list request: onRequestStart at start, then success, empty
     * or failure for each response, then onCompleted at the end of the stream.
     */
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
            e.printStackTrace();
            mHelper.onRequestFail();
        }

        @Override
        public void onNext(Resp<List<T>> resp) {
            if (resp.code == 200) {
                // An empty list is treated like null data, so onRequestSuccess only gets lists
                // with at least one item.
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
            // Code 201 is reported as no data rather than a failure. Every other non-200 code
            // counts as a failed request, with no toast.
            if (code == 201){
                mHelper.onDataNull();
            } else{
                mHelper.onRequestFail();
            }
        }

        protected void onSuccess(List<T> data) {
            mHelper.onRequestSuccess(data);
        }
    }

    /**
     * Dialog-only subscriber for streams not wrapped in Resp. Subclasses supply onNext, and errors
     * are printed without a toast.
     */
    public abstract class InternalSubscriber<T> extends Subscriber<T> {

        @Override
        public void onStart() {
            showWaitingDialog();
        }

        @Override
        public void onCompleted() {
            stopWaitingDialog();
        }

        @Override
        public void onError(Throwable e) {
            stopWaitingDialog();
            e.printStackTrace();
        }
    }
}
