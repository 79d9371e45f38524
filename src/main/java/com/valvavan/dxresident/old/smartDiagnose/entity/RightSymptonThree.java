/*
 * A symptom whose identity is its name alone. equals and hashCode both depend only on name, so two
 * instances with the same name are equal and hash alike, and so are two with a null name; this is
 * what lets contains on a list, or a HashSet, turn away a repeat. The Parcel carries just the
 * name: writeToParcel writes one string and the constructor reads that one string back.
 */
package com.valvavan.dxresident.old.smartDiagnose.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A symptom the user picks. Parcelable, as the chosen list travels between the diagnosis screens;
 * equal by name, since that list refuses a symptom it already holds.
 */
public class RightSymptonThree implements Parcelable {

    private String name;

    public RightSymptonThree() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RightSymptonThree && TextUtils.equals(name, ((RightSymptonThree) o).name);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which stays consistent with equals treating two null names as
        // equal.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    protected RightSymptonThree(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<RightSymptonThree> CREATOR = new Parcelable.Creator<RightSymptonThree>() {
        @Override
        public RightSymptonThree createFromParcel(Parcel source) {
            return new RightSymptonThree(source);
        }

        @Override
        public RightSymptonThree[] newArray(int size) {
            return new RightSymptonThree[size];
        }
    };
}
