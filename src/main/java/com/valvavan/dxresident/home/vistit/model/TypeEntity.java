package com.valvavan.dxresident.home.vistit.model;

/**
 * A kind of visit: value is sent back to the server, label is shown.
 */
public class TypeEntity {

    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
