/*
 * Holds eight health readings entered for a check as raw strings: height, weight, body
 * temperature, heart rate, high and low blood pressure, and blood sugar before and after a meal.
 * Values are stored as given, without parsing or range checks. The class is Parcelable, so a
 * filled instance can travel in an Android Intent or Bundle. writeToParcel and the Parcel
 * constructor form a pair that must write and read the fields in the same order. Android rebuilds
 * instances through CREATOR.
 */
package com.valvavan.dxresident.old.smartDiagnose.entity;

import android.os.Parcel;
import android.os.Parcelable;

/*
 *@描述 录入检查model
 */
public class AddCheckMode implements Parcelable {
    //身高
    private String height;
    //体重
    private String weight;
    //体温
    private String bodyHeat;
    //心率
    private String heartRate;
    //高压
    private String highBlood;
    //低压
    private String lowBlood;
    //餐前血糖
    private String beforeSugar;
    //餐后血糖
    private String afterSugar;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBodyHeat() {
        return bodyHeat;
    }

    public void setBodyHeat(String bodyHeat) {
        this.bodyHeat = bodyHeat;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getHighBlood() {
        return highBlood;
    }

    public void setHighBlood(String highBlood) {
        this.highBlood = highBlood;
    }

    public String getLowBlood() {
        return lowBlood;
    }

    public void setLowBlood(String lowBlood) {
        this.lowBlood = lowBlood;
    }

    public String getBeforeSugar() {
        return beforeSugar;
    }

    public void setBeforeSugar(String beforeSugar) {
        this.beforeSugar = beforeSugar;
    }

    public String getAfterSugar() {
        return afterSugar;
    }

    public void setAfterSugar(String afterSugar) {
        this.afterSugar = afterSugar;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in AddCheckMode(Parcel) exactly, because Parcel
        // values have no names. If one side is reordered, or a field is added to only one side,
        // every later value lands in the wrong field. A null field is written as null and read
        // back as null.
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.bodyHeat);
        dest.writeString(this.heartRate);
        dest.writeString(this.highBlood);
        dest.writeString(this.lowBlood);
        dest.writeString(this.beforeSugar);
        dest.writeString(this.afterSugar);
    }

    /**
     * Needed for building an empty instance to fill through the setters. Every field stays null
     * until it is set.
     */
    public AddCheckMode() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected AddCheckMode(Parcel in) {
        this.height = in.readString();
        this.weight = in.readString();
        this.bodyHeat = in.readString();
        this.heartRate = in.readString();
        this.highBlood = in.readString();
        this.lowBlood = in.readString();
        this.beforeSugar = in.readString();
        this.afterSugar = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR, so it must keep that name and
     * stay static.
     */
    public static final Parcelable.Creator<AddCheckMode> CREATOR = new Parcelable.Creator<AddCheckMode>() {
        @Override
        public AddCheckMode createFromParcel(Parcel source) {
            return new AddCheckMode(source);
        }

        @Override
        public AddCheckMode[] newArray(int size) {
            return new AddCheckMode[size];
        }
    };
}
