/*
 * Lets the logged-in user pick one of their saved patients, confirm the choice in a popup, and
 * submit a booking for that patient. The intent's "intentType" sets the mode. "2" submits through
 * getAddBookTreat and "3" submits through getAppointCommit. Selecting a row copies that patient's
 * id, name, ID card and phone into the shared submitParameter, which the popup and both submit
 * calls read. The submit button opens the popup only once a patient id is set, and the popup's OK
 * button then runs the submission for the current mode.
 */
package com.valvavan.dxresident.home.registered;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.adapter.ChooseVisterPeopleAdapter;
import com.valvavan.dxresident.home.registered.model.ChooseNumberEntity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalSubjectEntity;
import com.valvavan.dxresident.home.registered.model.VisiterPeopleEntity;
import com.valvavan.dxresident.home.vistit.model.SubmitParameter;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.submitorder.PaySuccessActivity;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.dialog.AlertDialog;

import java.util.List;

import retrofit2.Resp;
import rx.Subscription;

/**
 * The activity is its own click listener for the submit button and for the popup's cancel and OK
 * buttons. It also receives the adapter's delete requests through onCancelClick.
 */
public class ChooseVisiterPeopleActivity extends BaseRxLifeActivity implements View.OnClickListener, ChooseVisterPeopleAdapter.OnCancelClickListener {

    private RegisterHospitalSubjectEntity subjectEntity;
    private HeadBar headBar;
    private RecyclerView recyclerView;
    private ChooseVisterPeopleAdapter adapter;
    private TextView tv_date;

    private TextView tv_name;
    private TextView tv_idcard;
    private TextView tv_Pop_date;
    private TextView tv_paymoney;
    private TextView tv_doctorname;
    private TextView tv_subjiect;
    private TextView tv_type;
    private TextView tv_hospitcalname;
    /**
     * Mode selector that every branch below compares against. The default is overwritten in
     * onCreate by the intent extra, which must therefore be present. Only "1", "2" and "3" are
     * handled anywhere.
     */
    private String mIntentType="2";
    /**
     * Name and ID card of the last chosen patient, used only to fill the confirm popup. While
     * empty, the popup leaves those labels as the layout defines them.
     */
    private String mChooseName="";
    private String mIDCard="";


    /**
     * A new popup is built on each showConfirmPopupWindow call. The cancel and OK handlers reach
     * it through this field, so they only work after the popup has been shown once.
     */
    private PopupWindow mPopupWindow;
    /**
     * Booking data handed over by the previous screen. It is filled in further here with the user
     * id (mode 2) and the patient fields, then sent by saveData or saveGuaHao.
     */
    private SubmitParameter submitParameter;
    /**
     * Read only by saveGuaHao, which sends its pbmxid as a string and its ghf value.
     */
    private ChooseNumberEntity chooseNumberEntity;
    /**
     * Forwarded unchanged as "ks" to PaySuccessActivity after a successful mode "3" submission.
     */
    private RegisterHospitalSubjectEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_visiter_people);
        Utils.addActivities(this);
        submitParameter = (SubmitParameter) getIntent().getSerializableExtra("data");
        chooseNumberEntity = (ChooseNumberEntity) getIntent().getSerializableExtra("data1");
        entity = (RegisterHospitalSubjectEntity) getIntent().getSerializableExtra("ks");
        mIntentType=getIntent().getStringExtra("intentType");

        // In mode 2 the user id is stored in submitParameter because saveData sends getUserId.
        // Mode 3 reads the id straight from the login entity instead.
        if(mIntentType.equals("2")){
            submitParameter.setUserId(Utils.getLoginEntity().getUser().getId());
        }

        // initView must run first because it creates the adapter that the initData callbacks fill.
        initView();
        initData();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a patient added in AddVisiterPeopleActivity appear on
        // return. On first launch this runs right after onCreate, so the list is requested twice.
        initData();
    }
    private void initView() {
        headBar = findViewById(R.id.headBar);
        recyclerView = findViewById(R.id.recyclerView);
        headBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddVisiterPeopleActivity.class);
            }
        });
        tv_date=findViewById(R.id.tv_date);
        // In mode 2 the register time is a code: "1" labels the date as morning (上午) and "2" as
        // afternoon (下午). For example, date D with time "1" shows "D 上午". Any other code leaves
        // the label unset. Mode 3 shows the time text as it is.
        if(mIntentType.equals("2")){
            if(!TextUtils.isEmpty(submitParameter.getRegisterDate())&&!TextUtils.isEmpty(submitParameter.getRegisterTime())){
                if(submitParameter.getRegisterTime().equals("1")){

                    tv_date.setText(submitParameter.getRegisterDate()+" 上午");

                }else if(submitParameter.getRegisterTime().equals("2")){

                    tv_date.setText(submitParameter.getRegisterDate()+" 下午");
                }
            }
        }else if(mIntentType.equals("3")){
            if(!TextUtils.isEmpty(submitParameter.getRegisterDate())&&!TextUtils.isEmpty(submitParameter.getRegisterTime())){
                 tv_date.setText(submitParameter.getRegisterDate()+" "+submitParameter.getRegisterTime());
            }
        }
        findViewById(R.id.tv_tijiao).setOnClickListener(this);

        adapter = new ChooseVisterPeopleAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnCancelClickListener(this);
        // Both branches record the patient and then pass its id to setCheckedId and refresh the
        // list, so the adapter redraws which single row is marked.
        adapter.setOnPersonClickListener(new ChooseVisterPeopleAdapter.OnPersonClickListener() {
            @Override
            public void onPersonClick(View view, VisiterPeopleEntity entity) {
                switch (view.getId()) {
                    case R.id.ll_all:
                        CheckBox checkBox = view.findViewById(R.id.checkbox);
                        // Tapping the row checks an unchecked box and records the patient. If the
                        // box was already checked, only the adapter refresh happens.
                        if (!checkBox.isChecked()) {
                            checkBox.setChecked(true);
                            mChooseName=entity.getName();
                            mIDCard=entity.getIdCard();
                             submitParameter.setPatientId(entity.getId());
                            submitParameter.setPatientName(entity.getName());
                            submitParameter.setPatientIDCard(entity.getIdCard());
                            submitParameter.setPatientPhone(entity.getCellphone());

                        }

                        adapter.setCheckedId(entity.getId());
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.checkbox:

                        // The patient is recorded only if the box reads checked. setCheckedId
                        // still runs when it reads unchecked, and the earlier patient fields in
                        // submitParameter are left as they were.
                        boolean checked = ((CheckBox) view.findViewById(R.id.checkbox)).isChecked();
                        if (checked) {
                            mChooseName=entity.getName();
                            mIDCard=entity.getIdCard();
                             submitParameter.setPatientId(entity.getId());
                            submitParameter.setPatientName(entity.getName());
                            submitParameter.setPatientIDCard(entity.getIdCard());
                            submitParameter.setPatientPhone(entity.getCellphone());
                        }

                        adapter.setCheckedId(entity.getId());
                        adapter.notifyDataSetChanged();

                        break;

                }
            }
        });

    }
    /**
     * Shows the waiting dialog and requests the patient list for the logged-in user. Every
     * callback branch here stops the dialog, and a successful response replaces the adapter's
     * data. The subscription is registered through the base class's subscribe.
     */
    private void initData() {
        showWaitingDialog();
        String id = Utils.getLoginEntity().getUser().getId();
        Subscription subscription = Server.service().getPatientList(id).subscribe(new RespSubscriber<List<VisiterPeopleEntity>>() {
            @Override
            public void onNext(Resp<List<VisiterPeopleEntity>> resp) {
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
            protected void onSuccess(List<VisiterPeopleEntity> data) {
                super.onSuccess(data);
                stopWaitingDialog();
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();


            }
        });
        subscribe(subscription);


    }

    /**
     * Deletion needs confirmation: deletePeople runs only from the positive button, and the
     * negative button only closes the dialog.
     */
    @Override
    public void onCancelClick(VisiterPeopleEntity appointment, int position) {
        new AlertDialog(this).builder().setMsg("确定删除就诊人？").setNegativeButton("取消").setPositiveButton("确定",
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePeople(appointment, position);

            }
        }).show();
    }

    /**
     * Removes the row at the position captured when delete was tapped, so the list must not change
     * before the reply arrives. The removal happens both on success and on a reply with null data,
     * since either counts as a completed delete here.
     */
    private void deletePeople(VisiterPeopleEntity appointment, final int position) {
        Subscription subscription = Server.service().getDeletePatient(appointment.getId()).subscribe(new RespSubscriber<Object>() {
            @Override
            public void onNext(Resp<Object> resp) {
                super.onNext(resp);
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            protected void onSuccess(Object data) {
                super.onSuccess(data);
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
        subscribe(subscription);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_tijiao:
                // Submitting requires mode "2" or "3" and a chosen patient id. Any other mode
                // makes the button do nothing.
                if (mIntentType.equals("2")||mIntentType.equals("3")) {
                    if (!TextUtils.isEmpty(submitParameter.getPatientId())) {
                        showConfirmPopupWindow(v);
                    }else {
                        showShortToast("请选择就诊人");
                    }
                }

                break;
            case R.id.tv_cancle:
                // Dismissing fires the popup's dismiss listener, which restores the window colour.
                mPopupWindow.dismiss();
                break;
            // OK does not close the popup itself. Mode 2 closes it only on response code 200, and
            // mode 3 leaves it open while starting PaySuccessActivity.
            case R.id.tv_ok:
                if(mIntentType.equals("2")){
                    saveData();
                }else if(mIntentType.equals("3")){
                    saveGuaHao();
                }

                break;
        }
    }

    /**
     * When the intent flags IS_FAKE, the hospital and department ids in submitParameter are
     * replaced with the REAL_HOSID and REAL_DEPID extras before sending. The names are still taken
     * from submitParameter. The arguments are positional: user, hospital id and name, department
     * id and name, two blanks, the pbmxid as a string, the four patient fields, "1", date, time,
     * the ghf fee, then three blanks.
     */
    private void saveGuaHao() {
        showWaitingDialog();
        if(getIntent() != null &&
                getIntent().getBooleanExtra(RegisterHospitalActivity.IS_FAKE, false)) {
            submitParameter.setAppHosptial(getIntent().getStringExtra(RegisterHospitalActivity.REAL_HOSID));
            submitParameter.setAppDept(getIntent().getStringExtra(RegisterHospitalActivity.REAL_DEPID));
        }
        Subscription subscription = Server.service().
                getAppointCommit(
                        Utils.getLoginEntity().getUser().getId(),
                        submitParameter.getAppHosptial(),
                        submitParameter.getAppHospitalName(),
                        submitParameter.getAppDept(),
                        submitParameter.getAppDeptName(),
                        "",
                        "",
                        chooseNumberEntity.getPbmxid()+"",
                        submitParameter.getPatientId(),
                        submitParameter.getPatientName(),
                        submitParameter.getPatientIDCard(),
                        submitParameter.getPatientPhone(),
                        "1",
                        submitParameter.getRegisterDate(),
                        submitParameter.getRegisterTime(),
                        chooseNumberEntity.getGhf(),
                        "", "", "").subscribe(new RespSubscriber<Object>() {
            @Override
            public void onNext(Resp<Object> resp) {
                super.onNext(resp);
                stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                stopWaitingDialog();
            }

            @Override

            protected void onSuccess(Object data) {
                super.onSuccess(data);
                stopWaitingDialog();

                Intent intent = new Intent(ChooseVisiterPeopleActivity.this, PaySuccessActivity.class);
                intent.putExtra("mCount", submitParameter.getMoney());
                intent.putExtra("ks", entity);
               // The register time in this mode is cut at its last '-' to keep the start of a
               // range. For example, "08:00-08:30" has its last dash at index 5, giving mStartTime
               // "date 08:00". With no dash (-1), or a dash at index 0 or 1, no start time is
               // sent.
               int lastIndexOf= submitParameter.getRegisterTime().lastIndexOf("-");
                if(lastIndexOf>1){
                    intent.putExtra("mStartTime", submitParameter.getRegisterDate() + " " + submitParameter.getRegisterTime().substring(0,lastIndexOf));
                }

                startActivity(intent);

            }
        });
        subscribe(subscription);
    }

    /**
     * Sends the mode 2 reservation fields. Navigation happens only in onNext when resp.code is
     * 200: it closes the popup, calls Utils.finishActivity, and opens ReservationFeedbackActivity
     * with the current mode as "type". On a code error only the waiting dialog is stopped, so the
     * popup stays open for another try.
     */
    private void saveData() {
        showWaitingDialog();
        Server.service().
                getAddBookTreat(
                        submitParameter.getUserId(),
                        submitParameter.getPatientId(),
                        submitParameter.getRegisterDate(),
                        submitParameter.getRegisterTime(),
                        submitParameter.getAppHosptial(),
                        submitParameter.getAppHospitalName(),
                        submitParameter.getAppDept(),
                        submitParameter.getAppDeptName(),
                        submitParameter.getTreatmentType())
                .subscribe(new RespSubscriber<Object>() {


                    @Override
                    public void onNext(Resp<Object> resp) {
                        super.onNext(resp);
                        stopWaitingDialog();
                        if(resp.code==200){
                            mPopupWindow.dismiss();
                            Utils.finishActivity();
                            Intent intent = new Intent(ChooseVisiterPeopleActivity.this, ReservationFeedbackActivity.class);
                            intent.putExtra("type",mIntentType);
                            startActivity(intent);
                        }
                    }

                    @Override
                    protected void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        super.onSuccess(data);
                        stopWaitingDialog();


                    }
                });
    }

    /**
     * 展示就诊人确认信息的popupwindow
     */
    protected void showConfirmPopupWindow(View v) {
        // The window is dimmed before the popup appears, and the dismiss listener set below undoes
        // it.
        dimOutWindowColor();
        final View viewPop = View.inflate(this, R.layout.pop_visiter_info, null);
        viewPop.findViewById(R.id.tv_cancle).setOnClickListener(this);
        viewPop.findViewById(R.id.tv_ok).setOnClickListener(this);
        tv_name=viewPop.findViewById(R.id.tv_name);
        tv_idcard=viewPop.findViewById(R.id.tv_idcard);
        tv_Pop_date=viewPop.findViewById(R.id.tv_date);
        tv_paymoney=viewPop.findViewById(R.id.tv_paymoney);
        tv_doctorname=viewPop.findViewById(R.id.tv_doctorname);
        tv_subjiect=viewPop.findViewById(R.id.tv_subjiect);
        tv_type=viewPop.findViewById(R.id.tv_type);
        tv_hospitcalname=viewPop.findViewById(R.id.tv_hospitcalname);
        LinearLayout ll_paymoney=viewPop.findViewById(R.id.ll_paymoney);
        LinearLayout ll_doctory=viewPop.findViewById(R.id.ll_doctory);
        LinearLayout ll_type=viewPop.findViewById(R.id.ll_type);
        if(!TextUtils.isEmpty(mChooseName)){
            tv_name.setText(mChooseName);

        }
        if(!TextUtils.isEmpty(mIDCard)){
            // Masks the middle of the ID number: it keeps the first six characters and everything
            // from index 12 on, with six stars in between. An 18-character number therefore shows
            // its first 6 and last 6 characters. A stored ID shorter than 12 characters makes
            // substring throw here.
            tv_idcard.setText(mIDCard.substring(0, 6) + "******" + mIDCard.substring(12));
        }
        // Each mode shows one optional row: "1" the doctor row, "2" the treatment type row with
        // the morning/afternoon date, and "3" the fee row with the time text as it is and the
        // amount followed by 元.
        if(mIntentType.equals("1")){
            ll_doctory.setVisibility(View.VISIBLE);
            ll_paymoney.setVisibility(View.GONE);
            ll_type.setVisibility(View.GONE);

        }else if(mIntentType.equals("2")){
            ll_doctory.setVisibility(View.GONE);
            ll_paymoney.setVisibility(View.GONE);
            ll_type.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(submitParameter.getRegisterDate())&&!TextUtils.isEmpty(submitParameter.getRegisterTime())){
                if(submitParameter.getRegisterTime().equals("1")){

                    tv_Pop_date.setText(submitParameter.getRegisterDate()+" 上午");

                }else if(submitParameter.getRegisterTime().equals("2")){

                    tv_Pop_date.setText(submitParameter.getRegisterDate()+" 下午");
                }
            }
        }else if(mIntentType.equals("3")){
            ll_doctory.setVisibility(View.GONE);
            ll_paymoney.setVisibility(View.VISIBLE);
            ll_type.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(submitParameter.getRegisterDate())&&!TextUtils.isEmpty(submitParameter.getRegisterTime())){
                tv_Pop_date.setText(submitParameter.getRegisterDate()+" "+submitParameter.getRegisterTime());
            }
            if(!TextUtils.isEmpty(submitParameter.getMoney())){
                tv_paymoney.setText(submitParameter.getMoney()+"元");
            }
        }

        if(!TextUtils.isEmpty(submitParameter.getTreatmentName())){
            tv_type.setText(submitParameter.getTreatmentName());

        }

        if(!TextUtils.isEmpty(submitParameter.getAppDeptName())){
            tv_subjiect.setText(submitParameter.getAppDeptName());

        }
        if(!TextUtils.isEmpty(submitParameter.getAppHospitalName())){
            tv_hospitcalname.setText(submitParameter.getAppHospitalName());
        }

        mPopupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        // mPopupWindow获取焦点
        mPopupWindow.setFocusable(true);
        // Outside touches are not enabled, so the user closes the popup through its cancel or OK
        // buttons.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                restoreWindowColor();
            }
        });
        // Centred over the whole window, with no offset.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
