/*
 * Data holder for one family doctor as returned by the doctor list request, with a getter and a
 * setter for each string field and no checks. In the code shown, the list screen and its adapter
 * read four of the fields. membername and membericpname fill the row text, photoUrl is joined to a
 * server prefix to load the row image, and imno together with the name and photo path forms the
 * chat contact. Values are stored and returned exactly as set, so fields missing from the reply
 * stay null.
 */
package com.valvavan.dxresident.home.familydoctor.model;

public class FamilyDoctorEntity {

    private String status;
    private String isorno;
    private String department;
    private String membericpcode;
    private String membertype;
    /**
     * Used as the identity of the chat contact when a conversation with this doctor is opened.
     */
    private String imno;
    private String membername;
    private String serviceteamid;
    private String serviceteamname;
    private String membercode;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Relative path. The adapter prepends a server prefix to load the image, while the chat
     * contact receives the path unchanged.
     */
    private String photoUrl;

    public String getMembericpname() {
        return membericpname;
    }

    public void setMembericpname(String membericpname) {
        this.membericpname = membericpname;
    }

    /**
     * Shown as the second line of a list row and cleared there when empty.
     */
    private String membericpname;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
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

    public String getImno() {
        return imno;
    }

    public void setImno(String imno) {
        this.imno = imno;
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

    public String getServiceteamname() {
        return serviceteamname;
    }

    public void setServiceteamname(String serviceteamname) {
        this.serviceteamname = serviceteamname;
    }

    public String getMembercode() {
        return membercode;
    }

    public void setMembercode(String membercode) {
        this.membercode = membercode;
    }

    public String getIsorno() {
        return isorno;
    }

    public void setIsorno(String isorno) {
        this.isorno = isorno;
    }
}
