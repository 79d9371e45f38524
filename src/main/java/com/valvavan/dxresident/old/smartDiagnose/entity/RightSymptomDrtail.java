/*
 * Top-level result holding an integer status and a list of RightInsideOne. Each of those holds a
 * position and its own list of RightInsideTwo entries.
 */
package com.valvavan.dxresident.old.smartDiagnose.entity;

import java.util.List;

public class RightSymptomDrtail {
    private int status;
    private List<RightInsideOne> symrst;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<RightInsideOne> getSymrst() {
        return symrst;
    }

    public void setSymrst(List<RightInsideOne> symrst) {
        this.symrst = symrst;
    }
}
