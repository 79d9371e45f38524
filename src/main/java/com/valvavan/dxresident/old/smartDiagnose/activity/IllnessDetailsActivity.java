/*
 * Shows details for the illness named in the launch intent, in a two-tab pager with the fragments
 * CommonSenseFragment and NursingFragment. onCreate reads the name into a public static field,
 * builds the pager, starts fetching the illness info from the server and sets the title. The
 * fetched result is stored in a public static field, so it can be read without a reference to the
 * activity, and it is null or stale until the request succeeds.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.home.myserver.adapter.MyServerTabAdapter;
import com.valvavan.dxresident.old.smartDiagnose.entity.IllnessInfos;
import com.valvavan.dxresident.old.smartDiagnose.view.CommonSenseFragment;
import com.valvavan.dxresident.old.smartDiagnose.view.NursingFragment;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.base.widget.PagerSlidingTabStrip;

import java.util.Arrays;

public class IllnessDetailsActivity extends BaseRxLifeActivity {
    private HeadBar headBar;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private String title;
    /**
     * Static, so opening details for a second illness overwrites the name for every reader.
     */
    public static String illnessName;
    public static IllnessInfos illnessInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illness_details);
        // Read before initView and getData, both of which depend on it being set.
        illnessName=getIntent().getStringExtra("illnessName");
        initView();
        getData();
        headBar.setTitle(illnessName);
    }

    private void initView() {
        headBar=findViewById(R.id.headler_title);
        tabStrip=findViewById(R.id.tabs);
        pager=findViewById(R.id.pages);

        // Tab titles line up by position with the two fragments in the list.
        pager.setAdapter(new MyServerTabAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(new CommonSenseFragment(), new NursingFragment()), new String[]{"常识", "护理"}));
        tabStrip.setViewPager(pager);
    }

    private void getData() {
        // The request is handed to subscribe, and only onSuccess is overridden.
        subscribe(Server.service().getIllnessInfo(illnessName).subscribe(new RespSubscriber<IllnessInfos>() {
            @Override
            protected void onSuccess(IllnessInfos infos) {
                super.onSuccess(infos);
                // Set only on success; a failed request leaves any earlier value in place.
                illnessInfos=infos;
            }
        }));
    }
}
