/*
 * Holds one system notice as plain fields with getters and setters, and implements Parcelable so a
 * notice can be passed between Android components. Fifteen fields are strings and update_date is
 * the only long. writeToParcel and the Parcel constructor handle the fields in the same fixed
 * order, and CREATOR ties that constructor into the Parcelable contract. SystemAdapter reads
 * title, detail, create_date and read_flag, and it rewrites read_flag when a row is tapped.
 */
package com.valvavan.dxresident.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageNotice implements Parcelable {

    private String send_id;
    private String detail;
    private String recep_id;
    private String create_by;
    private String msg_type_name;
    private String msg_type;
    private String update_by;
    /**
     * SystemAdapter treats "0" as unread and sets "1" when the notice is tapped.
     */
    private String read_flag;
    private String title;
    /**
     * create_date is kept as a string and displayed as is, while update_date below is a long.
     */
    private String create_date;
    private String read_flag_name;
    private String msg_id;
    private long update_date;
    /**
     * These last three fields are written and read after update_date, so they come at the end of
     * the parcel.
     */
    private String msg_source_id;
    private String referral_status;
    private String referral_type;

    public String getMsg_source_id() {
        return msg_source_id;
    }

    public void setMsg_source_id(String msg_source_id) {
        this.msg_source_id = msg_source_id;
    }

    public String getReferral_status() {
        return referral_status;
    }

    public void setReferral_status(String referral_status) {
        this.referral_status = referral_status;
    }

    public String getReferral_type() {
        return referral_type;
    }

    public void setReferral_type(String referral_type) {
        this.referral_type = referral_type;
    }

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRecep_id() {
        return recep_id;
    }

    public void setRecep_id(String recep_id) {
        this.recep_id = recep_id;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getMsg_type_name() {
        return msg_type_name;
    }

    public void setMsg_type_name(String msg_type_name) {
        this.msg_type_name = msg_type_name;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getUpdate_by() {
        return update_by;
    }

    public void setUpdate_by(String update_by) {
        this.update_by = update_by;
    }

    public String getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(String read_flag) {
        this.read_flag = read_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getRead_flag_name() {
        return read_flag_name;
    }

    public void setRead_flag_name(String read_flag_name) {
        this.read_flag_name = read_flag_name;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(long update_date) {
        this.update_date = update_date;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must stay in the same order as the reads in the Parcel constructor; a parcel
        // holds no field names, so a reordering would put values into the wrong fields.
        dest.writeString(this.send_id);
        dest.writeString(this.detail);
        dest.writeString(this.recep_id);
        dest.writeString(this.create_by);
        dest.writeString(this.msg_type_name);
        dest.writeString(this.msg_type);
        dest.writeString(this.update_by);
        dest.writeString(this.read_flag);
        dest.writeString(this.title);
        dest.writeString(this.create_date);
        dest.writeString(this.read_flag_name);
        dest.writeString(this.msg_id);
        // This is the only writeLong, and it pairs with the readLong at the same position in the
        // constructor; mixing up the types would shift every later read.
        dest.writeLong(this.update_date);
        dest.writeString(this.msg_source_id);
        dest.writeString(this.referral_status);
        dest.writeString(this.referral_type);
    }

    /**
     * Leaves every string null and update_date at 0.
     */
    public MessageNotice() {
    }

    /**
     * Reached through CREATOR; it rebuilds the notice by reading the values back in write order.
     */
    protected MessageNotice(Parcel in) {
        this.send_id = in.readString();
        this.detail = in.readString();
        this.recep_id = in.readString();
        this.create_by = in.readString();
        this.msg_type_name = in.readString();
        this.msg_type = in.readString();
        this.update_by = in.readString();
        this.read_flag = in.readString();
        this.title = in.readString();
        this.create_date = in.readString();
        this.read_flag_name = in.readString();
        this.msg_id = in.readString();
        this.update_date = in.readLong();
        this.msg_source_id = in.readString();
        this.referral_status = in.readString();
        this.referral_type = in.readString();
    }

    /**
     * Android finds this public static field by name when it rebuilds a MessageNotice from a
     * parcel.
     */
    public static final Parcelable.Creator<MessageNotice> CREATOR = new Parcelable.Creator<MessageNotice>() {
        @Override
        public MessageNotice createFromParcel(Parcel source) {
            return new MessageNotice(source);
        }

        @Override
        public MessageNotice[] newArray(int size) {
            // Returns an array of the given size with every element null.
            return new MessageNotice[size];
        }
    };
}
