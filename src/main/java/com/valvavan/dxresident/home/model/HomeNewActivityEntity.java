package com.valvavan.dxresident.home.model;

import java.io.Serializable;

/**
 * One event of the home page and its list, as the server sends it. Serializable: a tap hands it to
 * NewActivityDetailActivity as "data". poster is a path under the image host; the times start with
 * yyyy-MM-dd.
 */
public class HomeNewActivityEntity implements Serializable {

    private String poster;
    private String title;
    private String organizer;
    private String introduce;
    private String requirement;
    private String startTime;
    private String endTime;
    private String address;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
