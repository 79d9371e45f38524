/*
 * Carries one blood sugar reading as plain mutable data: an id, create and update dates, the
 * patient id, the testing time, a numeric status and time frame, the reading itself, two
 * conditions and remarks. Every field is public and also has a getter and setter that only read or
 * assign it, so both routes change the same state.
 */
package com.valvavan.dxresident.old.bloodpress.entity;

public class BloodSugarRecord {

    public String id;
    /**
     * Paired with isIsNewRecord and setIsNewRecord rather than isNewRecord(), so callers must use
     * that doubled prefix.
     */
    public boolean isNewRecord;
    public String createDate;
    public String updateDate;
    public String fmPatientId;
    public String fmBloodSugarTestingTime;
    /**
     * Status and time frame are ints here and default to 0 when never set, unlike the String
     * versions in the other blood sugar entity classes.
     */
    public int fmBloodSugarStatus;
    public int fmBloodSugarTimeFrame;
    /**
     * Kept as text rather than a number, so any parsing or comparison of the reading happens
     * outside this class.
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

    public int getFmBloodSugarStatus() {
        return fmBloodSugarStatus;
    }

    public void setFmBloodSugarStatus(int fmBloodSugarStatus) {
        this.fmBloodSugarStatus = fmBloodSugarStatus;
    }

    public int getFmBloodSugarTimeFrame() {
        return fmBloodSugarTimeFrame;
    }

    public void setFmBloodSugarTimeFrame(int fmBloodSugarTimeFrame) {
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
