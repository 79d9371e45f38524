/*
 * Loads the list of hospitals open for registration from the server. A tap copies the hospital's
 * id, name, address, photo URL and payment flag into one SubmitRegistered. It then opens
 * RegisterHospitalActivity with the name as "title" and the object as "data". That title decides
 * whether RegisterHospitalActivity uses its fixed department list or asks the server.
 */
package com.valvavan.dxresident.home.registered;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.adapter.RegisterHospitalAdapter;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.valvavan.dxresident.home.registered.model.SubmitRegistered;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

public class YuYueGuaHaoActivity extends BaseRxLifeActivity {
    private RecyclerView recyclerView;
    private RegisterHospitalAdapter adapter;
    private List<RegisterHospitalEntity> mList;
    /**
     * One instance is reused for every tap; each tap overwrites all five fields set below.
     */
    private SubmitRegistered submitRegistered = new SubmitRegistered();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_gua_hao);
        Utils.addActivities(this);
        // The adapter must exist before requestData, because its success callback fills the
        // adapter.
        initData();
        requestData();
    }

    private void initData() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new RegisterHospitalAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        View view = inflate(R.layout.view_nodata, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.FILL_PARENT, RecyclerView.LayoutParams.FILL_PARENT));
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new OnItemClickListener<RegisterHospitalEntity>() {
            @Override
            public void onItemClick(RegisterHospitalEntity data, int position) {
                submitRegistered.setId(data.getId());
                submitRegistered.setHospitalName(data.getName());
                submitRegistered.setAddress(data.getAddress());
                submitRegistered.setImageUrl(data.getPhotoUrl());
                // isPay is taken from the server entity here; RegisterHospitalActivity may later
                // overwrite it with "1" for one fixed hospital name.
                submitRegistered.setIsPay(data.getIsPay());

                Intent intent = new Intent(YuYueGuaHaoActivity.this, RegisterHospitalActivity.class);
                // RegisterHospitalActivity compares this name with a fixed literal to choose
                // between its local and server department lists.
                intent.putExtra("title", data.getName());
                intent.putExtra("data", submitRegistered);
                startActivity(intent);
            }
        });
    }

    public void requestData() {
        // The dialog is closed in onNext, onError, onDataNull and onSuccess, so each outcome
        // clears it.
        showWaitingDialog();
        //请求数据
        subscribe(Server.service().getGuaHaoHospital().subscribe(new QuietRespSubscriber<List<RegisterHospitalEntity>>() {
            @Override
            public void onNext(Resp<List<RegisterHospitalEntity>> listResp) {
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
            protected void onSuccess(List<RegisterHospitalEntity> registerHospitalEntities) {
                super.onSuccess(registerHospitalEntities);
                stopWaitingDialog();
                // setNewData replaces the adapter's contents; an empty server list leaves only the
                // no-data view showing.
                adapter.setNewData(registerHospitalEntities);
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
