/*
 * Flat, parcelable form of a SIM card's details, using primitive ints for most figures so that
 * unset values read as zero. Card4GInfoBean.toCard4GInfoBean2 fills its status, real-name, traffic
 * and operator fields. The Parcel constructor and writeToParcel move the fields in one fixed
 * order, and threshold is the only number kept nullable across the parcel. The card type enum
 * value is held alongside but is not written to the parcel.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Card4GInfoBean2 implements Parcelable {

    /**
     * Kind of card the details describe, stored in mCardType through setCardType.
     */
    public enum CardType
    {
        EastCard,//东方卡
        TianjiOnlineCard//天机云卡
    }


    private String iccid;//服务卡号
    private String operator_code;//运营商代码
    private int real_name_auth;
    private int used_message_minute;
    private int card_status;//卡状态
    private int first_active_time;
    private int end_time;
    private String month;
    private int used_flow_size;//使用了多少流量
    private int flow_total;//总共的流量
    /**
     * Plain int, so an error code that is never set reads as 0. toCard4GInfoBean2 does not set it.
     */
    private int errorCode;
    private Integer threshold ;//当月流量上限
    /**
     * Neither written by writeToParcel nor read by the Parcel constructor. An instance rebuilt
     * from a Parcel therefore has it null until setCardType is called.
     */
    private CardType mCardType;

    public int getErrorCode() {
        return errorCode;
    }

    public Card4GInfoBean2() {
    }

    /**
     * Reads strings and ints in the same sequence writeToParcel writes them. The strings may come
     * back null; the ints never do, and a default 0 round-trips as 0.
     */
    protected Card4GInfoBean2(Parcel in) {
        iccid = in.readString();
        operator_code = in.readString();
        real_name_auth = in.readInt();
        used_message_minute = in.readInt();
        card_status = in.readInt();
        first_active_time = in.readInt();
        end_time = in.readInt();
        month = in.readString();
        used_flow_size = in.readInt();
        flow_total = in.readInt();
        errorCode = in.readInt();
        // Read with readValue, so an unset threshold comes back null.
        threshold = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by name when recreating instances, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<Card4GInfoBean2> CREATOR = new Creator<Card4GInfoBean2>() {
        @Override
        public Card4GInfoBean2 createFromParcel(Parcel in) {
            return new Card4GInfoBean2(in);
        }

        @Override
        public Card4GInfoBean2[] newArray(int size) {
            return new Card4GInfoBean2[size];
        }
    };

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getOperator_code() {
        return operator_code;
    }

    public void setOperator_code(String operator_code) {
        this.operator_code = operator_code;
    }

    public int getReal_name_auth() {
        return real_name_auth;
    }

    public void setReal_name_auth(int real_name_auth) {
        this.real_name_auth = real_name_auth;
    }

    public int getUsed_message_minute() {
        return used_message_minute;
    }

    public void setUsed_message_minute(int used_message_minute) {
        this.used_message_minute = used_message_minute;
    }

    public int getCard_status() {
        return card_status;
    }

    public void setCard_status(int card_status) {
        this.card_status = card_status;
    }

    public int getFirst_active_time() {
        return first_active_time;
    }

    public void setFirst_active_time(int first_active_time) {
        this.first_active_time = first_active_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getUsed_flow_size() {
        return used_flow_size;
    }

    public void setUsed_flow_size(int used_flow_size) {
        this.used_flow_size = used_flow_size;
    }

    public int getFlow_total() {
        return flow_total;
    }

    public void setFlow_total(int flow_total) {
        this.flow_total = flow_total;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(iccid);
        dest.writeString(operator_code);
        dest.writeInt(real_name_auth);
        dest.writeInt(used_message_minute);
        dest.writeInt(card_status);
        dest.writeInt(first_active_time);
        dest.writeInt(end_time);
        dest.writeString(month);
        dest.writeInt(used_flow_size);
        dest.writeInt(flow_total);
        dest.writeInt(errorCode);
        // threshold is written as a nullable value, so it may be unset. The field order must
        // match the Parcel constructor.
        dest.writeValue(threshold);
    }

    public void setErrorCode(int errorCode) {
            this.errorCode=errorCode;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    public CardType getCardType() {
        return mCardType;
    }

    public void setCardType(CardType cardType) {
        this.mCardType = cardType;
    }
}
