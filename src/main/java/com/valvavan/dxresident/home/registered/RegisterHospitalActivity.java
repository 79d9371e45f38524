/*
 * Lists the departments of one hospital and sends a tapped department on to ChooseNumberActivity.
 * The launching intent supplies the hospital title and a SubmitRegistered object. When the title
 * equals one fixed hospital name, a hard-coded list of thirteen departments is shown and the tap
 * also sets isFake, the real ids and isPay to "1". Any other title fetches the departments from
 * the server by hospital id and drops the entry named "门诊中药房". Each tap writes the department name
 * and code into the same SubmitRegistered and forwards it with the tapped entity.
 */
package com.valvavan.dxresident.home.registered;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.adapter.RegisterHospitalInfoAdapter;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalSubjectEntity;
import com.valvavan.dxresident.home.registered.model.SubmitRegistered;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.OnItemClickListener;
import com.pelveto.lib.base.widget.HeadBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Resp;

public class RegisterHospitalActivity extends BaseRxLifeActivity {
    private HeadBar mHeadBar;
    private RecyclerView recyclerView;
    private RegisterHospitalInfoAdapter adapter;
    private String mTitle = "";//医院title
    private String mId = "";//医院id
    /**
     * Set to true only by the click handler for the fixed-name hospital and never reset, so it
     * stays true for every later tap in this activity instance.
     */
    private boolean isFake = false;
    private String mRealHosId = "";
    private String mRealdepId = "";
    /**
     * The three keys are shared with ChooseNumberActivity, which must read the same strings; they
     * are public static but not final.
     */
    public static String IS_FAKE = "isFake";
    public static String REAL_HOSID = "hosId";
    public static String REAL_DEPID = "depId";
    /**
     * One instance, deserialized from the "data" extra, is changed on every tap and forwarded as
     * "data1".
     */
    private SubmitRegistered submitRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_hospital);
        Utils.addActivities(this);
        // getStringExtra returns null when the extra is absent, which is why both title
        // comparisons below check for null first.
        mTitle = getIntent().getStringExtra("title");
        submitRegistered = (SubmitRegistered) getIntent().getSerializableExtra("data");
        // The "data" extra is required: the id is read at once, so launching without it throws a
        // NullPointerException here.
        mId = submitRegistered.getId();
        mHeadBar = findViewById(R.id.headBar);
        mHeadBar.setTitle(mTitle);
        // initView must run before initData, because both data branches write into the adapter it
        // creates.
        initView();
        initData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new RegisterHospitalInfoAdapter();
        recyclerView.setAdapter(adapter);
        View view = inflate(R.layout.view_nodata, null);
        // The empty view is given full-size RecyclerView layout params so it fills the list area
        // while there are no items.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.FILL_PARENT, RecyclerView.LayoutParams.FILL_PARENT));
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new OnItemClickListener<RegisterHospitalSubjectEntity>() {
            @Override
            public void onItemClick(RegisterHospitalSubjectEntity entity, int position) {

                // Same fixed-title test as in initData; only then does the tap record the hospital
                // id and department code as the real ids and force isPay to "1", overriding the
                // value copied in by the hospital list screen.
                if (mTitle != null && mTitle.equals("东乡区人民医院")) {
                    isFake = true;
                    mRealHosId = submitRegistered.getId();
                    mRealdepId = entity.getKsdm();
                    submitRegistered.setIsPay("1");
                }

                // Overwritten on every tap, so the object always carries the most recently chosen
                // department.
                submitRegistered.setSubjectName(entity.getKsmc());
                submitRegistered.setSubjectId(entity.getKsdm());

                Intent intent = new Intent(RegisterHospitalActivity.this, ChooseNumberActivity.class);
                // The tapped entity goes as "data" and the updated SubmitRegistered as "data1";
                // the last three extras are empty strings and false unless the fixed-name branch
                // ran.
                intent.putExtra("data", entity);
                intent.putExtra("data1", submitRegistered);
                intent.putExtra(IS_FAKE, isFake);
                intent.putExtra(REAL_HOSID, mRealHosId);
                intent.putExtra(REAL_DEPID, mRealdepId);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Local branch: no request is made. Each createTempData call takes a display name, a
        // department code stored as ksdm, and an address.
        if (mTitle != null && mTitle.equals("东乡区人民医院")) {
            List<RegisterHospitalSubjectEntity> mList = new ArrayList<>();
            mList.add(createTempData("门诊内科", "91", "门诊大厅二楼左边门诊内科"));
            mList.add(createTempData("门诊外科", "93", "门诊大厅二楼左边门诊外科"));
            mList.add(createTempData("门诊儿科", "67", "门诊大厅一楼右边门诊儿科"));
            mList.add(createTempData("门诊骨科", "94", "门诊大厅二楼左边门诊骨科"));
            mList.add(createTempData("门诊妇产科", "79", "门诊大厅三楼右边门诊妇产科"));
            mList.add(createTempData("门诊五官科", "71", "门诊大厅三楼左边门诊五官科"));
            mList.add(createTempData("门诊口腔科", "80", "门诊大厅三楼左边门诊口腔科"));
            mList.add(createTempData("门诊皮肤科", "82", "门诊大厅二楼右边门诊皮肤科"));
            mList.add(createTempData("门诊康复科", "66", "门诊大厅四楼右边门诊康复科"));
            mList.add(createTempData("门诊中医科", "69", "门诊大厅二楼右边门诊中医科"));
            mList.add(createTempData("肺结核门诊", "133", "门诊大楼后面感染楼肺结核门诊"));
            mList.add(createTempData("发热门诊", "136", "门诊大楼后面感染楼发热门诊"));
            mList.add(createTempData("糖尿病门诊", "131", "门诊大厅二楼左边第五诊察室糖尿病门诊"));
            // setNewData replaces whatever the adapter held before.
            adapter.setNewData(mList);
            adapter.notifyDataSetChanged();
        } else {
            // The waiting dialog is closed in each callback (onNext, onError, onDataNull,
            // onSuccess), so every outcome clears it.
            showWaitingDialog();
            subscribe(Server.service().getGuaHaoHospitalInfo(mId).subscribe(new QuietRespSubscriber<List<RegisterHospitalSubjectEntity>>() {
                @Override
                public void onNext(Resp<List<RegisterHospitalSubjectEntity>> resp) {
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
                protected void onSuccess(List<RegisterHospitalSubjectEntity> list) {
                    super.onSuccess(list);
                    stopWaitingDialog();
                    // Removal goes through the iterator so the list can shrink during traversal
                    // without a ConcurrentModificationException. Example: [A, 门诊中药房, B] becomes
                    // [A, B].
                    Iterator<RegisterHospitalSubjectEntity> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        RegisterHospitalSubjectEntity entity = iterator.next();
                        // equals is called on the literal, so an entity with a null ksmc is kept
                        // instead of throwing.
                        if ("门诊中药房".equals(entity.getKsmc())){
                            iterator.remove();
                        }
                    }
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
            }));
        }
    }

    //为了东乡区人民医院假模拟数据
    private RegisterHospitalSubjectEntity createTempData(String name, String depId, String address) {
        // Only name, code and address are filled; every other field of the entity keeps its
        // default.
        RegisterHospitalSubjectEntity temp = new RegisterHospitalSubjectEntity();
        temp.setKsmc(name);
        temp.setKsdm(depId);
        temp.setKsaddress(address);
        return temp;
    }
}
