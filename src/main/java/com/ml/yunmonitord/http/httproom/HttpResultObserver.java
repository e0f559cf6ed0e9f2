/*
 * Turns a JSON response into the result fields of the request's Message and passes that Message
 * on. onNext first lets MyObservable dispose the subscription, then checkResult decides whether
 * the response succeeded. On success, the body is converted by JSONModelingUtil keyed on msg.what
 * and stored in the Message's bundle according to its runtime type; otherwise an error code and
 * text are stored. Two result codes bypass the caller entirely: they broadcast on
 * LiveDataBusController, drop the request from HttpUtil2 and free the pooled Message object
 * without calling callBack.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Message;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.JSONModelingUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;

public class HttpResultObserver extends MyObservable<JsonElement> {


    /**
     * Without a callback the result is still written into msg, but callBack() only unregisters the
     * request and frees msg.obj.
     */
    public HttpResultObserver(Message msg) {
        super(msg);
    }

    public HttpResultObserver(Message msg, HttpResultCallBack callBack) {
        super(msg, callBack);
    }

    @Override
    public void onNext(JsonElement jsonElement) {
        // Must run first, because it clears mComDis and so disposes the subscription before the
        // result is handled.
        super.onNext(jsonElement);
        if (checkResult(jsonElement)) {
            // getAsJsonObject cannot throw here, because checkResult only returns true for a JSON
            // object.
            Object o = JSONModelingUtil.jsonToMpdel(msg.what, jsonElement.getAsJsonObject());
            // Parcelable models are stored as a Parcelable, lists as a parcelable ArrayList and
            // strings as is. Anything else falls through to the JsonElement branch.
            if(o instanceof Parcelable){
                formatSuccessMsg(msg, (Parcelable) o);
            }else if(o instanceof ArrayList){
                formatSuccessMsg(msg, (ArrayList)o);
            }else if(o instanceof String){
                formatSuccessMsg(msg, (String)o);
            }else{
                // A null model passes the cast and is stored as an empty string. Any other
                // non-JsonElement object throws ClassCastException and is reported as a type
                // conversion error.
                try {
                    formatSuccessMsg(msg, (JsonElement) o);
                }catch (ClassCastException e) {
                    formatErrorMsg(msg, "JsonElement"+ MyApplication.getInstance().getString(R.string.type_conversion_error));
                } catch (NullPointerException e) {
                    formatErrorMsg(msg, MyApplication.getInstance().getString(R.string.null_pointer));
                } catch (Exception e) {
                    formatErrorMsg(msg, MyApplication.getInstance().getString(R.string.unknow_errror));
                }
            }
        } else {
            // Failure path: only a JSON object can carry an error code, so any other JSON shape
            // reports a type conversion error.
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.has("resultCode") && jsonObject.has("errorString")) {
                    // Code 1009 notifies both the HomeAcitivty and StratActivity bus channels and
                    // shows the token_error toast. It then returns early, so callBack is never
                    // invoked for this request.
                    if (jsonObject.get("resultCode").getAsInt() == 1009) {
                        LiveDataBusController.getInstance().sendBusMessage("HomeAcitivty", Message.obtain(null, 1009));
                        LiveDataBusController.getInstance().sendBusMessage("StratActivity", Message.obtain(null, 1009));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.token_error));
                        // Because the return skips callBack(), this line and the freePoolObject
                        // call below do the unregistering and pool release that callBack would
                        // otherwise do.
                        HttpUtil2.getIntance().removeMsg(this);
                        try{
                            // Any exception here, such as msg.obj not being a
                            // ParcelablePoolObject, is swallowed so that the early return still
                            // happens.
                            Model.peekInstance().freePoolObject((ParcelablePoolObject) msg.obj);
                        }catch(Exception e){}
                        return;
                    } else if(jsonObject.get("resultCode").getAsInt() == 1024){
                        HttpUtil2.getIntance().removeMsg(this);
                        try{
                            Model.peekInstance().freePoolObject((ParcelablePoolObject) msg.obj);
                        }catch(Exception e){}
                        LiveDataBusController.getInstance().sendBusMessage("HomeAcitivty", Message.obtain(null, 1024));
                        LiveDataBusController.getInstance().sendBusMessage("StratActivity", Message.obtain(null, 65548, 1, 1024));
                        return;
                    }
                    // For any other code, resultCode is parsed through its string form.
                    // formatErrorMsg then prefers the app's own text for that code over
                    // errorString.
                    formatErrorMsg(msg, Integer.parseInt(jsonObject.get("resultCode").getAsString()), jsonObject.get("errorString").getAsString());
                } else if ((msg.what == 65677 || msg.what == 65680 || msg.what == 65681 || msg.what == 65694) && jsonObject.has("code")) {
                    formatErrorMsg(msg, jsonObject.get("code").getAsInt(), jsonObject.get("msg").getAsString());
                    } else {
                    formatErrorMsg(msg, "JsonElement" + MyApplication.getInstance().getString(R.string.type_conversion_error));
                }
            } else {
                formatErrorMsg(msg, "JsonElement" + MyApplication.getInstance().getString(R.string.type_conversion_error));
            }

        }
        // Reached on every path except the two early returns; it delivers msg to the caller and
        // releases it.
        callBack(msg);
    }

    @Override
    public boolean checkResult(JsonElement t) {
        // Worked cases: {"resultCode":0} and {"resultCode":"0"} both read as "0" and succeed,
        // while {"resultCode":"00"} fails because the comparison is on the string. An object
        // without resultCode succeeds only when msg.what is one of the six listed values and code
        // is "0".
        if (t.isJsonObject()) {
            JsonObject jsonObject = t.getAsJsonObject();
            if (jsonObject.has("resultCode")) {
                if ("0".equals(jsonObject.get("resultCode").getAsString())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (msg.what == 65675 ||msg.what == 65684 || msg.what == 65677 || msg.what == 65680 || msg.what == 65681 || msg.what == 65694) {
                    if (jsonObject.has("code")) {
                        if ("0".equals(jsonObject.get("code").getAsString())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
