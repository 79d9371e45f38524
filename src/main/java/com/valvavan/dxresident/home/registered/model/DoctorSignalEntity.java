/*
 * Data holder for eight String fields with a getter and setter each; unlike ChooseNumberEntity it
 * is not Serializable, and it stores every value, counts included, as text.
 */
package com.valvavan.dxresident.home.registered.model;

/**
 * 剩余号码 数据类
 */

public class DoctorSignalEntity {
    /**
     * Held as a String here while ChooseNumberEntity keeps pbmxid as an int, so moving a value
     * between the two needs a conversion.
     */
    private String pbmxid;
    private String yyrq;
    private String zzlx;
    private String zzlxmc ;

    /**
     * These counts are text, so comparing them as strings misorders them, e.g. "10" sorts before
     * "9"; parse them before comparing.
     */
    private String hyzs ;
    private String yyyzs ;
    private String wyyzs ;
    private String yysjd ;

    public String getPbmxid() {
        return pbmxid;
    }

    public void setPbmxid(String pbmxid) {
        this.pbmxid = pbmxid;
    }

    public String getYyrq() {
        return yyrq;
    }

    public void setYyrq(String yyrq) {
        this.yyrq = yyrq;
    }

    public String getZzlx() {
        return zzlx;
    }

    public void setZzlx(String zzlx) {
        this.zzlx = zzlx;
    }

    public String getZzlxmc() {
        return zzlxmc;
    }

    public void setZzlxmc(String zzlxmc) {
        this.zzlxmc = zzlxmc;
    }

    public String getHyzs() {
        return hyzs;
    }

    public void setHyzs(String hyzs) {
        this.hyzs = hyzs;
    }

    public String getYyyzs() {
        return yyyzs;
    }

    public void setYyyzs(String yyyzs) {
        this.yyyzs = yyyzs;
    }

    public String getWyyzs() {
        return wyyzs;
    }

    public void setWyyzs(String wyyzs) {
        this.wyyzs = wyyzs;
    }

    public String getYysjd() {
        return yysjd;
    }

    public void setYysjd(String yysjd) {
        this.yysjd = yysjd;
    }
}
