/*
 * Carries a result code and a list of alarm link entries, and moves them between Android
 * components as nested Parcelables. Each entry holds an alarm string, a detect link type, an alarm
 * time type and a check flag. The outer writeToParcel writes the code and then the list with
 * writeTypedList. The reading constructor rebuilds the list through AlarmLinkBean.CREATOR, so both
 * classes must keep their parcel layouts in step.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoiceAlarmLinkBean implements Parcelable {
    public int resultcode;
    public List<AlarmLinkBean> AlarmLinkList;
    public VoiceAlarmLinkBean() {
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultcode);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null, so a missing list stays null rather than becoming empty.
        dest.writeTypedList(this.AlarmLinkList);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    protected VoiceAlarmLinkBean(Parcel in) {
        this.resultcode = in.readInt();
        // Relies on AlarmLinkBean.CREATOR to read each element in the same layout that its
        // writeToParcel wrote.
        this.AlarmLinkList = in.createTypedArrayList(AlarmLinkBean.CREATOR);
    }
    public static final Creator<VoiceAlarmLinkBean> CREATOR = new Creator<VoiceAlarmLinkBean>() {
        @Override
        public VoiceAlarmLinkBean createFromParcel(Parcel source) {
            return new VoiceAlarmLinkBean(source);
        }
        @Override
        public VoiceAlarmLinkBean[] newArray(int size) {
            return new VoiceAlarmLinkBean[size];
        }
    };

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public List<AlarmLinkBean> getAlarmLinkList() {
        return AlarmLinkList;
    }

    public void setAlarmLinkList(List<AlarmLinkBean> alarmLinkList) {
        AlarmLinkList = alarmLinkList;
    }

    public static class AlarmLinkBean implements Parcelable{
        /**
         * These fields are package-private, so code in the same package can read or set them
         * without going through the getters.
         */
        String alarm;
        int DetectLinkType;
        int AlarmTimeType;
        boolean isCheck;

        public AlarmLinkBean() {
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.alarm);
            dest.writeInt(this.DetectLinkType);
            dest.writeInt(this.AlarmTimeType);
            // The flag is sent as one byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        }
        @Override
        public int describeContents() {
            return 0;
        }
        protected AlarmLinkBean(Parcel in) {
            this.alarm = in.readString();
            this.DetectLinkType = in.readInt();
            this.AlarmTimeType = in.readInt();
            this.isCheck = in.readByte() != 0;
        }
        public static final Creator<AlarmLinkBean> CREATOR = new Creator<AlarmLinkBean>() {
            @Override
            public AlarmLinkBean createFromParcel(Parcel source) {
                return new AlarmLinkBean(source);
            }
            @Override
            public AlarmLinkBean[] newArray(int size) {
                return new AlarmLinkBean[size];
            }
        };

        public String getAlarm() {
            return alarm;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        public int getDetectLinkType() {
            return DetectLinkType;
        }

        public void setDetectLinkType(int detectLinkType) {
            DetectLinkType = detectLinkType;
        }

        public int getAlarmTimeType() {
            return AlarmTimeType;
        }

        public void setAlarmTimeType(int alarmTimeType) {
            AlarmTimeType = alarmTimeType;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
