/*
 * Holds one medical visit record as delivered by the medical records request and shown in the
 * record list. Each field is plain private state with a getter and setter and no validation. The
 * list row reads type, handletime, cysj and jgmc. A tapped row passes visitId, type and jgbm on to
 * the report query screen, and the remaining fields are carried without being read by the list.
 */
package com.valvavan.dxresident.home.record.model;

public class JiuYiRecordEntity {
    /**
     * 科室名称
     */
    private String ghks;
    /**
     * 病区名称
     */
    private String bqmc;
    /**
     * 医院机构编码
     */
    private String jgbm;
    /**
     * 性别
     */
    private String xb;
    /**
     * 生日
     */
    private String sr;
    /**
     * 身份证
     */
    private String sfz;
    /**
     * 就诊时间
     */
    private String handletime;
    /**
     * 病人id
     */
    private String patientId;
    /**
     * 名字
     */
    private String fullname;
    /**
     * 出院时间
     */
    private String cysj;
    /**
     * 主诊医生
     */
    private String docnae;
    /**
     * 责任护士
     */
    private String zrhs;

    /**
     * 就医类型1.门诊 2.病区
     */
    private int type;

    /**
     * 医院名称
     */
    private String jgmc;
    /**
     * 社保卡费用
     */
    private float ybje;
    /**
     * 自付费用
     */
    private float zfje;
    /**
     * 医生自费
     */
    private float ysje;
    /**
     * Sent under the intent key "vivsitId" when a row is tapped; stays null unless set.
     */
    private String visitId;

    /**
     * Displayed as the hospital name on each row, with no placeholder when empty.
     */
    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getGhks() {
        return ghks;
    }

    public void setGhks(String ghks) {
        this.ghks = ghks;
    }

    public String getBqmc() {
        return bqmc;
    }

    public void setBqmc(String bqmc) {
        this.bqmc = bqmc;
    }

    public String getJgbm() {
        return jgbm;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    /**
     * The row shows this as the visit or admission date; null or empty shows a placeholder.
     */
    public String getHandletime() {
        return handletime;
    }

    public void setHandletime(String handletime) {
        this.handletime = handletime;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * Only visible for inpatient rows, since the discharge line is hidden when type is 1.
     */
    public String getCysj() {
        return cysj;
    }

    public void setCysj(String cysj) {
        this.cysj = cysj;
    }

    public String getDocnae() {
        return docnae;
    }

    public void setDocnae(String docnae) {
        this.docnae = docnae;
    }

    public String getZrhs() {
        return zrhs;
    }

    public void setZrhs(String zrhs) {
        this.zrhs = zrhs;
    }

    /**
     * Defaults to 0 when never set, and the row treats 0 like any value other than 1, that is, as
     * inpatient.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The three amount fields are floats that default to 0.0 when unset.
     */
    public float getYbje() {
        return ybje;
    }

    public void setYbje(float ybje) {
        this.ybje = ybje;
    }

    public float getZfje() {
        return zfje;
    }

    public void setZfje(float zfje) {
        this.zfje = zfje;
    }

    public float getYsje() {
        return ysje;
    }

    public void setYsje(float ysje) {
        this.ysje = ysje;
    }
}
