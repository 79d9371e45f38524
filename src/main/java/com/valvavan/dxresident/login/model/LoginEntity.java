/*
 * Holds the account returned by login and registration, with the resident nested as UserBean, and
 * flattens both into a Parcel so they can travel between screens as an extra. Each class writes
 * its fields in a fixed order in writeToParcel and reads them back in that same order in its
 * protected Parcel constructor. Its CREATOR rebuilds an instance from a Parcel. The public
 * no-argument constructors sit beside the Parcel ones, so an empty instance can also be built and
 * then filled through the setters.
 */
package com.valvavan.dxresident.login.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in account, as login and registration answer it: the token the requests carry, the
 * patient id of the health records, and the user. Kept as JSON by Utils.loginData; Parcelable, as
 * the blood pressure and sugar screens hand it on as "member".
 */
public class LoginEntity implements Parcelable {

    private String token;
    private String patientId;
    private UserBean user;

    public LoginEntity() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The resident: no is the ID-card number, photo a path under the image host, imNo and imPass
     * the chat account, sex "1" or "2".
     */
    public static class UserBean implements Parcelable {

        private String id;
        private String name;
        private String no;
        private String sex;
        private String mobile;
        private String photo;
        private String imNo;
        private String imPass;

        public UserBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getImNo() {
            return imNo;
        }

        public void setImNo(String imNo) {
            this.imNo = imNo;
        }

        public String getImPass() {
            return imPass;
        }

        public void setImPass(String imPass) {
            this.imPass = imPass;
        }

        @Override
        public int describeContents() {
            // Zero: no file descriptors are among the fields.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these eight writes is the format. The constructor below reads the same
            // strings in the same order, so adding, removing or moving a field here without the
            // same change there shifts every later value into the wrong field.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.no);
            dest.writeString(this.sex);
            dest.writeString(this.mobile);
            dest.writeString(this.photo);
            dest.writeString(this.imNo);
            dest.writeString(this.imPass);
        }

        /**
         * Reads in the order writeToParcel wrote; a null written there comes back as null, not as
         * an empty string.
         */
        protected UserBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.no = in.readString();
            this.sex = in.readString();
            this.mobile = in.readString();
            this.photo = in.readString();
            this.imNo = in.readString();
            this.imPass = in.readString();
        }

        /**
         * Android looks up this public static field by name when unparcelling; without it, reading
         * a UserBean back from a Parcel fails.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Token and patient id go first as plain strings; the nested user comes last, and the
        // constructor below mirrors this order.
        dest.writeString(this.token);
        dest.writeString(this.patientId);
        // writeParcelable writes the class name before the fields so the reader can find
        // UserBean's CREATOR; a null user is written as a null marker.
        dest.writeParcelable(this.user, flags);
    }

    protected LoginEntity(Parcel in) {
        this.token = in.readString();
        this.patientId = in.readString();
        // The class loader passed here has to be able to load UserBean, or the nested user cannot
        // be rebuilt; a null marker from writeToParcel reads back as a null user.
        this.user = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Creator<LoginEntity> CREATOR = new Creator<LoginEntity>() {
        @Override
        public LoginEntity createFromParcel(Parcel source) {
            return new LoginEntity(source);
        }

        @Override
        public LoginEntity[] newArray(int size) {
            return new LoginEntity[size];
        }
    };
}
