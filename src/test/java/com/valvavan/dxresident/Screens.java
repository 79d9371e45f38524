package com.valvavan.dxresident;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelveto.lib.base.widget.PagerSlidingTabStrip;
import com.valvavan.dxresident.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the tests of the app's screens share: the screen one started, a screen hosting a fragment,
 * the rows, texts, wheels and popups a screen shows, and taps on them.
 */
public final class Screens {

    private Screens() {
    }

    /** The screen that the given one started last, of the class expected, created and shown. */
    public static <A extends Activity> A next(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A screen showing the fragment, as MainActivity shows its tabs. */
    public static BaseActivity host(Fragment fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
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

    /** The view of a row of the list, once the list holds at least count rows of data. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V row(RecyclerView list, int position, int count) {
        until(() -> (list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() : list.getAdapter().getItemCount()) >= count);
        layOut(list);
        return (V) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of one holder of the adapter bound to each item in turn, as a list binds a recycled row. */
    @SafeVarargs
    public static <T> View rebound(BaseQuickAdapter<T> adapter, T... items) {
        adapter.setNewData(new ArrayList<>(Arrays.asList(items)));
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        for (int i = 0; i < items.length; i++) {
            adapter.bindViewHolder(holder, i);
        }
        return holder.itemView;
    }

    /** Measures and lays the view out 1080 px wide, so that a list or grid makes its rows or cells. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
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

    /** The number wheels of a tree, in order. */
    public static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (root instanceof NumberPicker) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return wheels;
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
}
