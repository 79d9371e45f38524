package com.valvavan.dxresident.home.reportquery.model;

/**
 * A row of a report list: who, which doctor, which hospital and when. The rows of the report query
 * list are built on the client.
 */
public class ReportQueryEntity {

    private String id;
    private String name;
    private String doctorName;
    private String hospitalName;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
