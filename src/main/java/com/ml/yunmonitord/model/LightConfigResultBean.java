/*
 * Holds a camera's light configuration. Fields are named exactly like the device keys
 * (capitalised), and the outer class has getters only. The nested DayNightMode carries the
 * switching settings, with setters and explicit JSONField names on its getters. Both classes
 * implement Parcelable. The outer writeToParcel writes a string, two ints, the string list and the
 * nested object, and the Parcel constructor reads them in that same order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Light configuration of a camera (LightConfig service): the light in use ("Ir", "Warm", "White",
 * "Ir_Warm", "Ir_White"), how the infrared light works (0 off, 1 manual, 2 automatic), its
 * brightness (0 to 100), the lights the camera has, and its day/night switching.
 */
public class LightConfigResultBean implements Parcelable {
    private String LightType;
    private int IcrLightMode;
    private int IcrLightAue;
    private List<String> SupportLights;
    /**
     * The field and the nested class share the name DayNightMode. In an expression the name means
     * this field, while DayNightMode.class and type positions mean the class.
     */
    private DayNightMode DayNightMode;

    public LightConfigResultBean() {
    }

    protected LightConfigResultBean(Parcel in) {
        this.LightType = in.readString();
        this.IcrLightMode = in.readInt();
        this.IcrLightAue = in.readInt();
        this.SupportLights = in.createStringArrayList();
        // readParcelable returns null when null was written, so getDayNightMode() may return null
        // after parcelling as well as before the field is set.
        this.DayNightMode = in.readParcelable(DayNightMode.class.getClassLoader());
    }

    public String getLightType() {
        return LightType;
    }

    public int getIcrLightMode() {
        return IcrLightMode;
    }

    public int getIcrLightAue() {
        return IcrLightAue;
    }

    /**
     * Returns a new empty list when the field is null, so callers can iterate without a check.
     * Adding to that empty list stores nothing in this object.
     */
    public List<String> getSupportLights() {
        return SupportLights == null ? new ArrayList<String>() : SupportLights;
    }

    public DayNightMode getDayNightMode() {
        return DayNightMode;
    }

    /**
     * Day/night switching: mode 0 external trigger, 1 automatic, 2 always colour, 3 always black
     * and white; the light thresholds (0 to 255) and the delay, in seconds. Serialised with the
     * device's key names.
     */
    public static class DayNightMode implements Parcelable {
        private int DayNightMode;
        private int DayToNightThreshold;
        private int NightToDayThreshold;
        private int Delay;

        public DayNightMode() {
        }

        protected DayNightMode(Parcel in) {
            this.DayNightMode = in.readInt();
            this.DayToNightThreshold = in.readInt();
            this.NightToDayThreshold = in.readInt();
            this.Delay = in.readInt();
        }

        /**
         * The JSONField name keeps the capitalised key on output. Without it, fastjson would
         * derive the name dayNightMode from the getter; the same holds for the other three
         * getters.
         */
        @JSONField(name = "DayNightMode")
        public int getDayNightMode() {
            return DayNightMode;
        }

        public void setDayNightMode(int dayNightMode) {
            DayNightMode = dayNightMode;
        }

        @JSONField(name = "DayToNightThreshold")
        public int getDayToNightThreshold() {
            return DayToNightThreshold;
        }

        public void setDayToNightThreshold(int dayToNightThreshold) {
            DayToNightThreshold = dayToNightThreshold;
        }

        @JSONField(name = "NightToDayThreshold")
        public int getNightToDayThreshold() {
            return NightToDayThreshold;
        }

        public void setNightToDayThreshold(int nightToDayThreshold) {
            NightToDayThreshold = nightToDayThreshold;
        }

        @JSONField(name = "Delay")
        public int getDelay() {
            return Delay;
        }

        public void setDelay(int delay) {
            Delay = delay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the DayNightMode Parcel constructor order: mode, day-to-night threshold,
            // night-to-day threshold, delay.
            dest.writeInt(this.DayNightMode);
            dest.writeInt(this.DayToNightThreshold);
            dest.writeInt(this.NightToDayThreshold);
            dest.writeInt(this.Delay);
        }

        public static final Creator<DayNightMode> CREATOR = new Creator<DayNightMode>() {
            @Override
            public DayNightMode createFromParcel(Parcel source) {
                return new DayNightMode(source);
            }

            @Override
            public DayNightMode[] newArray(int size) {
                return new DayNightMode[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.LightType);
        dest.writeInt(this.IcrLightMode);
        dest.writeInt(this.IcrLightAue);
        // writeStringList writes a null list as a negative length, and createStringArrayList reads
        // that back as null; getSupportLights() then hides the null.
        dest.writeStringList(this.SupportLights);
        dest.writeParcelable(this.DayNightMode, flags);
    }

    public static final Creator<LightConfigResultBean> CREATOR = new Creator<LightConfigResultBean>() {
        @Override
        public LightConfigResultBean createFromParcel(Parcel source) {
            return new LightConfigResultBean(source);
        }

        @Override
        public LightConfigResultBean[] newArray(int size) {
            return new LightConfigResultBean[size];
        }
    };
}
