package com.valvavan.dxresident.home.myserver.model;

/**
 * One tag of the comment screen that the user can tick; built on the client.
 */
public class CommentTagEntity extends SuiFangTagEntity {

    private boolean mCheck;

    public boolean ismCheck() {
        return mCheck;
    }

    public void setmCheck(boolean mCheck) {
        this.mCheck = mCheck;
    }
}
