/*
 * Shows the detail rows of one test report, following the same flow as the check report screen:
 * onCreate builds a recycler view with a no-data empty view, shows a waiting dialog and requests
 * the list for the intent's "id" extra. On success the adapter takes the rows and the first row
 * fills four header text views, including the approver and creation time; each overridden callback
 * closes the dialog.
 */
package com.valvavan.dxresident.home.reportquery.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.reportquery.adapter.JianYanDetailAdapter;
import com.valvavan.dxresident.home.reportquery.model.JianYanDetailEnity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.FullyLinearLayoutManager;

import java.util.List;

/**
 * 点击检验报告 item 进入的详情列表
 */

public class JianYanDetailActivity extends BaseRxLifeActivity {
    private JianYanDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jianyan_detail_activity_layout);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new JianYanDetailAdapter();
        // Without a parent the inflated view has no layout params of its own, hence the explicit
        // match-parent pair.
        View view = inflate(R.layout.view_nodata, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);

        showWaitingDialog();
        //请求数据
        subscribe(Server.service().getJianYanDetail(getIntent().getStringExtra("id"))
                .subscribe(new RespSubscriber<List<JianYanDetailEnity>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(List<JianYanDetailEnity> data) {
                        super.onSuccess(data);
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                        // Guarded so an empty or null result skips the header; otherwise only
                        // element 0 feeds it, e.g. a four-row result shows row 0's sender and
                        // times.
                        if (data != null && data.size() > 0) {
                            JianYanDetailEnity first = data.get(0);
                            ((TextView) findViewById(R.id.SenderName)).setText("送检人：" + first.getSenderName());
                            ((TextView) findViewById(R.id.Approvaler)).setText("审核人：" + first.getApprovaler());
                            ((TextView) findViewById(R.id.SendTime)).setText("送检时间：" + first.getSendTime());
                            ((TextView) findViewById(R.id.CreateTime)).setText("报告时间：" + first.getCreateTime());
                        }

                        // Closed after both branches, so the dialog goes away whether or not the
                        // header was filled.
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        stopWaitingDialog();
                    }
                })
        );
    }
}
