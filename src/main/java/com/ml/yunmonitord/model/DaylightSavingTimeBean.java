/*
 * Carries a daylight saving schedule made of a type, an enable flag, an offset, and start and stop
 * points. Each point is exchanged as a six-digit month-week-day string plus a six-digit time
 * string. The nested type converts between those strings and separate integer fields: the parse
 * methods split the strings into integers, and the format methods rebuild the strings from
 * integers. Integers changed through setters therefore reach the strings only after a format call.
 * Both types are Parcelable and write every field, including the integer parts marked to be left
 * out of JSON.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 获取/设置夏时令
 */
public class DaylightSavingTimeBean implements Parcelable {


    /**
     * Offset : 夏时令偏差
     * StartDay : {"Day":"MMWWDD","Time":"HHMMSS"}
     * StopDay : {"Day":"MMWWDD","Time":"HHMMSS"}
     */
    @Expose
    private int Type;
    @Expose
    private int Enable;
    @Expose
    private int Offset;
    /**
     * Refers to the nested DayBean below, not the top-level DayBean in this package, because the
     * member class shadows that name here.
     */
    @Expose
    private DayBean StartDay;
    @Expose
    private DayBean StopDay;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getEnable() {
        return Enable;
    }

    public void setEnable(int Enable) {
        this.Enable = Enable;
    }

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int Offset) {
        this.Offset = Offset;
    }

    public DayBean getStartDay() {
        return StartDay;
    }

    public void setStartDay(DayBean StartDay) {
        this.StartDay = StartDay;
    }

    public DayBean getStopDay() {
        return StopDay;
    }

    public void setStopDay(DayBean StopDay) {
        this.StopDay = StopDay;
    }

    public DaylightSavingTimeBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Type);
        dest.writeInt(this.Enable);
        dest.writeInt(this.Offset);
        // writeParcelable stores the class name before the fields, so a null point is written and
        // read back as null. readParcelable below needs the nested class's loader to find its
        // CREATOR.
        dest.writeParcelable(this.StartDay, flags);
        dest.writeParcelable(this.StopDay, flags);
    }

    /**
     * Reads in the same order writeToParcel writes, so the two must change together.
     */
    protected DaylightSavingTimeBean(Parcel in) {
        this.Type = in.readInt();
        this.Enable = in.readInt();
        this.Offset = in.readInt();
        this.StartDay = in.readParcelable(DayBean.class.getClassLoader());
        this.StopDay = in.readParcelable(DayBean.class.getClassLoader());
    }

    public static final Creator<DaylightSavingTimeBean> CREATOR = new Creator<DaylightSavingTimeBean>() {
        @Override
        public DaylightSavingTimeBean createFromParcel(Parcel in) {
            return new DaylightSavingTimeBean(in);
        }

        @Override
        public DaylightSavingTimeBean[] newArray(int size) {
            return new DaylightSavingTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DayBean implements Parcelable {
        /**
         * SerializedName maps this field to the JSON key Day while the Java name stays
         * MonthWeekDay.
         */
        @Expose
        @SerializedName("Day")
        private String MonthWeekDay;
        @Expose
        private String Time;
        /*
        这些字段在解析和格式化时间时进行填充
        不需要在通讯过程中进行解析
         */
        @Expose(serialize = false, deserialize = false)
        private int month;
        @Expose(serialize = false,deserialize = false)
        private int week;
        @Expose(serialize = false,deserialize = false)
        private int day;
        @Expose(serialize = false,deserialize = false)
        private int hour;
        @Expose(serialize = false,deserialize = false)
        private int minute;
        @Expose(serialize = false,deserialize = false)
        private int second;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public String getMonthWeekDay() {
            return MonthWeekDay;
        }

        public void setMonthWeekDay(String MonthWeekDay) {
            this.MonthWeekDay = MonthWeekDay;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        /**
         * 解析月周日
         */
        public void parseMonthWeekDay() {
            // Needs a non-null string of at least six characters with digits in each pair;
            // otherwise substring or parseInt throws. For example, "030205" gives month 3, week 2
            // and day 5.
            this.month = Integer.parseInt(this.MonthWeekDay.substring(0, 2));
            this.week = Integer.parseInt(this.MonthWeekDay.substring(2, 4));
            this.day = Integer.parseInt(this.MonthWeekDay.substring(4, 6));
        }

        /**
         * 解析时间
         */
        public void parseTime() {
            // Uses the same pair layout for HHMMSS, so "023000" gives hour 2, minute 30 and second
            // 0.
            this.hour = Integer.parseInt(this.Time.substring(0, 2));
            this.minute = Integer.parseInt(this.Time.substring(2, 4));
            this.second = Integer.parseInt(this.Time.substring(4, 6));
        }

        /**
         * 格式化或填充
         */
        public void formatMonthWeekDay() {
            // Pads each value below 10 with one leading zero, so month 3, week 2 and day 5 yield
            // "030205". The result keeps the six-character layout parseMonthWeekDay reads only for
            // values from 0 to 99.
            String result = "";
            if (month < 10) {
                result += "0" + month;
            } else {
                result += month;
            }
            if (week < 10) {
                result += "0" + week;
            } else {
                result += week;
            }
            if (day < 10) {
                result += "0" + day;
            } else {
                result += day;
            }

            this.setMonthWeekDay(result);
        }

        /**
         * 格式化或填充，秒固定为00
         */
        public void formatTime() {
            String result = "";
            if (hour < 10) {
                result += "0" + hour;
            } else {
                result += hour;
            }
            if (minute < 10) {
                result += "0" + minute;
            } else {
                result += minute;
            }
            // The second field is ignored here. Hour 2 and minute 5 give "020500" whatever second
            // holds.
            result += "00";
            this.setTime(result);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the six integer parts and then both strings. The parcel constructor must read
            // in this same order.
            dest.writeInt(this.month);
            dest.writeInt(this.week);
            dest.writeInt(this.day);
            dest.writeInt(this.hour);
            dest.writeInt(this.minute);
            dest.writeInt(this.second);
            dest.writeString(this.MonthWeekDay);
            dest.writeString(this.Time);
        }

        public DayBean() {
        }

        protected DayBean(Parcel in) {
            this.month = in.readInt();
            this.week = in.readInt();
            this.day = in.readInt();
            this.hour = in.readInt();
            this.minute = in.readInt();
            this.second = in.readInt();
            this.MonthWeekDay = in.readString();
            this.Time = in.readString();
        }

        public static final Creator<DayBean> CREATOR = new Creator<DayBean>() {
            @Override
            public DayBean createFromParcel(Parcel in) {
                return new DayBean(in);
            }

            @Override
            public DayBean[] newArray(int size) {
                return new DayBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
