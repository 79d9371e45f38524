/*
 * Shows the detail entries of one service package, passed in the intent as a serialized
 * ServerPackage under the key "servepackage". onCreate titles the head bar with the package name,
 * gives a ServicePackageDetailAdapter an inflated header layout, attaches it, then requests the
 * details by package id. Only onSuccess adds behaviour; the other overridden callbacks just
 * delegate to the base subscriber.
 */
package com.valvavan.dxresident.server;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.server.adapter.ServicePackageDetailAdapter;
import com.valvavan.dxresident.server.model.ServerPackage;
import com.valvavan.dxresident.server.model.ServerpackageDetailEntity;
import com.pelveto.lib.base.widget.HeadBar;

import java.util.List;

import retrofit2.Resp;

public class ServicePackageDetailActivity extends BaseRxLifeActivity {

    HeadBar headBar;
    RecyclerView recyclerView;

    private ServicePackageDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_package_datail);

        // The extra must be present: both the title and the request id are read from it right
        // below.
        ServerPackage entity = (ServerPackage) getIntent().getSerializableExtra("servepackage");

        headBar = findViewById(R.id.headBar);
        headBar.setTitle(entity.getServicepackname());
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new ServicePackageDetailAdapter();
        // Inflated against recyclerView with attachToRoot false, so it gets layout params for that
        // parent without being added to it; the adapter then holds it as a header.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.service_package_head, recyclerView, false);
        mAdapter.addHeaderView(layout);
        // The adapter is attached before the request, so the header is on screen while the details
        // load.
        recyclerView.setAdapter(mAdapter);
        requestData(entity.getServicepackid());
    }


    /**
     * Fetches the detail list for the given package id; the result is only applied to mAdapter on
     * success.
     */
    private void requestData(String id) {


        subscribe(Server.service().getServicePackageDetail(id)
                .subscribe(new RespSubscriber<List<ServerpackageDetailEntity>>() {
                    @Override
                    public void onNext(Resp<List<ServerpackageDetailEntity>> listResp) {
                        super.onNext(listResp);
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                    }

                    @Override
                    protected void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    protected void onSuccess(List<ServerpackageDetailEntity> data) {
                        super.onSuccess(data);

                        // setNewData replaces the adapter's whole list with the response, and
                        // notifyDataSetChanged redraws it.
                        mAdapter.setNewData(data);
                        mAdapter.notifyDataSetChanged();
                    }
                }));


    }
}
