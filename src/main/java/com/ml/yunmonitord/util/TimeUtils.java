/*
 * Formats and parses local-time date texts, turns week-day numbers into names and back, and builds
 * the string lists that time pickers show. Every formatter is made fresh through format. All
 * week-day helpers read R.array.week_array through weekNames, so a day number is an index into
 * that array. The picker number lists all come from numbers.
 */
package com.ml.yunmonitord.util;

import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time texts in the phone's time zone, and the lists the time pickers show. Week days
 * are numbered 0 (Sunday) to 6 (Saturday) as in R.array.week_array.
 */
public class TimeUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * A new instance on every call, because SimpleDateFormat keeps mutable state; it uses the
     * default locale and the phone's default time zone.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" text; 0 when it cannot be read.
     */
    public static long dayToMillisecond(String dateTime) {
        // Empty or null gives 0, the same value as unreadable text, so callers cannot tell the two
        // apart from the result.
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        try {
            // trim drops surrounding spaces; DateFormat.parse reads from the start and does not
            // need to use up the whole text, so trailing characters after the seconds are ignored.
            return format(DATE_TIME).parse(dateTime.trim()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Milliseconds at the start of a "yyyy-MM-dd" day; -1 when it cannot be read.
     */
    public static long dateToMillisecond(String date) {
        if (TextUtils.isEmpty(date)) {
            return -1;
        }
        try {
            // The result is local midnight of that day; -1 marks failure here, unlike the 0 of
            // dayToMillisecond.
            return format(DATE).parse(date.trim()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String msecToString(long msec) {
        return format(DATE_TIME).format(new Date(msec));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String millisecondToTime(long msec) {
        return format(DATE_TIME).format(new Date(msec));
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String millisecondToDate(long msec) {
        return format(DATE).format(new Date(msec));
    }

    /**
     * "yyyy-MM-dd" of a time in seconds.
     */
    public static String secondToDate(long second) {
        // E.g. 86400 seconds gives 86400000 ms, which is one day after the epoch.
        return millisecondToDate(second * 1000L);
    }

    /**
     * Day and week day, e.g. "2024-03-05 Tuesday".
     */
    public static String msecToYearMonthDayWeek(long msec) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(msec);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the week_array index; a
        // Tuesday, 3, becomes 2.
        return millisecondToDate(msec) + " " + intToWeek2(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowTimeDay() {
        return millisecondToDate(System.currentTimeMillis());
    }

    /**
     * Whole days from the "yyyy-MM-dd" day to today: 0 today, 1 yesterday, below 0 for a day
     * after today.
     */
    public static int isYeaterday2(String date) throws ParseException {
        // Unreadable text throws ParseException instead of returning a flag value.
        Date day = format(DATE).parse(date);
        Calendar that = Calendar.getInstance();
        that.setTime(day);
        Calendar today = Calendar.getInstance();
        // Moves today back to local midnight so that it lines up with the parsed day, which is
        // already at midnight.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long diff = today.getTimeInMillis() - that.getTimeInMillis();
        // Dividing by the milliseconds in one day and flooring gives whole days: yesterday gives
        // 86400000 / 86400000 = 1, and tomorrow gives -1.
        return (int) Math.floor(diff / (24d * 60 * 60 * 1000));
    }

    private static String[] weekNames() {
        return MyApplication.getInstance().getResources().getStringArray(R.array.week_array);
    }

    /**
     * Name of week day 0..6 (0 Sunday); "" outside.
     */
    public static String intToWeek(int day) {
        return intToWeek2(day);
    }

    /**
     * Name of week day 0..6 (0 Sunday); "" outside.
     */
    public static String intToWeek2(int day) {
        String[] names = weekNames();
        // Guards against indexes outside the resource array, whatever its length.
        if (day < 0 || day >= names.length) {
            return "";
        }
        return names[day];
    }

    /**
     * Week day 0..6 of a day name; 0 when unknown.
     */
    public static int stringToWeek2(String name) {
        String[] names = weekNames();
        for (int i = 0; i < names.length; i++) {
            // This is an exact, case-sensitive match against the localized names, so the name must
            // come from the same week_array in the current language.
            if (names[i].equals(name)) {
                return i;
            }
        }
        // An unknown name falls back to 0, the same value as Sunday.
        return 0;
    }

    /**
     * The seven day names, Sunday first.
     */
    public static List<String> creatWeekList() {
        List<String> list = new ArrayList<>();
        for (String name : weekNames()) {
            list.add(name);
        }
        return list;
    }

    /**
     * Week of the month, "1" to "5".
     */
    public static List<String> creaWeekList() {
        return numbers(1, 5);
    }

    /**
     * "0" to "23".
     */
    public static List<String> creatHourList() {
        return numbers(0, 23);
    }

    /**
     * "0" to "59".
     */
    public static List<String> creaMintueList() {
        return numbers(0, 59);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        // Both ends are included, so numbers(0, 23) gives 24 entries.
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
