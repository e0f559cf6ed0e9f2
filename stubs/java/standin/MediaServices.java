// Stand-in for the camera answers of live view and playback that the general rule of Devices can't
// give. Not part of the app.
//  - Picture text page frmVideoOSDPara: a write changes only the OSD keys sent (the general frame
//    store would replace the whole page); a read gives the page.
//  - PTZ cruise line page frmPtzCruisePara (payload Type 0 read, 1 add point PresetNo/PresetName,
//    2 delete the line, 3 run or stop: Enable as sent, or toggled when none is sent); running a
//    line without points is refused (Result 1).
//  - Guard camera arming page frmGetAlarmInfo: a write of Type 1 arms, 2 disarms; a read gives
//    Data.arming_status.
//  - QueryRecordTimeList: the recordings the device's record schedule (RecordConfig.RecordSched,
//    days from Sunday, slots [startHour, startMinute, endHour, endMinute]) has made between
//    BeginTime and EndTime, none after now, at most QuerySize.
//  - QueryMonthRecord: the days of QueryYear/QueryMonth with a recording, as QueryResult (bit d-1
//    for day d).
// Kept in World.deviceState under the general frame keys ("TransControlv2:<TransUrl>:Ch=<n>") and
// "cruise:Ch=<n>:No=<m>"; first values from deviceDefaults[kind] under "TransControlv2:<TransUrl>"
// and "RecordConfig".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

final class MediaServices {
    /** Dwell (s) and speed a new cruise point gets. */
    private static final int DWELL = 5, SPEED = 5;

    private MediaServices() {
    }

    static void install() {
        Devices.register("TransControlv2:frmVideoOSDPara", (w, device, state, args) -> {
            JsonObject sent = payload(args);
            String key = "TransControlv2:frmVideoOSDPara:Ch=" + World.str(sent, "Ch");
            JsonObject page = kept(w, device, state, key, "TransControlv2:frmVideoOSDPara");
            if (Cloud.intOf(args, "Opt", 1) != 0) return Devices.frameReply(page);
            JsonObject osd = child(child(page, "Data"), "OSD");
            Cloud.obj(Cloud.obj(sent, "Data"), "OSD").entrySet().forEach(e -> osd.add(e.getKey(), e.getValue()));
            state.add(key, page);
            return Devices.frameReply(result(0));
        });
        Devices.register("TransControlv2:frmPtzCruisePara", (w, device, state, args) -> {
            JsonObject sent = payload(args);
            JsonObject data = Cloud.obj(sent, "Data");
            int no = Cloud.intOf(data, "CruiseNo", 1);
            String key = "cruise:Ch=" + World.str(sent, "Ch") + ":No=" + no;
            JsonObject line = kept(w, device, state, key, "TransControlv2:frmPtzCruisePara");
            JsonArray points = line.has("Cruise") ? line.getAsJsonArray("Cruise") : new JsonArray();
            line.add("Cruise", points);
            int type = Cloud.intOf(sent, "Type", 0);
            if (type == 0) {
                JsonObject page = result(0);
                page.add("Data", line);
                return Devices.frameReply(page);
            }
            if (type == 1) {
                int preset = Cloud.intOf(data, "PresetNo", 0);
                if (preset < 1) return Devices.frameReply(result(1));
                for (int i = points.size() - 1; i >= 0; i--) {
                    if (Cloud.intOf(points.get(i).getAsJsonObject(), "PresetNo", 0) == preset) points.remove(i);
                }
                JsonObject point = new JsonObject();
                point.addProperty("PresetNo", preset);
                point.addProperty("PresetName", World.str(data, "PresetName"));
                point.addProperty("Dwell", DWELL);
                point.addProperty("Speed", SPEED);
                point.addProperty("CaptureURL", "");
                points.add(point);
            } else if (type == 2) {
                line.add("Cruise", new JsonArray());
                line.addProperty("Enable", 0);
            } else if (type == 3) {
                int enable = data.has("Enable") ? Cloud.intOf(data, "Enable", 0) : 1 - Cloud.intOf(line, "Enable", 0);
                if (enable == 1 && points.size() == 0) return Devices.frameReply(result(1));
                line.addProperty("Enable", enable);
            }
            line.addProperty("CruiseNo", no);
            state.add(key, line);
            return Devices.frameReply(result(0));
        });
        Devices.register("TransControlv2:frmGetAlarmInfo", (w, device, state, args) -> {
            JsonObject sent = payload(args);
            String key = "TransControlv2:frmGetAlarmInfo:Ch=" + World.str(sent, "Ch");
            JsonObject page = kept(w, device, state, key, "TransControlv2:frmGetAlarmInfo");
            if (Cloud.intOf(args, "Opt", 1) != 0) return Devices.frameReply(page);
            int type = Cloud.intOf(sent, "Type", 0);
            if (type != 1 && type != 2) return Devices.frameReply(result(1));
            child(page, "Data").addProperty("arming_status", type == 1 ? 1 : 0);
            state.add(key, page);
            return Devices.frameReply(result(0));
        });
        Devices.register("QueryRecordTimeList", (w, device, state, args) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("ResultCode", 0);
            reply.add("TimeList", recordings(schedule(kept(w, device, state, "RecordConfig", "RecordConfig")),
                    Cloud.intOf(args, "BeginTime", 0), Cloud.intOf(args, "EndTime", 0), Cloud.intOf(args, "QuerySize", 128)));
            return reply;
        });
        Devices.register("QueryMonthRecord", (w, device, state, args) -> {
            JsonArray week = schedule(kept(w, device, state, "RecordConfig", "RecordConfig"));
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(Cloud.intOf(args, "QueryYear", 0), Cloud.intOf(args, "QueryMonth", 1) - 1, 1);
            int days = 0, last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= last; d++, day.add(Calendar.DATE, 1)) {
                long start = day.getTimeInMillis() / 1000;
                if (recordings(week, start, start + 86400, 1).size() > 0) days |= 1 << (d - 1);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("ResultCode", 0);
            reply.addProperty("QueryResult", days);
            return reply;
        });
    }

    /** The recordings the week's schedule has made between begin and end (s), none after now, at most size. */
    private static JsonArray recordings(JsonArray week, long begin, long end, int size) {
        end = Math.min(end, System.currentTimeMillis() / 1000);
        JsonArray list = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(begin * 1000);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (; day.getTimeInMillis() / 1000 < end && list.size() < size; day.add(Calendar.DATE, 1)) {
            long start = day.getTimeInMillis() / 1000;
            JsonElement slots = week.size() == 7 ? week.get(day.get(Calendar.DAY_OF_WEEK) - 1) : null;
            for (JsonElement s : slots != null && slots.isJsonArray() ? slots.getAsJsonArray() : new JsonArray()) {
                JsonArray t = s.getAsJsonArray();
                long from = Math.max(begin, start + t.get(0).getAsInt() * 3600L + t.get(1).getAsInt() * 60L);
                long to = Math.min(end, start + t.get(2).getAsInt() * 3600L + t.get(3).getAsInt() * 60L + 60);
                if (t.get(2).getAsInt() * 60 + t.get(3).getAsInt() == 0 || from >= to || list.size() >= size) continue;
                JsonObject part = new JsonObject();
                part.addProperty("BeginTime", from);
                part.addProperty("EndTime", to);
                part.addProperty("Type", 0);
                list.add(part);
            }
        }
        return list;
    }

    private static JsonObject payload(JsonObject args) {
        try {
            JsonElement e = JsonParser.parseString(World.str(args, "Payload"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A copy of what the device keeps under key, else of its kind's first value, else {}. */
    private static JsonObject kept(World w, JsonObject device, JsonObject state, String key, String base) {
        JsonObject defaults = Cloud.obj(w.deviceDefaults, World.str(device, "kind"));
        JsonElement e = state.has(key) ? state.get(key) : defaults.has(key) ? defaults.get(key) : defaults.get(base);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    private static JsonArray schedule(JsonObject config) {
        try {
            JsonElement e = JsonParser.parseString(World.str(config, "RecordSched"));
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static JsonObject child(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonObject()) parent.add(name, new JsonObject());
        return parent.getAsJsonObject(name);
    }

    private static JsonObject result(int code) {
        JsonObject r = new JsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("Code", code);
        r.add("Header", header);
        r.addProperty("Result", code);
        return r;
    }
}
