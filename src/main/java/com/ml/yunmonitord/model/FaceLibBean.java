/*
 * Holds a reply made of an int ResultCode, a list of engine item beans and a long curOptTime, and
 * moves it through Android Parcel. The outer writer sends curOptTime, then ResultCode, then the
 * typed item list, and the Parcel constructor reads those three back in the same order. Each item
 * writes and reads its seven fields in its own fixed order through its CREATOR. Changing the order
 * on only one side shifts every later read and corrupts the values.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
* 人脸库
* */
public class FaceLibBean implements Parcelable {

    private int ResultCode;
    private List<EngineItemsBean> EngineItems;
    /**
     * curOptTime is package-private, so classes in this package can set it directly as well as
     * through setCurOptTime; it is the first value in the parcel.
     */
    long curOptTime;


    public FaceLibBean() {
    }

    /**
     * These reads mirror writeToParcel: a long, then an int, then the typed list.
     * createTypedArrayList returns null when the list was written as null, so EngineItems can be
     * null after unparcelling.
     */
    public FaceLibBean(Parcel parcel) {
        curOptTime=parcel.readLong();
        ResultCode=parcel.readInt();
        EngineItems=parcel.createTypedArrayList(EngineItemsBean.CREATOR);
    }
    public long getCurOptTime() {
        return curOptTime;
    }

    public void setCurOptTime(long curOptTime) {
        this.curOptTime = curOptTime;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public List<EngineItemsBean> getEngineItems() {
        return EngineItems;
    }

    public void setEngineItems(List<EngineItemsBean> EngineItems) {
        this.EngineItems = EngineItems;
    }

    public static final Creator<FaceLibBean> CREATOR = new Creator<FaceLibBean>() {
        @Override
        public FaceLibBean createFromParcel(Parcel parcel) {
            return new FaceLibBean(parcel);
        }

        @Override
        public FaceLibBean[] newArray(int i) {
            return new FaceLibBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(curOptTime);
        parcel.writeInt(ResultCode);
        // writeTypedList writes the count and then each item through
        // EngineItemsBean.writeToParcel, which matches the createTypedArrayList call that uses
        // EngineItemsBean.CREATOR in the constructor.
        parcel.writeTypedList(EngineItems);
    }

    public static class EngineItemsBean implements Parcelable {
        private String TargetName;
        private int GroupId;
        private int Enable;
        /**
         * TargetType is the only boxed field in the item, so it alone can be null; the int fields
         * default to 0.
         */
        private Integer TargetType;
        private int Count;
        private int TargetVersion;
        private String LinkChList;

        public EngineItemsBean() {
        }

        public EngineItemsBean(Parcel parcel) {
            TargetName  = parcel.readString();
            GroupId=parcel.readInt();
            Enable=parcel.readInt();
            // TargetType is boxed and read with readValue, so it may be null after unparcelling.
            TargetType=(Integer) parcel.readValue(Integer.class.getClassLoader());
            // Count, TargetVersion and LinkChList must follow TargetType in this order because
            // writeToParcel writes them that way, and a string written as null reads back as null.
            Count=parcel.readInt(); TargetVersion=parcel.readInt(); LinkChList=parcel.readString();
        }

        public String getTargetName() {
            return TargetName;
        }

        public void setTargetName(String TargetName) {
            this.TargetName = TargetName;
        }

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int Enable) {
            this.Enable = Enable;
        }

        public Integer getTargetType() {
            return TargetType;
        }

        public void setTargetType(Integer TargetType) {
            this.TargetType = TargetType;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getTargetVersion() {
            return TargetVersion;
        }

        public void setTargetVersion(int TargetVersion) {
            this.TargetVersion = TargetVersion;
        }

        public String getLinkChList() {
            return LinkChList;
        }

        public void setLinkChList(String linkChList) {
            LinkChList = linkChList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(TargetName);
            parcel.writeInt(GroupId);
            parcel.writeInt(Enable);
            // TargetType is written with writeValue, so a null value is kept.
            parcel.writeValue(TargetType);
            parcel.writeInt(Count);
            parcel.writeInt(TargetVersion);
            parcel.writeString(LinkChList);
        }

        public static final Creator<EngineItemsBean> CREATOR = new Creator<EngineItemsBean>() {
            @Override
            public EngineItemsBean createFromParcel(Parcel parcel) {
                return new EngineItemsBean(parcel);
            }

            @Override
            public EngineItemsBean[] newArray(int i) {
                return new EngineItemsBean[i];
            }
        };
    }
}
