/*
 * Carries the result of an Aliyun IoT SDK call (id, status code, message, localized message, data
 * as text, raw bytes) in a form that can be parceled. Instances normally come from
 * IoTResponseToAliyunIoTResponse, which copies each field from the SDK's IoTResponse. CREATOR
 * builds an empty instance with the default constructor and then fills it through readFromParcel.
 * That method must read fields in the same order that writeToParcel writes them.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;

public class AliyunIoTResponse implements Parcelable {

    public static final String TAG = "AliyunIoTResponse";

    String id;
    int code;
    String message;
    String localizedMsg;
    String data;

    public String getId() {
        return this.id;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getLocalizedMsg() {
        return this.localizedMsg;
    }

    public String getData() {
        return this.data;
    }

    public byte[] getRawData() {
        return rawData;
    }

    /**
     * Raw response bytes are kept as they are, next to the string form held in data.
     */
    byte[] rawData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.localizedMsg);
        dest.writeString(this.data);
        // writeByteArray accepts null, and createByteArray then returns null, so a missing rawData
        // survives the round trip as null.
        dest.writeByteArray(this.rawData);
    }

    /**
     * Overwrites every field of this instance, in the same order used by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.code = source.readInt();
        this.message = source.readString();
        this.localizedMsg = source.readString();
        this.data = source.readString();
        this.rawData = source.createByteArray();
    }

    public static final Creator<AliyunIoTResponse> CREATOR = new Creator<AliyunIoTResponse>() {
        @Override
        public AliyunIoTResponse createFromParcel(Parcel source) {
            AliyunIoTResponse response = new AliyunIoTResponse();
            response.readFromParcel(source);
            return response;
        }

        @Override
        public AliyunIoTResponse[] newArray(int size) {
            return new AliyunIoTResponse[size];
        }
    };

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setLocalizedMsg(String localizedMsg) {
        this.localizedMsg = localizedMsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Copies every field of a non-null SDK response into a new instance; a null argument throws on
     * the first getter call.
     */
    public static AliyunIoTResponse IoTResponseToAliyunIoTResponse(IoTResponse ioTResponse) {
        AliyunIoTResponse aliyunIoTResponse = new AliyunIoTResponse();
        aliyunIoTResponse.id = ioTResponse.getId();
        aliyunIoTResponse.code = ioTResponse.getCode();
        aliyunIoTResponse.localizedMsg = ioTResponse.getLocalizedMsg();
        aliyunIoTResponse.message = ioTResponse.getMessage();
        // When the SDK data is null, data is set to an empty string. In any other case data holds
        // the result of toString. A converted response therefore never reports null data.
        if (ioTResponse.getData() == null){
            aliyunIoTResponse.data = "";
        }else {
            aliyunIoTResponse.data =ioTResponse.getData().toString();
        }
        aliyunIoTResponse.rawData = ioTResponse.getRawData();
        return aliyunIoTResponse;
    }
}
