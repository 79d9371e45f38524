/*
 * Groups a package description, a new-record flag and a list of ServiceDetaiInfo entries, each
 * behind a plain getter and setter.
 */
package com.valvavan.dxresident.server.model;

import java.util.List;

public class ServicePackageDatail {
    private boolean isNewRecord;
    private String  packageDesc;
    private List<ServiceDetaiInfo> serviceDetailList;

    /**
     * The getter is named isIsNewRecord after the field isNewRecord; the primitive flag is false
     * until it is set.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    /**
     * Returns the stored list itself, which stays null until setServiceDetailList is called.
     */
    public List<ServiceDetaiInfo> getServiceDetailList() {
        return serviceDetailList;
    }

    public void setServiceDetailList(List<ServiceDetaiInfo> serviceDetailList) {
        this.serviceDetailList = serviceDetailList;
    }
}
