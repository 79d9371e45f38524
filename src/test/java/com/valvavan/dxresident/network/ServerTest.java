/*
 * Each of the three tests makes one call through Server.service() and then reads the static fields
 * the handler filled in. They cover a login reply parsed into its model and delivered on the main
 * thread, a call whose host constant is swapped and restored in a finally block, and a bare JSON
 * list read back with the stored token sent as a header. The server starts once before the class,
 * and the proxy properties point at it. After the class it is stopped, and StubServer is started
 * again so later test classes still get answers.
 */
package com.valvavan.dxresident.network;

import static com.valvavan.dxresident.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.melnovex.patient.lib.base.Constants;
import com.pelveto.lib.utils.SPUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.login.model.Location;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Resp;
import stubserver.StubServer;

/**
 * Calls go through Server.service() to a local HttpServer, which the JVM proxy setting puts in
 * place of the app's fixed hosts; it answers by path and keeps the last request it saw.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Bound to a system-chosen port, which is only known after create and is passed on through the
     * proxy property.
     */
    private static HttpServer sServer;
    /**
     * Both fields are written on the server's handler thread and read by the test thread after
     * await, hence volatile.
     */
    private static volatile String sLastUrl;
    private static volatile HttpExchange sLastExchange;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sServer.createContext("/", exchange -> {
            sLastUrl = exchange.getRequestURI().toString();
            sLastExchange = exchange;
            // The reply is chosen by path. The login path gets a login reply with token and user,
            // the area call gets a bare array, and every other path gets an empty data list.
            String body = sLastUrl.endsWith("base/login")
                    ? "{\"code\":200,\"message\":\"ok\",\"data\":{\"token\":\"t-1\",\"patientId\":\"p-1\","
                    + "\"user\":{\"id\":\"7\",\"name\":\"王小明\",\"no\":\"361029199001010011\"}}}"
                    : sLastUrl.contains("getArea")
                    ? "[{\"code\":\"361029\",\"name\":\"东乡区\"}]"
                    : "{\"code\":200,\"message\":\"ok\",\"data\":[]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is in bytes, not characters, since each Chinese character takes more than
            // one byte in UTF-8.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        sServer.start();
        // Plain-HTTP calls go to the proxy, which is this server, so the request URI it sees is
        // the full absolute URL the app asked for.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sServer.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() throws IOException {
        sServer.stop(0);
        // Back to the stand-in server: with no proxy set, the app's calls would go to its fixed hosts.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // SPUtils is initialised with the application before each test, so the token test can
        // write to it.
        SPUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void replyComesBackAsRespWithItsModelOnTheMainThread() {
        // Records whether the reply is handed on on the main looper; it is read after await
        // returns.
        final AtomicReference<Boolean> onMain = new AtomicReference<>();
        Resp<LoginEntity> resp = await(Server.service().getLogin("13800000000", "secret")
                .doOnNext(r -> onMain.set(Looper.myLooper() == Looper.getMainLooper())));

        // The full URL arrives because the request went through the proxy, which shows the fixed
        // host and the login path the app uses.
        assertEquals("http://203.0.113.10:19092/app-mgp/appanon/rd/base/login", sLastUrl);
        assertEquals(200, resp.code);
        assertEquals("t-1", resp.data.getToken());
        assertEquals("王小明", resp.data.getUser().getName());
        assertEquals("361029199001010011", resp.data.getUser().getNo());
        assertTrue(onMain.get());
    }

    @Test
    public void jhCallGoesToTheJhHostWithoutItsMarker() {
        String jh = Constants.HOST_URL_JH;
        // HOST_URL_JH is static, so it is swapped only around this call and put back in finally,
        // or later tests would use the test host.
        Constants.HOST_URL_JH = "http://jh.test:8090/interChg/";
        try {
            await(Server.service().getInspectList("361029199001010011", "王小明", "1", "19900101"));
        } finally {
            Constants.HOST_URL_JH = jh;
        }

        assertEquals("http://jh.test:8090/interChg/httpservice/ecgJcbgList", sLastUrl);
        // The urlName header must not appear in the request that arrives.
        assertNull(sLastExchange.getRequestHeaders().getFirst("urlName"));
    }

    @Test
    public void storedLoginTokenIsSentAndBareListsAreRead() {
        // The token is stored before the call is made, so the request has to pick it up from
        // SPUtils.
        SPUtils.putString(Constants.SPKey.LOGIN_TOKENID, "t-42");

        List<Location> areas = await(Server.service().getLocation("3", "3610"));

        assertEquals("t-42", sLastExchange.getRequestHeaders().getFirst("token"));
        // The reply is a bare array, not the code/data wrapper, and it is read straight into a
        // list of Location.
        assertEquals("东乡区", areas.get(0).getName());
        assertEquals("361029", areas.get(0).getCode());
    }
}
