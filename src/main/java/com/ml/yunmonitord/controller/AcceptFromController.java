/*
 * Callback with one method, through which a controller hands a Message to a listener and gets a
 * boolean back.
 */
package com.ml.yunmonitord.controller;

import android.os.Message;

/**
 * Listener that a controller hands its messages to (BaseController.dispenseMessage).
 */
public interface AcceptFromController {
    boolean handleMessage(Message msg);
}
