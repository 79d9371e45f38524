/*
 * Shows the detail rows of one check report: onCreate sets up a recycler view with a no-data empty
 * view, shows a waiting dialog and requests the list for the intent's "id" extra. On success the
 * rows go into the adapter and the first row fills four header text views; each of the three
 * overridden callbacks closes the dialog.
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
import com.valvavan.dxresident.home.reportquery.adapter.JianChanDetailAdapter;
import com.valvavan.dxresident.home.reportquery.model.JianchaDetailEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.FullyLinearLayoutManager;

import java.util.List;

/**
 * 点击检查报告 item 进入的详情列表
 */

public class JianChanDetailActivity extends BaseRxLifeActivity {
    private JianChanDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiancha_detail_activity_layout);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new JianChanDetailAdapter();
        // Inflated with no parent, so it gets explicit match-parent layout params to fill the list
        // area when there are no rows.
        View view = inflate(R.layout.view_nodata, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);

        showWaitingDialog();
        //获取检查报告的详情
        subscribe(Server.service().getJianchaDetail(getIntent().getStringExtra("id"))
                .subscribe(new RespSubscriber<List<JianchaDetailEntity>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(List<JianchaDetailEntity> data) {
                        super.onSuccess(data);
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                        // The header reads only element 0; with three rows, rows 1 and 2 never
                        // reach the header, and on an empty or null list the header views keep
                        // their layout text.
                        if (data != null && data.size() > 0) {
                            JianchaDetailEntity first = data.get(0);
                            ((TextView) findViewById(R.id.SenderName)).setText("送检人：" + first.getSenderName());
                            ((TextView) findViewById(R.id.FirstApproverName)).setText("审核人：" + first.getFirstApproverName());
                            ((TextView) findViewById(R.id.SendTime)).setText("送检时间：" + first.getSendTime());
                            ((TextView) findViewById(R.id.ReportTime)).setText("报告时间：" + first.getReportTime());
                        }

                        stopWaitingDialog();
                    }

                    @Override
                    protected void onCodeError(int code, String message) {
                        // The adapter is left as it was, so the waiting dialog closes over
                        // whatever the list showed before.
                        super.onCodeError(code, message);
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        stopWaitingDialog();
                    }
                }));
    }
}
