/*
 * Shows a list of report entries for the signed-in user and opens a detail screen for a tapped
 * entry. onViewCreated reads the visit id extra. initView then builds the adapter, its empty view
 * and its click handler before initData fetches the list, so the adapter exists when results
 * arrive. The query uses the user's name, sex and a birthday cut out of the stored id number.
 */
package com.valvavan.dxresident.home.reportquery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.reportquery.activity.JianChanDetailActivity;
import com.valvavan.dxresident.home.reportquery.adapter.YingXiangAdapter;
import com.valvavan.dxresident.home.reportquery.model.YingXiangListEntity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

public class YingXiangFragment extends BaseRxLifeFragment {

    private RecyclerView recyclerView_yingxiang;
    private YingXiangAdapter adapter;
    private String visitId = "";

    @Override
    protected int layout() {
        return R.layout.fragment_ying_xiang;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key is spelled "vivsitId", and the sender must use the same spelling, or
        // getStringExtra returns null.
        visitId = getActivity().getIntent().getStringExtra("vivsitId");
        initView(view);
        initData();
    }

    private void initView(View view) {
        recyclerView_yingxiang = view.findViewById(R.id.recyclerView_yingxiang);
        adapter = new YingXiangAdapter();
        recyclerView_yingxiang.setAdapter(adapter);
        View empty = View.inflate(getActivity(), R.layout.view_nodata, null);
        // Match-parent layout params let the no-data view fill the whole list area when the
        // adapter is empty.
        empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new OnItemClickListener<YingXiangListEntity>() {
            @Override
            public void onItemClick(YingXiangListEntity data, int position) {
                Intent intent = new Intent(activity(), JianChanDetailActivity.class);
                // Only the entry id is handed on, so the detail screen must read it under the key
                // "id".
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        LoginEntity.UserBean userBean = Utils.getLoginEntity().getUser();
        String name = userBean.getName();
        String sex = userBean.getSex();
        String idcard = userBean.getNo();
        // The id number must have at least 14 characters, or substring throws. Characters 6 to 13
        // hold the birth date, so if they read 19900307 the birthday becomes 1990-03-07.
        String birthday = idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14);
        // The dialog opened here is closed in each of the three outcome callbacks below.
        activity().showWaitingDialog();
        Server.service().getJianChaList(name, sex, birthday).subscribe(new RespSubscriber<List<YingXiangListEntity>>() {
            @Override
            protected void onSuccess(List<YingXiangListEntity> data) {
                activity().stopWaitingDialog();
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                activity().stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                activity().stopWaitingDialog();
            }
        });
    }
}
