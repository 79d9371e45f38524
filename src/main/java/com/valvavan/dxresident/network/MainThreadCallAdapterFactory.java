package com.valvavan.dxresident.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Wraps a call adapter factory so that each Observable it makes delivers on the main thread: every
 * subscriber of the service touches views or toasts. Other return types pass through unchanged.
 */
final class MainThreadCallAdapterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory mFactory;

    MainThreadCallAdapterFactory(CallAdapter.Factory factory) {
        mFactory = factory;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, ?> adapter =
                (CallAdapter<Object, ?>) mFactory.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = adapter.adapt(call);
                return adapted instanceof Observable
                        ? ((Observable<?>) adapted).observeOn(AndroidSchedulers.mainThread())
                        : adapted;
            }
        };
    }
}
