/*
 * Holds four strings: an id and a doctor, hospital and service name. It has only getters and
 * setters and no logic. Each field stays null until its setter is called, and setters store
 * whatever they get, null included.
 */
package com.valvavan.dxresident.home.myserver.model;

public class CommentDoctoryEntity {

    private String id;
    private String doctoryName;
    private String hospitalName;
    private String serverName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctoryName() {
        return doctoryName;
    }

    public void setDoctoryName(String doctoryName) {
        this.doctoryName = doctoryName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
