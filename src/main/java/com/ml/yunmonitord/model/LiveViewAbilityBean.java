/*
 * Records which live-view features a device supports and an integer read/write mode for each one,
 * and passes them between Android components as a Parcelable.
 * aliyunLiveViewAbilityBeanToLiveViewAbilityBean fills these fields from an
 * AliyunLiveViewAbilityBean by walking its ability entries and matching each numeric code to a
 * feature. The getters and setters let callers read or adjust each flag and mode. writeToParcel
 * and the Parcel constructor must keep the same field order: the eight flags as bytes, then the
 * eight modes as ints.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveViewAbilityBean implements Parcelable {
    /**
     * Each has* flag starts false and becomes true only through its setter or through the matching
     * ability code in the conversion method.
     */
    private boolean hasPTZControl;
    private boolean hasVideoEffect;
    private boolean hasVideoQuality;
    private boolean hasSounds;
    private boolean hasTalk;
    private boolean hasReplay;
    private boolean hasChannelConfig;
    private boolean hasLightConfig;

    /**
     * Each *RWMode value stays 0 until its setter runs or the conversion copies the RW mode of the
     * matching ability entry. Each mode pairs with the has* flag of the same feature.
     */
    private int PTZControlRWMode;
    private int VideoEffectRWMode;
    private int VideoQualityRWMode;
    private int SoundsRWMode;
    private int TalkRWMode;
    private int ReplayRWMode;
    private int ChannelConfigRWMode;
    private int LightConfigRWMode;


    public boolean isHasPTZControl() {
        return hasPTZControl;
    }

    public void setHasPTZControl(boolean hasPTZControl) {
        this.hasPTZControl = hasPTZControl;
    }

    public boolean isHasVideoEffect() {
        return hasVideoEffect;
    }

    public void setHasVideoEffect(boolean hasVideoEffect) {
        this.hasVideoEffect = hasVideoEffect;
    }

    public boolean isHasVideoQuality() {
        return hasVideoQuality;
    }

    public void setHasVideoQuality(boolean hasVideoQuality) {
        this.hasVideoQuality = hasVideoQuality;
    }

    public boolean isHasSounds() {
        return hasSounds;
    }

    public void setHasSounds(boolean hasSounds) {
        this.hasSounds = hasSounds;
    }

    public boolean isHasTalk() {
        return hasTalk;
    }

    public void setHasTalk(boolean hasTalk) {
        this.hasTalk = hasTalk;
    }

    public boolean isHasReplay() {
        return hasReplay;
    }

    public void setHasReplay(boolean hasReplay) {
        this.hasReplay = hasReplay;
    }

    public boolean isHasChannelConfig() {
        return hasChannelConfig;
    }

    public void setHasChannelConfig(boolean hasChannelConfig) {
        this.hasChannelConfig = hasChannelConfig;
    }

    public boolean isHasLightConfig() {
        return hasLightConfig;
    }

    public void setHasLightConfig(boolean hasLightConfig) {
        this.hasLightConfig = hasLightConfig;
    }

    public int getPTZControlRWMode() {
        return PTZControlRWMode;
    }

    public void setPTZControlRWMode(int PTZControlRWMode) {
        this.PTZControlRWMode = PTZControlRWMode;
    }

    public int getVideoEffectRWMode() {
        return VideoEffectRWMode;
    }

    public void setVideoEffectRWMode(int videoEffectRWMode) {
        VideoEffectRWMode = videoEffectRWMode;
    }

    public int getVideoQualityRWMode() {
        return VideoQualityRWMode;
    }

    public void setVideoQualityRWMode(int videoQualityRWMode) {
        VideoQualityRWMode = videoQualityRWMode;
    }

    public int getSoundsRWMode() {
        return SoundsRWMode;
    }

    public void setSoundsRWMode(int soundsRWMode) {
        SoundsRWMode = soundsRWMode;
    }

    public int getTalkRWMode() {
        return TalkRWMode;
    }

    public void setTalkRWMode(int talkRWMode) {
        TalkRWMode = talkRWMode;
    }

    public int getReplayRWMode() {
        return ReplayRWMode;
    }

    public void setReplayRWMode(int replayRWMode) {
        ReplayRWMode = replayRWMode;
    }

    public int getChannelConfigRWMode() {
        return ChannelConfigRWMode;
    }

    public void setChannelConfigRWMode(int channelConfigRWMode) {
        ChannelConfigRWMode = channelConfigRWMode;
    }

    public int getLightConfigRWMode() {
        return LightConfigRWMode;
    }

    public void setLightConfigRWMode(int lightConfigRWMode) {
        LightConfigRWMode = lightConfigRWMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 for true and 0 for false, because the constructor
        // reads them back with readByte and treats any nonzero byte as true.
        dest.writeByte(this.hasPTZControl ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasVideoEffect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasVideoQuality ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSounds ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTalk ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasReplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasChannelConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLightConfig ? (byte) 1 : (byte) 0);
        // The modes follow the eight flag bytes in the same feature order the constructor reads
        // them. Swapping two lines here without the same change there would give fields each
        // other's values.
        dest.writeInt(this.PTZControlRWMode);
        dest.writeInt(this.VideoEffectRWMode);
        dest.writeInt(this.VideoQualityRWMode);
        dest.writeInt(this.SoundsRWMode);
        dest.writeInt(this.TalkRWMode);
        dest.writeInt(this.ReplayRWMode);
        dest.writeInt(this.ChannelConfigRWMode);
        dest.writeInt(this.LightConfigRWMode);
    }

    public LiveViewAbilityBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them, because the Parcel stores no
     * field names and order alone decides where each value lands.
     */
    protected LiveViewAbilityBean(Parcel in) {
        this.hasPTZControl = in.readByte() != 0;
        this.hasVideoEffect = in.readByte() != 0;
        this.hasVideoQuality = in.readByte() != 0;
        this.hasSounds = in.readByte() != 0;
        this.hasTalk = in.readByte() != 0;
        this.hasReplay = in.readByte() != 0;
        this.hasChannelConfig = in.readByte() != 0;
        this.hasLightConfig = in.readByte() != 0;
        this.PTZControlRWMode = in.readInt();
        this.VideoEffectRWMode = in.readInt();
        this.VideoQualityRWMode = in.readInt();
        this.SoundsRWMode = in.readInt();
        this.TalkRWMode = in.readInt();
        this.ReplayRWMode = in.readInt();
        this.ChannelConfigRWMode = in.readInt();
        this.LightConfigRWMode = in.readInt();
    }

    /**
     * Lets Android rebuild single instances and arrays of this bean from a Parcel through the
     * protected constructor.
     */
    public static final Creator<LiveViewAbilityBean> CREATOR = new Creator<LiveViewAbilityBean>() {
        @Override
        public LiveViewAbilityBean createFromParcel(Parcel source) {
            return new LiveViewAbilityBean(source);
        }

        @Override
        public LiveViewAbilityBean[] newArray(int size) {
            return new LiveViewAbilityBean[size];
        }
    };
    
    /**
     * Scans every ability entry and sets the feature whose code it carries. Flags are only set to
     * true here and never cleared, so calling this again on the same object adds abilities to the
     * earlier ones. If two entries share a code, the later entry's RW mode wins.
     */
    public void aliyunLiveViewAbilityBeanToLiveViewAbilityBean(AliyunLiveViewAbilityBean bean){
        for(AliyunLiveViewAbilityBean.AbilityBean abilityBean:bean.getAbility()){
            // Codes 101 to 108 map in order to PTZ control, video effect, video quality, sounds,
            // talk, replay, channel config and light config. Any other value matches no case and
            // is ignored. For example, an entry with value 105 and RW mode 2 sets hasTalk to true
            // and TalkRWMode to 2.
            switch (abilityBean.getValue()){
                case 101:
                    hasPTZControl = true;
                    PTZControlRWMode = abilityBean.getRWMode();
                    break;
                case 102:
                    hasVideoEffect = true;
                    VideoEffectRWMode = abilityBean.getRWMode();
                    break;
                case 103:
                    hasVideoQuality = true;
                    VideoQualityRWMode = abilityBean.getRWMode();
                    break;
                case 104:
                    hasSounds = true;
                    SoundsRWMode = abilityBean.getRWMode();
                    break;
                case 105:
                    hasTalk = true;
                    TalkRWMode = abilityBean.getRWMode();
                    break;
                case 106:
                    hasReplay = true;
                    ReplayRWMode = abilityBean.getRWMode();
                    break;
                case 107:
                    hasChannelConfig = true;
                    ChannelConfigRWMode = abilityBean.getRWMode();
                    break;
                case 108:
                    hasLightConfig = true;
                    LightConfigRWMode = abilityBean.getRWMode();
                    break;
           }
        }
    }
    
}
