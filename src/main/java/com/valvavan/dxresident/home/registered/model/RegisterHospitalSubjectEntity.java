package com.valvavan.dxresident.home.registered.model;

import java.io.Serializable;

/**
 * A department of a hospital: code ksdm, name ksmc and address ksaddress. Serializable: the
 * booking screens hand it on as "data" and "ks".
 */
public class RegisterHospitalSubjectEntity implements Serializable {

    private String ksdm;
    private String ksmc;
    private String ksaddress;

    public String getKsdm() {
        return ksdm;
    }

    public void setKsdm(String ksdm) {
        this.ksdm = ksdm;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public String getKsaddress() {
        return ksaddress;
    }

    public void setKsaddress(String ksaddress) {
        this.ksaddress = ksaddress;
    }
}
