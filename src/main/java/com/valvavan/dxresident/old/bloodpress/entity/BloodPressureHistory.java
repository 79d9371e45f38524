package com.valvavan.dxresident.old.bloodpress.entity;

import java.util.List;

/**
 * The blood pressure records of a time range: chooseTime, all of them, for the chart, and history,
 * the requested page, for the list.
 */
public class BloodPressureHistory {

    public List<HistoryBean> chooseTime;
    public List<HistoryBean> history;

    /**
     * One measurement. measureTime is "yyyy-MM-dd HH:mm:ss", symptom a comma-separated list,
     * bloodGrade 1 to 4 from low to serious; extend1 "1" marks a record whose date the multi-day
     * chart writes under its point.
     */
    public static class HistoryBean {
        public String id;
        public String measureTime;
        public String highBlood;
        public String lowBlood;
        public String remarks;
        public String symptom;
        public String extend1;
        public int bloodGrade;
    }
}
