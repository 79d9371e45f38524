/*
 * Holds one follow-up record: the inquiry date, the inquirer, the contact way and type, the main
 * symptom and control text, and an item code and name. It has only getters and setters.
 */
package com.valvavan.dxresident.home.myserver.model;

public class SuifangEntity {

    private String inquiredate;
    private String controls;
    private String inquirer;
    /**
     * visitid is the only int here, so it reads 0 when never set, unlike the other fields, which
     * read null.
     */
    private int visitid;
    private String mainsymptom;
    private String visitway;
    private String visittype;
    /**
     * icpcode and icpname use the same names as in TiJianEntity and SerItemDetailBean.
     */
    private String icpcode;
    private String icpname;

    public String getInquiredate() {
        return inquiredate;
    }

    public void setInquiredate(String inquiredate) {
        this.inquiredate = inquiredate;
    }

    public String getControls() {
        return controls;
    }

    public void setControls(String controls) {
        this.controls = controls;
    }

    public String getInquirer() {
        return inquirer;
    }

    public void setInquirer(String inquirer) {
        this.inquirer = inquirer;
    }

    public int getVisitid() {
        return visitid;
    }

    public void setVisitid(int visitid) {
        this.visitid = visitid;
    }

    public String getMainsymptom() {
        return mainsymptom;
    }

    public void setMainsymptom(String mainsymptom) {
        this.mainsymptom = mainsymptom;
    }

    public String getVisitway() {
        return visitway;
    }

    public void setVisitway(String visitway) {
        this.visitway = visitway;
    }

    public String getVisittype() {
        return visittype;
    }

    public void setVisittype(String visittype) {
        this.visittype = visittype;
    }

    public String getIcpcode() {
        return icpcode;
    }

    public void setIcpcode(String icpcode) {
        this.icpcode = icpcode;
    }

    public String getIcpname() {
        return icpname;
    }

    public void setIcpname(String icpname) {
        this.icpname = icpname;
    }
}
