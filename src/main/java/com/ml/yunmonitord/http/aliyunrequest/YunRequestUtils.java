/*
 * Holds the registry of in-flight cloud IoT calls and sends them. httpMap maps each
 * AliyunHttpResult to its Message from the moment it is sent until the result calls removeMsg or a
 * cancel removes it. The four methods that use the map are synchronized on the shared instance.
 * Because of that, a result that arrives while send is still running waits until registration has
 * finished.
 */
package com.ml.yunmonitord.http.aliyunrequest;

import android.os.Message;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class YunRequestUtils {
    public static YunRequestUtils htp;
    /**
     * Keys compare by identity, since AliyunHttpResult defines no equals or hashCode. Iteration
     * order is unrelated to the order in which calls were sent.
     */
    public HashMap<AliyunHttpResult, Message> httpMap = new HashMap<>();

    public static YunRequestUtils getIntance() {
        if (htp == null) {
            htp = new YunRequestUtils();
        }
        return htp;
    }

    /**
     * 功能介绍：     获取网络请求数据
     */
    public synchronized boolean httpHelp(Message msg, AliyunHttpResult result) {
        // Returns false and registers nothing when no SDK request was built, so that result never
        // gets a callback.
        if (result != null && result.mIoTRequest != null) {
            httpMap.put(result, msg);
            IoTAPIClientFactory factory = new IoTAPIClientFactory();
            factory.getClient().send(result.mIoTRequest, result);
            return true;
        } else {
            return false;
        }
    }

    public synchronized void removeMsg(AliyunHttpResult result) {
        httpMap.remove(result);
    }

    public synchronized void cancelHttp(HttpResultCallBack callBack) {
        if (callBack == null) return;
        Iterator<Map.Entry<AliyunHttpResult, Message>> iterator = httpMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AliyunHttpResult, Message> next = iterator.next();
            // Matching entries have their callBack cleared as well as being removed, so an SDK
            // reply still in flight is dropped by AliyunHttpResult. iterator.remove avoids
            // changing the map while iterating it.
            if (callBack.equals(next.getKey().callBack)) {
                next.getKey().callBack = null;
                iterator.remove();
            }
        }
    }

    /**
     * Codes of zero or below are ignored. Only the first entry matching both callback and msg.what
     * is removed, and its callBack is cleared.
     */
    public synchronized void cancelHttp(HttpResultCallBack callBack, int code) {
        if (callBack == null || code <= 0) return;
        Iterator<Map.Entry<AliyunHttpResult, Message>> iterator = httpMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AliyunHttpResult, Message> next = iterator.next();
            if (callBack.equals(next.getKey().callBack) && code == next.getKey().msg.what) {
                next.getKey().callBack = null;
                iterator.remove();
                break;
            }
        }
    }
}
