/*
 * Hosts four pages under a sliding tab strip: personal records, checkups and follow-ups, service
 * packages, and family doctor. initView builds the fragments once, passes them with their titles
 * to the tab adapter, attaches the adapter to the pager and then binds the strip to the pager. The
 * order in which fragments are added has to match the order of the title array, because both are
 * read by index.
 */
package com.valvavan.dxresident.home.myserver;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.myserver.adapter.MyServerTabAdapter;
import com.valvavan.dxresident.home.myserver.fragment.JiaTingYiShengFragment;
import com.valvavan.dxresident.home.myserver.fragment.PersonalDocumentFragment;
import com.valvavan.dxresident.home.myserver.fragment.ServerPackageFragment;
import com.valvavan.dxresident.home.myserver.fragment.TiJianSuiFangFragment;
import com.pelveto.lib.base.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务
 */
public class MyServerMainActivity extends BaseRxLifeActivity {

    private PersonalDocumentFragment personalDocumentFragment; //个人档案
    private TiJianSuiFangFragment tiJianSuiFangFragment;  //体检随访
    private ServerPackageFragment serverPackageFragment;  //服务包
    private JiaTingYiShengFragment jiaTingYiShengFragment;  //家庭医生
    /**
     * Page order: index 0 is records and index 3 is family doctor, paired by index with the titles
     * passed to the tab adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyServerTabAdapter tabAdapter;

    public PagerSlidingTabStrip tabStrip;
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_server_main);
        initView();
    }

    private void initView() {
        tabStrip = findViewById(R.id.tabs_recored);
        pager = findViewById(R.id.viewpager);
        fragmentList.add(personalDocumentFragment = new PersonalDocumentFragment());
        fragmentList.add(tiJianSuiFangFragment = new TiJianSuiFangFragment());
        fragmentList.add(serverPackageFragment = new ServerPackageFragment());
        fragmentList.add(jiaTingYiShengFragment = new JiaTingYiShengFragment());
        // Title i labels fragment i, so adding or reordering a page means changing both the list
        // and this array.
        tabAdapter = new MyServerTabAdapter(getSupportFragmentManager(), fragmentList, new String[]{"个人档案", "体检随访", "服务包", "家庭医生"});
        pager.setAdapter(tabAdapter);
        // With only four pages, a limit of 4 keeps every page alive, so switching tabs does not
        // rebuild the fragments or reload their data.
        pager.setOffscreenPageLimit(4);
        // 绑定要切换页
        tabStrip.setViewPager(pager);
    }
}
