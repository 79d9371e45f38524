package com.valvavan.dxresident.submitorder.model;

/**
 * The pay-info reply for Alipay: result is the order string handed to the pay SDK.
 */
public class OrderPayReturnInfo {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
