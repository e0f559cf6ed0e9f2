/*
 * Fetches and writes the channel settings of an NVR device: its channel ability, the encode
 * ability and encode config for stream type 0 and for stream type 1, its recording plan, and the
 * child device info for each channel. Every request goes through
 * DeviceListController.aliyunService with this presenter as the callback, and each reply is routed
 * in CallBack by the command number the request was sent with. Successful replies are saved per
 * user and iotId in DB under service_* keys, kept in the in-memory maps, and posted to the view
 * through MessageToView. Replies can start the next request: a channel ability reply leads to an
 * encode ability request, whose reply leads to an encode config request.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunChannelEncodeBean;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.AliyunServiceQueryBean;
import com.ml.yunmonitord.model.ChannelAbilityBean;
import com.ml.yunmonitord.model.ChannelEcondeAbilityBean;
import com.ml.yunmonitord.model.ChannelEncodeBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.NVRChildDeviceInfoBean;
import com.ml.yunmonitord.model.RecordPlanBean;
import com.ml.yunmonitord.model.TransControlV2NVRBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.util.OSDUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every aliyunService call passes this class as the HttpResultCallBack, so each reply comes back
 * into CallBack. The command number chosen when a request is sent decides which case parses the
 * reply, which cache key receives it, and what the view is told.
 */
public class ChannelSetNVRFragmentPresenter extends BaseFragmentPersenter implements HttpResultCallBack {
    /**
     * Encode abilities for stream type 0, keyed by iotId. Entries come from the DB cache in
     * getDeviceEcodeAbility or from 65577 and 65652 replies, and addCustomBitRate2 has been
     * applied to every entry before it is stored.
     */
    Map<String, ChannelEcondeAbilityBean>
            mainChannelEcondeAbilityBeanMap = new HashMap<>();
    /**
     * Stream type 1 counterpart of the map above. It is filled from
     * service_DeviceEncodeAbility_child and from 65579 and 65654 replies.
     */
    Map<String, ChannelEcondeAbilityBean>
            childChannelEcondeAbilityBeanMap = new HashMap<>();
    /**
     * Channel abilities keyed by iotId, filled from the cache in getDeviceSetAbility and by 65574,
     * 65650 and 65655 replies. A successful reply whose parcel is null still stores a null value.
     */
    Map<String, ChannelAbilityBean>
            mChannelAbilityBeanMap = new HashMap<>();
    /**
     * Child device info keyed by NVR channel number, not by iotId. The number is the Ch value read
     * back from the request payload of a 65686 reply. Entries are never removed, so a later reply
     * for the same channel replaces the earlier one.
     */
    Map<Integer, NVRChildDeviceInfoBean>
            mChildDeviceInfo = new HashMap<>();

    public ChannelSetNVRFragmentPresenter() {
        super();
    }

    @Override
    public void onCreat() {

    }

    /**
     * Puts any cached channel ability into mChannelAbilityBeanMap first, so getChannelAbilityBean
     * can answer before the network replies. The 65574 reply goes on to request encode abilities
     * for both stream types when the device reports encode config support.
     */
    public void getDeviceSetAbility(String iotid) {
        // The cache lookup is scoped to the current user id, and getUserInfoBean() is dereferenced
        // here, so it must be non-null whenever this runs.
        AliyunServiceQueryBean mAliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotid, "service_ChannelAbility");
        if (mAliyunServiceQueryBean != null && !TextUtils.isEmpty(mAliyunServiceQueryBean.getContent())) {
            Gson gson = new Gson();
            ChannelAbilityBean mChannelAbilityBean = gson.fromJson(mAliyunServiceQueryBean.getContent(), ChannelAbilityBean.class);
            mChannelAbilityBeanMap.put(iotid, mChannelAbilityBean);
        }
        // Ask the device again unless the cached entry is fresh
        if (
                mAliyunServiceQueryBean == null ||
                        (System.currentTimeMillis() -
                                Long.parseLong(mAliyunServiceQueryBean.
                                        getTime())) > 1) {
            // Worked case: if the stored time is 5000 less than currentTimeMillis, then 5000 > 1
            // and the request is sent. getTime() must hold a number, or parseLong throws
            // NumberFormatException. A cached row with empty content still goes through this time
            // test.
            DeviceListController.getInstance().
                    aliyunService(65574, iotid, "ChannelAbility", null, this);
        }

    }

    /**
     * Skips the cache and sends ChannelAbility with a command chosen by the caller. In CallBack,
     * 65650 continues to the stream type 0 encode ability request (65652), 65655 only checks
     * recording config support, and 65574 requests both stream types.
     */
    public void getDeviceSetAbility(String iotid, int cmd) {
        DeviceListController.getInstance().
                aliyunService(cmd, iotid, "ChannelAbility", null, this);
    }

    /**
     * A stream type of 0 selects the _main cache key, the main map and command 65652. Any other
     * value selects the _child key, the child map and command 65654. Each reply's CallBack case
     * then requests the matching encode config.
     */
    public void getDeviceEcodeAbility(String iotid, int mStreamType) {
        AliyunServiceQueryBean mAliyunServiceQueryBean = null;
        if (mStreamType == 0) {
            mAliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotid, "service_DeviceEncodeAbility_main");

        } else {
            mAliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotid, "service_DeviceEncodeAbility_child");

        }
        if (mAliyunServiceQueryBean != null && !TextUtils.isEmpty(mAliyunServiceQueryBean.getContent())) {
            Gson gson = new Gson();
            if (mStreamType == 0) {
                ChannelEcondeAbilityBean mChannelEcondeAbilityBean = gson.fromJson(mAliyunServiceQueryBean.getContent(), ChannelEcondeAbilityBean.class);
                mChannelEcondeAbilityBean.addCustomBitRate2();
                mainChannelEcondeAbilityBeanMap.put(iotid, mChannelEcondeAbilityBean);
            } else {
                ChannelEcondeAbilityBean mChannelEcondeAbilityBean = gson.fromJson(mAliyunServiceQueryBean.getContent(), ChannelEcondeAbilityBean.class);
                mChannelEcondeAbilityBean.addCustomBitRate2();
                childChannelEcondeAbilityBeanMap.put(iotid, mChannelEcondeAbilityBean);

            }
        }
        // StreamType is put into the body before the freshness test, so both commands send the
        // same payload shape.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("StreamType", mStreamType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (
                mAliyunServiceQueryBean == null ||
                        (System.currentTimeMillis() -
                                Long.parseLong(mAliyunServiceQueryBean.
                                        getTime())) > 1) {
            // Worked chain: a successful 65652 reply stores the main ability and then calls
            // getDeviceEcode(iotid, 65575, 0). A 65654 reply calls getDeviceEcode(iotid, 65653,
            // 1).
            if (mStreamType == 0) {
                DeviceListController.getInstance().
                        aliyunService(65652,
                                iotid, "EncodeConfigAbility", mJsonObject, this);
            } else {
                DeviceListController.getInstance().
                        aliyunService(65654,
                                iotid, "EncodeConfigAbility", mJsonObject, this);
            }
        }
    }

    /**
     * Has no cache step and passes the caller's command straight through. If building the body
     * throws, 65593 with arg1 65576 is posted only for 65652 or 65654, and the request is still
     * sent.
     */
    public void getDeviceEcodeAbility(String iotid, int cmd, int mStreamType) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("StreamType", mStreamType);
        } catch (JSONException e) {
            e.printStackTrace();
            if ((cmd == 65654) ||
                    (cmd == 65652)) {
                MessageToView(Message.obtain(null,
                        65593, 65576, 0));
            }
        }
        if (mStreamType == 0) {
            DeviceListController.getInstance().
                    aliyunService(cmd, iotid, "EncodeConfigAbility", mJsonObject, this);
        } else {
            DeviceListController.getInstance().
                    aliyunService(cmd, iotid, "EncodeConfigAbility", mJsonObject, this);
        }
    }

    /**
     * Delegates with mUserLoacl true, so any cached encode config reaches the view before the
     * network reply.
     */
    public void getDeviceEcode(String iotid, int mStreamType) {
        getDeviceEcode(iotid, mStreamType, true);
    }

    /**
     * When mUserLoacl is true, the cached config for the stream is posted at once, using the same
     * what value (65575 for stream 0, 65578 otherwise) as the live reply. The view can therefore
     * get that message twice: once from the cache and once from the device.
     */
    public void getDeviceEcode(String iotid, int mStreamType, boolean mUserLoacl) {
        AliyunServiceQueryBean mAliyunServiceQueryBean = null;
        // With mUserLoacl false, the query bean stays null, so the freshness test below always
        // passes and a request is always sent.
        if (mUserLoacl) {
            if (mStreamType == 0) {
                mAliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotid, "service_DeviceEncode_main");
                if (mAliyunServiceQueryBean != null && !TextUtils.isEmpty(mAliyunServiceQueryBean.getContent())) {
                    Gson gson = new Gson();
                    ChannelEncodeBean mChannelEncodeBean = gson.fromJson(mAliyunServiceQueryBean.getContent(), ChannelEncodeBean.class);
                    MessageToView(Message.obtain(null,
                            65575, 0, 0, mChannelEncodeBean));
                }
            } else {
                mAliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotid, "service_DeviceEncode_child");
                if (mAliyunServiceQueryBean != null && !TextUtils.isEmpty(mAliyunServiceQueryBean.getContent())) {
                    Gson gson = new Gson();
                    ChannelEncodeBean mChannelEncodeBean = gson.fromJson(mAliyunServiceQueryBean.getContent(), ChannelEncodeBean.class);
                    MessageToView(Message.obtain(null,
                            65578, 0, 0, mChannelEncodeBean));
                }
            }
        }

        JSONObject mJsonObject = new JSONObject();
        try {
            // Method 1 is sent by every read of EncodeConfig here, while setDeviceEncode sends
            // Method 2 with the same service name.
            mJsonObject.put("Method", 1);
            mJsonObject.put("StreamType", mStreamType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (
                mAliyunServiceQueryBean == null ||
                        (System.currentTimeMillis() -
                                Long.parseLong(mAliyunServiceQueryBean.
                                        getTime())) > 1) {
            // 65592 is posted after the request, with the command in arg1. The 65575 and 65578
            // cases of CallBack post 65593 with that same arg1 when the reply arrives, so the view
            // can pair the two.
            if (mStreamType == 0) {
                DeviceListController.getInstance().
                        aliyunService(65575,
                                iotid, "EncodeConfig", mJsonObject, this);
                MessageToView(Message.obtain(null, 65592, 65575, 0));

            } else {
                DeviceListController.getInstance().
                        aliyunService(65578,
                                iotid, "EncodeConfig", mJsonObject, this);
                MessageToView(Message.obtain(null, 65592, 65578, 0));


            }
        }
    }

    /**
     * Calls whose third argument is an int resolve to this overload rather than the boolean one;
     * CallBack calls it with (65575, 0) and (65653, 1). The arg1 of 65592 depends only on the
     * stream type, while the 65653 reply case posts 65593 for both 65653 and 65578, so either
     * value clears it.
     */
    public void getDeviceEcode(String iotid, int cmd, int mStreamType) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("Method", 1);
            mJsonObject.put("StreamType", mStreamType);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the body fails, 65593 with arg1 65576 is posted only for 65651 and
            // 65653. The request is still sent afterwards.
            if ((cmd == 65651) ||
                    (cmd == 65653)) {
                MessageToView(Message.obtain(null,
                        65593, 65576, 0));
            }
        }
        if (mStreamType == 0) {
            DeviceListController.getInstance().
                    aliyunService(cmd, iotid, "EncodeConfig", mJsonObject, this);
            MessageToView(Message.obtain(null, 65592, 65575, 0));

        } else {
            DeviceListController.getInstance().
                    aliyunService(cmd, iotid, "EncodeConfig", mJsonObject, this);
            MessageToView(Message.obtain(null, 65592, 65578, 0));


        }
    }

    /**
     * Round-trips the bean through Gson into a JSONObject so that Method 2 can be added to its
     * fields. getStreamType() picks 65575 or 65578, which decides whether the reply is cached
     * under service_DeviceEncode_main or service_DeviceEncode_child.
     */
    public void setDeviceEncode(String iotid, AliyunChannelEncodeBean mAliyunChannelEncodeBeanRequuest) {
        Gson gson = new Gson();
        try {
            String data = gson.toJson(mAliyunChannelEncodeBeanRequuest);
            JSONObject mJsonObject = new JSONObject(data);
            mJsonObject.put("Method", 2);
            if (mAliyunChannelEncodeBeanRequuest.getStreamType() == 0) {
                DeviceListController.getInstance().
                        aliyunService(65575, iotid, "EncodeConfig", mJsonObject, this);
                MessageToView(Message.obtain(null, 65592, 65575, 0));

            } else {
                DeviceListController.getInstance().
                        aliyunService(65578, iotid, "EncodeConfig", mJsonObject, this);
                MessageToView(Message.obtain(null, 65592, 65578, 0));


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with mUserLoacl true, so any cached plan is posted before the request goes out.
     */
    public void deviceRecordingPlan(String iotid, int mMethod) {
        deviceRecordingPlan(iotid, mMethod, true);
    }

    /**
     * Unlike the encode reads, this has no freshness test: the RecordConfig request is always
     * sent. The cache only adds an early 65580 message when mUserLoacl is true, although the DB
     * query runs either way.
     */
    public void deviceRecordingPlan(String iotid, int mMethod, boolean mUserLoacl) {
        AliyunServiceQueryBean mAliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotid, "service_recording_plan");
        if (mUserLoacl) {
            if ((mAliyunServiceQueryBean != null && !TextUtils.isEmpty(mAliyunServiceQueryBean.getContent()))) {

                Gson gson = new Gson();
                RecordPlanBean mRecordPlanBean = gson.fromJson(mAliyunServiceQueryBean.getContent(), RecordPlanBean.class);
                MessageToView(Message.obtain(null,
                        65580, 0, 0, mRecordPlanBean));


            }
        }
        try {
            JSONObject mJsonObject = new JSONObject();
            // mMethod is forwarded unchanged. In the 65580 reply case, arg2 of 2 takes the branch
            // that rebuilds the plan from the request and shows the set-success toast.
            mJsonObject.put("Method", mMethod);
            DeviceListController.getInstance().
                    aliyunService(65580,
                            iotid, "RecordConfig", mJsonObject, this);
            MessageToView(Message.obtain(null,
                    65592, 65580, 0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * mJsonObject is sent exactly as given, with no Method field added. It shares command 65580
     * with deviceRecordingPlan, so its reply lands in the same CallBack case and the same cache
     * key.
     */
    public void setDeviceRecordingPlan(String iotid, JSONObject mJsonObject) {
        DeviceListController.getInstance().
                aliyunService(65580,
                        iotid, "RecordConfig", mJsonObject, this);
        MessageToView(Message.obtain(null,
                65592, 65580, 0));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void CallBack(Message mMessage) {
        ParcelablePoolObject mParcelablePoolObject = (ParcelablePoolObject) mMessage.obj;
        Bundle mBundle = mParcelablePoolObject.getData();
        switch (mMessage.what) {
            // The three ability commands share the parse-and-cache step and differ only
            // afterwards. 65655 checks recording support, 65650 continues to the stream type 0
            // encode ability, and 65574 requests both stream types.
            case 65574:
            case 65650:
            case 65655:
                if (mMessage.arg1 == 0) {
                    Gson gson = new Gson();
                    ChannelAbilityBean mChannelAbilityBean = (ChannelAbilityBean) mBundle.getParcelable("success_msg");
                    mChannelAbilityBeanMap.put(mBundle.getString("iotId"), mChannelAbilityBean);
                    String data = gson.toJson(mChannelAbilityBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), mBundle.getString("iotId"), "service_ChannelAbility", data);
                    // For 65655, the view is sent a 65655 message only when recording config is
                    // supported. Otherwise only a toast is shown and the view gets nothing.
                    if (mMessage.what == 65655) {
                        if (mChannelAbilityBean != null && mChannelAbilityBean.isHasRecordConfig()) {
                            MessageToView(Message.obtain(null, mMessage.what, 0, 0));
                        } else {
                            if (mMessage.what == 65655) {
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.equipment_not_supported));
                            }
                        }

                    } else {
                        // For 65574, the cached path is asked for stream type 1 and then stream
                        // type 0. Each call may send 65654 or 65652, whose replies continue on to
                        // the encode config requests.
                        if (mChannelAbilityBean != null && mChannelAbilityBean.isHasEncodeConfig()) {
                            if (mMessage.what == 65650) {
                                getDeviceEcodeAbility(mBundle.getString("iotId"),
                                        65652,
                                        0);
                            } else {
                                getDeviceEcodeAbility(mBundle.getString("iotId"),
                                        1);
                                getDeviceEcodeAbility(mBundle.getString("iotId"),
                                        0);
                            }
                        } else {
                            // Without encode config support, a 65574 reply ends quietly. A 65650
                            // reply shows a toast and posts 65593 with arg1 65576.
                            if (mMessage.what == 65650) {
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.equipment_not_supported));
                                MessageToView(Message.obtain(null,
                                        65593, 65576, 0));
                            }
                        }
                    }
                } else {
                    // error_msg is expected to be either a String or an AliyunIoTResponse. Any
                    // other non-null type makes the cast below throw ClassCastException.
                    Object Obj = mBundle.get("error_msg");
                    if (Obj instanceof String) {

                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) Obj);
                    } else {
                        AliyunIoTResponse mAliyunIoTResponse = (AliyunIoTResponse) Obj;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), mAliyunIoTResponse.getLocalizedMsg());

                    }
                    if (mMessage.what == 65650) {
                        MessageToView(Message.obtain(null,
                                65593, 65576, 0));
                    }
                }
                break;
            // Stream type 0 encode config reads and writes both arrive here. 65593 is posted for
            // both 65651 and 65575 before arg1 is checked, so whichever one the view is tracking
            // is cleared even on failure.
            case 65575:
            case 65651:
                MessageToView(Message.obtain(null,
                        65593, 65651, 0));
                MessageToView(Message.obtain(null,
                        65593, 65575, 0));
                if (mMessage.arg1 == 0) {
                    Gson gson = new Gson();
                    AliyunChannelEncodeBean mAliyunChannelEncodeBean;
                    // When arg2 is 2, the bean is rebuilt from the request JSON in
                    // ailyunServiceRequest and the set-success toast is shown. Otherwise the
                    // parcel in success_msg is used.
                    if (mMessage.arg2 == 2) {
                        mAliyunChannelEncodeBean =
                                gson.fromJson(mBundle.getString("ailyunServiceRequest"),
                                        AliyunChannelEncodeBean.class);

                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.set_encode_success));
                    } else {
                        mAliyunChannelEncodeBean = (AliyunChannelEncodeBean)
                                mBundle.getParcelable("success_msg");
                    }


                    String iotid = (String) mBundle.getString("iotId");
                    // Wraps the result together with its iotid in a ChannelEncodeBean, the same
                    // shape getDeviceEcode parses from service_DeviceEncode_main. The cached path
                    // and the live path therefore give the view the same object type under 65575.
                    ChannelEncodeBean mChannelEncodeBean = new ChannelEncodeBean();
                    mChannelEncodeBean.setIotid(iotid);
                    mChannelEncodeBean.setmAliyunChannelEncodeBean(mAliyunChannelEncodeBean);
                    String data = gson.toJson(mChannelEncodeBean);
                    DB.getInstance().insterOrUpdataAliyunService(
                            UserInfoController.getInstance().getUserInfoBean().getUserId(),
                            mBundle.getString("iotId"),
                            "service_DeviceEncode_main", data);
                    MessageToView(Message.obtain(null, 65575, 0, 0, mChannelEncodeBean));
                } else {
                    Object Obj = mBundle.get("error_msg");
                    if (Obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) Obj);
                    } else {
                        AliyunIoTResponse mAliyunIoTResponse = (AliyunIoTResponse) Obj;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), mAliyunIoTResponse.getLocalizedMsg());

                    }
                }
                break;
            // Stream type 1 counterpart of the case above: it caches under
            // service_DeviceEncode_child and posts 65578.
            case 65578:
            case 65653:
                MessageToView(Message.obtain(null,
                        65593, 65653, 0));
                MessageToView(Message.obtain(null,
                        65593, 65578, 0));
                if (mMessage.arg1 == 0) {
                    Gson gson = new Gson();
                    AliyunChannelEncodeBean mAliyunChannelEncodeBean;
                    if (mMessage.arg2 == 2) {
                        mAliyunChannelEncodeBean =
                                gson.fromJson(mBundle.getString("ailyunServiceRequest"),
                                        AliyunChannelEncodeBean.class);

                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.set_encode_success));
                    } else {
                        mAliyunChannelEncodeBean = (AliyunChannelEncodeBean) mBundle.getParcelable("success_msg");
                    }
                    String iotid = (String) mBundle.getString("iotId");
                    ChannelEncodeBean mChannelEncodeBean = new ChannelEncodeBean();
                    mChannelEncodeBean.setIotid(iotid);
                    mChannelEncodeBean.setmAliyunChannelEncodeBean(mAliyunChannelEncodeBean);
                    String data = gson.toJson(mChannelEncodeBean);
                    DB.getInstance().insterOrUpdataAliyunService(
                            UserInfoController.getInstance().getUserInfoBean().getUserId(),
                            mBundle.getString("iotId"),
                            "service_DeviceEncode_child", data);
                    MessageToView(Message.obtain(null, 65578, 0, 0, mChannelEncodeBean));
                } else {
                    Object Obj = mBundle.get("error_msg");
                    if (Obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) Obj);
                    } else {
                        AliyunIoTResponse mAliyunIoTResponse = (AliyunIoTResponse) Obj;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), mAliyunIoTResponse.getLocalizedMsg());

                    }
                }
                break;
            // 65577 and 65652 both store the ability under the main key. Only 65652 continues on
            // to the encode config request. On failure, only 65652 posts 65593 with arg1 65576.
            case 65577:
            case 65652:
                if (mMessage.arg1 == 0) {

                    Gson gson = new Gson();
                    ChannelEcondeAbilityBean mChannelEcondeAbilityBean = (ChannelEcondeAbilityBean) mBundle.getParcelable("success_msg");
                    // Applied before both the map entry and the serialized DB copy, so the cached
                    // JSON already includes its effect.
                    mChannelEcondeAbilityBean.addCustomBitRate2();
                    // The ability is stored under "service_DeviceEncodeAbility_main", the same
                    // key that getDeviceEcodeAbility reads back.
                    mainChannelEcondeAbilityBeanMap.put(mBundle.getString("iotId"), mChannelEcondeAbilityBean);
                    String data = gson.toJson(mChannelEcondeAbilityBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                            mBundle.getString("iotId"),
                            "service_DeviceEncodeAbility_main", data);
                    if (mMessage.what == 65652) {
                        getDeviceEcode(mBundle.getString("iotId"),
                                65575, 0);
                    }
                } else {
                    Object Obj = mBundle.get("error_msg");
                    if (Obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) Obj);
                    } else {
                        AliyunIoTResponse mAliyunIoTResponse = (AliyunIoTResponse) Obj;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), mAliyunIoTResponse.getLocalizedMsg());

                    }
                    if (mMessage.what == 65652) {
                        MessageToView(Message.obtain(null,
                                65593, 65576, 0));
                    }
                }
                break;
            // Stream type 1 twin of the case above. Only 65654 goes on to call
            // getDeviceEcode(iotid, 65653, 1).
            case 65579:
            case 65654:
                if (mMessage.arg1 == 0) {

                    Gson gson = new Gson();
                    ChannelEcondeAbilityBean mChannelEcondeAbilityBean = (ChannelEcondeAbilityBean) mBundle.getParcelable("success_msg");
                    mChannelEcondeAbilityBean.addCustomBitRate2();
                    childChannelEcondeAbilityBeanMap.put(mBundle.getString("iotId"), mChannelEcondeAbilityBean);
                    String data = gson.toJson(mChannelEcondeAbilityBean);
                    DB.getInstance().insterOrUpdataAliyunService(
                            UserInfoController.getInstance().getUserInfoBean().getUserId(),
                            mBundle.getString("iotId"),
                            "service_DeviceEncodeAbility_child", data);
                    if (mMessage.what == 65654) {
                        getDeviceEcode(mBundle.getString("iotId"),
                                65653, 1);
                    }
                } else {
                    Object Obj = mBundle.get("error_msg");
                    if (Obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) Obj);
                    } else {
                        AliyunIoTResponse mAliyunIoTResponse = (AliyunIoTResponse) Obj;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), mAliyunIoTResponse.getLocalizedMsg());

                    }
                    if (mMessage.what == 65654) {
                        MessageToView(Message.obtain(null,
                                65593, 65576, 0));
                    }
                }
                break;
            case 65580:
                // arg1 carries 65580, matching the 65592 posted by both recording plan methods.
                MessageToView(Message.obtain(null, 65593, mMessage.what, 0));
                if (mMessage.arg1 == 0) {
                    Gson gson = new Gson();
                    RecordPlanBean mRecordPlanBean;
                    if (mMessage.arg2 == 2) {
                        mRecordPlanBean = gson.fromJson(mBundle.getString("ailyunServiceRequest"), RecordPlanBean.class);
                        // parseRecordSched runs only on the bean rebuilt from the request JSON.
                        // The success_msg parcel is used as it is.
                        mRecordPlanBean.parseRecordSched();
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.set_recording_plan_success));

                    } else {
                        mRecordPlanBean = (RecordPlanBean) mBundle.getParcelable("success_msg");
                    }
                    // The iotid is set before serialization so that the cached JSON carries it,
                    // and the view receives the same bean.
                    mRecordPlanBean.setIotid(mBundle.getString("iotId"));
                    String data = gson.toJson(mRecordPlanBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), mBundle.getString("iotId"), "service_recording_plan", data);
                    MessageToView(Message.obtain(null, 65580, 0, 0, mRecordPlanBean));
                } else {
                    Object Obj = mBundle.get("error_msg");
                    if (Obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) Obj);
                    } else {
                        AliyunIoTResponse mAliyunIoTResponse = (AliyunIoTResponse) Obj;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), mAliyunIoTResponse.getLocalizedMsg());

                    }
                }
                break;
            case 65686:
                // Uses obtain(Handler, int, Object), so 65686 travels in obj and arg1 is 0, unlike
                // the other 65593 messages. This matches the 65592 sent in getNVRChildDeviceInfo.
                MessageToView(Message.obtain(null, 65593, Integer.valueOf(65686)));
                if (mMessage.arg1 == 0) {
                    NVRChildDeviceInfoBean mNVRChildDeviceInfoBean = (NVRChildDeviceInfoBean) mBundle.getParcelable("success_msg");
                    if (mNVRChildDeviceInfoBean != null) {
                        // The reply does not identify the channel, so the number is read back from
                        // the request. Its Payload field holds a JSON string: a request of
                        // {"Payload":"{\"Ch\":3}"} stores the bean under key 3.
                        String data = mBundle.getString("ailyunServiceRequest");
                        try {
                            JSONObject mJsonObject = new JSONObject(data);
                            if (mJsonObject.has("Payload")) {
                                mJsonObject = new JSONObject(mJsonObject.getString("Payload"));
                                if (mJsonObject.has("Ch")) {
                                    int chanelID = mJsonObject.getInt("Ch");
                                    mChildDeviceInfo.put(chanelID, mNVRChildDeviceInfoBean);
                                    // The view result is 65686 with arg1 0 on success. Every
                                    // failure path, whether no payload, no Ch, bad JSON, a null
                                    // bean or an error reply, sends arg1 1 and the same toast.
                                    MessageToView(Message.obtain(null, 65686, 0, 0));

                                } else {
                                    MessageToView(Message.obtain(null, 65686, 1, 0));
                                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                            MyApplication.getInstance().getResources().getString(R.string.please_check_whether_channel_device_connected_properly));
                                }
                            } else {
                                MessageToView(Message.obtain(null, 65686, 1, 0));
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                        MyApplication.getInstance().getResources().getString(R.string.please_check_whether_channel_device_connected_properly));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MessageToView(Message.obtain(null, 65686, 1, 0));
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                    MyApplication.getInstance().getResources().getString(R.string.please_check_whether_channel_device_connected_properly));

                        }

                    } else {
                        MessageToView(Message.obtain(null, 65686, 1, 0));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.please_check_whether_channel_device_connected_properly));
                    }
                } else {
                    MessageToView(Message.obtain(null, 65686, 1, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getResources().getString(R.string.please_check_whether_channel_device_connected_properly));
                }
                break;
            case 6205:
                // A 6205 reply is not tied to any one request: 65593 goes out with arg1 -1 and the
                // offline toast is shown.
                MessageToView(Message.obtain(null, 65593, -1, 0));
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                        MyApplication.getInstance().getResources().getString(R.string.device_offline));
                break;
        }

    }

    /**
     * Returns null until the cache or a reply has filled the entry for this iotid.
     */
    public ChannelEcondeAbilityBean getChannelEcondeAbilityBeanMain(String iotid) {
        return mainChannelEcondeAbilityBeanMap.get(iotid);
    }

    public ChannelEcondeAbilityBean getChannelEcondeAbilityBeanChild(String iotid) {
        return childChannelEcondeAbilityBeanMap.get(iotid);
    }

    /**
     * Returns null before getDeviceSetAbility's cache read or a reply has stored an entry, and
     * also when a successful reply carried no bean.
     */
    public ChannelAbilityBean getChannelAbilityBean(String iotid) {
        return mChannelAbilityBeanMap.get(iotid);
    }

    /**
     * The request body is built by OSDUtil for the channel, converted to a JSONObject, and sent as
     * TransControlv2 with the device id as the iotId. If the conversion throws, nothing is sent
     * and no 65592 is posted.
     */
    public void getNVRChildDeviceInfo(DeviceInfoBean mDeviceInfo, int chanelID) {
        TransControlV2NVRBean mAliyunChannelEncodeBeanRequuest =
                OSDUtil.creatTransControlV2NVRBeanGetChildDeviceInfo(chanelID);

        Gson gson = new Gson();
        try {
            String data = gson.toJson(mAliyunChannelEncodeBeanRequuest);
            JSONObject mJsonObject = new JSONObject(data);
            DeviceListController.getInstance().
                    aliyunService(65686, mDeviceInfo.getDeviceId(),
                            "TransControlv2", mJsonObject, this);
            MessageToView(Message.obtain(null,
                    65592, Integer.valueOf(65686)));
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns null for channels that have not been answered yet or whose reply failed. Only the
     * success path with a Ch value fills this map.
     */
    public NVRChildDeviceInfoBean getNVRChildDeviceInfo(int chanelID) {
        if (mChildDeviceInfo != null) {
            return mChildDeviceInfo.get(chanelID);

        }
        return null;
    }

    @Override
    public void onDestory() {

    }
}
