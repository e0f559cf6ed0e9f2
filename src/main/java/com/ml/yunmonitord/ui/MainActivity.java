/*
 * Screen that, on creation, sends a ping request to the Aliyun IoT debug path through the app's
 * Model layer and registers itself as the HttpResultCallBack for the reply. The request object
 * rides in the bundle of a ParcelablePoolObject taken from Model, and CallBack expects msg.obj to
 * be such a pool object. A private routine sends the same ping directly through the IoT SDK
 * client.
 */
package com.ml.yunmonitord.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;

public class MainActivity extends AppCompatActivity implements HttpResultCallBack{

    private static final String TAG = "MainActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The pool object's bundle is where the request is placed for Model to read.
        ParcelablePoolObject ppo = Model.peekInstance().getPoolObject();

        Bundle bundle = ppo.getData();

        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();

        aliyunIoTRequest.setPath("/kit/debug/ping");

        aliyunIoTRequest.setAPIVersion("1.0.0");

        aliyunIoTRequest.setScheme(Scheme.HTTPS);

        aliyunIoTRequest.getParams().put("input","ces");

        bundle.putParcelable("AliyunIoTRequest",aliyunIoTRequest);

        // The Message carries what 65537, arg1 1 and arg2 0, with the pool object as obj.
        Message msg = Message.obtain(null,65537,1,0,ppo);

        // The activity is passed as the HttpResultCallBack for this request.
        Model.peekInstance().requestAliyun(msg,this);

    }

    /**
     * ping可以测试接口的联通性
     */
    private void testPing(){

        // Same ping path and API version as onCreate, but built with the SDK's own builder.
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/kit/debug/ping")
                .setApiVersion("1.0.0")
                .addParam("input","测试")
                .build();

        // The reply's message is logged at error level; onFailure takes no action.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {

            @Override
            public void onFailure(IoTRequest request, Exception e) {

            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {

                Log.e(TAG, "IoTResponse" + response.getMessage());

            }

        });

    }

    @Override
    public void CallBack(Message msg) {

        // The cast throws ClassCastException if obj holds any other type.
        ParcelablePoolObject ppo = (ParcelablePoolObject)msg.obj;

        Bundle bundle = ppo.getData();

        int code = msg.what;

    }
}
