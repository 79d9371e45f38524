/*
 * Shows a paged, pull-to-refresh list of the logged-in user's appointment records of kind "01".
 * The layout is the same as in RegisteredFragment: onViewCreated wires the RecyclerView, an empty
 * view and a LoadDataHelper with page size 20. The helper then calls requestData for each page,
 * and a ListRespSubscriber built on the helper takes the reply.
 */
package com.valvavan.dxresident.mine.reservationrecord.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.mine.reservationrecord.adapter.VistitAdapter;
import com.valvavan.dxresident.mine.reservationrecord.model.VistitEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.lib.loadhelper.LoadDataHelper;
import com.pelveto.pulllayout.SimplePullLayout;

import java.util.ArrayList;
import java.util.List;

public class VistitFragment extends BaseRxLifeFragment implements IListDataRequestEngine {

    SimplePullLayout mPullLayout;
    private LoadDataHelper<VistitEntity> mHelper;
    private VistitAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;

    private List<VistitEntity> mlist=new ArrayList<>();

    @Override
    protected int layout() {
        return R.layout.fragment_vistit;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
    private void initView(View view){
        recyclerView = view.findViewById(R.id.recyclerView);
        mPullLayout = view.findViewById(R.id.pull_layout);
        adapter = new VistitAdapter();
        recyclerView.setAdapter(adapter);

        // The no-data view has no parent when it is inflated, so MATCH_PARENT params are set here
        // to make it fill the list when the adapter is empty.
        emptyView=View.inflate(getActivity(), R.layout.view_nodata,null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        // The helper takes the list's parent view, the adapter, 20 rows per page, and this
        // fragment as the requestData engine.
        mHelper = new LoadDataHelper<>(getContext(),(ViewGroup) recyclerView.getParent(),adapter,20,this);
        mHelper.attachBasePullLayout(mPullLayout);
        // The refresh is posted after attachBasePullLayout, so the first page is asked for with
        // the helper already bound to the pull layout.
        mPullLayout.postRefresh();
    }

    @Override
    public void requestData(int pageNo, int pageSize) {
        // Kind "01" is the only thing that differs from RegisteredFragment's request. pageNo and
        // pageSize go as strings. The user id comes from getLoginEntity().getUser() with no null
        // check, so the user must be logged in.
        subscribe(Server.service().getMyAppoinList("01", Utils.getLoginEntity().getUser().getId(),String.valueOf(pageNo),String.valueOf(pageSize))
                .subscribe(new ListRespSubscriber(mHelper)));
    }
}
