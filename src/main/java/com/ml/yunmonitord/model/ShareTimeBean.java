/*
 * One time range of a ShareRuleBean, held as start and end strings under the JSON names start and
 * end and parceled in that order. ShareRuleBean rewrites these strings in place between GMT and
 * local time, and it leaves the pair "00:00" to "00:00" unchanged.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ShareTimeBean implements Parcelable {
    @JSONField(name = "start")
    public String start;
    @JSONField(name = "end")
    public String end;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start);
        dest.writeString(this.end);
    }

    public ShareTimeBean() {
    }

    /**
     * Reads start, then end, matching writeToParcel.
     */
    protected ShareTimeBean(Parcel in) {
        this.start = in.readString();
        this.end = in.readString();
    }

    public static final Creator<ShareTimeBean> CREATOR = new Creator<ShareTimeBean>() {
        @Override
        public ShareTimeBean createFromParcel(Parcel source) {
            return new ShareTimeBean(source);
        }

        @Override
        public ShareTimeBean[] newArray(int size) {
            return new ShareTimeBean[size];
        }
    };

}
