package com.valvavan.dxresident.home.vistit.model;

/**
 * A department of a hospital that takes visit bookings.
 */
public class SubjectEntity {

    private String id;
    private String deptName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
