package com.valvavan.dxresident;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import stubserver.StubServer;

/**
 * The stand-in server for a test: before it, the server's state is put back to its seed and no one is
 * logged in, or, made by loggedIn(), the seeded resident is. Also logging that resident in, a WebView's page,
 * and waiting on the main thread, where the app's replies arrive. The server is started once and never stopped:
 * a stop between tests took the JVM proxy setting away while the app still had calls in flight; OkHttp
 * retried them straight to the app's fixed host and pooled that connection, and as its pool matches a
 * connection by host, not by proxy, the later calls to that host, logins too, went there instead of to
 * the next stand-in.
 */
public final class TestServer extends ExternalResource {

    private final boolean mLoggedIn;
    private StubServer mServer;
    private LoginEntity mResident;

    public TestServer() {
        this(false);
    }

    private TestServer(boolean loggedIn) {
        mLoggedIn = loggedIn;
    }

    /** The stand-in server with its resident logged in before each test. */
    public static TestServer loggedIn() {
        return new TestServer(true);
    }

    @Override
    protected void before() throws IOException {
        mServer = StubServer.start();
        mServer.reset();
        // The preferences outlive a test (SPUtils keeps the first), so a login left by another test goes.
        Utils.logout();
        if (mLoggedIn) {
            mResident = login();
        }
    }

    public StubServer server() {
        return mServer;
    }

    /** The resident that loggedIn() logged in. */
    public LoginEntity resident() {
        return mResident;
    }

    /** Logs the seeded resident (李建国) in, as LoginActivity does. */
    public static LoginEntity login() {
        LoginEntity member = await(Server.service().getLogin("13800138000", "123456")).data;
        Utils.loginData(member);
        return member;
    }

    /**
     * The page that the WebView was given, fetched as the app fetches through the proxy setting, from the
     * stand-in server (a WebView under Robolectric fetches nothing); null when it answers 404.
     */
    public static String page(WebView view) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        if (page.getResponseCode() == 404) {
            return null;
        }
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main thread (replies, posted work, frames) until the condition holds, at most 10 s. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The reply of a call of the app's service, once it is delivered on the main thread. */
    public static <T> T await(Observable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        call.subscribe(result::set, e -> {
            throw new AssertionError(e);
        });
        until(() -> result.get() != null);
        return result.get();
    }
}
