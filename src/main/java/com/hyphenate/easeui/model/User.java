package com.hyphenate.easeui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;

/**
 * A chat party: the IM user name, the name and avatar (a path under EaseUserUtils.IMG_URL) shown
 * for them, and whether they are a doctor. Peers are stored by their IM name, so the conversation
 * list can show who a conversation is with; the local user goes to the chat screen as a Parcelable.
 */
public class User implements Parcelable {

    @PrimaryKey
    private String hx_name;
    private String name;
    private String photo;
    private boolean isDoctor;

    /**
     * For the database, which fills the fields itself.
     */
    User() {
    }

    public User(String hxName, String name, String photo, boolean isDoctor) {
        this.hx_name = hxName;
        this.name = name;
        this.photo = photo;
        this.isDoctor = isDoctor;
    }

    private User(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readByte() != 0);
    }

    public String getHx_name() {
        return hx_name;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hx_name);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeByte((byte) (isDoctor ? 1 : 0));
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
