package com.valvavan.dxresident.network;

import com.melnovex.patient.lib.base.Constants;
import com.pelveto.lib.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the login token with every request in the "token" header, empty until a login is stored.
 * It reads the key that Utils.loginData writes and Utils.getTokenId reads, straight from SPUtils, so
 * that the network layer does not hang on the screens that Utils reaches.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("token", SPUtils.getString(Constants.SPKey.LOGIN_TONKENID))
                .build());
    }
}
