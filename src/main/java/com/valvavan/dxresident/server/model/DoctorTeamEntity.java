/*
 * Holds a doctor's team membership as four string properties, the two membericp fields plus the
 * service team id and name. Each has a plain getter and setter with no checks or defaults, so any
 * field stays null until it is set. The class implements Serializable, so whole instances can go
 * through Java serialization.
 */
package com.valvavan.dxresident.server.model;

import java.io.Serializable;

public class DoctorTeamEntity implements Serializable {
private String membericpname;
private String membericpcode;
/**
 * 服务团队id
 */
private String serviceteamid;
/**
 * 服务团队名称
 */
private String serviceteamname;


    public String getMembericpname() {
        return membericpname;
    }

    public void setMembericpname(String membericpname) {
        this.membericpname = membericpname;
    }

    public String getMembericpcode() {
        return membericpcode;
    }

    public void setMembericpcode(String membericpcode) {
        this.membericpcode = membericpcode;
    }

    public String getServiceteamid() {
        return serviceteamid;
    }

    public void setServiceteamid(String serviceteamid) {
        this.serviceteamid = serviceteamid;
    }

    public String getServiceteamname() {
        return serviceteamname;
    }

    public void setServiceteamname(String serviceteamname) {
        this.serviceteamname = serviceteamname;
    }
}
