/*
 * Describes one service package by its id, name and URL, all held as strings with plain getters
 * and setters and no checks. It implements Serializable, so instances can go through Java
 * serialization, for example as Intent extras.
 */
package com.valvavan.dxresident.server.model;

import java.io.Serializable;

public class ServerPackage implements Serializable {
    /**
     * 服务包id
     */
    private String servicepackid;
    /**
     * 服务包名称
     */
    private String servicepackname;
    /**
     * 服务包url
     */
    private String servicepackurl;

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

    public String getServicepackurl() {
        return servicepackurl;
    }

    public void setServicepackurl(String servicepackurl) {
        this.servicepackurl = servicepackurl;
    }
}
