/*
 * Blood sugar management screen for one family member, built on AbManageActivity's shared layout.
 * It shows the latest reading with its grade, counts today's readings per grade, and charts
 * readings for the meal time picked in a seven-tab strip. onCreate wires the tabs, the chart and
 * the header button, and fills indexStr with the last seven days as fallback x labels. Each
 * onStart requests today's summary and re-notifies the selected tab, and onTabSelected loads that
 * tab's readings into the chart. The header button opens the history screen and addRecord opens
 * the recording screen, both for mMember.
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.bloodpress.entity.CurrentSugar;
import com.valvavan.dxresident.old.bloodpress.entity.querySevenBloodSugarInfo;
import com.valvavan.dxresident.old.bloodpress.provider.BloodSugarAxisYProvider;
import com.valvavan.dxresident.old.bloodpress.provider.BloodSugarPointAdapter;
import com.melnovex.patient.lib.base.CommonUtils;
import com.pelveto.lib.base.widget.tablayout.TabAdapter;
import com.pelveto.lib.base.widget.tablayout.TabLayout;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pelveto.widget.chart.PointsChart;
import pelveto.widget.chart.model.IAxisXProvider;
import pelveto.widget.chart.model.Line;
import pelveto.widget.chart.model.Point2;

public class BloodSugarManageActivity extends AbManageActivity implements TabLayout.OnTabSelectedListener {

    private PointsChart mPointsChart;
    private TabLayout tabLayout;
    /**
     * Fallback x-axis labels. onCreate fills them so that index 6 is today and index 0 is six days
     * earlier.
     */
    String[] indexStr = new String[7];

    @Override
    protected int contentStub() {
        return R.id.vs_blood_sugar;
    }

    @Override
    protected String title() {
        return "血糖管理";
    }

    @Override
    protected void onCreate(View contentView) {
        mTvRecord.setText("记录血糖");
        mTvLabel.setText("最近一次记录（mmol/L）");

        tabLayout = findView(R.id.tabLayout);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setAdapter(new MealTimeTabAdapter());

        mPointsChart = findView(contentView, R.id.pointsChart);
        mPointsChart.setAxisXProvider(new AxisXProvider());
        mPointsChart.setAxisYProvider(new BloodSugarAxisYProvider());
        mPointsChart.setPointAdapter(new BloodSugarPointAdapter());

        mHeadBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodSugarManageActivity.this.startActivity(
                        new Intent(This(), BloodSugarHistoryActivity.class)
                                .putExtra("member", mMember));
            }
        });

        // 最近七天的日期作为默认横轴文字
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        // Fills the array from the end while stepping back one day at a time. With today as D,
        // indexStr becomes D-6 through D, so the rightmost label is today.
        for (int i = 6; i >= 0; i--) {
            indexStr[i] = CommonUtils.sMonthDayFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, -1);
        }
    }

    @Override
    public void onTabSelected(int tabIndex) {
        // The tab index is sent as text, from "0" for before breakfast up to "6" for before sleep,
        // in MealTimeTabAdapter's order.
        subscribe(Server
                .service()
                .getBloodSugarInfo(mMember.getPatientId(), tabIndex + "")
                .subscribe(new RespSubscriber<List<querySevenBloodSugarInfo>>() {
                    @Override
                    protected void onSuccess(List<querySevenBloodSugarInfo> result) {
                        // An empty or null result clears the chart as no data does, so the
                        // previous tab's line and labels do not stay.
                        if (result == null || result.isEmpty()) {
                            onDataNull();
                            return;
                        }

                        Line<Point2> line = new Line<>(0xffff3433, false);
                        // x is the position in result, so an empty value leaves a gap while the
                        // labels still line up with the list set as the tag. Each point's colour
                        // comes from its status through getDesColor.
                        for (int i = 0, len = result.size(); i < len; i++) {
                            querySevenBloodSugarInfo info = result.get(i);
                            if (TextUtils.isEmpty(info.getBloodSugarValue())) continue;
                            line.add(new Point2(
                                    i,
                                    Float.parseFloat(info.getBloodSugarValue()),
                                    Point2.Relative.on,
                                    getDesColor(info.getFmBloodSugarStatus())));
                        }
                        // Old lines are cleared only once the new line is built. The tag is set
                        // before invalidate so that AxisXProvider reads this result's test times
                        // when the chart draws.
                        mPointsChart.clearLines();
                        mPointsChart.setTag(result);
                        mPointsChart.addLine2(line);

                        // The number of spaces between x labels is the record count minus one.
                        // Five records give four spaces, so the first and last points sit at the
                        // ends of the axis.
                        mPointsChart.setAxisXSpaceCount(result.size() - 1);
                        mPointsChart.invalidate();
                    }

                    @Override
                    protected void onDataNull() {
                        // Lines and tag are cleared, so the labels fall back to the last seven
                        // days.
                        super.onDataNull();
                        mPointsChart.clearLines();
                        mPointsChart.setTag(null);
                        // Back to the seven default date labels, which means six spaces.
                        mPointsChart.setAxisXSpaceCount(indexStr.length - 1);
                        mPointsChart.invalidate();
                    }
                }));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Today's date in sDayFormat, sent so the server returns the latest reading and today's
        // per-grade counts.
        String dateStr = CommonUtils.sDayFormat.format(new Date());
        subscribe(Server.service().getCurrentSugar(mMember.getPatientId(), dateStr)
                .subscribe(new RespSubscriber<CurrentSugar>() {
                    @Override
                    protected void onSuccess(CurrentSugar result) {
                        List<CurrentSugar.LatelyEntity> lately = result.getLately();
                        // Only the first entry of lately is shown as the latest reading.
                        if (!lately.isEmpty()) {
                            CurrentSugar.LatelyEntity entity = lately.get(0);
                            mTvCurrent.setText(entity.getBloodSugarValue());
                            mTvGrade.setText(getDes(entity.getFmBloodSugarStatus()));
                            mTvCurrentTime.setText(entity.getFmBloodSugarTestingTime());
                            mTvGrade.setVisibility(View.VISIBLE);
                            mTvCurrentTime.setVisibility(View.VISIBLE);
                        } else {
                            // With no reading, the grade is removed from the layout, while the
                            // time is made invisible and keeps its space.
                            mTvCurrent.setText("--/--");
                            mTvGrade.setVisibility(View.GONE);
                            mTvCurrentTime.setVisibility(View.INVISIBLE);
                        }

                        List<CurrentSugar.TodayEntity> today = result.getToday();
                        if (!today.isEmpty()) {
                            setData(today);
                        } else {
                            mTvLow.setText("偏低0次");
                            mTvNor.setText("正常0次");
                            mTvHigh.setText("偏高0次");
                            mTvSeri.setText("严重0次");
                            mTvCount.setText("今日共记录0次");
                        }
                    }
                }));

        // Re-notifies the current tab on each start, after the summary request is issued, so the
        // selected tab's chart is requested again through onTabSelected.
        tabLayout.notifyCurrentIndexSelected();
    }

    private void setData(List<CurrentSugar.TodayEntity> today) {
        // The counters start at zero because only grades present in today's list overwrite their
        // label.
        mTvLow.setText("偏低0次");
        mTvNor.setText("正常0次");
        mTvHigh.setText("偏高0次");
        mTvSeri.setText("严重0次");

        int count = 0;
        for (int i = 0; i < today.size(); i++) {
            CurrentSugar.TodayEntity entity = today.get(i);
            String status = entity.getFmBloodSugarStatus();     // "次数,状态"

            // Each status is "count,grade". For example, "3,1" adds 3 to the total and sets the
            // normal label to 3. If two entries share a grade, the later count stays on the label
            // but both add to the total, as does any grade outside 0 to 3.
            String[] countAndStatus = status.split(",");
            String times = countAndStatus[0];
            String grade = countAndStatus[1];

            count = Integer.parseInt(times) + count;

            switch (grade) {
                case "0":
                    mTvLow.setText("偏低" + times + "次");
                    break;
                case "1":
                    mTvNor.setText("正常" + times + "次");
                    break;
                case "2":
                    mTvHigh.setText("偏高" + times + "次");
                    break;
                case "3":
                    mTvSeri.setText("严重" + times + "次");
                    break;
            }
        }

        mTvCount.setText("今日共记录" + count + "次");
    }

    /**
     * Grades 0 and 1 and any unknown grade share the same colour, while 2 and 3 each have their
     * own. deg must not be null, because a switch on a null String throws NullPointerException.
     */
    public int getDesColor(String deg) {
        int color;
        switch (deg) {
            case "0":
                color = 0xff61a0ff;
                break;
            case "1":
                color = 0xff61a0ff;
                break;
            case "2":
                color = 0xffff3433;
                break;
            case "3":
                color = 0xfff76c65;
                break;
            default:
                color = 0xff61a0ff; // 正常
        }
        return color;
    }

    /**
     * Maps grades 0 to 3 onto low, normal, high and severe. Unknown grades read as normal, and a
     * null deg throws, as in getDesColor.
     */
    public String getDes(String deg) {
        String desc;
        switch (deg) {
            case "0":
                desc = "偏低";
                break;
            case "1":
                desc = "正常";
                break;
            case "2":
                desc = "偏高";
                break;
            case "3":
                desc = "严重";
                break;
            default:
                desc = "正常"; // 正常
        }
        return desc;
    }

    /**
     * Prefers the record's test time, reformatted from sDateTimeFormat to sMonthDayFormat. It falls back
     * to indexStr when there is no tag, the index is past the list, or parsing fails. The cast
     * relies on the tag only ever holding this list.
     */
    class AxisXProvider implements IAxisXProvider {

        @Override
        public String getAxisText(int index) {
            try {
                Object tag = mPointsChart.getTag();
                if (tag != null) {
                    List<querySevenBloodSugarInfo> tagList = (List<querySevenBloodSugarInfo>) tag;
                    if (index < tagList.size()) {
                        Date parse = CommonUtils.sDateTimeFormat.parse(tagList.get(index).fmBloodSugarTestingTime);
                        return CommonUtils.sMonthDayFormat.format(parse);
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return indexStr[index];
        }
    }

    class MealTimeTabAdapter extends TabAdapter<String> {

        MealTimeTabAdapter() {
            super(Arrays.asList("早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后",
                    "睡觉前"));
        }

        @Override
        protected String convert(String data) {
            // Tab labels are shown unchanged.
            return data;
        }
    }

    public void addRecord(View view) {
        // Passes mMember on, so the new reading is recorded for the member this screen shows.
        startActivity(new Intent(this, RecordBloodSugarActivity.class)
                .putExtra("member", mMember));
    }
}
