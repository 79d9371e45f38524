package com.valvavan.dxresident.network;

import com.valvavan.dxresident.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the login token with every request in the "token" header, empty until a login is stored.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("token", Utils.getTokenId())
                .build());
    }
}
