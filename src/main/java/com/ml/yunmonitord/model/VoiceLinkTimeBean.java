/*
 * Wraps one DataBean that holds an action type and a three-level nested list of integers for alarm
 * times; both classes are Parcelable. The outer object writes its DataBean with writeParcelable
 * and reads it back with DataBean's class loader. DataBean's parcel layout holds ActionType alone,
 * and AlarmTime is filled only through its setter.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoiceLinkTimeBean implements Parcelable {

    private DataBean Data;

    public VoiceLinkTimeBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the content, and writes a null marker when
        // Data is null. This lets readParcelable rebuild the right type, or return null.
        dest.writeParcelable(this.Data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected VoiceLinkTimeBean(Parcel in) {
        // Passing DataBean's class loader lets readParcelable find the app class from its stored
        // name.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<VoiceLinkTimeBean> CREATOR = new Creator<VoiceLinkTimeBean>() {
        @Override
        public VoiceLinkTimeBean createFromParcel(Parcel source) {
            return new VoiceLinkTimeBean(source);
        }

        @Override
        public VoiceLinkTimeBean[] newArray(int size) {
            return new VoiceLinkTimeBean[size];
        }
    };

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Parcelable {

        private int ActionType;
        /**
         * Stored exactly as given to setAlarmTime; no level's size is checked here.
         */
        private List<List<List<Integer>>> AlarmTime;

        public DataBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the single int that the Parcel constructor below reads back.
            dest.writeInt(this.ActionType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected DataBean(Parcel in) {
            this.ActionType = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getActionType() {
            return ActionType;
        }

        public void setActionType(int ActionType) {
            this.ActionType = ActionType;
        }

        public List<List<List<Integer>>> getAlarmTime() {
            return AlarmTime;
        }

        public void setAlarmTime(List<List<List<Integer>>> AlarmTime) {
            this.AlarmTime = AlarmTime;
        }
    }
}
