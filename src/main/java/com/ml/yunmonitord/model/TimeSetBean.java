/*
 * Device time settings: zone, time string, NTP server, NTP switch, result code and interval.
 * parseTime splits Time into a millisecond value and an offset suffix, and assembleTime builds a
 * time string from milliseconds plus that stored offset. assembleTime therefore depends on
 * parseTime having run first, otherwise a null offset is appended as the text "null". offset and
 * millisecond are not parceled, so after unparceling they come back as null and 0 until parseTime
 * runs again.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ml.yunmonitord.util.TimeUtils;

public class TimeSetBean implements Parcelable {

    private int TimeZone;
    private String offset;
    private String Time;
    long millisecond;
    private String NTPServer;
    private int EnableNTP;
    private int ResultCode;
    private int TimeInterval;

    public long getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(long millisecond) {
        this.millisecond = millisecond;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    /**
     * Reads characters 0 to 9 as the date, skips the separator at index 10, reads 11 to 18 as the
     * time, and keeps everything from 19 onward, such as "+08:00", as offset. A null or empty Time
     * leaves both fields unchanged. A non-empty Time shorter than 19 characters throws
     * StringIndexOutOfBoundsException.
     */
    public void parseTime(){
        if (!TextUtils.isEmpty(Time)) {
            String date = Time.substring(0, 10);
            String time = Time.substring(11, 19);
            offset = Time.substring(19, Time.length());
            String mill = date + " " + time;
            // The date and time are joined with a space for TimeUtils.dayToMillisecond. The offset
            // is stored separately and is not applied to millisecond here.
            millisecond = TimeUtils.dayToMillisecond(mill);

        }
    }

    public int getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(int timeZone) {
        TimeZone = timeZone;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getNTPServer() {
        return NTPServer;
    }

    public void setNTPServer(String NTPServer) {
        this.NTPServer = NTPServer;
    }

    public int getEnableNTP() {
        return EnableNTP;
    }

    public void setEnableNTP(int enableNTP) {
        EnableNTP = enableNTP;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public int getTimeInterval() {
        return TimeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        TimeInterval = timeInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the six settings fields are written, in this order, and the Parcel constructor
        // reads the same six back.
        dest.writeInt(this.TimeZone);
        dest.writeString(this.Time);
        dest.writeString(this.NTPServer);
        dest.writeInt(this.EnableNTP);
        dest.writeInt(this.ResultCode);
        dest.writeInt(this.TimeInterval);
    }

    public TimeSetBean() {
    }

    protected TimeSetBean(Parcel in) {
        this.TimeZone = in.readInt();
        this.Time = in.readString();
        this.NTPServer = in.readString();
        this.EnableNTP = in.readInt();
        this.ResultCode = in.readInt();
        this.TimeInterval = in.readInt();
    }

    public static final Creator<TimeSetBean> CREATOR = new Creator<TimeSetBean>() {
        @Override
        public TimeSetBean createFromParcel(Parcel source) {
            return new TimeSetBean(source);
        }

        @Override
        public TimeSetBean[] newArray(int size) {
            return new TimeSetBean[size];
        }
    };

    /**
     * Expects millisecondToTime to return a date and a time separated by a space. It joins the two
     * with "T" and appends the offset kept by parseTime, giving the same layout that parseTime
     * reads. Output without a space makes timeArray[1] throw ArrayIndexOutOfBoundsException.
     */
    public String assembleTime(long mill){
        String string = TimeUtils.millisecondToTime(mill);
        String [] timeArray = string.split(" ");
        return timeArray[0] + "T" + timeArray[1] + offset;
    }
}
