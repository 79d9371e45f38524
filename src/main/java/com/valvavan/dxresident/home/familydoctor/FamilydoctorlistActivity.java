/*
 * Shows the signed-in user's family doctors in a list and opens a chat with the doctor whose
 * consult button is tapped. onCreate reads the login entity into member, wires the adapter and
 * click handling in initView, then initData fetches the list from the server and replaces the
 * adapter data. A tap first requires the external storage write permission. If it is missing, the
 * tapped doctor is kept in doctor and onRequestPermissionsResult resumes the chat once permission
 * is granted. Every server callback closes the waiting dialog, so it does not stay open after an
 * error or an empty reply.
 */
package com.valvavan.dxresident.home.familydoctor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.familydoctor.adapter.FamilyDoctorAdapter;
import com.valvavan.dxresident.home.familydoctor.model.FamilyDoctorEntity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.hyphenate.easeui.model.User;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

/**
 * 家庭医生
 */
public class FamilydoctorlistActivity extends BaseRxLifeActivity {
    private RecyclerView recyclerView;
    /**
     * Last doctor whose consult button was tapped, kept so the permission callback can open the
     * same chat; null until the first tap.
     */
    private FamilyDoctorEntity doctor;
    /**
     * Signed-in user, read once in onCreate and used as the local side of every chat opened here.
     */
    private LoginEntity member;
    private FamilyDoctorAdapter adapter;
    /**
     * Request code used to match the permission reply in onRequestPermissionsResult to the request
     * made on a tap.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familydoctorlist);
        // Read before initView so the click listener already has the user when the first tap
        // arrives.
        member = Utils.getLoginEntity();
        initView();
        initData();
    }


    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new FamilyDoctorAdapter();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        //设置空数据显示 视图
        View emptyView = inflate(R.layout.view_nodata, null);
        // Match-parent size lets the no-data view fill the list area while the doctor list is
        // empty.
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener<FamilyDoctorEntity>() {
            @Override
            public void onItemClick(FamilyDoctorEntity entity, int position) {
                // Stored before the permission check, because when a request is needed the chat
                // can only continue later in onRequestPermissionsResult.
                doctor = entity;
                if (ContextCompat.checkSelfPermission(FamilydoctorlistActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FamilydoctorlistActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    // Permission already held, so the chat opens at once with the tapped entry.
                    makeConversation(member, entity);
                }
            }
        });
    }

    /**
     * Requests the doctor list using the user's number and name, which it reads again from the
     * login entity. On success the adapter receives the new list, and an empty list shows the
     * no-data view.
     */
    private void initData() {
        showWaitingDialog();
        String personCode = Utils.getLoginEntity().getUser().getNo();
        String userName = Utils.getLoginEntity().getUser().getName();
        subscribe(Server.service().getFamilyDoctorList(personCode, userName)
                .subscribe(new QuietRespSubscriber<List<FamilyDoctorEntity>>() {
                    @Override
                    public void onNext(Resp<List<FamilyDoctorEntity>> resp) {
                        super.onNext(resp);
                        stopWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingDialog();
                        super.onError(e);
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onSuccess(List<FamilyDoctorEntity> data) {
                        super.onSuccess(data);
                        stopWaitingDialog();
                        // Replaces the whole list rather than appending, so calling this again
                        // shows only the latest server result.
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                    }
                }));

    }
    /**
     * Builds the chat contact from the doctor's imno, name and raw photo path, with the flag set
     * to true, and hands it to the shared chat helper with the signed-in user.
     */
    private void makeConversation(LoginEntity member, FamilyDoctorEntity doctor) {
        User user = new User(doctor.getImno(), doctor.getMembername(),doctor.getPhotoUrl(),true);
        Utils.makeConversation(FamilydoctorlistActivity.this, member, user);
    }



    /**
     * Opens the stored doctor's chat only for this request code, only when the first result is a
     * grant, and only if a doctor was tapped. A refusal leaves the screen unchanged and opens no
     * chat.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && doctor != null)
                makeConversation(member, doctor);
        }
    }
}
