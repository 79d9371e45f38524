/*
 * Shows the details of one service package. The package passed in the "data" extra supplies the
 * title and the ids. On each onResume, getSerPacksDetail is called with the logged-in user's
 * number and name. A successful response is kept in detail and fills the header texts, the service
 * list and the inspection item list. Tapping an item's comment button sends that stored detail,
 * cut down to the item, to CommentActivity. The iv_open check box shows or hides the service list.
 */
package com.valvavan.dxresident.home.myserver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.myserver.adapter.CommentDoctorListAdapter;
import com.valvavan.dxresident.home.myserver.adapter.MyServerTypeAdapter;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageDetailEntity;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;
import com.pelveto.lib.base.widget.HeadBar;

import java.util.Collections;

import retrofit2.Resp;

public class MyServerDetailActivity extends BaseRxLifeActivity {
    private HeadBar headBar;
    private RecyclerView recyclerView_server;
    private MyServerTypeAdapter typeAdapter;
    private RecyclerView recyclerView;
    private CommentDoctorListAdapter commentDoctorListAdapter;
    /**
     * Package chosen on the previous screen. initView reads it at once, so it must be present when
     * onCreate runs. Its regid and servicepackid key every detail request.
     */
    private MyServerPackageEntity entity;
    private TextView tv_default_serverdate;
    private TextView tv_default_servertype;
    private TextView tv_default_commentdoctory;
    private TextView tv_default_name;
    private TextView tv_default_serverName;
    private TextView tv_name;
    private TextView tv_serverName;
    private TextView tv_serverdate;
    /**
     * Toggles only the visibility of recyclerView_server. The service rows themselves stay loaded
     * either way.
     */
    private CheckBox iv_open;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_server_detail);
        // Read before initView, because initView takes the title from it. The extra must be a
        // serialized MyServerPackageEntity.
        entity = (MyServerPackageEntity) getIntent().getSerializableExtra("data");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate fetches the detail again each time the screen
        // comes back to the front. This includes the return from CommentActivity, so item statuses
        // and the trimmed detail are replaced by a fresh response.
        requestData();
    }

    private void initView() {
        headBar = findViewById(R.id.headBar);
        // With an empty package name the HeadBar keeps the title set by the layout.
        if (!TextUtils.isEmpty(entity.getServicepackname())) {
            headBar.setTitle(entity.getServicepackname());
        }
        //姓名
        tv_default_name = findViewById(R.id.tv_default_name);
        // The fixed labels are drawn bold through their Paint rather than through a bold typeface.
        tv_default_name.getPaint().setFakeBoldText(true);
        //套餐名
        tv_default_serverName = findViewById(R.id.tv_default_serverName);
        tv_default_serverName.getPaint().setFakeBoldText(true);
        //套餐服务有效期
        tv_default_serverdate = findViewById(R.id.tv_default_serverdate);
        tv_default_serverdate.getPaint().setFakeBoldText(true);
        //服务内容
        tv_default_servertype = findViewById(R.id.tv_default_servertype);
        tv_default_servertype.getPaint().setFakeBoldText(true);
        //检测结果
        tv_default_commentdoctory = findViewById(R.id.tv_default_commentdoctory);
        tv_default_commentdoctory.getPaint().setFakeBoldText(true);
        tv_name = findViewById(R.id.tv_name);
        tv_serverName = findViewById(R.id.tv_serverName);
        tv_serverdate = findViewById(R.id.tv_serverdate);
        recyclerView_server = findViewById(R.id.recyclerView_server);
        typeAdapter = new MyServerTypeAdapter();
        recyclerView_server.setAdapter(typeAdapter);
        //检测项目
        recyclerView = findViewById(R.id.recyclerView);
        commentDoctorListAdapter = new CommentDoctorListAdapter();
        recyclerView.setAdapter(commentDoctorListAdapter);
        // CommentDoctorListAdapter calls this only from an item's comment button, and that button
        // is visible only for status "0".
        commentDoctorListAdapter.setOnItemClickListener(new OnItemClickListener<MyServerPackageDetailEntity.SerItemDetailBean>() {
            @Override
            public void onItemClick(MyServerPackageDetailEntity.SerItemDetailBean item, int position) {
                //跳转到评价界面
                Intent intent = new Intent(MyServerDetailActivity.this, CommentActivity.class);
                // CommentActivity rates the first inspection item and the first service of the detail
                // it gets, so the latest detail goes with the tapped item alone and the service it
                // names alone (a reload follows on return).
                detail.setSerItemDetail(Collections.singletonList(item));
                // The loop walks the list it started with, even after setService replaces it. If
                // several services share the item's name, the last match wins. If none match,
                // detail keeps its full service list. Example: services [A, B] and an item naming
                // B leave detail with [B].
                for (MyServerPackageDetailEntity.ServiceBean service : detail.getService()) {
                    if (TextUtils.equals(service.getServicename(), item.getServicename())) {
                        detail.setService(Collections.singletonList(service));
                    }
                }
                intent.putExtra("data", detail);
                startActivity(intent);
            }
        });
        iv_open = findViewById(R.id.iv_open);
        // Set before the listener is attached, so this call triggers no visibility change.
        iv_open.setChecked(false);
        iv_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    recyclerView_server.setVisibility(View.VISIBLE);
                } else {
                    recyclerView_server.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the package detail and shows a waiting dialog meanwhile.
     */
    private void requestData() {
        // Both values are read from the login entity on each request, not cached in the activity.
        String userIden = Utils.getLoginEntity().getUser().getNo();
        String patientName = Utils.getLoginEntity().getUser().getName();
        // Each callback below (next, null data, error, code error, success) closes this dialog.
        showWaitingDialog();
        subscribe(Server.service().getSerPacksDetail(userIden, patientName, entity.getRegid(), entity.getServicepackid())
                .subscribe(new RespSubscriber<MyServerPackageDetailEntity>() {
            @Override
            public void onNext(Resp<MyServerPackageDetailEntity> entityResp) {
                super.onNext(entityResp);
                stopWaitingDialog();
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(final MyServerPackageDetailEntity result) {
                super.onSuccess(result);
                stopWaitingDialog();
                // Stored before initData, so the comment click handler works on the newest
                // response.
                detail = result;
                initData(result);
            }
        }));
    }

    /**
     * Last successful detail response. It is null until the first success, and the comment click
     * handler overwrites its lists in place.
     */
    private MyServerPackageDetailEntity detail;

    /**
     * Fills the header texts and both lists from a fresh response.
     */
    private void initData(final MyServerPackageDetailEntity data) {
        //服务套餐名称
        if (!TextUtils.isEmpty(entity.getServicepackname())) {
            tv_serverName.setText(entity.getServicepackname());
        }
        //套餐服务有效期
        if (data.getService() != null) {
            // Only the first service supplies the validity dates and the doctor name.
            if (!data.getService().isEmpty()) {
                if (!TextUtils.isEmpty(data.getService().get(0).getEnd_time())) {
                    // Keeps the first ten characters, the date part of a value shaped like
                    // yyyy-MM-dd HH:mm:ss.
                    String start_time = data.getService().get(0).getStart_time().substring(0, 10);
                    String end_time = data.getService().get(0).getEnd_time().substring(0, 10);
                    tv_serverdate.setText(start_time + " ～ " + end_time);
                }
                if (!TextUtils.isEmpty(data.getService().get(0).getDocname())) {
                    tv_name.setText(data.getService().get(0).getDocname());
                }
            }
            // Passing the list even when it is empty clears rows left from an earlier load.
            typeAdapter.setNewData(data.getService());
            typeAdapter.notifyDataSetChanged();
        }

        // A null item list leaves the previous rows in place.
        if (data.getSerItemDetail() != null) {
            commentDoctorListAdapter.setNewData(data.getSerItemDetail());
            commentDoctorListAdapter.notifyDataSetChanged();
        }

    }

}
