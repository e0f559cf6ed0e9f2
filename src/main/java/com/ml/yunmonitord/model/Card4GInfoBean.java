/*
 * Holds one SIM card's status and traffic figures as Gson reads them from the JSON keys named in
 * the SerializedName annotations, and passes them between Android components as a Parcelable.
 * Every number is a boxed Integer or Double, so a missing JSON key stays null. The Parcel code
 * keeps that null apart from zero by writing a presence byte before each value. The nested traffic
 * object is parcelled through its own CREATOR. toCard4GInfoBean2 converts the parsed result into
 * the Card4GInfoBean2 shape, scaling the traffic figures and turning the numeric operator into a
 * code string.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Card4GInfoBean implements Parcelable{

    @SerializedName("trafficInfo")
    private TrafficInfoDTO trafficInfo;
    @SerializedName("status")
    private Integer status;
    @SerializedName("realNameStatus")
    private Integer realNameStatus;
    @SerializedName("simType")
    private Integer simType;
    @SerializedName("opType")
    private Integer opType;
    @SerializedName("deadline")
    private Integer deadline;
    @SerializedName("isPool")
    private Integer isPool;
    @SerializedName("errorCode")
    private Integer errorCode;
    @SerializedName("errorString")
    private String errorString;

    public TrafficInfoDTO getTrafficInfo() {
        return trafficInfo;
    }

    public void setTrafficInfo(TrafficInfoDTO trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(Integer realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public Integer getSimType() {
        return simType;
    }

    public void setSimType(Integer simType) {
        this.simType = simType;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public Integer getDeadline() {
        return deadline;
    }

    public void setDeadline(Integer deadline) {
        this.deadline = deadline;
    }

    public Integer getIsPool() {
        return isPool;
    }

    public void setIsPool(Integer isPool) {
        this.isPool = isPool;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    /**
     * Traffic figures nested under the trafficInfo key. total is an Integer while used is a
     * Double, so used can carry a fraction that the conversion to Card4GInfoBean2 truncates.
     */
    public static class TrafficInfoDTO implements Parcelable {

        @SerializedName("expiration")
        private Integer expiration;
        @SerializedName("total")
        private Integer total;
        @SerializedName("used")
        private Double used;


        public Integer getExpiration() {
            return expiration;
        }

        public void setExpiration(Integer expiration) {
            this.expiration = expiration;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Double getUsed() {
            return used;
        }

        public void setUsed(Double used) {
            this.used = used;
        }

        public static final Creator<TrafficInfoDTO> CREATOR = new Creator<TrafficInfoDTO>() {
            @Override
            public TrafficInfoDTO createFromParcel(Parcel in) {
                return new TrafficInfoDTO(in);
            }

            @Override
            public TrafficInfoDTO[] newArray(int size) {
                return new TrafficInfoDTO[size];
            }
        };

        /**
         * Reads the three values in the order writeToParcel writes them, each behind a presence
         * byte. A 0 byte yields null; any other byte is followed by the value.
         */
        protected TrafficInfoDTO(Parcel in) {
            if (in.readByte() == 0) {
                expiration = null;
            } else {
                expiration = in.readInt();
            }
            if (in.readByte() == 0) {
                total = null;
            } else {
                total = in.readInt();
            }
            if (in.readByte() == 0) {
                used = null;
            } else {
                used = in.readDouble();
            }
        }

        /**
         * Writes byte 0 for a null field, or byte 1 and then the value. The order expiration,
         * total, used must stay in step with the Parcel constructor, or every later read shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (expiration == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(expiration);
            }
            if (total == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(total);
            }
            if (used == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(used);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Builds a Card4GInfoBean2 from status, realNameStatus, trafficInfo and opType only, so the
     * result's other fields keep their defaults: zero, or null for strings and threshold. Each
     * source value is unboxed into an int here. status, realNameStatus, opType, trafficInfo and
     * its total and used must therefore all be non-null before the call, or a NullPointerException
     * is thrown.
     */
    public Card4GInfoBean2 toCard4GInfoBean2()
    {
        Card4GInfoBean2 card4GInfoBean2=new Card4GInfoBean2();
        card4GInfoBean2.setCard_status(status);
        card4GInfoBean2.setReal_name_auth(realNameStatus);
        // Multiplies by 1024 in int arithmetic, so a total of 2 gives 2048. A total above
        // Integer.MAX_VALUE / 1024 wraps around.
        card4GInfoBean2.setFlow_total(trafficInfo.getTotal()*1024);
        // The product is a double and the cast truncates toward zero. For example, used 1.5 gives
        // 1536, and used 0.0005 gives 0.512, which becomes 0.
        card4GInfoBean2.setUsed_flow_size((int) (trafficInfo.getUsed()*1024));
        // Only the values 1 and 2 are matched. 0, 3, negatives and any other value fall through to
        // the last code.
        card4GInfoBean2.setOperator_code(opType==1?"CTCC":opType==2?"CUCC":"CMCC");//1-电信 2-联通 其他移动
        return card4GInfoBean2;
    }


    /**
     * No-argument constructor for building an instance through setters or by Gson.
     */
    public Card4GInfoBean() {
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel used: trafficInfo first, then seven
     * presence-byte-and-int pairs, then errorString. Reordering either side shifts every later
     * read.
     */
    protected Card4GInfoBean(Parcel in) {
        trafficInfo = in.readParcelable(TrafficInfoDTO.class.getClassLoader());
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        if (in.readByte() == 0) {
            realNameStatus = null;
        } else {
            realNameStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            simType = null;
        } else {
            simType = in.readInt();
        }
        if (in.readByte() == 0) {
            opType = null;
        } else {
            opType = in.readInt();
        }
        if (in.readByte() == 0) {
            deadline = null;
        } else {
            deadline = in.readInt();
        }
        if (in.readByte() == 0) {
            isPool = null;
        } else {
            isPool = in.readInt();
        }
        if (in.readByte() == 0) {
            errorCode = null;
        } else {
            errorCode = in.readInt();
        }
        errorString = in.readString();
    }

    /**
     * Android looks this static field up by name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<Card4GInfoBean> CREATOR = new Creator<Card4GInfoBean>() {
        @Override
        public Card4GInfoBean createFromParcel(Parcel in) {
            return new Card4GInfoBean(in);
        }

        @Override
        public Card4GInfoBean[] newArray(int size) {
            return new Card4GInfoBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes trafficInfo with the caller's flags, then each Integer as byte 0 for null or byte 1
     * plus its value, then errorString. Parcel.writeString accepts a null errorString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(trafficInfo, flags);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        if (realNameStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(realNameStatus);
        }
        if (simType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(simType);
        }
        if (opType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(opType);
        }
        if (deadline == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deadline);
        }
        if (isPool == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPool);
        }
        if (errorCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(errorCode);
        }
        dest.writeString(errorString);
    }
}
