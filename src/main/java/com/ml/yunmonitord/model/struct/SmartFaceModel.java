/*
 * Holds one face result as a plain bean with public fields, matching getters and setters and no
 * validation, so its values are exactly what callers set. Temperatures are kept as strings, and
 * the setter stores the caller's RectParam reference as is.
 */
package com.ml.yunmonitord.model.struct;

/**
 * 人脸识别模型
 */
public class SmartFaceModel {
    public int dwId;
    public int dwVersion;
    public RectParam rectParam;
    public int ivsFrameType;
    /**
     * This field holds text, unlike the numeric temp of FaceRectV4Struct, so any number must be
     * formatted before it is set; no parsing or range check happens here.
     */
    public String temp;
    public int liveness;
    public int temp_valid;
    public int emask;
    public String max_temp;

    public int getDwId() {
        return dwId;
    }

    public void setDwId(int dwId) {
        this.dwId = dwId;
    }

    public RectParam getRectParam() {
        return rectParam;
    }

    public void setRectParam(RectParam rectParam) {
        this.rectParam = rectParam;
    }

    public int getIvsFrameType() {
        return ivsFrameType;
    }

    public void setIvsFrameType(int ivsFrameType) {
        this.ivsFrameType = ivsFrameType;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getLiveness() {
        return liveness;
    }

    public void setLiveness(int liveness) {
        this.liveness = liveness;
    }

    public int getTemp_valid() {
        return temp_valid;
    }

    public void setTemp_valid(int temp_valid) {
        this.temp_valid = temp_valid;
    }

    public int getEmask() {
        return emask;
    }

    public void setEmask(int emask) {
        this.emask = emask;
    }

    public String getMax_temp() {
        return max_temp;
    }

    public void setMax_temp(String max_temp) {
        this.max_temp = max_temp;
    }

    public int getDwVersion() {
        return dwVersion;
    }

    public void setDwVersion(int dwVersion) {
        this.dwVersion = dwVersion;
    }
}
