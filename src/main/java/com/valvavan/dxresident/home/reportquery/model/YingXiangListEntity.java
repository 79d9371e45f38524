/*
 * Holds one row of the list shown by YingXiangFragment. Every field is a string with a plain
 * getter and setter.
 */
package com.valvavan.dxresident.home.reportquery.model;

public class YingXiangListEntity {
    /**
     * Passed as the "id" extra when a row is tapped, so this is the value the detail screen
     * receives.
     */
    private String id;
    private String modalityType;
    private String localName;
    private String alias;
    private String createDt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModalityType() {
        return modalityType;
    }

    public void setModalityType(String modalityType) {
        this.modalityType = modalityType;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * The creation time is kept as text and is never parsed here.
     */
    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }
}
