package com.valvavan.dxresident.home.myserver.model;

/**
 * One tag shown under a follow-up visit; built on the client from the visit's text. The tags under
 * comments and signing records are the same.
 */
public class SuiFangTagEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
