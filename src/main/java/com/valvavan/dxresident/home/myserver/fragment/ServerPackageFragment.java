/*
 * Lists the logged-in member's service packages and opens a detail screen for the one tapped.
 * onViewCreated builds the list with a full-size no-data view and then requests packages by the
 * member's number and name, refilling the adapter when they arrive. This screen shows no waiting
 * dialog and overrides only onSuccess. A tap hands the whole entity to MyServerDetailActivity
 * under the "data" extra.
 */
package com.valvavan.dxresident.home.myserver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.myserver.activity.MyServerDetailActivity;
import com.valvavan.dxresident.home.myserver.adapter.MyServerPackageAdapter;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

public class ServerPackageFragment extends BaseRxLifeFragment {

    private RecyclerView recyclerView;
    private MyServerPackageAdapter adapter;

    @Override
    protected int layout() {
        return R.layout.fragment_server_package;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initData();
    }
    private void initView(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        adapter=new MyServerPackageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        View empty= View.inflate(getActivity(),R.layout.view_nodata,null);
        // Both sides match the parent, so the no-data view fills the whole list area.
        empty.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new OnItemClickListener<MyServerPackageEntity>() {
            @Override
            public void onItemClick(MyServerPackageEntity data, int postion) {
                Intent intent=new Intent(getActivity(), MyServerDetailActivity.class);
                // putExtra accepts the entity only as a Serializable or Parcelable, and
                // MyServerDetailActivity must read it back under the same "data" key.
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
    }
    private void initData() {
        String no=Utils.getLoginEntity().getUser().getNo();
        String name=Utils.getLoginEntity().getUser().getName();
        // The request runs once per view creation, so a rebuilt view fetches the package list
        // again; failures go only to the base subscriber's handling.
        subscribe(Server.service().getSerPacksList(no,name).subscribe(new RespSubscriber<List<MyServerPackageEntity>>() {
            @Override
            protected void onSuccess(List< MyServerPackageEntity > myServerPackageEntityList) {
                adapter.setNewData(myServerPackageEntityList);
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
