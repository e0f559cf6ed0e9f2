/*
 * Sends requests to a device through DeviceListController.aliyunService, each with a JSON payload,
 * a service name and an integer request code. The replies come back through CallBack with that
 * same code in msg.what. Most request methods post a message with what 65592 and the request code
 * in arg1 right after sending. Most CallBack branches first post 65593 with the code in arg1, so
 * the view can pair the two. A reply's Bundle sits inside a ParcelablePoolObject: arg1 0 selects
 * the parcelable under success_msg, any other value selects error_msg for a toast or a forwarded
 * string. Two payload families appear: TransControlv2 transfers carrying a URL, an MD5 and a size,
 * and face library operations with their own fields.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceAbilityBean;
import com.ml.yunmonitord.model.FaceLibLinkBean;
import com.ml.yunmonitord.model.PersonResultBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every aliyunService call below passes this instance as the HttpResultCallBack, so the replies
 * for all request codes it sends arrive in CallBack here.
 */
public class DeviceAIFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {

    public final static String TAG = "DeviceAIFragmentPersenter";

    private MediaPlayFragmentPersenter.RequestAbilityStatus nowRequestAbilityStatus = MediaPlayFragmentPersenter.RequestAbilityStatus.NO_REQUEST;

    public MediaPlayFragmentPersenter.RequestAbilityStatus getNowRequestAbilityStatus() {
        return nowRequestAbilityStatus;
    }

    public enum RequestAbilityStatus {
        START_REQUEST,//开始执行
        REQUESTING,//正在请求中
        NO_REQUEST,//未请求
    }

    private DeviceAbilityBean mDeviceAbilityBean;

    @Override
    public void onCreat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * onCreat, onPause and onResume do nothing; only destruction is passed on to
     * BaseFragmentPersenter.
     */
    @Override
    public void onDestory() {
        super.onDestory();
    }

    /**
     * Dispatches on msg.what, which is the request code given to aliyunService; a code with no
     * case falls through, and nothing is posted or shown. Within each case, msg.arg1 of 0 selects
     * the success path and any other value the error path.
     */
    @Override
    public void CallBack(Message msg) {
        Bundle bundle2;
        // The cast assumes every message arriving here carries a ParcelablePoolObject. Its Bundle
        // holds success_msg on success and error_msg on failure, and it is read once, before the
        // switch, for all branches.
        ParcelablePoolObject t = (ParcelablePoolObject) msg.obj;
        bundle2 = t.getData();
        // error_msg arrives either as a String or as an AliyunIoTResponse; each error branch
        // checks for String first and otherwise shows the response's localized message.
        Object error_msg;
        switch (msg.what){
            // Plain query pattern, answering getDevicePerson: post 65593 with the code, then
            // either forward the success parcelable to the view under the same what, or toast the
            // error text. The same shape repeats for 65794, 65795, 65799, 65801, 65809, 65810 and
            // most face library codes.
            case 65792:
                // This is posted before the success check, so the view receives it on both
                // outcomes; arg1 carries the request code so it can be matched to the 65592 sent
                // when the request went out.
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, 65792,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    // The error text is toasted unchanged, with no prefix, unlike the set cases
                    // that wrap it in a label.
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;

            // Answers setDevicePerson. Success is judged by PersonResultBean.getResultCode() being
            // 0, not by arg1 alone, and the outcome is shown as a toast rather than forwarded to
            // the view.
            case 65793:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    PersonResultBean resultBean = bundle2.getParcelable("success_msg");
                    Log.e("wy","======getStatusCode==="+(resultBean!=null?resultBean.getResultCode():null));
                    // A null bean or a nonzero result code shows nothing at all, even though arg1
                    // reported success.
                    if(resultBean!=null&&resultBean.getResultCode() == 0){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.smart_string_person)+MyApplication.getInstance().getString(R.string.SET_SUCCESS));
                    }
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        // The failure text is the person label, then set_failed, then the error in
                        // parentheses; for an error string of timeout it ends in (timeout).
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.smart_string_person)+MyApplication.getInstance().getString(R.string.set_failed)+"("+(String) error_msg+")");
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.smart_string_person)+MyApplication.getInstance().getString(R.string.set_failed)+"("+((AliyunIoTResponse)error_msg).getLocalizedMsg()+")");
                    }
                }
                break;
            // Plain query pattern; answers getDevicePersonSound.
            case 65794:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, 65794,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Plain query pattern; answers getDevicePersonLink.
            case 65795:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, 65795,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;

            // Answers setDevicePersonLink. Unlike 65793, the outcome is forwarded to the view
            // rather than toasted. Success sends the SET_SUCCESS string with arg1 0; failure sends
            // set_failed joined directly to the error text with the nonzero arg1, so the view
            // tells the two apart by arg1.
            case 65796:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    PersonResultBean resultBean = bundle2.getParcelable("success_msg");
                    Log.e("wy","======getStatusCode==="+(resultBean!=null?resultBean.getResultCode():null));
                    // Success is forwarded only when the bean is present with result code 0;
                    // otherwise the view gets only the 65593 message.
                    if(resultBean!=null&&resultBean.getResultCode() == 0){
                        String msgStr = MyApplication.getInstance().getString(R.string.SET_SUCCESS);
                        MessageToView(Message.obtain(null, msg.what,msg.arg1,0,msgStr));
                    }
                }else{
                    error_msg = bundle2.get("error_msg");
                    // Starts empty, but one of the two branches below always overwrites it before
                    // it is sent.
                    String msgStr = "";
                    if(error_msg instanceof String){
                        msgStr =  MyApplication.getInstance().getString(R.string.set_failed)+(String) error_msg;
                    }else{
                        msgStr = MyApplication.getInstance().getString(R.string.set_failed)+((AliyunIoTResponse)error_msg).getLocalizedMsg();
                    }
                    MessageToView(Message.obtain(null, msg.what,msg.arg1,0,msgStr));
                }
                break;
            // Plain query pattern; answers getDeviceEbike.
            case 65799:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, 65799,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Answers setDeviceEbike. Same flow as 65793, with R.string.electrocar as the prefix
            // of both the success and the failure toasts.
            case 65800:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    PersonResultBean resultBean = bundle2.getParcelable("success_msg");
                    Log.e("wy","======SET_EBIKE_CONFIG==="+(resultBean!=null?resultBean.getResultCode():null));
                    if(resultBean!=null&&resultBean.getResultCode() == 0){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.electrocar)+MyApplication.getInstance().getString(R.string.SET_SUCCESS));
                    }
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.electrocar)+MyApplication.getInstance().getString(R.string.set_failed)+"("+(String) error_msg+")");
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.electrocar)+MyApplication.getInstance().getString(R.string.set_failed)+"("+((AliyunIoTResponse)error_msg).getLocalizedMsg()+")");
                    }
                }
                break;
            // Plain query pattern; answers getDeviceEbikeLink.
            case 65801:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, 65801,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Answers setDeviceEbikeLink. Same flow as 65796: the result string goes to the view,
            // with arg1 as the outcome flag.
            case 65808:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    PersonResultBean resultBean = bundle2.getParcelable("success_msg");
                    Log.e("wy","======getStatusCode==="+(resultBean!=null?resultBean.getResultCode():null));
                    if(resultBean!=null&&resultBean.getResultCode() == 0){
                        String msgStr = MyApplication.getInstance().getString(R.string.SET_SUCCESS);
                        MessageToView(Message.obtain(null, msg.what,msg.arg1,0,msgStr));
                    }
                }else{
                    error_msg = bundle2.get("error_msg");
                    String msgStr = "";
                    if(error_msg instanceof String){
                        msgStr =  MyApplication.getInstance().getString(R.string.set_failed)+(String) error_msg;
                    }else{
                        msgStr = MyApplication.getInstance().getString(R.string.set_failed)+((AliyunIoTResponse)error_msg).getLocalizedMsg();
                    }
                    MessageToView(Message.obtain(null, msg.what,msg.arg1,0,msgStr));
                }
                break;
            // Plain query pattern; answers getDevicePersonEable.
            case 65809:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, 65809,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // No request method here sends 65810 as a fixed code; it arrives only when a caller
            // passes it as what or requestType. The same holds for every case from here down.
            case 65810:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, 65810,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Plain query pattern, except that the error is also logged as JSON through Gson
            // before the toast.
            case 65859:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, 65859,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    Log.e("wy","GET_DEVICE_VOICE===="+new Gson().toJson(error_msg));
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Success needs ResultBean.getCode() of 0. A null bean or any other code under arg1 0
            // shows the http_error_code_1001 text instead, so the user sees a toast on every
            // outcome of this case.
            case 65860:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    ResultBean resultBean = bundle2.getParcelable("success_msg");
                    if(resultBean!=null&&resultBean.getCode() == 0){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.SET_SUCCESS));
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.http_error_code_1001));
                    }
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;

            // From here on the result is forwarded under msg.what itself, which equals the case
            // label, so this behaves like the plain query pattern; the error is Gson-logged before
            // the toast.
            case 65892:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    Log.e("wy","GET_FACELIB_LIB===="+new Gson().toJson(error_msg));
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            case 65893:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // The 65593 message is still posted on both outcomes, so the view receives its pairing
            // message even though failures get no toast.
            case 65894:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    // errors here are only logged, no toast is shown
                    error_msg = bundle2.get("error_msg");
                    Log.e("wy","GET_FACELIB_ENABLE===="+new Gson().toJson(error_msg));
                }
                break;
            case 65895:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            case 65896:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Here 65593 is posted only on failure. A successful reply is forwarded without it, so
            // the view cannot rely on 65593 to learn that this request has answered.
            case 65897:
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    MessageToView(Message.obtain(null, 65593,msg.what,0));
                    error_msg = bundle2.get("error_msg");
                    Log.e("wy","GET_FACELIB_SEARCH_PIC===="+new Gson().toJson(error_msg));
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Plain forward-or-toast pattern, identical in 65905, 65909 and 65910.
            case 65904:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            case 65905:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Same shape as 65860, but the success toast is face_lib_string4 followed by success.
            case 65906:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    ResultBean resultBean = bundle2.getParcelable("success_msg");
                    if(resultBean!=null&&resultBean.getCode() == 0){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string4)+MyApplication.getInstance().getString(R.string.success));
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.http_error_code_1001));
                    }
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // 65593 is posted only on failure, in the same order as 65897.
            case 65907:
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    MessageToView(Message.obtain(null, 65593,msg.what,0));
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            // Same order as 65897, including the Gson log of the error before the toast.
            case 65908:
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    MessageToView(Message.obtain(null, 65593,msg.what,0));
                    error_msg = bundle2.get("error_msg");
                    Log.e("wy","GET_FACELIB_SEARCH_HVR===="+new Gson().toJson(error_msg));
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            case 65909:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
            case 65910:
                MessageToView(Message.obtain(null, 65593,msg.what,0));
                if(msg.arg1==0){
                    MessageToView(Message.obtain(null, msg.what,0,0,bundle2.getParcelable("success_msg")));
                }else{
                    error_msg = bundle2.get("error_msg");
                    if(error_msg instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)error_msg).getLocalizedMsg());
                    }
                }
                break;
        }
    }

    /**
     * Posts the same 65593 message that CallBack sends when a reply arrives, and also calls
     * ShowLoadWindowUtil.dismiss().
     */
    private void dismissLoading(int what){
        MessageToView(Message.obtain(null, 65593,what,0));
        ShowLoadWindowUtil.dismiss();
    }

    /**
     * Builds a TransControlv2 payload with TransType 1, Opt 1, TransUrl set to url, PayloadType 0,
     * PayloadLen set to fileSize and Payload set to md5, and sends it under code 65792. Every
     * TransControlv2 method below writes these same six fields; only Opt and the request code
     * vary.
     */
    public void getDevicePerson(String deviceId, String url, String md5, int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",1);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            // The 65592 message is posted whatever aliyunService returns; a JSONException from the
            // puts skips both the call and the message, since both sit inside the try.
            DeviceListController.getInstance().aliyunService(65792,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65792,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Differs from getDevicePerson only in Opt 0 and code 65793. CallBack judges that reply by
     * PersonResultBean's result code and shows it as a toast.
     */
    public void setDevicePerson(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",0);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(65793,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65793,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as getDevicePerson, under code 65794; the reply is forwarded to the view on
     * success.
     */
    public void getDevicePersonSound(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",1);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(65794,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65794,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same Opt 1 payload, under code 65795; the payload is also logged before sending.
     */
    public void getDevicePersonLink(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",1);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            Log.e("wy","==getDevicePersonLink="+o.toString());
            DeviceListController.getInstance().aliyunService(65795,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65795,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opt 0 under code 65796. The reply reaches the view as a SET_SUCCESS or set_failed string,
     * with arg1 as the outcome.
     */
    public void setDevicePersonLink(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",0);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(65796,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65796,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opt 1 under code 65799; CallBack forwards the success parcelable to the view.
     */
    public void getDeviceEbike(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",1);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(65799,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65799,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opt 0 under code 65800; CallBack reports the outcome as a toast prefixed with
     * R.string.electrocar.
     */
    public void setDeviceEbike(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",0);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(65800,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65800,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opt 1 under code 65801, with the payload logged before sending.
     */
    public void getDeviceEbikeLink(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",1);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            Log.e("wy","==getDeviceEbikeLink="+o.toString());
            DeviceListController.getInstance().aliyunService(65801,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65801,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opt 0 under code 65808, answered like 65796 with a string forwarded to the view.
     */
    public void setDeviceEbikeLink(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",0);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(65808,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65808,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opt 1 under code 65809, answered by the plain forward-or-toast pattern.
     */
    public void getDevicePersonEable(String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",1);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(65809,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,65809,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller chooses the request code, so the reply is handled only if what matches a CallBack
     * case; passing 65810, for example, gets the plain forward-or-toast handling.
     */
    public void getDeviceSmartEable(int what,String deviceId,String url, String md5,int fileSize){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",1);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(what,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,what,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opt 1 with a caller-chosen code. Unlike getDeviceSmartEable, what is the last parameter
     * here, so check argument order when switching between the two.
     */
    public void getDeviceEbikeVoice(String deviceId,String url, String md5,int fileSize,int what){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",1);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            Log.e("wy","==getDeviceEbikeVoice="+o.toString());
            DeviceListController.getInstance().aliyunService(what,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,what,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opt 0 counterpart of getDeviceEbikeVoice, also with a caller-chosen code that must match a
     * CallBack case to be handled.
     */
    public void setDeviceEbikeVoice(String deviceId,String url, String md5,int fileSize,int what){
        JSONObject o = new JSONObject();
        try {
            o.put("TransType",1);
            o.put("Opt",0);
            o.put("TransUrl",url);
            o.put("PayloadType",0);
            o.put("PayloadLen",fileSize);
            o.put("Payload",md5);
            DeviceListController.getInstance().aliyunService(what,deviceId,"TransControlv2",o,this);
            MessageToView(Message.obtain(null, 65592,what,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty JSON object to FaceAbility. The catch takes any Exception, so anything thrown
     * by aliyunService is also caught and printed, and the 65592 message is then skipped.
     */
    public void getAIFaceLibEnable(String deviceId,int requestType){
        try {
            JSONObject json = new JSONObject();
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"FaceAbility",json,this);
            MessageToView(Message.obtain(null, 65592,requestType,0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks SearchFaceEngine for a page of face libraries; for offset 0 and num 20 the payload is
     * {"Offset":0,"Num":20}.
     */
    public void getAIFaceLib(String deviceId,int requestType,int offset,int num){
        JSONObject json = new JSONObject();
        try {
            json.put("Offset",offset);
            json.put("Num",num);
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"SearchFaceEngine",json,this);
            MessageToView(Message.obtain(null, 65592,requestType,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds LinkChList with one {Ch, Similarity} object per FaceLibLinkBean, in list order. For
     * two beans on channels 1 and 3, the array holds two objects in that order. An empty list
     * sends an empty array; the list must not be null, since only JSONException is caught.
     */
    public void addAIFaceLib(String deviceId,int requestType, String targetName, int targetType, int Enable, List<FaceLibLinkBean> mLinkChList){
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for(int i = 0;i<mLinkChList.size();i++){
                JSONObject object = new JSONObject();
                object.put("Ch",mLinkChList.get(i).getCh());
                object.put("Similarity",mLinkChList.get(i).getSimilarity());
                jsonArray.put(object);
            }
            json.put("TargetName",targetName);
            json.put("TargetType",targetType);
            json.put("Enable",Enable);
            json.put("LinkChList",jsonArray);
            Log.e("wy","==addAIFaceLib=="+json);
            // The boolean returned by aliyunService gates the 65592 message, so the view hears of
            // this request only when the call returns true.
            if(DeviceListController.getInstance().aliyunService(requestType,deviceId,"AddFaceEngine",json,this)){
                MessageToView(Message.obtain(null, 65592,requestType,0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same LinkChList construction as addAIFaceLib, with NewTargetName sent alongside the current
     * targetName. Unlike add, 65592 is posted regardless of aliyunService's return value.
     */
    public void alterAIFaceLib(String deviceId,int requestType, String targetName,String newTargetName, int targetType, int Enable, List<FaceLibLinkBean> mLinkChList){
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for(int i = 0;i<mLinkChList.size();i++){
                JSONObject object = new JSONObject();
                object.put("Ch",mLinkChList.get(i).getCh());
                object.put("Similarity",mLinkChList.get(i).getSimilarity());
                jsonArray.put(object);
            }
            json.put("TargetName",targetName);
            json.put("NewTargetName",newTargetName);
            json.put("TargetType",targetType);
            json.put("Enable",Enable);
            json.put("LinkChList",jsonArray);
            Log.e("wy","==alterAIFaceLib=="+json);
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"ModifyFaceEngine",json,this);
            MessageToView(Message.obtain(null, 65592,requestType,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the names into a JSON array under TargetName, so one call can address several
     * libraries, and passes DeleteOpt through as given; 65592 depends on aliyunService returning
     * true.
     */
    public void deleteAIFaceLib(String deviceId,int requestType, List<String> targetNames, int deleteOpt){
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for(int i = 0;i<targetNames.size();i++){
                jsonArray.put(targetNames.get(i));
            }
            json.put("DeleteOpt",deleteOpt);
            json.put("TargetName",jsonArray);
            Log.e("wy","==deleteAIFaceLib=="+json);
            if(DeviceListController.getInstance().aliyunService(requestType,deviceId,"DeleteFaceEngine",json,this)){
                MessageToView(Message.obtain(null, 65592,requestType,0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes every search field unchanged to SearchFacePicture. With org.json's put, a null name
     * or faceId removes that key, so it is left out of the payload rather than sent as null. The
     * 65592 message depends on aliyunService returning true.
     */
    public void searchAIFaceLibPic(String deviceId,int requestType, String targetName,int SearchOpt, int matchType, int offset, int num, int ParamMask,
                            String name, String faceId){
        JSONObject json = new JSONObject();
        try {
            json.put("SearchOpt",SearchOpt);
            json.put("MatchType",matchType);
            json.put("Offset",offset);
            json.put("Num",num);
            json.put("ParamMask",ParamMask);
            json.put("TargetName",targetName);
            json.put("Name",name);
            json.put("FaceId",faceId);
            Log.e("wy","==searchAIFaceLibPic=="+json);
            if(DeviceListController.getInstance().aliyunService(requestType,deviceId,"SearchFacePicture",json,this)){
                MessageToView(Message.obtain(null, 65592,requestType,0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends to ModifyFacePicture the entry identified by srcFaceId in targetName, with the new
     * values under the Dst-prefixed keys. No 65592 message is posted, so the view hears only what
     * CallBack sends for the reply.
     */
    public void alterAIFaceLibPic(String deviceId,int requestType, String targetName,String srcFaceId, int IsModifyFacePic, String faceDataUrl,
                                  String newName, String newDescribe,int WiegandId){
        JSONObject json = new JSONObject();
        try {
            json.put("TargetName",targetName);
            json.put("SrcFaceId",srcFaceId);
            json.put("IsModifyFacePic",IsModifyFacePic);
            json.put("FaceDataUrl",faceDataUrl);
            json.put("DstFaceName",newName);
            json.put("DstDescribe",newDescribe);
            json.put("WiegandId",WiegandId);
            Log.e("wy","==alterAIFaceLibPic=="+json);
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"ModifyFacePicture",json,this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * FaceIds is a JSON array of the given ids in list order; 65592 is posted whatever
     * aliyunService returns.
     */
    public void deleteAIFaceLibPic(String deviceId,int requestType, List<String> ids){
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for(int i = 0;i<ids.size();i++){
                jsonArray.put(ids.get(i));
            }
            json.put("FaceIds",jsonArray);
            Log.e("wy","==deleteAIFaceLibPic=="+json);
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"DeleteFacePicture",json,this);
            MessageToView(Message.obtain(null, 65592,requestType,0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a new face entry to AddFacePicture; like the modify calls, it posts no 65592 message.
     */
    public void addAIFaceLibPic(String deviceId,int requestType, String targetName,String name, String describe, String faceId,
                                String faceDataUrl, int WiegandId){
        JSONObject json = new JSONObject();
        try {
            json.put("TargetName",targetName);
            json.put("Name",name);
            json.put("Describe",describe);
            json.put("FaceId",faceId);
            json.put("FaceDataUrl",faceDataUrl);
            json.put("WiegandId",WiegandId);
            Log.e("wy","==addAIFaceLibPic=="+json);
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"AddFacePicture",json,this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as addAIFaceLibPic, plus Enable, StartTime, EndTime and WiegandAssignType, sent
     * to AddFacePicture with no 65592 message.
     */
    public void addAIFaceLibPic4HVR(String deviceId,int requestType, String targetName,String name, String describe, String faceId,
                                String faceDataUrl, int WiegandId,int Enable,String StartTime,String EndTime,int WiegandAssignType,int IsMoveFaceImg){
        JSONObject json = new JSONObject();
        try {
            json.put("TargetName",targetName);
            json.put("Name",name);
            json.put("Describe",describe);
            json.put("FaceId",faceId);
            json.put("FaceDataUrl",faceDataUrl);
            json.put("WiegandId",WiegandId);
            json.put("Enable",Enable);
            json.put("StartTime",StartTime);
            json.put("EndTime",EndTime);
            json.put("WiegandAssignType",WiegandAssignType);
            Log.e("wy","==addAIFaceLibPic4HVR=="+json);
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"AddFacePicture",json,this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same caller fields as searchAIFaceLibPic and adds fixed values: empty Describe and
     * FaceDataUrl, Similarity 1, WieandId 1, ListType 4, ModelValid 1 and NeedBase64 0. These
     * constants go out on every call, and 65592 depends on aliyunService returning true.
     */
    public void searchAIFaceLibPic4HVR(String deviceId,int requestType, String targetName,int SearchOpt, int matchType, int offset, int num, int ParamMask,
                                   String name, String faceId){
        JSONObject json = new JSONObject();
        try {
            json.put("SearchOpt",SearchOpt);
            json.put("MatchType",matchType);
            json.put("Offset",offset);
            json.put("Num",num);
            json.put("ParamMask",ParamMask);
            json.put("TargetName",targetName);
            json.put("Name",name);
            json.put("Describe","");
            json.put("FaceId",faceId);
            json.put("FaceDataUrl","");
            json.put("Similarity",1);
            json.put("WieandId",1);
            json.put("ListType",4);
            json.put("ModelValid",1);
            json.put("NeedBase64",0);
            Log.e("wy","==searchAIFaceLibPic4HVR=="+json);
            if(DeviceListController.getInstance().aliyunService(requestType,deviceId,"SearchFacePicture",json,this)){
                MessageToView(Message.obtain(null, 65592,requestType,0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Extends alterAIFaceLibPic's payload with Enable, StartTime, EndTime and WiegandAssignType;
     * as there, no 65592 message is posted.
     */
    public void alterAIFaceLibPic4HVR(String deviceId,int requestType, String targetName,String srcFaceId, int IsModifyFacePic, String faceDataUrl,
                                  String newName, String newDescribe,int WiegandId,int Enable,String StartTime,String EndTime,int WiegandAssignType){
        JSONObject json = new JSONObject();
        try {
            json.put("TargetName",targetName);
            json.put("SrcFaceId",srcFaceId);
            json.put("IsModifyFacePic",IsModifyFacePic);
            json.put("FaceDataUrl",faceDataUrl);
            json.put("DstFaceName",newName);
            json.put("DstDescribe",newDescribe);
            json.put("WiegandId",WiegandId);
            json.put("Enable",Enable);
            json.put("StartTime",StartTime);
            json.put("EndTime",EndTime);
            json.put("WiegandAssignType",WiegandAssignType);
            Log.e("wy","==alterAIFaceLibPic4HVR=="+json);
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"ModifyFacePicture",json,this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends MessageType and MessageSeqNo to QueryAsyncMessageStatus under the caller's code, with
     * no 65592 message. The reply is handled only if that code has a CallBack case.
     */
    public void queryMessageStatus(String deviceId,int requestType,int MessageType,int MessageSeqNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("MessageType",MessageType);
            json.put("MessageSeqNo",MessageSeqNo);
            Log.e("wy","==queryMessageStatus=="+json);
            DeviceListController.getInstance().aliyunService(requestType,deviceId,"QueryAsyncMessageStatus",json,this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
