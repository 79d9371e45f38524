package com.valvavan.dxresident.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelveto.lib.base.widget.PagerSlidingTabStrip;
import com.pelveto.lib.utils.SPUtils;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Resp;
import stubserver.StubServer;

/**
 * What the tests of the home screens share: the stand-in server with the seed's resident logged in,
 * waiting on the main looper for the replies, rows of a list, and the screen a tap starts.
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** The seed's state on the stand-in server, and its resident (李建国) logged in as LoginActivity does. */
    public static StubServer loginResident() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        SPUtils.init(RuntimeEnvironment.getApplication());
        final AtomicReference<Resp<LoginEntity>> reply = new AtomicReference<>();
        Server.service().getLogin("13800138000", "123456").subscribe(reply::set);
        waitFor(() -> reply.get() != null);
        Utils.loginData(reply.get().data);
        return server;
    }

    /** Runs the main looper, where the replies arrive, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The view of a row of the list, once the list holds at least count rows. */
    public static View row(RecyclerView list, int position, int count) throws Exception {
        waitFor(() -> ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() >= count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The fragment of a class that the screen holds. */
    public static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** What the popup window shown last holds. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The titles a tab strip shows, in order. */
    public static List<String> tabTitles(PagerSlidingTabStrip strip) {
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(text(tabs.getChildAt(i), R.id.psts_tab_title).trim());
        }
        return titles;
    }

    /** The screen that the activity started last, of the class expected, started with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
