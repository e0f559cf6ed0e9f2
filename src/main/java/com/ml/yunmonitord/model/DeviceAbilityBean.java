package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备可配置能力集
 */
public class DeviceAbilityBean implements Parcelable {
    /**
     * Each flag stays false and each RW value stays 0 until its ability code is seen in
     * AliyunDeviceAbilityBeanToDeviceAbilityBean.
     */
    private boolean hasBaseInfo;//是否支持 获取/设置 设备基础信息
    private boolean hasTimeConfig;//是否支持 获取/设置 时间同步配置
    private boolean hasNotificationConfig;//是否支持 设置 通知属性
    private boolean hasPushConfig;//是否支持 获取 云信鸽推送服务器
    private boolean hasResetDefault;//是否支持 设置 恢复出厂设置
    private boolean hasReboot;//是否支持 设置 重启设备
    private boolean hasUpdateFirmware;//是否支持 设置 升级设备固件
    private boolean hasGetUpgradeProgress;//是否支持 获取 设备升级进度
    private boolean hasSummerTimeConfig;//是否支持 获取/设置 夏时令时间表
    private boolean hasAlarmSwitch;//是否支持 获取/设置 报警联动开关（LED，守望，闪光，音频）
    private boolean hasAudioAlarmConfig;//是否支持 获取/设置 音频报警配置
    private boolean hasQueryDevicePassword;//是否支持 获取 设备密码

    private int RWBaseInfo;//获取/设置 设备基础信息 的 读写模式
    private int RWTimeConfig;//获取/设置 时间同步配置 的 读写模式
    private int RWNotificationConfig;//设置 通知属性 的 读写模式
    private int RWPushConfig;//获取 云信鸽推送服务器 的 读写模式
    private int RWResetDefault;//设置 恢复出厂设置 的 读写模式
    private int RWReboot;//设置 重启设备属性 的 读写模式
    private int RWUpdateFirmware;//设置 升级设备固件属性 的 读写模式
    private int RWGetUpgradeProgress;//获取 设备升级进度 的 读写模式
    private int RWSummerTimeConfig;//获取/设置 夏时令时间表 的 读写模式
    private int RWAlarmSwitch;//获取/设置 报警联动开关（LED，守望，闪光，音频） 的 读写模式
    private int RWAudioAlarmConfig;//获取/设置 音频报警配置 的 读写模式
    private int RWQueryDevicePassword;//获取 设备密码 的 读写模式

    /**
     * 是否支持 获取 设备密码
     */
    public boolean isHasQueryDevicePassword() {
        return hasQueryDevicePassword;
    }

    /**
     * 设置 是否支持 获取 设备密码
     */
    public void setHasQueryDevicePassword(boolean hasQueryDevicePassword) {
        this.hasQueryDevicePassword = hasQueryDevicePassword;
    }

    /**
     * 获取 获取 设备密码 的 读写模式
     */
    public int getRWQueryDevicePassword() {
        return RWQueryDevicePassword;
    }

    /**
     * 设置 获取 设备密码 的 读写模式
     */
    public void setRWQueryDevicePassword(int RWQueryDevicePassword) {
        this.RWQueryDevicePassword = RWQueryDevicePassword;
    }

    /**
     * 是否支持 获取/设置 音频报警配置
     */
    public boolean isHasAudioAlarmConfig() {
        return hasAudioAlarmConfig;
    }

    /**
     * 设置 是否支持 获取/设置 音频报警配置
     */
    public void setHasAudioAlarmConfig(boolean hasAudioAlarmConfig) {
        this.hasAudioAlarmConfig = hasAudioAlarmConfig;
    }

    /**
     * 获取 获取/设置 音频报警配置 的 读写模式
     */
    public int getRWAudioAlarmConfig() {
        return RWAudioAlarmConfig;
    }

    /**
     * 设置 获取/设置 音频报警配置 的 读写模式
     */
    public void setRWAudioAlarmConfig(int RWAudioAlarmConfig) {
        this.RWAudioAlarmConfig = RWAudioAlarmConfig;
    }

    /**
     * Parcel layout: the twelve flags as bytes, then the twelve RW ints, in the same order as
     * writeToParcel. A new ability needs a matching line in both places.
     */
    protected DeviceAbilityBean(Parcel in) {
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        hasBaseInfo = in.readByte() != 0;
        hasTimeConfig = in.readByte() != 0;
        hasNotificationConfig = in.readByte() != 0;
        hasPushConfig = in.readByte() != 0;
        hasResetDefault = in.readByte() != 0;
        hasReboot = in.readByte() != 0;
        hasUpdateFirmware = in.readByte() != 0;
        hasGetUpgradeProgress = in.readByte() != 0;
        hasSummerTimeConfig = in.readByte() != 0;
        hasAlarmSwitch = in.readByte() != 0;
        hasAudioAlarmConfig = in.readByte() != 0;
        hasQueryDevicePassword = in.readByte() != 0;
        RWBaseInfo = in.readInt();
        RWTimeConfig = in.readInt();
        RWNotificationConfig = in.readInt();
        RWPushConfig = in.readInt();
        RWResetDefault = in.readInt();
        RWReboot = in.readInt();
        RWUpdateFirmware = in.readInt();
        RWGetUpgradeProgress = in.readInt();
        RWSummerTimeConfig = in.readInt();
        RWAlarmSwitch = in.readInt();
        RWAudioAlarmConfig = in.readInt();
        RWQueryDevicePassword = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (hasBaseInfo ? 1 : 0));
        dest.writeByte((byte) (hasTimeConfig ? 1 : 0));
        dest.writeByte((byte) (hasNotificationConfig ? 1 : 0));
        dest.writeByte((byte) (hasPushConfig ? 1 : 0));
        dest.writeByte((byte) (hasResetDefault ? 1 : 0));
        dest.writeByte((byte) (hasReboot ? 1 : 0));
        dest.writeByte((byte) (hasUpdateFirmware ? 1 : 0));
        dest.writeByte((byte) (hasGetUpgradeProgress ? 1 : 0));
        dest.writeByte((byte) (hasSummerTimeConfig ? 1 : 0));
        dest.writeByte((byte) (hasAlarmSwitch ? 1 : 0));
        dest.writeByte((byte) (hasAudioAlarmConfig ? 1 : 0));
        dest.writeByte((byte) (hasQueryDevicePassword ? 1 : 0));
        dest.writeInt(RWBaseInfo);
        dest.writeInt(RWTimeConfig);
        dest.writeInt(RWNotificationConfig);
        dest.writeInt(RWPushConfig);
        dest.writeInt(RWResetDefault);
        dest.writeInt(RWReboot);
        dest.writeInt(RWUpdateFirmware);
        dest.writeInt(RWGetUpgradeProgress);
        dest.writeInt(RWSummerTimeConfig);
        dest.writeInt(RWAlarmSwitch);
        dest.writeInt(RWAudioAlarmConfig);
        dest.writeInt(RWQueryDevicePassword);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<DeviceAbilityBean> CREATOR = new Creator<DeviceAbilityBean>() {
        @Override
        public DeviceAbilityBean createFromParcel(Parcel in) {
            return new DeviceAbilityBean(in);
        }

        @Override
        public DeviceAbilityBean[] newArray(int size) {
            return new DeviceAbilityBean[size];
        }
    };

    /**
     * 获取 获取/设置 报警联动开关 的 读写模式
     *
     * @return 获取/设置 报警联动开关 的 读写模式
     */
    public int getRWAlarmSwitch() {
        return RWAlarmSwitch;
    }

    /**
     * 设置 获取/设置 报警联动开关 的 读写模式
     *
     * @param RWAlarmSwitch 获取/设置 报警联动开关 的 读写模式
     */
    public void setRWAlarmSwitch(int RWAlarmSwitch) {
        this.RWAlarmSwitch = RWAlarmSwitch;
    }

    /**
     * 获取 是否支持 获取/设置 报警联动开关（LED，守望，闪光，音频）
     *
     * @return 是否支持 获取/设置 报警联动开关（LED，守望，闪光，音频）
     */
    public boolean isHasAlarmSwitch() {
        return hasAlarmSwitch;
    }

    /**
     * 设置 是否支持 获取/设置 报警联动开关（LED，守望，闪光，音频）
     *
     * @param hasAlarmSwitch 是否支持 获取/设置 报警联动开关
     */
    public void setHasAlarmSwitch(boolean hasAlarmSwitch) {
        this.hasAlarmSwitch = hasAlarmSwitch;
    }

    /**
     * 获取 是否支持 获取 设备升级进度
     *
     * @return 是否支持 获取 设备升级进度
     */
    public boolean isHasGetUpgradeProgress() {
        return hasGetUpgradeProgress;
    }

    /**
     * 设置 是否支持 获取 设备升级进度
     *
     * @param hasGetUpgradeProgress 是否支持 获取 设备升级进度
     */
    public void setHasGetUpgradeProgress(boolean hasGetUpgradeProgress) {
        this.hasGetUpgradeProgress = hasGetUpgradeProgress;
    }

    /**
     * 获取 是否支持 获取/设置 夏时令时间表
     *
     * @return 是否支持 获取/设置 夏时令时间表
     */
    public boolean isHasSummerTimeConfig() {
        return hasSummerTimeConfig;
    }

    /**
     * 设置 是否支持 获取/设置 夏时令时间表
     *
     * @param hasSummerTimeConfig 是否支持 获取/设置 夏时令时间表
     */
    public void setHasSummerTimeConfig(boolean hasSummerTimeConfig) {
        this.hasSummerTimeConfig = hasSummerTimeConfig;
    }

    /**
     * 获取 获取 设备升级进度 的 读写模式
     *
     * @return 获取 设备升级进度 的 读写模式
     */
    public int getRWGetUpgradeProgress() {
        return RWGetUpgradeProgress;
    }

    /**
     * 设置 获取 设备升级进度 的 读写模式
     *
     * @param RWGetUpgradeProgress 获取 设备升级进度 的 读写模式
     */
    public void setRWGetUpgradeProgress(int RWGetUpgradeProgress) {
        this.RWGetUpgradeProgress = RWGetUpgradeProgress;
    }

    /**
     * 获取 获取/设置 夏时令时间表 的 读写模式
     *
     * @return 获取/设置 夏时令时间表 的 读写模式
     */
    public int getRWSummerTimeConfig() {
        return RWSummerTimeConfig;
    }

    /**
     * 设置 获取/设置 夏时令时间表 的 读写模式
     *
     * @param RWSummerTimeConfig 获取/设置 夏时令时间表 的 读写模式
     */
    public void setRWSummerTimeConfig(int RWSummerTimeConfig) {
        this.RWSummerTimeConfig = RWSummerTimeConfig;
    }

    /**
     * 获取是否支持 获取/设置 设备基础信息
     */
    public boolean isHasBaseInfo() {
        return hasBaseInfo;
    }

    /**
     * 设置是否支持 获取/设置 设备基础信息
     */
    public void setHasBaseInfo(boolean hasBaseInfo) {
        this.hasBaseInfo = hasBaseInfo;
    }

    /**
     * 获取 是否支持 获取/设置 时间同步配置
     */
    public boolean isHasTimeConfig() {
        return hasTimeConfig;
    }

    /**
     * 设置 是否支持 获取/设置 时间同步配置
     */
    public void setHasTimeConfig(boolean hasTimeConfig) {
        this.hasTimeConfig = hasTimeConfig;
    }

    /**
     * 获取 是否支持 设置 通知属性
     */
    public boolean isHasNotificationConfig() {
        return hasNotificationConfig;
    }

    /**
     * 设置 是否支持 设置 通知属性
     */
    public void setHasNotificationConfig(boolean hasNotificationConfig) {
        this.hasNotificationConfig = hasNotificationConfig;
    }

    /**
     * 获取 是否支持 获取 云信鸽推送服务器
     */
    public boolean isHasPushConfig() {
        return hasPushConfig;
    }

    /**
     * 设置 是否支持 获取 云信鸽推送服务器
     */
    public void setHasPushConfig(boolean hasPushConfig) {
        this.hasPushConfig = hasPushConfig;
    }

    /**
     * 获取是否支持 设置 恢复出厂设置
     */
    public boolean isHasResetDefault() {
        return hasResetDefault;
    }

    /**
     * 设置是否支持 设置 恢复出厂设置
     */
    public void setHasResetDefault(boolean hasResetDefault) {
        this.hasResetDefault = hasResetDefault;
    }

    /**
     * 获取是否支持 设置 重启设备
     */
    public boolean isHasReboot() {
        return hasReboot;
    }

    /**
     * 设置是否支持 设置 重启设备
     */
    public void setHasReboot(boolean hasReboot) {
        this.hasReboot = hasReboot;
    }

    /**
     * 获取是否支持 设置 升级设备固件
     */
    public boolean isHasUpdateFirmware() {
        return hasUpdateFirmware;
    }

    /**
     * 设置是否支持 设置 升级设备固件
     */
    public void setHasUpdateFirmware(boolean hasUpdateFirmware) {
        this.hasUpdateFirmware = hasUpdateFirmware;
    }

    /**
     * 获取 获取/设置 设备基础信息能力的 读写模式
     *
     * @return 获取/设置 设备基础信息能力的 读写模式
     */
    public int getRWBaseInfo() {
        return RWBaseInfo;
    }

    /**
     * 设置 获取/设置 设备基础信息能力的 读写模式
     *
     * @param RWBaseInfo 获取/设置 设备基础信息能力的 读写模式
     */
    public void setRWBaseInfo(int RWBaseInfo) {
        this.RWBaseInfo = RWBaseInfo;
    }

    /**
     * 获取 获取/设置 时间同步配置能力的 读写模式
     *
     * @return 获取/设置 时间同步配置能力的 读写模式
     */
    public int getRWTimeConfig() {
        return RWTimeConfig;
    }

    /**
     * 设置 获取/设置 时间同步配置能力的 读写模式
     *
     * @param RWTimeConfig 获取/设置 时间同步配置能力的 读写模式
     */
    public void setRWTimeConfig(int RWTimeConfig) {
        this.RWTimeConfig = RWTimeConfig;
    }

    /**
     * 获取 设置 通知属性 的 读写模式
     *
     * @return 设置 通知属性 的 读写模式
     */
    public int getRWNotificationConfig() {
        return RWNotificationConfig;
    }

    /**
     * 设置 设置 通知属性 的 读写模式
     *
     * @param RWNotificationConfig 设置 通知属性 的 读写模式
     */
    public void setRWNotificationConfig(int RWNotificationConfig) {
        this.RWNotificationConfig = RWNotificationConfig;
    }

    /**
     * 获取 获取 云信鸽推送服务器 的 读写模式
     *
     * @return 获取 云信鸽推送服务器 的 读写模式
     */
    public int getRWPushConfig() {
        return RWPushConfig;
    }

    /**
     * 设置 获取 云信鸽推送服务器 的 读写模式
     *
     * @param RWPushConfig 获取 云信鸽推送服务器 的 读写模式
     */
    public void setRWPushConfig(int RWPushConfig) {
        this.RWPushConfig = RWPushConfig;
    }

    /**
     * 获取 设置 恢复出厂设置 的 读写模式
     *
     * @return 设置 恢复出厂设置 的 读写模式
     */
    public int getRWResetDefault() {
        return RWResetDefault;
    }

    /**
     * 设置 设置 恢复出厂设置 的 读写模式
     *
     * @param RWResetDefault 设置 恢复出厂设置 的 读写模式
     */
    public void setRWResetDefault(int RWResetDefault) {
        this.RWResetDefault = RWResetDefault;
    }

    /**
     * 获取 设置 重启设备属性 的 读写模式
     *
     * @return 重启设备属性 的 读写模式
     */
    public int getRWReboot() {
        return RWReboot;
    }

    /**
     * 设置 设置 重启设备属性 的 读写模式
     *
     * @param RWReboot 设置 重启设备属性 的 读写模式
     */
    public void setRWReboot(int RWReboot) {
        this.RWReboot = RWReboot;
    }

    /**
     * 获取 设置 升级设备固件属性 的 读写模式
     *
     * @return 设置 升级设备固件属性 的 读写模式
     */
    public int getRWUpdateFirmware() {
        return RWUpdateFirmware;
    }

    /**
     * 设置 设置 升级设备固件属性 的 读写模式
     *
     * @param RWUpdateFirmware 设置 升级设备固件属性 的 读写模式
     */
    public void setRWUpdateFirmware(int RWUpdateFirmware) {
        this.RWUpdateFirmware = RWUpdateFirmware;
    }

    /**
     * 设备可配置能力集合的设置
     */
    public void AliyunDeviceAbilityBeanToDeviceAbilityBean(AliyunDeviceAbilityBean aliyunDeviceAbilityBean) {
        // A null argument or null ability list throws NullPointerException when the loop starts.
        // An empty list changes nothing.
        for (AliyunDeviceAbilityBean.AbilityBean abilityBean : aliyunDeviceAbilityBean.getAbility()) {
            // Codes map to flags: 301 base info, 302 time, 303 notification, 304 push, 305 reset,
            // 306 reboot, 307 firmware, 308 upgrade progress, 309 summer time, 312 alarm switch,
            // 313 audio alarm, 315 password. Codes 310, 311, 314 and any other value are ignored.
            if (abilityBean.getValue() == 301) {
                // Flags are only ever set to true here, never cleared. Calling again with another
                // list merges the results. If a code appears twice, the later entry's RWMode wins.
                hasBaseInfo = true;
                RWBaseInfo = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 302) {
                hasTimeConfig = true;
                RWTimeConfig = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 303) {
                hasNotificationConfig = true;
                RWNotificationConfig = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 304) {
                hasPushConfig = true;
                RWPushConfig = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 305) {
                hasResetDefault = true;
                RWResetDefault = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 306) {
                hasReboot = true;
                RWReboot = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 307) {
                hasUpdateFirmware = true;
                RWUpdateFirmware = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 308) {
                hasGetUpgradeProgress = true;
                RWGetUpgradeProgress = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 309) {
                hasSummerTimeConfig = true;
                RWSummerTimeConfig = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 312) {
                hasAlarmSwitch = true;
                RWAlarmSwitch = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 313) {
                hasAudioAlarmConfig = true;
                RWAudioAlarmConfig = abilityBean.getRWMode();
            } else if (abilityBean.getValue() == 315) {//获取 设备密码
                hasQueryDevicePassword = true;
                RWQueryDevicePassword = abilityBean.getRWMode();
            }
        }
    }

    /**
     * Leaves every flag false and every RW value 0.
     */
    public DeviceAbilityBean() {
    }
}
