package com.valvavan.dxresident;

import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelveto.lib.base.widget.PagerSlidingTabStrip;
import com.valvavan.dxresident.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the tests of the app's screens share: the screen one started, a screen hosting a fragment,
 * the rows, texts, wheels and popups a screen shows, a reused row, and taps on them.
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

    /** One row of the adapter, bound to each of its items in turn as a list reuses a row: it shows the last. */
    public static <VH extends RecyclerView.ViewHolder> View rebound(RecyclerView.Adapter<VH> adapter) {
        VH row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(0));
        for (int position = 0; position < adapter.getItemCount(); position++) {
            adapter.bindViewHolder(row, position);
        }
        return row.itemView;
    }

    /** The same, after the adapter is given the items. */
    @SafeVarargs
    public static <T> View rebound(BaseQuickAdapter<T> adapter, T... items) {
        adapter.setNewData(new ArrayList<>(Arrays.asList(items)));
        return rebound(adapter);
    }

    /** Measures and lays the view out 1080 px wide, so that a list or grid makes its rows or cells. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Lays the view out as layOut does and draws it, as a frame of the screen would. */
    public static void draw(View view) {
        layOut(view);
        view.draw(new Canvas(Bitmap.createBitmap(1080, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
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

    /** Picks, in the date picker that a tap on the field opens, the date the given years from now. */
    public static void pickDate(View field, int years) {
        field.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = wheels(picker.getWindow().getDecorView()).get(0);
        year.setValue(year.getValue() + years);
        click(picker.getWindow().getDecorView(), "确定");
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
