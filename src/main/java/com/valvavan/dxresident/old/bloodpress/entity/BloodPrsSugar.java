package com.valvavan.dxresident.old.bloodpress.entity;

/**
 * A blood pressure or sugar reading as the manager lists show it: high (gaoya) and low (diya)
 * pressure, pulse (maibo) and time.
 */
public class BloodPrsSugar {

    private String gaoya;
    private String diya;
    private String maibo;
    private String time;

    public String getGaoya() {
        return gaoya;
    }

    public String getDiya() {
        return diya;
    }

    public String getMaibo() {
        return maibo;
    }

    public String getTime() {
        return time;
    }
}
