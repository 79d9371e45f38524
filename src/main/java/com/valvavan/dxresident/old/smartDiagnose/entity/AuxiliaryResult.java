/*
 * Wraps an integer status and a list of AuxiliaryInner items, and makes the pair Parcelable. The
 * list goes through Parcel's typed-list methods, so AuxiliaryInner has to be Parcelable and supply
 * its own CREATOR. A null list is written as a marker and comes back as null, not as an empty
 * list.
 */
package com.valvavan.dxresident.old.smartDiagnose.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelveto.lib.retrofit.support.entity.AuxiliaryInner;

import java.util.List;

public class AuxiliaryResult implements Parcelable {

    private int status;
    private List<AuxiliaryInner> rst;

    public AuxiliaryResult() {
    }

    public AuxiliaryResult(int status, List<AuxiliaryInner> rst) {
        this.status = status;
        this.rst = rst;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AuxiliaryInner> getRst() {
        return rst;
    }

    public void setRst(List<AuxiliaryInner> rst) {
        this.rst = rst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status goes first; the Parcel constructor reads it first, and the two orders must stay
        // the same.
        dest.writeInt(this.status);
        dest.writeTypedList(this.rst);
    }

    protected AuxiliaryResult(Parcel in) {
        this.status = in.readInt();
        // Rebuilds the list as a new ArrayList through AuxiliaryInner.CREATOR, so the result is a
        // different list object from the one that was written.
        this.rst = in.createTypedArrayList(AuxiliaryInner.CREATOR);
    }

    public static final Parcelable.Creator<AuxiliaryResult> CREATOR = new Parcelable.Creator<AuxiliaryResult>() {
        @Override
        public AuxiliaryResult createFromParcel(Parcel source) {
            return new AuxiliaryResult(source);
        }

        @Override
        public AuxiliaryResult[] newArray(int size) {
            return new AuxiliaryResult[size];
        }
    };
}
