/*
 * Holds a result code and a ResList string and passes them between Android components as a
 * Parcelable. The int is written before the string and read back in that order, so both sides must
 * change together.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceConfigBean implements Parcelable {
    private int ResultCode;
    private String ResList;
    public VoiceConfigBean() {
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ResultCode);
        // ResList stays one raw string and nothing here parses it, so any structure inside it is
        // for callers to read.
        dest.writeString(this.ResList);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    protected VoiceConfigBean(Parcel in) {
        this.ResultCode = in.readInt();
        this.ResList = in.readString();
    }
    public static final Creator<VoiceConfigBean> CREATOR = new Creator<VoiceConfigBean>() {
        @Override
        public VoiceConfigBean createFromParcel(Parcel source) {
            return new VoiceConfigBean(source);
        }
        @Override
        public VoiceConfigBean[] newArray(int size) {
            return new VoiceConfigBean[size];
        }
    };

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResList() {
        return ResList;
    }

    public void setResList(String resList) {
        ResList = resList;
    }
}
