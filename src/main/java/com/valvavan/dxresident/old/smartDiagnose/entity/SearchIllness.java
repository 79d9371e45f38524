package com.valvavan.dxresident.old.smartDiagnose.entity;

/**
 * The suggestions for a typed symptom.
 */
public class SearchIllness {

    private String[] sug_list;

    public String[] getSug_list() {
        return sug_list;
    }

    public void setSug_list(String[] sug_list) {
        this.sug_list = sug_list;
    }
}
