/*
 * Pairs an AliyunDeviceBean with an AliyunIoTResponse so both travel together through one Parcel.
 * The fields are public and also reachable through getters and setters. The two-argument
 * constructor stores the given references as they are. Marshalling writes the device bean first
 * and the response second, and the Parcel constructor reads them back in that order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AliyunDevice_IoTResponseBean implements Parcelable {
    public AliyunDeviceBean aliyunDeviceBean;
    public AliyunIoTResponse aliyunIoTResponse;

    public AliyunDevice_IoTResponseBean() {
    }

    public AliyunDevice_IoTResponseBean(AliyunDeviceBean aliyunDeviceBean, AliyunIoTResponse aliyunIoTResponse) {
        this.aliyunDeviceBean = aliyunDeviceBean;
        this.aliyunIoTResponse = aliyunIoTResponse;
    }

    protected AliyunDevice_IoTResponseBean(Parcel in) {
        // Reads in the same order writeToParcel writes: device bean first, then the response.
        // Swapping either side would hand one type's bytes to the other's CREATOR.
        aliyunDeviceBean = in.readParcelable(AliyunDeviceBean.class.getClassLoader());
        aliyunIoTResponse = in.readParcelable(AliyunIoTResponse.class.getClassLoader());
    }

    public static final Creator<AliyunDevice_IoTResponseBean> CREATOR = new Creator<AliyunDevice_IoTResponseBean>() {
        @Override
        public AliyunDevice_IoTResponseBean createFromParcel(Parcel in) {
            return new AliyunDevice_IoTResponseBean(in);
        }

        @Override
        public AliyunDevice_IoTResponseBean[] newArray(int size) {
            return new AliyunDevice_IoTResponseBean[size];
        }
    };

    public AliyunDeviceBean getAliyunDeviceBean() {
        return aliyunDeviceBean;
    }

    public void setAliyunDeviceBean(AliyunDeviceBean aliyunDeviceBean) {
        this.aliyunDeviceBean = aliyunDeviceBean;
    }

    public AliyunIoTResponse getAliyunIoTResponse() {
        return aliyunIoTResponse;
    }

    public void setAliyunIoTResponse(AliyunIoTResponse aliyunIoTResponse) {
        this.aliyunIoTResponse = aliyunIoTResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each part's class name ahead of its data so the matching CREATOR
        // can be found on read. A null part is written as a marker and comes back as null.
        dest.writeParcelable(aliyunDeviceBean, flags);
        dest.writeParcelable(aliyunIoTResponse, flags);
    }
}
