/*
 * A plain record the server fills; nothing here checks or converts its fields, so each getter
 * returns the text that was set, or null when it never was.
 */
package com.valvavan.dxresident.home.registered.model;

/**
 * A patient the user books for, as the server lists them: sex is "1" or "2".
 */
public class VisiterPeopleEntity {

    private String id;
    private String name;
    private String idCard;
    private String cellphone;
    /**
     * Text, not a number: compare it with "1" or "2" as Strings.
     */
    private String sex;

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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
