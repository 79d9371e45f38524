/*
 * Shows the logged-in member's family doctors in a list and opens a chat with the doctor who is
 * tapped. onViewCreated caches the login entity, builds the list with a full-size no-data view,
 * then fetches the doctors for the member's number and name behind a waiting dialog. A tap stores
 * the chosen doctor. If write-external-storage access is missing, it asks for that access first,
 * and onRequestPermissionsResult later resumes with the stored doctor. Both paths end in
 * makeConversation, which turns the doctor entity into a chat user.
 */
package com.valvavan.dxresident.home.myserver.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.familydoctor.adapter.FamilyDoctorAdapter;
import com.valvavan.dxresident.home.familydoctor.model.FamilyDoctorEntity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.hyphenate.easeui.model.User;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

public class JiaTingYiShengFragment extends BaseRxLifeFragment {

    private RecyclerView recyclerView;
    private FamilyDoctorAdapter adapter;
    /**
     * Doctor from the last tap, kept so the permission callback can start the chat once access is
     * granted; it is null until the first tap.
     */
    private FamilyDoctorEntity doctor;
    /**
     * Login entity read once in onViewCreated and reused for every chat started from this screen.
     */
    private LoginEntity member;
    /**
     * Request code that onRequestPermissionsResult matches to tell this screen's storage request
     * apart from any other.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE=100;

    @Override
    protected int layout() {
        return R.layout.fragment_jia_ting_yi_sheng;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initView, so the click listener's makeConversation call always finds the
        // member set.
        member=Utils.getLoginEntity();
        initView(view);
        initData();
    }

    private void initView(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        adapter=new FamilyDoctorAdapter();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        View emptyView= View.inflate(getContext(),R.layout.view_nodata,null);
        // Both sides match the parent, so the no-data view fills the whole list area.
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new OnItemClickListener<FamilyDoctorEntity>() {
            @Override
            public void onItemClick(FamilyDoctorEntity entity,int position) {
                doctor=entity;
                // Without the grant the chat is deferred. Calling the fragment's own
                // requestPermissions routes the answer to this fragment's
                // onRequestPermissionsResult rather than only to the activity's.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    makeConversation(member, entity);
                }
            }
        });
    }

    private void initData() {
        activity().showWaitingDialog();
        String memberNo= Utils.getLoginEntity().getUser().getNo();
        String memberName=Utils.getLoginEntity().getUser().getName();
        // The request runs once per view creation, so a rebuilt view fetches the doctor list
        // again.
        subscribe(Server.service().getFamilyDoctorList(memberNo,memberName)
                .subscribe(new RespSubscriber<List<FamilyDoctorEntity>>() {
                    @Override
                    protected void onSuccess(List<FamilyDoctorEntity> familyDoctorEntityList) {
                        activity().stopWaitingDialog();
                        adapter.setNewData(familyDoctorEntityList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(Resp<List<FamilyDoctorEntity>> listResp) {
                        super.onNext(listResp);
                        // stopWaitingDialog runs here after the base handling and again in
                        // onError, so the dialog closes whether a response arrives or the call
                        // fails.
                        activity().stopWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity().stopWaitingDialog();
                    }
                }));
    }
    private void makeConversation(LoginEntity member,FamilyDoctorEntity selectedMember){
        // The chat user is built from getImno, getMembername and getPhotoUrl of the tapped entity;
        // the trailing true flag is passed as is.
        User user=new User(selectedMember.getImno(),selectedMember.getMembername()
                ,selectedMember.getPhotoUrl(),true);
        Utils.makeConversation(getActivity(),member,user);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty result arrays
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The null check covers a grant that arrives with no stored doctor, for example after
            // the fragment was recreated, since doctor is not kept in saved state.
            if (doctor!=null) makeConversation(member, doctor);
        }
    }
}
