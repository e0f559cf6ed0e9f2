/*
 * Drives the add-device screens by issuing device requests through DeviceListController and
 * handling each reply in CallBack, which this presenter receives as the HttpResultCallBack.
 * Several flows chain one reply into the next request: uid lookup to device query to bind, a
 * license lookup that feeds an activate-style bind, and QR share lookup to share join to
 * device-info and share-rule queries. Results reach the view through MessageToView, and a device
 * deletion is also posted on the LiveDataBusController bus. One retry counter is shared by three
 * flows, and a Handler replays their failed requests after a delay until that counter reaches its
 * cap.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunDeviceBean;
import com.ml.yunmonitord.model.AliyunDevice_IoTResponseBean;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceBindedUserInfoBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.FourElementInfo;
import com.ml.yunmonitord.model.SearchDnBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.AliyunErrorInfoUtils;
import com.ml.yunmonitord.util.CrashReportBuglyUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.stepprogress.bean.StepBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three retry flows share the resetConnect counter, so a success or a final failure in one
 * flow sets it back to 0 for the others as well.
 */
public class AddDeviceFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {
    //重新请求次数，次数过后就返回错误
    private int resetConnect = 0;
    //最大重试次数
    private final int MAX_RESET_CONNECT = 8;
    //重新请求四元组
    private final int RESET_HTTP_QUERY_4_ELEMENT_INFO = 1;
    //重新请求产品信息
    private final int RESET_HTTP_QUERY_LICENSE_INFO = 2;
    //重新绑定设备
    private final int RESET_HTTP_ADD_DEVICE_ACTIVATE = 3;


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
     * Setting the counter to the cap makes any reply that arrives after teardown skip the retry
     * branches. Removing every Handler message drops retries that are already queued, so none of
     * them calls into the controller after super.onDestory().
     */
    @Override
    public void onDestory() {
        resetConnect = MAX_RESET_CONNECT;//不再重新尝试绑定
        handler.removeCallbacksAndMessages(null);
        super.onDestory();
    }

    /**
     * Every message is read the same way: obj must be a ParcelablePoolObject whose Bundle holds
     * the payload, what names the request, and arg1 == 0 marks success. Failure bundles hold
     * "error_msg" as either a String or an AliyunIoTResponse, and each case toasts it in its own
     * way.
     */
    @Override
    public void CallBack(Message msg) {
        ParcelablePoolObject parcelObject = (ParcelablePoolObject) msg.obj;
        Bundle bundle = parcelObject.getData();
        switch (msg.what) {
            // 65543 comes from the uid/four-element path and 65638 from the activate path. Both
            // carry the device query result whose data holds the netType that the bind step needs.
            case 65543:
            case 65638: { //绑定设备
                if (msg.arg1 == 0) {
                    AliyunIoTResponse responseBean = bundle.getParcelable("success_msg");
                    try {
                        // responseBean.getData() must be a JSON object. On a parse error the stack
                        // trace is printed and the flow stops without notifying the view.
                        JSONObject object = new JSONObject(responseBean.getData());
                        String netType = object.optString("netType");//链接方式
                        AliyunDeviceBean aliyunDeviceBean = bundle.getParcelable("AliyunDeviceBean");
                        String nickName = bundle.getString("nickName");
                        aliyunDeviceBean.netType = netType;
                        // The request code picks the follow-up bind: 65543 leads to bindDevice,
                        // which later answers as 65544, and 65638 leads to bindDeviceActivate,
                        // which answers as 65639.
                        if (msg.what == 65543) {
                            bindDevice(aliyunDeviceBean, nickName);
                        } else {
                            bindDeviceActivate(aliyunDeviceBean, nickName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The view gets 65593 tagged with the failed request code and then the
                    // original message, so it can close out the request and then react to the
                    // error.
                    MessageToView(Message.obtain(null, 65593, msg.what, 0));
                    Object error_msg = bundle.get("error_msg");
                    if (error_msg instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) error_msg);
                    } else if (error_msg instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) error_msg).getLocalizedMsg());
                    }
                    MessageToView(msg);
                }
            }
            break;

            //绑定设备状态返回
            case 65544:
            // Bind results for both bind kinds land here.
            case 65639: {
                if (msg.arg1 == 0) {
                    // Both codes are sent because the view cannot tell from this reply which path
                    // started the bind, so the markers for each path are closed.
                    MessageToView(Message.obtain(null, 65593, 65543, 0));
                    MessageToView(Message.obtain(null, 65593, 65638, 0));
                    resetConnect = 0;
                    AliyunDeviceBean devBean = bundle.getParcelable("AliyunDeviceBean");
                    // The message is forwarded with arg2 replaced by 10006 and the device bean as
                    // obj.
                    MessageToView(Message.obtain(null, msg.what, msg.arg1, 10006, devBean));
                } else {//重新绑定
                    // Only the activate bind (65639) is retried. A failed 65544 goes straight to
                    // the give-up branch below. The delay is 5 s and counting matches the license
                    // flow, so at most eight retries follow the first attempt.
                    if (msg.what == 65639 && resetConnect < MAX_RESET_CONNECT) {//绑定失败
                        resetConnect++;
                        AliyunDeviceBean devBean = bundle.getParcelable("AliyunDeviceBean");
                        // The delayed retry is handled by the handler below, which calls
                        // bindDeviceActivate with an empty nickname.
                        handler.sendMessageDelayed(Message.obtain(null, RESET_HTTP_ADD_DEVICE_ACTIVATE, devBean), 5 * 1000);
                    } else {//不再重试
                        // When it gives up, the counter returns to 0 and the view is notified only
                        // in the AliyunIoTResponse case, where that response and the device bean
                        // are wrapped together. A String error is shown as a toast only.
                        MessageToView(Message.obtain(null, 65593, 65543, 0));
                        MessageToView(Message.obtain(null, 65593, 65638, 0));
                        resetConnect = 0;
                        try {
                            Object error_msg = bundle.get("error_msg");
                            if (error_msg instanceof String) {
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) error_msg);
                            } else if (error_msg instanceof AliyunIoTResponse) {
                                AliyunDeviceBean devBean = bundle.getParcelable("AliyunDeviceBean");
                                AliyunDevice_IoTResponseBean ioTResponseBean = new AliyunDevice_IoTResponseBean();
                                ioTResponseBean.setAliyunDeviceBean(devBean);
                                ioTResponseBean.setAliyunIoTResponse((AliyunIoTResponse) error_msg);
                                MessageToView(Message.obtain(null, msg.what, msg.arg1, msg.arg2, ioTResponseBean));

                            }
                        } catch (Exception e) {
                            // If reading the bundle throws, the view still gets a bare copy of the
                            // failure so it is not left waiting.
                            MessageToView(Message.obtain(null, msg.what, msg.arg1, msg.arg2));
                        }
                    }
                }
            }
            break;
            // A successful rename is mirrored into the cached DeviceInfoBean for that iotId, when
            // one is cached. The reply is forwarded to the view either way.
            case 65545: {
                if (msg.arg1 == 0) {
                    AliyunIoTRequest aliyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    // The iotId and the new nickName come from the params of the echoed request,
                    // not from the response body.
                    String iotId = (String) aliyunIoTRequest.getParams().get("iotId");
                    DeviceInfoBean infoBean = DeviceListController.getInstance().getDeviceInfoBean(iotId);
                    if (infoBean != null) {
                        infoBean.setDeviceName((String) aliyunIoTRequest.getParams().get("nickName"));
                    }
                    MessageToView(msg);
                } else {
                    MessageToView(msg);
                }

            }
            break;
            // Deletion reply. A success removes the cached device and tells "DeviceListFragment"
            // over the LiveDataBus instead of this presenter's view. A failure is toasted and then
            // forwarded to this view.
            case 65546:
                if (msg.arg1 == 0) {
                    AliyunIoTRequest aliyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    String iotId = (String) aliyunIoTRequest.getParams().get("iotId");
                    // An empty iotId skips the removal but still posts the bus message.
                    if (!TextUtils.isEmpty(iotId)) {
                        DeviceListController.getInstance().removeDeviceInfoBean(iotId);
                    }
                    LiveDataBusController.getInstance().sendBusMessage("DeviceListFragment", Message.obtain(null, msg.what, msg.arg1, 0));
                } else {
                    Object error_msg = bundle.get("error_msg");
                    if (error_msg instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) error_msg);
                    } else if (error_msg instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) error_msg).getLocalizedMsg());
                    }
                    MessageToView(msg);
                }
                break;

            // Reply to the QR share lookup started by addDeviceForQRShare. The pending marker is
            // closed first, whatever the outcome.
            case 65555: {
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {//查询成功
                    AliyunIoTRequest aliyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    String qrKey = (String) aliyunIoTRequest.getParams().get("qrKey");
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    try {
                        JSONObject object = new JSONObject(aliyunIoTResponse.getData());
                        JSONArray array = object.getJSONArray("iotIdList");
                        // An empty "iotIdList" counts as a failed add. Otherwise only the first
                        // iotId is joined, paired with the qrKey echoed in the request params.
                        if (array.length() == 0) {//查询到设备列表为0，则绑定失败
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.add_device_fail));
                        } else {
                            addUserJoinShare(qrKey, (String) array.get(0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Object error_msg = bundle.get("error_msg");
                    if (error_msg instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) error_msg);
                    } else if (error_msg instanceof AliyunIoTResponse) {
                        // Unlike the other cases, an AliyunIoTResponse error here is shown through
                        // showToastAliyunError instead of its localized message.
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), (AliyunIoTResponse) error_msg);
                    }
                    MessageToView(msg);
                }
            }
            break;
            case 65556://获取用户账号下设备
            {
                if (msg.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    // The response data is parsed with fastjson into one DeviceInfoBean and added
                    // to the shared device list before the view is told. Failures are toasted only
                    // and are not forwarded.
                    DeviceInfoBean infoListBean = JSON.parseObject(aliyunIoTResponse.getData(), DeviceInfoBean.class);
                    DeviceListController.getInstance().addDeviceInfoBean(infoListBean);
                    MessageToView(msg);
                    Log.e("wy", "GET_ACCOUNT_DEV====" + bundle);
                } else {
                    Object error_msg = bundle.get("error_msg");
                    if (error_msg instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) error_msg);
                    } else if (error_msg instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) error_msg).getLocalizedMsg());
                    }
                }

            }
            break;

            case 65557: {//用户绑定设备
                // Reply to addUserJoinShare. The 65557 marker is closed before the branch, and the
                // iotId is read from the bundle for both outcomes.
                MessageToView(Message.obtain(null, 65593, 65557, 0));
                String iotId = bundle.getString("iotId");
                if (msg.arg1 == 0) {//绑定成功
                    //获取设备信息
                    queryDeviceInfoForIotid(iotId);
                    //获取规则
                    try {
                        // The share-rule query takes a JSON array of objects keyed "mainId". For
                        // example one device gives [{"mainId":"<iotId>"}]. A JSONException here is
                        // ignored, so only the device-info query goes out.
                        JSONArray array1 = new JSONArray();
                        JSONObject object1 = new JSONObject();
                        object1.put("mainId", iotId);
                        array1.put(object1);
                        DeviceListController.getInstance().getDeviceShareRule(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                                UserInfoController.getInstance().getUserInfoBean().getToken(), array1);
                    } catch (JSONException e) {
                    }
                } else {//绑定失败
                    // On failure the half-added device is deleted. The reply to that deletion
                    // returns through case 65546.
                    deletDevice(iotId);//失败则删除未绑定成功的设备
                    Object error_msg = bundle.get("error_msg");
                    if (error_msg instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) error_msg);
                    } else if (error_msg instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) error_msg).getLocalizedMsg());
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.add_share_device_fail));
                    }

                }
            }
            break;

            // Reply to query4ElementInfo(uid). The outcome depends on which parts of the
            // FourElementInfo are present.
            case 65627://查询四元组
            {
                if (msg.arg1 == 0) {
                    FourElementInfo elementInfo = bundle.getParcelable("success_msg");
                    // With license main info present, its productKey and deviceName go into
                    // addDevice with an empty nickname, and the flow continues at 65543.
                    if (elementInfo.getLicenseInfo() != null && elementInfo.getLicenseInfo().getMainInfo() != null) {

                        FourElementInfo.LicenseInfoBean.MainInfoBean mainInfo = elementInfo.getLicenseInfo().getMainInfo();
                        addDevice(mainInfo.getProductKey(), mainInfo.getDeviceName(), "");

                    } else if (elementInfo.getLicenseInfo() == null && elementInfo.getServerInfo() != null) {
                        //query license Failed .
                        MessageToView(Message.obtain(null, 65593, msg.what));

                        // With no license but server info present, the pending marker is closed
                        // and the view gets 65629 carrying the queried uid.
                        String uid = bundle.getString("uid");
                        MessageToView(Message.obtain(null, 65629, uid));

                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.unknow_errror));
                    }


                } else {
                    Object error_msg = bundle.get("error_msg");
                    int errorCode = bundle.getInt("error_code");

                    // Error code 10002 or arg2 == 2 triggers a retry while the counter is below 8.
                    // Trace: failures seen at counter 0 through 7 each schedule a retry and raise
                    // it, the ninth consecutive failure sees 8 and gives up, so waits total at
                    // most 8 × 3 s = 24 s.
                    if ((errorCode == 10002 || msg.arg2 == 2) && resetConnect < MAX_RESET_CONNECT) {//重新查询
                        resetConnect++;
                        String uid = bundle.getString("uid");
                        // The uid is carried in the delayed message so the Handler can repeat the
                        // same query.
                        handler.sendMessageDelayed(Message.obtain(null, RESET_HTTP_QUERY_4_ELEMENT_INFO, uid), 3 * 1000);
                    } else {
                        // Giving up resets the shared counter, closes the marker, toasts the error
                        // and forwards the failure.
                        resetConnect = 0;
                        MessageToView(Message.obtain(null, 65593, msg.what));
                        if (error_msg instanceof String) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) error_msg);
                        } else if (error_msg instanceof AliyunIoTResponse) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) error_msg).getLocalizedMsg());
                        }
                        MessageToView(msg);
                    }

                }
            }
            break;

            // Reply to queryLicenseInfo(uid), the first step of the activate path. View updates
            // are 65630 messages that carry a number in arg1 and, in most of them, a
            // StepBean.StepEnum state as obj.
            case 65628://查询产品信息
            {
                if (msg.arg1 == 0) {
                    FourElementInfo.LicenseInfoBean licenseInfo = bundle.getParcelable("success_msg");
                    // The counter is reset on any success, so a later bind retry in the same flow
                    // starts from zero.
                    resetConnect = 0;
                    if (licenseInfo != null && licenseInfo.getMainInfo() != null) {


                        FourElementInfo.LicenseInfoBean.MainInfoBean mainInfo = licenseInfo.getMainInfo();
                        //对设备进行绑定动作
                        MessageToView(Message.obtain(null, 65630, 2,
                                0, StepBean.StepEnum.STEP_COMPLETED));
                        MessageToView(Message.obtain(null, 65630, 3,
                                0, StepBean.StepEnum.STEP_COMPLETED));
                        // The activate bind chain starts from the licensed productKey and
                        // deviceName, and its device query answers as 65638.
                        addDeviceFromActivate(mainInfo.getProductKey(), mainInfo.getDeviceName(), "");

                    } else {

                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.unknow_errror));
                        // A success without main info is treated like a final failure: a toast,
                        // then a 65630 with arg1 4 and no state.
                        MessageToView(Message.obtain(null, 65630, 4,
                                0));
                    }

                } else {
                    Object error_msg = bundle.get("error_msg");
                    int errorCode = bundle.getInt("error_code");
                    if ((errorCode == 10002 || msg.arg2 == 2) && resetConnect < MAX_RESET_CONNECT) {//服务器繁忙
                        // Same retry rule and cap as case 65627, but with a 5 s delay, so retries
                        // wait at most 40 s in total. Each retry also re-sends steps 1 and 2 as
                        // completed and current.
                        resetConnect++;


                        String uid = bundle.getString("uid");
                        handler.sendMessageDelayed(Message.obtain(null, RESET_HTTP_QUERY_LICENSE_INFO, uid), 5 * 1000);
                        MessageToView(Message.obtain(null, 65630,
                                1,
                                0, StepBean.StepEnum.STEP_COMPLETED));
                        MessageToView(Message.obtain(null, 65630,
                                2,
                                0, StepBean.StepEnum.STEP_CURRENT));
                    } else {//系统错误，不再重试
                        resetConnect = 0;
                        //烧录失败
                        MessageToView(Message.obtain(null, 65630, 4,
                                0));
                        // A final failure is reported to the crash reporter with the error code
                        // before the user is told.
                        CrashReportBuglyUtil.crashReport("query_license_info_errorCode=" + errorCode);


                        if (error_msg instanceof String) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.burn_fail) + (String) error_msg);
                        } else if (error_msg instanceof AliyunIoTResponse) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) error_msg).getLocalizedMsg());
                        }

                    }

                }
            }
            break;

            // LAN search result. The view always gets a SearchDnBean naming the device by dn with
            // a status text, built from the device bean in the bundle.
            case 65856: {//局域网查询到设备
                MessageToView(Message.obtain(null, 65593, 65856, 0));
                AliyunDeviceBean devBean = bundle.getParcelable("AliyunDeviceBean");
                if (msg.arg1 == 0) {//设备局域网查询
                    SearchDnBean searchDnBean = new SearchDnBean();
                    searchDnBean.setDn(devBean.dn);
                    searchDnBean.setMsg(MyApplication.getInstance().getString(R.string.search_lan_string17));
                    MessageToView(Message.obtain(null, msg.what, msg.arg1, 0, searchDnBean));
                } else {
                    // The failure text appends, in parentheses, the string AliyunErrorInfoUtils
                    // gives for the response code, or the response's localized message when that
                    // string is empty.
                    try {
                        Object error_msg = bundle.get("error_msg");
                        SearchDnBean searchDnBean = new SearchDnBean();
                        if (error_msg instanceof String) {
                            searchDnBean.setDn(devBean.dn);
                            searchDnBean.setMsg(MyApplication.getInstance().getString(R.string.search_lan_string18) + "(" + (String) error_msg + ")");
                        } else if (error_msg instanceof AliyunIoTResponse) {
                            AliyunIoTResponse aliyunIoTResponse = (AliyunIoTResponse) error_msg;
                            int errorCode = aliyunIoTResponse.getCode();
                            searchDnBean.setDn(devBean.dn);
                            String errorInfo = AliyunErrorInfoUtils.getAilyunErrorInfo(errorCode);
                            if (TextUtils.isEmpty(errorInfo)) {
                                searchDnBean.setMsg(MyApplication.getInstance().getString(R.string.search_lan_string18) + "(" + ((AliyunIoTResponse) error_msg).getLocalizedMsg() + ")");
                            } else {
                                searchDnBean.setMsg(MyApplication.getInstance().getString(R.string.search_lan_string18) + "(" + errorInfo + ")");
                            }
                        }
                        // If building the bean throws, only the stack trace is printed and the
                        // view receives no result for this search.
                        MessageToView(Message.obtain(null, msg.what, msg.arg1, 0, searchDnBean));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;

            // The view always gets 1048658 with arg1 0 and the parsed DeviceBindedUserInfoBean, or
            // arg1 1 and an error text.
            case 1048658: //获取设备已经绑定了多少用户
            {
                MessageToView(Message.obtain(null, 65593, 1048658, 0));
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null, 1048658, 0, 0,
                            (DeviceBindedUserInfoBean) bundle.getParcelable("success_msg")));
                } else {
                    int error_code = bundle.getInt("error_code");
                    // Error code 1023 is sent with an empty string instead of the bundle's
                    // "error_msg".
                    if (error_code == 1023) {
                        MessageToView(Message.obtain(null, 1048658, 1, 0, ""));
                    } else {
                        MessageToView(Message.obtain(null, 1048658, 1, 0, bundle.getString("error_msg")));
                    }
                }
            }
            break;
        }
    }


    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * presenter, so delayed retries run on that thread. Each message's obj must match the type its
     * case casts to.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESET_HTTP_QUERY_4_ELEMENT_INFO:
                    query4ElementInfo((String) msg.obj);
                    break;

                case RESET_HTTP_QUERY_LICENSE_INFO:
                    queryLicenseInfo((String) msg.obj);
                    break;


                case RESET_HTTP_ADD_DEVICE_ACTIVATE:
                    // This activate retry passes an empty nickname, not the one from the first
                    // attempt.
                    bindDeviceActivate((AliyunDeviceBean) msg.obj, "");
                    break;

            }

        }
    };


    /**
     * The nickName parameter is not used: the device query receives dn in the nickname slot. The
     * 65592 marker tagged 65638 pairs with the 65593 sent when the bind finishes or fails.
     */
    private void addDeviceFromActivate(String pk, String dn, String nickName) {
        AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
        aliyunDeviceBean.pk = pk;
        aliyunDeviceBean.dn = dn;
        queryDeviceInfoActivate(aliyunDeviceBean, dn);
        MessageToView(Message.obtain(null, 65592, 65638, 0));
    }


    /**
     * The controller answers this query through CallBack as 65638.
     */
    private void queryDeviceInfoActivate(AliyunDeviceBean aliyunDeviceBean, String nickName) {
        DeviceListController.getInstance().queryDeviceInfoActivate(aliyunDeviceBean, nickName, this);
    }


    /**
     * 查询设备信息
     *
     * @param aliyunDeviceBean
     */
    private void queryDeviceInfo(AliyunDeviceBean aliyunDeviceBean) {
        DeviceListController.getInstance().queryDeviceInfo(aliyunDeviceBean, this);
    }


    /**
     * 查询设备信息
     *
     * @param iotId
     */
    private void queryDeviceInfoForIotid(String iotId) {
        // Used after a successful share join to load that device's details through the controller.
        DeviceListController.getInstance().queryDeviceInfoForIotid(iotId, this);
    }

    /**
     * Public so the view can delete too. The reply comes back as 65546.
     */
    public void deletDevice(String iotId) {
        DeviceListController.getInstance().deletDevice(iotId, this);
    }

    /**
     * Joins the current user to the shared device, using the user id, token and identity stored in
     * UserInfoController. The 65592 marker opens the request that case 65557 closes.
     */
    private void addUserJoinShare(String qrKey, String iotId) {

        DeviceListController.getInstance().addUserJoinShare(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                UserInfoController.getInstance().getUserInfoBean().getToken(),
                UserInfoController.getInstance().getUserInfoBean().getIdentity(), iotId, qrKey, this);

        MessageToView(Message.obtain(null, 65592, 65557, 0));

    }


    /**
     * A device already in the local list, matched by dn and pk, is rejected before any network
     * call. The 65593 with -1 closes whatever marker is open, not a specific request.
     */
    private void bindDevice(AliyunDeviceBean aliyunDeviceBean, String nickName) {
        if (DeviceListController.getInstance().checkDeviceIsExist(aliyunDeviceBean.dn, aliyunDeviceBean.pk)) {
            //需要隐藏 progress

            MessageToView(Message.obtain(null, 65593, -1, 0));
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_exist));
        } else {
            DeviceListController.getInstance().bindDevice(aliyunDeviceBean, nickName, this);
        }
    }


    /**
     * Same duplicate check as bindDevice. This is also the method the Handler retries, so each
     * retry checks for a duplicate again.
     */
    private void bindDeviceActivate(AliyunDeviceBean aliyunDeviceBean, String nickName) {
        if (DeviceListController.getInstance().checkDeviceIsExist(aliyunDeviceBean.dn, aliyunDeviceBean.pk)) {
            //需要隐藏 progress

            MessageToView(Message.obtain(null, 65593, -1, 0));
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_exist));
        } else {
            DeviceListController.getInstance().bindDeviceActivate(aliyunDeviceBean, nickName, this);
        }
    }

    /**
     * Entry point of the uid/four-element path once pk and dn are known. The nickname is passed
     * through to the device query, whose reply arrives as 65543.
     */
    public void addDevice(String pk, String dn, String nickName) {
        AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
        aliyunDeviceBean.pk = pk;
        aliyunDeviceBean.dn = dn;
        queryDeviceInfo(aliyunDeviceBean, nickName);
        MessageToView(Message.obtain(null, 65592, 65543, 0));

    }


    /**
     * 查询设备信息
     *
     * @param aliyunDeviceBean
     * @param nickName         ,设备昵称
     */
    private void queryDeviceInfo(AliyunDeviceBean aliyunDeviceBean, String nickName) {
        DeviceListController.getInstance().queryDeviceInfo(aliyunDeviceBean, nickName, this);

    }


    /**
     * A null bean is ignored. Otherwise the device is queried with an empty nickname, unlike
     * addDevice, which does not send the 65592 marker.
     */
    public void parseQRAddDevice(AliyunDeviceBean aliyunDeviceBean) {
        if (aliyunDeviceBean == null)
            return;

        queryDeviceInfo(aliyunDeviceBean, "");
    }


    /**
     * 扫描二维码 返回的规则
     *
     * @param qrKey
     */
    public void addDeviceForQRShare(String qrKey) {
        // The share lookup for the scanned qrKey answers through CallBack as 65555.
        DeviceListController.getInstance().bindDeviceForQR(qrKey, this);

    }


    /**
     * query 4 element info by uid
     *
     * @param uid indentity
     */
    public void query4ElementInfo(String uid) {
        // The 65592 marker is sent only when the controller reports that it issued the query. Here
        // the request code travels in the message's obj.
        if (DeviceListController.getInstance().query4ElementInfo(uid, this)) {

            MessageToView(Message.obtain(null, 65592, 65627));

        }
    }

    /**
     * query license info
     *
     * @param uid
     */
    public boolean queryLicenseInfo(String uid) {
        // The result reports whether the controller issued the query. The Handler's retry ignores
        // it.
        return DeviceListController.getInstance().queryLicenseInfo(uid, this);
    }


    /**
     * get device is  bind by user info
     *
     * @param aliyunDeviceBean
     */
    public void getDeviceBindUserInfo(AliyunDeviceBean aliyunDeviceBean) {
        // The request goes out first and the marker second. The matching close is sent in case
        // 1048658.
        DeviceListController.getInstance().getDeviceBindUserInfo(aliyunDeviceBean, this);
        MessageToView(Message.obtain(null, 65592,
                1048658, 0));

    }


    /**
     * binding device from search code
     */
    public void bindDevice4Search(AliyunDeviceBean aliyunDeviceBean, String nickName, int refreshType) {
        // After the same duplicate check as the other bind methods, refreshType is used both as
        // the marker's request code and as an argument to the controller's bind call.
        if (DeviceListController.getInstance().checkDeviceIsExist(aliyunDeviceBean.dn, aliyunDeviceBean.pk)) {
            //需要隐藏 progress
            MessageToView(Message.obtain(null, 65593, -1, 0));
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_exist));
        } else {

            MessageToView(Message.obtain(null, 65592, refreshType, 0));
            DeviceListController.getInstance().bindDevice4Search(aliyunDeviceBean, nickName, refreshType, this);
        }
    }


}
