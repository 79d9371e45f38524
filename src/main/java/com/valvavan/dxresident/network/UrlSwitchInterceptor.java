/*
 * Sends a request to the host in Constants.HOST_URL_JH when its first urlName header is jhUrl. Any
 * other request goes on unchanged.
 */
package com.valvavan.dxresident.network;

import android.util.Log;

import com.melnovex.patient.lib.base.Constants;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlSwitchInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder newRequest = oldRequest.newBuilder();
        // Only the first urlName value is checked. Any further values are ignored.
        List<String> list = oldRequest.headers("urlName");
        if (list != null) {
            if (list.size() > 0) {
                // The header is removed only from the rebuilt request, so it is dropped only on
                // the jhUrl branch.
                newRequest.removeHeader("urlName");
                if ("jhUrl".equals(list.get(0))) {
                    HttpUrl jhUrl = HttpUrl.parse(Constants.HOST_URL_JH);
                    Log.e("Url", "intercept: " + jhUrl.toString());
                    HttpUrl newUrl = oldRequest.url().newBuilder().scheme("http")
                            .host(jhUrl.host())
                            .port(jhUrl.port())
                            .build();
                    return chain.proceed(newRequest.url(newUrl).build());
                } else {
                    // A different urlName value forwards the original request, header included.
                    return chain.proceed(oldRequest);
                }
            } else {
                return chain.proceed(oldRequest);
            }
        } else {
            return chain.proceed(oldRequest);
        }
    }
}
