/*
 * Describes one service inside a service package: the service type, package id and name, service
 * name and id, and the number of uses left. All six fields are strings with plain getters and
 * setters, so nothing is validated or converted when they are set.
 */
package com.valvavan.dxresident.server.model;

public class ServerpackageDetailEntity {
    /**
     *服务类型
     */
    private String servicetype;
    /**
     *服务包id
     */
    private String servicepackid;
    /**
     * 服务包名称
     */
    private String servicepackname;
    /**
     * 服务名称
     */
    private String servicename;
    /**
     * 可用次数
     */
    private String sumnumber;
    /**
     * 服务id
     */
    private String serviceid;

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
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

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    /**
     * Returns the usable count exactly as stored text, since it is never parsed here; a caller
     * doing arithmetic must convert it and handle a null or non-numeric value.
     */
    public String getSumnumber() {
        return sumnumber;
    }

    public void setSumnumber(String sumnumber) {
        this.sumnumber = sumnumber;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }
}
