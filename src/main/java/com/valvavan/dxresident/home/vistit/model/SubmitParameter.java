/*
 * A plain holder of Strings with no logic or checks: each screen of the flow sets the fields it
 * learns and passes the same object on, so later screens read what earlier ones set and anything
 * not yet set reads as null. All fields being Strings keeps it Serializable for handing between
 * screens.
 */
package com.valvavan.dxresident.home.vistit.model;

import java.io.Serializable;

/**
 * The appointment being made (hospital, department, day and time, patient, fee), carried from
 * screen to screen up to the cashier; built on the client. appHosptial keeps the spelling of the
 * field that carries it to the server.
 */
public class SubmitParameter implements Serializable {

    /**
     * userId and patientId are separate because the user may book for another patient; the patient
     * fields describe whoever the visit is for.
     */
    private String userId;
    private String patientId;
    private String patientName;
    private String patientIDCard;
    private String patientPhone;
    private String appHosptial;
    /**
     * appHosptial, appDept and treatmentType each have a matching name field, so a screen can show
     * the choice without looking it up again.
     */
    private String appHospitalName;
    private String appDept;
    private String appDeptName;
    /**
     * Day and time are kept as two separate Strings with no format enforced here; whoever sets
     * them decides the format the server gets.
     */
    private String registerDate;
    private String registerTime;
    /**
     * money is text, not a number; nothing here does arithmetic on it, so any sum or comparison
     * must parse it first.
     */
    private String money;
    private String treatmentType;
    private String treatmentName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientIDCard() {
        return patientIDCard;
    }

    public void setPatientIDCard(String patientIDCard) {
        this.patientIDCard = patientIDCard;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getAppHosptial() {
        return appHosptial;
    }

    public void setAppHosptial(String appHosptial) {
        this.appHosptial = appHosptial;
    }

    public String getAppHospitalName() {
        return appHospitalName;
    }

    public void setAppHospitalName(String appHospitalName) {
        this.appHospitalName = appHospitalName;
    }

    public String getAppDept() {
        return appDept;
    }

    public void setAppDept(String appDept) {
        this.appDept = appDept;
    }

    public String getAppDeptName() {
        return appDeptName;
    }

    public void setAppDeptName(String appDeptName) {
        this.appDeptName = appDeptName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(String treatmentType) {
        this.treatmentType = treatmentType;
    }

    public String getTreatmentName() {
        return treatmentName;
    }

    public void setTreatmentName(String treatmentName) {
        this.treatmentName = treatmentName;
    }
}
