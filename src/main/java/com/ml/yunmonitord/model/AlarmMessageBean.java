/*
 * Holds no state; only its type and its empty shape matter.
 */
package com.ml.yunmonitord.model;

/**
 * Empty "Data" of a TransControlv2 get request: Gson writes it as {}.
 */
public class AlarmMessageBean {

    public AlarmMessageBean() {
    }
}
