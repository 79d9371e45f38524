/*
 * Shows reservation records in two swipeable tabs, registrations first and visits second, opening
 * on the tab named by an optional "type" intent extra. onCreate reads the extra before initView,
 * so the pager can jump to that tab once its adapter is set.
 */
package com.valvavan.dxresident.mine.reservationrecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.myserver.adapter.MyServerTabAdapter;
import com.valvavan.dxresident.mine.reservationrecord.fragment.RegisteredFragment;
import com.valvavan.dxresident.mine.reservationrecord.fragment.VistitFragment;
import com.pelveto.lib.base.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约记录
 */
public class ReservationRecordActivity extends BaseRxLifeActivity {

    public PagerSlidingTabStrip tabStrip;
    public ViewPager pager;
    private MyServerTabAdapter tabAdapter;

    /**
     * The order here must match the titles array: index 0 is RegisteredFragment under 预约挂号, and
     * index 1 is VistitFragment under 预约就诊.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private RegisteredFragment registeredFragment;
    private VistitFragment vistitFragment;

    /**
     * A 1-based tab number as a string: "1" opens registrations and the default "2" opens visits,
     * turned into a page index by Integer.parseInt(...) - 1.
     */
    private String mIntentType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_record);

        String type = getIntent().getStringExtra("type");
        if (type != null) {
            mIntentType = type;
        }

        initView();
    }

    private void initView(){
        tabStrip = findViewById(R.id.tabs_recored);
        pager = findViewById(R.id.viewpager);

        registeredFragment = new RegisteredFragment();
        fragmentList.add(registeredFragment);
        vistitFragment = new VistitFragment();
        fragmentList.add(vistitFragment);

        tabAdapter =  new MyServerTabAdapter(getSupportFragmentManager(),fragmentList,
                new String[]{"预约挂号","预约就诊"});
        pager.setAdapter(tabAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user swipes
        // away from it.
        pager.setOffscreenPageLimit(2);

        tabStrip.setViewPager(pager);

        pager.setCurrentItem(Integer.parseInt(mIntentType) - 1);
    }
}
