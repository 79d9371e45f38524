/*
 * Drives the page-loading helper through a real pull layout and list under Robolectric, standing
 * in for the server by calling the helper's result methods directly. setUp builds a list with page
 * size 3 whose request engine only records each request as "page/size". It then posts the first
 * refresh, so every test starts with "1/3" already asked for. Gestures come from
 * SimplePullLayoutTest's drag, idle and tip helpers. Each test checks the requests recorded, the
 * header or footer tip, the rows on screen and the empty view.
 */
package com.pelveto.lib.loadhelper;

import static com.pelveto.pulllayout.SimplePullLayoutTest.drag;
import static com.pelveto.pulllayout.SimplePullLayoutTest.idle;
import static com.pelveto.pulllayout.SimplePullLayoutTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelveto.pulllayout.SimplePullLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadDataHelperTest {

    /**
     * Each requestData call in order, as "pageIndex/pageSize"; the first page is index 1, so a
     * refresh records "1/3".
     */
    private final List<String> mRequests = new ArrayList<>();
    private SimplePullLayout mPullLayout;
    private RecyclerView mList;
    private LoadDataHelper<String> mHelper;

    /** A list of pages of 3 in a pull layout, set up as the app's list screens do, and its first refresh. */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mPullLayout = new SimplePullLayout(activity, Robolectric.buildAttributeSet().build());
        mList = new RecyclerView(activity);
        mList.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<String> adapter = new BaseQuickAdapter<String>(android.R.layout.simple_list_item_1,
                new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mList.setAdapter(adapter);
        mPullLayout.addView(mList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Fixed at 300 x 600 px so that the drags' y values of 100 and 500 fall inside the layout.
        activity.setContentView(mPullLayout, new ViewGroup.LayoutParams(300, 600));
        // Page size 3 makes a three-item reply a full page, after which a pull up asks for the
        // next page; the engine only records and never replies, so each test answers through
        // reply() or fail().
        mHelper = new LoadDataHelper<>(activity, mPullLayout, adapter, 3, new IListDataRequestEngine() {
            @Override
            public void requestData(int pageIndex, int pageSize) {
                mRequests.add(pageIndex + "/" + pageSize);
            }
        });
        mHelper.attachBasePullLayout(mPullLayout);
        // postRefresh only posts the refresh; idle(0) runs it, recording the first "1/3" before
        // any test body.
        mPullLayout.postRefresh();
        idle(0);
    }

    @Test
    public void refreshAsksForPageOneAndPullingUpForTheNext() {
        reply("a", "b", "c");
        assertEquals("刷新成功", tip(mPullLayout, 0));
        // Waits out the success tip before the next gesture, as refreshThenPullUp does.
        idle(1000);
        // The finger moves up 400 px: a pull up, which asks for page 2 and appends its reply below
        // a, b, c.
        drag(mPullLayout, 500, 100);
        reply("d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), rows());
        idle(1000);
        // A pull down refreshes from page 1 again, so the third request is "1/3" and its reply "e"
        // replaces the rows instead of adding to them.
        drag(mPullLayout, 100, 500);
        reply("e");

        assertEquals(Arrays.asList("1/3", "2/3", "1/3"), mRequests);
        assertEquals(Arrays.asList("e"), rows());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewAndAnEmptyLaterPageNoMoreData() {
        reply();
        assertEquals("暂无数据", tip(mPullLayout, 0));
        assertEquals("暂无数据", emptyText());

        refreshThenPullUp();
        reply();

        // An empty later page keeps the rows already shown and puts its tip in the footer rather
        // than showing the empty view, which is now gone.
        assertEquals("没有更多数据了", tip(mPullLayout, 1));
        assertEquals(Arrays.asList("a", "b", "c"), rows());
        assertNull(emptyText());
    }

    @Test
    public void aFailedFirstPageShowsTheNetworkErrorAndAFailedLoadAsksForThatPageAgain() {
        fail();
        assertEquals("数据获取失败", tip(mPullLayout, 0));
        assertEquals("网络异常", emptyText());

        refreshThenPullUp();
        fail();
        idle(1000);
        drag(mPullLayout, 500, 100);

        // After the failed load of page 2, the next pull up asks for "2/3" again instead of page
        // 3, so a failure does not move the page on.
        assertEquals(Arrays.asList("1/3", "1/3", "2/3", "2/3"), mRequests);
        assertEquals(Arrays.asList("a", "b", "c"), rows());
    }

    /** Once the last result has gone, a pull down that brings a full page "a" "b" "c", then a pull up. */
    private void refreshThenPullUp() {
        idle(1000);
        drag(mPullLayout, 100, 500);
        reply("a", "b", "c");
        idle(1000);
        drag(mPullLayout, 500, 100);
    }

    /** A reply of the server to the last request, passed on as the base screens' subscriber does. */
    private void reply(String... items) {
        // No items stand for a reply without data, which goes to onDataNull rather than to
        // onRequestSuccess with an empty list.
        if (items.length == 0) {
            mHelper.onDataNull();
        } else {
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
            mHelper.onRequestSuccess(new ArrayList<>(Arrays.asList(items)));
        }
        // onCompleted follows either result, and idle(0) then runs the UI work they posted.
        mHelper.onCompleted();
        idle(0);
    }

    /** A request that failed, passed on as the base screens' subscriber does. */
    private void fail() {
        mHelper.onRequestFail();
        idle(0);
    }

    /** The texts of the list's rows on screen. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < mList.getChildCount(); i++) {
            TextView row = mList.getChildAt(i).findViewById(android.R.id.text1);
            // Children without text1 are skipped, so only item rows count.
            if (row != null) {
                rows.add(row.getText().toString());
            }
        }
        return rows;
    }

    /** The empty view's text, or null when the list does not show it. */
    private String emptyText() {
        TextView empty = mList.findViewById(R.id.tv_empty);
        return empty == null ? null : empty.getText().toString();
    }
}
