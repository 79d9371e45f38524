/*
 * A plain holder with no logic: every field is a String that stays null until its setter runs, and
 * each getter returns exactly what was set. Because all fields are Strings the object stays
 * Serializable as a whole; a field of a type that is not Serializable would make writing it out
 * fail.
 */
package com.valvavan.dxresident.home.registered.model;

import java.io.Serializable;

/**
 * What the booking flow has chosen so far (hospital, then department, then doctor), carried from
 * screen to screen; built on the client.
 */
public class SubmitRegistered implements Serializable {

    private String id;
    private String hospitalName;
    private String address;
    private String imageUrl;
    private String isPay;
    /**
     * subjectId and subjectName keep the chosen department apart from the hospital fields above,
     * so both can be read from the one object.
     */
    private String subjectId;
    private String subjectName;
    private String shanchang;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getShanchang() {
        return shanchang;
    }

    public void setShanchang(String shanchang) {
        this.shanchang = shanchang;
    }
}
