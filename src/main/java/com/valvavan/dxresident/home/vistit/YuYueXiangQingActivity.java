/*
 * Shows one hospital's details and collects a booking request: department, treatment type, and a
 * date with morning or afternoon. The hospital arrives as a serialized entity under "data", and
 * its id and name seed submitParameter. initView fills the header and contact fields, while
 * initData and initTypeData load the two option grids. Grid taps and the date picker write into
 * the same submitParameter. Next passes it to ChooseVisiterPeopleActivity only after checkData
 * finds the department, type and date all set.
 */
package com.valvavan.dxresident.home.vistit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.ChooseVisiterPeopleActivity;
import com.valvavan.dxresident.home.vistit.adapter.ChooseSubjectAdapter;
import com.valvavan.dxresident.home.vistit.adapter.ChooseTypeAdapter;
import com.valvavan.dxresident.home.vistit.model.HospitalListinfoEntity;
import com.valvavan.dxresident.home.vistit.model.SubjectEntity;
import com.valvavan.dxresident.home.vistit.model.SubmitParameter;
import com.valvavan.dxresident.home.vistit.model.TypeEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.MyGridview;
import com.valvavan.dxresident.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Resp;

public class YuYueXiangQingActivity extends BaseRxLifeActivity implements View.OnClickListener {
    private RelativeLayout rl_head;
    private MyGridview recyclerView_subject, recyclerView_type;
    private TextView tv_date, tv_info1, tv_info2, tv_info3, tv_name, tv_phone, tv_address;
    private Context mContext;
    private HospitalListinfoEntity data;
    private SimpleDraweeView iv_image;
    private List<SubjectEntity> mList_subject;
    private List<TypeEntity> mList_type;
    /**
     * Shared booking state, filled step by step by onCreate, both grid click handlers and the date
     * picker, and read by checkData and the Next button.
     */
    private SubmitParameter submitParameter = new SubmitParameter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_xiang_qing);
        Utils.addActivities(this);
        mContext = this;
        // The "data" extra is required, because the next two lines read its id and name directly.
        data= (HospitalListinfoEntity) getIntent().getSerializableExtra("data");
        submitParameter.setAppHosptial(data.getId());
        submitParameter.setAppHospitalName(data.getName());
        // initView must run before the two loaders, because their success callbacks set adapters
        // on the grids it looks up.
        initView();
        initData();
        initTypeData();
    }

    private void initView() {
        rl_head = findViewById(R.id.rl_head);
        // The header grows by the status bar height and gets the same top padding, so its content
        // sits below the translucent status bar. For example, a 150 px header with a 60 px bar
        // becomes 210 px tall and still has 150 px left for content.
        rl_head.getLayoutParams().height += getStatusBarHeight();
        rl_head.setPadding(0, getStatusBarHeight(), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        recyclerView_subject = findViewById(R.id.recyclerView_subject);
        recyclerView_type = findViewById(R.id.recyclerView_type);
        tv_info1 = findViewById(R.id.tv_info1);
        // setFakeBoldText draws the three info labels bold without needing a bold typeface.
        tv_info1.getPaint().setFakeBoldText(true);
        tv_info2 = findViewById(R.id.tv_info2);
        tv_info2.getPaint().setFakeBoldText(true);
        tv_info3 = findViewById(R.id.tv_info3);
        tv_info3.getPaint().setFakeBoldText(true);
        tv_date = findViewById(R.id.tv_date);
        tv_date.setOnClickListener(this);
        iv_image = findViewById(R.id.iv_image);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        // Each field keeps its layout text when the matching hospital value is empty.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getName())) {
                tv_name.setText(data.getName());
            }
            if(!TextUtils.isEmpty(data.getLinkmanTel())){
                tv_phone.setText(data.getLinkmanTel());
            }
            if(!TextUtils.isEmpty(data.getAddress())){
                tv_address.setText(data.getAddress());
            }
            if(!TextUtils.isEmpty(data.getPhotoUrl())){
                // The stored photo path is relative, so it is joined to a fixed server prefix to
                // form the image URI.
                iv_image.setImageURI(Uri.parse("http://203.0.113.10:8000/prod/" + data.getPhotoUrl()));
            }
        }

    }
    private void initData() {
        showWaitingDialog();
        // Departments load behind the waiting dialog. Treatment types load at the same time in
        // initTypeData without a dialog.
        subscribe(Server.service().getHospDeptList(data.getId()).subscribe(new BaseRxLifeActivity.RespSubscriber<List<SubjectEntity>>() {
            @Override
            public void onNext(Resp<List<SubjectEntity>> response) {
                super.onNext(response);
                stopWaitingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                stopWaitingDialog();
                super.onError(throwable);
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(List<SubjectEntity> data) {
                super.onSuccess(data);
                stopWaitingDialog();
                // An empty list leaves the grid with no adapter or click handler. No department
                // can then be picked, and checkData stops Next at the department check.
                if (data.size() > 0) {
                    mList_subject = data;
                    final ChooseSubjectAdapter subjectAdapter = new ChooseSubjectAdapter(mContext, mList_subject);
                    recyclerView_subject.setAdapter(subjectAdapter);
                    subjectAdapter.notifyDataSetChanged();
                    recyclerView_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tap highlights the chosen cell and overwrites any earlier
                            // department name and id, so only the last choice is sent.
                            subjectAdapter.setSelectedItem(position);
                            submitParameter.setAppDeptName(mList_subject.get(position).getDeptName());
                            submitParameter.setAppDept(mList_subject.get(position).getId());
                        }
                    });
                }
            }
        }));
    }

    /**
     * Loads treatment types the same way as departments, but without touching the waiting dialog.
     */
    private void initTypeData() {
        subscribe(Server.service().getTreatType().subscribe(new BaseRxLifeActivity.RespSubscriber<List<TypeEntity>>() {
            @Override
            public void onNext(Resp<List<TypeEntity>> response) {
                super.onNext(response);
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
            }

            @Override
            protected void onSuccess(List<TypeEntity> data) {
                super.onSuccess(data);
                // As with departments, an empty list leaves no way to pick a type, and checkData
                // then blocks Next at the type check.
                if (data.size() > 0) {
                    mList_type = data;
                    final ChooseTypeAdapter subjectAdapter = new ChooseTypeAdapter(mContext, mList_type);
                    recyclerView_type.setAdapter(subjectAdapter);
                    subjectAdapter.notifyDataSetChanged();
                    recyclerView_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            subjectAdapter.setSelectedItem(position);
                            // The type's value becomes the treatment type that checkData tests,
                            // and its label becomes the treatment name.
                            submitParameter.setTreatmentType(mList_type.get(position).getValue());
                            submitParameter.setTreatmentName(mList_type.get(position).getLabel());
                        }
                    });
                }
            }
        }));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_date:
                final TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_EXTRA);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        // Any moment earlier than now is rejected with a toast, and the earlier
                        // selection is kept, so the user must choose again.
                        if (date.before(new Date())) {
                            showShortToast("选择的时间不正确，请重新选择");
                        } else {
                            // The date is stored with month and day padded to two digits and
                            // joined to the year by slashes.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                            String time = sdf.format(date);
                            submitParameter.setRegisterDate(time);
                            // WheelTime.isMorning picks the half-day. Morning stores register time
                            // "1" and adds the morning suffix to the label; otherwise it stores
                            // "2" and adds the afternoon suffix.
                            if (WheelTime.isMorning(date)) {
                                tv_date.setText(time + " 上午");
                                submitParameter.setRegisterTime("1");
                            } else {
                                tv_date.setText(time + " 下午");
                                submitParameter.setRegisterTime("2");
                            }
                            // The text turns black only after a valid pick, so a rejected pick
                            // leaves the colour unchanged.
                            tv_date.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                });
                pvTime.show();
                break;
            case R.id.tv_next:
                // checkData returns true when something is missing, so true here means stay on the
                // screen.
                if (checkData()) return;
                Intent intent=new Intent(this,ChooseVisiterPeopleActivity.class);
                intent.putExtra("data",submitParameter);
                intent.putExtra("intentType","2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks department, treatment type and date in that order and reports only the first one
     * missing. Register time is not tested because every valid date pick sets it together with the
     * date.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(submitParameter.getAppDeptName())) {
            showShortToast("请选择科室");
            return true;
        }
        if (TextUtils.isEmpty(submitParameter.getTreatmentType())) {
            showShortToast("请选择预约类型");
            return true;
        }
        if (TextUtils.isEmpty(submitParameter.getRegisterDate())) {
            showShortToast("请选择预约时间");
            return true;
        }
        return false;
    }

    /**
     * The status bar colour goes with the translucent bar below, which is why initView adds
     * padding to the header.
     */
    @Override
    protected int statusBar() {
        return R.color.blue_61A0FF;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }
}
