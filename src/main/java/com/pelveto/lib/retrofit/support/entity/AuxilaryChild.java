package com.pelveto.lib.retrofit.support.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One possible condition under a diagnosis result group: its name and its weight, a fraction of 1
 * (a group itself, AuxiliaryInner, has the same two).
 * Filled by fastjson through the setters.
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

    protected AuxilaryChild(Parcel in) {
        this.name = in.readString();
        this.weight = in.readDouble();
    }

    public static final Parcelable.Creator<AuxilaryChild> CREATOR = new Parcelable.Creator<AuxilaryChild>() {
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
