/*
 * Lets a presenter hand a Message to a view for handling.
 */
package com.ml.yunmonitord.presenter;

import android.os.Message;

public interface PersenterToView {
    boolean handleMessage(Message message);
}
