package com.pelveto.lib.retrofit.support.entity;

import android.os.Parcel;

import java.util.List;

/**
 * An illness the diagnosis suggests, named and weighted like its cases: haschild is 1 when it
 * splits into the cases in child. Parcelable, as AuxiliaryResult writes its list to a Parcel.
 */
public class AuxiliaryInner extends AuxilaryChild {

    private int haschild;
    private List<AuxilaryChild> child;

    public AuxiliaryInner() {
    }

    public int getHaschild() {
        return haschild;
    }

    public void setHaschild(int haschild) {
        this.haschild = haschild;
    }

    public List<AuxilaryChild> getChild() {
        return child;
    }

    public void setChild(List<AuxilaryChild> child) {
        this.child = child;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.haschild);
        dest.writeTypedList(this.child);
    }

    protected AuxiliaryInner(Parcel in) {
        super(in);
        this.haschild = in.readInt();
        this.child = in.createTypedArrayList(AuxilaryChild.CREATOR);
    }

    public static final Creator<AuxiliaryInner> CREATOR = new Creator<AuxiliaryInner>() {
        @Override
        public AuxiliaryInner createFromParcel(Parcel source) {
            return new AuxiliaryInner(source);
        }

        @Override
        public AuxiliaryInner[] newArray(int size) {
            return new AuxiliaryInner[size];
        }
    };
}
