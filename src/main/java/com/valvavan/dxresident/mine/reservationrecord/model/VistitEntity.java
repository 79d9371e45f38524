/*
 * Holds one appointment record as plain data and is the row type that both reservation list
 * fragments page through. It keeps patient, hospital, department, expert and register fields as
 * flat values, plus two nested holders for hospital details and patient sex. It has no logic: each
 * method reads or writes exactly one field, and nothing is checked or derived.
 */
package com.valvavan.dxresident.mine.reservationrecord.model;

public class VistitEntity {

    private String id;
    /**
     * Two accessor pairs share this one field: isNewRecord()/setNewRecord and
     * isIsNewRecord()/setIsNewRecord. A write through either pair is seen by both getters.
     */
    private boolean isNewRecord;
    private String createDate;
    private String updateDate;
    private String registerNo;
    /**
     * generateDate is a long, while createDate, updateDate and registerDate are strings. It reads
     * as 0 when it was never set, not null.
     */
    private long generateDate;
    private String registerStatus;
    private String patientId;
    private String patientAge;
    private String patientTel;
    private String patientName;
    private String registerUser;
    private String serviceType;
    private String appHosptial;
    private String appHospitalName;
    /**
     * The register date and time are separate strings. Nothing in this class joins or checks them,
     * so a caller that needs both must read both.
     */
    private String registerDate;
    private String registerTime;
    private String appDept;
    private String appDeptName;
    private String registerRepeat;
    /**
     * registerStatusLabel is stored apart from registerStatus. Setting one does not change the
     * other.
     */
    private String registerStatusLabel;
    private String patientCard;
    private String appExpertName;
    /**
     * Both nested holders are plain references, so getBaseHospital and getJmPatient return null
     * until they are set.
     */
    private BaseHospitalBean baseHospital;
    private JmPatientBean jmPatient;
    private String hideIdCard;
    private String treatmentTypeLabel;

    /**
     * doctorId is declared apart from the other fields, but it behaves like them: a plain string
     * with a getter and a setter.
     */
    private String doctorId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * This pair writes the same isNewRecord field as isIsNewRecord/setIsNewRecord further down.
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This is the second getter for isNewRecord. It always returns the same value as
     * isNewRecord().
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    /**
     * Returns 0 for a record whose generateDate was never set, since a long field cannot be null.
     */
    public long getGenerateDate() {
        return generateDate;
    }

    public void setGenerateDate(long generateDate) {
        this.generateDate = generateDate;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientTel() {
        return patientTel;
    }

    public void setPatientTel(String patientTel) {
        this.patientTel = patientTel;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getRegisterUser() {
        return registerUser;
    }

    public void setRegisterUser(String registerUser) {
        this.registerUser = registerUser;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getAppHosptial() {
        return appHosptial;
    }

    public void setAppHosptial(String appHosptial) {
        this.appHosptial = appHosptial;
    }

    public String getAppHospitalName() {
        return appHospitalName;
    }

    public void setAppHospitalName(String appHospitalName) {
        this.appHospitalName = appHospitalName;
    }

    public String getAppDept() {
        return appDept;
    }

    public void setAppDept(String appDept) {
        this.appDept = appDept;
    }

    public String getAppDeptName() {
        return appDeptName;
    }

    public void setAppDeptName(String appDeptName) {
        this.appDeptName = appDeptName;
    }

    public String getRegisterRepeat() {
        return registerRepeat;
    }

    public void setRegisterRepeat(String registerRepeat) {
        this.registerRepeat = registerRepeat;
    }

    public String getRegisterStatusLabel() {
        return registerStatusLabel;
    }

    public void setRegisterStatusLabel(String registerStatusLabel) {
        this.registerStatusLabel = registerStatusLabel;
    }

    public String getPatientCard() {
        return patientCard;
    }

    public void setPatientCard(String patientCard) {
        this.patientCard = patientCard;
    }

    public String getAppExpertName() {
        return appExpertName;
    }

    public void setAppExpertName(String appExpertName) {
        this.appExpertName = appExpertName;
    }

    public BaseHospitalBean getBaseHospital() {
        return baseHospital;
    }

    public void setBaseHospital(BaseHospitalBean baseHospital) {
        this.baseHospital = baseHospital;
    }

    public JmPatientBean getJmPatient() {
        return jmPatient;
    }

    public void setJmPatient(JmPatientBean jmPatient) {
        this.jmPatient = jmPatient;
    }

    public String getHideIdCard() {
        return hideIdCard;
    }

    public void setHideIdCard(String hideIdCard) {
        this.hideIdCard = hideIdCard;
    }

    public String getTreatmentTypeLabel() {
        return treatmentTypeLabel;
    }

    public void setTreatmentTypeLabel(String treatmentTypeLabel) {
        this.treatmentTypeLabel = treatmentTypeLabel;
    }

    /**
     * Holds the hospital part of a record. patientNumber and populationNumber are ints and read as
     * 0 when unset. isPublic is kept as a string, not a boolean.
     */
    public static class BaseHospitalBean {

        private boolean isNewRecord;
        private String address;
        private String linkmanTel;
        private String isPublic;
        private int patientNumber;
        private int populationNumber;
        private String roleNames;

        /**
         * The accessors keep the isIs prefix, so the pair is isIsNewRecord/setIsNewRecord here
         * too.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLinkmanTel() {
            return linkmanTel;
        }

        public void setLinkmanTel(String linkmanTel) {
            this.linkmanTel = linkmanTel;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(String isPublic) {
            this.isPublic = isPublic;
        }

        public int getPatientNumber() {
            return patientNumber;
        }

        public void setPatientNumber(int patientNumber) {
            this.patientNumber = patientNumber;
        }

        public int getPopulationNumber() {
            return populationNumber;
        }

        public void setPopulationNumber(int populationNumber) {
            this.populationNumber = populationNumber;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public void setRoleNames(String roleNames) {
            this.roleNames = roleNames;
        }
    }

    /**
     * Holds the patient part of a record: a new-record flag and the sex string, both stored as
     * given.
     */
    public static class JmPatientBean {
        /**
         * isNewRecord : true
         * sex : 男
         */

        private boolean isNewRecord;
        private String sex;

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }


        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
