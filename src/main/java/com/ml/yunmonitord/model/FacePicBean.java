/*
 * Holds one result record: three int counters, two optional boxed Integers and a list of
 * FaceResultsBean entries, and moves it across Android Parcels. writeToParcel writes the outer
 * fields in a fixed order and then the entry list, and the protected Parcel constructor reads them
 * back in that same order. Each entry is written, and later rebuilt, by the nested class through
 * its own CREATOR. A Parcel stores no field names, so the write and read sequences in both classes
 * must stay in step, and a field added on one side must be added on the other at the same
 * position.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FacePicBean  implements Parcelable {

    private int ResultCode;
    private int FaceCount;
    private int TotalCount;
    /**
     * MessageSeqNo and IsAsyncEvent are boxed, so they can be null while the int fields default to
     * 0. writeToParcel writes both with writeValue, so a null value is kept through parceling.
     */
    private Integer MessageSeqNo;
    private Integer IsAsyncEvent;
    /**
     * May be null: writeTypedList records a null list as a count of -1, and createTypedArrayList
     * turns that back into null rather than into an empty list.
     */
    private List<FaceResultsBean> FaceResults;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public int getFaceCount() {
        return FaceCount;
    }

    public void setFaceCount(int FaceCount) {
        this.FaceCount = FaceCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public Integer getMessageSeqNo() {
        return MessageSeqNo;
    }

    public void setMessageSeqNo(Integer MessageSeqNo) {
        this.MessageSeqNo = MessageSeqNo;
    }

    public Integer getIsAsyncEvent() {
        return IsAsyncEvent;
    }

    public void setIsAsyncEvent(Integer IsAsyncEvent) {
        this.IsAsyncEvent = IsAsyncEvent;
    }

    public List<FaceResultsBean> getFaceResults() {
        return FaceResults;
    }

    public void setFaceResults(List<FaceResultsBean> FaceResults) {
        this.FaceResults = FaceResults;
    }

    /**
     * One entry of the outer list, parceled as 14 values in declaration order: five Strings, five
     * ints, three Strings, then one int.
     */
    public static class FaceResultsBean implements Parcelable{

        private String TargetName;
        private String Name;
        private String Describe;
        private String FaceId;
        private String FaceDataUrl;
        private int Similarity;
        private int GroupId;
        private int GroupType;
        private int WiegandId;
        private int Version;
        private String ModelVersion;
        private String CreateTime;
        private String UpdateTime;
        private int DataType;

        public String getTargetName() {
            return TargetName;
        }

        public void setTargetName(String TargetName) {
            this.TargetName = TargetName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getFaceId() {
            return FaceId;
        }

        public void setFaceId(String FaceId) {
            this.FaceId = FaceId;
        }

        public String getFaceDataUrl() {
            return FaceDataUrl;
        }

        public void setFaceDataUrl(String FaceDataUrl) {
            this.FaceDataUrl = FaceDataUrl;
        }

        public int getSimilarity() {
            return Similarity;
        }

        public void setSimilarity(int Similarity) {
            this.Similarity = Similarity;
        }

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public int getGroupType() {
            return GroupType;
        }

        public void setGroupType(int GroupType) {
            this.GroupType = GroupType;
        }

        public int getWiegandId() {
            return WiegandId;
        }

        public void setWiegandId(int WiegandId) {
            this.WiegandId = WiegandId;
        }

        public int getVersion() {
            return Version;
        }

        public void setVersion(int Version) {
            this.Version = Version;
        }

        public String getModelVersion() {
            return ModelVersion;
        }

        public void setModelVersion(String ModelVersion) {
            this.ModelVersion = ModelVersion;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getDataType() {
            return DataType;
        }

        public void setDataType(int DataType) {
            this.DataType = DataType;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor, which is the only content
         * flag Parcelable defines.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire layout that the Parcel constructor reads back. Swapping, say,
            // Similarity and GroupId on one side only would load each value into the other field,
            // and no error would be raised.
            dest.writeString(this.TargetName);
            dest.writeString(this.Name);
            dest.writeString(this.Describe);
            dest.writeString(this.FaceId);
            dest.writeString(this.FaceDataUrl);
            dest.writeInt(this.Similarity);
            dest.writeInt(this.GroupId);
            dest.writeInt(this.GroupType);
            dest.writeInt(this.WiegandId);
            dest.writeInt(this.Version);
            dest.writeString(this.ModelVersion);
            dest.writeString(this.CreateTime);
            dest.writeString(this.UpdateTime);
            dest.writeInt(this.DataType);
        }

        public FaceResultsBean() {
        }

        /**
         * Reads the 14 values in exactly the order writeToParcel wrote them. It is reached through
         * CREATOR, and so through createTypedArrayList in the outer class.
         */
        protected FaceResultsBean(Parcel in) {
            this.TargetName = in.readString();
            this.Name = in.readString();
            this.Describe = in.readString();
            this.FaceId = in.readString();
            this.FaceDataUrl = in.readString();
            this.Similarity = in.readInt();
            this.GroupId = in.readInt();
            this.GroupType = in.readInt();
            this.WiegandId = in.readInt();
            this.Version = in.readInt();
            this.ModelVersion = in.readString();
            this.CreateTime = in.readString();
            this.UpdateTime = in.readString();
            this.DataType = in.readInt();
        }

        /**
         * Passed to createTypedArrayList when the outer list is rebuilt, so each entry is created
         * through this factory.
         */
        public static final Creator<FaceResultsBean> CREATOR = new Creator<FaceResultsBean>() {
            @Override
            public FaceResultsBean createFromParcel(Parcel source) {
                return new FaceResultsBean(source);
            }

            @Override
            public FaceResultsBean[] newArray(int size) {
                return new FaceResultsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The primitive counters go first with writeInt, and an int field that was never set is
        // written as 0.
        dest.writeInt(this.ResultCode);
        dest.writeInt(this.FaceCount);
        dest.writeInt(this.TotalCount);
        dest.writeValue(this.MessageSeqNo);
        dest.writeValue(this.IsAsyncEvent);
        // Writes the element count and then each entry through FaceResultsBean.writeToParcel,
        // which is why the read side needs FaceResultsBean.CREATOR.
        dest.writeTypedList(this.FaceResults);
    }

    public FacePicBean() {
    }

    protected FacePicBean(Parcel in) {
        // Must read the three ints before the boxed values, mirroring writeToParcel.
        this.ResultCode = in.readInt();
        this.FaceCount = in.readInt();
        this.TotalCount = in.readInt();
        // Read back as boxed values, so a null written by writeToParcel comes back as null.
        this.MessageSeqNo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.IsAsyncEvent = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds the entries through FaceResultsBean.CREATOR and returns a new ArrayList, or
        // null when a null list was written.
        this.FaceResults = in.createTypedArrayList(FaceResultsBean.CREATOR);
    }

    /**
     * Android uses this factory to rebuild a FacePicBean from a Parcel and to size arrays of it.
     */
    public static final Creator<FacePicBean> CREATOR = new Creator<FacePicBean>() {
        @Override
        public FacePicBean createFromParcel(Parcel source) {
            return new FacePicBean(source);
        }

        @Override
        public FacePicBean[] newArray(int size) {
            return new FacePicBean[size];
        }
    };
}
