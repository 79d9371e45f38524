/*
 * Groups two lists of BloodSugarRecord, ChartDataInfo and DataInfo; both are public fields and
 * also have accessors that store and return the same list reference unchanged.
 */
package com.valvavan.dxresident.old.bloodpress.entity;

import java.util.List;

public class BloodSugarHistory {

    public List<BloodSugarRecord> ChartDataInfo;
    public List<BloodSugarRecord> DataInfo;

    public List<BloodSugarRecord> getChartDataInfo() {
        return ChartDataInfo;
    }

    public void setChartDataInfo(List<BloodSugarRecord> chartDataInfo) {
        ChartDataInfo = chartDataInfo;
    }

    public List<BloodSugarRecord> getDataInfo() {
        return DataInfo;
    }

    public void setDataInfo(List<BloodSugarRecord> dataInfo) {
        DataInfo = dataInfo;
    }
}
