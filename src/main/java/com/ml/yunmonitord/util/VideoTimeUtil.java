/*
 * Reads a local video's duration through MediaMetadataRetriever and offers it as milliseconds,
 * whole seconds, or a clock-style string. Each level builds on the previous one: the string
 * formatter calls the seconds method, which calls the millisecond reader. Any read failure
 * therefore flows through as zero and is shown as 00:00.
 */
package com.ml.yunmonitord.util;

import android.media.MediaMetadataRetriever;

public class VideoTimeUtil {


    /**
     * Get video duration
     * 获取本地视频时长(毫秒)
     * @return milliseconds 毫秒
     */
    public static int getLocalVideoDurationMillisecond(String path){
        // Stays 0 when the file cannot be read or has no duration entry, because every exception,
        // including a NumberFormatException from a null metadata value, is caught and only
        // printed.
        int duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            // setDataSource takes a local file path; a missing or unreadable file throws and is
            // handled below.
            mmr.setDataSource(path);
            duration = Integer.parseInt(mmr.extractMetadata(mmr.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * 获取本地视频时长(秒)
     * @param path 本地视频路径
     * @return 视频时长(秒)
     */
    public static int getLocalVideoDurationSecond(String path){
        int millisecond = getLocalVideoDurationMillisecond(path);

        // Integer division drops the fraction, so 1999 ms gives 1 second.
        return millisecond / 1000;
    }

    /**
     * 获取本地视频时长
     * @param path 本地视频路径
     * @return 视频时长 格式:02:23:10
     */
    public static String getLocalVideoDurationStr(String path){
        int second = getLocalVideoDurationSecond(path);

        String durationStr = "";
        // Under a minute the minutes field is fixed at 00 and seconds are padded to two digits: 6
        // gives 00:06, 45 gives 00:45.
        if(second < 60){ //小于一分钟,返回00:06
            if(second < 10){
                durationStr = "00:0" + second;
            }else if(second == 10 || second > 10){ // = 10 || > 10
                durationStr = "00:" + second;
            }
        }else if(second == 60){ //一分钟
            durationStr = "01:00";
        }else if(second > 60 && second < 3600){ //一分钟到一个小时之间,返回 42:12, 02:20
            // Whole minutes below an hour print as MM:00 with the minutes padded to two digits:
            // 120 gives 02:00, 600 gives 10:00.
            if(second % 60 == 0){// 如果是整分钟
                int minute = second / 60; //整分钟
                String minuteStr = String.valueOf(minute);

                if(minute < 10){
                    durationStr = "0" + minuteStr + ":" + "00";
                }else if(minute == 10 || minute > 10){ // = 10 || > 10
                    durationStr = minuteStr  + ":" + "00";
                }
            }else if(second % 60 > 0){ //如果是非整分钟,如02:18
                // Minutes and leftover seconds are each padded to two digits: 138 gives 02:18, 125
                // gives 02:05, 615 gives 10:15.
                int minute = second / 60; //整分钟
                String minuteStr = String.valueOf(minute);

                if(minute < 10){
                    minuteStr = "0" + minuteStr;

                    int otherSeconds = second % 60; //剩下的秒

                    String otherSecondStr = String.valueOf(otherSeconds);
                    if(otherSeconds < 10){//剩下的秒小于10
                        otherSecondStr = "0" + otherSecondStr;
                        durationStr =  minuteStr + ":" + otherSecondStr;
                    }else if(second == 10 || second > 10){ //剩下的秒 = 10 || > 10
                        durationStr = minuteStr + ":" + otherSecondStr;
                    }
                }else if(minute == 10 || minute > 10){ // = 10 || > 10
                    int otherSeconds = second % 60; //剩下的秒

                    String otherSecondStr = String.valueOf(otherSeconds);
                    if(otherSeconds < 10){//剩下的秒小于10
                        otherSecondStr = "0" + otherSecondStr;
                        durationStr =  minuteStr + ":" + otherSecondStr;
                    }else if(second == 10 || second > 10){ //剩下的秒 = 10 || > 10
                        durationStr = minuteStr + ":" + otherSecondStr;
                    }

                }
            }
        }else if(second >= 3600){ //一小时及以上 返回格式 25:10:06
            // Hours are never zero-padded and may exceed 24, so 7200 gives 2:00:00 and 90000 gives
            // 25:00:00.
            if(second % 3600 == 0){ //整数个小时
                int hour = second / 3600;
                durationStr = hour + ":00:00";
            }else if(second % 3600 > 0){ //非整小时,返回25:10:06
                int hour = second / 3600;

                // A leftover under a minute keeps the minutes field at 00: 3605 gives 1:00:05,
                // 3615 gives 1:00:15.
                if(second % 3600 > 0 && second % 3600 < 60){ //非整数分钟,秒数 < 60
                    String hourStr = String.valueOf(hour);
                    int laveSecond = (second % 3600);
                    String otherSecondStr = String.valueOf(laveSecond);
                    if(laveSecond < 10){
                        otherSecondStr = "0" + otherSecondStr;
                        durationStr = hourStr + ":" + "00" + ":" + otherSecondStr;
                    }else{
                        durationStr = hourStr + ":" + "00" + ":" + otherSecondStr;
                    }
                }else if(second % 3600 == 60){ //剩余整一分钟,如09:01:00
                    String hourStr = String.valueOf(hour);
                    String otherMinuteStr = "01";
                    durationStr = hourStr + ":" + otherMinuteStr + ":" + "00";
                }else if(second % 3600 > 60 && second % 3600 < 3600){ // 09:20:45  09:45:08 09:45:52 10:35:06
                    String hourStr = String.valueOf(hour);
                    int laveSecond = (second % 3600);
                    int minutes = laveSecond / 60;
                    String otherMinuteStr = String.valueOf(minutes);

                    int laveLaveSecond = laveSecond % 60;

                    if(minutes < 10){
                        otherMinuteStr = "0" + otherMinuteStr;
                        if(laveLaveSecond < 10){
                            String otherSecondStr = "0" + String.valueOf(laveLaveSecond); //小于10的秒,前面补0
                            durationStr = hourStr + ":" + otherMinuteStr + ":" + otherSecondStr ;
                        }else if(laveLaveSecond == 10 || laveLaveSecond > 10){
                            durationStr = hourStr + ":" + otherMinuteStr + ":" + String.valueOf(laveLaveSecond) ;
                        }
                    }else if(minutes == 10 || minutes > 10){
                        if(laveLaveSecond < 10){
                            String otherSecondStr = "0" + String.valueOf(laveLaveSecond); //小于10的秒,前面补0
                            durationStr = hourStr + ":" + otherMinuteStr + ":" + otherSecondStr ;
                        }else if(laveLaveSecond == 10 || laveLaveSecond > 10){
                            durationStr = hourStr + ":" + otherMinuteStr + ":" + String.valueOf(laveLaveSecond) ;
                        }
                    }

                }
            }
        }

        return durationStr;
    }
}
