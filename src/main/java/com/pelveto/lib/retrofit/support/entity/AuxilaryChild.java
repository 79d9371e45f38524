/*
 * Holds a name and a weight and carries them through an Android Parcel: writeToParcel writes the
 * name then the weight, and the Parcel constructor, reached through CREATOR, reads them back in
 * that order.
 */
package com.pelveto.lib.retrofit.support.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One case of a suggested illness, with its likelihood (weight) from 0 to 1. Parcelable, as
 * AuxiliaryInner writes its cases to a Parcel.
 */
public class AuxilaryChild implements Parcelable {

    private String name;
    private double weight;

    public AuxilaryChild() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeDouble(this.weight);
    }

    /**
     * Must read in the order writeToParcel wrote. AuxiliaryInner's constructor calls this first
     * and then reads its own fields, so adding a field here shifts everything the subclass reads.
     */
    protected AuxilaryChild(Parcel in) {
        this.name = in.readString();
        this.weight = in.readDouble();
    }

    public static final Creator<AuxilaryChild> CREATOR = new Creator<AuxilaryChild>() {
        @Override
        public AuxilaryChild createFromParcel(Parcel source) {
            return new AuxilaryChild(source);
        }

        @Override
        public AuxilaryChild[] newArray(int size) {
            return new AuxilaryChild[size];
        }
    };
}
