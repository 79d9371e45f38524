/*
 * Plain holder for one signing record as returned by getMySignList, with a getter and setter for
 * each string field.
 */
package com.valvavan.dxresident.mine.signingrecord.model;

public class SigningRecordEntity {

    /**
     * Date text; the list row shows only its first ten characters.
     */
    private String filldate;
    private String icpcode;
    private String doccode;
    /**
     * Doctor name, shown in the row when nonempty.
     */
    private String docname;
    /**
     * Shown as the row's state label when nonempty.
     */
    private String status;
    private String start_time;
    /**
     * Cut to its first ten characters for display, like filldate.
     */
    private String end_time;
    /**
     * Comma-separated names; the adapter turns each piece into one tag.
     */
    private String servicepackname;
    /**
     * Shown as the row's institution name.
     */
    private String medical;

    public String getMedical() {
        return medical;
    }

    public void setMedical(String medical) {
        this.medical = medical;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServicepackname() {
        return servicepackname;
    }

    public void setServicepackname(String servicepackname) {
        this.servicepackname = servicepackname;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getFilldate() {
        return filldate;
    }

    public void setFilldate(String filldate) {
        this.filldate = filldate;
    }

    public String getIcpcode() {
        return icpcode;
    }

    public void setIcpcode(String icpcode) {
        this.icpcode = icpcode;
    }

    public String getDoccode() {
        return doccode;
    }

    public void setDoccode(String doccode) {
        this.doccode = doccode;
    }
}
