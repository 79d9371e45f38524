/*
 * Lists all new activities page by page: LoadDataHelper owns paging with 20 items per page and
 * calls back into requestData, which sends each page request and hands the result to the helper.
 * The pull layout drives refresh through the helper, and tapping a row opens the detail screen
 * with the entity as the "data" extra.
 */
package com.valvavan.dxresident.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.adapter.NewActivityListAdapter;
import com.valvavan.dxresident.home.model.HomeNewActivityEntity;
import com.valvavan.dxresident.network.Server;
import com.melnovex.patient.lib.base.OnItemClickListener;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.lib.loadhelper.LoadDataHelper;
import com.pelveto.pulllayout.SimplePullLayout;

public class NewActivityListActivity extends BaseRxLifeActivity implements IListDataRequestEngine {
    private NewActivityListAdapter adapter;
    private RecyclerView recyclerView;
    private LoadDataHelper<HomeNewActivityEntity> mHelper;

    SimplePullLayout mPullLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        mPullLayout = findViewById(R.id.pull_layout);
        adapter = new NewActivityListAdapter();
        recyclerView.setAdapter(adapter);

        // Inflated with no parent, so the view has no layout params; they are set explicitly so
        // the empty view fills the list in both directions.
        View view = inflate(R.layout.view_nodata, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);

        // The helper gets the list's parent as its container, the adapter to fill, a page size of
        // 20 and this activity as the engine whose requestData it calls.
        mHelper = new LoadDataHelper<>(this, (ViewGroup) recyclerView.getParent(), adapter, 20, this);
        // The pull layout must be attached before postRefresh, so the first load starts through
        // the helper's refresh path.
        mHelper.attachBasePullLayout(mPullLayout);
        mPullLayout.postRefresh();
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new OnItemClickListener<HomeNewActivityEntity>() {
            @Override
            public void onItemClick(HomeNewActivityEntity entity, int position) {
                Intent intent = new Intent(NewActivityListActivity.this, NewActivityDetailActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }
        });
    }

    @Override
    public void requestData(int pageIndex, int pageSize) {
        // Same endpoint the home screen calls with page "1" and size "5". Both numbers are sent as
        // strings, and ListRespSubscriber hands the result back to mHelper.
        subscribe(Server.service().getEvent(pageIndex + "", pageSize + "").subscribe(new ListRespSubscriber(mHelper)));
    }
}
