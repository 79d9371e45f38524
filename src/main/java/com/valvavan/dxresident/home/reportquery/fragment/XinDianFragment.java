/*
 * Lists the user's XinDianListEntity reports with XinDianAdapter and opens XinDianDetailActivity
 * with the whole tapped entity. initView must run before initData so the adapter exists when the
 * result arrives. The request sends the user's number, name, sex and a date cut from that number.
 * It shows no waiting dialog and is subscribed directly, not through the base class's subscribe.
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
import com.valvavan.dxresident.home.reportquery.activity.XinDianDetailActivity;
import com.valvavan.dxresident.home.reportquery.adapter.XinDianAdapter;
import com.valvavan.dxresident.home.reportquery.model.XinDianListEntity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

public class XinDianFragment  extends BaseRxLifeFragment {

    private XinDianAdapter adapter;
    private RecyclerView recyclerView_xindian;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        recyclerView_xindian = view.findViewById(R.id.recyclerView_xindian);
        adapter = new XinDianAdapter();
        recyclerView_xindian.setAdapter(adapter);
        View emptyView = View.inflate(getActivity(), R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The no-data view stays up until a non-empty result arrives.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener<XinDianListEntity>() {
            @Override
            public void onItemClick(XinDianListEntity xinDianListEntity, int position) {
                Intent intent = new Intent(activity(), XinDianDetailActivity.class);
                // The whole entity is put in the intent under "xinDian". For putExtra to accept
                // it, XinDianListEntity must be Serializable or Parcelable.
                intent.putExtra("xinDian",xinDianListEntity);
                startActivity(intent);
            }
        });
    }

    private void initData(){
        LoginEntity.UserBean user = Utils.getLoginEntity().getUser();
        String no =user.getNo();
        // Characters 6 to 13 of the user's number are read as yyyy, MM and dd. For example,
        // "20010309" gives "2001-03-09". A number with fewer than 14 characters makes substring
        // throw.
        String year = no.substring(6, 10);
        String month = no.substring(10, 12);
        String day =  no.substring(12, 14);
        String date = year+"-"+month+"-"+day;

       Server.service().getInspectList(no,user.getName(),user.getSex(),date).subscribe(new RespSubscriber<List<XinDianListEntity>>() {
           @Override
           protected void onSuccess(List<XinDianListEntity> xinDianListEntities) {
               // Only onSuccess changes the list. onDataNull and onCodeError run just the base
               // handling and leave the current rows or the no-data view as they are.
               adapter.setNewData(xinDianListEntities);
               adapter.notifyDataSetChanged();
           }

           @Override
           protected void onDataNull() {
               super.onDataNull();
           }

           @Override
           protected void onCodeError(int errDode, String errMsg) {
               super.onCodeError(errDode, errMsg);
           }
       });

    }

    @Override
    protected int layout() {
        return R.layout.fragment_xin_dian;
    }
}
