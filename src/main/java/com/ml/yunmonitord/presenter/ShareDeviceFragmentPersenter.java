/*
 * Presenter for the device-sharing screen. Its public methods pair the current user's id and token
 * from UserInfoController with request data and pass them to ShareController or
 * DeviceListController, giving itself as the HttpResultCallBack. Replies come back through
 * CallBack, which unpacks the Bundle inside a ParcelablePoolObject, updates DeviceListController
 * caches where needed, shows error toasts and forwards a Message to the view through
 * MessageToView, with arg1 0 meaning success. creatRule fills the jsonArray field and
 * submitSharingRules sends that field, so creatRule must run before the QR-code request whose
 * reply triggers the submit.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.ShareController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DeviceInfoHasPageResultBean;
import com.ml.yunmonitord.model.HttpResultQueryAccount;
import com.ml.yunmonitord.model.ShareRuleBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareDeviceFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {

    /**
     * Rule array built by the latest creatRule call and sent as is by submitSharingRules. It is
     * null until creatRule has run and is replaced on every call.
     */
    private JSONArray jsonArray;

    /**
     * One entry of a share-rule edit payload. editRuleAll turns it into JSON with fastjson, and
     * CallBack parses it back from the sent request's info array. The rule field holds a
     * serialized ShareRuleHasPowerBean.
     */
    static class EditRuleInfo implements Parcelable {
        public String iotId;
        public String shareId;
        public String mainId;
        public String rule;

        public void setInfo(String iotId, String shareId, String mainId, String rule) {
            this.iotId = iotId;
            this.shareId = shareId;
            this.mainId = mainId;
            this.rule = rule;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.iotId);
            dest.writeString(this.shareId);
            dest.writeString(this.mainId);
            dest.writeString(this.rule);
        }

        public EditRuleInfo() {
        }

        /**
         * Reads the four strings in the same order writeToParcel wrote them. Changing one order
         * without the other would swap fields.
         */
        protected EditRuleInfo(Parcel in) {
            this.iotId = in.readString();
            this.shareId = in.readString();
            this.mainId = in.readString();
            this.rule = in.readString();
        }

        public static final Parcelable.Creator<EditRuleInfo> CREATOR = new Parcelable.Creator<EditRuleInfo>() {
            @Override
            public EditRuleInfo createFromParcel(Parcel source) {
                return new EditRuleInfo(source);
            }

            @Override
            public EditRuleInfo[] newArray(int size) {
                return new EditRuleInfo[size];
            }
        };
    }

    /**
     * One entry of the array creatRule builds. fastjson turns its public fields into a JSON object
     * whose keys are the field names.
     */
    class RuleInfo {
        public String iotId;
        public String deviceName;
        public String mainId;
        public String rule;
        public int chNum;

        public void setInfo(String iotId, String deviceName, String mainId, String rule, int chNum) {
            this.iotId = iotId;
            this.deviceName = deviceName;
            this.mainId = mainId;
            this.rule = rule;
            this.chNum = chNum;

        }

    }

    @Override
    public void onCreat() {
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
     * 逻辑处理完成后，用Message传递给Actvity。使用他的Handle更新ui
     */
    @Override
    public void CallBack(Message message) {
        // Every reply carries a ParcelablePoolObject whose Bundle holds the request echo plus a
        // success_msg or error_msg. arg1 is 0 on success.
        Bundle bundle = ((ParcelablePoolObject) message.obj).getData();
        switch (message.what) {
            case 65550:
                if (message.arg1 == 0) {
                    AliyunIoTResponse msg = bundle.getParcelable("success_msg");
                    // The reply data is a JSON page of child devices, parsed with fastjson.
                    DeviceInfoHasPageResultBean deviceInfoHasPageResultBean = JSON.parseObject(msg.getData(), DeviceInfoHasPageResultBean.class);
                    AliyunIoTRequest request = bundle.getParcelable("AliyunIoTRequest");
                    Map<String, Object> p = request.getParams();
                    // The parent's iotId is not in the reply, so it is read back from the params
                    // of the request that was sent.
                    String iotId = (String) p.get("iotId");
                    // Stores the children, sorted by Utils.childDeviceInfoBeanSort, under the
                    // parent id in DeviceListController before the view is told.
                    DeviceListController.getInstance().setDeviceChild(iotId, (ArrayList<DeviceInfoBean>) Utils.childDeviceInfoBeanSort(deviceInfoHasPageResultBean.data));

                    MessageToView(Message.obtain(null, 65550, message.arg1, 0, deviceInfoHasPageResultBean));
                } else {
                    // error_msg may be plain text or an IoT response object. The toast shows the
                    // text or the object's localized message, and nothing appears if it is
                    // neither.
                    Object object = bundle.get("error_msg");
                    if (object instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                    } else if (object instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) object).getLocalizedMsg());

                    }

                    // The view still gets a message carrying the failing arg1 and no payload.
                    MessageToView(Message.obtain(null, 65550, message.arg1, 0));
                }

                break;
            case 65552:
                if (message.arg1 == 0) {
                    AliyunIoTResponse msg = bundle.getParcelable("success_msg");
                    DeviceInfoHasPageResultBean deviceInfoHasPageResultBean = JSON.parseObject(msg.getData(), DeviceInfoHasPageResultBean.class);
                    // Unlike the branch above, only the data list is forwarded and nothing is
                    // cached.
                    MessageToView(Message.obtain(null, 65552, message.arg1, 0, deviceInfoHasPageResultBean.data));
                } else {
                    Object object = bundle.get("error_msg");
                    if (object instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                    } else if (object instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) object).getLocalizedMsg());
                    }
                    MessageToView(Message.obtain(null, 65552, message.arg1, 0));
                }
                break;
            case 65553:
                // Sent before the result is checked, so it goes out on success and on failure
                // alike. It pairs with the 65592 message that getSharerQrCode sends with the same
                // arg1.
                MessageToView(Message.obtain(null, 65593, 65553, 0));
                if (message.arg1 == 0) {
                    AliyunIoTResponse msg = bundle.getParcelable("success_msg");
                    try {
                        JSONObject jsonObject = new JSONObject(msg.getData());
                        // getString throws if qrKey is absent. That lands in the catch, which
                        // sends a message with what 1 instead.
                        String qrKey = jsonObject.getString("qrKey");
                        // Submits the rule array built earlier by creatRule together with the new
                        // key, asking for the reply under 65554, before the view gets the key.
                        submitSharingRules(qrKey, 65554);
                        MessageToView(Message.obtain(null, 65553, message.arg1, 0, qrKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                        MessageToView(Message.obtain(null, 1, message.arg1, 0));
                    }
                } else {
                    Object object = bundle.get("error_msg");
                    Log.e("wy", "===GET_SHARER_QRCODE====" + new Gson().toJson(object));
                    if (object instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                    } else if (object instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) object).getLocalizedMsg());
                    }
                    MessageToView(Message.obtain(null, 65553, message.arg1, 0));
                }
                break;

            case 65554:
                if (message.arg1 == 0) {
                    // The qrKey echoed in the submit reply is passed to the view. On failure only
                    // a toast is shown and the view gets no message.
                    String qrKey = (String) bundle.get("qrKey");
                    MessageToView(Message.obtain(null, 65554, message.arg1, 0, qrKey));
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.share_failed));
                }


                break;

            case 65560:
                if (message.arg1 == 0) {
                    // Only a toast is shown here; the view gets no message in either branch.
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.delete_success));
                    AliyunIoTRequest request = bundle.getParcelable("AliyunIoTRequest");

                    String userId = bundle.getString("userId");
                    Map<String, Object> map = request.getParams();
                    List<String> iotIdList = (List<String>) map.get("iotIdList");
                    for (String iotId : iotIdList) {
                    }
                }
                break;


            case 65811:
                // Pairs with the 65592 message sent by shareDevicesAndScenes and goes out whether
                // or not the share worked.
                MessageToView(Message.obtain(null, 65593, 65811, 0));
                Log.e("wy", "===SHARER_TO_OTHER==" + bundle);
                if (message.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.share_choose38));
                    MessageToView(Message.obtain(null, 65811, message.arg1, 0, 0));
                } else {
                    // On failure the view gets no message. An IoT response error goes to
                    // showToastAliyunError rather than showing its localized text.
                    Object object = bundle.get("error_msg");
                    if (object instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                    } else if (object instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(), (AliyunIoTResponse) object);
                    }
                }
                break;
            case 65816:
                if (message.arg1 == 0) {
                    // The success payload is already an HttpResultQueryAccount object and is
                    // passed through unchanged.
                    HttpResultQueryAccount msg = (HttpResultQueryAccount) bundle.get("success_msg");
                    MessageToView(Message.obtain(null, 65816, message.arg1, 0, msg));
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.share_choose7));
                }
                break;
            case 65561:
                if (message.arg1 == 0) {
                    // The httpRequest string is the JSON body that was sent, holding an info array
                    // of shareId and mainId entries. It is parsed back to learn which shares were
                    // removed.
                    String userId = bundle.getString("httpRequest");
                    ArrayList<UserInfoBean> userinfoBean = bundle.getParcelableArrayList("UserInfoBean");
                    Map<String, String> deletedStates = new HashMap<>();
                    try {
                        JSONObject jsonObject = new JSONObject(userId);
                        JSONArray jsonArray = jsonObject.getJSONArray("info");
                        String mainId = null;
                        // Each shareId is stored as both key and value, so the map acts as a set
                        // of removed ids, and mainId keeps the last entry's value. For example,
                        // info [{shareId:a,mainId:m},{shareId:b,mainId:m}] gives the map {a:a,b:b}
                        // and mainId m.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject mJsonObject = jsonArray.getJSONObject(i);
                            String shareId = mJsonObject.getString("shareId");
                            mainId = mJsonObject.getString("mainId");
                            deletedStates.put(shareId, shareId);
                        }

                        //删除阿里平台的设备共享
                        if (mainId != null && userinfoBean != null) {
                            List<String> deviceList = new ArrayList<>();
                            deviceList.add(mainId);

                            List<DeviceInfoBean> deviceInfoBeans = DeviceListController.getInstance().getDeviceChild(mainId);
                            if (deviceInfoBeans != null) {
                                for (DeviceInfoBean infoBean : deviceInfoBeans) {
                                    deviceList.add(infoBean.getDeviceId());
                                }
                            }
                            ShareDeviceFragmentPersenter.this.deletShareDeviceAliyun(deviceList, userinfoBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sent even when parsing failed. In that case the map holds only the entries
                    // read before the exception.
                    MessageToView(Message.obtain(null, 65561, message.arg1, 0, deletedStates));

                } else {
                    Object object = bundle.get("error_msg");
                    if (object instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                    } else if (object instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) object).getLocalizedMsg());
                    }
                }

                break;
            case 65562:
                if (message.arg1 == 0) {
                    // Only success is forwarded; on failure nothing is shown or sent.
                    String response = (String) bundle.get("success_msg");
                    MessageToView(Message.obtain(null, 65562, message.arg1, 0, response));
                }
                break;
            case 65559:
                if (message.arg1 == 0) {
                    String httpRequest = bundle.getString("httpRequest");
                    try {
                        // Parses the sent body's info array back into EditRuleInfo entries, so the
                        // local cache gets exactly the rules that were sent.
                        List<EditRuleInfo> ruleInfos = com.alibaba.fastjson.JSONArray.parseArray(new JSONObject(httpRequest).getString("info"), EditRuleInfo.class);
                        for (EditRuleInfo info : ruleInfos) {
                            ShareRuleHasPowerBean ruleBean = com.alibaba.fastjson.JSONObject.parseObject(
                                    info.rule,
                                    ShareRuleHasPowerBean.class
                            );
                            ruleBean.rule.correctTimeZone();
                            ruleBean.rule.correctWeekTimeZone();

                            // Replaces the cached rule for this mainId and shareId after both
                            // correct calls have run on the parsed rule.
                            DeviceListController.getInstance().editShareRule(info.mainId, info.shareId, ruleBean);
                        }
                    } catch (Exception e) {
                        // If any entry fails to parse or store, the whole rule list is fetched
                        // again from the server for the current user, with no callback.
                        DeviceListController.getInstance().getDeviceShareRule(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                                UserInfoController.getInstance().getUserInfoBean().getToken(), null);
                    }

                    // The view is told of success whichever path was taken above.
                    MessageToView(Message.obtain(null, 65559, message.arg1, 0));
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.edit_share_failed));
                }
                break;
            case 65817:
                if (message.arg1 == 0) {
                    // Success carries an empty string as its payload.
                    MessageToView(Message.obtain(null, 65817, message.arg1, 0, ""));
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.share_failed));
                }
                break;
        }
    }


    /**
     * 根据mainId 获取子设备列表
     *
     * @param device
     */
    public void getChildDevice(DeviceInfoBean device) {
        // The reply reaches CallBack because this presenter is passed as the callback.
        DeviceListController.getInstance().getChildDevice(device, this);
    }

    /**
     * 获取共享人的信息
     *
     * @param device
     */
    public void getSharer(DeviceInfoBean device) {
        ShareController.getInstance().getSharer(device, this);
    }


    /**
     * 生成二维码
     *
     * @param keyDevice 主设备
     * @param iotList   子设备列表
     */
    public void getSharerQrCode(DeviceInfoBean keyDevice, List<String> iotList) {
        // Right after the request is queued, the view gets a 65592 message with 65553 in arg1.
        // CallBack sends the matching 65593 when a 65553 reply arrives.
        ShareController.getInstance().getSharerQrCode(keyDevice, iotList, this);
        MessageToView(Message.obtain(null, 65592, 65553, 0));

    }

    /**
     * 直接分享给用户
     *
     * @param iotId
     * @param identity
     */
    public void shareDevicesAndScenes(String iotId, List<String> identity) {
        ShareController.getInstance().shareDevicesAndScenes(iotId, identity, this);
        // Same bracketing as getSharerQrCode, with 65811 in arg1 and a matching 65593 sent from
        // CallBack.
        MessageToView(Message.obtain(null, 65592, 65811, 0));
    }

    /**
     * 从服务器上获取设备分享identity
     *
     * @param iotId
     */
    public void getIdentityFromServer(String iotId) {
        ShareController.getInstance().getIdentityFromServer(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                UserInfoController.getInstance().getUserInfoBean().getToken(), iotId, this);

    }


    /**
     * 向服务器提交设备分享信息
     *
     * @param fCode
     */
    public void submitSharingRules(String fCode, int what) {
        // Sends the jsonArray field filled by the last creatRule call, the key in fCode and the
        // user's identity. The what value is passed on so the caller chooses the reply code.
        ShareController.getInstance().submitSharingRules(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                UserInfoController.getInstance().getUserInfoBean().getToken(),
                UserInfoController.getInstance().getUserInfoBean().getIdentity(), jsonArray, fCode, this, what);
    }

    /**
     * 创建一条规则
     *
     * @param device
     * @param accoutList
     * @param shareRuleBean
     * @param roleId
     * @return
     */
    public JSONArray creatRule(DeviceInfoBean device, List<String> accoutList, ShareRuleBean shareRuleBean, int roleId, int maxChn) {
        // A fresh array replaces the field on each call, so only the latest rule is submitted
        // later.
        jsonArray = new JSONArray();
        ShareRuleHasPowerBean shareRuleCloud = new ShareRuleHasPowerBean();
        // The role id becomes the power level wrapped around the share rule. The pair is
        // serialized to a JSON string that goes into the entry's rule field.
        shareRuleCloud.power = roleId;
        shareRuleCloud.rule = shareRuleBean;
        String rule = com.alibaba.fastjson.JSONObject.toJSONString(shareRuleCloud);
        RuleInfo ruleInfo = new RuleInfo();
        // A device of type 0 gets maxChn as chNum, and any other type gets 1. For example, type 0
        // with maxChn 8 gives chNum 8, while type 2 gives 1. Both branches use the device id as
        // iotId and mainId and add exactly one entry.
        if (device.getDeviceType() == 0) {
            ruleInfo.setInfo(device.getDeviceId(), device.getDeviceName(), device.getDeviceId(), rule, maxChn);
            try {
                // The bean goes through fastjson to a string and then into an org.json object, so
                // it can be put in the org.json array. A JSONException is only logged and leaves
                // the array empty.
                JSONObject jsonObject = new JSONObject(JSON.toJSON(ruleInfo).toString());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ruleInfo.setInfo(device.getDeviceId(), device.getDeviceName(), device.getDeviceId(), rule, 1);
            try {
                JSONObject jsonObject = new JSONObject(JSON.toJSON(ruleInfo).toString());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return jsonArray;
    }


    /**
     * 编辑一条共享规则
     *
     * @param device
     * @param deviceList
     * @param accoutList
     * @param shareRuleByCloud
     */
    public void editRuleAll(DeviceInfoBean device, List<String> deviceList, List<UserInfoBean> accoutList, ShareRuleHasPowerBean shareRuleByCloud) {
        // Builds one entry per account and device. With deviceList null, each account gets one
        // entry for the main device; otherwise it gets one per iotId in deviceList. Every entry
        // has the main device id as mainId and the account's userId as shareId, so 2 accounts and
        // 3 ids give 6 entries.
        JSONArray jsonArray = new JSONArray();
        EditRuleInfo ruleInfo = null;

        // The single rule is serialized once with fastjson and shared by every account.
        String rule = com.alibaba.fastjson.JSONObject.toJSONString(shareRuleByCloud);
        //按帐号分享
        for (UserInfoBean userInfo : accoutList) {
            if (deviceList == null) {
                ruleInfo = new EditRuleInfo();
                ruleInfo.setInfo(device.getDeviceId(), userInfo.userId, device.getDeviceId(), rule);
                try {
                    JSONObject jsonObject = new JSONObject(JSON.toJSON(ruleInfo).toString());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                for (String iotId : deviceList) {
                    ruleInfo = new EditRuleInfo();
                    ruleInfo.setInfo(iotId, userInfo.userId, device.getDeviceId(), rule);
                    try {
                        JSONObject jsonObject = new JSONObject(JSON.toJSON(ruleInfo).toString());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Sent with the current user's id and token. The array is empty when accoutList is empty.
        ShareController.getInstance().editShareRule(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                UserInfoController.getInstance().getUserInfoBean().getToken(), jsonArray, this);
    }


    /**
     * 编辑一条共享规则
     *
     * @param device
     * @param deviceList
     * @param accountStates
     */
    public void editRuleAll(DeviceInfoBean device, List<String> deviceList, Map<String, ShareRuleHasPowerBean> accountStates) {
        // Same entry layout as the list overload, but each account, taken from the map key, has
        // its own rule, serialized with Gson.
        JSONArray jsonArray = new JSONArray();
        EditRuleInfo ruleInfo = null;
        Gson gson = new Gson();
        //按帐号分享
        Iterator<Map.Entry<String, ShareRuleHasPowerBean>> entries = accountStates.entrySet().iterator();
        while (entries.hasNext()) {

            Map.Entry<String, ShareRuleHasPowerBean> entry = entries.next();
            String account = entry.getKey();
            ShareRuleHasPowerBean shareRuleCloud = entry.getValue();
            String rule = gson.toJson(shareRuleCloud);
            if (deviceList == null) {
                ruleInfo = new EditRuleInfo();
                ruleInfo.setInfo(device.getDeviceId(), account, device.getDeviceId(), rule);
                try {
                    JSONObject jsonObject = new JSONObject(JSON.toJSON(ruleInfo).toString());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                for (String iotId : deviceList) {
                    ruleInfo = new EditRuleInfo();
                    ruleInfo.setInfo(iotId, account, device.getDeviceId(), rule);
                    try {
                        JSONObject jsonObject = new JSONObject(JSON.toJSON(ruleInfo).toString());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        ShareController.getInstance().editShareRule(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                UserInfoController.getInstance().getUserInfoBean().getToken(), jsonArray, this);
    }


    /**
     * 批量删除共享账户的设备
     *
     * @param deviceList
     * @param accoutList
     */
    public void deletShareDeviceAliyun(List<String> deviceList, List<UserInfoBean> accoutList) {
        // Passes the id list and accounts straight to ShareController. CallBack calls this after a
        // server-side delete with the main device and its cached children.
        ShareController.getInstance().deletShareDeviceAliyun(deviceList, accoutList, this);
    }

    /**
     * 删除设备共享
     *
     * @param device
     */
    public void deletShareDevice(DeviceInfoBean device, ArrayList<UserInfoBean> userinfoBean, List<String> deviceList) {
        // Builds one entry per account and iotId pair, holding the main device id, the account's
        // userId as shareId, and the iotId. Any exception, including one from a null list, is
        // caught and shown as a delete error toast.
        try {
            JSONArray jsonArray = new JSONArray();

            for (UserInfoBean bean : userinfoBean) {
                for (String iotId : deviceList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mainId", device.getDeviceId());
                    jsonObject.put("shareId", bean.userId);
                    jsonObject.put("iotId", iotId);
                    jsonArray.put(jsonObject);
                }
            }

            ShareController.getInstance().deletShareDevice(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                    UserInfoController.getInstance().getUserInfoBean().getToken(), jsonArray, userinfoBean, this);

        } catch (Exception e) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.delet_device_share_error));

        }
    }


    public void shareCountUser(DeviceInfoBean device) {
        // Queries with the current user's id and token and the device id; the reply comes back
        // through CallBack.
        ShareController.getInstance().shareCountUser(UserInfoController.getInstance().getUserInfoBean().getUserId(),
                UserInfoController.getInstance().getUserInfoBean().getToken(), device.getDeviceId(), this);
    }


}
