/*
 * Shows the logged-in user's medical visit records in a list and opens the report query screen for
 * a tapped record. onCreate builds the list and adapter in initData before requestData starts the
 * network call, so the adapter exists when results arrive. requestData fetches the records by the
 * user's number and, on success, hands them to the adapter, which renders each row. A no-data view
 * fills the list area while the adapter holds no records. Tapping a row passes that record's visit
 * id, type and institution code to ReportQueryActivity.
 */
package com.valvavan.dxresident.home.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.record.adapter.JiuYiRecordAdapter;
import com.valvavan.dxresident.home.record.model.JiuYiRecordEntity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.valvavan.dxresident.home.registered.model.SubmitRegistered;
import com.valvavan.dxresident.home.reportquery.ReportQueryActivity;
import com.valvavan.dxresident.network.ServerOther;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

/**
 * 就医记录
 */
public class JiuYiRecordActivity extends BaseRxLifeActivity {
    private RecyclerView recyclerView;
    private JiuYiRecordAdapter adapter;
    private List<RegisterHospitalEntity> mList;
    private SubmitRegistered submitRegistered = new SubmitRegistered();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiu_yi_record);

        Utils.addActivities(this);
        // Must run before requestData, because onSuccess writes into the adapter created here.
        initData();
        requestData();

    }

    private void initData() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new JiuYiRecordAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        View empty = inflate(R.layout.view_nodata, null);
        // Both sides match the parent, so the no-data view fills the whole list area.
        empty.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new OnItemClickListener<JiuYiRecordEntity>() {
            @Override
            public void onItemClick(JiuYiRecordEntity recordEntity, int position) {

                // Keys are sent exactly as spelled, including "vivsitId", so changing one changes
                // what arrives in ReportQueryActivity's intent.
                Intent intent = new Intent(JiuYiRecordActivity.this,ReportQueryActivity.class);
                intent.putExtra("vivsitId",recordEntity.getVisitId());
                intent.putExtra("type",recordEntity.getType());
                intent.putExtra("jgbm",recordEntity.getJgbm());
                startActivity(intent);
            }
        });
    }

    public void requestData() {
        // The dialog opened here is closed in each overridden callback below, so success, error
        // and empty-data responses all dismiss it.
        showWaitingDialog();
        // Assumes a login has been stored: the chain has no null checks, so a missing login entity
        // or user throws here before any request is made.
        String userNo = Utils.getLoginEntity().getUser().getNo();

        subscribe(ServerOther.service().getMediclRecords(userNo)
                .subscribe(new QuietRespSubscriber<List<JiuYiRecordEntity>>() {

                    @Override
                    public void onNext(Resp<List<JiuYiRecordEntity>> resp) {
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
                    protected void onSuccess(List<JiuYiRecordEntity> mData) {
                        super.onSuccess(mData);
                        stopWaitingDialog();
                        // Replaces the whole list rather than appending, so a repeated request
                        // shows only the latest records.
                        adapter.setNewData(mData);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }


}
