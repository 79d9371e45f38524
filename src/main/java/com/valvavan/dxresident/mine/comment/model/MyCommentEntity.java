/*
 * Holds one comment record as returned by getMyAssessList, with every field a String and plain
 * getters and setters. MyCommentAdapter reads the level, doctor, institution, service, package,
 * time and tag fields to fill a row.
 */
package com.valvavan.dxresident.mine.comment.model;

public class MyCommentEntity {

    private String commentid;
    private String regid;
    private String servicename;
    private String icpname;
    /**
     * Kept as text; the adapter parses it with Float.parseFloat, so "4.5" gives four and a half
     * stars, and null or empty leaves zero stars.
     */
    private String commentlevel;//星星数
    /**
     * Displayed with a 医生： prefix in bold text.
     */
    private String docname;
    private String serviceid;
    private String icpcode;
    private String servicepackid;
    private String servicepackname;
    private String commentexplain;
    /**
     * Displayed verbatim as the row's date, with no parsing or formatting.
     */
    private String crtime;
    /**
     * The adapter splits this on commas into tag cells; null or empty means the row shows no tags.
     */
    private String commentv;//标签，逗号分隔
    private String doccode;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getIcpname() {
        return icpname;
    }

    public void setIcpname(String icpname) {
        this.icpname = icpname;
    }

    public String getCommentlevel() {
        return commentlevel;
    }

    public void setCommentlevel(String commentlevel) {
        this.commentlevel = commentlevel;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getIcpcode() {
        return icpcode;
    }

    public void setIcpcode(String icpcode) {
        this.icpcode = icpcode;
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

    public String getCommentexplain() {
        return commentexplain;
    }

    public void setCommentexplain(String commentexplain) {
        this.commentexplain = commentexplain;
    }

    public String getCrtime() {
        return crtime;
    }

    public void setCrtime(String crtime) {
        this.crtime = crtime;
    }

    public String getCommentv() {
        return commentv;
    }

    public void setCommentv(String commentv) {
        this.commentv = commentv;
    }

    public String getDoccode() {
        return doccode;
    }

    public void setDoccode(String doccode) {
        this.doccode = doccode;
    }
}
