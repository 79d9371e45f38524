package com.pelveto.lib.retrofit.support.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One diagnosis result group: a name and weight like a condition's, and, when haschild is 1, the
 * conditions under it. Filled by fastjson through the setters.
 */
public class AuxiliaryInner extends AuxilaryChild {

    /**
     * 1 when the group has conditions under it, 0 when it is one illness itself.
     */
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

    public static final Parcelable.Creator<AuxiliaryInner> CREATOR = new Parcelable.Creator<AuxiliaryInner>() {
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
