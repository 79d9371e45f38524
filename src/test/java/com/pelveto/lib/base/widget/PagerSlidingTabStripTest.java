/*
 * Puts a PagerSlidingTabStrip above a ViewPager with three titled pages in a real activity. It
 * checks that setViewPager builds one tab per page with the adapter's titles, and that clicking a
 * tab moves both the pager and the selected state. TitledAdapter is a small PagerAdapter whose
 * pages are blank views and whose titles are the strings it was given.
 */
package com.pelveto.lib.base.widget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

    @Test
    public void showsThePagerTitlesAndATabClickMovesThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new TitledAdapter("个人档案", "体检随访", "服务包"));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Strip and pager get fixed heights in a vertical LinearLayout, which becomes the content
        // view before setViewPager, so both views are in a window when the tabs are built.
        root.addView(strip, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        root.addView(pager, LinearLayout.LayoutParams.MATCH_PARENT, 600);
        activity.setContentView(root);

        // The adapter is already set, so setViewPager can take the page count and titles from it.
        strip.setViewPager(pager);

        // The tabs are the children of the strip's first child, one view per page in page order.
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("体检随访", title(tabs.getChildAt(1)));
        // The pager starts at item 0, so the first tab is selected before any click.
        assertTrue(tabs.getChildAt(0).isSelected());

        // Clicking the third tab must set the pager to item 2 and move the selected state off the
        // first tab.
        tabs.getChildAt(2).performClick();

        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    /**
     * Reads the text of the title TextView inside a tab, found by the psts_tab_title id.
     */
    private static CharSequence title(View tab) {
        return ((TextView) tab.findViewById(R.id.psts_tab_title)).getText().toString();
    }

    private static class TitledAdapter extends PagerAdapter {
        private final String[] mTitles;

        TitledAdapter(String... titles) {
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a blank view added to the container and returned as its own key, which
            // isViewFromObject matches by identity.
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added; the object passed in is that same view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
