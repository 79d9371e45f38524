/*
 * Same setup as Server, but the base URL is Constants.HOST_URL_OTHER and the log tags are Request
 * and Response. The class initializer builds its own OkHttp client, interceptors and fixed thread
 * pool, so it shares no connection or thread state with Server. Its only entry point is service(),
 * which returns the single HYSService proxy bound to that host.
 */
package com.valvavan.dxresident.network;

import com.melnovex.patient.lib.base.Constants;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.convert.FastJsonConverterFactory;

import rx.schedulers.Schedulers;

public final class ServerOther {

    /**
     * Filled once during class initialization. Its endpoints resolve against HOST_URL_OTHER, not
     * HOST_URL.
     */
    private static HYSService service;

    static {
        LoggingInterceptor interceptor = new LoggingInterceptor
                .Builder()//构建者
                .setLevel(Level.BASIC)//打印的等级
                .loggable(true)
                .log(Platform.INFO)
                .request("Request")// 请求的Tag
                .response("Response")// 响应的Tag
                .build();

        OkHttpClient client = new OkHttpClient
                .Builder()
                .readTimeout(3, TimeUnit.MINUTES)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.MINUTES)
                .addNetworkInterceptor(new HeaderInterceptor())
                .addInterceptor(new UrlSwitchInterceptor())
                .addInterceptor(interceptor)
                .build();
        // This is a second pool, separate from Server's, with the core count plus one threads, for
        // example 5 on a 4-core device.
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.HOST_URL_OTHER)
                .client(client)
                .addCallAdapterFactory(new MainThreadCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.from(executor))))
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();

        // The proxy is created only after client and adapters are configured, and every later
        // service() call returns this one instance.
        ServerOther.service = retrofit.create(HYSService.class);
    }

    private ServerOther() {
    }

    public static HYSService service() {
        return service;
    }



}
