/*
 * Shows a member's blood pressure records between two chosen days as a paged list and as a chart
 * of high and low readings. onCreate reads the member from the intent, binds the views, sets up
 * the chart and the list helper, then posts a refresh. The helper calls requestData, and each
 * reply with code 200 redraws the chart from chooseTime while the history page goes to the list.
 * Picking a date checks the range, recomputes isSameDay and startTimeInMillis, resets paging and
 * refreshes again. A single day is charted by time of day, and a longer range is charted by record
 * index with date labels.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.bloodpress.adapter.BloodPressureHistoryAdapter;
import com.valvavan.dxresident.old.bloodpress.entity.BloodPressureHistory;
import com.valvavan.dxresident.old.bloodpress.provider.BloodPressureAxisYProvider;
import com.melnovex.patient.lib.base.CommonUtils;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.dialog.AlertDialog;
import com.pelveto.lib.loadhelper.IListDataRequestEngine;
import com.pelveto.lib.loadhelper.LoadDataHelper;
import com.pelveto.pulllayout.SimplePullLayout;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Resp;

import rx.functions.Action1;
import rx.functions.Func1;

import pelveto.widget.chart.PointsChart;
import pelveto.widget.chart.model.IAxisXProvider;
import pelveto.widget.chart.model.IPointAdapter;
import pelveto.widget.chart.model.Line;
import pelveto.widget.chart.model.Point;
import pelveto.widget.chart.model.Point2;

public class BloodPressureHistoryActivity extends BaseRxLifeActivity implements
        View.OnClickListener,
        BloodPressureHistoryAdapter.OnDeleteClickListener,
        IListDataRequestEngine {

    final String TAG = getClass().getSimpleName();

    TextView mDateStart;
    TextView mDateEnd;
    PointsChart mPointsChart;
    RecyclerView recyclerView;
    HeadBar mHeadBar;
    SimplePullLayout mPullLayout;
    LoginEntity mMember;
    private BloodPressureHistoryAdapter mAdapter;
    private LoadDataHelper<BloodPressureHistory.HistoryBean> mHelper;

    /**
     * One sixth of a day in milliseconds: 86,400,000 / 6 = 14,400,000, which is four hours.
     * PointAdapter divides x offsets by it, so a reading at 08:00 (28,800,000 ms after midnight)
     * lands on unit 2, matching the "08:00" label of DayAxisXProvider.
     */
    final int unitDis = 24 * 60 * 60 * 1000 / 6;
    /**
     * Midnight of the start date in the default time zone, set by updateStartTime. Same-day chart
     * points are measured from this value.
     */
    private long startTimeInMillis;

    /**
     * Starts true because initUI puts today into both date fields. It is recomputed after every
     * accepted pick.
     */
    private boolean isSameDay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_history);
        mMember = getIntent().getParcelableExtra("member");
        findView();
        initUI();
        // The first load goes through the pull layout and helper into requestData, which reads
        // mMember, so the "member" extra has to be present.
        mPullLayout.postRefresh();
    }

    private void initUI() {
        Date now = new Date();
        String today = CommonUtils.sDayFormat.format(now);
        mDateStart.setText(today);
        mDateEnd.setText(today);
        mDateStart.setOnClickListener(this);
        mDateEnd.setOnClickListener(this);
        mPointsChart.setAxisYProvider(new BloodPressureAxisYProvider());
        mPointsChart.setAxisXProvider(new DayAxisXProvider());
        mPointsChart.setPointAdapter(new PointAdapter());

        mHeadBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // This has to run after the date texts are set, because it parses mDateStart. On a parse
        // failure startTimeInMillis stays 0.
        try {
            updateStartTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mAdapter = new BloodPressureHistoryAdapter();
        mAdapter.setOnDeleteClickListener(this);
        // The helper pages through this activity's requestData and fills mAdapter. Attaching it to
        // the pull layout lets pull gestures reach it.
        mHelper = new LoadDataHelper<>(this, (ViewGroup) recyclerView.getParent(), mAdapter, this);

        mHelper.attachBasePullLayout(mPullLayout);

        recyclerView.setAdapter(mAdapter);
    }

    private void findView() {
        mDateStart = findViewById(R.id.date_start);
        mDateEnd = findViewById(R.id.date_end);
        mPointsChart = findViewById(R.id.pointsChart);
        recyclerView = findViewById(R.id.recyclerView);
        mHeadBar = findViewById(R.id.headBar);
        mPullLayout = findViewById(R.id.pull_layout);
    }

    @Override
    public void onClick(View view) {
        // A new picker is built on each click. The listener checks the clicked view's id to decide
        // which field the chosen date is for.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                int id = view.getId();
                if (id == R.id.date_start) {
                    try {
                        // A start after the end is rejected before the refresh code runs, so
                        // nothing reloads. A start equal to the end passes, because after() is
                        // strict.
                        if (date.after(CommonUtils.sDayFormat.parse(getText(mDateEnd)))) {
                            showShortToast("开始时间不能大于结束时间！");
                            return;
                        }
                        mDateStart.setText(CommonUtils.sDayFormat.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (id == R.id.date_end) {
                    try {
                        if (date.before(CommonUtils.sDayFormat.parse(getText(mDateStart)))) {
                            showShortToast("结束时间不能小于开始时间！");
                            return;
                        }
                        // The end date is checked against the current moment as well as against
                        // the start.
                        if (date.after(new Date())) {
                            showShortToast("不能选择未来的时间！");
                            return;
                        }
                        mDateEnd.setText(CommonUtils.sDayFormat.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Runs for either field once the pick is accepted. Same-day means the two
                // displayed strings are identical.
                try {
                    isSameDay = TextUtils.equals(getText(mDateStart), getText(mDateEnd));
                    updateStartTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The pager is reset before refreshing, so the new range loads from its first
                // page.
                mHelper.resetPager();
                mPullLayout.postRefresh();
            }
        });
        timePickerView.show();
    }

    /**
     * Parses the start text plus " 00:00:00" with the date-time format. If the text does not fit,
     * ParseException propagates and the previous value stays.
     */
    private void updateStartTime() throws ParseException {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(CommonUtils.sDateTimeFormat.parse(getText(mDateStart) + " 00:00:00"));
        startTimeInMillis = calendar.getTimeInMillis();
    }

    /**
     * Asks for confirmation first. After the delete call, the subscriber's onDataNull callback
     * shows the toast, removes the row at that position, and posts a refresh so the list and chart
     * reload.
     */
    @Override
    public void onDelete(final String id, final int position) {
        new AlertDialog(this).builder().setMsg("确认删除这条记录吗？").setTitle("提示")
                .setCancelable(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscribe(Server.service().deleteBloodPressureRecord(id).subscribe(new
                                RespSubscriber<Object>() {
                                    @Override
                                    protected void onDataNull() {
                                        showShortToast("删除成功！");
                                        mAdapter.remove(position);
                                        mPullLayout.postRefresh();
                                    }
                                }));
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the chart first, so an empty list leaves a blank chart. On a single day, each reading
     * becomes a Point whose x is its millisecond offset from startTimeInMillis. For example, 08:30
     * gives 30,600,000, which PointAdapter turns into 2.125 units. Over several days, each reading
     * becomes a Point2 at its list index i. Empty high or low strings are skipped, so the two
     * lines can have different lengths.
     */
    private void setChartDataSet(List<BloodPressureHistory.HistoryBean> list) {
        mPointsChart.clearLines();
        if (!list.isEmpty()) {
            Line lineHigh = new Line(0xFFFF3433, true);
            Line lineLow = new Line(0xFF61A0FF, true);
            final int size = list.size();

            Calendar calendar = Calendar.getInstance(Locale.getDefault());

            for (int i = 0; i < size; i++) {
                BloodPressureHistory.HistoryBean hb = list.get(i);
                if (isSameDay) {
                    try {
                        calendar.setTime(CommonUtils.sDateTimeFormat.parse(hb.measureTime));
                        // The absolute difference keeps the offset non-negative even if
                        // measureTime lies before the start midnight.
                        long offsetInMillis = Math.abs(calendar.getTimeInMillis() -
                                startTimeInMillis);
                        if (!TextUtils.isEmpty(hb.highBlood))
                            lineHigh.add(new Point(0xFFFF3433, offsetInMillis,
                                    Integer.parseInt(hb.highBlood)));
                        if (!TextUtils.isEmpty(hb.lowBlood))
                            lineLow.add(new Point(0xFF61A0FF, offsetInMillis,
                                    Integer.parseInt(hb.lowBlood)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!TextUtils.isEmpty(hb.highBlood))
                        lineHigh.add(new Point2(i, Integer.parseInt(hb.highBlood), Point2.Relative.on, 0xFFFF3433));
                    if (!TextUtils.isEmpty(hb.lowBlood))
                        lineLow.add(new Point2(i, Integer.parseInt(hb.lowBlood), Point2.Relative.on, 0xFF61A0FF));
                }
            }

            // Over several days, n records span n - 1 gaps. The list is stored as the chart tag so
            // DateAxisXProvider can look up labels by index. For a single day, 6 gaps match the 7
            // fixed hour labels.
            if (!isSameDay) {
                mPointsChart.setAxisXSpaceCount(list.size() - 1);
                mPointsChart.setTag(list);
                mPointsChart.setAxisXProvider(new DateAxisXProvider());
            } else {
                mPointsChart.setAxisXSpaceCount(6);
                mPointsChart.setTag(null);
                mPointsChart.setAxisXProvider(new DayAxisXProvider());
            }


            mPointsChart.addLine2(lineHigh);
            mPointsChart.addLine2(lineLow);


        }
        mPointsChart.invalidate();
    }

    @Override
    public void requestData(int page, int pageSize) {
        subscribe(
                Server.service().getBloodPressureRecordHistory(mMember.getPatientId(),
                        getText(mDateStart), getText(mDateEnd), page, pageSize)
                        .doOnNext(new Action1<Resp<BloodPressureHistory>>() {
                            @Override
                            public void call(Resp<BloodPressureHistory> response) {
                                if (response.code != 200)
                                    return;
                                List<BloodPressureHistory.HistoryBean> chooseTime = response
                                        .data.chooseTime;
                                setChartDataSet(chooseTime);
                            }
                        })
                        .map(new Func1<Resp<BloodPressureHistory>, Resp<List<BloodPressureHistory.HistoryBean>>>() {
                            @Override
                            public Resp<List<BloodPressureHistory.HistoryBean>> call(Resp<BloodPressureHistory> response) {
                                // Keeps code and message, so ListRespSubscriber sees the same status
                                // with only the history page as data.
                                return new Resp<>(response.code, response.message, response.data.history);
                            }
                        })
                        .subscribe(new
                                ListRespSubscriber(mHelper)));
    }

    /**
     * Seven fixed labels, four hours apart, for axis indices 0 to 6. This matches an x space count
     * of 6.
     */
    class DayAxisXProvider implements IAxisXProvider {

        String[] indexStr = new String[]{"00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "24:00"};

        @Override
        public String getAxisText(int index) {
            return indexStr[index];
        }
    }

    /**
     * Reads the record list that setChartDataSet stored as the chart tag. Only records whose
     * extend1 is "1" get a month-day label. Other records, and any that fail to parse, return null
     * and show no text.
     */
    class DateAxisXProvider implements IAxisXProvider {

        @Override
        public String getAxisText(int index) {
            try {
                BloodPressureHistory.HistoryBean bean = (BloodPressureHistory.HistoryBean)
                        ((List) mPointsChart
                        .getTag()).get(index);
                if (TextUtils.equals(bean.extend1, "1"))
                    return CommonUtils.sMonthDayFormat.format(CommonUtils.sDateTimeFormat.parse(bean.measureTime));
                else return null;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The Point overload scales x by unitDis (hours in four-hour steps) and y by 50. For example,
     * y = 120 becomes 2.4 × heightScale. The Point2 overload applies the same division by 50 to y,
     * scaled by widthSpace.
     */
    public class PointAdapter implements IPointAdapter {

        @Override
        public PointF adapt(Point point, float widthScale, float heightScale) {
            return new PointF(point.x / (float) unitDis * widthScale,
                    point.y / 50.f * heightScale);
        }

        @Override
        public float adapt(Point2 point, float widthSpace) {
            return point.y / 50.f * widthSpace;
        }
    }
}
