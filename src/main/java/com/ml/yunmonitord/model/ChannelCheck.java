/*
 * Plain mutable pair of a channel number and a boolean flag, which default to 0 and false until
 * their setters are called.
 */
package com.ml.yunmonitord.model;

public class ChannelCheck {
    int channel;
    boolean flag;

    public ChannelCheck() {

    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
