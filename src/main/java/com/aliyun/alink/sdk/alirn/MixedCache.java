/*
 * Two-level string store. Every put writes the value both to an in-memory LRU map and to an OkHttp
 * DiskLruCache, under the MD5 hex of the key, and getAll can read back either layer or both. The
 * disk cache sits in a subdirectory of the app cache dir and is versioned by the app's
 * versionCode, so DiskLruCache discards old entries after an app update. Values are written and
 * read with the platform default charset. Disk failures are logged and swallowed, and the memory
 * layer keeps what was written.
 */
package com.aliyun.alink.sdk.alirn;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.LruCache;

import com.aliyun.alink.alirn.log.RNLogHolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.internal.Util;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public class MixedCache {

    /**
     * Keyed by the MD5 hex digest, not the original key. Its limit counts entries, because sizeOf
     * is not overridden.
     */
    private LruCache<String, String> memoryCache;

    private DiskLruCache diskCache;

    /**
     * Splits one budget: a quarter goes to memory and the whole amount to disk, so 4096 gives a
     * memory limit of 1024 and a disk limit of 4096.
     */
    public MixedCache(Context context, String cacheDir, long maxSize) {
        this(context, cacheDir, maxSize / 4, maxSize);
    }

    public MixedCache(Context context, String cacheDir, long maxMemorySize, long maxDiskSize) {
        // The memory limit is cast to int for LruCache, so values above Integer.MAX_VALUE are
        // rejected.
        if (maxMemorySize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("invalid maxMemorySize : " + maxDiskSize);
        }
        // Falls back to version 1 if the package lookup fails.
        int versionCode = 1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.memoryCache = new LruCache<String, String>((int)maxMemorySize);
        this.diskCache = DiskLruCache.create(FileSystem.SYSTEM, new File(context.getCacheDir(), cacheDir), versionCode, 1, maxDiskSize);
    }

    public void put(String key1, String key2) {
        if (TextUtils.isEmpty(key1)) {
            throw new IllegalArgumentException("key can not be empty");
        }

        // Hashing gives a fixed 32-character lowercase hex key, which DiskLruCache accepts
        // whatever characters key1 contains.
        String diskKey = ByteString.encodeUtf8(key1).md5().hex();

        // memory cache
        memoryCache.put(diskKey, key2);

        // disk cache
        DiskLruCache.Editor editor = null;
        BufferedSink sink = null;
        try {
            editor = diskCache.edit(diskKey);
            // edit returns null while another editor is open for the same key; the value then
            // stays only in memory.
            if (editor == null) {
                return;
            }
            sink = Okio.buffer(editor.newSink(0));
            sink.writeString(key2, Charset.defaultCharset());
            sink.flush();
            editor.commit();
        } catch (IOException e) {
            RNLogHolder.e("SimpleMixedCache", "exception happens when call put:");
            e.printStackTrace();
            // Aborting discards the partial write, so the previous disk entry for this key, if
            // any, remains.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ioException) {
                    RNLogHolder.e("SimpleMixedCache", "exception happens when call DiskLruCache.Editor.abort:");
                    ioException.printStackTrace();
                }
            }
        } finally {
            Util.closeQuietly(sink);
        }
    }

    /**
     * type is a bit mask: 1 reads memory, 2 reads disk, 3 reads both. With 3, disk values
     * overwrite memory values for the same hashed key.
     */
    public Map<String, String> getAll(int type) {
        Map<String, String> map = new HashMap<>();
        if ((type & 0x1) > 0) {
            Map<String, String> map1 = memoryCache.snapshot();
            map.putAll(map1);
        }

        if ((type & 0x2) > 0) {
            try {
                // Keys returned from either layer are the hashed keys; the original keys are not
                // stored.
                Iterator<DiskLruCache.Snapshot> iterator = diskCache.snapshots();
                while (iterator.hasNext()) {
                    DiskLruCache.Snapshot snapshot = iterator.next();
                    String key = snapshot.key();
                    String value = readSource(snapshot.getSource(0));
                    map.put(key, value);
                }
            } catch (Exception e) {
                RNLogHolder.e("SimpleMixedCache", "[getAll]: exception happens:");
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * A disk failure here is only logged, so the memory layer may be cleared while disk entries
     * remain.
     */
    public void clear() {
        memoryCache.evictAll();
        try {
            diskCache.evictAll();
        } catch (IOException e) {
            RNLogHolder.e("SimpleMixedCache", "exception happens when call diskLruCache.evictAll()");
            e.printStackTrace();
        }
    }

    /**
     * Returns null if reading fails, and closes the source in every case.
     */
    private String readSource(Source source) {
        try {
            BufferedSource bufferedSource = Okio.buffer(source);
            return bufferedSource.readString(Charset.defaultCharset());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
