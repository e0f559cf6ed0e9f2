/*
 * One log entry as a key-value map, stamped at construction with "__time__", the current Unix time
 * in whole seconds stored as an Integer.
 */
package com.aliyun.log.android.sdk.model;

import java.util.HashMap;
import java.util.Map;

public final class LogItem {
    private Map contents = new HashMap(2);

    public LogItem() {
        contents.put("__time__", new Long(System.currentTimeMillis() / 1000).intValue());
    }

    public final Map getContents() {
        return contents;
    }

    public final void putContent(String key, String content) {
        // An empty key is ignored and a null key throws NullPointerException. Null content is
        // stored as an empty string, and a repeated key overwrites the earlier value.
        if (key.isEmpty()) {
            return;
        }

        if (content == null) {
            contents.put(key, "");
        } else {
            contents.put(key, content);
        }
    }
}
