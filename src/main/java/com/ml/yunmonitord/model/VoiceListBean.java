/*
 * Plain holder for one voice entry: an int id, a name, a times count, a type and the URL of its
 * audio data. Unlike the beans beside it, it has no parcel code, so it cannot be put into an
 * Intent or Bundle as a Parcelable.
 */
package com.ml.yunmonitord.model;

public class VoiceListBean {

    private int Id;
    private String Name;
    private int Times;
    private int Type;
    private String AudioDataUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int times) {
        Times = times;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getAudioDataUrl() {
        return AudioDataUrl;
    }

    public void setAudioDataUrl(String audioDataUrl) {
        AudioDataUrl = audioDataUrl;
    }
}
