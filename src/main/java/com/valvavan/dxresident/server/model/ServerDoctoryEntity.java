/*
 * Carries one service team member as eight string properties: the membericp pair, member type,
 * name, service team id and name, mobile phone, and the member's unique key. Every property is a
 * plain getter and setter pair with no validation, so unset fields stay null. No accessor derives
 * or combines fields.
 */
package com.valvavan.dxresident.server.model;

/**
 * Unlike DoctorTeamEntity and ServerPackage, this class does not implement Serializable, so it
 * cannot be passed as a Serializable Intent extra.
 */
public class ServerDoctoryEntity {
    /**
     * Has no label, unlike the fields below; the same name, along with serviceteamid and
     * serviceteamname, also appears in DoctorTeamEntity.
     */
    private String membericpname;
    /**
     * 资源编号
     */
    private String membericpcode;
    /**
     * 资源类型
     */
    private String membertype;
    /**
     * 名称
     */
    private String membername;
    /**
     * 服务团队id
     */
    private String serviceteamid;
    /**
     * 移动电话
     */
    private String mobiletel;

    /**
     * 资源的唯一主键id
     */
    private String membercode;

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

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getServiceteamid() {
        return serviceteamid;
    }

    public void setServiceteamid(String serviceteamid) {
        this.serviceteamid = serviceteamid;
    }

    public String getMobiletel() {
        return mobiletel;
    }

    public void setMobiletel(String mobiletel) {
        this.mobiletel = mobiletel;
    }

    public String getMembercode() {
        return membercode;
    }

    public void setMembercode(String membercode) {
        this.membercode = membercode;
    }

    public String getServiceteamname() {
        return serviceteamname;
    }

    public void setServiceteamname(String serviceteamname) {
        this.serviceteamname = serviceteamname;
    }
}
