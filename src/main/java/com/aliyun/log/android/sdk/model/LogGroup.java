/*
 * Gathers LogItem entries under a topic and a source, both empty by default, and serialises them
 * to a JSON string with fastjson.
 */
package com.aliyun.log.android.sdk.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LogGroup {
    private List logs = new ArrayList();
    private String topic = "";
    private String source = "";

    public final String toJsonString() {
        JSONObject jsonRoot = new JSONObject();
        jsonRoot.put("__source__", source);
        jsonRoot.put("__topic__", topic);

        JSONArray logsRoot = new JSONArray();
        Iterator iter = logs.iterator();
        while (iter.hasNext()) {
            // Every element must be a LogItem or this cast throws ClassCastException. Each item's
            // content map becomes one JSON object in the "__logs__" array, beside the "__source__"
            // and "__topic__" keys.
            LogItem t_item = (LogItem) iter.next();
            Map t_map = t_item.getContents();
            JSONObject jsonItem = new JSONObject(t_map);
            logsRoot.add(jsonItem);
        }
        jsonRoot.put("__logs__", logsRoot);

        return jsonRoot.toJSONString();
    }


    /**
     * 添加阿里云日志项
     *
     * @param item 单条日志
     */
    public final void addLog(LogItem item) {
        logs.add(item);
    }
}
