/*
 * Hosts a tabbed pager of report screens: onCreate inflates the layout, then initView creates five
 * fragments, hands them with five matching titles to MyServerTabAdapter, sets that adapter on the
 * ViewPager and finally binds the tab strip to the pager.
 */
package com.valvavan.dxresident.home.reportquery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.myserver.adapter.MyServerTabAdapter;
import com.valvavan.dxresident.home.reportquery.fragment.JianYanFragment;
import com.valvavan.dxresident.home.reportquery.fragment.JiuZhenFragment;
import com.valvavan.dxresident.home.reportquery.fragment.ManBingFragment;
import com.valvavan.dxresident.home.reportquery.fragment.XinDianFragment;
import com.valvavan.dxresident.home.reportquery.fragment.YingXiangFragment;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.base.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ReportQueryActivity extends BaseRxLifeActivity {

    private HeadBar headBar;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;

    /**
     * Handed to the adapter as its page source, so the order of this list is the page order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyServerTabAdapter reportQueryAdapter;

    private JiuZhenFragment jiuZhenFragment;
    private JianYanFragment jianYanFragment;
    private YingXiangFragment yingXiangFragment;
    private XinDianFragment xinDianFragment;
    private ManBingFragment manBingFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_query);

        // Runs after setContentView because the findViewById calls inside it need the inflated
        // layout; before that they would return null.
        initView();
    }

    private void initView() {
        headBar = findViewById(R.id.headBar);
        tabStrip = findViewById(R.id.tabs_report);
        pager = findViewById(R.id.pages);

        // The order of these adds must match the order of the titles passed to the adapter. Five
        // fragments pair with five titles, so the tab at index 0 shows the first title.
        fragmentList.add(jiuZhenFragment = new JiuZhenFragment());
        fragmentList.add(jianYanFragment = new JianYanFragment());
        fragmentList.add(yingXiangFragment = new YingXiangFragment());
        fragmentList.add(xinDianFragment = new XinDianFragment());
        fragmentList.add(manBingFragment = new ManBingFragment());
        reportQueryAdapter = new MyServerTabAdapter(getSupportFragmentManager(), fragmentList
                , new String[]{" 就诊信息 ", " 检验报告 ", " 检查报告 ", " 心电报告 ", " 慢病报告 "});
        pager.setAdapter(reportQueryAdapter);
        // Keeps one page on each side of the current one alive; on tab 2, tabs 1 and 3 stay
        // created while tabs 0 and 4 may be torn down and rebuilt.
        pager.setOffscreenPageLimit(1);
        // Called after setAdapter so the pager already has its adapter when the strip binds to it.
        tabStrip.setViewPager(pager);
    }

}
