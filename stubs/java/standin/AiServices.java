// Stand-in for the AI services of the cameras and recorders that the general rule of Devices can't
// answer: the face library (libraries and their face photos, searched and paged, with the
// asynchronous search status the app polls) and the alarm voice list (AudioAlarmConfig, whose
// write replaces voices by Id). Not part of the app.
//
// Kept per device in World.deviceState: "faceEngines" (libraries: TargetName, GroupId, Enable,
// TargetType, TargetVersion, LinkChList as JSON text), "facePictures" (TargetName, FaceId, Name,
// Describe, FaceDataUrl, WiegandId, ... as sent), "faceSeqNo" (last search sequence number) and
// "AudioAlarmConfig" (ResList as JSON text). First values come from deviceDefaults[kind] under the
// same keys. Device error codes: 2 bad parameter, 13 already exists, 14 does not exist.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

final class AiServices {

    private AiServices() {
    }

    static void install() {
        Devices.register("SearchFaceEngine", (w, device, state, args) -> {
            JsonArray engines = list(w, device, state, "faceEngines");
            JsonArray pictures = list(w, device, state, "facePictures");
            int offset = Math.max(0, Cloud.intOf(args, "Offset", 0));
            int num = Cloud.intOf(args, "Num", engines.size());
            JsonArray items = new JsonArray();
            for (int i = offset; i < engines.size() && items.size() < num; i++) {
                JsonObject item = engines.get(i).getAsJsonObject().deepCopy();
                item.addProperty("Count", count(pictures, World.str(item, "TargetName")));
                items.add(item);
            }
            JsonObject data = code(0);
            data.add("EngineItems", items);
            return data;
        });
        Devices.register("AddFaceEngine", (w, device, state, args) -> {
            JsonArray engines = list(w, device, state, "faceEngines");
            String name = World.str(args, "TargetName");
            if (name.isEmpty()) return code(2);
            if (find(engines, "TargetName", name) != null) return code(13);
            int groupId = 0;
            for (JsonElement e : engines) groupId = Math.max(groupId, Cloud.intOf(e.getAsJsonObject(), "GroupId", 0));
            JsonObject engine = new JsonObject();
            engine.addProperty("TargetName", name);
            engine.addProperty("GroupId", groupId + 1);
            engine.addProperty("Enable", Cloud.intOf(args, "Enable", 1));
            engine.addProperty("TargetType", Cloud.intOf(args, "TargetType", 0));
            engine.addProperty("TargetVersion", 1);
            engine.addProperty("LinkChList", text(args.get("LinkChList")));
            engines.add(engine);
            return done();
        });
        Devices.register("ModifyFaceEngine", (w, device, state, args) -> {
            JsonArray engines = list(w, device, state, "faceEngines");
            String name = World.str(args, "TargetName");
            String newName = World.str(args, "NewTargetName");
            JsonObject engine = find(engines, "TargetName", name);
            if (engine == null) return code(14);
            if (newName.isEmpty()) return code(2);
            if (!newName.equals(name) && find(engines, "TargetName", newName) != null) return code(13);
            engine.addProperty("TargetName", newName);
            engine.addProperty("TargetType", Cloud.intOf(args, "TargetType", Cloud.intOf(engine, "TargetType", 0)));
            engine.addProperty("Enable", Cloud.intOf(args, "Enable", 1));
            engine.addProperty("LinkChList", text(args.get("LinkChList")));
            engine.addProperty("TargetVersion", Cloud.intOf(engine, "TargetVersion", 0) + 1);
            for (JsonElement e : list(w, device, state, "facePictures")) {
                if (name.equals(World.str(e.getAsJsonObject(), "TargetName"))) e.getAsJsonObject().addProperty("TargetName", newName);
            }
            return done();
        });
        Devices.register("DeleteFaceEngine", (w, device, state, args) -> {
            JsonArray engines = list(w, device, state, "faceEngines");
            JsonArray pictures = list(w, device, state, "facePictures");
            JsonElement names = args.get("TargetName");
            if (names == null || !names.isJsonArray() || names.getAsJsonArray().size() == 0) return code(2);
            for (JsonElement n : names.getAsJsonArray()) {
                if (find(engines, "TargetName", n.getAsString()) == null) return code(14);
            }
            for (JsonElement n : names.getAsJsonArray()) {
                remove(engines, "TargetName", n.getAsString());
                remove(pictures, "TargetName", n.getAsString());
            }
            return done();
        });
        Devices.register("SearchFacePicture", (w, device, state, args) -> {
            JsonArray pictures = list(w, device, state, "facePictures");
            int mask = Cloud.intOf(args, "ParamMask", 1);
            String target = World.str(args, "TargetName");
            String name = World.str(args, "Name");
            String faceId = World.str(args, "FaceId");
            int offset = Math.max(0, Cloud.intOf(args, "Offset", 0));
            int num = Cloud.intOf(args, "Num", 6);
            JsonArray found = new JsonArray();
            int total = 0;
            for (JsonElement e : pictures) {
                JsonObject p = e.getAsJsonObject();
                if ((mask & 1) != 0 && !target.equals(World.str(p, "TargetName"))) continue;
                if ((mask & 2) != 0 && !World.str(p, "Name").contains(name)) continue;
                if ((mask & 8) != 0 && !faceId.equals(World.str(p, "FaceId"))) continue;
                if (total >= offset && found.size() < num) found.add(p.deepCopy());
                total++;
            }
            int seqNo = Cloud.intOf(state, "faceSeqNo", 0) + 1;
            state.addProperty("faceSeqNo", seqNo);
            JsonObject data = code(0);
            data.addProperty("FaceCount", found.size());
            data.addProperty("TotalCount", total);
            data.addProperty("MessageSeqNo", seqNo);
            data.addProperty("IsAsyncEvent", 1);
            data.add("FaceResults", found);
            return data;
        });
        Devices.register("QueryAsyncMessageStatus", (w, device, state, args) -> {
            int seqNo = Cloud.intOf(args, "MessageSeqNo", 0);
            JsonObject data = code(0);
            data.addProperty("Status", seqNo > 0 && seqNo <= Cloud.intOf(state, "faceSeqNo", 0) ? 1 : 0);
            return data;
        });
        Devices.register("AddFacePicture", (w, device, state, args) -> {
            JsonArray pictures = list(w, device, state, "facePictures");
            String target = World.str(args, "TargetName");
            String faceId = World.str(args, "FaceId");
            if (find(list(w, device, state, "faceEngines"), "TargetName", target) == null) return code(14);
            if (faceId.isEmpty() || World.str(args, "FaceDataUrl").isEmpty()) return code(2);
            for (JsonElement e : pictures) {
                if (faceId.equals(World.str(e.getAsJsonObject(), "FaceId"))) return code(13);
            }
            JsonObject picture = args.deepCopy();
            picture.addProperty("CreateTime", now());
            pictures.add(picture);
            return code(0);
        });
        Devices.register("ModifyFacePicture", (w, device, state, args) -> {
            JsonObject picture = null;
            for (JsonElement e : list(w, device, state, "facePictures")) {
                JsonObject p = e.getAsJsonObject();
                if (World.str(args, "TargetName").equals(World.str(p, "TargetName"))
                        && World.str(args, "SrcFaceId").equals(World.str(p, "FaceId"))) picture = p;
            }
            if (picture == null) return code(14);
            picture.addProperty("Name", World.str(args, "DstFaceName"));
            picture.addProperty("Describe", World.str(args, "DstDescribe"));
            if (Cloud.intOf(args, "IsModifyFacePic", 0) == 1) picture.addProperty("FaceDataUrl", World.str(args, "FaceDataUrl"));
            for (String key : new String[]{"WiegandId", "Enable", "StartTime", "EndTime", "WiegandAssignType"}) {
                if (args.has(key)) picture.add(key, args.get(key));
            }
            picture.addProperty("UpdateTime", now());
            return code(0);
        });
        Devices.register("DeleteFacePicture", (w, device, state, args) -> {
            JsonArray pictures = list(w, device, state, "facePictures");
            JsonElement ids = args.get("FaceIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return code(2);
            for (JsonElement id : ids.getAsJsonArray()) {
                if (!remove(pictures, "FaceId", id.getAsString())) return code(14);
            }
            return code(0);
        });
        Devices.register("AudioAlarmConfig", (w, device, state, args) -> {
            if (!state.has("AudioAlarmConfig")) {
                JsonElement first = Cloud.obj(w.deviceDefaults, World.str(device, "kind")).get("AudioAlarmConfig");
                state.addProperty("AudioAlarmConfig", first == null ? "[]" : text(first));
            }
            JsonArray voices = JsonParser.parseString(World.str(state, "AudioAlarmConfig")).getAsJsonArray();
            if (Cloud.intOf(args, "Method", 1) == 2) {
                JsonElement sent;
                try {
                    sent = JsonParser.parseString(World.str(args, "ResList"));
                } catch (RuntimeException e) {
                    return code(2);
                }
                if (!sent.isJsonArray()) return code(2);
                for (JsonElement v : sent.getAsJsonArray()) {
                    String id = World.str(v.getAsJsonObject(), "Id");
                    remove(voices, "Id", id);
                    voices.add(v);
                }
                state.addProperty("AudioAlarmConfig", voices.toString());
                return code(0);
            }
            JsonObject data = code(0);
            data.addProperty("ResList", voices.toString());
            return data;
        });
    }

    /** The device's kept list under key, first copied from its kind's defaults. */
    private static JsonArray list(World w, JsonObject device, JsonObject state, String key) {
        JsonElement kept = state.get(key);
        if (kept == null || !kept.isJsonArray()) {
            JsonElement first = Cloud.obj(w.deviceDefaults, World.str(device, "kind")).get(key);
            kept = first != null && first.isJsonArray() ? first.deepCopy() : new JsonArray();
            state.add(key, kept);
        }
        return kept.getAsJsonArray();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(World.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean remove(JsonArray list, String key, String value) {
        boolean removed = false;
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (value.equals(World.str(it.next().getAsJsonObject(), key))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private static int count(JsonArray pictures, String target) {
        int n = 0;
        for (JsonElement e : pictures) {
            if (target.equals(World.str(e.getAsJsonObject(), "TargetName"))) n++;
        }
        return n;
    }

    /** A list the app sends as JSON is kept and answered as JSON text, the form it parses. */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "[]";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    private static JsonObject code(int resultCode) {
        JsonObject data = new JsonObject();
        data.addProperty("ResultCode", resultCode);
        return data;
    }

    /** Library changes are done at once: OperateStatus 1. */
    private static JsonObject done() {
        JsonObject data = code(0);
        data.addProperty("OperateStatus", 1);
        return data;
    }
}
