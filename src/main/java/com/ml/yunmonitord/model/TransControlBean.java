/*
 * Generic envelope with int fields Type, Ch and Dev and a payload Data of type T, exposed both as
 * public fields and through getters and setters. It holds no logic and does not implement
 * Parcelable.
 */
package com.ml.yunmonitord.model;

public class TransControlBean<T> {
    public int Type;
    public int Ch;
    public T Data;
    public int Dev;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getCh() {
        return Ch;
    }

    public void setCh(int ch) {
        Ch = ch;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public int getDev() {
        return Dev;
    }

    public void setDev(int dev) {
        Dev = dev;
    }
}
