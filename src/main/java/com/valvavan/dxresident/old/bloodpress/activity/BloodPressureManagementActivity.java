/*
 * Fills the blood pressure page shown through AbManageActivity, supplying its stub id and title,
 * the patient header, and chart providers. The header's right button opens the history screen for
 * the same member. On every onStart it fetches the home summary and fills three parts: the latest
 * reading, today's counts by grade, and a chart of the last records. The record list is stored as
 * the chart tag so AxisXProvider can label each index with its measurement date.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.bloodpress.entity.BloodPressureHome;
import com.valvavan.dxresident.old.bloodpress.provider.BloodPressureAxisYProvider;
import com.valvavan.dxresident.old.bloodpress.provider.BloodPressurePointAdapter;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.CommonUtils;

import java.text.ParseException;
import java.util.List;

import pelveto.widget.chart.PointsChart;
import pelveto.widget.chart.model.IAxisXProvider;
import pelveto.widget.chart.model.Line;
import pelveto.widget.chart.model.Point2;

public class BloodPressureManagementActivity extends AbManageActivity {

    @Override
    protected int contentStub() {
        return R.id.vs_blood_pressure;
    }

    @Override
    protected String title() {
        return "血压管理";
    }

    PointsChart mPointsChart;

    /**
     * Runs with the stubbed content inflated and reads mMember, so the member has to be set before
     * this hook.
     */
    @Override
    protected void onCreate(View content) {
        findView();
        Utils.setAvatar(mSdPatient, mMember.getUser()
                .getPhoto());
        mTvName.setText(mMember.getUser().getName());
        mPointsChart.setAxisYProvider(new BloodPressureAxisYProvider());
        mPointsChart.setAxisXProvider(new AxisXProvider());
        mPointsChart.setPointAdapter(new BloodPressurePointAdapter());

        mHeadBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(This(), BloodPressureHistoryActivity.class)
                        .putExtra("member", mMember));
            }
        });
    }


    /**
     * Labels each x index with the month and day of the matching record in the chart tag. Before
     * any data has arrived the tag is null, and the index number is shown instead. A parse failure
     * also falls back to the index.
     */
    class AxisXProvider implements IAxisXProvider {
        @Override
        public String getAxisText(int index) {
            try {
                List<BloodPressureHome.SevenDayBean> tag = (List<BloodPressureHome.SevenDayBean>)
                        mPointsChart.getTag();
                if (tag != null) {
                    return CommonUtils.sMonthDayFormat.format(CommonUtils.sDateTimeFormat.parse(tag
                            .get(index).measureTime));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return String.valueOf(index);
        }
    }


    @Override
    protected void onViewVisible() {
        mHeadBar.setFocusable(true);
        mHeadBar.setFocusableInTouchMode(true);
        mHeadBar.requestFocus();
    }

    private void findView() {
        mPointsChart = findViewById(R.id.pointsChart);
    }


    /**
     * Opens the recording screen for the same member. No result is awaited, because onStart
     * reloads the summary when this screen is shown again.
     */
    public void addRecord(View view) {
        startActivity(new Intent(this, RecordBloodPressureActivity.class).putExtra("member",
                mMember));
    }

    final int topColor = 0xFF3366FF;
    final int bottomColor = 0xFF33CCFF;

    /**
     * Reloads on every start, so a record added on another screen appears after returning here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        subscribe(Server.service().bloodPressureHome(mMember.getPatientId())
                .subscribe(new RespSubscriber<BloodPressureHome>() {
                    @Override
                    protected void onSuccess(BloodPressureHome data) {
                        BloodPressureHome.LastBean last = data.getLast();
                        if (last != null) {
                            mTvCurrent.setText(last.getHighBlood() + "/" + last.getLowBlood());
                            mTvCurrentTime.setText(last.getMeasureTime());
                            mTvGrade.setText(Utils.getBloodPressureGradeDesc(last.getBloodGrade()));
                            mTvGrade.setVisibility(View.VISIBLE);
                            mTvCurrentTime.setVisibility(View.VISIBLE);
                        } else {
                            mTvCurrent.setText("--/--");
                            mTvGrade.setVisibility(View.GONE);
                            mTvCurrentTime.setVisibility(View.INVISIBLE);
                        }

                        BloodPressureHome.TodayBean todayBean = data.getToday();
                        // A missing today summary is replaced with zero counts so the labels still
                        // read as numbers.
                        if (null == todayBean) {
                            todayBean = new BloodPressureHome.TodayBean();
                            todayBean.setHigh(0);
                            todayBean.setNumble(0);
                            todayBean.setLow(0);
                            todayBean.setSerious(0);
                        }
                        mTvLow.setText("偏低" + todayBean.getLow() + "次");
                        mTvNor.setText("正常" + todayBean.getNumble() + "次");
                        mTvHigh.setText("偏高" + todayBean.getHigh() + "次");
                        mTvSeri.setText("严重" + todayBean.getSerious() + "次");
                        mTvCount.setText("今日共记录" + todayBean.getCount() + "次");

                        List<BloodPressureHome.SevenDayBean> sevenDay = data.getSevenDay();
                        // Returning here skips clearLines, so a chart drawn earlier stays as it
                        // was when no records come back.
                        if (null == sevenDay || sevenDay.isEmpty())
                            return;

                        Line<Point2> lineHigh = new Line<>();
                        Line<Point2> lineLow = new Line<>();
                        int len = sevenDay.size();
                        // Each record takes its list index as x. Empty high or low strings are
                        // skipped and parsed values keep fractions.
                        for (int i = 0; i < len; i++) {
                            BloodPressureHome.SevenDayBean sdb = sevenDay.get(i);
                            if (!TextUtils.isEmpty(sdb.highBlood))
                                lineHigh.add(new Point2(i, Float.parseFloat(sdb.highBlood),
                                        Point2.Relative.on, topColor));
                            if (!TextUtils.isEmpty(sdb.lowBlood))
                                lineLow.add(new Point2(i, Float.parseFloat(sdb.lowBlood),
                                        Point2.Relative.on, bottomColor));
                        }

                        mPointsChart.clearLines();
                        mPointsChart.addLine2(lineHigh);
                        mPointsChart.addLine2(lineLow);
                        // n records span n - 1 gaps. Seven records give 6 gaps and labels for
                        // indices 0 to 6, taken from the tag set next.
                        mPointsChart.setAxisXSpaceCount(len - 1);
                        mPointsChart.setTag(sevenDay);
                        mPointsChart.invalidate();
                    }
                }));
    }
}
