/*
 * Single method through which a finished request hands back its filled-in Message.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Message;

public interface HttpResultCallBack {
   void CallBack(Message msg);
}
