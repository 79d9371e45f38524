/*
 * Holds one position string; the field is package-private, so code in this package can read or set
 * it without the accessors.
 */
package com.valvavan.dxresident.old.smartDiagnose.entity;

public class LeftBodySymptom {
    String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
