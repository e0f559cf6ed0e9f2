/*
 * Presenter for a device settings screen: each public request method hands a call to a controller
 * singleton, mostly DeviceListController, with itself as the HttpResultCallBack, and usually posts
 * a 65592 message to the view carrying the request code. Replies arrive in CallBack, which
 * switches on msg.what and reads the payload from the Bundle inside a ParcelablePoolObject. From
 * there it updates device data held by the controllers or the local DB cache, shows toasts, and
 * forwards result messages to the view or to other screens over LiveDataBusController. Several
 * getters first show a cached JSON copy from DB and then refresh it from the device. Fields hold
 * the latest parsed beans, the restore mode and a retry counter shared by the delete chain.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunDevicePropertyBean;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.AliyunServiceQueryBean;
import com.ml.yunmonitord.model.BaseInfoAbilityBean;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.model.DaylightSavingTimeBean;
import com.ml.yunmonitord.model.DeviceAbilityBean;
import com.ml.yunmonitord.model.DeviceBaseInfoBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DeviceInfoHasPageResultBean;
import com.ml.yunmonitord.model.DevicePropertyBean;
import com.ml.yunmonitord.model.DevicePushSetBean;
import com.ml.yunmonitord.model.FindDevPswResultBean;
import com.ml.yunmonitord.model.FirmwareUpgradeBean;
import com.ml.yunmonitord.model.FirmwareUpgradeCheckBean;
import com.ml.yunmonitord.model.FirmwareUpgradeProgressBean;
import com.ml.yunmonitord.model.NetCardCollectionBean;
import com.ml.yunmonitord.model.NetCardInfoBean;
import com.ml.yunmonitord.model.PersonResultBean;
import com.ml.yunmonitord.model.PushSetBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.model.TimeSetBean;
import com.ml.yunmonitord.model.VoiceAlarmLinkBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpResultCallBack so every controller call in this class can pass this and get its
 * reply in CallBack. The inherited MessageToView is the only channel to the attached view, and
 * most request codes appear twice: once as arg1 of a 65592 message when the request starts, and
 * once as arg1 of a 65593 message when CallBack handles the reply.
 */
public class DeviceSetFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {
    public static final String TAG = "DeviceSetFragment";
    /**
     * Retry counter shared by both delete stages, cases 65597 and 65546. A failure with arg2 equal
     * to 2 is retried while the counter is below 3, so one delete gets at most three delayed
     * retries, four attempts in all. A success sets it back to 0.
     */
    private int resetConnect = 0;

    /**
     * Restore mode saved by the latest restoreDefault call and read when the 65599 reply arrives:
     * 0 reports the restore result and 1 continues into the server-side delete. A second
     * restoreDefault before the first reply overwrites it, and both replies then follow the newer
     * mode.
     */
    private int mFlagValue;


    /**
     * Latest ability bean, filled either from the DB cache in getDiveceAbility or from a 65582
     * reply. The view reads it through the getter because the 65582 message it receives carries no
     * object.
     */
    private DeviceAbilityBean mDeviceAbilityBean;
    /**
     * Latest base-info ability bean, filled from the cache in getDeviceBaseInfoAbility or from a
     * 65583 reply. As with the device ability, the view must read it through the getter.
     */
    private BaseInfoAbilityBean mBaseInfoAbilityBean;
    /**
     * Latest base info, channel list and net card beans. Unlike the two ability beans, these are
     * also sent to the view as the message object, both when read from cache and when a reply
     * arrives.
     */
    private DeviceBaseInfoBean mDeviceBaseInfoBean;
    private ChannelListInfoBean mChannelListInfoBean;
    private NetCardInfoBean mNetCardInfoBean;
    /**
     * Tracks the ability fetch. getDiveceAbility sets START_REQUEST, moves to NO_REQUEST once a
     * cached copy parses, then to REQUESTING if a request goes out. Case 65582 resets it to
     * NO_REQUEST on any reply, success or not, so a caller can poll getNowRequestAbilityStatus to
     * learn whether an answer is still pending.
     */
    private MediaPlayFragmentPersenter.RequestAbilityStatus nowRequestAbilityStatus = MediaPlayFragmentPersenter.RequestAbilityStatus.NO_REQUEST;

    public BaseInfoAbilityBean getBaseInfoAbilityBean() {
        return mBaseInfoAbilityBean;
    }

    public DeviceAbilityBean getDeviceAbilityBean() {
        return mDeviceAbilityBean;
    }

    /**
     * Lifecycle hooks with no work; requests are started only by explicit calls to the methods
     * below.
     */
    @Override
    public void onCreat() {

    }

    /**
     * Starts a property query and tells the view with code 65568, the CallBack case that parses
     * property replies, converts them to a DevicePropertyBean and stores that bean in
     * DeviceListController.
     */
    public void getDeviceProperty(String productKey) {
        DeviceListController.getInstance().getDeviceProperty(productKey, this);
        MessageToView(Message.obtain(null, 65592, 65568, 0));
    }

    /**
     * Requests the child devices of a parent. Case 65550 sorts the returned page and stores it
     * under the parent iotId taken from the echoed request.
     */
    public void getChildDevice(DeviceInfoBean child) {
        DeviceListController.getInstance().getChildDevice(child, this);
        MessageToView(Message.obtain(null, 65592, 65550, 0));
    }

    /**
     * Case 65688 reads the threshold back from the items map of the echoed request rather than
     * from the response. The value stored locally is therefore exactly the one sent here.
     */
    public void setFlowThreshold(String iotId, int flowThreshold) {
        DeviceListController.getInstance().setFlowThreshold(iotId, flowThreshold, this);
        MessageToView(Message.obtain(null, 65592, 65688, 0));
    }

    /**
     * Pairs with case 66048, which on success toasts the showMessage text from the reply body and
     * sends the view 66048 with arg1 0, or arg1 1 on failure.
     */
    public void findDevicePsw(String friendEmail, String userId, int langtage, String deviceID) {
        UserInfoController.getInstance().findDevicePassword(friendEmail, userId, langtage, deviceID, this);
        MessageToView(Message.obtain(null, 65592, 66048, 0));
    }

    public MediaPlayFragmentPersenter.RequestAbilityStatus getNowRequestAbilityStatus() {
        return nowRequestAbilityStatus;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    /**
     * Pairs with case 65545, which copies the nickName from the echoed request into the cached
     * DeviceInfoBean, but only when the reply reports success.
     */
    public void editDeviceName(String iotId, String newName) {
        DeviceListController.getInstance().editDeviceName(iotId, newName, this);
        MessageToView(Message.obtain(null, 65592, 65545, 0));
    }

    /**
     * Each reply carries a ParcelablePoolObject whose Bundle holds the outcome: success_msg or
     * error_msg, plus, depending on the call, the echoed AliyunIoTRequest, an iotId, or a raw
     * request string. msg.arg1 of 0 means success in most cases, but cases 65635, 65636, 65637 and
     * 65640 test arg1 == 1 instead, so there any other non-zero value takes the success branch. A
     * msg.obj of another type makes the first line throw ClassCastException.
     */
    @Override
    public void CallBack(Message msg) {
        ParcelablePoolObject parcelablePoolObject = (ParcelablePoolObject) msg.obj;
        Bundle bundle = parcelablePoolObject.getData();
        // Used by the cases that read error_msg as an AliyunIoTResponse. It is assigned inside
        // each case and carries nothing between calls.
        AliyunIoTResponse response;
        switch (msg.what) {
            //修改设备昵称
            case 65545:
                // Sent before the branch, so the view receives the 65593 for this code on both
                // success and failure.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    AliyunIoTRequest request = bundle.getParcelable("AliyunIoTRequest");
                    // The iotId and nickName come from the echoed request. An iotId not in the
                    // device list leaves the list unchanged, but the view is still notified and
                    // the success toast still shows.
                    String iotId = (String) request.getParams().get("iotId");
                    DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iotId);
                    if (deviceInfoBean != null) {
                        deviceInfoBean.setDeviceNickName((String) request.getParams().get("nickName"));
                    }
                    // The original msg is forwarded unchanged, so the view sees arg1 0 here and
                    // the non-zero arg1 in the error branch.
                    MessageToView(msg);
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getResources().getString(R.string.edit_device_nickname_success));
                } else {
                    // error_msg may be a plain String or an AliyunIoTResponse. Any other type, or
                    // no entry, shows no toast, but the view is still notified.
                    Object obj = bundle.get("error_msg");
                    if (obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) obj);
                    } else if (obj instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), (AliyunIoTResponse) obj);
                    }
                    MessageToView(msg);
                }
                break;
            // Device offline. arg2 goes to dismissLoading, which sends it as arg1 of a 65593
            // message and closes the loading window. The view then receives a bare 6205 with no
            // arguments.
            case 6205:
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_offline));
                dismissLoading(msg.arg2);
                MessageToView(Message.obtain(null, 6205));
                break;

            //设备列表中删除设备
            case 65546:
                // Final stage of deleting a device. It is reached from deletDevice, from the
                // success path of case 65597, and from case 65640 for shared devices. The
                // 65625/65626 message is sent at the start of success and again on final failure,
                // but not while a retry is pending.
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null, 65625, 65626, 0));
                    // On success the retry counter restarts. The device is then dropped from
                    // AlarmController and DeviceListController using the iotId from the echoed
                    // request. An empty iotId skips that cleanup, but the view is still told.
                    resetConnect = 0;
                    AliyunIoTRequest request = bundle.getParcelable("AliyunIoTRequest");
                    String iotId = (String) request.getParams().get("iotId");
                    if (!TextUtils.isEmpty(iotId)) {
                        AlarmController.getInstance().deviceDelete(iotId);
                        DeviceListController.getInstance().removeDeviceInfoBean(iotId);
                    }
                    MessageToView(msg);
                } else {
                    // Failures with arg2 equal to 2 are retried after 3000 ms using the iotId
                    // stored in the bundle. Trace: the first such failure moves resetConnect from
                    // 0 to 1, and after the third retry it is 3. A fourth failure therefore falls
                    // to the error branch, which toasts and forwards msg.
                    if (msg.arg2 == 2 && resetConnect < 3) {
                        resetConnect++;
                        final String iotId1 = bundle.getString("iotId");
                        // new Handler() binds to the calling thread's Looper, so this retry path
                        // needs CallBack to run on a thread that has one, such as the main thread.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                deletDevice(iotId1);
                            }
                        }, 3000);
                    } else {
                        MessageToView(Message.obtain(null, 65625, 65626, 0));
                        Object obj = bundle.get("error_msg");
                        if (obj instanceof String) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) obj);
                        } else if (obj instanceof AliyunIoTResponse) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) obj).getLocalizedMsg());
                        }
                        MessageToView(msg);
                    }
                }
                break;

            //获取子设备
            case 65550:
                // On success the data is parsed with fastjson into a paged result. Its children
                // are ordered by Utils.childDeviceInfoBeanSort and stored under the parent iotId
                // before the view gets the page bean. A failure sends 65550 with the incoming
                // non-zero arg1 and no object.
                MessageToView(Message.obtain(null, 65593, 65550, 0));
                if (msg.arg1 == 0) {
                    DeviceInfoHasPageResultBean pageResultBean = JSON.parseObject(((AliyunIoTResponse) bundle.getParcelable("success_msg")).getData(), DeviceInfoHasPageResultBean.class);
                    String iotId = (String) ((AliyunIoTRequest) bundle.getParcelable("AliyunIoTRequest")).getParams().get("iotId");
                    DeviceListController.getInstance().setDeviceChild(iotId, (ArrayList) Utils.childDeviceInfoBeanSort(pageResultBean.data));
                    MessageToView(Message.obtain(null, 65550, msg.arg1, 0, pageResultBean));
                } else {
                    Object obj = bundle.get("error_msg");
                    if (obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) obj);
                    } else if (obj instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) obj).getLocalizedMsg());
                    }
                    MessageToView(Message.obtain(null, 65550, msg.arg1, 0));
                }
                break;

            //用自己的服务端删除设备
            case 65597:
                // First stage of the delete chain. On success the counter restarts and deletDevice
                // starts the second stage with the same iotId. Failures with arg2 equal to 2 retry
                // this stage after 3000 ms, using the counter shared with case 65546, so retries
                // spent here also count against that stage if it fails before a success resets the
                // counter.
                if (msg.arg1 == 0) {
                    resetConnect = 0;
                    deletDevice(bundle.getString("iotId"));
                } else if (msg.arg2 == 2 && resetConnect < 3) {
                    resetConnect++;
                    final String iotId = bundle.getString("iotId");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            deletDeviceToOurService(iotId);
                        }
                    }, 3000);
                } else {
                    // Giving up sends the 65625/65626 message and resets the counter. Unlike case
                    // 65546, the original msg is not forwarded here.
                    MessageToView(Message.obtain(null, 65625, 65626, 0));
                    resetConnect = 0;
                    Object obj = bundle.get("error_msg");
                    if (obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) obj);
                    } else if (obj instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) obj).getLocalizedMsg());
                    }
                }
                break;

            // The success bean's body supplies the toast text. The view gets only the outcome in
            // arg1, 0 or 1, and no object.
            case 66048:
                if (msg.arg1 == 0) {
                    FindDevPswResultBean findDevPswResultBean = bundle.getParcelable("success_msg");
                    MessageToView(Message.obtain(null, 66048, 0, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), findDevPswResultBean.getBody().getShowMessage());
                } else {
                    MessageToView(Message.obtain(null, 66048, 1, 0));
                }
                break;

            //flow
            case 65688:
                // Reached from setFlowThreshold. The 65593 message goes out before the outcome is
                // known.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    AliyunIoTRequest request = bundle.getParcelable("AliyunIoTRequest");
                    String iotId = (String) request.getParams().get("iotId");
                    // The cast unboxes, so the items map of the request must hold an Integer under
                    // TrafficThreshold. The property bean and Card4GController are updated only
                    // when the device and its property bean are loaded. Otherwise only the view is
                    // told.
                    int flowThreshold = (int) ((Map) (request.getParams().get("items"))).get("TrafficThreshold");
                    DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iotId);
                    if (deviceInfoBean != null && deviceInfoBean.getmDevicePropertyBean() != null) {
                        deviceInfoBean.getmDevicePropertyBean().setTrafficThreshold(flowThreshold);
                        Card4GController.getInstance().updataThreshold(iotId, flowThreshold);
                    }

                    // The view gets 65688 with arg1 0 only on success. A failure shows a toast and
                    // sends nothing beyond the earlier 65593.
                    MessageToView(Message.obtain(null, 65688, 0, 0));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            //get to my ailyun service
            case 65590:
                // getTimeSet and setTimeBean both reply under 65590, and arg2 decides how the
                // success is used.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    TimeSetBean timeSetBean = bundle.getParcelable("success_msg");
                    // When arg2 is 2, the bean is not used. DeviceListPersenter receives 69641
                    // over the bus, a success toast shows, and the view gets the original codes.
                    // The break leaves the whole switch, so the bean message below is skipped. Any
                    // other arg2 forwards the TimeSetBean as the object.
                    if (msg.arg2 == 2) {
                        LiveDataBusController.getInstance().sendBusMessage("DeviceListPersenter", Message.obtain(null, 69641));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.time_set_success));
                        MessageToView(Message.obtain(null, msg.what, msg.arg1, msg.arg2));
                        break;
                    }

                    MessageToView(Message.obtain(null, 65590, 0, 0, timeSetBean));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            //get to my ailyun service
            case 65649:
                // Same shape as case 65590, for SummerTimeConfig replies from
                // getDaylightSavingTime and setDaylightSavingTime, with the generic success text
                // when arg2 is 2.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    DaylightSavingTimeBean daylightSavingTimeBean = bundle.getParcelable("success_msg");
                    if (msg.arg2 == 2) {
                        LiveDataBusController.getInstance().sendBusMessage("DeviceListPersenter", Message.obtain(null, 69641));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.SET_SUCCESS));
                        MessageToView(Message.obtain(null, msg.what, msg.arg1, msg.arg2));
                        break;
                    }

                    MessageToView(Message.obtain(null, 65649, 0, 0, daylightSavingTimeBean));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null) {
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                    }
                }
                break;

            //get device netword info
            case 65656:
                // Only the empty-list and failure paths send the 65593 message. A null collection,
                // a null list or a list of size 0 is treated as an error and toasted. A non-empty
                // list is forwarded as 65656 with the collection as object.
                if (msg.arg1 == 0) {
                    NetCardCollectionBean netCardCollectionBean = bundle.getParcelable("success_msg");
                    if (netCardCollectionBean == null || netCardCollectionBean.getNetCards() == null || netCardCollectionBean.getNetCards().size() <= 0) {
                        MessageToView(Message.obtain(null, 65593, msg.what, 0));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.etcard_list_error));
                    } else {
                        MessageToView(Message.obtain(null, 65656, 0, 0, netCardCollectionBean));
                    }
                } else {
                    MessageToView(Message.obtain(null, 65593, msg.what, 0));
                }
                break;

            //get device netword info
            case 65588:
                // Success replaces mNetCardInfoBean and writes its Gson JSON to the DB under the
                // current user id, the iotId and service_netcard_info, the key both getNetCardInfo
                // overloads read. It then forwards the bean.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    Gson gson = new Gson();
                    mNetCardInfoBean = bundle.getParcelable("success_msg");
                    String iotId = bundle.getString("iotId");
                    String json = gson.toJson(mNetCardInfoBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotId, "service_netcard_info", json);
                    MessageToView(Message.obtain(null, 65588, 0, 0, mNetCardInfoBean));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            //get channel
            case 65586:
                // Reached from getChannelInfo. The channel list is renamed before it is cached or
                // forwarded.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    Gson gson = new Gson();
                    mChannelListInfoBean = bundle.getParcelable("success_msg");
                    String iotId = bundle.getString("iotId");
                    DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iotId);
                    // For deviceType 1, only the first channel is named, and it becomes CH01.
                    // Otherwise every channel becomes CH plus its number padded to two digits:
                    // channel 3 becomes CH03 and 12 becomes CH12. A device missing from the list
                    // takes the second path.
                    if (deviceInfoBean != null && deviceInfoBean.getDeviceType() == 1) {
                        if (mChannelListInfoBean != null && mChannelListInfoBean.getChannelStatus() != null && !mChannelListInfoBean.getChannelStatus().isEmpty())
                            mChannelListInfoBean.getChannelStatus().get(0).setChannelName("CH" + "01");
                    } else if (mChannelListInfoBean != null && mChannelListInfoBean.getChannelStatus() != null) {
                        for (ChannelListInfoBean.ChannelStatusBean channelStatusBean : mChannelListInfoBean.getChannelStatus()) {
                            channelStatusBean.setChannelName("CH" + (channelStatusBean.getChannel() < 10 ? ("0" + channelStatusBean.getChannel()) : channelStatusBean.getChannel()));
                        }
                    }
                    // The renamed list is what goes into service_Channel_info, so the next
                    // getChannelInfo shows the same names from cache before its refresh.
                    String json = gson.toJson(mChannelListInfoBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotId, "service_Channel_info", json);
                    MessageToView(Message.obtain(null, 65586, 0, 0, mChannelListInfoBean));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            //get device base info
            case 65584:
                // Cached under service_Baseinfo, the key getDeviceBaseInfo reads. Failures toast
                // the localized message rather than going through showToastAliyunError.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    Gson gson = new Gson();
                    mDeviceBaseInfoBean = bundle.getParcelable("success_msg");
                    String iotId = bundle.getString("iotId");
                    String json = gson.toJson(mDeviceBaseInfoBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotId, "service_Baseinfo", json);
                    MessageToView(Message.obtain(null, 65584, 0, 0, mDeviceBaseInfoBean));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), response.getLocalizedMsg());
                }
                break;


            case 65582:
                // Any reply ends the ability request, so nowRequestAbilityStatus returns to
                // NO_REQUEST even when the request failed.
                nowRequestAbilityStatus = MediaPlayFragmentPersenter.RequestAbilityStatus.NO_REQUEST;
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    Gson gson = new Gson();
                    // The ability bean is replaced and cached under service_DeviceAbility, the key
                    // getDiveceAbility reads. The view gets 65582 with no object and reads
                    // getDeviceAbilityBean. On failure nothing beyond the 65593 reaches it.
                    mDeviceAbilityBean = bundle.getParcelable("success_msg");
                    String iotId = bundle.getString("iotId");
                    String json = gson.toJson(mDeviceAbilityBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotId, "service_DeviceAbility", json);
                    MessageToView(Message.obtain(null, 65582, 0, 0));
                } else {
                    AliyunIoTResponse error_msg = bundle.getParcelable("error_msg");
                    if (error_msg != null) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), error_msg.getLocalizedMsg());
                    }
                }
                break;

            case 65583:
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                // Same as case 65582 for the base-info ability, cached under
                // service_BaseinfoAbility. Unlike 65582, this case does not touch
                // nowRequestAbilityStatus.
                if (msg.arg1 == 0) {
                    Gson gson = new Gson();
                    mBaseInfoAbilityBean = bundle.getParcelable("success_msg");
                    String iotId = bundle.getString("iotId");
                    String json = gson.toJson(mBaseInfoAbilityBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), iotId, "service_BaseinfoAbility", json);
                    MessageToView(Message.obtain(null, 65583, 0, 0));
                } else {
                    AliyunIoTResponse error_msg = bundle.getParcelable("error_msg");
                    if (error_msg != null) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), error_msg.getLocalizedMsg());
                    }
                }
                break;

            //重启设备
            case 65598:
                // Success tells DeviceListPersenter over the bus with 69641 and toasts. This view
                // gets only the 65593 message, not the outcome.
                MessageToView(Message.obtain(null, 65593, 65598, 0));
                if (msg.arg1 == 0) {
                    LiveDataBusController.getInstance().sendBusMessage("DeviceListPersenter", Message.obtain(null, 69641));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_reset_success));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            //恢复出厂设置
            case 65599:
                MessageToView(Message.obtain(null, 65593, 65599, 0));
                // Branches on the mode saved by restoreDefault, not on the reply. Mode 1 starts
                // the server-side delete whether or not arg1 reports success. Modes other than 0
                // or 1 do nothing after the 65593 message.
                if (mFlagValue == 0) {
                    if (msg.arg1 == 0) {
                        LiveDataBusController.getInstance().sendBusMessage("DeviceListPersenter", Message.obtain(null, 69641));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_restore_default_success));
                    } else {
                        response = bundle.getParcelable("error_msg");
                        if (response != null)
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), response.getLocalizedMsg());
                    }
                } else if (mFlagValue == 1) {
                    deletDeviceToOurService(bundle.getString("iotId"));
                }
                break;

            // No 65593 message is sent in this case.
            case 65568:
                if (msg.arg1 == 0) {
                    // The response data is JSON. It is parsed into AliyunDevicePropertyBean,
                    // converted into a DevicePropertyBean, stored against the requesting iotId and
                    // forwarded as 65568 with arg1 0. Empty data is reported as arg1 1, the same
                    // as a failure.
                    String jsonValue = ((AliyunIoTResponse) (bundle.getParcelable("success_msg"))).getData();
                    if (!TextUtils.isEmpty(jsonValue)) {
                        Gson gson = new Gson();
                        AliyunDevicePropertyBean aliyunDevicePropertyBean = gson.fromJson(jsonValue, AliyunDevicePropertyBean.class);
                        DevicePropertyBean devicePropertyBean = new DevicePropertyBean();
                        devicePropertyBean.AliyunDevicePropertyBeanToDevicePropertyBean(aliyunDevicePropertyBean);
                        String iotId = (String) ((AliyunIoTRequest) (bundle.getParcelable("AliyunIoTRequest"))).getParams().get("iotId");
                        DeviceListController.getInstance().updataDeviceProperty(devicePropertyBean, iotId);
                        MessageToView(Message.obtain(null, 65568, 0, 0, devicePropertyBean));
                    } else {
                        MessageToView(Message.obtain(null, 65568, 1, 0));
                    }
                } else {
                    MessageToView(Message.obtain(null, 65568, 1, 0));
                }
                break;

            //获取设备推送设置
            case 65611:
                // The reply is routed to another screen. This view gets only the 65593 message.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    String iotId = (String) ((AliyunIoTRequest) (bundle.getParcelable("AliyunIoTRequest"))).getParams().get("iotId");
                    String responseData = ((AliyunIoTResponse) (bundle.getParcelable("success_msg"))).getData();
                    Gson gson = new Gson();
                    // Each array element becomes a PushSetBean keyed by its event name. A repeated
                    // event name keeps the last element, and a response that is not a JSON array
                    // leaves the map empty.
                    Map<String, PushSetBean> pushSetBeans = new HashMap<>();
                    //JSON字符串 -> JsonElement
                    JsonElement jsonElement = new JsonParser().parse(responseData);
                    if (jsonElement.isJsonArray()) {
                        for (JsonElement element : jsonElement.getAsJsonArray()) {
                            //从JSON中获取Java Bean
                            PushSetBean pushSetBean = gson.fromJson(element, PushSetBean.class);
                            pushSetBeans.put(pushSetBean.getEventName(), pushSetBean);
                        }
                    }
                    // The result goes over the bus to DevicePushSetFragment2 as 65612. Its channel
                    // name is the nickname, or the device name when the nickname is empty, or ""
                    // when the iotId is not in the device list.
                    DevicePushSetBean devicePushSetBean = new DevicePushSetBean();
                    devicePushSetBean.setChannelIotid(iotId);
                    DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iotId);
                    if (deviceInfoBean == null)
                        devicePushSetBean.setChannelName("");
                    else
                        devicePushSetBean.setChannelName(TextUtils.isEmpty(deviceInfoBean.getDeviceNickName()) ? deviceInfoBean.getDeviceName() : deviceInfoBean.getDeviceNickName());

                    devicePushSetBean.setPown(pushSetBeans);
                    LiveDataBusController.getInstance().sendBusMessage("DevicePushSetFragment2", Message.obtain(null, 65612, devicePushSetBean));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            // Pairs with setPushSet. Only a toast reports the outcome.
            case 65613:
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.SET_SUCCESS));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            //删除摄像头
            case 65621:
                // Reply to the reboot sent by resetDeviceForDelet. The server-side delete starts
                // whatever the reboot outcome was, carrying the chain on to cases 65597 and 65546.
                deletDeviceToOurService(bundle.getString("iotId"));
                break;

            //获得固件升级
            case 65635:
                // Only arg1 of 1 counts as failure. error_msg is read as a String and forwarded as
                // the object. Any other arg1 forwards the FirmwareUpgradeBean.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 1) {
                    String error_msg = bundle.getString("error_msg");
                    MessageToView(Message.obtain(null, 65635, 1, 0, error_msg));
                } else {
                    MessageToView(Message.obtain(null, 65635, 0, 0, (FirmwareUpgradeBean) bundle.getParcelable("success_msg")));
                }
                break;

            //固件 检测新版本
            case 65636:
                // No 65593 message in this case. Failure toasts the localized error and sends arg1
                // 1. Success forwards the FirmwareUpgradeCheckBean.
                if (msg.arg1 == 1) {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), response.getLocalizedMsg());
                    MessageToView(Message.obtain(null, 65636, 1, 0));
                } else {
                    FirmwareUpgradeCheckBean firmwareUpgradeCheckBean = bundle.getParcelable("success_msg");
                    MessageToView(Message.obtain(null, 65636, 0, 0, firmwareUpgradeCheckBean));
                }
                break;

            // 固件 检测升级进度
            case 65637:
                // Same shape as case 65636 for the progress poll. The failure message carries an
                // explicit null object.
                if (msg.arg1 == 1) {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), response.getLocalizedMsg());
                    MessageToView(Message.obtain(null, 65637, 1, 0, null));
                } else {
                    FirmwareUpgradeProgressBean firmwareUpgradeProgressBean = bundle.getParcelable("success_msg");
                    MessageToView(Message.obtain(null, 65637, 0, 0, firmwareUpgradeProgressBean));
                }
                break;


            //删除共享设备
            case 65640:
                // On failure, error_msg is expected as a String.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 1) {
                    String errorMsg = bundle.getString("error_msg");
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), errorMsg);
                } else {
                    String httpRequest = bundle.getString("httpRequest");
                    try {
                        // The shared iotId is taken from the raw request JSON, info[0].iotId. It
                        // is removed from the child lists, then deletDevice runs with this as
                        // callback, so the final cleanup returns through case 65546. A JSON error
                        // is only logged, and the view still gets 65640 with arg1 0.
                        String sharedIotId = new JSONObject(httpRequest).getJSONArray("info").getJSONObject(0).getString("iotId");
                        if (!TextUtils.isEmpty(sharedIotId)) {
                            DeviceListController.getInstance().deletChildDevice(sharedIotId);
                            DeviceListController.getInstance().deletDevice(sharedIotId, this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MessageToView(Message.obtain(null, 65640, 0, 0));
                }
                break;

            //获取通道告警时间间隔
            case 65659:
                // Pairs with getPushTime. The value goes to another screen, not this view.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    String iotId = (String) ((AliyunIoTRequest) (bundle.getParcelable("AliyunIoTRequest"))).getParams().get("iotId");
                    String payload = aliyunIoTResponse.getData();
                    try {
                        JSONObject strs = new JSONObject(payload);
                        // eventInterval must be an int in the response JSON. It is sent as a
                        // String to DeviceSetPushTimeFragment over the bus. A missing or
                        // non-numeric value is only logged, so that screen gets no update.
                        int interval = strs.getInt("eventInterval");
                        LiveDataBusController.getInstance().sendBusMessage("DeviceSetPushTimeFragment", Message.obtain(null, 65659, interval + ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            //设置设设备告警时间间隔
            case 65660:
                // Pairs with setPushTime. Only a toast reports the outcome.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.SET_SUCCESS));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            //存储器
            case 66304:
            // Storage replies from getDiskInfo, getDiskInfoForUpdata, setDiskFormat and
            // getDiskProgress share this handling. The success parcelable is forwarded unchanged
            // under its own code, so the view decides how to read it.
            case 65685:
            case 66305:
            case 66306:
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null, msg.what, 0, 0, bundle.getParcelable("success_msg")));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            // Pairs with getAlarmSwitchValue. Only the alarm switch value is forwarded, as the
            // message object. Empty data sends nothing beyond the 65593.
            case 1048661:
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    String jsonValue = ((AliyunIoTResponse) (bundle.getParcelable("success_msg"))).getData();
                    if (!TextUtils.isEmpty(jsonValue)) {
                        Gson gson = new Gson();
                        AliyunDevicePropertyBean aliyunDevicePropertyBean = gson.fromJson(jsonValue, AliyunDevicePropertyBean.class);
                        MessageToView(Message.obtain(null, 1048661, 0, 0, aliyunDevicePropertyBean.getAlarmSwitch().getValue()));
                    }
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            // Pairs with setAlarmSwitchValue. An error_msg that is not a String is cast to
            // AliyunIoTResponse for the toast.
            case 1048662:
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.SET_SUCCESS));
                } else {
                    Object obj = bundle.get("error_msg");
                    if (obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) obj);
                    } else {
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), (AliyunIoTResponse) obj);
                    }
                }
                break;

            // Only failures are shown, as a toast. Success sends nothing to the view.
            case 1048659:
                if (msg.arg1 != 0) {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            // Success forwards the parcelable. Failure only toasts, reading error_msg as a String
            // or otherwise as an AliyunIoTResponse.
            case 65920:
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null, msg.what, 0, 0, bundle.getParcelable("success_msg")));
                } else {
                    Object obj = bundle.get("error_msg");
                    if (obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) obj);
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) obj).getLocalizedMsg());
                    }
                }
                break;

            //获得设备设备链接类型
            case 65921:
                // Reached through a caller-chosen code, such as from getDeviceLink or
                // setDeviceLink.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    PersonResultBean personResultBean = bundle.getParcelable("success_msg");
                    Log.e("wy", "======getStatusCode===" + (personResultBean != null ? personResultBean.getResultCode() : null));
                    // A success reply counts only when its result code is 0, and the view then
                    // gets the SET_SUCCESS text with arg1 0. A non-zero code or a null bean sends
                    // nothing more.
                    if (personResultBean != null) {
                        if (personResultBean.getResultCode() == 0) {
                            String successMsg = MyApplication.getInstance().getString(R.string.SET_SUCCESS);
                            MessageToView(Message.obtain(null, msg.what, msg.arg1, 0, successMsg));
                        }
                    }
                } else {
                    String successMsg = null;
                    Object obj = bundle.get("error_msg");
                    if (obj instanceof String) {
                        // On failure, the set_failed text is joined directly to the error text
                        // with no separator, and the combined string is sent with the incoming
                        // arg1.
                        successMsg = MyApplication.getInstance().getString(R.string.set_failed) + (String) obj;
                    } else {
                        successMsg = MyApplication.getInstance().getString(R.string.set_failed) + ((AliyunIoTResponse) obj).getLocalizedMsg();
                    }
                    MessageToView(Message.obtain(null, msg.what, msg.arg1, 0, successMsg));
                }
                break;

            // No 65593 message in this case. The error text goes to the view with arg1 forced to
            // 1, whatever non-zero arg1 arrived.
            case 65922:
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null, msg.what, 0, 0, bundle.getParcelable("success_msg")));
                } else {
                    Object obj = bundle.get("error_msg");
                    String errorMsg = obj instanceof String ? (String) obj : ((AliyunIoTResponse) obj).getLocalizedMsg();
                    MessageToView(Message.obtain(null, msg.what, 1, 0, errorMsg));
                }
                break;

            case 65925:
                // DetectLinkType is read from the request string. Its Payload field is itself a
                // JSON string whose Data object holds the value. For example, a Payload of
                // {"Data":{"DetectLinkType":2}} gives 2. A missing key gives 0 through optInt, and
                // bad JSON leaves 0 after logging. The value travels to the view in arg2 on both
                // branches.
                int detectLinkType = 0;
                String ailyunServiceRequest = bundle.getString("ailyunServiceRequest");
                if (!TextUtils.isEmpty(ailyunServiceRequest)) {
                    try {
                        JSONObject jsonObject = new JSONObject(ailyunServiceRequest);
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("Payload"));
                        detectLinkType = jsonObject1.getJSONObject("Data").optInt("DetectLinkType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("wy", "=detectLinkType==" + detectLinkType);
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    PersonResultBean personResultBean = bundle.getParcelable("success_msg");
                    Log.e("wy", "======getStatusCode===" + (personResultBean != null ? personResultBean.getResultCode() : null));
                    String successMsg = "";
                    if (personResultBean != null) {
                        if (personResultBean.getResultCode() == 0) {
                            successMsg = MyApplication.getInstance().getString(R.string.SET_SUCCESS);
                        }
                    }
                    // A success with a non-zero result code, or a null bean, still reaches the
                    // view, but with an empty message string.
                    MessageToView(Message.obtain(null, msg.what, 0, detectLinkType, successMsg));
                } else {
                    String successMsg = null;
                    Object obj = bundle.get("error_msg");
                    if (obj instanceof String) {
                        // On failure the error text is wrapped in parentheses after set_failed,
                        // unlike case 65921, which joins them directly.
                        successMsg = MyApplication.getInstance().getString(R.string.set_failed) + "(" + (String) obj + ")";
                    } else {
                        successMsg = MyApplication.getInstance().getString(R.string.set_failed) + "(" + ((AliyunIoTResponse) obj).getLocalizedMsg() + ")";
                    }
                    MessageToView(Message.obtain(null, msg.what, 1, detectLinkType, successMsg));

                }
                break;


            // Same DetectLinkType parsing as case 65925, but with no 65593 message. Success
            // forwards the incoming arg1 and the raw success parcelable rather than a text.
            case 65926:
                int detectLinkType2 = 0;
                String ailyunServiceRequest2 = bundle.getString("ailyunServiceRequest");
                if (!TextUtils.isEmpty(ailyunServiceRequest2)) {
                    try {
                        JSONObject jsonObject = new JSONObject(ailyunServiceRequest2);
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("Payload"));
                        detectLinkType2 = jsonObject1.getJSONObject("Data").optInt("DetectLinkType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("wy", "=detectLinkType==" + detectLinkType2);
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null, msg.what, msg.arg1, detectLinkType2, bundle.getParcelable("success_msg")));
                } else {
                    Object obj = bundle.get("error_msg");
                    String successMsg = "";
                    if (obj instanceof String) {
                        successMsg = (String) obj;
                    } else {
                        successMsg = ((AliyunIoTResponse) obj).getLocalizedMsg();
                    }
                    MessageToView(Message.obtain(null, msg.what, 1, detectLinkType2, successMsg));
                }
                break;

            //告警接收者
            case 65923:
                // Success toasts only when the ResultBean code is 0. Failure toasts error_msg the
                // same way as case 1048662.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    ResultBean resultBean = bundle.getParcelable("success_msg");
                    if (resultBean != null && resultBean.getCode() == 0) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.SET_SUCCESS));
                    }
                } else {
                    Object obj = bundle.get("error_msg");
                    if (obj instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) obj);
                    } else {
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), (AliyunIoTResponse) obj);
                    }
                }
                break;

            // A success reply whose resultcode is not 0 is handled as a failure: the view gets a
            // 65593 message naming 65927 plus a toast joining voice_string29 and failed. Transport
            // failures instead go to the view as 65924 with arg1 1 and the error text.
            case 65924:
                if (msg.arg1 == 0) {
                    VoiceAlarmLinkBean voiceAlarmLinkBean = bundle.getParcelable("success_msg");
                    if (voiceAlarmLinkBean != null && voiceAlarmLinkBean.getResultcode() == 0) {
                        MessageToView(Message.obtain(null, msg.what, msg.arg1, 0, bundle.getParcelable("success_msg")));
                    } else {
                        MessageToView(Message.obtain(null, 65593, 65927, 0));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.voice_string29) + MyApplication.getInstance().getString(R.string.failed));
                    }
                } else {
                    Object obj = bundle.get("error_msg");
                    String resultMessage = null;
                    if (obj instanceof String) {
                        resultMessage = (String) obj;
                    } else {
                        resultMessage = ((AliyunIoTResponse) obj).getLocalizedMsg();
                    }
                    MessageToView(Message.obtain(null, msg.what, 1, 0, resultMessage));

                }
                break;

            // Pairs with testGetDeviceBaseInfo. The bean is forwarded without a 65593 message or a
            // DB write, and arg1 is ignored, so a failure forwards whatever success_msg holds.
            case 69888:
                MessageToView(Message.obtain(null, 69888, 0, 0, (DeviceBaseInfoBean) bundle.getParcelable("success_msg")));
                break;

            /*************************NVR******************************/
            case 66308:
            // NVR disk info and format replies, handled the same way as the storage cases above.
            case 66309:
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null, msg.what, 0, 0, bundle.getParcelable("success_msg")));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), response);
                }
                break;

            // NVR progress replies send no 65593 message, matching getDiskNVRProgress, which sends
            // no 65592.
            case 66310:
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null, 66310, 0, 0, bundle.getParcelable("success_msg")));
                } else {
                    response = bundle.getParcelable("error_msg");
                    if (response != null)
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), response.getLocalizedMsg());
                }
                break;

            /*************************NVR******************************/
        }
    }

    /**
     * Sends status as arg1 of a 65593 message, then closes ShowLoadWindowUtil's window. In this
     * class only case 6205 calls it, passing msg.arg2.
     */
    private void dismissLoading(int status) {
        MessageToView(Message.obtain(null, 65593, status, 0));
        ShowLoadWindowUtil.dismiss();
    }


    /**
     * Callers pass an iotId here despite the parameter name. The reply is handled by case 65546,
     * which does the local cleanup and its own retries.
     */
    public void deletDevice(String productKey) {
        DeviceListController.getInstance().deletDevice(productKey, this);
    }

    /**
     * When the controller returns false, the view gets the same 65625/65626 message that the
     * final-failure paths of cases 65597 and 65546 send. A delete that cannot start therefore ends
     * the same way on screen as one that failed.
     */
    public void deletDeviceToOurService(String productKey) {
        if (!DeviceListController.getInstance().deletDeviceToOurService(productKey, this)) {
            MessageToView(Message.obtain(null, 65625, 65626, 0));
        }
    }

    /**
     * get to my ailyun service
     *
     * @param productKey
     */
    public void getDiveceAbility(String productKey) {
        // The DB cache is keyed by the logged-in user id, the device and service_DeviceAbility,
        // the same key case 65582 writes. A parsed cached copy is not sent to the view; it is only
        // kept for getDeviceAbilityBean.
        nowRequestAbilityStatus = MediaPlayFragmentPersenter.RequestAbilityStatus.START_REQUEST;

        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), productKey, "service_DeviceAbility");

        if (aliyunServiceQueryBean != null && !TextUtils.isEmpty(aliyunServiceQueryBean.getContent())) {
            Gson gson = new Gson();
            mDeviceAbilityBean = gson.fromJson(aliyunServiceQueryBean.getContent(), DeviceAbilityBean.class);
            nowRequestAbilityStatus = MediaPlayFragmentPersenter.RequestAbilityStatus.NO_REQUEST;
        }
        // A request goes out when nothing parsed, when no record exists, or when the stored time
        // is more than 1 behind System.currentTimeMillis(). With a millisecond timestamp that
        // holds on nearly every call, so a cached copy is usually followed by a fresh
        // DevConfigAbility request. No 65592 message is sent; the status field marks the pending
        // reply instead.
        if (mDeviceAbilityBean == null || aliyunServiceQueryBean == null || System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) > 1l) {
            DeviceListController.getInstance().aliyunService(65582, productKey, "DevConfigAbility", null, this);
            nowRequestAbilityStatus = MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING;
        }
    }

    /**
     * get to my ailyun service
     *
     * @param productKey
     */
    public void getDeviceBaseInfoAbility(String productKey) {
        // The cached bean is only stored in the field and not sent. The view learns of fresh data
        // from the 65583 message after the reply.
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), productKey, "service_BaseinfoAbility");
        if (aliyunServiceQueryBean != null && !TextUtils.isEmpty(aliyunServiceQueryBean.getContent())) {
            Gson gson = new Gson();
            mBaseInfoAbilityBean = gson.fromJson(aliyunServiceQueryBean.getContent(), BaseInfoAbilityBean.class);
        }
        // Same staleness rule as getDiveceAbility, except that only a missing or old record
        // triggers the request. A record with empty content still sends it, because its time is
        // old.
        if (aliyunServiceQueryBean == null || System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) > 1l) {
            DeviceListController.getInstance().aliyunService(65583, productKey, "BaseInfoAbility", null, this);
            MessageToView(Message.obtain(null, 65592, 65583, 0));
        }
    }

    /**
     * get to my ailyun service
     *
     * @param productKey
     */
    public void getDeviceBaseInfo(String productKey) {
        // The cached copy is shown at once as a 65584 message, then refreshed with DevInfo. The
        // view can therefore receive 65584 twice: once from the cache here and once from case
        // 65584.
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), productKey, "service_Baseinfo");
        if (aliyunServiceQueryBean != null && !TextUtils.isEmpty(aliyunServiceQueryBean.getContent())) {
            Gson gson = new Gson();
            mDeviceBaseInfoBean = gson.fromJson(aliyunServiceQueryBean.getContent(), DeviceBaseInfoBean.class);
            if (mDeviceBaseInfoBean != null)
                MessageToView(Message.obtain(null, 65584, 0, 0, mDeviceBaseInfoBean));
        }
        if (aliyunServiceQueryBean == null || System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) > 1L) {
            DeviceListController.getInstance().aliyunService(65584, productKey, "DevInfo", null, this);
            MessageToView(Message.obtain(null, 65592, 65584, 0));
        }
    }

    /**
     * test get to my ailyun service
     *
     * @param productKey
     */
    public void testGetDeviceBaseInfo(String productKey) {
        // Same DevInfo query under code 69888. It skips the cache and the 65592 message, and case
        // 69888 skips the DB write.
        DeviceListController.getInstance().aliyunService(69888, productKey, "DevInfo", null, this);
    }

    /**
     * get channel info
     *
     * @param productKey
     */
    public void getChannelInfo(String productKey) {
        // Cache-then-refresh like getDeviceBaseInfo, under service_Channel_info, which case 65586
        // writes after renaming the channels.
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), productKey, "service_Channel_info");
        if (aliyunServiceQueryBean != null && !TextUtils.isEmpty(aliyunServiceQueryBean.getContent())) {
            Gson gson = new Gson();
            mChannelListInfoBean = gson.fromJson(aliyunServiceQueryBean.getContent(), ChannelListInfoBean.class);
            if (mChannelListInfoBean != null)
                MessageToView(Message.obtain(null, 65586, 0, 0, mChannelListInfoBean));
        }
        if (aliyunServiceQueryBean == null || System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) > 1L) {
            // The ChannelStatus request carries the payload {"Mode":0}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Mode", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DeviceListController.getInstance().aliyunService(65586, productKey, "ChannelStatus", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 65586, 0));
        }
    }

    /**
     * get device netword info
     *
     * @param productKey
     */
    public void getNetCardInfo(String productKey) {
        // Cache-then-refresh under service_netcard_info, sending NetInfo with no payload. Case
        // 65588 writes the fresh result back to the same key.
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), productKey, "service_netcard_info");
        if (aliyunServiceQueryBean != null && !TextUtils.isEmpty(aliyunServiceQueryBean.getContent())) {
            Gson gson = new Gson();
            mNetCardInfoBean = gson.fromJson(aliyunServiceQueryBean.getContent(), NetCardInfoBean.class);
            if (mNetCardInfoBean != null)
                MessageToView(Message.obtain(null, 65588, 0, 0, mNetCardInfoBean));
        }
        if (aliyunServiceQueryBean == null || System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) > 1L) {
            DeviceListController.getInstance().aliyunService(65588, productKey, "NetInfo", null, this);
            MessageToView(Message.obtain(null, 65592, 65588, 0));
        }
    }

    public void getNetCardInfo(String net_card_name, String productKey) {
        // The cache key does not include the card name, so both overloads read the same record,
        // and through case 65588 both write it.
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), productKey, "service_netcard_info");
        if (aliyunServiceQueryBean != null && !TextUtils.isEmpty(aliyunServiceQueryBean.getContent())) {
            Gson gson = new Gson();
            mNetCardInfoBean = gson.fromJson(aliyunServiceQueryBean.getContent(), NetCardInfoBean.class);
            if (mNetCardInfoBean != null)
                MessageToView(Message.obtain(null, 65588, 0, 0, mNetCardInfoBean));
        }
        if (aliyunServiceQueryBean == null || System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) > 1L) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The card name is sent as IfNo, the only difference from the one-argument
                // overload.
                jsonObject.put("IfNo", net_card_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DeviceListController.getInstance().aliyunService(65588, productKey, "NetInfo", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 65588, 0));
        }
    }

    public void getNetCardCollection(String productKey) {
        // No cache is used. Case 65656 rejects a missing or empty card list with a toast.
        DeviceListController.getInstance().aliyunService(65656, productKey, "NetCardCollection", null, this);
        MessageToView(Message.obtain(null, 65592, 65656, 0));
    }

    /**
     * get to my ailyun service
     *
     * @param productKey
     */
    public void getTimeSet(String productKey, int method) {
        // Only the presence and time of the service_time_set record are checked, and its content
        // is not read. method is passed through as Method, and the reply shares case 65590 with
        // setTimeBean.
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), productKey, "service_time_set");
        if (aliyunServiceQueryBean == null || System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) > 1L) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Method", method);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DeviceListController.getInstance().aliyunService(65590, productKey, "TimeConfig", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 65590, 0));
        }
    }

    /**
     * get to my ailyun service
     *
     * @param productKey
     */
    public void getDaylightSavingTime(String productKey, int method) {
        // Same pattern as getTimeSet, using the daylight_saving_time record and SummerTimeConfig,
        // with the reply under case 65649.
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), productKey, "daylight_saving_time");
        if (aliyunServiceQueryBean == null || System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) > 1L) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Method", method);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DeviceListController.getInstance().aliyunService(65649, productKey, "SummerTimeConfig", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 65649, 0));
        }
    }

    /**
     * set to my ailyun service
     *
     * @param productKey
     */
    public void setDaylightSavingTime(String productKey, JSONObject jsonObject) {
        // Sends the caller's JSON as the SummerTimeConfig payload without checking the cache. The
        // reply shares case 65649 with getDaylightSavingTime.
        DeviceListController.getInstance().aliyunService(65649, productKey, "SummerTimeConfig", jsonObject, this);
        MessageToView(Message.obtain(null, 65592, 65649, 0));
    }

    /**
     * set to my ailyun service
     *
     * @param productKey
     */
    public void setTimeBean(String productKey, JSONObject jsonObject) {
        // Sends the caller's JSON as the TimeConfig payload. The reply shares case 65590 with
        // getTimeSet.
        DeviceListController.getInstance().aliyunService(65590, productKey, "TimeConfig", jsonObject, this);
        MessageToView(Message.obtain(null, 65592, 65590, 0));
    }

    /**
     * ailyun service
     * 恢复出厂设置
     *
     * @param info
     * @param flagValue
     */
    public void restoreDefault(DeviceInfoBean info, int flagValue) {
        // Stored before sending so that case 65599 can tell which mode the reply belongs to.
        mFlagValue = flagValue;
        JSONObject jsonObject = new JSONObject();
        try {
            // Mode 0 sets every section flag to 1. Mode 1 clears Network, Alarm, Account and
            // OtherCfg and keeps only IoTReboot at 1. Any other mode sends an empty object.
            if (flagValue == 0) {
                jsonObject.put("Network", 1);
                jsonObject.put("Alarm", 1);
                jsonObject.put("Account", 1);
                jsonObject.put("OtherCfg", 1);
                jsonObject.put("IoTReboot", 1);
            } else if (flagValue == 1) {
                jsonObject.put("Network", 0);
                jsonObject.put("Alarm", 0);
                jsonObject.put("Account", 0);
                jsonObject.put("OtherCfg", 0);
                jsonObject.put("IoTReboot", 1);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The 65592 message is sent only when aliyunService returns true, so a request that cannot
        // start leaves the view without it.
        if (DeviceListController.getInstance().aliyunService(65599, info.getDeviceId(), "RestoreDefault", jsonObject, this))
            MessageToView(Message.obtain(null, 65592, 65599, 0));
    }

    /**
     * ailyun service
     * 重启设备
     *
     * @param info
     */
    public void resetDevice(DeviceInfoBean info) {
        // Uses the device id from the bean as the iotId for the reboot.
        resetDevice(info.getDeviceId());
    }

    /**
     * 重启设备
     *
     * @param iotId
     */
    public void resetDevice(String iotId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // DelayTime is fixed at 8. The view gets 65592 only if aliyunService accepts the
            // request, and case 65598 reports the outcome.
            jsonObject.put("DelayTime", 8);
            if (DeviceListController.getInstance().aliyunService(65598, iotId, "Reboot", jsonObject, this))
                MessageToView(Message.obtain(null, 65592, 65598, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ailyun service
     * 重启设备，删除设备后重启
     *
     * @param productKey
     */
    public void resetDeviceForDelet(String productKey, int delayTime) {
        // Starts the reboot-then-delete chain: the reply under 65621 triggers
        // deletDeviceToOurService, whose success leads to deletDevice. The view gets 65624/65626
        // here whether or not the request could start.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DelayTime", delayTime);
            DeviceListController.getInstance().aliyunService(65621, productKey, "Reboot", jsonObject, this);
            MessageToView(Message.obtain(null, 65624, 65626, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getPushSet(String productKey) {
        // Case 65611 sends the parsed settings to DevicePushSetFragment2, but the 65592/65593 pair
        // still reaches this view.
        DeviceListController.getInstance().getPushSet(productKey, this);
        MessageToView(Message.obtain(null, 65592, 65611, 0));
    }

    public void setPushSet(DevicePushSetBean bean) {
        // Case 65613 reports the outcome only as a toast.
        DeviceListController.getInstance().setPushSet(bean, this);
        MessageToView(Message.obtain(null, 65592, 65613, 0));
    }

    /**
     * 请求设备固件升级
     *
     * @param productKey
     * @param newVersion
     * @param buildDate
     * @param md5
     * @param versionDescribe
     */
    public void deviceFirmwareUpgradeRequest(String productKey, String newVersion, String buildDate, String md5, String versionDescribe) {
        // The reply is handled by case 65635, which forwards a FirmwareUpgradeBean or a String
        // error.
        DeviceListController.getInstance().deviceFirmwareUpgradeRequest(productKey, newVersion, buildDate, md5, versionDescribe, this);
        MessageToView(Message.obtain(null, 65592, 65635, 0));
    }

    /**
     * 设备固件升级检查
     *
     * @param productKey
     * @param newVersion
     * @param buildDate
     * @param fileSize
     * @param md5
     * @param firmwareUrl
     */
    public void deviceFirmwareUpgradeCheck(String productKey, String newVersion, String buildDate, int fileSize, String md5, String firmwareUrl) {
        // Builds the UpgradeFirmware payload from the new firmware's version, build date, size,
        // checksum and URL. No 65592 message is sent, and case 65636 sends no 65593. The catch
        // takes any Exception, so a failure inside aliyunService is logged instead of thrown.
        JSONObject payload = new JSONObject();
        try {
            payload.put("Version", newVersion);
            payload.put("BuildDate", buildDate);
            payload.put("FileSize", fileSize);
            payload.put("Md5", md5);
            payload.put("FirmwareUrl", firmwareUrl);
            DeviceListController.getInstance().aliyunService(65636, productKey, "UpgradeFirmware", payload, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备固件升级进度
     *
     * @param productKey
     */
    public void deviceFirmwareUpgradeProgress(String productKey) {
        // Any exception from the request is logged and swallowed. The caller receives nothing
        // until case 65637 handles a reply.
        try {
            DeviceListController.getInstance().aliyunService(65637, productKey, "GetUpgradeProgress", null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteSharedDevice(DeviceInfoBean info) {
        // Pairs with case 65640, which removes the shared device from the lists and then runs
        // deletDevice.
        DeviceListController.getInstance().deleteSharedDevice(info, this);
        MessageToView(Message.obtain(null, 65592, 65640, 0));
    }

    public void getPushTime(String productKey) {
        // Pairs with case 65659, which sends the interval over the bus rather than to this view.
        DeviceListController.getInstance().getPushTime(productKey, this);
        MessageToView(Message.obtain(null, 65592, 65659, 0));
    }

    public void setPushTime(String productKey, int eventInterval) {
        // Pairs with case 65660. Only a toast reports the outcome.
        DeviceListController.getInstance().setPushTime(productKey, eventInterval, this);
        MessageToView(Message.obtain(null, 65592, 65660, 0));

    }

    public void getDiskInfo(String productKey, String transUrl, String payload, int payloadLentth) {
        // Wraps a pass-through request in TransControlv2: TransType 1, Opt 1, the caller's URL and
        // payload, PayloadType 0 and the caller's length. PayloadLen is taken as given, not
        // computed from payload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transUrl);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", payloadLentth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(66304, productKey, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 66304, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getDiskInfoForUpdata(String productKey, String transUrl, String payload, int payloadLentth) {
        // Same request as getDiskInfo except for code 65685. Both replies go through the shared
        // storage case, keeping their codes apart.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transUrl);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", payloadLentth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(65685, productKey, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 65685, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDiskFormat(String productKey, String transUrl, String payload, int payloadLentth) {
        // Opt 0 here, where the reading requests use 1. The reply arrives as 66305 in the shared
        // storage case.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 0);
            jsonObject.put("TransUrl", transUrl);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", payloadLentth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(66305, productKey, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 66305, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getDiskProgress(String productKey, String transUrl, String payload, int payloadLentth) {
        // Opt 1 under code 66306, also handled by the shared storage case.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transUrl);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", payloadLentth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(66306, productKey, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 66306, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void deviceReboot(String productKey, String transUrl, String payload, int payloadLentth) {
        // No case in CallBack handles 66307 and no 65592 message is sent, so its reply passes
        // through CallBack without effect.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transUrl);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", payloadLentth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(66307, productKey, "TransControlv2", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***********************************************NVR************************************************************/
    public void getDiskNVRInfo(String productKey, String transUrl, String payload, int payloadLentth) {
        // NVR variant of getDiskInfo under code 66308, answered by the NVR case.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transUrl);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", payloadLentth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(66308, productKey, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 66308, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDiskNVRFormat(String productKey, String transUrl, String payload, int payloadLentth) {
        // NVR format request with Opt 0 under code 66309.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 0);
            jsonObject.put("TransUrl", transUrl);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", payloadLentth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(66309, productKey, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, 66309, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getDiskNVRProgress(String productKey, String transUrl, String payload, int payloadLentth) {
        // No 65592 message is sent, matching case 66310, which sends no 65593.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transUrl);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", payloadLentth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(66310, productKey, "TransControlv2", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /***********************************************NVR************************************************************/



    public void setDeviceProperty(String iotId, int isOn) {
        // No 65592 message is sent for this call.
        DeviceListController.getInstance().setDeviceProperty(iotId, isOn, this);
    }

    /**
     * 获取告警开关
     *
     * @param iotId
     */
    public void getAlarmSwitchValue(String iotId) {
        // Pairs with case 1048661, which forwards only the alarm switch value.
        DeviceListController.getInstance().getAlarmSwitchValue(iotId, this);
        MessageToView(Message.obtain(null, 65592, 1048661, 0));
    }

    /**
     * 设置告警开关
     *
     * @param iotId
     * @param isOn
     */
    public void setAlarmSwitchValue(String iotId, int isOn) {
        // Pairs with case 1048662. Only a toast reports the outcome.
        DeviceListController.getInstance().setAlarmSwitchValue(iotId, isOn, this);
        MessageToView(Message.obtain(null, 65592, 1048662, 0));
    }


    /**
     * 获取设备链接类型
     * TransType = 1 直通设备
     * Opt=0,1（设置获取）
     *
     * @param iotId
     * @param transType
     * @param payload
     */
    public void getDeviceLink(String iotId, String transType, String payload, int lenth, int msg) {
        // The transType argument goes into TransUrl, while TransType is fixed at 1. msg is used
        // both as the reply code and in the 65592 message, so the caller chooses which CallBack
        // case handles the reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transType);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", lenth);
            jsonObject.put("Payload", payload);
            Log.e("wy", "==getDeviceLink=" + jsonObject.toString());
            DeviceListController.getInstance().aliyunService(msg, iotId, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, msg, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置设备链接类型
     *
     * @param iotId
     * @param transType
     * @param payload
     */
    public void setDeviceLink(String iotId, String transType, String payload, int lenth, int msg) {
        // Same as getDeviceLink with Opt 0, the setting operation.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 0);
            jsonObject.put("TransUrl", transType);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", lenth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(msg, iotId, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, msg, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getAIVoiceConfig(String productKey, int msg) {
        // AudioAlarmConfig query with Method 1 for Dev 1 and Channel 1, under the caller's code.
        // No 65592 message is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Method", 1);
            jsonObject.put("Dev", 1);
            jsonObject.put("Channel", 1);
            Log.e("wy", "==getAIVoiceConfig=" + jsonObject.toString());
            DeviceListController.getInstance().aliyunService(msg, productKey, "AudioAlarmConfig", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAIVoiceConfig(String productKey, int msg, String resList) {
        // Method 2 write for the same device and channel. ResList is put as a String, not as a
        // nested JSON array.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Method", 2);
            jsonObject.put("Dev", 1);
            jsonObject.put("Channel", 1);
            jsonObject.put("ResList", resList);
            Log.e("wy", "==setAIVoiceConfig=" + jsonObject.toString());
            DeviceListController.getInstance().aliyunService(msg, productKey, "AudioAlarmConfig", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getSmartAbility(String productKey, String transType, String payload, int lenth, int msg) {
        // Pass-through read with Opt 1 under a caller-chosen code, with no log line and no 65592
        // message.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transType);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", lenth);
            jsonObject.put("Payload", payload);
            DeviceListController.getInstance().aliyunService(msg, productKey, "TransControlv2", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void getAlarmLink(String productKey, String transType, String payload, int lenth, int msg) {
        // Same read as getSmartAbility, but it logs the payload first. No 65592 message is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 1);
            jsonObject.put("TransUrl", transType);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", lenth);
            jsonObject.put("Payload", payload);
            Log.e("wy", "==getAlarmLink=" + jsonObject.toString());
            DeviceListController.getInstance().aliyunService(msg, productKey, "TransControlv2", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAlarmLink(String productKey, String transType, String payload, int lenth, int msg) {
        // Opt 0 write under a caller-chosen code. Unlike the matching read, it sends the 65592
        // message.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TransType", 1);
            jsonObject.put("Opt", 0);
            jsonObject.put("TransUrl", transType);
            jsonObject.put("PayloadType", 0);
            jsonObject.put("PayloadLen", lenth);
            jsonObject.put("Payload", payload);
            Log.e("wy", "==setAlarmLink=" + jsonObject.toString());
            DeviceListController.getInstance().aliyunService(msg, productKey, "TransControlv2", jsonObject, this);
            MessageToView(Message.obtain(null, 65592, msg, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public enum RequestAbilityStatus {
        START_REQUEST,
        REQUESTING,
        NO_REQUEST
    }
}
