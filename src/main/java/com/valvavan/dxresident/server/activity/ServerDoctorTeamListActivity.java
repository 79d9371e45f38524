/*
 * Lists the service teams of one hospital, whose id arrives as the string extra "id", and opens
 * ServerDoctorListActivity for a tapped team. initView builds the adapter, its no-data view and
 * the click handler; initData then loads the teams through a QuietRespSubscriber while the waiting
 * dialog is shown. A successful response replaces the adapter's list, and each overridden callback
 * stops the dialog. The tapped DoctorTeamEntity goes into the next intent under "data", the key
 * ServerDoctorListActivity reads.
 */
package com.valvavan.dxresident.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.server.adapter.DoctorTeamAdapter;
import com.valvavan.dxresident.server.model.DoctorTeamEntity;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

public class ServerDoctorTeamListActivity extends BaseRxLifeActivity {

    private RecyclerView recyclerView;
    private DoctorTeamAdapter adapter;
    /**
     * The empty-string default is overwritten in onCreate by getStringExtra, which returns null
     * when the extra is absent.
     */
    private String mId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_team_list);
        Utils.addActivities(this);
        mId = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new DoctorTeamAdapter();
        recyclerView.setAdapter(adapter);
        View noDataView = inflate(R.layout.view_nodata, null);
        noDataView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(noDataView);
        // The click listener is typed to DoctorTeamEntity, so the handler receives the tapped team
        // object directly.
        adapter.setOnItemClickListener(new OnItemClickListener<DoctorTeamEntity>() {
            @Override
            public void onItemClick(DoctorTeamEntity data, int position) {
                Intent i = new Intent(ServerDoctorTeamListActivity.this, ServerDoctorListActivity.class);
                // Passed as a Serializable extra; ServerDoctorListActivity casts it back with
                // getSerializableExtra.
                i.putExtra("data", data);
                startActivity(i);
            }
        });
    }

    private void initData() {
        // Every overridden callback below closes this dialog, whatever the outcome.
        showWaitingDialog();
        // This screen uses QuietRespSubscriber, while the doctor list uses RespSubscriber.
        subscribe(Server.service().getDoctorTeam(mId).subscribe(new QuietRespSubscriber<List<DoctorTeamEntity>>() {
            @Override
            public void onNext(Resp<List<DoctorTeamEntity>> listResp) {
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
            protected void onSuccess(List<DoctorTeamEntity> data) {
                super.onSuccess(data);
                stopWaitingDialog();
                // The response list replaces the adapter's data wholesale.
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
