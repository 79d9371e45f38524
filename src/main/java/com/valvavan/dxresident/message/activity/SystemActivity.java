/*
 * Shows the system notices as a paged pull-to-refresh list. LoadDataHelper drives the paging and
 * calls requestData with the page number and a page size of 20, and the server reply is handed
 * back to the helper. Tapping a notice first marks it read on the server, then opens its details
 * unless its type is 4 or 6.
 */
package com.valvavan.dxresident.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.message.adapter.SystemAdapter;
import com.valvavan.dxresident.message.model.MessageNotice;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.lib.loadhelper.LoadDataHelper;
import com.pelveto.pulllayout.SimplePullLayout;

public class SystemActivity extends BaseRxLifeActivity implements IListDataRequestEngine{

    HeadBar headBar;
    RecyclerView recyclerView;
    SimplePullLayout pullLayout;
    private LoadDataHelper<MessageNotice> mHelper;
    private SystemAdapter systemAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_with_refresh_load);
        headBar = findView(R.id.headBar);
        recyclerView = findViewById(R.id.recyclerView);
        pullLayout = findViewById(R.id.pull_layout);
        headBar.setTitle("系统消息");
        systemAdapter = new SystemAdapter();
        recyclerView.setAdapter(systemAdapter);
        recyclerView.setAdapter(systemAdapter);
        // The helper gets the list's parent view, the adapter, a page size of 20 and this activity
        // as the engine whose requestData it calls.
        mHelper = new LoadDataHelper<>(this, (ViewGroup) recyclerView.getParent(), systemAdapter, 20, this);
        mHelper.attachBasePullLayout(pullLayout);
        // Triggers a refresh once the list and helper are set up.
        pullLayout.postRefresh();
        systemAdapter.setOnItemClickListener(new OnItemClickListener<MessageNotice>() {
            @Override
            public void onItemClick(final MessageNotice data, int position) {
                // Details open only after the read call answers, both when it carries data and
                // when its data is null; those are the only two callbacks overridden here.
                subscribe(Server.service().setReaded(Utils.getLoginEntity().getUser().getId(),data.getMsg_id())
                        .subscribe(new RespSubscriber<Object>() {
                            @Override
                            protected void onSuccess(Object o) {
                               performItemClick(data);
                            }


                            @Override
                            protected void onDataNull() {
                                performItemClick(data);
                            }
                        }));
            }
        });
    }

    private void performItemClick(MessageNotice data) {
        // The type is compared as a string. Any type other than 4 or 6, unknown ones included,
        // opens SystemDetailActivity with the notice under the key notice, which that activity
        // reads back.
        switch (data.getMsg_type()) {
            // 类型 6 与 4 不打开详情页
            case "6":
            case "4":
                break;
            default:
                Intent intent = new Intent(this, SystemDetailActivity.class);
                intent.putExtra("notice",data);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestData(int page, int pageSize) {
        // page and pageSize come from mHelper. ListRespSubscriber hands the result back to it.
        subscribe(Server.service().getMessageList(Utils.getLoginEntity().getUser().getId(),page,pageSize)
                .subscribe(new ListRespSubscriber(mHelper)));
        }
}
