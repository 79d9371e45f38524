/*
 * Shows the logged-in user's JianYanListEntity list and opens JianYanDetailActivity for a tapped
 * entry. onViewCreated runs initView before initData, so the adapter and its no-data view exist
 * before the request can fill them. The request sends the user's name, sex and a date cut from the
 * user's number. The waiting dialog opened before the request is closed again in each callback
 * overridden here, and the request is handed to the base class's subscribe.
 */
package com.valvavan.dxresident.home.reportquery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.reportquery.activity.JianYanDetailActivity;
import com.valvavan.dxresident.home.reportquery.adapter.JianYanAdapter;
import com.valvavan.dxresident.home.reportquery.model.JianYanListEntity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

public class JianYanFragment extends BaseRxLifeFragment {

    private JianYanAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        RecyclerView recyclerView_jianyan = view.findViewById(R.id.recyclerView_jianyan);
        adapter = new JianYanAdapter();
        recyclerView_jianyan.setAdapter(adapter);
        // The no-data view is given MATCH_PARENT size so it fills the list area. The adapter shows
        // it while it holds no items.
        View emptyView = View.inflate(getActivity(), R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        // Only the entry's id is passed on, under the key "id"; the position argument is not read.
        adapter.setOnItemClickListener(new OnItemClickListener<JianYanListEntity>() {
            @Override
            public void onItemClick(JianYanListEntity jianYanListEntity, int position) {
                Intent intent = new Intent(activity(), JianYanDetailActivity.class);
                intent.putExtra("id", jianYanListEntity.getId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        LoginEntity.UserBean user = Utils.getLoginEntity().getUser();
        String no =user.getNo();
        // Characters 6 to 13 of the user's number are read as year, month and day. For example, if
        // they are "19800512", date becomes "1980-05-12". A number shorter than 14 characters
        // makes substring throw before any request is sent or the dialog is shown.
        String year = no.substring(6, 10);
        String month = no.substring(10, 12);
        String day =  no.substring(12, 14);
        String date = year+"-"+month+"-"+day;
        activity().showWaitingDialog();
        // Each override below calls its super method first and only then stops the waiting dialog,
        // so the base handling of the response runs while the dialog is still up.
        subscribe(Server.service().getReportList( user.getName(), user.getSex(),date)
                .subscribe(new RespSubscriber<List<JianYanListEntity>>() {
                    @Override
                    protected void onSuccess(List<JianYanListEntity> it) {
                        activity().stopWaitingDialog();
                        // setNewData replaces the starting empty list. If the result is empty, the
                        // no-data view stays visible.
                        adapter.setNewData(it);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity().stopWaitingDialog();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        activity().stopWaitingDialog();
                    }

                    @Override
                    public void onNext(Resp<List<JianYanListEntity>> t) {
                        super.onNext(t);
                        activity().stopWaitingDialog();
                    }

                    @Override
                    protected void onCodeError(int errDode, String errMsg) {
                        super.onCodeError(errDode, errMsg);
                        activity().stopWaitingDialog();
                    }
                }));
    }

    @Override
    protected int layout() {
        return R.layout.fragment_jian_yan;
    }
}
