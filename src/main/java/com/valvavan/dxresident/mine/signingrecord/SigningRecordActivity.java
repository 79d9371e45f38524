/*
 * Shows the signed-in user's signing records in a list. onCreate inflates the layout and calls
 * initView. initView wires a SigningRecordAdapter and a full-size no-data view into the
 * RecyclerView, then calls initData. initData requests the records from Server using the user's
 * number and name and shows a waiting dialog while it waits. On success it hands the returned list
 * to the adapter, and every callback path closes the dialog.
 */
package com.valvavan.dxresident.mine.signingrecord;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.mine.signingrecord.adapter.SigningRecordAdapter;
import com.valvavan.dxresident.mine.signingrecord.model.SigningRecordEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;

import java.util.List;

import retrofit2.Resp;

/**
 * 签约记录
 */
public class SigningRecordActivity extends BaseRxLifeActivity {

    private RecyclerView recyclerView;
    private SigningRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing_record);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new SigningRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The placeholder gets RecyclerView layout params that match the parent both ways, so it
        // fills the list area when the adapter has no items.
        View notDataView = inflate(R.layout.view_nodata, null);
        notDataView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(notDataView);


        initData();
    }

    private void initData() {
        // Without a login entity nothing is requested and no dialog appears, so the list stays on
        // its empty view.
        if (Utils.getLoginEntity() != null) {
            String no = Utils.getLoginEntity().getUser().getNo();
            String name = Utils.getLoginEntity().getUser().getName();
            // The dialog opens before the request, and each callback below closes it whatever the
            // outcome.
            showWaitingDialog();
            subscribe(Server
                    .service()
                    .getMySignList(no, name)
                    .subscribe(new QuietRespSubscriber<List<SigningRecordEntity>>() {
                        @Override
                        protected void onSuccess(List<SigningRecordEntity> data) {
                            super.onSuccess(data);
                            stopWaitingDialog();
                            // The whole list is replaced rather than appended to, so repeated
                            // loads do not pile up rows.
                            adapter.setNewData(data);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onCodeError(int code, String error) {
                            super.onCodeError(code, error);
                            stopWaitingDialog();
                        }

                        @Override
                        protected void onDataNull() {
                            super.onDataNull();
                            stopWaitingDialog();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Here the dialog is closed before the parent handler runs, unlike the
                            // other callbacks.
                            stopWaitingDialog();
                            super.onError(e);

                        }

                        @Override
                        public void onNext(Resp<List<SigningRecordEntity>> listResp) {
                            super.onNext(listResp);
                            stopWaitingDialog();

                        }
                    }));
        }


    }
}
