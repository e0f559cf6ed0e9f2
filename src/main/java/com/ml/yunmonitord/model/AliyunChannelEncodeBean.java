/*
 * Holds one stream's encode settings as ten ints and converts each between its device number and
 * the text shown to the user. Names for AVType, Resolution, BitType, Bitrate, FrameRate and
 * VideoEncType come from maps in a ChannelEcondeAbilityBean passed into each call. Stream type and
 * picture quality use fixed string resources instead. The bean also travels between components as
 * a Parcelable, written and read in one fixed field order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

import java.util.Map;

/**
 * 通道编码配置 (EncodeConfig of one stream). The field names are the device's names: the get reply
 * is parsed into this bean, and a set request is this bean as Gson writes it plus "Method":2.
 * A custom bit rate is Bitrate -1 (IPC) or 0 (NVR) with the rate in Kbps in InBit.
 * The xxToString methods turn a value into the name the ability bean gives it ("" when unknown or
 * when there is no ability yet); xxToInt map a name back, keeping the current value when the name
 * is not found.
 */
public class AliyunChannelEncodeBean implements Parcelable {

    private int StreamType;
    private int AVType;
    private int Resolution;
    private int BitType;
    private int Bitrate;
    private int FrameRate;
    private int PicQuality;
    private int VideoEncType;
    private int IFrameInterval;
    /**
     * Read only when Bitrate is 0 or below; bitRateToString and bitRateToInbit ignore it
     * otherwise.
     */
    private int InBit;

    public AliyunChannelEncodeBean() {
    }

    public int getStreamType() {
        return StreamType;
    }

    public void setStreamType(int streamType) {
        StreamType = streamType;
    }

    public int getAVType() {
        return AVType;
    }

    public void setAVType(int AVType) {
        this.AVType = AVType;
    }

    public int getResolution() {
        return Resolution;
    }

    public void setResolution(int resolution) {
        Resolution = resolution;
    }

    public int getBitType() {
        return BitType;
    }

    public void setBitType(int bitType) {
        BitType = bitType;
    }

    public int getBitrate() {
        return Bitrate;
    }

    public void setBitrate(int bitrate) {
        Bitrate = bitrate;
    }

    public int getFrameRate() {
        return FrameRate;
    }

    public void setFrameRate(int frameRate) {
        FrameRate = frameRate;
    }

    public int getPicQuality() {
        return PicQuality;
    }

    public void setPicQuality(int picQuality) {
        PicQuality = picQuality;
    }

    public int getVideoEncType() {
        return VideoEncType;
    }

    public void setVideoEncType(int videoEncType) {
        VideoEncType = videoEncType;
    }

    public int getIFrameInterval() {
        return IFrameInterval;
    }

    public void setIFrameInterval(int IFrameInterval) {
        this.IFrameInterval = IFrameInterval;
    }

    public int getInBit() {
        return InBit;
    }

    public void setInBit(int inBit) {
        InBit = inBit;
    }

    private static String string(int resId) {
        // Resolves text through the application singleton, so every method using it needs
        // MyApplication created, and the names follow the current locale.
        return MyApplication.getInstance().getResources().getString(resId);
    }

    /**
     * Number to name. Example: with map {1:"A", 2:"B"}, value 2 gives "B" and value 3 gives "".
     */
    private static String nameOf(Map<Integer, String> map, int value) {
        if (map == null) {
            return "";
        }
        String name = map.get(value);
        return name == null ? "" : name;
    }

    /**
     * Reverse lookup by a linear scan; if two codes share a name, the one the map iterates first
     * wins, and an unknown name keeps current so a bad pick never zeroes a field.
     */
    private static int valueOf(Map<Integer, String> map, String name, int current) {
        if (map == null || name == null) {
            return current;
        }
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (name.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return current;
    }

    public String streamTypeToString() {
        // Only 0 counts as the main stream; any other StreamType, including unexpected ones, shows
        // as the child stream name.
        return StreamType == 0 ? string(R.string.stream_type_main) : string(R.string.stream_type_child);
    }

    public int streamTypeToInt(String str) {
        // The picker's text must equal these resource strings exactly; anything else returns
        // StreamType unchanged.
        if (string(R.string.stream_type_main).equals(str)) {
            return 0;
        } else if (string(R.string.stream_type_child).equals(str)) {
            return 1;
        }
        return StreamType;
    }

    public String avTypeToString(ChannelEcondeAbilityBean ab) {
        // Here and in the next pairs, ab is checked before nameOf or valueOf, because those read
        // its maps directly.
        return ab == null ? "" : nameOf(ab.getAVTypeMap(), AVType);
    }

    public int avTypeToInt(String str, ChannelEcondeAbilityBean ab) {
        return ab == null ? AVType : valueOf(ab.getAVTypeMap(), str, AVType);
    }

    public String resolutionToString(ChannelEcondeAbilityBean ab) {
        return ab == null ? "" : nameOf(ab.getResolutionMap(), Resolution);
    }

    public int resolutionToInt(String str, ChannelEcondeAbilityBean ab) {
        return ab == null ? Resolution : valueOf(ab.getResolutionMap(), str, Resolution);
    }

    public String bitTypeToString(ChannelEcondeAbilityBean ab) {
        return ab == null ? "" : nameOf(ab.getBitTypeMap(), BitType);
    }

    public int bitTypeToInt(String str, ChannelEcondeAbilityBean ab) {
        return ab == null ? BitType : valueOf(ab.getBitTypeMap(), str, BitType);
    }

    /**
     * A custom rate (Bitrate -1 or 0) shows as the custom name with its Kbps, e.g. "Custom(3000Kbps)".
     */
    public String bitRateToString(ChannelEcondeAbilityBean ab) {
        // Both -1 and 0 take this branch without consulting the map: InBit 512 gives the custom
        // text plus "(512Kbps)", and InBit 0 gives "".
        if (Bitrate <= 0) {
            return InBit > 0 ? string(R.string.custom) + "(" + InBit + "Kbps)" : "";
        }
        return ab == null ? "" : nameOf(ab.getBitRateMap(), Bitrate);
    }

    /**
     * The custom entry of the picker gives -1.
     */
    public int bitRateToInt(String str, ChannelEcondeAbilityBean ab) {
        // Unlike bitRateToString this has no custom branch; the result comes only from the map or
        // stays Bitrate.
        return ab == null ? Bitrate : valueOf(ab.getBitRateMap(), str, Bitrate);
    }

    /**
     * The rate in Kbps: a listed rate is its own value in Kbps, a custom one is InBit.
     */
    public int bitRateToInbit() {
        // Example: Bitrate 2048 returns 2048 even if InBit holds an earlier custom value; Bitrate
        // -1 with InBit 512 returns 512.
        return Bitrate > 0 ? Bitrate : InBit;
    }

    public String frameRateToString(ChannelEcondeAbilityBean ab) {
        return ab == null ? "" : nameOf(ab.getFrameRateMap(), FrameRate);
    }

    public int frameRateToInt(String str, ChannelEcondeAbilityBean ab) {
        return ab == null ? FrameRate : valueOf(ab.getFrameRateMap(), str, FrameRate);
    }

    public String videoEncTypeToString(ChannelEcondeAbilityBean ab) {
        return ab == null ? "" : nameOf(ab.getVideoEncTypeMap(), VideoEncType);
    }

    public int videoEncTypeToInt(String str, ChannelEcondeAbilityBean ab) {
        return ab == null ? VideoEncType : valueOf(ab.getVideoEncTypeMap(), str, VideoEncType);
    }

    /**
     * Index i holds the text for PicQuality i, so the order of this array must not change.
     */
    private static final int[] PIC_QUALITY = {R.string.pic_quality_0, R.string.pic_quality_1, R.string.pic_quality_2,
            R.string.pic_quality_3, R.string.pic_quality_4, R.string.pic_quality_5};

    /**
     * 图像质量 0..5.
     */
    public String picQualityToString() {
        // Values such as -1 or 6 show as "" instead of throwing ArrayIndexOutOfBoundsException.
        if (PicQuality < 0 || PicQuality >= PIC_QUALITY.length) {
            return "";
        }
        return string(PIC_QUALITY[PicQuality]);
    }

    public int picQualityToInt(String str) {
        // Returns the first index whose resource text equals str; with no match PicQuality is
        // kept.
        for (int i = 0; i < PIC_QUALITY.length; i++) {
            if (string(PIC_QUALITY[i]).equals(str)) {
                return i;
            }
        }
        return PicQuality;
    }

    public String iFrameIntervalToString() {
        // Shown as the bare number; no method parses it back, so IFrameInterval changes only
        // through its setter.
        return String.valueOf(IFrameInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(StreamType);
        dest.writeInt(AVType);
        dest.writeInt(Resolution);
        dest.writeInt(BitType);
        dest.writeInt(Bitrate);
        dest.writeInt(FrameRate);
        dest.writeInt(PicQuality);
        dest.writeInt(VideoEncType);
        dest.writeInt(IFrameInterval);
        dest.writeInt(InBit);
    }

    protected AliyunChannelEncodeBean(Parcel in) {
        // Same order as writeToParcel; a new field has to be added at the same place in both.
        StreamType = in.readInt();
        AVType = in.readInt();
        Resolution = in.readInt();
        BitType = in.readInt();
        Bitrate = in.readInt();
        FrameRate = in.readInt();
        PicQuality = in.readInt();
        VideoEncType = in.readInt();
        IFrameInterval = in.readInt();
        InBit = in.readInt();
    }

    public static final Creator<AliyunChannelEncodeBean> CREATOR = new Creator<AliyunChannelEncodeBean>() {
        @Override
        public AliyunChannelEncodeBean createFromParcel(Parcel source) {
            return new AliyunChannelEncodeBean(source);
        }

        @Override
        public AliyunChannelEncodeBean[] newArray(int size) {
            return new AliyunChannelEncodeBean[size];
        }
    };
}
