/*
 * Converts clock times between GMT and the phone's zone, decides whether a share rule allows use
 * right now, formats durations and lists the zones a device can be set to. Clock-time conversions
 * go through offsetMinutes, which reads the current offset, then shift, which wraps the sum around
 * a 1440-minute day. toMinute turns "HH:mm" into minutes and gives -1 for anything unreadable;
 * callers then return the text unchanged or skip that range. checkRuleTime combines the day check
 * from ShareWeekAndContentUtils with the same minute parsing.
 */
package com.ml.yunmonitord.util;

import android.text.TextUtils;

import com.ml.yunmonitord.model.ShareRuleBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.ShareTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Conversions between GMT and the phone's time zone, share rule time checks, duration texts and
 * the time zones a device can be set to.
 */
public class TimeZoneUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Hours the phone's time zone is ahead of GMT now, e.g. 8.0 or -5.5.
     */
    public static double localTimeToGMTHour() {
        // getOffset at the current instant includes any daylight saving in force now, so the value
        // can change during the year; e.g. 19800000 ms / 3600000 = 5.5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000d;
    }

    private static int offsetMinutes() {
        // Rounded to whole minutes: 5.75 hours gives 345.
        return (int) Math.round(localTimeToGMTHour() * 60);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in GMT to the same form in local time; the text as given when it cannot
     * be read.
     */
    public static String utcToLocal(String utc) {
        if (TextUtils.isEmpty(utc)) {
            return utc;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(DATE_TIME, Locale.getDefault());
            // The input is read as UTC while the output formatter keeps the default zone, so
            // 00:00:00 UTC becomes 08:00:00 in a +08:00 zone.
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = in.parse(utc.trim());
            SimpleDateFormat out = new SimpleDateFormat(DATE_TIME, Locale.getDefault());
            return out.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return utc;
        }
    }

    /**
     * "HH:mm" in GMT to local "HH:mm" (wrapping around midnight).
     */
    public static String GMTTolocalTime(String time) {
        return shift(time, offsetMinutes());
    }

    /**
     * Local "HH:mm" to "HH:mm" in GMT (wrapping around midnight).
     */
    public static String localTimeToGMT(String time) {
        return shift(time, -offsetMinutes());
    }

    private static String shift(String time, int minutes) {
        int value = toMinute(time);
        // Unreadable times come back unchanged.
        if (value < 0) {
            return time;
        }
        int day = 24 * 60;
        // Adding a whole day before the second modulo turns negative values positive: 01:30
        // shifted by -8 hours gives 90 - 480 = -390, then -390 % 1440 = -390, plus 1440 gives
        // 1050, and 1050 % 1440 = 1050, which is 17:30.
        value = ((value + minutes) % day + day) % day;
        // Locale.US keeps the digits ASCII whatever the phone's language.
        return String.format(Locale.US, "%02d:%02d", value / 60, value % 60);
    }

    private static int toMinute(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            String[] parts = time.split(":");
            // Only the first two fields are read, so "08:30:15" gives 510. A missing ":" or a
            // non-number throws a RuntimeException, which is turned into -1.
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * True when a shared device may be used now under the rule: today is one of the rule's days
     * (as seen here) and the time of day lies in one of its ranges (local "HH:mm", start included,
     * end excluded, a range may pass midnight, 00:00-00:00 is the whole day). No rule, no right.
     */
    public static boolean checkRuleTime(ShareRuleBean rule) {
        if (rule == null) {
            return false;
        }
        // Only rule is set on the wrapper, which exists so that differentDates can read the rule.
        ShareRuleHasPowerBean bean = new ShareRuleHasPowerBean();
        bean.rule = rule;
        int week = ShareWeekAndContentUtils.differentDates(bean);
        Calendar now = Calendar.getInstance();
        // Calendar's 1 (Sunday) to 7 becomes 0 to 6 before hasContext checks whether the rule's
        // day value includes today.
        int today = now.get(Calendar.DAY_OF_WEEK) - 1;
        if (!ShareWeekAndContentUtils.hasContext(week, today)) {
            return false;
        }
        // Once the day matches, a rule without time ranges allows the whole day.
        if (rule.time == null || rule.time.isEmpty()) {
            return true;
        }
        // Minute of the day, 0 to 1439; seconds are dropped, so 08:59:59 counts as 539.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (ShareTimeBean timeBean : rule.time) {
            if (timeBean == null) {
                continue;
            }
            int start = toMinute(timeBean.start);
            int end = toMinute(timeBean.end);
            // A range with an unreadable end is skipped; if every range is skipped the loop ends
            // and the result is false.
            if (start < 0 || end < 0) {
                continue;
            }
            // Any range whose start equals its end means the whole day, not only 00:00-00:00.
            if (start == end) {
                return true;
            }
            // Normal range: 08:00 (480) to 18:00 (1080) allows 480 to 1079. A range that passes
            // midnight, 22:00 (1320) to 06:00 (360), allows minute >= 1320 or minute < 360, so
            // 23:30 (1410) and 05:00 (300) pass and 12:00 (720) fails.
            if (start < end ? (minute >= start && minute < end) : (minute >= start || minute < end)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when both times (milliseconds) fall on the same local day.
     */
    public static boolean twoTimeIsSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both YEAR and DAY_OF_YEAR are compared in the default zone, since DAY_OF_YEAR alone
        // would match the same date in different years.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Duration as "mm:ss", or "HH:mm:ss" from one hour up.
     */
    public static String millisecondsToTime(long milliseconds) {
        // Integer division drops the part below a second, and max turns negative durations into
        // 00:00. E.g. 3725000 ms gives 3725 s, so h 1, m 2, s 5 and "01:02:05"; 65000 ms gives
        // "01:05".
        long seconds = Math.max(0, milliseconds / 1000);
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Seconds of the day as "HH:mm:ss".
     */
    public static String secToTime(int seconds) {
        int s = Math.max(0, seconds);
        // Hours do not wrap at 24: 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    /**
     * Hours a device may wait between time server checks: "1" to "24".
     */
    public static ArrayList<String> dayHour() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * The row index is the device's zone number: row 0 is -12:00, row 13 is +00:00 and row 26 is
     * +08:00. Adding, removing or reordering rows changes the number of every row after it.
     */
    private static final String[][] ZONES = {
            {"-12:00", "International Date Line West"}, {"-11:00", "Midway Island, Samoa"},
            {"-10:00", "Hawaii"}, {"-09:00", "Alaska"}, {"-08:00", "Pacific Time (US and Canada)"},
            {"-07:00", "Mountain Time (US and Canada)"}, {"-06:00", "Central Time (US and Canada), Mexico City"},
            {"-05:00", "Eastern Time (US and Canada), Bogota, Lima"}, {"-04:00", "Atlantic Time (Canada), Caracas"},
            {"-03:30", "Newfoundland"}, {"-03:00", "Brasilia, Buenos Aires"}, {"-02:00", "Mid-Atlantic"},
            {"-01:00", "Azores, Cape Verde Islands"}, {"+00:00", "London, Dublin, Lisbon"},
            {"+01:00", "Amsterdam, Berlin, Paris, Rome"}, {"+02:00", "Athens, Cairo, Helsinki, Kyiv"},
            {"+03:00", "Moscow, Istanbul, Riyadh, Nairobi"}, {"+03:30", "Tehran"}, {"+04:00", "Abu Dhabi, Baku"},
            {"+04:30", "Kabul"}, {"+05:00", "Islamabad, Karachi, Tashkent"}, {"+05:30", "Chennai, Kolkata, Mumbai, New Delhi"},
            {"+05:45", "Kathmandu"}, {"+06:00", "Almaty, Dhaka"}, {"+06:30", "Yangon"},
            {"+07:00", "Bangkok, Hanoi, Jakarta"}, {"+08:00", "Beijing, Hong Kong, Singapore, Taipei"},
            {"+09:00", "Seoul, Tokyo"}, {"+09:30", "Adelaide, Darwin"}, {"+10:00", "Brisbane, Canberra, Sydney"},
            {"+11:00", "Magadan, Solomon Islands"}, {"+12:00", "Auckland, Fiji"}, {"+13:00", "Nuku'alofa"}};

    /**
     * Time zones a device can be set to, by the device's zone number, each as
     * "(GMT+08:00) Beijing, ..." (characters 4 to 9 are the offset). Recorders and cameras share
     * the numbering.
     */
    public static HashMap<Integer, String> getTimeZoneHashMap(int deviceType) {
        // LinkedHashMap returns the keys in zone order when iterated, even though the declared
        // return type is HashMap.
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        for (int i = 0; i < ZONES.length; i++) {
            // E.g. key 26 maps to "(GMT+08:00) Beijing, Hong Kong, Singapore, Taipei".
            map.put(i, "(GMT" + ZONES[i][0] + ") " + ZONES[i][1]);
        }
        return map;
    }
}
