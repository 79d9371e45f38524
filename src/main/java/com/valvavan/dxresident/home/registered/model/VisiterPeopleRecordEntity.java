/*
 * Bare holder of three public String fields, read and written directly without getters or setters.
 */
package com.valvavan.dxresident.home.registered.model;

/**
 * 就诊人签到记录
 */

public class VisiterPeopleRecordEntity {
    public String id ;
    public String registerDate ;
    public String registerTime ;
}
