/*
 * Plain holder pairing one month number with a list of day numbers, read and written only through
 * its getters and setters.
 */
package com.ml.yunmonitord.model;

import java.util.List;

public class DayBean {
    int mMonth;
    List<Integer> mDay;

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public List<Integer> getDay() {
        return mDay;
    }

    public void setDay(List<Integer> day) {
        mDay = day;
    }
}
