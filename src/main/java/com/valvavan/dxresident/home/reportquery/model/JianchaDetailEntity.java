/*
 * Holds one report's detail as plain strings: when it was sent and reported, who sent it and who
 * first approved it, and three text fields. It has only getters and setters, with no parsing or
 * checks.
 */
package com.valvavan.dxresident.home.reportquery.model;

public class JianchaDetailEntity {
    /**
     * Times are kept as the received text, so any formatting or comparison must parse them first.
     */
    private String sendTime;
    private String reportTime;
    private String senderName;
    private String firstApproverName;
    private String rPDesc;
    private String wYGText;
    private String wYSText;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getFirstApproverName() {
        return firstApproverName;
    }

    public void setFirstApproverName(String firstApproverName) {
        this.firstApproverName = firstApproverName;
    }

    /**
     * The accessors for rPDesc, wYGText and wYSText keep the lowercase letter after get and set,
     * so renaming one of these fields means renaming both of its accessors to match.
     */
    public String getrPDesc() {
        return rPDesc;
    }

    public void setrPDesc(String rPDesc) {
        this.rPDesc = rPDesc;
    }

    public String getwYSText() {
        return wYSText;
    }

    public void setwYSText(String wYSText) {
        this.wYSText = wYSText;
    }

    public String getwYGText() {
        return wYGText;
    }

    public void setwYGText(String wYGText) {
        this.wYGText = wYGText;
    }
}
