/*
 * Holds one health check record: the person's full name, the duty doctor, the record date, a check
 * id, and an item code and name. It has only getters and setters.
 */
package com.valvavan.dxresident.home.myserver.model;

public class TiJianEntity {

    private String duty_doctor;
    private String fullname;

    private String icpname;
    /**
     * record_date is an unparsed string, and its accessors keep the underscore.
     */
    private String record_date;
    /**
     * healthcheckid is a String, unlike the int visitid in SuifangEntity, so an unset value here
     * reads null rather than 0.
     */
    private String healthcheckid;
    private String icpcode;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getDuty_doctor() {
        return duty_doctor;
    }

    public void setDuty_doctor(String duty_doctor) {
        this.duty_doctor = duty_doctor;
    }

    public String getIcpname() {
        return icpname;
    }

    public void setIcpname(String icpname) {
        this.icpname = icpname;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getHealthcheckid() {
        return healthcheckid;
    }

    public void setHealthcheckid(String healthcheckid) {
        this.healthcheckid = healthcheckid;
    }

    public String getIcpcode() {
        return icpcode;
    }

    public void setIcpcode(String icpcode) {
        this.icpcode = icpcode;
    }
}
