/*
 * Carries three strings for one service package: a regid, the package id and the package name. It
 * has only getters and setters. Since every field is a String, Java serialization writes the whole
 * object without further requirements.
 */
package com.valvavan.dxresident.home.myserver.model;

import java.io.Serializable;

/**
 * 我的服务包
 */
public class MyServerPackageEntity implements Serializable {

    private String regid;
    private String servicepackid;
    private String servicepackname;


    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public String getServicepackid() {
        return servicepackid;
    }

    public void setServicepackid(String servicepackid) {
        this.servicepackid = servicepackid;
    }

    public String getServicepackname() {
        return servicepackname;
    }

    public void setServicepackname(String servicepackname) {
        this.servicepackname = servicepackname;
    }

}
