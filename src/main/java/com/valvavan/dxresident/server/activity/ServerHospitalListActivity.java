/*
 * Shows a paged, pull-to-refresh list of hospitals, leading to a hospital's service teams or to
 * the name search screen. LoadDataHelper ties together the adapter, the pull layout and this
 * activity as its IListDataRequestEngine, whose requestData receives a page and a size.
 * requestData forwards those to getHospList. Nothing is requested directly in onCreate; loading is
 * left to the helper once postRefresh runs on the pull layout.
 */
package com.valvavan.dxresident.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.server.adapter.ServerHospitalAdapter;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.lib.loadhelper.LoadDataHelper;
import com.pelveto.pulllayout.SimplePullLayout;

import java.util.List;

public class ServerHospitalListActivity extends BaseRxLifeActivity implements IListDataRequestEngine, View.OnClickListener {

    private RecyclerView recyclerView;
    private ServerHospitalAdapter adapter;
    private LoadDataHelper<RegisterHospitalEntity> mHelper;
    private List<RegisterHospitalEntity> mList;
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
        adapter = new ServerHospitalAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        View noDataView = inflate(R.layout.view_nodata, null);
        noDataView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(noDataView);
        // The helper gets the RecyclerView's parent as its container, the adapter to fill, a page
        // size of 20 and this activity as the engine that performs requests.
        mHelper = new LoadDataHelper<>(this, (ViewGroup) recyclerView.getParent(), adapter, 20, this);
        // The pull layout is attached to the helper before postRefresh is called on it.
        mHelper.attachBasePullLayout(mPullLayout);
        mPullLayout.postRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener<RegisterHospitalEntity>() {
            @Override
            public void onItemClick(RegisterHospitalEntity data, int position) {
                Intent i = new Intent(ServerHospitalListActivity.this, ServerDoctorTeamListActivity.class);
                // Only the hospital id is forwarded; the team screen reads it with getStringExtra,
                // which yields the value only if it was put as a String.
                i.putExtra("id", data.getId());
                startActivity(i);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the search row is registered with this listener; it opens
        // ServerHosticalSearchActivity.
        switch (v.getId()) {
            case R.id.rl_search:
                startActivity(ServerHosticalSearchActivity.class);
                break;
        }

    }

    @Override
    public void requestData(int page, int size) {

        // Results go through ListRespSubscriber bound to mHelper, which receives the page data.
        subscribe(Server.service().getHospList(page + "", size + "")
                .subscribe(new ListRespSubscriber<RegisterHospitalEntity>(mHelper)));

    }
}
