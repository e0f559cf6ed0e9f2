/*
 * A single shared instance that queries the server for maintenance notices and device batch data,
 * and registers itself as the HttpResultCallBack for both. CallBack branches on the request code.
 * For notices, it stores the list and signals the "HomeAcitivty" bus, or retries after a failure.
 * For batch data, it may forward the result to a caller's bus tag, then caches a good result as
 * JSON in shared preferences. After a failure it falls back to that cache, or else to a default
 * map. getServerMaintenanceInfo reads the stored notices, and clean stops the retries and pending
 * requests.
 */
package com.ml.yunmonitord.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.DeviceBatchBean;
import com.ml.yunmonitord.model.ServerMaintenanceBean;
import com.ml.yunmonitord.model.ServerNotifyBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemController extends BaseController implements HttpResultCallBack {
    private static SystemController mSystemController;
    /**
     * Loaded from the initial_batch resource array when the class is initialised, so MyApplication
     * must already have an instance by then. It supplies the keys of the default batch map.
     */
    private static final String[] Devtags = MyApplication.getInstance().getResources().getStringArray(R.array.initial_batch);
    private DeviceBatchBean mDeviceBatchBean;
    /**
     * Stays null until the first successful 65633 result.
     */
    ArrayList<ServerNotifyBean> mServerMaintenanceBean = null;
    /**
     * Counts the notice-query retries. It is reset by a success and by clean.
     */
    private int  failCount = 0;

    public DeviceBatchBean getmDeviceBatchBean() {
        return mDeviceBatchBean;
    }

    public void setmDeviceBatchBean(DeviceBatchBean mDeviceBatchBean) {
        this.mDeviceBatchBean = mDeviceBatchBean;
    }

    public ArrayList<ServerNotifyBean> getServerMaintenanceBean() {
        return mServerMaintenanceBean;
    }

    public static SystemController getInstance() {
        if(mSystemController==null){
            synchronized (SystemController.class) {
                if(mSystemController==null){
                    mSystemController = new SystemController();
                }
            }
        }
        return mSystemController;
    }

    /**
     * Returns true as soon as the request is handed to Model, and false only if the JSON cannot be
     * built. The answer comes later in CallBack, because this object is the callback.
     */
    public boolean queryMaintenanceServerInfo() {
        String language = LanguageUtil.getLanguageToSystemService();
        try {
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            JSONObject json = new JSONObject();
            json.put("language",language);
            data.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65633, 1, 0,  pool);
            Model.peekInstance().request(msg,this);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean queryDeviceBatch(){
        try {
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            JSONObject json = new JSONObject();
            json.put("name",StringConstantResource.APP_VENDOR);
            data.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65634, 1, 0, pool);
            Model.peekInstance().request(msg, this);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works like queryDeviceBatch() but also puts "liveBus_tag" in the Bundle. CallBack reads the
     * tag back from the returned pool to forward the result to that bus listener.
     */
    public boolean queryDeviceBatch(String LiveDataBustag) {
        try {
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            JSONObject json = new JSONObject();
            json.put("name", StringConstantResource.APP_VENDOR);
            data.putString("httpRequest", json.toString());
            data.putString("liveBus_tag", LiveDataBustag);
            Message msg = Message.obtain(null, 65634, 1, 0, pool);
            Model.peekInstance().request(msg, this);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setServerNotifyBean(ArrayList<ServerNotifyBean> mServerMaintenanceBean) {
        this.mServerMaintenanceBean = mServerMaintenanceBean;
    }

    @Override
    public void CallBack(Message Msg) {
        ParcelablePoolObject pool = (ParcelablePoolObject)Msg.obj;
        Bundle data = pool.getData();
        switch (Msg.what) {
            case 65633:
                // On the returned message, arg1 == 0 means success.
                if (Msg.arg1 == 0) {
                    failCount = 0;
                    setServerNotifyBean(data.getParcelableArrayList("success_msg"));
                    LiveDataBusController.getInstance().sendBusMessage("HomeAcitivty",
                            Message.obtain(null, 65633));
                } else {
                    int errorcode=data.getInt("error_code");
                    // The failure count is checked before it is raised. The first failure retries
                    // with the count at 0 and raises it to 1, and the third retry raises it to 3,
                    // so at most four requests go out in total. Error code 1018 is never retried.
                    if(failCount<3&&errorcode!=1018){
                        queryMaintenanceServerInfo();
                        failCount++;
                    }
                }
                break;
            case 65634:
                String livebustag=data.getString("liveBus_tag");
                // The tagged listener gets the same arg1, so it can tell success from failure.
                // This bus message is sent before mDeviceBatchBean is updated below.
                if(!TextUtils.isEmpty(livebustag)) {
                    LiveDataBusController.getInstance().sendBusMessage(livebustag,
                            Message.obtain(null, 65634, Msg.arg1,0));
                }
                if(Msg.arg1 == 0){
                    mDeviceBatchBean = data.getParcelable("success_msg");
                    Gson gson = new Gson();
                    String deviceBatchJson = gson.toJson(mDeviceBatchBean);
                    // A good result is saved as JSON under "device_batch", so a later failure can
                    // still restore it.
                    SharedPreferencesUtils.setSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME,
                            "device_batch",deviceBatchJson);
                }else{
                    // After a failed query, the last saved copy is used if one exists.
                    String deviceBatchJson= SharedPreferencesUtils.getSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME,
                            "device_batch");
                    if(!TextUtils.isEmpty(deviceBatchJson)){
                        Gson gson = new Gson();
                        mDeviceBatchBean= gson.fromJson(deviceBatchJson,DeviceBatchBean.class);
                    }else{
                        //使用默认
                        mDeviceBatchBean= new DeviceBatchBean();
                        // The default bean maps every initial_batch tag to "0". The map is created
                        // first if the new bean has none.
                        if(mDeviceBatchBean.getMap()==null){
                            mDeviceBatchBean.setMap(new HashMap<String, String>());
                        }
                        for(String key:Devtags){
                            mDeviceBatchBean.getMap().put(key,"0");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public ServerMaintenanceBean getServerMaintenanceInfo() {
        if(mServerMaintenanceBean != null){
            for(ServerNotifyBean ServerNotifyBean: mServerMaintenanceBean){
                // Only entries whose model is 1 are cast to ServerMaintenanceBean. The method
                // returns the first of those that is an advance notice. It returns null if there
                // is no such entry or the list has not been loaded yet.
                if(ServerNotifyBean.model ==1&& ((ServerMaintenanceBean)ServerNotifyBean).isAdvanceNotice()){
                    return (ServerMaintenanceBean) ServerNotifyBean;
                }
            }
        }
        return null;
    }

    /**
     * Resets the retry count and asks Model to cancel the requests whose callback is this
     * controller.
     */
    public void clean() {
        failCount = 0;
        Model.peekInstance().cancelHttp(this);
    }
}
