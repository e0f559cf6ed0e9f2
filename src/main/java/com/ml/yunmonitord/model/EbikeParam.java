/*
 * Represents a parameter reply as a tree of beans and moves that tree between Android components
 * through Parcel. The top level holds a header with one int Code, and a data section with five
 * boxed Integer settings and a list of detect entries. Each detect entry holds three Integers and
 * a list of integer lists. Every level writes its fields, and then its child, in one fixed order,
 * and its Parcel constructor reads them back in that same order. A field added on one side must
 * therefore go in at the same position on the other side. Boxed fields keep a null across a round
 * trip, while the int Code reads 0 when it was never set.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/*
 * 取参数json bean
 */

public class EbikeParam implements Parcelable {
    /**
     * Header and Data go through writeParcelable and readParcelable, so a null child is written as
     * null and comes back as null after unparcelling.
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


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Header is written before Data, and the Parcel constructor below reads them in that same
        // order, so swapping either pair breaks every read that follows.
        dest.writeParcelable(this.Header, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public EbikeParam() {
    }

    protected EbikeParam(Parcel in) {
        // Each bean's own class loader is passed so that readParcelable can find that bean's
        // CREATOR when it rebuilds the child.
        this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<EbikeParam> CREATOR = new Parcelable.Creator<EbikeParam>() {
        @Override
        public EbikeParam createFromParcel(Parcel source) {
            return new EbikeParam(source);
        }

        @Override
        public EbikeParam[] newArray(int size) {
            return new EbikeParam[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 tells Parcel that no file descriptors or other special objects are inside,
        // and the same holds for every nested bean here.
        return 0;
    }

    /**
     * Code is a primitive int written with writeInt and read with readInt, so it has no null state
     * and a fresh HeaderBean reports 0.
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

        public static final Parcelable.Creator<HeaderBean> CREATOR = new Parcelable.Creator<HeaderBean>() {
            @Override
            public HeaderBean createFromParcel(Parcel source) {
                return new HeaderBean(source);
            }

            @Override
            public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class DataBean implements Parcelable {
        /**
         * All five settings are boxed Integers, so an unset value is null rather than 0, and
         * unboxing a null one throws NullPointerException.
         */
        private Integer SupportRegionNum;
        private Integer SupportPointNum;
        private Integer Enable;
        private Integer DetectIntervalMSec;
        private Integer Similarity;
        private List<DetectParamBean> DetectParam;

        public Integer getSupportRegionNum() {
            return SupportRegionNum;
        }

        public void setSupportRegionNum(Integer SupportRegionNum) {
            this.SupportRegionNum = SupportRegionNum;
        }

        public Integer getSupportPointNum() {
            return SupportPointNum;
        }

        public void setSupportPointNum(Integer SupportPointNum) {
            this.SupportPointNum = SupportPointNum;
        }

        public Integer getEnable() {
            return Enable;
        }

        public void setEnable(Integer Enable) {
            this.Enable = Enable;
        }

        public Integer getDetectIntervalMSec() {
            return DetectIntervalMSec;
        }

        public void setDetectIntervalMSec(Integer DetectIntervalMSec) {
            this.DetectIntervalMSec = DetectIntervalMSec;
        }

        public Integer getSimilarity() {
            return Similarity;
        }

        public void setSimilarity(Integer Similarity) {
            this.Similarity = Similarity;
        }

        public List<DetectParamBean> getDetectParam() {
            return DetectParam;
        }

        public void setDetectParam(List<DetectParamBean> DetectParam) {
            this.DetectParam = DetectParam;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue keeps each Integer boxed, so a null one is written as null. The read side
            // uses readValue, so a null comes back from a parcel as null.
            dest.writeValue(this.SupportRegionNum);
            dest.writeValue(this.SupportPointNum);
            dest.writeValue(this.Enable);
            dest.writeValue(this.DetectIntervalMSec);
            dest.writeValue(this.Similarity);
            // writeList writes the element count and then each element through writeValue, which
            // sends each DetectParamBean as a Parcelable; a null list is written as a count of -1.
            dest.writeList(this.DetectParam);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.SupportRegionNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.SupportPointNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.Enable = (Integer) in.readValue(Integer.class.getClassLoader());
            this.DetectIntervalMSec = (Integer) in.readValue(Integer.class.getClassLoader());
            this.Similarity = (Integer) in.readValue(Integer.class.getClassLoader());
            // readList fills a fresh ArrayList, so DetectParam is never null after unparcelling,
            // and a list written as null comes back empty. The DetectParamBean class loader lets
            // readList find that bean's CREATOR for each element.
            this.DetectParam = new ArrayList<DetectParamBean>();
            in.readList(this.DetectParam, DetectParamBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One entry of DataBean's DetectParam list, parcelled through writeValue and rebuilt
         * through its CREATOR. Like its parent, it uses writeValue for boxed fields and writeList
         * for its nested list.
         */
        public static class DetectParamBean implements Parcelable {
            private Integer ObjectType;
            private Integer Scale;
            private Integer IntervalTime;
            /**
             * An outer list of inner Integer lists; writeList sends each inner list as a generic
             * list value.
             */
            private List<List<Integer>> CounterPoint;

            public Integer getObjectType() {
                return ObjectType;
            }

            public void setObjectType(Integer ObjectType) {
                this.ObjectType = ObjectType;
            }

            public Integer getScale() {
                return Scale;
            }

            public void setScale(Integer Scale) {
                this.Scale = Scale;
            }

            public Integer getIntervalTime() {
                return IntervalTime;
            }

            public void setIntervalTime(Integer IntervalTime) {
                this.IntervalTime = IntervalTime;
            }

            public List<List<Integer>> getCounterPoint() {
                return CounterPoint;
            }

            public void setCounterPoint(List<List<Integer>> CounterPoint) {
                this.CounterPoint = CounterPoint;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // These three Integers are written with writeValue, so a null one is kept.
                dest.writeValue(this.ObjectType);
                dest.writeValue(this.Scale);
                dest.writeValue(this.IntervalTime);
                dest.writeList(this.CounterPoint);
            }

            public DetectParamBean() {
            }

            protected DetectParamBean(Parcel in) {
                this.ObjectType = (Integer) in.readValue(Integer.class.getClassLoader());
                this.Scale = (Integer) in.readValue(Integer.class.getClassLoader());
                this.IntervalTime = (Integer) in.readValue(Integer.class.getClassLoader());
                this.CounterPoint = new ArrayList<List<Integer>>();
                // The fresh outer list means a CounterPoint written as null reads back empty
                // instead of null. Each inner list is rebuilt by readValue as a new ArrayList of
                // Integers, using the Integer class loader passed here.
                in.readList(this.CounterPoint, Integer.class.getClassLoader());
            }

            public static final Creator<DetectParamBean> CREATOR = new Creator<DetectParamBean>() {
                @Override
                public DetectParamBean createFromParcel(Parcel source) {
                    return new DetectParamBean(source);
                }

                @Override
                public DetectParamBean[] newArray(int size) {
                    return new DetectParamBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
