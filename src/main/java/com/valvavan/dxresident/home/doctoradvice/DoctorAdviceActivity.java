/*
 * Shows the doctor advice entries for one visit. onCreate reads the patient id, visit id and type
 * from the launching intent, builds the list with its empty view, and then requests the entries
 * from the server. A waiting dialog is shown before the request and stopped in each callback the
 * subscriber overrides. On success, the returned list replaces the adapter's data.
 */
package com.valvavan.dxresident.home.doctoradvice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.doctoradvice.adapter.DoctorAdviceAdapter;
import com.valvavan.dxresident.home.doctoradvice.model.DoctorAdaviceEntity;
import com.valvavan.dxresident.network.ServerOther;
import com.valvavan.dxresident.utils.Utils;

import java.util.List;

import retrofit2.Resp;

public class DoctorAdviceActivity extends BaseRxLifeActivity {

    /**
     * getStringExtra returns null when the extra is absent, so in that case these empty defaults
     * are replaced by null.
     */
    private String patientId="";
    private String visitId="";
    private DoctorAdviceAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Defaults to 1 when the intent carries no type extra, and it is sent to the server as a
     * string.
     */
    private int type = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_advice);
        Utils.addActivities(DoctorAdviceActivity.this);

        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
        visitId = intent.getStringExtra("vivsitId");
        type = intent.getIntExtra("type",1);

        // initData must run before requestData, because the success callback uses the adapter that
        // initData creates.
        initData();
        requestData();

    }

    private void initData() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new DoctorAdviceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The no-data view fills the list area and is shown by the adapter while it holds no
        // entries.
        View emptyView = inflate(R.layout.view_nodata, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        adapter.setEmptyView(emptyView);
    }

    public void requestData() {
        showWaitingDialog();
        // The service call takes the visit id, then the patient id, then the type as a string.
        subscribe(ServerOther.service().getCfls(visitId,patientId,String.valueOf(type))
                .subscribe(new QuietRespSubscriber<List<DoctorAdaviceEntity>>() {

                    @Override
                    public void onNext(Resp<List<DoctorAdaviceEntity>> listResp) {
                        super.onNext(listResp);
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
                    protected void onSuccess(List<DoctorAdaviceEntity> doctorAdaviceEntities) {
                        super.onSuccess(doctorAdaviceEntities);
                        stopWaitingDialog();

                        // The server's list replaces whatever the adapter held before, rather than
                        // being added to it.
                        adapter.setNewData(doctorAdaviceEntities);
                        adapter.notifyDataSetChanged();

                    }
                }));
    }
}
