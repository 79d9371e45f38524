/*
 * Lets the user pick an appointment time slot for one hospital department, over a window of seven
 * days starting today. onCreate copies the hospital and department from the intent into a
 * SubmitParameter and decides whether today can still be booked. initView then wires the views and
 * loads the first day. requestdata has two paths. By default it shows the server's slot list as
 * returned. When the IS_FAKE extra is set, it builds hourly slots locally and deducts the existing
 * bookings fetched from the server. The arrows, the date popup and requestdata all read mIndex, so
 * mIndex must be updated before each request. Tapping a slot's book button forwards the filled
 * parameter to ChooseVisiterPeopleActivity.
 */
package com.valvavan.dxresident.home.registered;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.registered.adapter.ChooseNumberAdapter;
import com.valvavan.dxresident.home.registered.model.ChooseNumberEntity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalSubjectEntity;
import com.valvavan.dxresident.home.registered.model.SubmitRegistered;
import com.valvavan.dxresident.home.registered.model.VisiterPeopleRecordEntity;
import com.valvavan.dxresident.home.vistit.model.SubmitParameter;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.DatePopupWindow;
import com.valvavan.dxresident.utils.DateTimeUtils;
import com.valvavan.dxresident.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Resp;

/**
 * Description: 选择号源
 */
public class ChooseNumberActivity extends BaseRxLifeActivity implements View.OnClickListener {
        private RelativeLayout rl_head;
        private TextView tv_hospitcalname, tv_type, tv_address, tv_up, tv_date, tv_next;
        private SimpleDraweeView imageView;
        private RecyclerView recyclerView;
        /**
         * Hospital id copied from the incoming SubmitRegistered; it is only used to choose the
         * daily cutoff hour in onCreate.
         */
        private String mId = "";
        /**
         * Empty list given to the adapter before the first response arrives; later results are
         * passed in as new lists rather than filling this one.
         */
        private List<ChooseNumberEntity> mListData = new ArrayList<>();
        private ChooseNumberAdapter adapter;
        /**
         * Filled in stages: hospital and department fields in onCreate, then date, time and fee on
         * each book click, and sent on as the "data" extra. The same instance is reused, so a
         * second click overwrites the first click's values.
         */
        private SubmitParameter submitParameter = new SubmitParameter();
        /**
         * Offset in days from today of the day shown, held between 0 and 6 by the arrow handlers;
         * in IS_FAKE mode it also decides which hourly ranges requestdata keeps.
         */
        private int mIndex = 0;
        private SubmitRegistered submitRegistered;
        private RegisterHospitalSubjectEntity entity;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_choose_number);
                Utils.addActivities(this);

                // Both extras are required: "data1" must be a SubmitRegistered and "data" a
                // RegisterHospitalSubjectEntity. getSerializableExtra returns null for a missing
                // key, and the getter calls below would then throw a NullPointerException.
                submitRegistered = (SubmitRegistered) getIntent().getSerializableExtra("data1");
                entity = (RegisterHospitalSubjectEntity) getIntent().getSerializableExtra("data");
                mId = submitRegistered.getId();
                submitParameter.setAppHosptial(submitRegistered.getId());
                submitParameter.setAppHospitalName(submitRegistered.getHospitalName());
                submitParameter.setAppDeptName(submitRegistered.getSubjectName());
                submitParameter.setAppDept(entity.getKsdm());// 科室代码

                // Current hour as 00 to 23 in the device's default time zone, compared with a
                // cutoff to decide whether today can still be booked.
                String hour = new SimpleDateFormat("HH").format(new Date());

                // For this one hospital id the cutoff is 24, which every hour value is below, so
                // today stays selectable. For any other id, booking today stops from 18:00; for
                // example at hour 19 isCurrentDay becomes false.
                if (mId.equals("361029001")) {
                        isCurrentDay = Integer.parseInt(hour) < 24;
                } else {
                        isCurrentDay = Integer.parseInt(hour) < 18;
                }
                // Once today is past its cutoff, the screen opens on tomorrow (mIndex 1) instead
                // of today.
                if (!isCurrentDay) {
                        mIndex++;
                }

                initView();
        }

        private void initView() {
                rl_head = findViewById(R.id.rl_head);
                // translucentStatusBar returns true, so the layout is drawn under the status bar.
                // The header is made taller by the status bar height and padded down by the same
                // amount to keep its content visible.
                rl_head.getLayoutParams().height += getStatusBarHeight();
                rl_head.setPadding(0, getStatusBarHeight(), 0, 0);

                findViewById(R.id.iv_back).setOnClickListener(this);

                tv_hospitcalname = findViewById(R.id.tv_hospitcalname);
                tv_hospitcalname.getPaint().setFakeBoldText(true);
                tv_type = findViewById(R.id.tv_type);
                tv_address = findViewById(R.id.tv_address);

                imageView = findViewById(R.id.iv_image);
                // The image path is relative; it is prefixed with a fixed server base and loaded
                // into the drawee view only when non-empty.
                if (!TextUtils.isEmpty(submitRegistered.getImageUrl()))
                        imageView.setImageURI(Uri.parse("http://203.0.113.10:8000/prod/" + submitRegistered.getImageUrl()));
                tv_up = findViewById(R.id.tv_up);
                tv_up.setOnClickListener(this);
                tv_next = findViewById(R.id.tv_next);
                tv_next.setOnClickListener(this);
                tv_date = findViewById(R.id.tv_date);
                tv_date.getPaint().setFakeBoldText(true);
                tv_date.setOnClickListener(this);

                // Arrow styling starts in the first-day state; the navigation handlers restyle it
                // after each move.
                showFirstDayArrows();

                // This label text is also where onBookClick reads the register date. It must
                // therefore match mIndex and the date last requested.
                tv_date.setText(DateTimeUtils.getFetureDate(mIndex));

                recyclerView = findViewById(R.id.recyclerView);
                if (!TextUtils.isEmpty(submitRegistered.getHospitalName()))
                        tv_hospitcalname.setText(submitRegistered.getHospitalName());
                if (!TextUtils.isEmpty(submitRegistered.getSubjectName()))
                        tv_type.setText(submitRegistered.getSubjectName());
                if (!TextUtils.isEmpty(submitRegistered.getAddress()))
                        tv_address.setText(submitRegistered.getAddress());

                // The adapter starts on the empty mListData; initData then requests the day at
                // mIndex, and the response swaps in its own list.
                adapter = new ChooseNumberAdapter();
                adapter.setNewData(mListData);
                recyclerView.setAdapter(adapter);
                initData();
                adapter.setOnBookClickListener(new ChooseNumberAdapter.OnBookClickListener() {

                        @Override
                        public void onBookClick(View view, ChooseNumberEntity entity) {
                                int viewId = view.getId();
                                // Only the book button acts; any other view the adapter reports is
                                // ignored.
                                if (viewId == R.id.tv_yuyue) {
                                        // The date comes from the label rather than from mIndex,
                                        // so a day picked in the popup is carried over exactly as
                                        // displayed. The time and fee come from the slot's
                                        // getHysjd and getGhf values.
                                        String yuyueDate = tv_date.getText().toString();
                                        submitParameter.setRegisterDate(yuyueDate);
                                        submitParameter.setRegisterTime(entity.getHysjd());
                                        submitParameter.setMoney(entity.getGhf());
                                        Intent intent = new Intent(ChooseNumberActivity.this, ChooseVisiterPeopleActivity.class);
                                        intent.putExtra("data", submitParameter);
                                        intent.putExtra("data1", entity);
                                        intent.putExtra("ks", ChooseNumberActivity.this.entity);
                                        intent.putExtra("intentType", "3");
                                        // The IS_FAKE flag and its REAL_HOSID and REAL_DEPID ids
                                        // are copied from this screen's own intent. The next
                                        // screen receives them only when this one did.
                                        if (getIntent() != null && getIntent().getBooleanExtra(RegisterHospitalActivity.IS_FAKE, false)) {
                                                intent.putExtra(RegisterHospitalActivity.IS_FAKE, true);
                                                intent.putExtra(RegisterHospitalActivity.REAL_HOSID, getIntent().getStringExtra(RegisterHospitalActivity.REAL_HOSID));
                                                intent.putExtra(RegisterHospitalActivity.REAL_DEPID, getIntent().getStringExtra(RegisterHospitalActivity.REAL_DEPID));
                                        }
                                        startActivity(intent);
                                }
                        }
                });
        }

        /**
         * Set once in onCreate and not changed afterwards. False means today's cutoff had already
         * passed when the screen opened. requestdata reads it together with mIndex.
         */
        boolean isCurrentDay = true;

        private void initData() {
                // The request takes the date with its dashes removed, the same form onSuccess
                // compares booking dates against.
                requestdata(DateTimeUtils.getFetureDate(mIndex).replace("-", ""));
        }

        /**
         * Builds one slot entry for a time range, with a count of 5 via setWyyxhs and a fee of
         * 15.00 via setGhf. onSuccess later lowers the count by the bookings it finds for that
         * range.
         */
        private ChooseNumberEntity createFakeData(String time) {
                ChooseNumberEntity fakeData = new ChooseNumberEntity();
                fakeData.setHysjd(time);
                fakeData.setWyyxhs(5);
                fakeData.setGhf("15.00");
                return fakeData;
        }

        private void requestdata(final String date) {
                // With IS_FAKE set, the slot list is built here from 24 hourly ranges, and the
                // server only supplies the bookings already made. Otherwise the server's own slot
                // list is used.
                if (getIntent() != null && getIntent().getBooleanExtra(RegisterHospitalActivity.IS_FAKE, false)) {
                        // A new list is created on each call and captured by the subscriber, so
                        // ranges from an earlier day never mix into this result.
                        final List<ChooseNumberEntity> fakeData = new ArrayList<>();
                        // This path runs when today was past its cutoff at start-up and the user
                        // has stepped back to today. An empty list is shown and no request is
                        // made.
                        if (!isCurrentDay && mIndex == 0) {
                                adapter.setIsFake(true);
                                adapter.setNewData(fakeData);
                                adapter.notifyDataSetChanged();
                                return;
                        }
                        showWaitingDialog();
                        Server.service()
                                .getAppointedOneDaySignal(submitRegistered.getId(), entity.getKsdm(), date)
                                .subscribe(new RespSubscriber<List<VisiterPeopleRecordEntity>>() {
                                        // Stops the waiting dialog on each emission as well,
                                        // alongside the stops in the outcome callbacks below.
                                        @Override
                                        public void onNext(Resp<List<VisiterPeopleRecordEntity>> listResp) {
                                                super.onNext(listResp);

                                                stopWaitingDialog();
                                        }

                                        // An empty response clears the list, so the previous day's
                                        // slots do not stay on screen under the new date.
                                        @Override
                                        protected void onDataNull() {
                                                super.onDataNull();
                                                stopWaitingDialog();
                                                adapter.setNewData(new ArrayList<>());
                                                adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        protected void onCodeError(int code, String msg) {
                                                super.onCodeError(code, msg);
                                                stopWaitingDialog();
                                                adapter.setNewData(new ArrayList<>());
                                                adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        protected void onSuccess(List<VisiterPeopleRecordEntity> data) {
                                                super.onSuccess(data);
                                                // The hour is read again when the response arrives
                                                // rather than taken from onCreate, so a screen left
                                                // open past an hour boundary drops the range that
                                                // has ended.
                                                int currentHour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
                                                // && binds tighter than ||, so a range is kept when
                                                // the day is after today, or when it is today and
                                                // the range's end hour is above the current hour.
                                                // For example, at 14:xx with mIndex 0 the first kept
                                                // range is 14:00-15:00, giving 10 entries. For
                                                // mIndex 1 to 6 all 24 ranges are kept.
                                                if (currentHour < 1 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("00:00-01:00"));
                                                if (currentHour < 2 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("01:00-02:00"));
                                                if (currentHour < 3 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("02:00-03:00"));
                                                if (currentHour < 4 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("03:00-04:00"));
                                                if (currentHour < 5 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("04:00-05:00"));
                                                if (currentHour < 6 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("05:00-06:00"));
                                                if (currentHour < 7 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("06:00-07:00"));
                                                if (currentHour < 8 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("07:00-08:00"));
                                                if (currentHour < 9 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("08:00-09:00"));
                                                if (currentHour < 10 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("09:00-10:00"));
                                                if (currentHour < 11 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("10:00-11:00"));
                                                if (currentHour < 12 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("11:00-12:00"));
                                                if (currentHour < 13 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("12:00-13:00"));
                                                if (currentHour < 14 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("13:00-14:00"));
                                                if (currentHour < 15 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("14:00-15:00"));
                                                if (currentHour < 16 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("15:00-16:00"));
                                                if (currentHour < 17 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("16:00-17:00"));
                                                if (currentHour < 18 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("17:00-18:00"));
                                                if (currentHour < 19 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("18:00-19:00"));
                                                if (currentHour < 20 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("19:00-20:00"));
                                                if (currentHour < 21 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("20:00-21:00"));
                                                if (currentHour < 22 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("21:00-22:00"));
                                                if (currentHour < 23 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("22:00-23:00"));
                                                if (currentHour < 24 && mIndex == 0 || mIndex > 0)
                                                        fakeData.add(createFakeData("23:00-24:00"));

                                                // 循环已经预约，对号源进行分配
                                                for (ChooseNumberEntity t : fakeData) {
                                                        // A booking counts toward this range when its
                                                        // registerTime text equals the range exactly. Its
                                                        // registerDate, cut to ten characters and stripped
                                                        // of dashes, must also equal the requested date. For
                                                        // example, two such records on 09:00-10:00 leave 5 -
                                                        // 2 = 3.
                                                        int sum = 0;
                                                        for (VisiterPeopleRecordEntity p : data) {
                                                                if (t.getHysjd().equals(p.registerTime) && date.equals(p.registerDate.substring(0, 10).replace("-", ""))) {
                                                                        sum++;
                                                                }
                                                        }
                                                        t.setWyyxhs(t.getWyyxhs() - sum);
                                                }
                                                stopWaitingDialog();
                                                // The adapter is flagged before the computed list is
                                                // handed over; the same flag is set on the empty
                                                // result for today past its cutoff.
                                                adapter.setIsFake(true);
                                                adapter.setNewData(fakeData);
                                                adapter.notifyDataSetChanged();
                                        }
                                });
                } else {
                        // Server slots are shown exactly as returned, with no hour filtering and
                        // no booking deduction.
                        showWaitingDialog();
                        Server.service()
                                .getQueryAppointOneDaySignal(submitRegistered.getId(), entity.getKsdm(), date)
                                .subscribe(new RespSubscriber<List<ChooseNumberEntity>>() {
                                        @Override
                                        public void onNext(Resp<List<ChooseNumberEntity>> listResp) {
                                                super.onNext(listResp);
                                                stopWaitingDialog();
                                        }

                                        // As in the IS_FAKE branch, an empty response or an error
                                        // code clears the list so slots from another day do not
                                        // remain.
                                        @Override
                                        protected void onDataNull() {
                                                super.onDataNull();
                                                stopWaitingDialog();
                                                adapter.setNewData(new ArrayList<>());
                                                adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        protected void onCodeError(int code, String msg) {
                                                super.onCodeError(code, msg);
                                                stopWaitingDialog();
                                                adapter.setNewData(new ArrayList<>());
                                                adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        protected void onSuccess(List<ChooseNumberEntity> data) {
                                                super.onSuccess(data);
                                                stopWaitingDialog();
                                                adapter.setNewData(data);
                                                adapter.notifyDataSetChanged();
                                        }
                                })
                        ;
                }
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                        case R.id.iv_back:
                                this.finish();
                                break;
                        case R.id.tv_up:
                                // At offset 0 the back arrow only reapplies its disabled styling;
                                // mIndex stays 0 and no request is made.
                                if (mIndex == 0) {
                                        showFirstDayArrows();
                                } else {
                                        // The label, the request and the arrow style are all
                                        // derived from the new mIndex.
                                        mIndex--;
                                        tv_date.setText(DateTimeUtils.getFetureDate(mIndex));
                                        requestdata(DateTimeUtils.getFetureDate(mIndex).replace("-", ""));
                                        if (mIndex == 0) {
                                                showFirstDayArrows();
                                        } else {
                                                showMiddleDayArrows();
                                        }
                                }
                                break;
                        case R.id.tv_next:
                                // Offset 6 is the last day of the seven-day window; there the
                                // forward arrow only reapplies its disabled styling.
                                if (mIndex == 6) {
                                        showLastDayArrows();
                                } else {
                                        mIndex++;
                                        tv_date.setText(DateTimeUtils.getFetureDate(mIndex));
                                        requestdata(DateTimeUtils.getFetureDate(mIndex).replace("-", ""));
                                        if (mIndex == 6) {
                                                showLastDayArrows();
                                        } else {
                                                showMiddleDayArrows();
                                        }
                                }
                                break;
                        case R.id.tv_date:
                                // A new popup is created on each tap. Its date and index replace
                                // the current day only when the user confirms.
                                final DatePopupWindow mDatedialog = new DatePopupWindow(this);
                                mDatedialog.setOnOKListener(new DatePopupWindow.OnOKListener() {
                                        @Override
                                        public void onFinish() {
                                                tv_date.setText(mDatedialog.getDate());
                                                // mIndex takes the popup's index before requestdata,
                                                // so its fake-mode check and onSuccess both see the
                                                // chosen day.
                                                mIndex = mDatedialog.getIndex();
                                                requestdata(mDatedialog.getDate().replace("-", ""));
                                                // Styling follows the same rule as the arrows:
                                                // offset 0 is the first day, 6 the last, and
                                                // anything between is a middle day.
                                                if (mIndex == 0) {
                                                        showFirstDayArrows();
                                                } else if (mIndex == 6) {
                                                        showLastDayArrows();
                                                } else {
                                                        showMiddleDayArrows();
                                                }
                                        }
                                });
                                mDatedialog.show();
                                break;
                }
        }

        /**
         * Greys the back arrow (color_cccccc with the light1 icon) and shows the forward arrow as
         * active (_78 with right_black1). setBounds is needed because setCompoundDrawables draws
         * each drawable at its existing bounds instead of measuring it.
         */
        private void showFirstDayArrows() {
                tv_up.setTextColor(getResources().getColor(R.color.color_cccccc));
                Drawable drawable = getResources().getDrawable(R.mipmap.light1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_up.setCompoundDrawables(drawable, null, null, null);

                tv_next.setTextColor(getResources().getColor(R.color._78));
                Drawable drawable1 = getResources().getDrawable(R.mipmap.right_black1);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_next.setCompoundDrawables(null, null, drawable1, null);
        }

        /**
         * Mirror of showFirstDayArrows: the back arrow is active and the forward arrow greyed with
         * the right1 icon.
         */
        private void showLastDayArrows() {
                tv_up.setTextColor(getResources().getColor(R.color._78));
                Drawable drawable = getResources().getDrawable(R.mipmap.light_black1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_up.setCompoundDrawables(drawable, null, null, null);

                tv_next.setTextColor(getResources().getColor(R.color.color_cccccc));
                Drawable drawable1 = getResources().getDrawable(R.mipmap.right1);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_next.setCompoundDrawables(null, null, drawable1, null);
        }

        /**
         * Both arrows in the active _78 style, used for offsets 1 to 5.
         */
        private void showMiddleDayArrows() {
                tv_up.setTextColor(getResources().getColor(R.color._78));
                Drawable drawable = getResources().getDrawable(R.mipmap.light_black1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_up.setCompoundDrawables(drawable, null, null, null);

                tv_next.setTextColor(getResources().getColor(R.color._78));
                Drawable drawable1 = getResources().getDrawable(R.mipmap.right_black1);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_next.setCompoundDrawables(null, null, drawable1, null);
        }

        @Override
        protected boolean translucentStatusBar() {
                return true;
        }

        @Override
        protected int statusBar() {
                return R.color.blue_61A0FF;
        }
}
