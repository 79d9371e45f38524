package com.valvavan.dxresident.old.smartDiagnose.entity;

import java.util.List;

/**
 * A symptom of a body part; has_child is 0 when it has no finer symptoms in child, which the list
 * then shows under it.
 */
public class RightInsideTwo {

    private String name;
    private int has_child;
    private List<RightSymptonThree> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHas_child() {
        return has_child;
    }

    public void setHas_child(int has_child) {
        this.has_child = has_child;
    }

    public List<RightSymptonThree> getChild() {
        return child;
    }

    public void setChild(List<RightSymptonThree> child) {
        this.child = child;
    }
}
