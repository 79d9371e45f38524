/*
 * Holds one blood sugar reading as mutable data with the same fields as the Lately entries in
 * CurrentSugar, all public and also reachable through getters and setters that only read or assign
 * them. Status and time frame are Strings, so unset values stay null instead of 0.
 */
package com.valvavan.dxresident.old.bloodpress.entity;

public class querySevenBloodSugarInfo {

    public String id;
    public boolean isNewRecord;
    public String createDate;
    public String updateDate;
    public String fmPatientId;
    public String fmBloodSugarTestingTime;
    /**
     * Kept as text, like fmBloodSugarTimeFrame below, where BloodSugarRecord uses int for the same
     * two values.
     */
    public String fmBloodSugarStatus;
    public String fmBloodSugarTimeFrame;
    /**
     * The reading is a String, so no numeric range or unit is checked when it is set.
     */
    public String bloodSugarValue;
    public String yesterdayCondition;
    public String todayCondition;
    public String bloodSugarRemarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessor named isIsNewRecord; code reading the flag must call it by that name.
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

    /**
     * The remarks accessors come before the today-condition pair here, unlike the field order; the
     * order has no effect on behaviour.
     */
    public String getBloodSugarRemarks() {
        return bloodSugarRemarks;
    }

    public void setBloodSugarRemarks(String bloodSugarRemarks) {
        this.bloodSugarRemarks = bloodSugarRemarks;
    }

    public String getTodayCondition() {
        return todayCondition;
    }

    public void setTodayCondition(String todayCondition) {
        this.todayCondition = todayCondition;
    }
}
