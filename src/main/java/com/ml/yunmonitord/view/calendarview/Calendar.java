/*
 * Holds one day with no setters, and compares and hashes it by all three fields, so equal days
 * match the calendar's selection and work as map keys.
 */
package com.ml.yunmonitord.view.calendarview;

/**
 * One day of the calendar view: year, month (1 to 12) and day of month.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // For months up to 12 and days up to 31 the fields join as decimal digits, so month 3 day
        // 9 ends in 0309.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        // No zero padding: month 3 day 9 gives "-3-9" after the year.
        return year + "-" + month + "-" + day;
    }
}
