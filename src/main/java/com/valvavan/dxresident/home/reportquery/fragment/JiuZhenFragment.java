/*
 * Shows one visit record in one of two sections, picked by type, and lets the user open
 * DoctorAdviceActivity for it. onViewCreated must read visitId, type and jgbm from the host
 * activity's intent before initView and initData run, because initView picks the section from type
 * and initData sends all three values. Only the first record in the response is shown. showRecord
 * writes every field of both sections and sets up the advice button.
 */
package com.valvavan.dxresident.home.reportquery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.doctoradvice.DoctorAdviceActivity;
import com.valvavan.dxresident.home.record.model.JiuYiRecordEntity;
import com.valvavan.dxresident.network.ServerOther;

import java.util.List;

import retrofit2.Resp;

public class JiuZhenFragment extends BaseRxLifeFragment {

    private String visitId = "";
    private String type = "1";
    private String jgbm = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing string extra makes visitId or jgbm null, replacing the empty default. type
        // falls back to 1 through getIntExtra.
        visitId = getActivity().getIntent().getStringExtra("vivsitId");
        // The int extra becomes a string, for example 2 becomes "2". initView compares it with "1"
        // and the request takes it as a string.
        type = String.valueOf(getActivity().getIntent().getIntExtra("type", 1));
        jgbm = getActivity().getIntent().getStringExtra("jgbm");
        initView(view);
        initData();
    }

    private void initView(View view) {
        // Type "1" shows only the outhospiatl section. Any other value, such as "2", shows only
        // the inhospital one.
        getView().findViewById(R.id.inhospital).setVisibility(type.equals("1") ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.outhospiatl).setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);

    }

    /**
     * Both sections are filled whichever one is visible, so ghks and handletime each appear in two
     * views.
     */
    private void showRecord(final JiuYiRecordEntity data) {
        ((TextView) getView().findViewById(R.id.tv_jiuzhen_dep)).setText(data.getGhks());
        ((TextView) getView().findViewById(R.id.tv_jiuzhen_date)).setText(data.getHandletime());
        ((TextView) getView().findViewById(R.id.tv_dep)).setText(data.getGhks());
        ((TextView) getView().findViewById(R.id.tv_binqu)).setText(data.getBqmc());
        ((TextView) getView().findViewById(R.id.tv_in_time)).setText(data.getHandletime());
        ((TextView) getView().findViewById(R.id.tv_out_time)).setText(data.getCysj());

        TextView tv_status = getView().findViewById(R.id.tv_status);
        // A non-empty cysj marks the visit as discharged; an empty or null one marks it as not
        // discharged.
        if (!TextUtils.isEmpty(data.getCysj())) {
            tv_status.setText("已出院");
        } else {
            tv_status.setText("未出院");
        }
        ((TextView) getView().findViewById(R.id.tv_allcost)).setText(data.getYsje() + "元");
        ((TextView) getView().findViewById(R.id.tv_zfje)).setText(data.getZfje() + "元");
        ((TextView) getView().findViewById(R.id.tv_bxje)).setText(data.getYbje() + "元");

        TextView tv_zzys = getView().findViewById(R.id.tv_zzys);
        // A missing doctor name, and likewise a missing nurse name below, shows as "无" instead of
        // a blank.
        if (!TextUtils.isEmpty(data.getDocnae())) {
            tv_zzys.setText(data.getDocnae());
        } else {
            tv_zzys.setText("无");
        }

        TextView tv_zrhs = getView().findViewById(R.id.tv_zrhs);
        if (!TextUtils.isEmpty(data.getZrhs())) {
            tv_zrhs.setText(data.getZrhs());
        } else {
            tv_zrhs.setText("无");
        }
        // The button passes this record's own visit id, type and patient id, not the values from
        // this screen's intent. It uses the same "vivsitId" key that onViewCreated reads.
        getView().findViewById(R.id.yizhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DoctorAdviceActivity.class);
                intent.putExtra("vivsitId", data.getVisitId());
                intent.putExtra("type", data.getType());
                intent.putExtra("patientId", data.getPatientId());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        activity().showWaitingDialog();
        Log.i("visitId", visitId);
        Log.i("type", type);
        Log.i("jgbm", jgbm);
        // Every callback overridden here stops the waiting dialog after its super call.
        subscribe(ServerOther.service().getMediclRecordsInfo(visitId, type, jgbm)
                .subscribe(new RespSubscriber<List<JiuYiRecordEntity>>() {
                    @Override
                    protected void onSuccess(List<JiuYiRecordEntity> it) {
                        activity().stopWaitingDialog();
                        // A null or empty list leaves every field unfilled and gives the advice
                        // button no click action.
                        if (it != null && it.size() > 0)
                            showRecord(it.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity().stopWaitingDialog();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        activity().stopWaitingDialog();
                    }

                    @Override
                    public void onNext(Resp<List<JiuYiRecordEntity>> t) {
                        super.onNext(t);
                        activity().stopWaitingDialog();
                    }

                    @Override
                    protected void onCodeError(int errDode, String errMsg) {
                        super.onCodeError(errDode, errMsg);
                        activity().stopWaitingDialog();
                    }
                }));
    }

    @Override
    protected int layout() {
        return R.layout.fragment_jiu_zhen;
    }
}
