package com.valvavan.dxresident;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valvavan.dxresident.base.BaseActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;

import org.junit.AfterClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import stubserver.StubServer;

/**
 * What the tests of the mine, news, server, cashier and old screens share: the stand-in server with
 * the seed's resident logged in, waiting for the replies that come back on the main thread, and
 * following a screen to the one it started. Their test classes extend it.
 */
public abstract class FeatureScreens {

    /**
     * Stops the stand-in server after each test class: tests of other areas with a server of their own
     * would otherwise reach this one through OkHttp's pooled connections.
     */
    @AfterClass
    public static void stopServer() throws IOException {
        StubServer.start().stop();
    }

    /** Puts the stand-in server back to its seed and logs its resident in, as LoginActivity does. */
    public static LoginEntity login() throws IOException {
        StubServer.start().reset();
        LoginEntity member = await(Server.service().getLogin("13800138000", "123456")).data;
        Utils.loginData(member);
        return member;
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

    public static <T> T await(Observable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        call.subscribe(result::set, e -> {
            throw new AssertionError(e);
        });
        until(() -> result.get() != null);
        return result.get();
    }

    /** A screen showing the fragment, as MainActivity shows its tabs. */
    public static BaseActivity host(Fragment fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The screen that the given one started last, created and shown. */
    public static <A extends Activity> A next(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Every text a view shows, in order, each followed by a space. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the view of a tree that shows the given text. */
    public static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Picks, in the date picker that a tap on the field opens, the date the given years from now. */
    public static void pickDate(View field, int years) {
        field.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = firstNumberPicker(picker.getWindow().getDecorView());
        year.setValue(year.getValue() + years);
        click(picker.getWindow().getDecorView(), "确定");
    }

    private static NumberPicker firstNumberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstNumberPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
