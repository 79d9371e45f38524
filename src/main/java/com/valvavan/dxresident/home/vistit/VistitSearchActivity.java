/*
 * Searches hospitals by keyword and lists all matches at once, with no paging. A search starts
 * only from the keyboard's search action. Results replace the adapter's contents, and tapping a
 * row opens the booking details screen just as HospitalListActivity does. The cancel control
 * closes the screen.
 */
package com.valvavan.dxresident.home.vistit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.vistit.adapter.HospitalListAdapter;
import com.valvavan.dxresident.home.vistit.model.HospitalListinfoEntity;
import com.valvavan.dxresident.network.Server;
import com.melnovex.patient.lib.base.OnItemClickListener;

import java.util.List;

import retrofit2.Resp;

public class VistitSearchActivity extends BaseRxLifeActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private EditText edt_search;

    private HospitalListAdapter adapter;
    private List<HospitalListinfoEntity> mList;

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
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. The text is trimmed first, and an empty
                // box still sends a request with an empty key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData(edt_search.getText().toString().trim());
                }
                // Returning false leaves the event unconsumed, so the system's default handling
                // for the action still runs.
                return false;
            }
        });
        adapter = new HospitalListAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = inflate(R.layout.view_nodata, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Match-parent params make the no-data view cover the list area, including before any
        // search has run.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener<HospitalListinfoEntity>() {
            @Override
            public void onItemClick(HospitalListinfoEntity data, int position) {
                Intent intent = new Intent(VistitSearchActivity.this, YuYueXiangQingActivity.class);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
    }

    private void searchData(String key) {
        showWaitingDialog();
        // Empty page and size arguments ask for results without paging, in contrast to the
        // numbered pages HospitalListActivity sends.
        subscribe(Server.service().getJiuZhenHospitalInfo(key, "", "").subscribe(new QuietRespSubscriber<List<HospitalListinfoEntity>>() {
            @Override
            public void onNext(Resp<List<HospitalListinfoEntity>> response) {
                super.onNext(response);
                stopWaitingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                // The dialog is dismissed before super.onError, so a failed request does not leave
                // it showing.
                stopWaitingDialog();
                super.onError(throwable);
            }

            @Override
            protected void onCodeError(int code, String message) {
                super.onCodeError(code, message);
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(List<HospitalListinfoEntity> data) {
                super.onSuccess(data);
                stopWaitingDialog();
                // Each successful search replaces the shown list rather than adding to it, and an
                // empty result falls back to the no-data view set in initView.
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            finish();
        }
    }
}
