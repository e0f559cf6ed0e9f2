/*
 * Holds one stream's encode ability lists as the device sends them, and turns each list into an
 * ordered value-to-name map that pickers read through the getters. The getters call checkMap,
 * which rebuilds all six maps from the lists whenever any of them is missing, so a bean filled
 * only by a JSON parser works without an explicit initMap call. The custom bit rate entry lives
 * only in BitRateMap, not in the Bitrate list. For that reason checkMap and the Parcel code each
 * carry it across a rebuild on their own. Parcel writing sends the lists plus a custom flag, and
 * the reading constructor builds the maps again.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 码流编码能力集 (EncodeConfigAbility reply of one stream type), e.g.
 * {"StreamType":0,"AVType":[{"Value":0,"Name":"Main Stream"},{"Value":1,"Name":"Aux Stream"}],
 * "Resolution":[{"Value":0,"Name":"1920*1080"}],"BitType":[{"Value":0,"Name":"CBR"},{"Value":1,"Name":"VBR"}],
 * "Bitrate":[{"Value":2048,"Name":"2048Kbps"}],"FrameRate":[{"Value":0,"Name":"FULL"},{"Value":15,"Name":"15"}],
 * "VideoEncType":[{"Value":0,"Name":"H.264"}],"MaxBitRate":"8Mbps","MinBitRate":"64Kbps"}
 * The maps (value to name, in list order) are built by initMap and kept through the Gson cache; a
 * getter rebuilds them when a bean arrives without them.
 */
public class ChannelEcondeAbilityBean implements Parcelable {

    /**
     * Key of the custom bit rate entry that addCustomBitRate adds to the bit rate map.
     */
    public static final int CUSTOM_BIT_RATE = -1;

    /**
     * Field names match the reply keys letter for letter, capitals included, which lets Gson fill
     * them by name.
     */
    private int StreamType;
    private List<ItemBean> AVType;
    private List<ItemBean> Resolution;
    private List<ItemBean> BitType;
    private List<ItemBean> Bitrate;
    private List<ItemBean> FrameRate;
    private List<ItemBean> VideoEncType;
    private String MaxBitRate;
    private String MinBitRate;

    /**
     * Derived from the lists above and null until initMap or a getter runs.
     */
    private LinkedHashMap<Integer, String> AVTypeMap;
    private LinkedHashMap<Integer, String> ResolutionMap;
    private LinkedHashMap<Integer, String> BitTypeMap;
    private LinkedHashMap<Integer, String> BitRateMap;
    private LinkedHashMap<Integer, String> FrameRateMap;
    private LinkedHashMap<Integer, String> VideoEncTypeMap;

    public ChannelEcondeAbilityBean() {
    }

    public static class ItemBean {
        private int Value;
        private String Name;

        public ItemBean() {
        }

        public ItemBean(int value, String name) {
            Value = value;
            Name = name;
        }

        public int getValue() {
            return Value;
        }

        public String getName() {
            return Name;
        }
    }

    /**
     * Builds the value to name maps from the lists the device sent.
     */
    public void initMap() {
        AVTypeMap = toMap(AVType);
        ResolutionMap = toMap(Resolution);
        BitTypeMap = toMap(BitType);
        BitRateMap = toMap(Bitrate);
        FrameRateMap = toMap(FrameRate);
        VideoEncTypeMap = toMap(VideoEncType);
    }

    /**
     * Never returns null: a null list gives an empty map. Entries keep list order. A repeated
     * value keeps its first position but takes the later name, so [{0,"A"},{1,"B"},{0,"C"}] gives
     * {0=C, 1=B}.
     */
    private static LinkedHashMap<Integer, String> toMap(List<ItemBean> items) {
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        if (items != null) {
            for (ItemBean item : items) {
                // Null items and items with no name are skipped, so the map may hold fewer entries
                // than the list.
                if (item != null && item.getName() != null) {
                    map.put(item.getValue(), item.getName());
                }
            }
        }
        return map;
    }

    private void checkMap() {
        // All six maps are rebuilt at once, which keeps them in step even when only one is
        // missing.
        if (AVTypeMap == null || ResolutionMap == null || BitTypeMap == null || BitRateMap == null
                || FrameRateMap == null || VideoEncTypeMap == null) {
            // initMap replaces BitRateMap with one built from the list alone, which drops the
            // custom entry. The flag is read first so the entry can be put back.
            boolean custom = BitRateMap != null && BitRateMap.containsKey(CUSTOM_BIT_RATE);
            initMap();
            if (custom) {
                addCustomBitRate();
            }
        }
    }

    /**
     * 添加自定义码率 (IPC: the device takes Bitrate -1 with InBit).
     */
    public void addCustomBitRate() {
        checkMap();
        // checkMap first makes sure BitRateMap exists. The entry goes at the end of the map, or
        // keeps its place if already present, so a second call adds nothing.
        BitRateMap.put(CUSTOM_BIT_RATE, MyApplication.getInstance().getResources().getString(R.string.custom));
    }

    /**
     * 添加自定义码率 (NVR: the device takes Bitrate 0 with InBit; the picker entry is the same).
     */
    public void addCustomBitRate2() {
        addCustomBitRate();
    }

    public int getStreamType() {
        return StreamType;
    }

    public void setStreamType(int streamType) {
        StreamType = streamType;
    }

    public Map<Integer, String> getAVTypeMap() {
        checkMap();
        return AVTypeMap;
    }

    public Map<Integer, String> getResolutionMap() {
        checkMap();
        return ResolutionMap;
    }

    public Map<Integer, String> getBitTypeMap() {
        checkMap();
        return BitTypeMap;
    }

    public Map<Integer, String> getBitRateMap() {
        checkMap();
        return BitRateMap;
    }

    public Map<Integer, String> getFrameRateMap() {
        checkMap();
        return FrameRateMap;
    }

    public Map<Integer, String> getVideoEncTypeMap() {
        checkMap();
        return VideoEncTypeMap;
    }

    /**
     * "8Mbps" / "8192Kbps" form, read by CustomBiteDialogFragment.
     */
    public String getMaxBitRate() {
        return MaxBitRate;
    }

    public String getMinBitRate() {
        return MinBitRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static void writeItems(Parcel dest, List<ItemBean> items) {
        // -1 marks a null list so readItems can tell it apart from an empty one, which is written
        // as size 0.
        if (items == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(items.size());
        for (ItemBean item : items) {
            dest.writeInt(item.getValue());
            dest.writeString(item.getName());
        }
    }

    private static List<ItemBean> readItems(Parcel in) {
        int size = in.readInt();
        // A negative size restores the null list that was written as -1.
        if (size < 0) {
            return null;
        }
        List<ItemBean> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Value is read in its own statement before Name, matching the int-then-string order
            // writeItems used.
            int value = in.readInt();
            items.add(new ItemBean(value, in.readString()));
        }
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(StreamType);
        writeItems(dest, AVType);
        writeItems(dest, Resolution);
        writeItems(dest, BitType);
        writeItems(dest, Bitrate);
        writeItems(dest, FrameRate);
        writeItems(dest, VideoEncType);
        dest.writeString(MaxBitRate);
        dest.writeString(MinBitRate);
        // Only whether the custom entry exists is sent, not its text; the reading side builds the
        // text again from the app's resources.
        dest.writeByte((byte) (BitRateMap != null && BitRateMap.containsKey(CUSTOM_BIT_RATE) ? 1 : 0));
    }

    protected ChannelEcondeAbilityBean(Parcel in) {
        StreamType = in.readInt();
        AVType = readItems(in);
        Resolution = readItems(in);
        BitType = readItems(in);
        Bitrate = readItems(in);
        FrameRate = readItems(in);
        VideoEncType = readItems(in);
        MaxBitRate = in.readString();
        MinBitRate = in.readString();
        // The maps are rebuilt here because only the lists were written. This must come after all
        // list reads and before the custom flag is handled.
        initMap();
        // This byte was the last value written, so it must be read last.
        if (in.readByte() != 0) {
            addCustomBitRate();
        }
    }

    public static final Creator<ChannelEcondeAbilityBean> CREATOR = new Creator<ChannelEcondeAbilityBean>() {
        @Override
        public ChannelEcondeAbilityBean createFromParcel(Parcel source) {
            return new ChannelEcondeAbilityBean(source);
        }

        @Override
        public ChannelEcondeAbilityBean[] newArray(int size) {
            return new ChannelEcondeAbilityBean[size];
        }
    };
}
