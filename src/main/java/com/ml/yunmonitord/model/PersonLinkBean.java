/*
 * Carries a Header whose only value is an int Code, together with a Data block of int settings and
 * two lists, and lets the whole tree move between Android components as a Parcelable. Each level
 * writes its fields in a fixed order in writeToParcel. Its protected Parcel constructor, reached
 * through the class's CREATOR, reads them back in that same order. The outer object writes Header
 * and then Data as nested parcelables, so any field that is added or moved has to be changed on
 * the write side and the read side together.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PersonLinkBean implements Parcelable {

    /**
     * Either child may be null. writeParcelable stores a null marker for it, and readParcelable
     * then returns null, so a null Header or Data comes back as null after a round trip.
     */
    private HeaderBean Header;
    private DataBean Data;

    public HeaderBean getHeader() {
        return Header;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Header is written before Data because the Parcel constructor reads them in that order. If
     * only one side were reordered, each reader would consume the other class's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Header, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public PersonLinkBean() {
    }

    /**
     * writeParcelable stores the child's class name before its fields. Each readParcelable call
     * resolves that name with the child class's own loader.
     */
    protected PersonLinkBean(Parcel in) {
        this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Returns 0 because no field here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when it unparcels the object.
     * createFromParcel hands the Parcel to the protected constructor, and newArray builds typed
     * arrays of the requested size.
     */
    public static final Creator<PersonLinkBean> CREATOR = new Creator<PersonLinkBean>() {
        @Override
        public PersonLinkBean createFromParcel(Parcel source) {
            return new PersonLinkBean(source);
        }

        @Override
        public PersonLinkBean[] newArray(int size) {
            return new PersonLinkBean[size];
        }
    };

    /**
     * The parcel form of this header is exactly one int, Code, written and read in a single step.
     */
    public static class HeaderBean implements Parcelable {

        private int Code;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Code);
        }

        public HeaderBean() {
        }

        protected HeaderBean(Parcel in) {
            this.Code = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HeaderBean> CREATOR = new Creator<HeaderBean>() {
            @Override
            public HeaderBean createFromParcel(Parcel source) {
                return new HeaderBean(source);
            }

            @Override
            public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };
    }

    /**
     * The parcel layout is nine ints (AlarmOut through EnableAudio), then the AlarmTime list, then
     * the Wiegand list, then AlarmTimeType and DetectLinkType. The last two ints therefore sit
     * after the variable-length lists and can only be read once both lists have been consumed.
     */
    public static class DataBean implements Parcelable {

        private int AlarmOut;
        private int PresetNo;
        private int EnableHandle;
        private int SnapInterval;
        private int SnapCount;
        private int EnablePreset;
        private int AudioNo;
        private int HandleType;
        private int EnableAudio;
        private int AlarmTimeType;

        private int DetectLinkType;

        public int getAlarmTimeType() {
            return AlarmTimeType;
        }

        public void setAlarmTimeType(int alarmTimeType) {
            AlarmTimeType = alarmTimeType;
        }

        public int getDetectLinkType() {
            return DetectLinkType;
        }

        public void setDetectLinkType(int detectLinkType) {
            DetectLinkType = detectLinkType;
        }

        /**
         * AlarmTime is three levels of Integer lists. writeList stores each inner list as a nested
         * list value and each number as a boxed Integer, so the nesting shape survives a round
         * trip. Wiegand holds plain Objects, and writeList only accepts element types that
         * Parcel's writeValue supports; any other element type makes the write fail.
         */
        private List<List<List<Integer>>> AlarmTime;
        private List<Object> Wiegand;
        public int getAlarmOut() {
            return AlarmOut;
        }

        public void setAlarmOut(int AlarmOut) {
            this.AlarmOut = AlarmOut;
        }

        public int getPresetNo() {
            return PresetNo;
        }

        public void setPresetNo(int PresetNo) {
            this.PresetNo = PresetNo;
        }

        public int getEnableHandle() {
            return EnableHandle;
        }

        public void setEnableHandle(int EnableHandle) {
            this.EnableHandle = EnableHandle;
        }

        public int getSnapInterval() {
            return SnapInterval;
        }

        public void setSnapInterval(int SnapInterval) {
            this.SnapInterval = SnapInterval;
        }

        public int getSnapCount() {
            return SnapCount;
        }

        public void setSnapCount(int SnapCount) {
            this.SnapCount = SnapCount;
        }

        public int getEnablePreset() {
            return EnablePreset;
        }

        public void setEnablePreset(int EnablePreset) {
            this.EnablePreset = EnablePreset;
        }

        public int getAudioNo() {
            return AudioNo;
        }

        public void setAudioNo(int AudioNo) {
            this.AudioNo = AudioNo;
        }

        public int getHandleType() {
            return HandleType;
        }

        public void setHandleType(int HandleType) {
            this.HandleType = HandleType;
        }

        public int getEnableAudio() {
            return EnableAudio;
        }

        public void setEnableAudio(int EnableAudio) {
            this.EnableAudio = EnableAudio;
        }

        public List<List<List<Integer>>> getAlarmTime() {
            return AlarmTime;
        }

        public void setAlarmTime(List<List<List<Integer>>> AlarmTime) {
            this.AlarmTime = AlarmTime;
        }

        public List<Object> getWiegand() {
            return Wiegand;
        }

        public void setWiegand(List<Object> Wiegand) {
            this.Wiegand = Wiegand;
        }

        public DataBean() {
        }

        /**
         * The order of these writes must match the reads in the Parcel constructor exactly. A new
         * field is safest appended at the end on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.AlarmOut);
            dest.writeInt(this.PresetNo);
            dest.writeInt(this.EnableHandle);
            dest.writeInt(this.SnapInterval);
            dest.writeInt(this.SnapCount);
            dest.writeInt(this.EnablePreset);
            dest.writeInt(this.AudioNo);
            dest.writeInt(this.HandleType);
            dest.writeInt(this.EnableAudio);
            dest.writeList(this.AlarmTime);
            dest.writeList(this.Wiegand);
            dest.writeInt(this.AlarmTimeType);
            dest.writeInt(this.DetectLinkType);
        }

        /**
         * Both lists are created empty before readList fills them, so neither is null after
         * unparcelling. A list that was null when written comes back empty, because its stored
         * length of -1 adds no elements. For example, an AlarmTime of [[[0,1]]] reads back as one
         * list, holding one list, holding 0 and 1.
         */
        protected DataBean(Parcel in) {
            this.AlarmOut = in.readInt();
            this.PresetNo = in.readInt();
            this.EnableHandle = in.readInt();
            this.SnapInterval = in.readInt();
            this.SnapCount = in.readInt();
            this.EnablePreset = in.readInt();
            this.AudioNo = in.readInt();
            this.HandleType = in.readInt();
            this.EnableAudio = in.readInt();
            this.AlarmTime = new ArrayList<List<List<Integer>>>();
            // The elements are only Lists and Integers, and readList needs the loader only to
            // resolve Parcelable class names. DataBean's own loader is therefore enough here.
            in.readList(this.AlarmTime, getClass().getClassLoader());
            this.Wiegand = new ArrayList<Object>();
            in.readList(this.Wiegand, getClass().getClassLoader());
            this.AlarmTimeType = in.readInt();
            this.DetectLinkType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a DataBean through the protected Parcel constructor. It is the only entry point
         * Android uses to unparcel this class.
         */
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
    }
}
