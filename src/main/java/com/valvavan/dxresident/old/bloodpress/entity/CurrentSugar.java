/*
 * Pairs two lists of blood sugar data: Lately holds full reading entries and Today holds entries
 * with only a status and a new-record flag. Both nested types are static, so they can be created
 * without a CurrentSugar instance. The outer accessors store and return the list references
 * directly, and nothing here fills, sorts or checks the lists, so either may be null until set.
 */
package com.valvavan.dxresident.old.bloodpress.entity;

import java.util.List;

public class CurrentSugar {

    /**
     * Private, so the accessors below are the only way to reach these lists from outside the
     * class.
     */
    private List<LatelyEntity> Lately;
    private List<TodayEntity> Today;

    public List<LatelyEntity> getLately() {
        return Lately;
    }

    public void setLately(List<LatelyEntity> Lately) {
        this.Lately = Lately;
    }

    public List<TodayEntity> getToday() {
        return Today;
    }

    public void setToday(List<TodayEntity> Today) {
        this.Today = Today;
    }

    /**
     * Mirrors the fields of BloodSugarRecord, but keeps status and time frame as Strings, so
     * values are not converted to int here and an absent value stays null instead of 0.
     */
    public static class LatelyEntity {

        private String id;
        private boolean isNewRecord;
        private String createDate;
        private String updateDate;
        private String fmPatientId;
        private String fmBloodSugarTestingTime;
        /**
         * Stored as text; any numeric meaning is left to the code that reads it.
         */
        private String fmBloodSugarStatus;
        private String fmBloodSugarTimeFrame;
        private String bloodSugarValue;
        private String yesterdayCondition;
        private String todayCondition;
        private String bloodSugarRemarks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Getter named isIsNewRecord, matching the other entity classes, so code reading the flag
         * calls it under that name.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getFmPatientId() {
            return fmPatientId;
        }

        public void setFmPatientId(String fmPatientId) {
            this.fmPatientId = fmPatientId;
        }

        public String getFmBloodSugarTestingTime() {
            return fmBloodSugarTestingTime;
        }

        public void setFmBloodSugarTestingTime(String fmBloodSugarTestingTime) {
            this.fmBloodSugarTestingTime = fmBloodSugarTestingTime;
        }

        public String getFmBloodSugarStatus() {
            return fmBloodSugarStatus;
        }

        public void setFmBloodSugarStatus(String fmBloodSugarStatus) {
            this.fmBloodSugarStatus = fmBloodSugarStatus;
        }

        public String getFmBloodSugarTimeFrame() {
            return fmBloodSugarTimeFrame;
        }

        public void setFmBloodSugarTimeFrame(String fmBloodSugarTimeFrame) {
            this.fmBloodSugarTimeFrame = fmBloodSugarTimeFrame;
        }

        public String getBloodSugarValue() {
            return bloodSugarValue;
        }

        public void setBloodSugarValue(String bloodSugarValue) {
            this.bloodSugarValue = bloodSugarValue;
        }

        public String getYesterdayCondition() {
            return yesterdayCondition;
        }

        public void setYesterdayCondition(String yesterdayCondition) {
            this.yesterdayCondition = yesterdayCondition;
        }

        public String getTodayCondition() {
            return todayCondition;
        }

        public void setTodayCondition(String todayCondition) {
            this.todayCondition = todayCondition;
        }

        public String getBloodSugarRemarks() {
            return bloodSugarRemarks;
        }

        public void setBloodSugarRemarks(String bloodSugarRemarks) {
            this.bloodSugarRemarks = bloodSugarRemarks;
        }
    }

    /**
     * Carries only the status text and the new-record flag, with no id, date or value.
     */
    public static class TodayEntity {

        private String fmBloodSugarStatus;
        private boolean isNewRecord;

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        /**
         * The parameter is named newRecord, so the plain assignment reaches the field without a
         * this prefix.
         */
        public void setIsNewRecord(boolean newRecord) {
            isNewRecord = newRecord;
        }

        public String getFmBloodSugarStatus() {
            return fmBloodSugarStatus;
        }

        public void setFmBloodSugarStatus(String fmBloodSugarStatus) {
            this.fmBloodSugarStatus = fmBloodSugarStatus;
        }
    }
}
