/*
 * Shows a paged news list and loads pages from Server.service().getInformationMore. LoadDataHelper
 * drives the paging through the pull layout and calls back into requestData, and
 * ListRespSubscriber hands each result back to that helper. Tapping an item opens ProtocolActivity
 * with the item's link and title.
 */
package com.valvavan.dxresident.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.login.activity.ProtocolActivity;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.news.adapter.NewsAdapter;
import com.valvavan.dxresident.news.model.InformationEntity;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.lib.loadhelper.LoadDataHelper;
import com.pelveto.pulllayout.SimplePullLayout;

/**
 * Acts as the request engine for LoadDataHelper, which calls requestData with a page number and a
 * page size of 20.
 */
public class InformationFragment extends BaseRxLifeFragment implements IListDataRequestEngine {
    private NewsAdapter adapter;
    private View emptyView;
    /**
     * Owns the paging state and the refresh state. It is created in initView, so requestData must
     * not run before the view exists.
     */
    private LoadDataHelper<InformationEntity> mHelper;
    private String id;
    private RecyclerView recyclerView;
    SimplePullLayout mPullLayout;

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The order matters: the adapter and empty view are wired up before the helper is built, and
     * the helper must be attached to the pull layout before postRefresh starts the first load.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        mPullLayout = view.findViewById(R.id.pull_layout);
        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);
        // The placeholder fills the whole list area, so the no-data view covers the RecyclerView
        // instead of taking one row's height.
        emptyView = View.inflate(getActivity(), R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        // Uses the RecyclerView's parent as its container, asks for 20 items per page, and passes
        // this fragment as the engine that fetches each page.
        mHelper = new LoadDataHelper<>(this.getContext(), (ViewGroup) recyclerView.getParent(),
                adapter, 20, this);
        mHelper.attachBasePullLayout(mPullLayout);
        // Starts the first refresh on a later frame. That refresh leads the helper to call
        // requestData for the first page.
        mPullLayout.postRefresh();
        adapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from NewsAdapter's click handler and indexes the adapter's
                // current data list. Link and title are passed as the url and title extras.
                startActivity(new Intent(activity(), ProtocolActivity.class)
                        .putExtra("url",adapter.getData().get(position).getLink())
                        .putExtra("title",adapter.getData().get(position).getTitle()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_information;
    }

    @Override
    public void requestData(int page, int pageSize) {
        // Each response goes through ListRespSubscriber, which is bound to mHelper.
        subscribe(Server.service().getInformationMore(page, pageSize)
                .subscribe(new ListRespSubscriber<InformationEntity>(mHelper)));
    }
}
