/*
 * Turns the ability list of a channel's cloud reply into two yes/no flags with their read/write
 * modes, and carries the result through Parcel. aliyunChannelAbilityBeanToChannelAbilityBean only
 * ever sets flags to true. Calling it again on the same instance therefore adds abilities rather
 * than replacing them, and a fresh instance is needed to drop one. writeToParcel and the Parcel
 * constructor keep the same four-value order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通道可配置能力集
 * Flags stay false until their ability code is seen in aliyunChannelAbilityBeanToChannelAbilityBean:
 * 201 编码配置, 202 录像计划.
 */
public class ChannelAbilityBean implements Parcelable {

    public static final int ABILITY_ENCODE_CONFIG = 201;
    public static final int ABILITY_RECORD_CONFIG = 202;

    private boolean hasEncodeConfig;//是否支持 获取/设置 编码配置
    private boolean hasRecordConfig;//是否支持 获取/设置 录像计划

    /**
     * Read/write mode copied unchanged from the matching ability entry. It stays 0 when the
     * ability is absent, so read it only together with its has flag.
     */
    private int RWEncodeConfig;
    private int RWRecordConfig;

    public ChannelAbilityBean() {
    }

    public boolean isHasEncodeConfig() {
        return hasEncodeConfig;
    }

    public void setHasEncodeConfig(boolean hasEncodeConfig) {
        this.hasEncodeConfig = hasEncodeConfig;
    }

    public boolean isHasRecordConfig() {
        return hasRecordConfig;
    }

    public void setHasRecordConfig(boolean hasRecordConfig) {
        this.hasRecordConfig = hasRecordConfig;
    }

    public int getRWEncodeConfig() {
        return RWEncodeConfig;
    }

    public int getRWRecordConfig() {
        return RWRecordConfig;
    }

    /**
     * A null bean or a bean without an ability list leaves every flag false.
     */
    public void aliyunChannelAbilityBeanToChannelAbilityBean(AliyunChannelAbilityBean bean) {
        if (bean == null || bean.getAbility() == null) {
            return;
        }
        for (AliyunChannelAbilityBean.AbilityBean abilityBean : bean.getAbility()) {
            if (abilityBean == null) {
                continue;
            }
            // Codes other than 201 and 202 are ignored. If a code appears twice, the later entry's
            // mode wins: 201 with mode 1 and then 201 with mode 3 leaves RWEncodeConfig at 3.
            switch (abilityBean.getValue()) {
                case ABILITY_ENCODE_CONFIG:
                    hasEncodeConfig = true;
                    RWEncodeConfig = abilityBean.getRWMode();
                    break;
                case ABILITY_RECORD_CONFIG:
                    hasRecordConfig = true;
                    RWRecordConfig = abilityBean.getRWMode();
                    break;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0. The Parcel constructor reads them back in
        // this order, followed by the two ints.
        dest.writeByte((byte) (hasEncodeConfig ? 1 : 0));
        dest.writeByte((byte) (hasRecordConfig ? 1 : 0));
        dest.writeInt(RWEncodeConfig);
        dest.writeInt(RWRecordConfig);
    }

    protected ChannelAbilityBean(Parcel in) {
        // Any non-zero byte counts as true.
        hasEncodeConfig = in.readByte() != 0;
        hasRecordConfig = in.readByte() != 0;
        RWEncodeConfig = in.readInt();
        RWRecordConfig = in.readInt();
    }

    public static final Creator<ChannelAbilityBean> CREATOR = new Creator<ChannelAbilityBean>() {
        @Override
        public ChannelAbilityBean createFromParcel(Parcel source) {
            return new ChannelAbilityBean(source);
        }

        @Override
        public ChannelAbilityBean[] newArray(int size) {
            return new ChannelAbilityBean[size];
        }
    };
}
