/*
 * Holds one channel's recording settings as received and converts them for display. The four wire
 * fields are kept as they arrive. parseRecordSched must run before getRecordSchedMap returns
 * anything but null, and each call swaps in a new map built from the current RecordSched. The
 * ToString and ToInt pairs map seconds or mode indices to and from the labels of string-array
 * resources by position, so each table and its resource array must list the same entries in the
 * same order. Parcelling sends the text, and the receiver rebuilds the map from it.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录像计划 (RecordConfig of one channel):
 * {"RecordTime":30,"PreRecordTime":5,"RecordMode":0,"RecordSched":"[[[8,0,18,0],...8 slots],...7 days]"}
 * RecordSched is JSON text of int[7][8][4] (start hour, start minute, end hour, end minute).
 * parseRecordSched turns it into recordSchedMap: days 0..6, each with its 8 slots in order.
 * RecordMode is the index into R.array.record_mode; PreRecordTime and RecordTime are seconds,
 * shown through R.array.nvr_record_pre_time and R.array.nvr_record_delay_time.
 */
public class RecordPlanBean implements Parcelable {

    /**
     * These bound the parse loops, so days or slots past these counts are ignored and the map
     * always holds 7 x 8 = 56 slots.
     */
    public static final int WEEK_DAYS = 7;
    public static final int DAY_SLOTS = 8;

    /**
     * Seconds of the entries of R.array.nvr_record_pre_time, in order.
     */
    public static final int[] PRE_RECORD_TIMES = {0, 1, 2, 3, 4, 5};
    /**
     * Seconds of the entries of R.array.nvr_record_delay_time, in order.
     */
    public static final int[] RECORD_DELAY_TIMES = {5, 10, 30, 60, 120, 300};

    private int RecordTime;
    private int PreRecordTime;
    private int RecordMode;
    private String RecordSched;
    private String iotid;
    /**
     * Null until parseRecordSched runs. Nothing in this class writes the map back into
     * RecordSched, so edits to its lists never reach RecordSched or the parcel.
     */
    private Map<Integer, List<RecordPlanTime>> recordSchedMap;

    public RecordPlanBean() {
    }

    public int getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(int recordTime) {
        RecordTime = recordTime;
    }

    public int getPreRecordTime() {
        return PreRecordTime;
    }

    public void setPreRecordTime(int preRecordTime) {
        PreRecordTime = preRecordTime;
    }

    public int getRecordMode() {
        return RecordMode;
    }

    public void setRecordMode(int recordMode) {
        RecordMode = recordMode;
    }

    public String getRecordSched() {
        return RecordSched;
    }

    public void setRecordSched(String recordSched) {
        RecordSched = recordSched;
    }

    public String getIotid() {
        return iotid;
    }

    public void setIotid(String iotid) {
        this.iotid = iotid;
    }

    public Map<Integer, List<RecordPlanTime>> getRecordSchedMap() {
        return recordSchedMap;
    }

    /**
     * Fills recordSchedMap from RecordSched: every day 0..6 gets exactly 8 slots, missing or
     * malformed ones being 00:00-00:00.
     */
    public void parseRecordSched() {
        JSONArray days = null;
        // When the text is null or empty, parsing is skipped and days stays null, so every slot
        // comes out as 00:00-00:00.
        if (!TextUtils.isEmpty(RecordSched)) {
            try {
                days = new JSONArray(RecordSched);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Map<Integer, List<RecordPlanTime>> map = new HashMap<>();
        for (int day = 0; day < WEEK_DAYS; day++) {
            // optJSONArray gives null for a missing or non-array entry; for example, a text
            // holding only 5 days leaves days 5 and 6 empty.
            JSONArray slots = days == null ? null : days.optJSONArray(day);
            List<RecordPlanTime> list = new ArrayList<>();
            for (int i = 0; i < DAY_SLOTS; i++) {
                JSONArray slot = slots == null ? null : slots.optJSONArray(i);
                // A slot such as [8,0] is too short and becomes an empty slot. Entries past the
                // fourth are ignored, and optInt turns a non-numeric entry into 0.
                if (slot != null && slot.length() >= 4) {
                    list.add(new RecordPlanTime(slot.optInt(0), slot.optInt(1), slot.optInt(2), slot.optInt(3)));
                } else {
                    list.add(new RecordPlanTime());
                }
            }
            map.put(day, list);
        }
        recordSchedMap = map;
    }

    /**
     * The strings are read from the application's resources on each call, so labels follow the
     * current locale, and so does label matching.
     */
    private static String[] array(int resId) {
        return MyApplication.getInstance().getResources().getStringArray(resId);
    }

    /**
     * Matching is exact and case-sensitive. The first equal entry wins, and a null str gives -1.
     */
    private static int indexOf(String[] labels, String str) {
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(str)) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 录像模式名称; "" for a mode outside R.array.record_mode.
     */
    public String recordModeToString() {
        String[] modes = array(R.array.record_mode);
        // Both ends are checked, so a negative or too-large mode gives the empty string instead of
        // an index exception.
        return RecordMode >= 0 && RecordMode < modes.length ? modes[RecordMode] : "";
    }

    /**
     * An unknown label returns the current RecordMode. RecordMode itself is never changed here.
     */
    public int recordModeToInt(String str) {
        int index = indexOf(array(R.array.record_mode), str);
        return index < 0 ? RecordMode : index;
    }

    /**
     * 预录时间名称; a value not in PRE_RECORD_TIMES shows as its seconds.
     */
    public String preRecordTimeNvrToString() {
        // For example, PreRecordTime 3 gives index 3 and the fourth label, while 7 is not in the
        // table and shows as "7".
        int index = indexOf(PRE_RECORD_TIMES, PreRecordTime);
        String[] labels = array(R.array.nvr_record_pre_time);
        return index >= 0 && index < labels.length ? labels[index] : String.valueOf(PreRecordTime);
    }

    public int preRecordTimeNvrToInt(String str) {
        // The label's position selects the seconds, so the second label gives 1. An unknown label
        // keeps the current PreRecordTime.
        int index = indexOf(array(R.array.nvr_record_pre_time), str);
        return index >= 0 && index < PRE_RECORD_TIMES.length ? PRE_RECORD_TIMES[index] : PreRecordTime;
    }

    /**
     * 录像延时名称; a value not in RECORD_DELAY_TIMES shows as its seconds.
     */
    public String recordTimeNvrToString() {
        // For example, RecordTime 60 is at index 3 and shows the fourth delay label, while 45
        // shows as "45".
        int index = indexOf(RECORD_DELAY_TIMES, RecordTime);
        String[] labels = array(R.array.nvr_record_delay_time);
        return index >= 0 && index < labels.length ? labels[index] : String.valueOf(RecordTime);
    }

    public int recordTimeNvrToInt(String str) {
        int index = indexOf(array(R.array.nvr_record_delay_time), str);
        // The third label maps to 30 seconds, and an unmatched label returns the current
        // RecordTime.
        return index >= 0 && index < RECORD_DELAY_TIMES.length ? RECORD_DELAY_TIMES[index] : RecordTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The slots travel as RecordSched text; a parsed map is parsed again on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in RecordPlanBean(Parcel).
        dest.writeInt(RecordTime);
        dest.writeInt(PreRecordTime);
        dest.writeInt(RecordMode);
        dest.writeString(RecordSched);
        dest.writeString(iotid);
        // Only a flag is sent for the map: 1 tells the receiver to rebuild it from RecordSched, so
        // list edits made after parsing are lost in transit.
        dest.writeByte((byte) (recordSchedMap != null ? 1 : 0));
    }

    protected RecordPlanBean(Parcel in) {
        RecordTime = in.readInt();
        PreRecordTime = in.readInt();
        RecordMode = in.readInt();
        RecordSched = in.readString();
        iotid = in.readString();
        if (in.readByte() != 0) {
            parseRecordSched();
        }
    }

    public static final Creator<RecordPlanBean> CREATOR = new Creator<RecordPlanBean>() {
        @Override
        public RecordPlanBean createFromParcel(Parcel source) {
            return new RecordPlanBean(source);
        }

        @Override
        public RecordPlanBean[] newArray(int size) {
            return new RecordPlanBean[size];
        }
    };
}
