/*
 * Shows a list of report entries in a recycler view: once the view is created, initData builds
 * three fixed ReportQueryEntity records, loads them into a ReportQueryInfoAdapter and attaches it,
 * and tapping any row shows a toast. The view lookups must finish before initData runs, because
 * initData uses the recycler view field.
 */
package com.valvavan.dxresident.home.reportquery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.reportquery.adapter.ReportQueryInfoAdapter;
import com.valvavan.dxresident.home.reportquery.model.ReportQueryEntity;
import com.melnovex.patient.lib.base.OnItemClickListener;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.pulllayout.SimplePullLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告查询
 */

public class ReportQueryTabFragment extends BaseRxLifeFragment implements IListDataRequestEngine {
    private RecyclerView recyclerView;
    SimplePullLayout mPullLayout;

    private List<ReportQueryEntity> mList;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Done here because the fragment's view, built from layout(), exists once this callback
        // runs.
        recyclerView = view.findViewById(R.id.recyclerView);
        mPullLayout = view.findViewById(R.id.pull_layout);
        //初始化数据
        initData();
    }

    @Override
    protected int layout() {
        return R.layout.recyclerview_lin_with_pull;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void requestData(int pageIndex, int pageSize) {

    }


    private void initData() {
        // A fresh list on each call, so if the view is created again the rows are replaced, not
        // appended a second time.
        mList = new ArrayList<ReportQueryEntity>();
        ReportQueryEntity entity = new ReportQueryEntity();
        entity.setId("1");
        entity.setName("王小明");
        entity.setDoctorName("刘芳");
        entity.setHospitalName("示范诊所");
        entity.setDate("2017-09-07");
        mList.add(entity);

        ReportQueryEntity entity1 = new ReportQueryEntity();
        entity1.setId("2");
        entity1.setName("王小明1");
        entity1.setDoctorName("刘芳1");
        entity1.setHospitalName("示范诊所1");
        entity1.setDate("2017-09-07");
        mList.add(entity1);

        ReportQueryEntity entity2 = new ReportQueryEntity();
        entity2.setId("3");
        entity2.setName("王小明1");
        entity2.setDoctorName("刘芳1");
        entity2.setHospitalName("示范诊所1");
        entity2.setDate("2017-09-07");
        mList.add(entity2);

        ReportQueryInfoAdapter adapter = new ReportQueryInfoAdapter();
        // Data is set and notified before the adapter is attached, so the first layout already
        // sees all three rows.
        adapter.setNewData(mList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        // Every row reacts the same way: the clicked entity and position are ignored and a short
        // toast appears.
        adapter.setOnItemClickListener(new OnItemClickListener<ReportQueryEntity>() {
            @Override
            public void onItemClick(ReportQueryEntity data, int position) {
                //查看报告详情

                activity().showShortToast("点击查看详情");
            }
        });
    }


}
