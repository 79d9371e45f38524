/*
 * Holds one resident's personal record as 25 String fields. The fields cover identity, address and
 * contact details, archive numbers, health history entries, the recording and duty doctor, and the
 * archive status. Every accessor is a plain getter or setter. Unlike the service package entities,
 * the class is not Serializable, so Java serialization of an instance fails.
 */
package com.valvavan.dxresident.home.myserver.model;

public class PersonalDocumentEntity {

    /**
     * Birthday, gender and marriage are strings like the rest, so this class never parses or
     * checks a date or a code. Values stay as given, null included.
     */
    private String fullname;
    private String gender;
    private String nation;
    private String identityno;
    private String birthday;
    private String marriage;
    private String residenttype;
    /**
     * archBasicInfoId, archiveno and icpcode are three separate identifier strings. Nothing here
     * ties one to another.
     */
    private String archBasicInfoId;
    private String archiveno;
    private String street;
    private String residentcommittee;
    private String addr;
    private String tel;
    private String fatherbirthland;
    private String recordguy;
    /**
     * build_date keeps its underscore in the accessor names getBuild_date and setBuild_date. Bean
     * introspection therefore reports the property as build_date.
     */
    private String build_date;
    private String icpcode;
    /**
     * This is a String rather than a boolean, so any stored text is kept as is, and null stays
     * distinct from every answer.
     */
    private String has_inherit_disease;
    private String hypersuses;
    private String deformity;
    private String discomname;
    private String opsname;
    private String undress;
    /**
     * duty_doctor, like recordguy, is a free string. It is not a reference to any doctor entity.
     */
    private String duty_doctor;
    private String archstatus;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getIdentityno() {
        return identityno;
    }

    public void setIdentityno(String identityno) {
        this.identityno = identityno;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getResidenttype() {
        return residenttype;
    }

    public void setResidenttype(String residenttype) {
        this.residenttype = residenttype;
    }

    public String getArchBasicInfoId() {
        return archBasicInfoId;
    }

    public void setArchBasicInfoId(String archBasicInfoId) {
        this.archBasicInfoId = archBasicInfoId;
    }

    public String getArchiveno() {
        return archiveno;
    }

    public void setArchiveno(String archiveno) {
        this.archiveno = archiveno;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getResidentcommittee() {
        return residentcommittee;
    }

    public void setResidentcommittee(String residentcommittee) {
        this.residentcommittee = residentcommittee;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFatherbirthland() {
        return fatherbirthland;
    }

    public void setFatherbirthland(String fatherbirthland) {
        this.fatherbirthland = fatherbirthland;
    }

    public String getRecordguy() {
        return recordguy;
    }

    public void setRecordguy(String recordguy) {
        this.recordguy = recordguy;
    }

    public String getBuild_date() {
        return build_date;
    }

    public void setBuild_date(String build_date) {
        this.build_date = build_date;
    }

    public String getIcpcode() {
        return icpcode;
    }

    public void setIcpcode(String icpcode) {
        this.icpcode = icpcode;
    }

    /**
     * This getter's name keeps the field's underscores, so property-based tools read it as
     * has_inherit_disease.
     */
    public String getHas_inherit_disease() {
        return has_inherit_disease;
    }

    public void setHas_inherit_disease(String has_inherit_disease) {
        this.has_inherit_disease = has_inherit_disease;
    }

    public String getHypersuses() {
        return hypersuses;
    }

    public void setHypersuses(String hypersuses) {
        this.hypersuses = hypersuses;
    }

    public String getDeformity() {
        return deformity;
    }

    public void setDeformity(String deformity) {
        this.deformity = deformity;
    }

    public String getDiscomname() {
        return discomname;
    }

    public void setDiscomname(String discomname) {
        this.discomname = discomname;
    }

    public String getOpsname() {
        return opsname;
    }

    public void setOpsname(String opsname) {
        this.opsname = opsname;
    }

    public String getUndress() {
        return undress;
    }

    public void setUndress(String undress) {
        this.undress = undress;
    }

    /**
     * TiJianEntity uses the same name for the same kind of value.
     */
    public String getDuty_doctor() {
        return duty_doctor;
    }

    public void setDuty_doctor(String duty_doctor) {
        this.duty_doctor = duty_doctor;
    }

    public String getArchstatus() {
        return archstatus;
    }

    public void setArchstatus(String archstatus) {
        this.archstatus = archstatus;
    }
}
