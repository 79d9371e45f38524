/*
 * Fetches the logged-in member's health-check records behind a waiting dialog and hands a tapped
 * record's id to a web screen. onViewCreated binds the list, sets a full-size no-data view, starts
 * the exam-list request for the member's number, and then attaches the tap handler. The dialog
 * closes from onNext after each delivered response and from onError when the call fails.
 * SuiFangFragment opens the same SuiFangH5Activity but sends "visitid" and "visittype" instead of
 * "url".
 */
package com.valvavan.dxresident.home.myserver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.myserver.activity.SuiFangH5Activity;
import com.valvavan.dxresident.home.myserver.adapter.TiJianAdapter;
import com.valvavan.dxresident.home.myserver.model.TiJianEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

/**
 * Lists the member's health checks. Tapping one opens its page in SuiFangH5Activity.
 */
public class TiJianFragment extends BaseRxLifeFragment {

    private TiJianAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Takes no arguments, because initData reads the member number from the login entity itself.
     */
    public static TiJianFragment newInstance(){
        TiJianFragment fragment=new TiJianFragment();
        return fragment;
    }
    @Override
    protected int layout() {
        return R.layout.fragment_ti_jian;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView_tijian);
        adapter=new TiJianAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(getActivity(), R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        // The request starts before the tap handler is attached. That order does no harm, because
        // a tap can only reach rows that arrived with the data.
        initData();
        adapter.setOnItemClickListener(new OnItemClickListener<TiJianEntity>() {
            @Override
            public void onItemClick(TiJianEntity data, int i) {
                Intent intent=new Intent(activity(),SuiFangH5Activity.class);
                // The "url" key carries getHealthcheckid() as it is. Keep the key in step with
                // what SuiFangH5Activity looks up.
                intent.putExtra("url",data.getHealthcheckid());
                startActivity(intent);
            }
        });
    }
    private void initData() {
        activity().showWaitingDialog();
        String no=Utils.getLoginEntity().getUser().getNo();
        // The request runs once per view creation, so rebuilding the view fetches the health-check
        // list again.
        subscribe(Server.service().getExaminList(no).subscribe(new RespSubscriber<List<TiJianEntity>>() {
            @Override
            protected void onSuccess(List<TiJianEntity> list) {
                activity().stopWaitingDialog();
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(Resp<List<TiJianEntity>> listResp) {
                super.onNext(listResp);
                // Closing the dialog here and in onError means it goes away for every delivered
                // response and for a failed call alike.
                activity().stopWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity().stopWaitingDialog();
            }
        }));
    }
}
