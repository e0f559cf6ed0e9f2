/*
 * Pairs an int power with a ShareRuleBean rule, and both are mapped to JSON and parceled.
 * childIotid collects ids as keys with empty values. It is transient and not written to the
 * parcel, so it exists only in the object where addChildIotid filled it.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

public class ShareRuleHasPowerBean implements Parcelable {

    @JSONField(name = "power")
    public int power;
    @JSONField(name = "rule")
    public ShareRuleBean rule;

    public transient Map<String, String> childIotid;

    /**
     * Creates the map on first use. A repeated id overwrites its own entry, so each id is held
     * once.
     */
    public void addChildIotid(String iotid) {
        if (childIotid == null) {
            childIotid = new HashMap<>();
        }
        childIotid.put(iotid, "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.power);
        // writeParcelable records the rule's class so that readParcelable can rebuild it with
        // ShareRuleBean's class loader. The power int comes first on both sides.
        dest.writeParcelable(this.rule, flags);
    }

    public ShareRuleHasPowerBean() {
    }

    protected ShareRuleHasPowerBean(Parcel in) {
        this.power = in.readInt();
        this.rule = in.readParcelable(ShareRuleBean.class.getClassLoader());
    }

    public static final Creator<ShareRuleHasPowerBean> CREATOR = new Creator<ShareRuleHasPowerBean>() {
        @Override
        public ShareRuleHasPowerBean createFromParcel(Parcel source) {
            return new ShareRuleHasPowerBean(source);
        }

        @Override
        public ShareRuleHasPowerBean[] newArray(int size) {
            return new ShareRuleHasPowerBean[size];
        }
    };

    /**
     * Shallow copy: the new bean shares this bean's rule object and childIotid map. Converting the
     * rule's times or adding ids through either bean changes both, and only power is independent.
     */
    public ShareRuleHasPowerBean copyShareRuleHasPowerBean(){
        ShareRuleHasPowerBean shareRuleHasPowerBean = new ShareRuleHasPowerBean();
        shareRuleHasPowerBean.rule = this.rule;
        shareRuleHasPowerBean.power = this.power;
        shareRuleHasPowerBean.childIotid = this.childIotid;
        return shareRuleHasPowerBean;
    }
}
