/*
 * A plain record of Strings the server fills, one per ECG report; being all Strings keeps it
 * Serializable, so it can ride in an Intent extra.
 */
package com.valvavan.dxresident.home.reportquery.model;

import java.io.Serializable;

/**
 * An ECG report in the list; id, orgcode and type select its details. Serializable: the list hands
 * it to XinDianDetailActivity as "xinDian".
 */
public class XinDianListEntity implements Serializable {

    /**
     * id, orgcode and type are needed together to fetch the details, so a screen that receives
     * this object must keep all three.
     */
    private String id;
    private String orgcode;
    private String type;
    /**
     * name through checkdate are not among the three fields that select the details.
     */
    private String name;
    private String cdoctor;
    private String orgname;
    private String checkdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCdoctor() {
        return cdoctor;
    }

    public void setCdoctor(String cdoctor) {
        this.cdoctor = cdoctor;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }
}
