/*
 * Shows a paged, pull-to-refresh list of the logged-in user's appointment records of kind "02".
 * onViewCreated builds the list views and a LoadDataHelper with page size 20 that uses this
 * fragment as its request engine. The helper calls requestData with a page number and size, and
 * the reply goes back to the helper through a ListRespSubscriber built on it. VistitFragment is
 * the same except that it asks for kind "01".
 */
package com.valvavan.dxresident.mine.reservationrecord.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.mine.reservationrecord.adapter.RegisteredAdapter;
import com.valvavan.dxresident.mine.reservationrecord.model.VistitEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.lib.loadhelper.LoadDataHelper;
import com.pelveto.pulllayout.SimplePullLayout;

public class RegisteredFragment extends BaseRxLifeFragment implements IListDataRequestEngine {
    private Context mContext;
    private LoadDataHelper<VistitEntity> mHelper;
    private RegisteredAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    SimplePullLayout mPullLayout;

    @Override
    protected int layout() {
        return R.layout.fragment_registered;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = activity();
        initView(view);
    }

    private void initView(View view){
        recyclerView = view.findViewById(R.id.recyclerView);
        mPullLayout = view.findViewById(R.id.pull_layout);
        adapter = new RegisteredAdapter();
        recyclerView.setAdapter(adapter);
        // The empty view is inflated with no parent, so its layout params are set by hand;
        // MATCH_PARENT on both sides lets it fill the list area when there are no rows.
        emptyView=View.inflate(getActivity(), R.layout.view_nodata,null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        // The helper gets the RecyclerView's parent as its container, the adapter to fill, 20 rows
        // per page, and this fragment as the engine it calls for each page.
        mHelper = new LoadDataHelper<>(getContext(),(ViewGroup) recyclerView.getParent(),adapter,20,this);
        mHelper.attachBasePullLayout(mPullLayout);
        // The refresh is posted only after the helper is attached to the pull layout, so the
        // helper is in place when the first load starts.
        mPullLayout.postRefresh();
    }
    @Override
    public void requestData(int pageNo, int pageSize) {
        // Page number and size are sent as strings. The user id is read through getUser() with no
        // check, so a logged-in user must exist here.
        subscribe(Server.service().getMyAppoinList("02", Utils.getLoginEntity().getUser().getId(),String.valueOf(pageNo),String.valueOf(pageSize))
                .subscribe(new ListRespSubscriber(mHelper)));
    }
}
