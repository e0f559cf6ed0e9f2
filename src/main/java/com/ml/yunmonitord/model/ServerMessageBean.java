/*
 * Adds the notice text to the fields of ServerNotifyBean and carries it through a Parcel after the
 * parent's data.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain server notice (model 2 of /api/v1/serverNotify): the text shown in the home banner.
 */
public class ServerMessageBean extends ServerNotifyBean {

    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first. The Parcel constructor reads them through super(in) before
        // message, so both sides must keep this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.message);
    }

    public ServerMessageBean() {
    }

    protected ServerMessageBean(Parcel in) {
        super(in);
        this.message = in.readString();
    }

    /**
     * Builds ServerMessageBean objects from a Parcel, so the message text is read back along with
     * the parent's fields.
     */
    public static final Parcelable.Creator<ServerMessageBean> CREATOR = new Parcelable.Creator<ServerMessageBean>() {
        @Override
        public ServerMessageBean createFromParcel(Parcel source) {
            return new ServerMessageBean(source);
        }

        @Override
        public ServerMessageBean[] newArray(int size) {
            return new ServerMessageBean[size];
        }
    };
}
