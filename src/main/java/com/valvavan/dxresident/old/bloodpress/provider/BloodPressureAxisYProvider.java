/*
 * Labels y-axis position n as n times 50, e.g. 2 gives "100"; position 0 gets null.
 */
package com.valvavan.dxresident.old.bloodpress.provider;

import pelveto.widget.chart.model.IAxisYProvider;

public class BloodPressureAxisYProvider implements IAxisYProvider{
    @Override
    public String getAxisText(int position) {
        return position==0?null:String.valueOf(position*50);
    }
}
