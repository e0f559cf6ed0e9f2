/*
 * Mutable holder of a voice title and its numeric code, with plain accessors and no range checks.
 */
package com.ml.yunmonitord.model;

/**
 * One alarm voice the device can play: its title and its audio number (8 is the custom voice).
 */
public class AlarmVoiceBean {
    private String title;
    /**
     * Reads 0 until set.
     */
    private int audioNo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAudioNo() {
        return audioNo;
    }

    public void setAudioNo(int audioNo) {
        this.audioNo = audioNo;
    }
}
