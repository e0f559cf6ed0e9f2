/*
 * A plain mutable holder for a channel string, a similarity string and a checked flag that starts
 * false; it has no parcel logic.
 */
package com.ml.yunmonitord.model;

public class Face2Channel {
    String mChannel;
    String mSimilar;
    boolean mCheck;

    public boolean isCheck() {
        return mCheck;
    }

    public void setCheck(boolean check) {
        mCheck = check;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public String getSimilar() {
        return mSimilar;
    }

    public void setSimilar(String similar) {
        mSimilar = similar;
    }
}
