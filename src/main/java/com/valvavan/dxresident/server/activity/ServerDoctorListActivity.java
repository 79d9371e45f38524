/*
 * Lists the doctors of one service team, taken from the DoctorTeamEntity passed under the intent
 * key "data". initView attaches an empty ServerDoctorListAdapter with a no-data view, then
 * initData shows the waiting dialog and requests doctors by the team's member code and service
 * team id. Each overridden response callback stops the dialog, and a successful response replaces
 * the adapter's list. The activity also registers itself through Utils.addActivities.
 */
package com.valvavan.dxresident.server.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.server.adapter.ServerDoctorListAdapter;
import com.valvavan.dxresident.server.model.DoctorTeamEntity;
import com.valvavan.dxresident.server.model.ServerDoctoryEntity;
import com.valvavan.dxresident.utils.Utils;

import java.util.List;

import retrofit2.Resp;

public class ServerDoctorListActivity extends BaseRxLifeActivity {

    private RecyclerView recyclerView;
    private ServerDoctorListAdapter adapter;
    /**
     * Read once in onCreate; its two ids are the only request parameters, so it must be in the
     * intent before initData runs.
     */
    private DoctorTeamEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_doctor_list);
        Utils.addActivities(this);
        entity = (DoctorTeamEntity) getIntent().getSerializableExtra("data");

        // initView must come first so adapter exists by the time the response reaches onSuccess.
        initView();
        initData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ServerDoctorListAdapter();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        // Inflated with a null parent, so it has no layout params until they are set explicitly
        // below.
        View noDataView = inflate(R.layout.view_nodata, null);
        // Both dimensions are MATCH_PARENT, so the empty view fills the list area when there
        // are no doctors.
        noDataView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(noDataView);

    }

    private void initData() {
        // The dialog opens before the request; onNext, onError, onDataNull, onCodeError and
        // onSuccess each close it.
        showWaitingDialog();

        // The member code and the service team id of the passed team are sent as the two query
        // arguments.
        subscribe(Server.service().getDoctorList(entity.getMembericpcode()
                , entity.getServiceteamid()).subscribe(new RespSubscriber<List<ServerDoctoryEntity>>() {
            @Override
            public void onNext(Resp<List<ServerDoctoryEntity>> listResp) {
                super.onNext(listResp);
                stopWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Closed before the base class handles the transport error.
                stopWaitingDialog();
                super.onError(e);
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(List<ServerDoctoryEntity> data) {
                super.onSuccess(data);
                stopWaitingDialog();
                // The response list replaces any earlier data in one step.
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
