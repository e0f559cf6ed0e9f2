/*
 * Decodes the day and right bitmasks of a share rule into toggles, tests and display text, and
 * moves a rule's days between the sharer's time zone and the phone's. hasBit is the single bit
 * test behind every has* method, hasContext and intToWeek. differentDates uses the rule's first
 * time range and its time zone to decide whether the whole day mask rotates by one day. The intTo*
 * methods turn masks and time ranges into localized strings from the app's resources.
 */
package com.ml.yunmonitord.util;

import android.content.res.Resources;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.ShareTimeBean;
import com.ml.yunmonitord.other.MyApplication;

import java.util.ArrayList;

/**
 * Reads the day mask and the power mask of a share rule.
 * <p>
 * Day mask (ShareRuleBean.week, low 7 bits): bit 0 Sunday, bit 1 Monday ... bit 6 Saturday.
 * Power mask (ShareRuleHasPowerBean.power): bit i is row i of R.array.share_device_context_type:
 * 0 live view, 1 playback, 2 video control, 3 time setting, 4 alarm push, 5 device setting,
 * 6 AI configuration.
 * <p>
 * The has* methods return the bit's value when it is NOT set and its negative (0 is never a bit)
 * when it is set, so a caller toggles the bit by adding the result, and "&gt; 0" means "not
 * granted".
 */
public class ShareWeekAndContentUtils {

    public static final int SUNDAY = 0;
    public static final int MONDAY = 1;
    public static final int TUESDAY = 2;
    public static final int WEDNESDAY = 3;
    public static final int THURSDAY = 4;
    public static final int FRIDAY = 5;
    public static final int SATURDAY = 6;

    public static final int POWER_VIDEO = 0;
    public static final int POWER_RECORD = 1;
    public static final int POWER_VIDEO_CONTROL = 2;
    public static final int POWER_TIME_SET = 3;
    public static final int POWER_PUSH_ALARM = 4;
    public static final int POWER_DEVICE_SET = 5;
    public static final int POWER_AI_CONFIGURATION = 6;

    /**
     * 127 is binary 1111111, the seven day bits; masking with it drops anything above Saturday.
     */
    private static final int ALL_WEEK = 127;

    private static int hasBit(int value, int bit) {
        // Worked example: hasBit(5, 1) sees 5 & 2 == 0 and gives 2, so 5 + 2 = 7 sets Monday.
        // hasBit(5, 2) sees 5 & 4 != 0 and gives -4, so 5 - 4 = 1 clears Tuesday.
        int v = 1 << bit;
        return (value & v) == 0 ? v : -v;
    }

    public static int hasSunday(int week) {
        return hasBit(week, SUNDAY);
    }

    public static int hasMonday(int week) {
        return hasBit(week, MONDAY);
    }

    public static int hasTuesday(int week) {
        return hasBit(week, TUESDAY);
    }

    public static int hasWednesday(int week) {
        return hasBit(week, WEDNESDAY);
    }

    public static int hasThursday(int week) {
        return hasBit(week, THURSDAY);
    }

    public static int hasFriday(int week) {
        return hasBit(week, FRIDAY);
    }

    public static int hasSaturday(int week) {
        return hasBit(week, SATURDAY);
    }

    public static int hasVideo(int power) {
        return hasBit(power, POWER_VIDEO);
    }

    public static int hasRecord(int power) {
        return hasBit(power, POWER_RECORD);
    }

    public static int hasVideoControl(int power) {
        return hasBit(power, POWER_VIDEO_CONTROL);
    }

    public static int hasTimeSet(int power) {
        return hasBit(power, POWER_TIME_SET);
    }

    public static int hasPushAlarm(int power) {
        return hasBit(power, POWER_PUSH_ALARM);
    }

    public static int hasDeviceSet(int power) {
        return hasBit(power, POWER_DEVICE_SET);
    }

    public static int hasAIConfiguration(int power) {
        return hasBit(power, POWER_AI_CONFIGURATION);
    }

    /**
     * True when bit bitIndex of power is set.
     */
    public static boolean hasContext(int power, int bitIndex) {
        // hasBit returns a negative value for any set bit, so this is the plain yes/no test
        // without the toggle value.
        return hasBit(power, bitIndex) < 0;
    }

    /**
     * The rule's days are those of the sharer's time zone (rule.weekTimeZone, hours east of GMT),
     * while its times are already local (ShareRuleBean.correctTimeZone). When the first time range
     * starts on another day for the sharer than here, the days move by that one day. An all-day
     * rule keeps its days.
     */
    public static int differentDates(ShareRuleHasPowerBean bean) {
        // Bits above the seventh are dropped before any shift, so the rotations below stay within
        // one week.
        int week = bean.rule.week & ALL_WEEK;
        ArrayList<ShareTimeBean> time = bean.rule.time;
        if (time == null || time.size() == 0) {
            return week;
        }
        ShareTimeBean first = time.get(0);
        // An all-day range of 00:00-00:00 covers every hour, so no start time can fall on another
        // day.
        if ("00:00".equals(first.start) && "00:00".equals(first.end)) {
            return week;
        }
        int localMinute = toMinute(first.start);
        // An unreadable start time leaves the days as they are.
        if (localMinute < 0) {
            return week;
        }
        // The difference is in minutes, rounded to a whole number. Worked example: if
        // localTimeToGMTHour() gives 8 and weekTimeZone is -5, the difference is 13 h = 780 min. A
        // local start of 09:00 (540) then becomes -240 for the sharer, which is the day before, so
        // shift is 1.
        int differenceMinute = (int) Math.round((TimeZoneUtil.localTimeToGMTHour() - bean.rule.weekTimeZone) * 60);
        int sharerMinute = localMinute - differenceMinute;
        int shift = 0;
        if (sharerMinute < 0) {
            // the sharer's day is the day before ours
            shift = 1;
        } else if (sharerMinute >= 24 * 60) {
            // A sharer minute of 1440 or more lies in the next day; for example, 20:00 (1200) with
            // a difference of -300 gives 1500.
            shift = -1;
        }
        if (shift == 1) {
            // Moves each day one later, with Saturday wrapping to Sunday: Sunday (1) becomes
            // Monday (2), and Saturday (64) becomes Sunday (1).
            return ((week << 1) | (week >> 6)) & ALL_WEEK;
        } else if (shift == -1) {
            // Moves each day one earlier, with Sunday wrapping to Saturday: Monday (2) becomes
            // Sunday (1), and Sunday (1) becomes Saturday (64).
            return ((week >> 1) | ((week & 1) << 6)) & ALL_WEEK;
        }
        return week;
    }

    private static int toMinute(String time) {
        try {
            String[] hourMinute = time.split(":");
            // "07:30" gives 450. A null, a missing colon or a non-number throws and becomes -1,
            // which callers read as unreadable. Anything after a second colon, as in "07:30:15",
            // is ignored.
            return Integer.parseInt(hourMinute[0].trim()) * 60 + Integer.parseInt(hourMinute[1].trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Names of the days in the mask, Monday first, e.g. "Monday Wednesday".
     */
    public static String intToWeek(int week) {
        Resources resources = MyApplication.getInstance().getResources();
        // Days are listed Monday first while the bits run Sunday first, so the two arrays pair
        // each bit with its name. Week 3 (Sunday and Monday) gives "Monday Sunday" in the app's
        // language.
        int[] days = {MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY};
        int[] names = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday,
                R.string.friday, R.string.saturday, R.string.sunday};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            if (hasBit(week, days[i]) < 0) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(resources.getString(names[i]));
            }
        }
        return builder.toString();
    }

    /**
     * Names of the granted rights, in the order of share_device_context_type.
     */
    public static String intToPower(int power) {
        String[] names = MyApplication.getInstance().getResources().getStringArray(R.array.share_device_context_type);
        StringBuilder builder = new StringBuilder();
        // Each row name is tested against the bit with the same index, so the row order of
        // share_device_context_type must follow the POWER_* numbers. Power 5 (bits 0 and 2) lists
        // rows 0 and 2, joined by ", ".
        for (int i = 0; i < names.length; i++) {
            if (hasContext(power, i)) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(names[i]);
            }
        }
        return builder.toString();
    }

    /**
     * The time ranges as "start-end", one per line; 00:00-00:00 is shown as all day.
     */
    public static String intToStartStopTime(ArrayList<ShareTimeBean> list) {
        StringBuilder builder = new StringBuilder();
        // A null list throws here, and an empty one gives "".
        for (ShareTimeBean shareTimeBean : list) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            if ("00:00".equals(shareTimeBean.start) && "00:00".equals(shareTimeBean.end)) {
                builder.append(MyApplication.getInstance().getResources().getString(R.string.all_day));
            } else {
                builder.append(shareTimeBean.start).append("-").append(shareTimeBean.end);
            }
        }
        return builder.toString();
    }
}
