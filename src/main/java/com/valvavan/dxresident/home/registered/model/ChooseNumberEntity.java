/*
 * Serializable data holder with a getter and setter for each of seven fields, four ints and three
 * strings; it has no logic, and nothing ties the fields to one another. Because it is
 * Serializable, a whole instance can travel through Java serialization, for example as an Intent
 * extra.
 */
package com.valvavan.dxresident.home.registered.model;

import java.io.Serializable;

public class ChooseNumberEntity implements Serializable {
    private String ysmc;//医生名称
    private int pbmxid;
    private String hysjd;//合约时间段
    private int hyzs;//合约总数
    private int yyyzs;//已预约总数
    private int wyyxhs;//未预约 序号
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
     */
    private String ghf;//挂号费

    public String getYsmc() {
        return ysmc;
    }

    public void setYsmc(String ysmc) {
        this.ysmc = ysmc;
    }

    public int getPbmxid() {
        return pbmxid;
    }

    public void setPbmxid(int pbmxid) {
        this.pbmxid = pbmxid;
    }

    public String getHysjd() {
        return hysjd;
    }

    public void setHysjd(String hysjd) {
        this.hysjd = hysjd;
    }

    public int getHyzs() {
        return hyzs;
    }

    public void setHyzs(int hyzs) {
        this.hyzs = hyzs;
    }

    public int getYyyzs() {
        return yyyzs;
    }

    public void setYyyzs(int yyyzs) {
        this.yyyzs = yyyzs;
    }

    public int getWyyxhs() {
        return wyyxhs;
    }

    public void setWyyxhs(int wyyxhs) {
        this.wyyxhs = wyyxhs;
    }

    public String getGhf() {
        return ghf;
    }

    public void setGhf(String ghf) {
        this.ghf = ghf;
    }
}
