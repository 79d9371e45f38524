/*
 * Inflates lay_blood_sugar_tab for every tab position, unattached to the container, and reports
 * tab_text as the view inside it that holds the tab's text.
 */
package com.valvavan.dxresident.old.bloodpress.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.dxresident.R;
import com.pelveto.lib.base.widget.tablayout.ITabProvider;

public class BloodSugarTabProvider implements ITabProvider{
    @Override
    public View getTab(ViewGroup container, int position) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.lay_blood_sugar_tab,container,false);
    }

    @Override
    public int getTextViewId() {
        return R.id.tab_text;
    }
}
