/*
 * Searches hospitals by name and opens the service team list for a chosen result. A query runs
 * only when the keyboard's search action fires, using the field's trimmed text, and each search
 * replaces the adapter's list with the response. There is no paging or empty view here; the cancel
 * text just closes the screen. A tapped result passes its id under "id", the same extra
 * ServerHospitalListActivity uses.
 */
package com.valvavan.dxresident.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.server.adapter.ServerHospitalAdapter;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

/**
 * 套餐预约挂号 搜索
 */
public class ServerHosticalSearchActivity extends BaseRxLifeActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private EditText edt_search;

    private ServerHospitalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vistit_search);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        edt_search = findViewById(R.id.edt_search);
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search starts.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other IME actions, such as done or enter, start no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Leading and trailing spaces are dropped; a blank field becomes an empty
                    // string and is still sent.
                    searchData(edt_search.getText().toString().trim());
                }
                return false;
            }
        });
        adapter = new ServerHospitalAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<RegisterHospitalEntity>() {
            @Override
            public void onItemClick(RegisterHospitalEntity data, int position) {
                Intent i = new Intent(ServerHosticalSearchActivity.this, ServerDoctorTeamListActivity.class);
                i.putExtra("id", data.getId());
                startActivity(i);
            }
        });
    }

    /**
     * Shows the waiting dialog and requests hospitals matching hosname through a
     * QuietRespSubscriber.
     */
    private void searchData(String hosname) {
        showWaitingDialog();
        subscribe(Server.service().getHospByName(hosname).subscribe(new QuietRespSubscriber<List<RegisterHospitalEntity>>() {
            @Override
            public void onNext(Resp<List<RegisterHospitalEntity>> listResp) {
                // Here the dialog is closed before super.onNext runs, the reverse order of the
                // other list screens.
                stopWaitingDialog();
                super.onNext(listResp);
            }

            @Override
            public void onError(Throwable e) {
                stopWaitingDialog();
                super.onError(e);
            }

            @Override
            protected void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(List<RegisterHospitalEntity> data) {
                super.onSuccess(data);
                stopWaitingDialog();
                // Results replace the previous search rather than being appended.
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Cancel simply closes this screen and returns to the one that opened it.
                finish();
                break;
        }
    }
}
