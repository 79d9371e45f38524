/*
 * Requests a diagnosis list for the collected symptoms and shows it in an expandable list, or a
 * no-data label when nothing comes back. onCreate merges the "resultSymptom" extra with the static
 * AddCheckoutTermActivity.result into one comma-separated query, then getData fills datas and
 * builds the adapter from the same response. Tapping a group without children opens
 * IllnessDetailsActivity, and the adapter's callback opens the same screen for the names it
 * reports.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.smartDiagnose.adapter.AuxiliaryAdapter;
import com.valvavan.dxresident.old.smartDiagnose.entity.AuxiliaryResult;
import com.pelveto.lib.retrofit.support.entity.AuxiliaryInner;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the diagnosis list for the symptoms passed in "resultSymptom" and the check findings
 * (AddCheckoutTermActivity.result), or a no-data view when the server returns nothing.
 */
public class AuxiliaryResultActivity extends BaseRxLifeActivity implements View.OnClickListener {
    private Button btnSend;
    private ExpandableListView expandableListView;
    private AuxiliaryAdapter auxiliaryAdapter;
    private String symptoms, checkResult;
    private String gender, rq;
    private TextView tvNoData;
    /**
     * Holds the last non-empty response; the group click listener reads it by position, which
     * matches the adapter built from the same list.
     */
    private List<AuxiliaryInner> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auxiliary_result);
        symptoms = getIntent().getStringExtra("resultSymptom");
        // For example, "a,b" with a result of "c" gives "a,b,c"; an empty result leaves the
        // symptoms as they were passed in.
        if (!TextUtils.isEmpty(AddCheckoutTermActivity.result)) {
            symptoms += "," + AddCheckoutTermActivity.result;
        }
        checkResult = getIntent().getStringExtra("resultCheck");
        gender = getIntent().getStringExtra("gender");
        rq = getIntent().getStringExtra("rq");
        datas = new ArrayList<>();
        initView();
        getData();

        btnSend.setVisibility(View.GONE);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A haschild of 0 means there is nothing to expand, so the tap goes straight to
                // the illness details; returning false still lets the list run its default group
                // handling.
                if (datas.get(groupPosition).getHaschild() == 0) {
                    Intent mIntent = new Intent(AuxiliaryResultActivity.this, IllnessDetailsActivity.class);
                    mIntent.putExtra("illnessName", datas.get(groupPosition).getName());
                    startActivity(mIntent);
                }
                return false;
            }
        });
        btnSend.setOnClickListener(this);
    }

    private void initView() {
        expandableListView = findViewById(R.id.result_view);
        btnSend = findViewById(R.id.seng_doctor);
        tvNoData = findViewById(R.id.no_data);
        // A null group indicator hides the default expand arrow.
        expandableListView.setGroupIndicator(null);
    }


    private void getData() {
        System.out.println("------getdata------");
        subscribe(Server.service().getDiagnoseList(symptoms, gender, rq)
                .subscribe(new RespSubscriber<AuxiliaryResult>() {
                    @Override
                    protected void onSuccess(AuxiliaryResult bean) {
                        // A null response and an empty one both show tvNoData in place of the
                        // list.
                        if (bean.getRst() == null || bean.getRst().size() == 0) {
                            expandableListView.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            datas = bean.getRst();
                            expandableListView.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                            auxiliaryAdapter = new AuxiliaryAdapter(AuxiliaryResultActivity.this, bean.getRst());
                            expandableListView.setAdapter(auxiliaryAdapter);
                            // The listener receives the adapter's callbacks for names it reports.
                            auxiliaryAdapter.setOnChildClickListener(listener);
                        }
                    }
                }));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seng_doctor:
                break;
        }

    }


    AuxiliaryAdapter.OnChildClickListener listener = new AuxiliaryAdapter.OnChildClickListener() {

        @Override
        public void OnGroupClickOne(String illnessName) {
            Intent mIntent = new Intent(AuxiliaryResultActivity.this, IllnessDetailsActivity.class);
            mIntent.putExtra("illnessName", illnessName);
            startActivity(mIntent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void isDocotr() {
    }

}
