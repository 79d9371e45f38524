package com.valvavan.dxresident;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A local HTTP server in place of the app's fixed hosts (the JVM proxy setting sends every request
 * here): it answers each request with the body given for a part of its path and query, a reply
 * with an empty list otherwise.
 */
public final class LocalServer {

    private final HttpServer mServer;
    private final Map<String, String> mReplies = new ConcurrentHashMap<>();

    public LocalServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            String body = "{\"code\":200,\"data\":[]}";
            for (Map.Entry<String, String> reply : mReplies.entrySet()) {
                if (uri.contains(reply.getKey())) {
                    body = reply.getValue();
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
    }

    public LocalServer reply(String uriPart, String body) {
        mReplies.put(uriPart, body);
        return this;
    }

    public void stop() {
        mServer.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main thread, where the replies arrive, until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.call());
    }
}
