/*
 * Holds a device's cruise route as a list of preset stops and passes it between Android components
 * as a Parcelable. The outer list writes and reads its elements through the nested type's CREATOR.
 * Each stop flattens its four fields in a fixed order. Stops compare by preset index, so sorting a
 * list puts them in ascending PresetNo.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 巡航点位列表
 */
public class CruiseListBean implements Parcelable {

    /**
     * May be null. writeTypedList then records a null list, and createTypedArrayList turns it back
     * into null.
     */
    private List<CruiseBean> Cruise;

    public CruiseListBean() {
    }

    protected CruiseListBean(Parcel in) {
        // Uses the nested CREATOR to match the writeTypedList call in writeToParcel, so both sides
        // must name the same element type.
        Cruise = in.createTypedArrayList(CruiseBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Cruise);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CruiseListBean> CREATOR = new Creator<CruiseListBean>() {
        @Override
        public CruiseListBean createFromParcel(Parcel in) {
            return new CruiseListBean(in);
        }

        @Override
        public CruiseListBean[] newArray(int size) {
            return new CruiseListBean[size];
        }
    };

    public List<CruiseBean> getCruise() {
        return Cruise;
    }

    public void setCruise(List<CruiseBean> Cruise) {
        this.Cruise = Cruise;
    }

    public static class CruiseBean implements Parcelable, Comparable<CruiseBean> {

        private int PresetNo;// 预置点索引号
        private int Dwell;// 停留时间
        private int Speed;// 云台速度
        private String CaptureURL;// 预览截图URL

        public CruiseBean() {
        }

        /**
         * Reads PresetNo, Dwell, Speed and CaptureURL in the order writeToParcel writes them.
         * Changing one order without the other shifts every value.
         */
        protected CruiseBean(Parcel in) {
            PresetNo = in.readInt();
            Dwell = in.readInt();
            Speed = in.readInt();
            CaptureURL = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(PresetNo);
            dest.writeInt(Dwell);
            dest.writeInt(Speed);
            dest.writeString(CaptureURL);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CruiseBean> CREATOR = new Creator<CruiseBean>() {
            @Override
            public CruiseBean createFromParcel(Parcel in) {
                return new CruiseBean(in);
            }

            @Override
            public CruiseBean[] newArray(int size) {
                return new CruiseBean[size];
            }
        };

        public String getCaptureURL() {
            return CaptureURL;
        }

        public void setCaptureURL(String captureURL) {
            CaptureURL = captureURL;
        }

        public int getPresetNo() {
            return PresetNo;
        }

        public void setPresetNo(int presetNo) {
            PresetNo = presetNo;
        }

        public int getDwell() {
            return Dwell;
        }

        public void setDwell(int dwell) {
            Dwell = dwell;
        }

        public int getSpeed() {
            return Speed;
        }

        public void setSpeed(int speed) {
            Speed = speed;
        }

        /**
         * 比较的是PresetNo
         */
        @Override
        public int compareTo(@NonNull CruiseBean bean) {
            // A null argument counts as equal instead of throwing, despite the NonNull annotation.
            if (bean == null) {
                return 0;
            }
            // Orders by ascending PresetNo. With this at 3 and bean at 5, 5 - 3 = 2 is positive,
            // so -1 is returned and this sorts first; equal indexes give 0.
            return (bean.getPresetNo() - this.getPresetNo() > 0) ? -1 : (bean.getPresetNo() - this.getPresetNo() < 0 ? 1 : 0);
        }
    }
}
