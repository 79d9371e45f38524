package com.valvavan.dxresident.login.model;

/**
 * An area of the address list: its code asks for the areas under it and identifies the choice, its
 * name is shown.
 */
public class Location {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
