/*
 * Loads the doctors for one department and hands the chosen doctor on to VisitDetailActivity. The
 * query uses the id from the SubmitRegistered extra "data1" and the department code (getKsdm) from
 * the "data" entity. Tapping a doctor stores that doctor's ysjs into the shared SubmitRegistered
 * via setShanchang, then passes both objects forward.
 */
package com.valvavan.dxresident.home.registered;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.adapter.RegisterDoctorListAdapter;
import com.valvavan.dxresident.home.registered.model.RegisterDoctorEntity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalSubjectEntity;
import com.valvavan.dxresident.home.registered.model.SubmitRegistered;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;
import rx.Subscription;

/**
 * 医生列表
 */
public class RegisterDoctorListActivity extends BaseRxLifeActivity {



    private RecyclerView recyclerView;
    private RegisterDoctorListAdapter adapter;
    private List<RegisterDoctorEntity> mList;
    private RegisterHospitalSubjectEntity entity;
    private String mId;
    /**
     * Static, so it is shared by every instance of this screen and is replaced on each onCreate.
     * Taps in an older instance would therefore write into the newest object.
     */
    public static SubmitRegistered submitRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_doctor_list);
        Utils.addActivities(this);
        entity = (RegisterHospitalSubjectEntity) getIntent().getSerializableExtra("data");
        submitRegistered = (SubmitRegistered) getIntent().getSerializableExtra("data1");
        // The "data1" extra must be present, because its id is read at once and used as the first
        // argument of the doctor-list request.
        mId = submitRegistered.getId();
        recyclerView = findViewById(R.id.recyclerView);
        initData();

    }

    /**
     * The adapter, empty view and click handler are all set up before the request starts, so the
     * result only needs to supply data.
     */
    private void initData() {
        adapter = new RegisterDoctorListAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = inflate(R.layout.view_nodata, null);
        // Both sides match the parent, so the empty view fills the list area.
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener<RegisterDoctorEntity>() {
            @Override
            public void onItemClick(RegisterDoctorEntity item, int position) {
                submitRegistered.setShanchang(item.getYsjs());
                Intent intent = new Intent(RegisterDoctorListActivity.this, VisitDetailActivity.class);
                intent.putExtra("data",item);
                intent.putExtra("data1", submitRegistered);

                startActivity(intent);

            }
        });
        // Every callback branch, including code errors, stops the waiting dialog. Only onSuccess
        // replaces the adapter's list.
        showWaitingDialog();
        Subscription subscription = Server.service().getGuaHaoHospitalDoctorList(
                mId,
                entity.getKsdm()).subscribe(new QuietRespSubscriber<List<RegisterDoctorEntity>>() {
            @Override
            public void onNext(Resp<List<RegisterDoctorEntity>> resp) {
                super.onNext(resp);
                stopWaitingDialog();

            }

            @Override
            public void onError(Throwable e) {
                stopWaitingDialog();
                super.onError(e);
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                stopWaitingDialog();

            }

            @Override
            protected void onSuccess(List<RegisterDoctorEntity> data) {
                super.onSuccess(data);
                stopWaitingDialog();
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();



            }
        });
        subscribe(subscription);
    }
}
