/*
 * Shows hospitals a page at a time with pull-to-refresh, opens a search screen from the search
 * bar, and opens the booking details screen for a tapped hospital. initView wires the adapter, the
 * empty view and LoadDataHelper, then posts a refresh that starts the first load.
 */
package com.valvavan.dxresident.home.vistit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.vistit.adapter.HospitalListAdapter;
import com.valvavan.dxresident.home.vistit.model.HospitalListinfoEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.lib.loadhelper.LoadDataHelper;
import com.pelveto.pulllayout.SimplePullLayout;

/**
 * Paged hospital list. LoadDataHelper calls requestData for each page it needs, and results go
 * back to it through ListRespSubscriber.
 */
public class HospitalListActivity extends BaseRxLifeActivity implements IListDataRequestEngine, View.OnClickListener {

    private RecyclerView recyclerView;

    private HospitalListAdapter adapter;
    private LoadDataHelper<HospitalListinfoEntity> mHelper;
    SimplePullLayout mPullLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        Utils.addActivities(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.rl_search).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);

        mPullLayout = findViewById(R.id.pull_layout);
        adapter = new HospitalListAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = inflate(R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        // The activity is passed both as the host and as the request engine. The list's parent
        // view is given as the container, and 20 is the page size later handed to requestData.
        mHelper = new LoadDataHelper<>(this, (ViewGroup) recyclerView.getParent(), adapter, 20, this);
        mHelper.attachBasePullLayout(mPullLayout);
        // Posted after the helper is attached, so the refresh reaches a pull layout that is
        // already wired to the helper.
        mPullLayout.postRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener<HospitalListinfoEntity>() {
            @Override
            public void onItemClick(HospitalListinfoEntity data, int position) {
                Intent intent = new Intent(HospitalListActivity.this, YuYueXiangQingActivity.class);
                // The whole entity travels as an extra, and YuYueXiangQingActivity reads it back
                // with getSerializableExtra, so HospitalListinfoEntity must stay Serializable.
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_search) {
            Intent intent = new Intent(this, VistitSearchActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        }
    }

    @Override
    public void requestData(int currentPage, int pageSize) {
        // The empty first argument is the search key, so no keyword filter is sent. Page number
        // and size go as strings, unlike VistitSearchActivity, which sends a key with empty paging
        // arguments.
        subscribe(Server.service().getJiuZhenHospitalInfo("", currentPage + "", pageSize + "").subscribe(new ListRespSubscriber(mHelper)));
    }
}
