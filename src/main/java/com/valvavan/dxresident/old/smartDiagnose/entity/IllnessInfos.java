/*
 * Plain holder for one disease's reference data. It keeps two string arrays, the body parts and
 * the departments. It also keeps eight text sections: brief, complications, symptoms, causes,
 * checks, infectiousness, nursing, and diet and health care. It is not Parcelable.
 * CommonSenseFragment reads it through the static IllnessDetailsActivity.illnessInfos, and
 * NursingFragment gets one from a network call and shows only the nursing text.
 */
package com.valvavan.dxresident.old.smartDiagnose.entity;

/*
 *@描述 疾病信息
 */
public class IllnessInfos {
    //疾病部位
    private String[] bw_list;
    //疾病科室
    private String[] ks_list;
    //疾病简述
    private String brief;
    //并发症
    private String bfz_intro;
    //症状介绍
    private String symptom_intro;
    //发病原因
    private String fbyy_intro;
    //检查项
    private String jc_intro;
    //传染性
    private String crx;
    //护理
    private String hl_intro;
    //饮食保健
    private String ysbj_intro;

    /**
     * Returns the stored array itself, so changing its elements changes this object. It may be
     * null; CommonSenseFragment's joinEntries turns null into an empty string.
     */
    public String[] getBw_list() {
        return bw_list;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setBw_list(String[] bw_list) {
        this.bw_list = bw_list;
    }

    public String[] getKs_list() {
        return ks_list;
    }

    public void setKs_list(String[] ks_list) {
        this.ks_list = ks_list;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBfz_intro() {
        return bfz_intro;
    }

    public void setBfz_intro(String bfz_intro) {
        this.bfz_intro = bfz_intro;
    }

    public String getSymptom_intro() {
        return symptom_intro;
    }

    public void setSymptom_intro(String symptom_intro) {
        this.symptom_intro = symptom_intro;
    }

    public String getFbyy_intro() {
        return fbyy_intro;
    }

    public void setFbyy_intro(String fbyy_intro) {
        this.fbyy_intro = fbyy_intro;
    }

    public String getJc_intro() {
        return jc_intro;
    }

    public void setJc_intro(String jc_intro) {
        this.jc_intro = jc_intro;
    }

    public String getCrx() {
        return crx;
    }

    public void setCrx(String crx) {
        this.crx = crx;
    }

    public String getHl_intro() {
        return hl_intro;
    }

    public void setHl_intro(String hl_intro) {
        this.hl_intro = hl_intro;
    }

    public String getYsbj_intro() {
        return ysbj_intro;
    }

    public void setYsbj_intro(String ysbj_intro) {
        this.ysbj_intro = ysbj_intro;
    }
}
