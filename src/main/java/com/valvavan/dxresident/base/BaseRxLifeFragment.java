/*
 * Fragment counterpart of BaseRxLifeActivity: subscriptions passed to subscribe are cut in
 * onDestroy, and inner subscribers route Resp envelopes the same way but reach toasts and the
 * waiting dialog through activity(). Its RespSubscriber also ignores a null Resp, keeps code 201
 * quiet and makes onSuccess abstract.
 */
package com.valvavan.dxresident.base;

import android.text.TextUtils;
import android.util.Log;

import com.valvavan.dxresident.R;
import com.pelveto.lib.loadhelper.ILoadHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Resp;

import rx.Subscriber;
import rx.Subscription;

public class BaseRxLifeFragment extends BaseFragment {


    private List<Subscription> mSubscriptions = new ArrayList<>();

    protected void subscribe(Subscription subscription) {
        if (!subscription.isUnsubscribed()) {
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing here, before the fragment detaches, keeps later callbacks from reaching
        // activity() after it starts returning null.
        super.onDestroy();
        if (!mSubscriptions.isEmpty()) {
            for (Subscription subscription : mSubscriptions) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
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
            // Needs the fragment to be attached, because both getString and activity() depend on
            // the host.
            activity().showShortToast(getString(R.string.net_error));
        }

        @Override
        public void onNext(Resp<T> resp) {
            // A null envelope is dropped with no callback at all.
            if (resp == null) {
                return;
            }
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
            // 201 is an expected no-data code, so its message is logged but never toasted; for
            // example, code 201 with message "empty" is only logged.
            if (!TextUtils.isEmpty(message) && code != 201)
                activity().showShortToast(message);
        }

        /**
         * Abstract, so every subclass must handle the payload, while onDataNull stays optional.
         */
        protected abstract void onSuccess(T data);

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
            Log.i(TAG, "onError: ");
            e.printStackTrace();
            mHelper.onRequestFail();
        }

        @Override
        public void onNext(Resp<List<T>> resp) {
            if (resp.code == 200) {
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
            // 201 ends the load as empty; any other code toasts its message when one is present
            // and marks the load failed.
            if (code == 201) {
                mHelper.onDataNull();
            } else {
                if (!TextUtils.isEmpty(message))
                    activity().showShortToast(message);
                mHelper.onRequestFail();
            }


        }

        protected void onSuccess(List<T> data) {
            mHelper.onRequestSuccess(data);
        }
    }

    protected abstract class InternalSubscriber<T> extends Subscriber<T> {
        @Override
        public void onStart() {
            // The dialog belongs to the host activity, so fragments of the same host share one
            // instance along with the cancel and label settings it was first built with.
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
