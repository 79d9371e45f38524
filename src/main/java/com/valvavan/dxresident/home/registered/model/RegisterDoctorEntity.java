package com.valvavan.dxresident.home.registered.model;

import java.io.Serializable;

/**
 * A doctor who takes appointments in a department: code ysdm, name ysmc, title yszc and
 * introduction ysjs, as the server sends them. Serializable: the doctor list hands it to
 * VisitDetailActivity.
 */
public class RegisterDoctorEntity implements Serializable {

    private String ysdm;
    private String ysmc;
    private String yszc;
    private String ysjs;

    public String getYsdm() {
        return ysdm;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public String getYsmc() {
        return ysmc;
    }

    public void setYsmc(String ysmc) {
        this.ysmc = ysmc;
    }

    public String getYszc() {
        return yszc;
    }

    public void setYszc(String yszc) {
        this.yszc = yszc;
    }

    public String getYsjs() {
        return ysjs;
    }

    public void setYsjs(String ysjs) {
        this.ysjs = ysjs;
    }
}
