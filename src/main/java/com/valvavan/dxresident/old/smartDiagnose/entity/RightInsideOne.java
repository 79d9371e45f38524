/*
 * Pairs a position with its list of RightInsideTwo entries. It is the element type of
 * RightSymptomDrtail's symrst, so it forms the middle level of that nesting.
 */
package com.valvavan.dxresident.old.smartDiagnose.entity;

import java.util.List;

public class RightInsideOne {
    private String position;
    private List<RightInsideTwo> symptoms;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<RightInsideTwo> getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(List<RightInsideTwo> symptoms) {
        this.symptoms = symptoms;
    }
}
