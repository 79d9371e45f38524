/*
 * Tests TabLayout with a three-string TabAdapter in a real activity: the tab texts, the selected
 * state, and when the OnTabSelectedListener is told. The tabLayout helper sets a listener that
 * records each index in mSelected, then the adapter, then makes the layout the content view. A
 * third test names FramedTabProvider in the tabProvider attribute and checks that the tabs are
 * built by it.
 */
package com.pelveto.lib.base.widget.tablayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelveto.lib.base.widget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabLayoutTest {

    private Activity mActivity;
    /**
     * JUnit makes a new test object for each test, so this list starts empty in each.
     */
    private final List<Integer> mSelected = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private TabLayout tabLayout(TabLayout tabLayout) {
        // The listener is set before setAdapter, so any report made while the tabs are filled
        // would show up in mSelected.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int tabIndex) {
                mSelected.add(tabIndex);
            }
        });
        tabLayout.setAdapter(new TabAdapter<String>(Arrays.asList("早餐前", "早餐后", "午餐前")) {
            @Override
            protected String convert(String data) {
                return data;
            }
        });
        mActivity.setContentView(tabLayout);
        return tabLayout;
    }

    private static ViewGroup tabs(TabLayout tabLayout) {
        // The tabs are the children of tab_container, in adapter order.
        return (ViewGroup) tabLayout.findViewById(R.id.tab_container);
    }

    @Test
    public void clickingATabTellsTheListenerAndNotifyTellsItAgain() {
        TabLayout tabLayout = tabLayout(new TabLayout(mActivity));
        ViewGroup tabs = tabs(tabLayout);
        assertEquals("早餐后", ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_text)).getText().toString());

        tabs.getChildAt(1).performClick();
        // notifyCurrentIndexSelected reports the current index again even though it has not
        // changed, which gives the second 1.
        tabLayout.notifyCurrentIndexSelected();

        assertEquals(Arrays.asList(1, 1), mSelected);
        assertTrue(tabs.getChildAt(1).isSelected());
    }

    @Test
    public void theAdapterAndAClickOnTheSelectedTabTellNothing() {
        TabLayout tabLayout = tabLayout(new TabLayout(mActivity));
        // Tab 0 is already selected once the adapter is set.
        assertTrue(tabs(tabLayout).getChildAt(0).isSelected());

        // A click on the tab that is already selected reports nothing; setting the adapter
        // reported nothing either, so mSelected stays empty.
        tabs(tabLayout).getChildAt(0).performClick();

        assertTrue(mSelected.isEmpty());
    }

    @Test
    public void tabsComeFromTheProviderNamedByTabProvider() {
        // The provider is given only as a class name string, so TabLayout must build it from that
        // name.
        TabLayout tabLayout = tabLayout(new TabLayout(mActivity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tabProvider, FramedTabProvider.class.getName()).build()));

        View tab = tabs(tabLayout).getChildAt(2);

        // The third tab is the provider's FrameLayout, and the adapter's text lands in the view
        // whose id getTextViewId returns.
        assertTrue(tab instanceof FrameLayout);
        assertEquals("午餐前", ((TextView) tab.findViewById(android.R.id.text1)).getText().toString());
    }

    /**
     * Wraps one TextView with id text1 in a FrameLayout, and getTextViewId returns that same id,
     * which is where the test expects each tab's text.
     */
    public static class FramedTabProvider implements ITabProvider {
        @Override
        public View getTab(ViewGroup container, int position) {
            FrameLayout tab = new FrameLayout(container.getContext());
            TextView text = new TextView(container.getContext());
            text.setId(android.R.id.text1);
            tab.addView(text);
            return tab;
        }

        @Override
        public int getTextViewId() {
            return android.R.id.text1;
        }
    }
}
