/*
 * Turns the ability list held in an AliyunBaseInfoAbilityBean into four feature flags, each paired
 * with a read/write mode. The features are device info, network info, channel status and disk
 * management, identified by the codes 401 to 404. The bean can also be parceled, writing each flag
 * as a byte and each mode as an int in one fixed interleaved order. The Parcel constructor reads
 * them back in that same order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 能力判断
 */
public class BaseInfoAbilityBean implements Parcelable {

    /**
     * Each has flag stays false until the converter sees its code. Check the flag before using the
     * matching RW mode, which defaults to 0 either way.
     */
    private boolean hasDevInfo = false;
    private boolean hasNetInfo = false;
    private boolean hasChannelStatus = false;

    private int RWDevInfo;
    private int RWNetInfo;
    private int RWChannelStatus;

    private boolean hasDiskManage = false;
    private int RWDiskManage;

    public boolean isHasDiskManage() {
        return hasDiskManage;
    }

    public void setHasDiskManage(boolean hasDiskManage) {
        this.hasDiskManage = hasDiskManage;
    }

    public int getRWDiskManage() {
        return RWDiskManage;
    }

    public void setRWDiskManage(int RWDiskManage) {
        this.RWDiskManage = RWDiskManage;
    }

    public boolean isHasDevInfo() {
        return hasDevInfo;
    }

    public void setHasDevInfo(boolean hasDevInfo) {
        this.hasDevInfo = hasDevInfo;
    }

    public boolean isHasNetInfo() {
        return hasNetInfo;
    }

    public void setHasNetInfo(boolean hasNetInfo) {
        this.hasNetInfo = hasNetInfo;
    }

    public boolean isHasChannelStatus() {
        return hasChannelStatus;
    }

    public void setHasChannelStatus(boolean hasChannelStatus) {
        this.hasChannelStatus = hasChannelStatus;
    }

    public int getRWDevInfo() {
        return RWDevInfo;
    }

    public void setRWDevInfo(int RWDevInfo) {
        this.RWDevInfo = RWDevInfo;
    }

    public int getRWNetInfo() {
        return RWNetInfo;
    }

    public void setRWNetInfo(int RWNetInfo) {
        this.RWNetInfo = RWNetInfo;
    }

    public int getRWChannelStatus() {
        return RWChannelStatus;
    }

    public void setRWChannelStatus(int RWChannelStatus) {
        this.RWChannelStatus = RWChannelStatus;
    }

    /**
     * Walks the ability list and, for each known code, sets the flag and copies that entry's RW
     * mode. Unknown codes are skipped. Flags are never cleared, so calling this again only adds
     * features. If a code appears twice, the later entry's mode wins. The argument must be
     * non-null; a null list returns early and leaves the current state unchanged.
     */
    public void AliyunBaseInfoAbilityBeanToBaseInfoAbilityBean(AliyunBaseInfoAbilityBean abilityBean) {
        List<AliyunBaseInfoAbilityBean.AbilityBean> aliyunAbilityBeans = abilityBean.getAbility();
        if (null == aliyunAbilityBeans) {
            return;
        }
        for (AliyunBaseInfoAbilityBean.AbilityBean aliyunAbilityBean : aliyunAbilityBeans) {
            switch (aliyunAbilityBean.getValue()) {
                // Example: a list of {401, RWMode 1} and {999, RWMode 2} gives hasDevInfo true and
                // RWDevInfo 1. The 999 entry is ignored and the other three flags keep their
                // previous values.
                case 401:
                    hasDevInfo = true;
                    RWDevInfo = aliyunAbilityBean.getRWMode();
                    break;
                case 402:
                    hasNetInfo = true;
                    RWNetInfo = aliyunAbilityBean.getRWMode();
                    break;
                case 403:
                    hasChannelStatus = true;
                    RWChannelStatus = aliyunAbilityBean.getRWMode();
                    break;
                case 404:
                    hasDiskManage = true;
                    RWDiskManage = aliyunAbilityBean.getRWMode();
                    break;
                default:
                    break;
            }
        }
    }


    public static final Creator<BaseInfoAbilityBean> CREATOR = new Creator<BaseInfoAbilityBean>() {
        @Override
        public BaseInfoAbilityBean createFromParcel(Parcel in) {
            return new BaseInfoAbilityBean(in);
        }

        @Override
        public BaseInfoAbilityBean[] newArray(int size) {
            return new BaseInfoAbilityBean[size];
        }
    };

    /**
     * Public empty constructor, so the converter can fill a fresh instance with every flag false
     * and every mode 0.
     */
    public BaseInfoAbilityBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each boolean is written as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (hasDevInfo == true ? 1 : 0));
        parcel.writeByte((byte) (hasNetInfo == true ? 1 : 0));
        parcel.writeByte((byte) (hasChannelStatus == true ? 1 : 0));

        parcel.writeInt(RWDevInfo);
        parcel.writeInt(RWNetInfo);
        parcel.writeInt(RWChannelStatus);

        // The disk fields come after the three ints rather than next to the other flags. The
        // Parcel constructor must keep this exact interleaving.
        parcel.writeByte((byte) (hasDiskManage == true ? 1 : 0));
        parcel.writeInt(RWDiskManage);


    }

    protected BaseInfoAbilityBean(Parcel in) {

        // Any nonzero byte reads back as true, which matches the 1 written for true.
        hasDevInfo = in.readByte() != 0;
        hasNetInfo = in.readByte() != 0;
        hasChannelStatus = in.readByte() != 0;

        RWDevInfo = in.readInt();
        RWNetInfo = in.readInt();
        RWChannelStatus = in.readInt();

        hasDiskManage = in.readByte() != 0;
        RWDiskManage = in.readInt();
    }

}
