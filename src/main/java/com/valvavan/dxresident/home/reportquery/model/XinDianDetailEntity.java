package com.valvavan.dxresident.home.reportquery.model;

/**
 * One row of an ECG report: the reply's key as id, its label as name, and its value; built on the
 * client from the reply.
 */
public class XinDianDetailEntity {

    private String id;
    private String name;
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
