/*
 * onViewCreated builds the adapter and its no-data view before initData asks for the list by the
 * user's number, so the result always has an adapter to fill. The waiting dialog opens before the
 * request and is closed in each overridden callback after its super call. A successful result
 * replaces the adapter's data.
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
import com.valvavan.dxresident.home.reportquery.activity.XinDianH5Activity;
import com.valvavan.dxresident.home.reportquery.adapter.ManBingAdapter;
import com.valvavan.dxresident.home.reportquery.model.ManBingListEntity;
import com.valvavan.dxresident.home.reportquery.model.ReportQueryEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

/**
 * Lists ManBingListEntity entries for the logged-in user and opens XinDianH5Activity for the
 * tapped one.
 */
public class ManBingFragment extends BaseRxLifeFragment {
    private List<ReportQueryEntity> mList;
    private RecyclerView recyclerView;
    private ManBingAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }



    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView_manbing);
        adapter = new ManBingAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(getActivity(), R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // With no items, the adapter shows the no-data view, which is sized to fill the list.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener<ManBingListEntity>() {
            @Override
            public void onItemClick(ManBingListEntity manBingListEntity, int position) {
                Intent intent = new Intent(activity(), XinDianH5Activity.class);
                // Only the tapped entry's ID card goes to the next screen, under the key "idcard".
                intent.putExtra("idcard", manBingListEntity.getIdCard());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The whole user number is sent unchanged; no date is cut from it here.
        String no = Utils.getLoginEntity().getUser().getNo();
        activity().showWaitingDialog();
        // The request is handed to the base class's subscribe, the same way as the other report
        // lists here.
        subscribe(Server.service().getDiseaseList(no)
                .subscribe(new RespSubscriber<List<ManBingListEntity>>() {
                    @Override
                    protected void onSuccess(List<ManBingListEntity> it) {
                        activity().stopWaitingDialog();
                        // setNewData replaces the starting empty list, and notifyDataSetChanged
                        // then redraws every row.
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
                    public void onNext(Resp<List<ManBingListEntity>> t) {
                        // stopWaitingDialog runs after super.onNext returns, whatever that call
                        // has dispatched to.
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
        return R.layout.fragment_man_bing;
    }
}
