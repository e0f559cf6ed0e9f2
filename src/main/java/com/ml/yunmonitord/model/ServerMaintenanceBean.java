/*
 * Extends ServerNotifyBean with a maintenance window, held as beginTime and endTime strings, plus
 * an advance-notice flag, and is passed between Android components as a Parcelable. The parcel
 * holds the superclass's model and level first, then beginTime, endTime and a flag byte. The
 * protected Parcel constructor reads them back in that same order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ml.yunmonitord.util.TimeZoneUtil;

public class ServerMaintenanceBean extends ServerNotifyBean {

    public String beginTime;
    public String endTime;
    public boolean IsAdvanceNotice;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isAdvanceNotice() {
        return IsAdvanceNotice;
    }

    public void setAdvanceNotice(boolean advanceNotice) {
        IsAdvanceNotice = advanceNotice;
    }

    /**
     * Overwrites both strings with the result of TimeZoneUtil.utcToLocal. Nothing records that the
     * conversion has run, so a second call converts values that are already local.
     */
    public void UtcTimeToLocal(){
        beginTime = TimeZoneUtil.utcToLocal(beginTime);
        endTime = TimeZoneUtil.utcToLocal(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields are written first because the Parcel constructor calls super(in)
        // before reading beginTime. Parcel reads by position, so changing this order would shift
        // every value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        // The flag is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.IsAdvanceNotice ? (byte) 1 : (byte) 0);
    }

    public ServerMaintenanceBean() {
    }

    protected ServerMaintenanceBean(Parcel in) {
        super(in);
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.IsAdvanceNotice = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ServerMaintenanceBean> CREATOR = new Parcelable.Creator<ServerMaintenanceBean>() {
        @Override
        public ServerMaintenanceBean createFromParcel(Parcel source) {
            return new ServerMaintenanceBean(source);
        }

        @Override
        public ServerMaintenanceBean[] newArray(int size) {
            return new ServerMaintenanceBean[size];
        }
    };
}
