/*
 * Shows one family member's blood sugar readings for a single chosen day, both as a chart over
 * seven meal-time slots and as a list whose rows can be deleted. onCreate reads the member from
 * the intent. onStart, picking a date and confirming a delete all call requestData with the date
 * in mDateStart. Each load replaces the chart line and installs a new list adapter, and an empty
 * answer clears both. The second date field and its separator are hidden, so only the start date
 * is used.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.bloodpress.adapter.BloodPressureHistoryAdapter;
import com.valvavan.dxresident.old.bloodpress.adapter.BloodSugarHistoryAdapter;
import com.valvavan.dxresident.old.bloodpress.entity.BloodSugarHistory;
import com.valvavan.dxresident.old.bloodpress.entity.BloodSugarRecord;
import com.valvavan.dxresident.old.bloodpress.provider.BloodSugarAxisYProvider;
import com.valvavan.dxresident.old.bloodpress.provider.BloodSugarPointAdapter;
import com.melnovex.patient.lib.base.CommonUtils;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.dialog.AlertDialog;
import com.pelveto.pulllayout.SimplePullLayout;

import java.util.Date;
import java.util.List;

import pelveto.widget.chart.PointsChart;
import pelveto.widget.chart.model.IAxisXProvider;
import pelveto.widget.chart.model.Line;
import pelveto.widget.chart.model.Point2;

public class BloodSugarHistoryActivity extends BaseRxLifeActivity implements View.OnClickListener, BloodPressureHistoryAdapter.OnDeleteClickListener, BloodSugarHistoryAdapter.OnDeleteClickListener {
    TextView mDateStart;
    TextView mDateEnd;
    PointsChart mPointsChart;
    RecyclerView recyclerView;
    TextView mTvMid;
    HeadBar mHeadBar;
    private SimplePullLayout mPullLayout;
    /**
     * Today's date in sDayFormat. It only seeds mDateStart, which from then on holds the date that
     * every request reads.
     */
    private String mTodayStr;
    /**
     * 家庭成员信息
     */
    private LoginEntity mMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_history);
        // Views must be bound before initUI uses them, and mMember must be set before onStart,
        // whose request calls mMember.getPatientId().
        findView();

        mMember = getIntent().getParcelableExtra("member");

        initUI();
    }

    private void initUI() {
        // 日期选择
        mTodayStr = CommonUtils.sDayFormat.format(new Date());
        mDateStart.setText(mTodayStr);
        mDateStart.setOnClickListener(this);
        // Hidden because every request reads only mDateStart, so the screen covers one day.
        mDateEnd.setVisibility(View.GONE);
        mTvMid.setVisibility(View.GONE);

        mPointsChart.setAxisYProvider(new BloodSugarAxisYProvider());
        mPointsChart.setAxisXProvider(new AxisXProvider());
        mPointsChart.setPointAdapter(new BloodSugarPointAdapter());
        mPointsChart.setAxisXRightOffset(dp2px(20));

        mHeadBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 用列表替换下拉刷新布局
        ViewGroup parent = (ViewGroup) mPullLayout.getParent();
        // The parent and layout params are read before the removals, because mPullLayout has no
        // parent once removed. The list is detached from wherever it sits first, since addView
        // rejects a view that already has a parent. It is then appended to the end of the old
        // parent's children with the pull layout's params.
        ViewGroup.LayoutParams layoutParams = mPullLayout.getLayoutParams();
        removeFromParent(recyclerView);
        removeFromParent(mPullLayout);
        parent.addView(recyclerView, layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen becomes visible, so returning to it reloads the records of the
        // date shown.
        requestData(getText(mDateStart));
    }

    private void requestData(String date) {
        subscribe(Server
                .service()
                .queryHistoryRecordBloodSugarInfo(mMember.getPatientId(), date)
                .subscribe(new RespSubscriber<BloodSugarHistory>() {
                    @Override
                    protected void onSuccess(BloodSugarHistory result) {
                        mPointsChart.clearLines();
                        Line<Point2> line = new Line<>(0xff61a0ff, true);

                        List<BloodSugarRecord> list = result.ChartDataInfo;
                        // x is the record's index in ChartDataInfo, not a count of plotted points,
                        // so a slot with an empty value leaves a gap and the other points keep
                        // their meal-time label. With values only at indexes 0 and 2, points land
                        // at x=0 and x=2, under 早餐前 and 午餐前.
                        for (int i = 0, size = list.size(); i < size; i++) {
                            BloodSugarRecord record = list.get(i);
                            if (TextUtils.isEmpty(record.bloodSugarValue)) continue;
                            line.add(new Point2(i, Float.parseFloat(record.bloodSugarValue), Point2.Relative.on, 0xff61a0ff));
                        }
                        // The tag holds the raw records for this day, and the empty-data path
                        // resets it to null.
                        mPointsChart.setTag(list);
                        mPointsChart.addLine2(line);
                        mPointsChart.invalidate();

                        // 数据渲染
                        BloodSugarHistoryAdapter adapter = new BloodSugarHistoryAdapter(result.DataInfo);
                        // A fresh adapter is built on each load, and its delete clicks reach
                        // onDelete with the record id and row position.
                        adapter.setOnDeleteClickListener(BloodSugarHistoryActivity.this);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    protected void onDataNull() {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // Clears only when an earlier load installed an adapter; on a first empty
                        // load the chart and list are still blank. The cast holds because
                        // requestData only ever installs a BloodSugarHistoryAdapter.
                        if (adapter != null) {
                            BloodSugarHistoryAdapter sugarAdapter = (BloodSugarHistoryAdapter) adapter;
                            sugarAdapter.getData().clear();
                            sugarAdapter.notifyDataSetChanged();
                            mPointsChart.setTag(null);
                            mPointsChart.clearLines();
                            mPointsChart.invalidate();
                        }
                    }
                }));
    }

    private void findView() {
        mDateStart = findViewById(R.id.date_start);
        mDateEnd = findViewById(R.id.date_end);
        mPointsChart = findViewById(R.id.pointsChart);
        recyclerView = findViewById(R.id.recyclerView);
        mTvMid = findViewById(R.id.tv_mid);
        mHeadBar = findViewById(R.id.headBar);
        mPullLayout = findViewById(R.id.pull_layout);
    }

    @Override
    public void onClick(final View v) {
        // A new picker is built on each click, and v is captured so the callback can tell which
        // field was tapped. Whichever field is set, the reload reads mDateStart's text.
        TimePickerView timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                switch (v.getId()) {
                    case R.id.date_start:
                        mDateStart.setText(CommonUtils.sDayFormat.format(date));
                        break;
                    case R.id.date_end:
                        mDateEnd.setText(CommonUtils.sDayFormat.format(date));
                        break;
                }
                requestData(getText(mDateStart));
            }
        });
        timePicker.show();
    }

    @Override
    public void onDelete(final String id, int position) {
        // The record is deleted only after the positive button is pressed. A successful delete
        // comes back with no data, so the success handling sits in onDataNull, which toasts and
        // reloads the same date so the chart and list drop the record. position is not used.
        new AlertDialog(this)
                .builder()
                .setMsg("确认删除这条记录吗？")
                .setTitle("提示")
                .setCancelable(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 调用删除接口
                        subscribe(Server
                                .service()
                                .deleteBloodSugarInfo(id)
                                .subscribe(new RespSubscriber<Object>() {
                                    @Override
                                    protected void onDataNull() {
                                        // 删除成功
                                        showShortToast("删除成功！");
                                        requestData(getText(mDateStart));
                                    }
                                }));
                    }
                })
                .show();
    }

    /**
     * Does nothing for a detached view, so it can be called on a view that was never added.
     */
    void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps x indexes 0 to 6 onto the seven meal-time slots, from before breakfast to before sleep,
     * the same indexes requestData plots the records at.
     */
    class AxisXProvider implements IAxisXProvider {

        String[] indexStr = new String[]{"早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡觉前"};

        @Override
        public String getAxisText(int index) {
            return indexStr[index];
        }
    }
}
