/*
 * Reports storage sizes in bytes for the internal data partition and for external storage. Each
 * size comes from a StatFs snapshot, as a block count multiplied by the block size, and the
 * external queries first check that storage is mounted.
 */
package com.ml.yunmonitord.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * app 内存查询
 */
public class MemorySizeUtil {
    /**
     * 获取手机内部存储总空间
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        // StatFs reads the file-system statistics for the partition that holds this path, so the
        // block size and the count come from the same snapshot.
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        // Both factors are held as long, so the product is computed in 64-bit arithmetic, e.g.
        // 4096-byte blocks times 1000000 blocks gives 4096000000 without wrapping.
        return totalBlocks * blockSize;
    }

    /**
     * 获取手机内部可用空间大小
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        // Available blocks are the free blocks that applications may use, which can be fewer than
        // all free blocks on the partition.
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 判断手机是够有外存
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取SDCard总空间大小
     */
    public static long getTotalExternalMemorySize() {
        if (isSDCardEnable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(path.getPath());
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            // Returns -1 when external storage is not mounted, whereas getFreeSpace returns 0 in
            // that case.
            return -1;
        }
    }

    /**
     * 获取SDCard可用空间大小
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeSpace() {
        if (!isSDCardEnable()) {
            return 0;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getPath());
        // These Long getters need API 18, which the TargetApi annotation declares.
        long blockSize = statFs.getBlockSizeLong();
        long freeBlocks = statFs.getAvailableBlocksLong();
        return freeBlocks * blockSize;
    }

    /**
     * 判断SD卡空间是否不足
     *
     * @param msize 设定的内存大小 (MB)
     * @return true 内存空间充足 false 内存空间不足
     */
    public static boolean checkFreeSpace(long msize) {
        // Converts megabytes to bytes, e.g. 100 becomes 104857600; with no mounted storage
        // getFreeSpace is 0, so only a size of 0 or less passes.
        long size = msize * 1024 * 1024;
        return size <= getFreeSpace();
    }
}
