/*
 * Packs calendar values into integers: the days of a month become bits of an int, where day n sets
 * bit n-1, and year, month and day become fields of a long with the year in the high 32 bits. The
 * split methods undo what the pack methods build.
 */
package com.ml.yunmonitord.util;

import java.util.List;

/**
 * 用二进制位标记一个月中的多个天, 以及年月(日)与 long 之间的组合和分离
 */
public class MonthBinaryUtils {

    //将天数列表转化成二进制位, 第 n 天对应第 n-1 位
    public static int dayPolymerization(List<Integer> monthList) {
        int byteRet = 0;
        if (monthList != null)
            for (Integer integer : monthList) {
                // Bits are added, not ORed, so a repeated day carries into the next bit, e.g. [3,
                // 3] gives 8, which reads as day 4.
                byteRet += (1 << (integer - 1));
            }
        return byteRet;
    }

    private static int dayPolymerization(Integer month, int byteRet) {
        //没有判重能力
        return byteRet + (1 << (month - 1));
    }

    //传入一个天数，然后与当前数值比较.
    public static boolean daySeparation(Integer day, int byteRet) {
        boolean result = false;
        try {
            result = ((1 << (day - 1)) & byteRet) > 0;
        } catch (Exception e) {
        }
        return result;
    }

    //优先使用此方式, 已标记的天不会重复累加
    public static int addDayPolymerization(Integer day, int byteRet) {

        // Adds the bit only when it is clear, e.g. byteRet 4 (day 3) with day 3 stays 4.
        return daySeparation(day, byteRet) ? byteRet : dayPolymerization(day, byteRet);
    }

    //传入创建时间的年和月，然后分离
    public static int[] yearMonthSeparation(long createDate) {
        int[] intArray = {0, 0};
        intArray[1] = (int) createDate;
        // Subtracting the sign-extended low int before the shift leaves only the year, e.g.
        // (5<<32)+3 splits back to {5, 3}.
        intArray[0] = (int) ((createDate - intArray[1]) >> 32);
        return intArray;
    }

    //分离出 年(高32位), 月(低32位中的高16位), 日(低16位)
    public static int[] yearMonthDaySeparation(long createDate) {
        int[] intArray = {0, 0, 0};
        intArray[0] = (int) ((createDate - (int) createDate) >> 32);
        intArray[2] = (short) createDate;
        // The int cast binds before the shift and drops the year bits, e.g. (5<<32)+(3<<16)+7
        // gives day 7 and then month 3.
        intArray[1] = (int) (createDate - intArray[2]) >> 16;
        return intArray;
    }

    //拼出 year-month-day 数据
    public static long yearMonthDayPolymerization(int year, int month, int day) {
        // Any zero part yields 0 rather than a partially packed value.
        if (year == 0 || month == 0 || day == 0)
            return 0L;
        return ((((long) year) << 32) + (month << 16) + day);
    }

    public static long yearMonthPolymerization(int year, int month) {
        if (year == 0 || month == 0)
            return 0;
        return ((((long) year) << 32) + month);
    }
}
