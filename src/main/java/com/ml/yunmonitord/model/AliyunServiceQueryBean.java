/*
 * Pairs a storage time with cached reply text; both are set at construction and can be replaced
 * later.
 */
package com.ml.yunmonitord.model;

/**
 * One cached device service reply: when it was stored (milliseconds as text) and its content.
 */
public class AliyunServiceQueryBean {
    /**
     * Kept as text, so comparing ages means parsing it to a number first.
     */
    private String time;
    private String content;

    public AliyunServiceQueryBean(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
