/*
 * Holds a reply with three int counters, two optional Integers and a list of result beans, and
 * moves it through Android Parcel. Each of the two boxed Integers is written with a one-byte
 * presence flag ahead of its value, so a null costs one byte and reads back as null, while a set
 * value reads back exactly. Each result bean carries twenty fields written and read in one fixed
 * order that differs from the order the fields are declared in. Any new field must therefore be
 * placed at the same position in both its writer and its reader.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
* 取人脸图片回去的信息
* */
public class FacePic4HVRBean implements Parcelable {


    private int ResultCode;
    private int FaceCount;
    private int TotalCount;
    /**
     * MessageSeqNo and IsAsyncEvent are boxed, so either may be null, and unboxing a null one
     * throws NullPointerException.
     */
    private Integer MessageSeqNo;
    private Integer IsAsyncEvent;
    private List<FaceResultsBean> FaceResults;

    public FacePic4HVRBean() {
    }

    protected FacePic4HVRBean(Parcel in) {
        ResultCode = in.readInt();
        FaceCount = in.readInt();
        TotalCount = in.readInt();
        // A flag byte of 0 means the value was null and no int follows; reading an int here anyway
        // would shift every later field. For example, a MessageSeqNo of 7 is written as byte 1
        // followed by int 7, while null is written as a single byte 0.
        if (in.readByte() == 0) {
            MessageSeqNo = null;
        } else {
            MessageSeqNo = in.readInt();
        }
        // IsAsyncEvent uses the same flag-then-value scheme and must be read after MessageSeqNo,
        // because the writer sends them in that order.
        if (in.readByte() == 0) {
            IsAsyncEvent = null;
        } else {
            IsAsyncEvent = in.readInt();
        }
        // createTypedArrayList returns null when FaceResults was written as null, so the list can
        // be null after unparcelling.
        FaceResults = in.createTypedArrayList(FaceResultsBean.CREATOR);
    }

    public static final Creator<FacePic4HVRBean> CREATOR = new Creator<FacePic4HVRBean>() {
        @Override
        public FacePic4HVRBean createFromParcel(Parcel in) {
            return new FacePic4HVRBean(in);
        }

        @Override
        public FacePic4HVRBean[] newArray(int size) {
            return new FacePic4HVRBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(ResultCode);
        dest.writeInt(FaceCount);
        dest.writeInt(TotalCount);
        // The writer side of the presence flag: the int is written only after a flag byte of 1,
        // and this is the only case in which the constructor reads an int.
        if (MessageSeqNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(MessageSeqNo);
        }
        if (IsAsyncEvent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(IsAsyncEvent);
        }
        // Each result goes through FaceResultsBean.writeToParcel, and the constructor rebuilds
        // each one with FaceResultsBean.CREATOR.
        dest.writeTypedList(FaceResults);
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    public static class FaceResultsBean implements Parcelable {
        private String TargetName;
        private String Name;
        private String Describe;
        private String FaceId;
        private String FaceDataUrl;
        /**
         * DataType is declared here, but it is parcelled right after EndTime rather than in
         * declaration order; the writer and the reader agree on that position.
         */
        private int DataType;
        private int Similarity;
        private int GroupId;
        private int GroupType;
        private String WiegandId;
        private int ModelValid;
        private int Enable;
        private String StartTime;
        private String EndTime;
        private int ScheduleType;
        private int Version;
        private String ModelVersion;
        private String CreateTime;
        private String UpdateTime;
        /**
         * Only the parcel constructor assigns this field, so a bean made with the no-argument
         * constructor reports 0.
         */
        private int WiegandAssignType;

        public FaceResultsBean() {
        }

        /**
         * These reads must match writeToParcel position by position. A string written as null
         * comes back as null, and the ints need no null flag because they are primitives.
         */
        protected FaceResultsBean(Parcel in) {
            TargetName = in.readString();
            Name = in.readString();
            Describe = in.readString();
            FaceId = in.readString();
            FaceDataUrl = in.readString();
            Similarity = in.readInt();
            GroupId = in.readInt();
            GroupType = in.readInt();
            WiegandId = in.readString();
            ModelValid = in.readInt();
            Enable = in.readInt();
            StartTime = in.readString();
            EndTime = in.readString();
            DataType = in.readInt();
            ScheduleType = in.readInt();
            Version = in.readInt();
            ModelVersion = in.readString();
            CreateTime = in.readString();
            UpdateTime = in.readString();
            WiegandAssignType = in.readInt();
        }

        /**
         * This order is the contract with the Parcel constructor above, with DataType after
         * EndTime and WiegandAssignType last; moving any write also requires moving the matching
         * read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(TargetName);
            dest.writeString(Name);
            dest.writeString(Describe);
            dest.writeString(FaceId);
            dest.writeString(FaceDataUrl);
            dest.writeInt(Similarity);
            dest.writeInt(GroupId);
            dest.writeInt(GroupType);
            dest.writeString(WiegandId);
            dest.writeInt(ModelValid);
            dest.writeInt(Enable);
            dest.writeString(StartTime);
            dest.writeString(EndTime);
            dest.writeInt(DataType);
            dest.writeInt(ScheduleType);
            dest.writeInt(Version);
            dest.writeString(ModelVersion);
            dest.writeString(CreateTime);
            dest.writeString(UpdateTime);
            dest.writeInt(WiegandAssignType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public String getWiegandId() {
            return WiegandId;
        }

        public void setWiegandId(String WiegandId) {
            this.WiegandId = WiegandId;
        }

        public int getModelValid() {
            return ModelValid;
        }

        public void setModelValid(int ModelValid) {
            this.ModelValid = ModelValid;
        }

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int Enable) {
            this.Enable = Enable;
        }

        public int getWiegandAssignType() {
            return WiegandAssignType;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getDataType() {
            return DataType;
        }

        public void setDataType(int DataType) {
            this.DataType = DataType;
        }

        public int getScheduleType() {
            return ScheduleType;
        }

        public void setScheduleType(int ScheduleType) {
            this.ScheduleType = ScheduleType;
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

        public static final Creator<FaceResultsBean> CREATOR = new Creator<FaceResultsBean>() {
            @Override
            public FaceResultsBean createFromParcel(Parcel in) {
                return new FaceResultsBean(in);
            }

            @Override
            public FaceResultsBean[] newArray(int size) {
                return new FaceResultsBean[size];
            }
        };
    }
}
