/*
 * Shows a doctor's detail page. The doctor's name and title come from the RegisterDoctorEntity in
 * "data"; hospital, department, address and the expandable description come from the
 * SubmitRegistered in "data1". initData then requests the doctor's schedule with the hospital id,
 * department id and doctor code, and Utils.initScheduleTable fills the grid with the result. A
 * checkbox toggles the description between three lines and unlimited lines. A static helper builds
 * date and weekday entries.
 */
package com.valvavan.dxresident.home.registered;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.model.BookingDateEntity;
import com.valvavan.dxresident.home.registered.model.DoctorSignalEntity;
import com.valvavan.dxresident.home.registered.model.RegisterDoctorEntity;
import com.valvavan.dxresident.home.registered.model.SubmitRegistered;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.DateTimeUtils;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.base.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Resp;

public class VisitDetailActivity extends BaseRxLifeActivity implements View.OnClickListener {
    private RelativeLayout rl_head;
    private TextView tv_name, tv_type, tv_hospitcalname, tv_subjiect, tv_address, tv_up, tv_next, tv_doctor_shanchang, tv_time_doctor, tv_jieshao;
    private CheckBox iv_open;
    private String mId = "";
    GridLayout mGridLayout;
    private RegisterDoctorEntity entity;
    private List<DoctorSignalEntity> mList;
    private SubmitRegistered submitRegistered;
    private boolean tv_boolean = false;
    private int tv_up_num = 0;
    private int tv_next_num = 0;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_detail);
        Utils.addActivities(this);
        mContext = this;
        mList = new ArrayList<>();
        // Both extras are required: initView reads fields from each right away, so a missing one
        // throws a NullPointerException.
        entity = (RegisterDoctorEntity) getIntent().getSerializableExtra("data");
        submitRegistered = (SubmitRegistered) getIntent().getSerializableExtra("data1");
        initView();
        // initView must come first because the schedule callback draws into mGridLayout.
        initData();
        tv_up_num = 1;
    }

    private void initView() {
        rl_head = findViewById(R.id.rl_head);
        // Grows the header by the status bar height and pads its top by the same amount, so the
        // header background reaches under the status bar while its content starts below it. This
        // assumes the layout gives the header a fixed pixel height.
        rl_head.getLayoutParams().height = rl_head.getLayoutParams().height + getStatusBarHeight();
        rl_head.setPadding(0, getStatusBarHeight(), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_name.setText(entity.getYsmc());
        tv_type = findViewById(R.id.tv_type);
        tv_type.setText(entity.getYszc());
        tv_hospitcalname = findViewById(R.id.tv_hospitcalname);
        tv_subjiect = findViewById(R.id.tv_subjiect);
        tv_address = findViewById(R.id.tv_address);
        // Each text is set only when non-empty, so the layout's own text stays otherwise.
        if (!TextUtils.isEmpty(submitRegistered.getHospitalName())) {
            tv_hospitcalname.setText(submitRegistered.getHospitalName());
        }
        if (!TextUtils.isEmpty(submitRegistered.getSubjectName())) {
            tv_subjiect.setText(submitRegistered.getSubjectName());
        }
        if (!TextUtils.isEmpty(submitRegistered.getAddress())) {
            tv_address.setText(submitRegistered.getAddress());
        }
        tv_up = findViewById(R.id.tv_up);
        tv_up.setOnClickListener(this);
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        tv_doctor_shanchang = findViewById(R.id.tv_doctor_shanchang);
        tv_doctor_shanchang.getPaint().setFakeBoldText(true);
        tv_time_doctor = findViewById(R.id.tv_time_doctor);
        tv_time_doctor.getPaint().setFakeBoldText(true);
        iv_open = findViewById(R.id.iv_open);
        // The listener reads tv_jieshao, which is assigned a few lines later; that works because
        // the callback fires only on later check changes.
        iv_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_jieshao.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tv_jieshao.setMaxLines(3);
                }
            }
        });
        tv_jieshao = findViewById(R.id.tv_jieshao);
        // The description view shows getShanchang from SubmitRegistered, not a field of the doctor
        // entity.
        if (!TextUtils.isEmpty(submitRegistered.getShanchang())) {
            tv_jieshao.setText(submitRegistered.getShanchang());
        }
        mGridLayout = findViewById(R.id.gridLayout);
        // Grid clicks go to onClick, which handles only the back button, so a tap on the grid
        // itself does nothing there.
        mGridLayout.setOnClickListener(this);
    }


    /**
     * 预约点击事件
     */
    private void setupScheduleTableUI() {
        mGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing "" turns a null tag into the string "null", so the switch never
                // throws; tags other than the three listed are ignored.
                String vInfo = "" + v.getRootView().getTag();
                switch (vInfo) {
                    case "1-1":
                        showShortToast("1-1");
                        break;
                    case "1-2":
                        showShortToast("1-2");
                        break;
                    case "1-3":
                        showShortToast("1-3");
                        break;
                }
            }
        });
    }

    private void initData() {
        showWaitingDialog();
        // Query keys: the hospital id and department id from SubmitRegistered, plus the doctor
        // code ysdm.
        subscribe(Server.service().getDoctorSignal(submitRegistered.getId(),
                submitRegistered.getSubjectId(), entity.getYsdm()).subscribe(new RespSubscriber<List<DoctorSignalEntity>>() {
            @Override
            public void onNext(Resp<List<DoctorSignalEntity>> listResp) {
                super.onNext(listResp);
                stopWaitingDialog();
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(List<DoctorSignalEntity> list) {
                // Closing the waiting dialog is left to onNext, onDataNull and onCodeError; this
                // method itself does not close it.
                super.onSuccess(list);
                // The server list replaces the empty list created in onCreate.
                mList = list;
                Utils.initScheduleTable(mGridLayout, VisitDetailActivity.this, list);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Pairs each date from DateTimeUtils.getDatesFromToday(14) with its weekday. The result has as many entries
     * as that list.
     */
    public static List<BookingDateEntity> getSevendate() {
        List<BookingDateEntity> mList = new ArrayList<>();
        // The list holds dashed date strings starting today; each one is turned into its weekday
        // by Utils.dashedDateToWeek and stored beside it.
        ArrayList<String> test = DateTimeUtils.getDatesFromToday(14);
        for (int i = 0; i < test.size(); i++) {
            //将当前算出的每天的时间变成周几
            String s = Utils.dashedDateToWeek(test.get(i));
            BookingDateEntity dateTestEntity = new BookingDateEntity();
            dateTestEntity.setmDate(test.get(i));
            dateTestEntity.setmWeek(s);
            //把解析好的数据加入到List<BookingDateEntity>当中
            mList.add(dateTestEntity);
        }
        Log.i("mList1", mList.toString());
        return mList;
    }


    @Override
    protected boolean translucentStatusBar() {
        // Matches the header padding in initView, which makes room for the status bar.
        return true;
    }

    @Override
    protected int statusBar() {
        return R.color.blue_61A0FF;
    }
}
