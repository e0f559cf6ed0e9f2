/*
 * Parses GMT date strings in the HTTP date format and records the offset between a server clock
 * and the local clock.
 */
package com.aliyun.log.android.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

public final class TimeUtils2 {

    private static volatile long timeOffset;

    public static Date parseGmtDate(String dateString) throws ParseException {
        // A new formatter is built on each call, and Locale.US makes the day and month names parse
        // as English abbreviations.
        SimpleDateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        fmt.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return fmt.parse(dateString);
    }

    public static synchronized void setServerTime(long serverTime) {
        // serverTime must be in epoch milliseconds to match currentTimeMillis; a positive offset
        // means the server clock is ahead of the local one.
        timeOffset = serverTime - System.currentTimeMillis();
    }
}
