/*
 * A plain record the server fills, one per lab report in the list; its fields are Strings read
 * back unchanged, with no parsing or checks.
 */
package com.valvavan.dxresident.home.reportquery.model;

/**
 * A lab report in the list; its id opens the report's lines.
 */
public class JianYanListEntity {

    private String id;
    private String patientName;
    private String labItemName;
    private String instrumentName;
    /**
     * checkTime stays the server's text; sorting or comparing reports by it means parsing it
     * first, as nothing here does.
     */
    private String checkTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getLabItemName() {
        return labItemName;
    }

    public void setLabItemName(String labItemName) {
        this.labItemName = labItemName;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }
}
