/*
 * Gives client code one shared place to get pooled message payloads and to start or cancel HTTP
 * work. Plain requests go to Request and cloud IoT calls go to YunRequest. A payload taken with
 * getPoolObject is put in Message.obj and travels with the request. It comes back through
 * freePoolObject once the result has been delivered, as AliyunHttpResult does after its callback
 * runs.
 */
package com.ml.yunmonitord.http;

import android.os.Message;

import com.ml.yunmonitord.http.aliyunrequest.YunRequest;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.httproom.Request;
import com.ml.yunmonitord.http.parcelabledata.ParcelableObjectFactory;
import com.ml.yunmonitord.http.parcelabledata.ParcelableObjectPool;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;

/*
 * 类简介:模块控制类 代理类
 */
public class Model {
    public static  Model model;
    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls still
     * share one Model.
     */
    public static Model peekInstance(){
        synchronized (Model.class) {
            if (model == null) {
                model = new Model();
            }
            return model;
        }
    }
    private  final  static int MAX_BUNDLE_FACTORY_SIZE = 20;
    public ParcelablePoolObject getPoolObject() {
        return mBundlePool.newObject();
    }

    public void freePoolObject(ParcelablePoolObject object) {
        mBundlePool.freeObject(object);
    }

    /**
     * This pool is shared by every caller of the singleton, and objects taken from it should be
     * returned through freePoolObject.
     */
    private ParcelableObjectPool mBundlePool = new ParcelableObjectPool(new ParcelableObjectFactory(), MAX_BUNDLE_FACTORY_SIZE);
    private Request mRequest=new Request();

    public void request(Message msg) {
        mRequest.request(msg);
    }

    public void request(Message msg, HttpResultCallBack callBack) {
        mRequest.request(msg, callBack);
    }

    public void cancelHttp(HttpResultCallBack callBack) {
        mRequest.cancelHttp(callBack);
    }

    public void cancelHttp(HttpResultCallBack callBack, int code) {
        mRequest.cancelHttp(callBack, code);
    }

    //阿里云接口调用
    private final YunRequest yunRequest = new YunRequest();
    public  void  requestAliyun(Message msg, HttpResultCallBack callBack){
        yunRequest.request(msg,callBack);
    }
    public void cancelHttpAliyun(HttpResultCallBack callBack) {
        yunRequest.cancelHttp(callBack);
    }

    public void cancelHttpAliyun(HttpResultCallBack callBack, int code) {
        yunRequest.cancelHttp(callBack, code);
    }
}
