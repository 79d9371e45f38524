/*
 * Switches the view with id framelayout between two child fragments, one per radio button. Both
 * buttons share one listener, and the first is clicked in code so its tab shows at once.
 * onTabClick maps the button id to a fresh fragment and a fixed tag, then either adds that
 * fragment while hiding the rest or shows the one already held under the tag, so each tab keeps a
 * single instance.
 */
package com.valvavan.dxresident.home.myserver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;

import java.util.List;

public class TiJianSuiFangFragment extends BaseRxLifeFragment {

    private RadioButton radioButton1, radioButton2;

    @Override
    protected int layout() {
        return R.layout.fragment_ti_jian_sui_fang;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioButton1 = view.findViewById(R.id.radiogoodbtn1);
        radioButton1.setOnClickListener(mTabClickListener);
        // This runs the shared listener before radioButton2 is assigned, which works because
        // onTabClick only reads the clicked view's id.
        radioButton1.performClick();
        radioButton2 = view.findViewById(R.id.radiogoodbtn2);
        radioButton2.setOnClickListener(mTabClickListener);
    }

    View.OnClickListener mTabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onTabClick(v.getId());
        }
    };

    // Shows the fragment of the clicked tab, adding it on first use, and hides the others
    public void onTabClick(int id) {
        // A fresh instance is built on every call, but it is used only when no fragment holds the
        // tag yet.
        BaseRxLifeFragment newFragment = null;
        String tag = null;
        if (id == R.id.radiogoodbtn1) {
            newFragment = TiJianFragment.newInstance();
            tag = "radiogood1";
        } else if (id == R.id.radiogoodbtn2) {
            newFragment = SuiFangFragment.newInstance();
            tag = "radiogood2";
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        android.support.v4.app.Fragment tabFragment = fragmentManager.findFragmentByTag(tag);
        List<android.support.v4.app.Fragment> allFragments = fragmentManager.getFragments();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (allFragments == null) {
            ft.add(R.id.framelayout, newFragment, tag);
            ft.commit();
            return;
        }
        // On the first visit to a tab, every child is hidden and the new one is added under its
        // tag, so later clicks find it by that tag.
        if (tabFragment == null) {
            for (android.support.v4.app.Fragment fragment : allFragments) {
                ft.hide(fragment);
            }
            ft.add(R.id.framelayout, newFragment, tag);
        } else {
            // On later visits, clicking button 2 and then button 1 shows the radiogood1 fragment
            // and hides the radiogood2 one.
            for (android.support.v4.app.Fragment fragment : allFragments) {
                if (fragment == tabFragment) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
        }
        ft.commit();
    }
}
