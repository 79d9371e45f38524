/*
 * A plain record, one per result line; every field is a String with no parsing or checks, so
 * values, ranges and times reach the screen as the server wrote them.
 */
package com.valvavan.dxresident.home.reportquery.model;

/**
 * One result line of a lab report, with the report's sender, approver and times repeated on each
 * line, as the server sends it.
 */
public class JianYanDetailEnity {

    /**
     * These four are the same on every line of one report, so the report's header can be read from
     * any line, such as the first.
     */
    private String senderName;
    private String approvaler;
    private String sendTime;
    private String createTime;
    private String chtName;
    /**
     * resultValue and refRange stay text; nothing here parses them, so comparing a value with its
     * range means parsing both first.
     */
    private String resultValue;
    private String refRange;
    private String resultFlag;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getApprovaler() {
        return approvaler;
    }

    public void setApprovaler(String approvaler) {
        this.approvaler = approvaler;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChtName() {
        return chtName;
    }

    public void setChtName(String chtName) {
        this.chtName = chtName;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getRefRange() {
        return refRange;
    }

    public void setRefRange(String refRange) {
        this.refRange = refRange;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }
}
