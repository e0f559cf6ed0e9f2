/*
 * Builds the argument objects of TransControlv2 calls for cruise lines, picture text and NVR
 * channel info. Each public method makes a Data object and payload wraps it in the Type/Dev/Ch
 * envelope. args then serializes that envelope into a string Payload, placed beside Opt, TransUrl
 * and the payload's length. Finally Gson copies the argument object into a TransControlV2Bean for
 * a single camera, which always uses channel 1, or into a TransControlV2NVRBean for an NVR
 * channel. Nothing is shared between calls, and every call builds new objects.
 */
package com.ml.yunmonitord.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.model.TransControlV2Bean;
import com.ml.yunmonitord.model.TransControlV2NVRBean;

/**
 * Builds the arguments of the TransControlv2 service: a device page (TransUrl) read (Opt 1) or
 * written (Opt 0), with a JSON payload {"Type", "Dev", "Ch", "Data"}. Type 0 reads; in writes
 * Type says what to do (1 set or add, 2 delete, 3 run or stop).
 * <p>
 * Cruise lines: page frmPtzCruisePara, Data {"CruiseNo"} plus, to add a point, "PresetNo" and
 * "PresetName", and for an NVR channel's run/stop, "Enable" (1 run, 0 stop). Picture text: page
 * frmVideoOSDPara, Data {"OSD": {...}}. An NVR channel's camera: page frmChnDevInfo.
 */
public class OSDUtil {
    public static final String URL_CRUISE = "frmPtzCruisePara";
    public static final String URL_OSD = "frmVideoOSDPara";
    public static final String URL_CHANNEL_DEVICE_INFO = "frmChnDevInfo";

    /**
     * Opt and Type are separate: Opt picks a read (1) or a write (0) of the page, and Type picks
     * the action within it, so a delete is Opt 0 with Type 2.
     */
    private static final int OPT_SET = 0;
    private static final int OPT_GET = 1;
    private static final int TYPE_GET = 0;
    private static final int TYPE_SET = 1;
    private static final int TYPE_DELETE = 2;
    private static final int TYPE_USE = 3;

    /**
     * Dev is always 1, and a null data becomes an empty object so that "Data" is always present;
     * for example, creatGetOSD sends {"Type":0,"Dev":1,"Ch":1,"Data":{}}.
     */
    private static JsonObject payload(int type, int channel, JsonObject data) {
        JsonObject payload = new JsonObject();
        payload.addProperty("Type", type);
        payload.addProperty("Dev", 1);
        payload.addProperty("Ch", channel);
        payload.add("Data", data == null ? new JsonObject() : data);
        return payload;
    }

    private static JsonObject args(String transUrl, int opt, JsonObject payload) {
        // The payload travels as a JSON string, not as a nested object. PayloadLen is that
        // string's length in Java chars, taken after serializing so that both describe the same
        // text.
        String text = payload.toString();
        JsonObject args = new JsonObject();
        args.addProperty("TransType", 1);
        args.addProperty("Opt", opt);
        args.addProperty("TransUrl", transUrl);
        args.addProperty("PayloadType", 0);
        args.addProperty("PayloadLen", text.length());
        args.addProperty("Payload", text);
        return args;
    }

    /**
     * Gson fills the bean's fields from the keys whose names match and ignores the rest, so
     * renaming a key here or a field in the bean drops that value without an error.
     */
    private static TransControlV2Bean bean(JsonObject args) {
        return new Gson().fromJson(args, TransControlV2Bean.class);
    }

    private static TransControlV2NVRBean nvrBean(JsonObject args) {
        return new Gson().fromJson(args, TransControlV2NVRBean.class);
    }

    private static JsonObject cruiseData(int cruise) {
        JsonObject data = new JsonObject();
        data.addProperty("CruiseNo", cruise);
        return data;
    }

    private static JsonObject addCruiseData(int cruise, int point, String name) {
        // For example, (2, 5, "Gate") gives {"CruiseNo":2,"PresetNo":5,"PresetName":"Gate"}.
        JsonObject data = cruiseData(cruise);
        data.addProperty("PresetNo", point);
        data.addProperty("PresetName", name);
        return data;
    }

    /** Reads the points of cruise line cruise of a camera. */
    public static TransControlV2Bean creatCruise(int cruise) {
        return bean(args(URL_CRUISE, OPT_GET, payload(TYPE_GET, 1, cruiseData(cruise))));
    }

    public static TransControlV2Bean creatDeletCruise(int cruise) {
        return bean(args(URL_CRUISE, OPT_SET, payload(TYPE_DELETE, 1, cruiseData(cruise))));
    }

    /** Runs the cruise line, or stops it when it runs. */
    public static TransControlV2Bean creatUseCruise(int cruise) {
        return bean(args(URL_CRUISE, OPT_SET, payload(TYPE_USE, 1, cruiseData(cruise))));
    }

    /** Adds preset point number point, named name, to cruise line cruise. */
    public static TransControlV2Bean creatAddCruise(int cruise, int point, String name) {
        return bean(args(URL_CRUISE, OPT_SET, payload(TYPE_SET, 1, addCruiseData(cruise, point, name))));
    }

    /** Reads the points of cruise line cruise of NVR channel channel (from 1). */
    public static TransControlV2NVRBean creatNVRCruise(int cruise, int channel) {
        return nvrBean(args(URL_CRUISE, OPT_GET, payload(TYPE_GET, channel, cruiseData(cruise))));
    }

    public static TransControlV2NVRBean creatNVRDeletCruise(int cruise, int channel) {
        return nvrBean(args(URL_CRUISE, OPT_SET, payload(TYPE_DELETE, channel, cruiseData(cruise))));
    }

    /** Runs (useState 1) or stops (0) a cruise line of an NVR channel. */
    public static TransControlV2NVRBean creatNVRUseCruise(int cruise, int channel, int useState) {
        // Only the NVR form carries Enable; the single-camera creatUseCruise sends Type 3 with
        // just CruiseNo.
        JsonObject data = cruiseData(cruise);
        data.addProperty("Enable", useState);
        return nvrBean(args(URL_CRUISE, OPT_SET, payload(TYPE_USE, channel, data)));
    }

    public static TransControlV2NVRBean creatNVRAddCruise(int cruise, int point, String name, int channel) {
        return nvrBean(args(URL_CRUISE, OPT_SET, payload(TYPE_SET, channel, addCruiseData(cruise, point, name))));
    }

    /** Writes the picture text values of osd (for example {"ChanName": "Door"}) of a camera. */
    public static TransControlV2Bean creatTransControlV2Bean(JsonObject osd) {
        JsonObject data = new JsonObject();
        // osd goes in as given, so its keys must already be the device's field names; a null osd
        // is added as JSON null.
        data.add("OSD", osd);
        return bean(args(URL_OSD, OPT_SET, payload(TYPE_SET, 1, data)));
    }

    /** Reads the picture text settings of a camera. */
    public static TransControlV2Bean creatGetOSD() {
        return bean(args(URL_OSD, OPT_GET, payload(TYPE_GET, 1, null)));
    }

    /** Reads what NVR channel channel knows of the camera on it. */
    public static TransControlV2NVRBean creatTransControlV2NVRBeanGetChildDeviceInfo(int channel) {
        return nvrBean(args(URL_CHANNEL_DEVICE_INFO, OPT_GET, payload(TYPE_GET, channel, null)));
    }
}
