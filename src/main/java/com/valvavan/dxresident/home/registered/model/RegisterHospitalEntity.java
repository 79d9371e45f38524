package com.valvavan.dxresident.home.registered.model;

import java.io.Serializable;

/**
 * A hospital as the server lists it for booking, signing and visits. photoUrl is a path under the
 * image host; isPublic is "0" for a public hospital and "1" for a private one.
 */
public class RegisterHospitalEntity implements Serializable {

    private String id;
    private String name;
    private String address;
    private String photoUrl;
    private String linkmanTel;
    private String isPay;
    private String isPublic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getLinkmanTel() {
        return linkmanTel;
    }

    public void setLinkmanTel(String linkmanTel) {
        this.linkmanTel = linkmanTel;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }
}
