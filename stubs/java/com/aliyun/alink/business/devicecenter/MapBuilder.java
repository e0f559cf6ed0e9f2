// Stand-in for the device-center SDK's map builder.
package com.aliyun.alink.business.devicecenter;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K, V> {
    private final Map<K, V> map;

    public MapBuilder(int capacity) {
        map = new HashMap<>(capacity);
    }

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    /** Leaves out a null value. */
    public MapBuilder<K, V> putNullable(K key, V value) {
        if (value != null) map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        return map;
    }
}
