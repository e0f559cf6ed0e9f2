/*
 * Mutable pair of an event id and a picture URL, with plain getters and setters and no checks;
 * both start null.
 */
package com.ml.yunmonitord.model;

/**
 * One entry of the pictureList that /vision/customer/pic/getbyevent returns: the picture taken for
 * an alarm event. AlarmController keeps these by eventId.
 */
public class AlarmEventIdPicBean {

    /**
     * The key that links this picture to its event.
     */
    private String eventId;
    private String picUrl;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
