package com.valvavan.dxresident.home.registered.model;

/**
 * A day offered for booking: mDate as yyyy-MM-dd and mWeek its weekday text; built on the client.
 */
public class BookingDateEntity {

    private String mDate;
    private String mWeek;

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmWeek() {
        return mWeek;
    }

    public void setmWeek(String mWeek) {
        this.mWeek = mWeek;
    }
}
