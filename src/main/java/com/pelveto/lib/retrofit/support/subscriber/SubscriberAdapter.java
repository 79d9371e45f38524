package com.pelveto.lib.retrofit.support.subscriber;

import rx.Subscriber;

/**
 * Subscriber that does nothing on any event, so a caller overrides only the events it cares about.
 */
public class SubscriberAdapter<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
