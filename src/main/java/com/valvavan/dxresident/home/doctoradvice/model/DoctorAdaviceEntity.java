/*
 * Plain holder for four string values under their short upper-case names, each with a getter and a
 * setter that store and return the value as given, with no checks or defaults, so unset fields
 * read as null.
 */
package com.valvavan.dxresident.home.doctoradvice.model;

public class DoctorAdaviceEntity {

    private String KDYS;
    private String TZRQ;
    private String YZNR;
    private String KZRQ;

    public String getKDYS() {
        return KDYS;
    }

    public void setKDYS(String KDYS) {
        this.KDYS = KDYS;
    }

    public String getTZRQ() {
        return TZRQ;
    }

    public void setTZRQ(String TZRQ) {
        this.TZRQ = TZRQ;
    }

    public String getYZNR() {
        return YZNR;
    }

    public void setYZNR(String YZNR) {
        this.YZNR = YZNR;
    }

    public String getKZRQ() {
        return KZRQ;
    }

    public void setKZRQ(String KZRQ) {
        this.KZRQ = KZRQ;
    }
}
