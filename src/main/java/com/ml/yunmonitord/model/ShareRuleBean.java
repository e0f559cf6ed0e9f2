/*
 * A share rule made of a week int and a list of ShareTimeBean ranges, mapped to JSON by fastjson
 * and also parceled. correctTimeZone moves every range from GMT to local time, and toGMTTimeZone
 * does the reverse. The week int carries a time zone offset packed above bit 16.
 * correctWeekTimeZone splits that offset out into weekTimeZone, and toGMTWeekTimeZone adds the
 * local offset back in.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.ml.yunmonitord.util.TimeZoneUtil;

import java.util.ArrayList;

public class ShareRuleBean implements Parcelable {

    @JSONField(name = "week")
    public int week;
    @JSONField(name = "time")
    public ArrayList<ShareTimeBean> time;

    public ShareRuleBean() {
        this.weekTimeZone = 0;
    }

    /**
     * Excluded from JSON output and not written to the parcel, so this value is lost after a
     * parcel round trip. It is set only by the constructor and by correctWeekTimeZone.
     */
    @JSONField(serialize = false)
    public double weekTimeZone;

    /**
     * Converts start and end of each range in place. A null list is left alone, and each call
     * converts again.
     */
    public void correctTimeZone(){
        if (time != null) {
            for (ShareTimeBean shareTimeBean : time) {
                // Leaving the 00:00 to 00:00 pair untouched keeps it matching this test after
                // conversion, since shifting both ends would change the strings.
                if ("00:00".equals(shareTimeBean.start) && "00:00".equals(shareTimeBean.end)) {
                    //全天
                    continue;
                }
                shareTimeBean.start = TimeZoneUtil.GMTTolocalTime(shareTimeBean.start);
                shareTimeBean.end = TimeZoneUtil.GMTTolocalTime(shareTimeBean.end);
            }
        }
    }

    /**
     * Example: week = (800 << 16) + 127 gives week >> 16 = 800, so weekTimeZone = 8.0, and week
     * drops back to 127. The shift keeps the sign, so (-500 << 16) + 127 gives an offset of -5.0
     * and leaves 127. A week of 0 leaves weekTimeZone at 0.
     */
    public void correctWeekTimeZone(){
        if (week == 0) {
            return;
        }
        // the bits above 16 hold the time zone offset times 100
        this.weekTimeZone = ((week >> 16) / 100D);
        //修正
        this.week -= (week >> 16) << 16;
    }

    public void toGMTTimeZone(){
        if (time != null) {
            for (ShareTimeBean shareTimeBean : time) {
                if ("00:00".equals(shareTimeBean.start) && "00:00".equals(shareTimeBean.end)) {
                    //全天
                    continue;
                }
                shareTimeBean.start = TimeZoneUtil.localTimeToGMT(shareTimeBean.start);
                shareTimeBean.end = TimeZoneUtil.localTimeToGMT(shareTimeBean.end);
            }
        }
    }

    /**
     * The (int) cast truncates, so an offset of 5.75 hours adds 575 << 16. The method does not
     * remove offset bits that are already present, so calling it twice adds the offset twice.
     */
    public void toGMTWeekTimeZone(){
        if (week == 0) {
            return;
        }
        //直接将week转为0时区的
        this.week += ((int) (TimeZoneUtil.localTimeToGMTHour() * 100.0) << 16);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // week is written before the list; the Parcel constructor reads them in the same order and
        // loads the list elements with ShareTimeBean's class loader.
        dest.writeInt(this.week);
        dest.writeList(this.time);
    }


    protected ShareRuleBean(Parcel in) {
        this.week = in.readInt();
        this.time = new ArrayList<>();
        in.readList(this.time, ShareTimeBean.class.getClassLoader());
    }

    public static final Creator<ShareRuleBean> CREATOR = new Creator<ShareRuleBean>() {
        @Override
        public ShareRuleBean createFromParcel(Parcel source) {
            return new ShareRuleBean(source);
        }

        @Override
        public ShareRuleBean[] newArray(int size) {
            return new ShareRuleBean[size];
        }
    };
}
