/*
 * Lists the logged-in member's visit records and opens a web screen for the one tapped.
 * onViewCreated binds the list and a full-size no-data view, starts the visit request for the
 * member's number behind a waiting dialog, and then attaches the tap handler. A tap always sends
 * the visit id to SuiFangH5Activity. It also sends a short type code, but only when the visit type
 * names one of two conditions. The dialog closes from onNext after each response and from onError
 * on failure.
 */
package com.valvavan.dxresident.home.myserver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.myserver.activity.SuiFangH5Activity;
import com.valvavan.dxresident.home.myserver.adapter.SuiFangAdapter;
import com.valvavan.dxresident.home.myserver.model.SuifangEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

public class SuiFangFragment extends BaseRxLifeFragment {

    private SuiFangAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected int layout() {
        return R.layout.fragment_sui_fang;
    }

    /**
     * Takes no arguments, because initData reads the member number from the login entity itself.
     */
    public static SuiFangFragment newInstance() {
        SuiFangFragment fragment = new SuiFangFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView_suifang);
        adapter=new SuiFangAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(getActivity(), R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        // The request starts before the tap handler is attached. That order does no harm, since
        // taps can only reach rows after the data has arrived.
        initData();
       adapter.setOnItemClickListener(new OnItemClickListener<SuifangEntity>() {
           @Override
           public void onItemClick(SuifangEntity data, int i) {
              Intent intent = new Intent(activity(), SuiFangH5Activity.class);
              // The type is matched by substring. A type that contains the hypertension term sends
              // "hy", one that contains the diabetes term sends "dm", and hypertension wins when
              // both appear. Any other or empty type adds no "visittype" extra.
              if (!TextUtils.isEmpty(data.getVisittype())){
                  if (data.getVisittype().contains("高血压"))
                      intent.putExtra("visittype","hy");
                  else if (data.getVisittype().contains("糖尿病"))
                      intent.putExtra("visittype","dm");
              }
              // Concatenating with "" makes the extra a String whatever type getVisitid returns,
              // so the activity must read it as a String; a null id arrives as the text "null".
              intent.putExtra("visitid",""+data.getVisitid());
               startActivity(intent);
           }
       });
    }

    private void initData() {
        activity().showWaitingDialog();
        String no=Utils.getLoginEntity().getUser().getNo();
        subscribe(Server.service().getVisitList(no).subscribe(new RespSubscriber<List<SuifangEntity>>() {
            @Override
            protected void onSuccess(List<SuifangEntity> list) {
                activity().stopWaitingDialog();
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(Resp<List<SuifangEntity>> listResp) {
                super.onNext(listResp);
                // Closing the dialog here as well as in onError means it goes away for every
                // delivered response and for a failed call alike.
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
