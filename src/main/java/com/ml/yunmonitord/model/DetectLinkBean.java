/*
 * Wraps one Data object that holds two integer settings, an alarm time type and a detect link
 * type, under a single top-level field. This matches the nested shape shown in the Data comment.
 * Both types only store and return values through getters and setters.
 */
package com.ml.yunmonitord.model;

/**
 * 获取/设置移动侦测联动
 */
public class DetectLinkBean {

    /**
     * Data : {"AlarmTimeType":0,"DetectLinkType":1}
     */

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int AlarmTimeType;
        private int DetectLinkType;

        public int getDetectLinkType() {
            return DetectLinkType;
        }

        public void setDetectLinkType(int DetectLinkType) {
            this.DetectLinkType = DetectLinkType;
        }

        public int getAlarmTimeType() {
            return AlarmTimeType;
        }

        public void setAlarmTimeType(int AlarmTimeType) {
            this.AlarmTimeType = AlarmTimeType;
        }


    }
}
