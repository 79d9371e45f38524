/*
 * Drives paged list loading for a BaseQuickAdapter. Pull-to-refresh and load-more events from the
 * attached BasePullLayout arrive at onRefresh and onLoad, which ask the IListDataRequestEngine for
 * page cPager of pagerSize items. Results come back through onRequestSuccess, onDataNull,
 * onRequestFail and onCompleted, which fill or clear the adapter, advance the page and end the
 * pull animation. cPager is the shared state: 1 means the next result replaces the list, and each
 * success moves it one page forward. On page 1, an empty or failed result shows an empty view that
 * is inflated once, with an icon from the static imageRes array.
 */
package com.pelveto.lib.loadhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelveto.pulllayout.base.BasePullLayout;

import java.util.List;

/**
 * 加载数据帮助者
 */

public class LoadDataHelper<T> implements BasePullLayout.OnPullCallBackListener, ILoadHelper<T> {

    /**
     * Shared by every instance: index 0 is the no-data icon and index 1 the network-error icon. A
     * shorter array just leaves that icon unset.
     */
    private static int[] imageRes;

    final private int pagerSize;

    /**
     * 初始化页为 1
     */
    private int cPager = 1;

    /**
     * Created on the first empty result and reused afterwards, so later calls only change its text
     * and icon.
     */
    private TextView mTextEmpty;

    private Context mContext;
    private IListDataRequestEngine mEngine;
    private ViewGroup parent;
    private BasePullLayout pullLayout;
    private BaseQuickAdapter<T> mAdapter;

    /**
     * @param context   Context
     * @param view      父布局
     * @param adapter   适配器
     * @param pagerSize 每页数量
     * @param mEngine   请求数据的引擎
     */
    public LoadDataHelper(Context context, ViewGroup view, BaseQuickAdapter<T> adapter, int pagerSize,
                          IListDataRequestEngine mEngine) {
        this.mContext = context;
        this.pagerSize = pagerSize;
        this.parent = view;
        this.mEngine = mEngine;
        this.mAdapter = adapter;
    }

    /**
     * 每页数量默认 20
     *
     * @param context Context
     * @param view    父布局
     * @param adapter 适配器
     * @param mEngine 请求数据的引擎
     */
    public LoadDataHelper(Context context, ViewGroup view, BaseQuickAdapter<T> adapter, IListDataRequestEngine mEngine) {
        this(context, view, adapter, 20, mEngine);
    }

    /**
     * @param parent 父布局
     */
    public LoadDataHelper(ViewGroup parent, BaseQuickAdapter<T> adapter, IListDataRequestEngine engine) {
        this(parent.getContext(), parent, adapter, 20, engine);
    }


    /**
     * @param parent     父布局
     * @param adapter    适配器
     * @param engine     请求数据的引擎
     * @param pullLayout 下拉刷新布局
     */
    public LoadDataHelper(ViewGroup parent, BaseQuickAdapter<T> adapter, IListDataRequestEngine engine,
                          BasePullLayout pullLayout) {
        this(parent.getContext(), parent, adapter, 20, engine);
        // Only this constructor attaches a pull layout. With the others, attachBasePullLayout must
        // run before any request callback, because stopWaiting and onDataNull use pullLayout
        // directly.
        attachBasePullLayout(pullLayout);
    }

    @Override
    public void onRequestStart() {
        showWaiting();
    }

    @Override
    public void onRequestFail() {
        stopWaiting(false);
        // 网络错误
        if (cPager == 1) {
            // A failure on a later page keeps the rows already shown and only ends the pull.
            createAndSetEmptyView(true);
        }
    }

    private void stopWaiting(boolean succeed) {
        if (succeed) {
            pullLayout.succeed();
        } else {
            pullLayout.finishPull("数据获取失败", false);
        }
    }

    private void showWaiting() {
    }

    @Override
    public void onRequestSuccess(List<T> data) {
        // Page 1 means a refresh, so old rows are dropped first. For example, refresh asks for
        // page 1 of 20, success leaves cPager at 2, and the next onLoad asks for page 2.
        if (cPager == 1) {
            mAdapter.clearData();
        }
        mAdapter.addData(data);
        cPager++;
    }

    @Override
    public int getCurrentPager() {
        return cPager;
    }

    @Override
    public int getPagerSize() {
        return pagerSize;
    }

    public void onDestroyView() {

    }

    @Override
    public void onCompleted() {
        stopWaiting(true);
    }

    /**
     * Takes any value unchecked. Only a value of 1 makes the next success replace the list instead
     * of appending.
     */
    public void setCurrentPager(int cPager) {
        this.cPager = cPager;
    }

    /**
     * 注意 setCurrentPager 方法和此方法的区别以正确使用
     */
    @Override
    public void resetPager() {
        setCurrentPager(1);
    }

    /**
     * 连接下拉刷新或上拉加载布局
     *
     * @param pullLayout BasePullLayout
     */
    public void attachBasePullLayout(BasePullLayout pullLayout) {
        if (pullLayout == null) {
            throw new RuntimeException("refreshLayout == NULL");
        }
        this.pullLayout = pullLayout;
        // Registering this helper routes the layout's pull gestures to onRefresh and onLoad.
        this.pullLayout.setOnPullListener(this);
    }

    /**
     * 刷新操作将重置页码
     */
    @Override
    public void onRefresh() {
        resetPager();
        mEngine.requestData(cPager, pagerSize);
    }

    /**
     * 加载更多操作，这里的 cPager 的值在上次调用 onRequestSuccess 时 cPager++ 了
     */
    @Override
    public void onLoad() {
        mEngine.requestData(cPager, pagerSize);
    }

    @Override
    public void onDataNull() {
        if (cPager == 1) {
            // 刷新操作返回 0 大小的数据，使用缺省页
            pullLayout.finishPull(mContext.getString(R.string.no_data), true);
            mAdapter.clearData();
            // false selects the no-data text and icon 0, as opposed to the network-error variant.
            createAndSetEmptyView(false);
        } else {
            // 加载更多操作返回 0 大小的数据，提示数据被刷完
            pullLayout.finishPull(mContext.getString(R.string.no_more_data), true);
        }
    }

    private void createAndSetEmptyView(boolean networkError) {
        if (mTextEmpty == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.lay_empty, parent, false);
            mTextEmpty = view.findViewById(R.id.tv_empty);
            mAdapter.setEmptyView(view);
        }
        if (!networkError) {
            if (imageRes != null && imageRes.length > 0) {
                mTextEmpty.setCompoundDrawablesWithIntrinsicBounds(0, imageRes[0], 0, 0);
            }
            mTextEmpty.setText("暂无数据");
        } else {
            if (imageRes != null && imageRes.length > 1) {
                mTextEmpty.setCompoundDrawablesWithIntrinsicBounds(0, imageRes[1], 0, 0);
            }
            mTextEmpty.setText("网络异常");
        }
    }

    /**
     * @param resIds 第一元素为缺省页图标，第二个为网络异常图标
     */
    public static void setImageRes(int[] resIds) {
        // A null array is ignored, so the icons set earlier stay in force.
        if (resIds != null) {
            imageRes = resIds;
        }
    }
}
