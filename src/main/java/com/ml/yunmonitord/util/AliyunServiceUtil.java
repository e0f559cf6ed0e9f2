/*
 * Turns the JSON text of a device response into a Parcelable model object, choosing the target
 * type from an integer request code that the caller passes with the text. Many codes map the whole
 * text straight onto one bean with Gson. Some then convert that bean into another model or run a
 * parse step on it. Others first read an envelope whose ResultCode must be 0 and whose Payload
 * string holds a second JSON document, and build the result from that. A null return covers an
 * unknown code, a non-zero ResultCode, an empty Payload and many parse failures, and nothing is
 * kept between calls.
 */
package com.ml.yunmonitord.util;

import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.AlarmGetBean;
import com.ml.yunmonitord.model.AliyunBaseInfoAbilityBean;
import com.ml.yunmonitord.model.AliyunChannelAbilityBean;
import com.ml.yunmonitord.model.AliyunChannelEncodeBean;
import com.ml.yunmonitord.model.AliyunDeviceAbilityBean;
import com.ml.yunmonitord.model.AliyunLiveViewAbilityBean;
import com.ml.yunmonitord.model.AudioBean;
import com.ml.yunmonitord.model.BaseInfoAbilityBean;
import com.ml.yunmonitord.model.ChannelAbilityBean;
import com.ml.yunmonitord.model.ChannelEcondeAbilityBean;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.model.Cruise;
import com.ml.yunmonitord.model.CruiseListBean;
import com.ml.yunmonitord.model.DaylightSavingTimeBean;
import com.ml.yunmonitord.model.DeviceAbilityBean;
import com.ml.yunmonitord.model.DeviceBaseInfoBean;
import com.ml.yunmonitord.model.Disk4NVRParam;
import com.ml.yunmonitord.model.DiskFormatProgress4NVRBean;
import com.ml.yunmonitord.model.DiskFormatProgressBean;
import com.ml.yunmonitord.model.DiskParam;
import com.ml.yunmonitord.model.EbikeParam;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.model.FacePic4HVRBean;
import com.ml.yunmonitord.model.FacePicBean;
import com.ml.yunmonitord.model.FirmwareUpgradeCheckBean;
import com.ml.yunmonitord.model.FirmwareUpgradeProgressBean;
import com.ml.yunmonitord.model.LightConfigResultBean;
import com.ml.yunmonitord.model.LiveViewAbilityBean;
import com.ml.yunmonitord.model.MirrorFlipbean;
import com.ml.yunmonitord.model.NVRChildDeviceInfoBean;
import com.ml.yunmonitord.model.NetCardCollectionBean;
import com.ml.yunmonitord.model.NetCardInfoBean;
import com.ml.yunmonitord.model.OSDBean;
import com.ml.yunmonitord.model.OSDPayloadBean;
import com.ml.yunmonitord.model.PersonBean;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.model.PersonResultBean;
import com.ml.yunmonitord.model.PersonSoundBean;
import com.ml.yunmonitord.model.QueryByMonthBean;
import com.ml.yunmonitord.model.QueryMessageStatusBean;
import com.ml.yunmonitord.model.RecordPlanBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.model.TimeSetBean;
import com.ml.yunmonitord.model.TransControlv2ResultBean;
import com.ml.yunmonitord.model.VideoeffectBean;
import com.ml.yunmonitord.model.VoiceAlarmLinkBean;
import com.ml.yunmonitord.model.VoiceConfigBean;
import com.ml.yunmonitord.model.VoiceLinkTimeBean;
import com.ml.yunmonitord.other.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the static resultFromat dispatcher and declares no fields, so every call works from
 * its two arguments and a Gson instance it builds itself.
 */
public class AliyunServiceUtil {

    /**
     * 对请求结果进行解析,返回Parcelable的实现类
     */
    public static Parcelable resultFromat (int type, String requestMsg) {

        // A new Gson is built on each call and shared by every branch below; it fills the bean
        // classes from JSON keys that match their fields.
        Gson gson = new Gson();
        // The switch key is the request code the caller sent. Codes whose responses share a layout
        // are stacked on one branch, and a code with no branch drops through to the final return
        // null.
        switch (type) {
            //获取设备通道能力信息
            case 65574:
            // Three codes share this branch. The parsed AliyunChannelAbilityBean is never returned
            // itself; its content is copied into a new ChannelAbilityBean by that bean's
            // conversion method, and the caller receives the new object.
            case 65650:
            case 65655:
                AliyunChannelAbilityBean bean = gson.fromJson(requestMsg, AliyunChannelAbilityBean.class);
                ChannelAbilityBean channelAbilityBean = new ChannelAbilityBean();
                channelAbilityBean.aliyunChannelAbilityBeanToChannelAbilityBean(bean);
                return channelAbilityBean;
            // These four codes return the parsed AliyunChannelEncodeBean as is, with no conversion
            // step, unlike the channel ability branch just above.
            case 65575:
            case 65578:
            case 65651:
            case 65653:
                AliyunChannelEncodeBean encodeBean = gson.fromJson(requestMsg, AliyunChannelEncodeBean.class);
                return encodeBean;
            //获取设备码流能力
            case 65577:
            case 65579:
            case 65652:
            case 65654:
                // Four codes share ChannelEcondeAbilityBean. initMap runs only on a non-null
                // result, so a response that Gson maps to nothing comes back as null and the call
                // is skipped.
                ChannelEcondeAbilityBean channelEcondeAbilityBean = gson.fromJson(requestMsg, ChannelEcondeAbilityBean.class);
                if (channelEcondeAbilityBean != null) {
                    channelEcondeAbilityBean.initMap();
                }
                return channelEcondeAbilityBean;
            case 65582:
                // The conversion target is created only after a successful parse. If Gson yields
                // null, the method returns null rather than an empty DeviceAbilityBean, so callers
                // can tell a missing response from an empty ability set.
                AliyunDeviceAbilityBean aliyunDeviceAbilityBean = gson.fromJson(requestMsg, AliyunDeviceAbilityBean.class);
                DeviceAbilityBean deviceAbilityBean = null;
                if (aliyunDeviceAbilityBean != null) {
                    deviceAbilityBean = new DeviceAbilityBean();
                    deviceAbilityBean.AliyunDeviceAbilityBeanToDeviceAbilityBean(aliyunDeviceAbilityBean);
                }
                return deviceAbilityBean;
            case 65583:
                // Follows the same guard as the device ability branch: BaseInfoAbilityBean is
                // created and filled from the Aliyun bean only when that bean was parsed.
                AliyunBaseInfoAbilityBean aliyunBaseInfoAbilityBean = gson.fromJson(requestMsg, AliyunBaseInfoAbilityBean.class);
                BaseInfoAbilityBean baseInfoAbilityBean = null;
                if (aliyunBaseInfoAbilityBean != null) {
                    baseInfoAbilityBean = new BaseInfoAbilityBean();
                    baseInfoAbilityBean.AliyunBaseInfoAbilityBeanToBaseInfoAbilityBean(aliyunBaseInfoAbilityBean);
                }
                return baseInfoAbilityBean;
            //获取设备基本信息能力
            case 65584:
            // Two request codes share DeviceBaseInfoBean, which is mapped directly from the whole
            // response with no envelope check.
            case 69888:
                return gson.fromJson(requestMsg, DeviceBaseInfoBean.class);
            //获取视图或视频全量能力
            case 65570:
                // The parsed AliyunLiveViewAbilityBean is copied into a new LiveViewAbilityBean
                // through its conversion method, and only the new bean reaches the caller.
                AliyunLiveViewAbilityBean aliyunLiveViewAbilityBean = gson.fromJson(requestMsg, AliyunLiveViewAbilityBean.class);
                LiveViewAbilityBean liveViewAbilityBean = new LiveViewAbilityBean();
                liveViewAbilityBean.aliyunLiveViewAbilityBeanToLiveViewAbilityBean(aliyunLiveViewAbilityBean);
                return liveViewAbilityBean;
            case 65586:
                // This code and the next two map the whole response onto a single bean and apply
                // no further step.
                return gson.fromJson(requestMsg, ChannelListInfoBean.class);
            case 65588:
                return gson.fromJson(requestMsg, NetCardInfoBean.class);
            case 65590:
                return gson.fromJson(requestMsg, TimeSetBean.class);
            case 65580:
                // parseRecordSched runs only when the RecordSched text is present. An empty or
                // missing schedule leaves the bean exactly as Gson filled it, and a null bean is
                // returned as null.
                RecordPlanBean recordPlanBean  = gson.fromJson(requestMsg, RecordPlanBean.class);
                if (recordPlanBean != null && !TextUtils.isEmpty(recordPlanBean.getRecordSched())) {
                    recordPlanBean.parseRecordSched();
                }
                return recordPlanBean;
            case 65618:
                // The month query and mirror/flip responses below are mapped whole onto their
                // beans.
                return gson.fromJson(requestMsg, QueryByMonthBean.class);
            case 65667:
                return gson.fromJson(requestMsg, MirrorFlipbean.class);
            case 65649:
                DaylightSavingTimeBean daylightSavingTimeBean = gson.fromJson(requestMsg, DaylightSavingTimeBean.class);
                // The four parse calls run in order inside one try block. A failure in any of
                // them, including a missing start or stop day, stops the remaining calls and is
                // swallowed, so the bean is returned as far as parsing got. A null bean makes the
                // first call throw, which is caught the same way, and null is returned.
                try {
                    daylightSavingTimeBean.getStartDay().parseMonthWeekDay();
                    daylightSavingTimeBean.getStartDay().parseTime();
                    daylightSavingTimeBean.getStopDay().parseMonthWeekDay();
                    daylightSavingTimeBean.getStopDay().parseTime();
                } catch (Exception e) {

                }
                return daylightSavingTimeBean;
            case 65641:
            // Two codes share LightConfigResultBean; like the network card collection below, it is
            // mapped whole.
            case 65648:
                return gson.fromJson(requestMsg, LightConfigResultBean.class);
            case 65656:
                return gson.fromJson(requestMsg, NetCardCollectionBean.class);
            //固件升级检查
            case 65636:
                // Both firmware branches map the whole response onto their beans with no envelope
                // check, leaving the result code inside the bean for the caller to read.
                return gson.fromJson(requestMsg, FirmwareUpgradeCheckBean.class);
            //固件升级进度
            case 65637:
                return gson.fromJson(requestMsg, FirmwareUpgradeProgressBean.class);
            case 65673:
                // The response is first read as a generic JsonObject so that ResultCode can be
                // checked before any bean mapping. Only a present ResultCode of 0 goes on;
                // anything else leaves bean1 null.
                JsonObject object = gson.fromJson(requestMsg, JsonObject.class);
                OSDBean bean1 = null;
                if (object.has("ResultCode")) {
                    int resultCode = object.get("ResultCode").getAsInt();
                    if (resultCode == 0) {
                        // Payload holds JSON as a string rather than a nested object, so it is
                        // parsed a second time with org.json. Inside it, the OSD entry under Data
                        // is read as text and that text is what Gson maps onto OSDBean, which
                        // means the OSD value goes through three levels: envelope, Payload
                        // document, Data object.
                        String payload = object.get("Payload").getAsString();
                        Gson gson1 = new Gson();
                        try {
                            JSONObject json = new JSONObject(payload);
                            JSONObject data = json.getJSONObject("Data");
                            String s = data.getString("OSD");
                            bean1 = gson1.fromJson(s, OSDBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                // The raw response is logged under the wy tag whether or not parsing succeeded.
                // Later branches follow the same pattern and use their own labels.
                Log.e("wy", "GET_OSD_INFO===" + requestMsg);
                return bean1;
            case 65674:
                // In this branch Payload is read with org.json instead of a Gson JsonObject, and
                // no ResultCode is checked. The Payload text is then mapped whole onto
                // OSDPayloadBean.
                OSDPayloadBean osdPayloadBean = null;
                try {
                    JSONObject json = new JSONObject(requestMsg);
                    String payload = json.getString("Payload");
                    osdPayloadBean = gson.fromJson(payload, OSDPayloadBean.class);
                    if (osdPayloadBean != null) {
                        // setHeaderResult runs only on a bean Gson actually produced, after all
                        // its fields are filled. A JSONException, such as a missing Payload key,
                        // leaves osdPayloadBean null.
                        osdPayloadBean.setHeaderResult();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("wy", "SET_OSD_INFO===" + requestMsg);
                return osdPayloadBean;
            case 65690:
            case 65692:
            case 65693:
                // Three codes share this envelope layout. A missing ResultCode or any non-zero
                // value returns null at once. With 0, the Payload text is mapped straight onto
                // Cruise, without an intermediate Data level. For example, ResultCode 0 with a
                // Payload holding the cruise fields gives a Cruise, and ResultCode 1 gives null.
                JsonObject jsonObject = gson.fromJson(requestMsg, JsonObject.class);
                if (jsonObject.has("ResultCode")) {
                    int resultCode = jsonObject.get("ResultCode").getAsInt();
                    if (resultCode == 0) {
                        String payload = jsonObject.get("Payload").getAsString();
                        Cruise cruise = gson.fromJson(payload, Cruise.class);
                        return cruise;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            case 65689:
                // Uses the same envelope check as the branch above, but builds the bean from the
                // Data object inside Payload. Data is re-serialised with toString and that text is
                // mapped onto CruiseListBean, so keys beside Data in the Payload document are not
                // seen by the bean.
                JsonObject jsonObject1 = gson.fromJson(requestMsg, JsonObject.class);
                if (jsonObject1.has("ResultCode")) {
                    int resultCode = jsonObject1.get("ResultCode").getAsInt();
                    if (resultCode == 0) {
                        String payload = jsonObject1.get("Payload").getAsString();
                        Gson gson1 = new Gson();
                        try {
                            JSONObject json = new JSONObject(payload);
                            JSONObject data = json.getJSONObject("Data");
                            String s = data.toString();
                            CruiseListBean cruiseListBean = gson1.fromJson(s, CruiseListBean.class);
                            return cruiseListBean;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return null;
                        }

                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            case 65686:
                // Mirrors the cruise list branch, unwrapping Payload and then Data, but maps the
                // Data text onto NVRChildDeviceInfoBean. Every failure path returns null.
                JsonObject jsonObject2 = gson.fromJson(requestMsg, JsonObject.class);
                if (jsonObject2.has("ResultCode")) {
                    int resultCode = jsonObject2.get("ResultCode").getAsInt();
                    if (resultCode == 0) {
                        String payload = jsonObject2.get("Payload").getAsString();
                        Gson gson1 = new Gson();
                        try {
                            JSONObject json = new JSONObject(payload);
                            JSONObject data = json.getJSONObject("Data");
                            String s = data.toString();
                            NVRChildDeviceInfoBean nvrChildDeviceInfoBean = gson1.fromJson(s, NVRChildDeviceInfoBean.class);
                            return nvrChildDeviceInfoBean;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return null;
                        }

                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            //获取人形报警的配置
            case 65792:
                // From here the envelope is mapped onto TransControlv2ResultBean instead of a raw
                // JsonObject. The common rule is that a null envelope, a non-zero result code or
                // an empty Payload leaves the result null, and otherwise the Payload text is
                // mapped onto the target bean. For example, result code 2 gives null even when
                // Payload has content.
                TransControlv2ResultBean resultBeanPerson = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                PersonBean personBean = null;
                if (resultBeanPerson != null && resultBeanPerson.getResultCode() == 0) {
                    String payload = resultBeanPerson.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        personBean = gson.fromJson(payload, PersonBean.class);
                    }
                }
                Log.e("wy", "GET_PERSON_CONFIG===" + requestMsg);
                return personBean;
            case 65793:
                // Set-style responses such as this one are mapped whole onto PersonResultBean with
                // no envelope check. A failing result code therefore reaches the caller inside the
                // bean rather than as a null return.
                PersonResultBean personResultBean = gson.fromJson(requestMsg, PersonResultBean.class);
                Log.e("wy", "SET_PERSON_CONFIG===" + requestMsg);
                return personResultBean;
            case 65794:
                // Same envelope rule as the person configuration branch, with PersonSoundBean as
                // the target.
                TransControlv2ResultBean resultBeanSound = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                PersonSoundBean personSoundBean = null;
                if (resultBeanSound != null && resultBeanSound.getResultCode() == 0) {
                    String payload = resultBeanSound.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        personSoundBean = gson.fromJson(payload, PersonSoundBean.class);
                    }
                }
                Log.e("wy", "GET_SOUND_CONFIG===" + requestMsg);
                return personSoundBean;
            case 65795:
                // Same envelope rule, targeting PersonLinkBean. The e-bike link and alarm link
                // branches below reuse this bean class.
                TransControlv2ResultBean resultBeanLink = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                PersonLinkBean personLinkBean = null;
                if (resultBeanLink != null && resultBeanLink.getResultCode() == 0) {
                    String payload = resultBeanLink.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        personLinkBean = gson.fromJson(payload, PersonLinkBean.class);
                    }
                }
                Log.e("wy", "GET_LINK_CONFIG===" + requestMsg);
                return personLinkBean;
            case 65796:
                // Mapped whole onto PersonResultBean like the other set responses, so the caller
                // reads the outcome from the bean.
                PersonResultBean personLinkResultBean = gson.fromJson(requestMsg, PersonResultBean.class);
                Log.e("wy", "SET_LINK_CONFIG===" + requestMsg);
                return personLinkResultBean;
            case 65809:
                // This branch turns a feature list into a ResultBean code rather than returning
                // data. The envelope has to pass first: a non-null bean, result code 0 and a
                // non-empty Payload.
                TransControlv2ResultBean transResultBean = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                if (transResultBean != null && transResultBean.getResultCode() == 0) {
                    String payload = transResultBean.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        try {
                            ResultBean bean2 = null;
                            JSONObject jsonObject4 = new JSONObject(payload);
                            // optInt yields 0 when Result is missing or not a number, so an absent
                            // Result is handled as success and the list is scanned.
                            int resultCode = jsonObject4.optInt("Result");

                            // With Result 0, the List under Data is scanned for any entry that has
                            // a DetectPerson key. The first match sets code 0 and stops the scan.
                            // For example, a List holding an entry with a DetectWire key and then
                            // one with DetectPerson matches at index 1 and gives code 0. A list
                            // without such an entry, or an empty list, gives code 1.
                            if (resultCode == 0) {
                                JSONObject dataObj = jsonObject4.getJSONObject("Data");
                                JSONArray jsonArray = dataObj.getJSONArray("List");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject listObj = jsonArray.getJSONObject(i);
                                    if (listObj.has("DetectPerson")) {
                                        bean2 = new ResultBean();
                                        bean2.setCode(0);
                                        break;
                                    }
                                }
                                if (bean2 ==  null) {
                                    bean2 = new ResultBean();
                                    bean2.setCode(1);
                                }
                            } else {
                                // A non-zero inner Result is passed through as the code. For
                                // example, Result 3 gives a ResultBean with code 3.
                                bean2 = new ResultBean();
                                bean2.setCode(resultCode);
                            }
                            Log.e("wy", "GET_PERSON_ENBLE===" + requestMsg);
                            return bean2;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ResultBean bean2 = new ResultBean();
                            bean2.setCode(1);
                            Log.e("wy", "GET_PERSON_ENBLE===" + requestMsg);
                            return bean2;
                        }
                    }
                }
                // This line is reached only when the envelope is null, its result code is
                // non-zero, or Payload is empty. These cases give null, which is distinct from the
                // code 1 ResultBean returned above.
                Log.e("wy", "GET_PERSON_ENBLE===" + requestMsg);
                return null;
            case 65799:
                // Same envelope rule as the person configuration branch, with EbikeParam as the
                // target.
                TransControlv2ResultBean resultBeanEBike = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                EbikeParam ebikeParam = null;
                if (resultBeanEBike != null && resultBeanEBike.getResultCode() == 0) {
                    String payload = resultBeanEBike.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        ebikeParam = gson.fromJson(payload, EbikeParam.class);
                    }
                }
                Log.e("wy", "GET_EBIKE_CONFIG===" + requestMsg);
                return ebikeParam;
            case 65800:
                // The e-bike set response is mapped whole onto PersonResultBean, with no envelope
                // check.
                PersonResultBean eBikeResultBean = gson.fromJson(requestMsg, PersonResultBean.class);
                Log.e("wy", "SET_PERSON_CONFIG===" + requestMsg);
                return eBikeResultBean;
            case 65801:
                // Same envelope rule, reusing PersonLinkBean for the e-bike link settings.
                TransControlv2ResultBean resultBeanEBikeLink = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                PersonLinkBean eBikePersonLinkBean = null;
                if (resultBeanEBikeLink != null && resultBeanEBikeLink.getResultCode() == 0) {
                    String payload = resultBeanEBikeLink.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        eBikePersonLinkBean = gson.fromJson(payload, PersonLinkBean.class);
                    }
                }
                Log.e("wy", "GET_EBIKE_LINK_CONFIG===" + requestMsg);
                return eBikePersonLinkBean;
            case 65808:
                // Mapped whole onto PersonResultBean like the other set responses.
                PersonResultBean eBikeLinkResultBean = gson.fromJson(requestMsg, PersonResultBean.class);
                Log.e("wy", "SET_EBIKE_LINK_CONFIG===" + requestMsg);
                return eBikeLinkResultBean;
            case 65810:
                // Uses the same list scan as the DetectPerson branch but matches an EBike key
                // instead. The optInt default, the code 1 fallback, the passing through of a
                // non-zero Result and the null return on a failed envelope are all identical.
                TransControlv2ResultBean transResultBeanEbike = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                if (transResultBeanEbike != null && transResultBeanEbike.getResultCode() == 0) {
                    String payload = transResultBeanEbike.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        try {
                            ResultBean bean2 = null;
                            JSONObject jsonObject4 = new JSONObject(payload);
                            int resultCode = jsonObject4.optInt("Result");

                            if (resultCode == 0) {
                                JSONObject dataObj = jsonObject4.getJSONObject("Data");
                                JSONArray jsonArray = dataObj.getJSONArray("List");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject listObj = jsonArray.getJSONObject(i);
                                    if (listObj.has("EBike")) {
                                        bean2 = new ResultBean();
                                        bean2.setCode(0);
                                        break;
                                    }
                                }
                                if (bean2 ==  null) {
                                    bean2 = new ResultBean();
                                    bean2.setCode(1);
                                }
                            } else {
                                bean2 = new ResultBean();
                                bean2.setCode(resultCode);
                            }
                            Log.e("wy", "GET_EBIKE_ENBLE===" + requestMsg);
                            return bean2;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ResultBean bean2 = new ResultBean();
                            bean2.setCode(1);
                            Log.e("wy", "GET_EBIKE_ENBLE===" + requestMsg);
                            return bean2;
                        }
                    }
                }
                Log.e("wy", "GET_EBIKE_ENBLE===" + requestMsg);
                return null;
            //获取音频控制
            case 65859:
                // Same envelope rule, with AudioBean as the target.
                TransControlv2ResultBean voiceResultBean = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                AudioBean deviceAudioBean = null;
                if (voiceResultBean != null && voiceResultBean.getResultCode() == 0) {
                    String payload = voiceResultBean.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        deviceAudioBean = gson.fromJson(payload, AudioBean.class);
                    }
                }
                Log.e("wy", "GET_DEVICE_VOICE===" + requestMsg);
                return deviceAudioBean;
            //设置音频控制
            case 65860:
                // The Payload content is not parsed here; the code only checks that it is
                // non-empty. A ResultBean with code 0 comes back when ResultCode is 0 and Payload
                // has text. Every other case, including a non-zero code or a null envelope,
                // returns null.
                TransControlv2ResultBean setVoiceResultBean = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean2 = null;
                if (setVoiceResultBean != null) {
                    int resultCode = setVoiceResultBean.getResultCode();
                    if (resultCode == 0) {
                        String payload = setVoiceResultBean.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            resultBean2 = new ResultBean();
                            resultBean2.setCode(resultCode);
                        }
                    }
                }
                Log.e("wy", "SET_DEVICE_VOICE===" + requestMsg);
                return resultBean2;
            case 65892:
                // The face library list is mapped whole from the response, with no envelope check.
                FaceLibBean faceLibBean = gson.fromJson(requestMsg, FaceLibBean.class);
                Log.e("wy", "GET_FACELIB_LIB===" + requestMsg);
                return faceLibBean;
            case 65894:
                // Unlike the audio set branch, this one makes a ResultBean for any parsed envelope
                // and copies its ResultCode unchanged. A failure code such as 5 therefore reaches
                // the caller as code 5, and only a null envelope gives null. The add, delete,
                // alter-picture, delete-picture, add-picture and voice-config set branches below
                // follow the same rule.
                TransControlv2ResultBean etFacelibEnable = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean3 = null;
                if (etFacelibEnable != null) {
                    resultBean3 = new ResultBean();
                    resultBean3.setCode(etFacelibEnable.getResultCode());
                }
                Log.e("wy", "GET_FACELIB_ENABLE===" + requestMsg);
                return resultBean3;
            case 65893:
            case 65895:
                // Two codes share this branch, and the result code is copied exactly as above.
                TransControlv2ResultBean etFacelibAdd = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean4 = null;
                if (etFacelibAdd != null) {
                    resultBean4 = new ResultBean();
                    resultBean4.setCode(etFacelibAdd.getResultCode());
                }
                Log.e("wy", "GET_FACELIB_ADD===" + requestMsg);

                return resultBean4;
            case 65896:
                TransControlv2ResultBean transControlv2ResultBean = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean5 = null;
                if (transControlv2ResultBean != null) {
                    resultBean5 = new ResultBean();
                    resultBean5.setCode(transControlv2ResultBean.getResultCode());
                }
                Log.e("wy", "GET_FACELIB_DELETE===" + requestMsg);
                return resultBean5;

            case 65897:
                // Picture search results are mapped whole from the response, without the envelope
                // check used by the result-code branches.
                FacePicBean facePicBean = gson.fromJson(requestMsg, FacePicBean.class);
                Log.e("wy", "GET_FACELIB_SEARCH_PIC===" + requestMsg);
                return facePicBean;
            case 65904:
                TransControlv2ResultBean transControlv2ResultBean2 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean6 = null;
                if (transControlv2ResultBean2 != null) {
                    resultBean6 = new ResultBean();
                    resultBean6.setCode(transControlv2ResultBean2.getResultCode());
                }
                Log.e("wy", "GET_FACELIB_ALTER_PIC===" + requestMsg);
                return resultBean6;
            case 65905:
                TransControlv2ResultBean transControlv2ResultBean1 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean7 = null;
                if (transControlv2ResultBean1 != null) {
                    resultBean7 = new ResultBean();
                    resultBean7.setCode(transControlv2ResultBean1.getResultCode());
                }
                Log.e("wy", "GET_FACELIB_DELETE_PIC===" + requestMsg);
                return resultBean7;
            case 65906:
                TransControlv2ResultBean transControlv2ResultBean3 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean8 = null;
                if (transControlv2ResultBean3 != null) {
                    resultBean8 = new ResultBean();
                    resultBean8.setCode(transControlv2ResultBean3.getResultCode());
                }
                Log.e("wy", "GET_FACELIB_ADD_PIC===" + requestMsg);
                return resultBean8;
            case 65907:
                // Message status and the HVR picture search are mapped whole onto their beans.
                QueryMessageStatusBean queryMessageStatusBean = gson.fromJson(requestMsg, QueryMessageStatusBean.class);
                Log.e("wy", "QUERY_MESSAGE_STATUS===" + requestMsg);
                return queryMessageStatusBean;
            case 65908:
                FacePic4HVRBean facePic4HVRBean = gson.fromJson(requestMsg, FacePic4HVRBean.class);
                Log.e("wy", "GET_FACELIB_SEARCH_HVR===" + requestMsg);
                return facePic4HVRBean;
            case 65909:
                // Besides the code, the envelope's operate status is copied into the ResultBean.
                // The HVR delete branch below does the same, so callers of these two codes can
                // read both values.
                TransControlv2ResultBean transControlv2ResultBean4 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean9 = null;
                if (transControlv2ResultBean4 != null) {
                    resultBean9 = new ResultBean();
                    resultBean9.setCode(transControlv2ResultBean4.getResultCode());
                    resultBean9.setStatus(transControlv2ResultBean4.getOperateStatus());
                }
                Log.e("wy", "GET_FACELIB_ALTER_HVR===" + requestMsg);
                return resultBean9;
            case 65910:
                TransControlv2ResultBean transControlv2ResultBean6 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean10 = null;
                if (transControlv2ResultBean6 != null) {
                    resultBean10 = new ResultBean();
                    resultBean10.setCode(transControlv2ResultBean6.getResultCode());
                    resultBean10.setStatus(transControlv2ResultBean6.getOperateStatus());
                }
                Log.e("wy", "GET_FACELIB_DELETE_HVR===" + requestMsg);
                return resultBean10;
            case 65922:
                // The voice configuration is mapped whole. The matching set branch below copies
                // only the result code.
                VoiceConfigBean voiceConfigBean = gson.fromJson(requestMsg, VoiceConfigBean.class);
                Log.e("wy", "GET_VOICE_CONFIG===" + requestMsg);
                return voiceConfigBean;
            case 65923:
                TransControlv2ResultBean transControlv2ResultBean5 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean11 = null;
                if (transControlv2ResultBean5 != null) {
                    resultBean11 = new ResultBean();
                    resultBean11.setCode(transControlv2ResultBean5.getResultCode());
                }
                Log.e("wy", "SET_VOICE_CONFIG===" + requestMsg);
                return resultBean11;
            case 65920:
                // Same envelope rule, with VoiceLinkTimeBean as the target.
                TransControlv2ResultBean voiceLinkTransBean = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                VoiceLinkTimeBean voiceLinkTimeBean = null;
                if (voiceLinkTransBean != null && voiceLinkTransBean.getResultCode() == 0) {
                    String payload = voiceLinkTransBean.getPayload();
                    if (!TextUtils.isEmpty(payload)) {
                        voiceLinkTimeBean = gson.fromJson(payload, VoiceLinkTimeBean.class);
                    }
                }
                Log.e("wy", "GET_VOICE_LINK===" + requestMsg);
                return voiceLinkTimeBean;
            case 65921:
                // Mapped whole onto PersonResultBean like the other set responses.
                PersonResultBean voiceLinkResultBean = gson.fromJson(requestMsg, PersonResultBean.class);
                Log.e("wy", "SET_VOICE_LINK===" + requestMsg);
                return voiceLinkResultBean;
            case 65924:
                // Builds a list of alarm link entries from the device's feature list. A null
                // envelope, a non-zero result code or an empty Payload returns null. Once Payload
                // has text, a VoiceAlarmLinkBean is always returned: with code 1 when the inner
                // Result is not 0 or parsing throws, and with code 0 and the built list otherwise.
                TransControlv2ResultBean transControlv2ResultBean7 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                VoiceAlarmLinkBean smartBean = null;
                if (transControlv2ResultBean7 != null) {
                    int resultCode = transControlv2ResultBean7.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean7.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            try {
                                JSONObject jsonObject4 = new JSONObject(payload);
                                // optInt gives 0 for a missing Result, so an absent Result is
                                // treated as success and the list is read.
                                int result = jsonObject4.optInt("Result");
                                smartBean = new VoiceAlarmLinkBean();
                                if (result != 0) {
                                    smartBean.setResultcode(1);
                                } else {
                                    JSONObject dataObj = jsonObject4.getJSONObject("Data");
                                    JSONArray listArray = dataObj.getJSONArray("List");
                                    // Each List entry is checked against a fixed set of keys. Each
                                    // key is mapped to a label from the app resources and a detect
                                    // link type number, and every match is appended with alarm
                                    // time type 1 and check false. DetectRegion and ElectronFence
                                    // share type 3. The types produced are 1 to 13, 15 to 17 and
                                    // 21.
                                    List<VoiceAlarmLinkBean.AlarmLinkBean> alarmLinkBeanList = new ArrayList<>();
                                    for (int i = 0; i < listArray.length(); i++) {
                                        JSONObject listObj = listArray.getJSONObject(i);
                                        // One AlarmLinkBean is created per List entry, and an
                                        // entry with none of the keys adds nothing. For example,
                                        // an entry holding only SoundDetect appends one element
                                        // with link type 5 and the voice_string15 label.
                                        VoiceAlarmLinkBean.AlarmLinkBean alarmLinkBean = new VoiceAlarmLinkBean.AlarmLinkBean();
                                        if (listObj.has("CounterWire")) {
                                            // The label text is looked up through
                                            // MyApplication.getInstance() at parse time, so the
                                            // application instance must already be set when this
                                            // branch runs.
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string1));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(1);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("DetectWire")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string2));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(2);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        // Either key gives the same label and type 3. An entry
                                        // with both keys is still matched only once by this
                                        // branch.
                                        if (listObj.has("DetectRegion") || listObj.has("ElectronFence")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string4));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(3);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("ObjectRegion")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string5));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(4);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("SoundDetect")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string15));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(5);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("SmartMotion")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string11));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(6);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("VideoDiagnose")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string14));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(7);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("DetectFire")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string13));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(8);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("DetectPlate")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string12));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(9);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("DetectFace")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string16));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(10);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("Retrograde")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string7));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(11);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("HighDensity")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string8));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(12);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("MaxHeight")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string9));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(13);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        // The key ScenceChange is matched exactly as spelled and
                                        // maps to type 15. No branch produces type 14.
                                        if (listObj.has("ScenceChange")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string10));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(15);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("DetectPerson")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string17));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(16);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        if (listObj.has("DetectAbsent")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string18));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(17);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }

                                        // EBike maps to type 21, the highest value produced here.
                                        if (listObj.has("EBike")) {
                                            alarmLinkBean.setAlarm(MyApplication.getInstance().getString(R.string.voice_string19));
                                            alarmLinkBean.setAlarmTimeType(1);
                                            alarmLinkBean.setDetectLinkType(21);
                                            alarmLinkBean.setCheck(false);
                                            alarmLinkBeanList.add(alarmLinkBean);
                                        }
                                    }

                                    // Result code 0 and the list are set only after every entry
                                    // has been scanned. An empty List gives code 0 with an empty
                                    // list.
                                    smartBean.setResultcode(0);
                                    smartBean.setAlarmLinkList(alarmLinkBeanList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception, including a missing Data or List, replaces any
                                // partly built bean with a fresh one that carries code 1 and no
                                // list.
                                smartBean = new VoiceAlarmLinkBean();
                                smartBean.setResultcode(1);
                            }
                        }
                    }
                }
                Log.e("wy", "GET_SMART_ABILITY===" + requestMsg);
                return smartBean;
            case 65925:
                // The alarm link set response is mapped whole onto PersonResultBean.
                PersonResultBean personResultBean1 = gson.fromJson(requestMsg, PersonResultBean.class);
                Log.e("wy", "SET_ALARM_LINK===" + requestMsg);
                return personResultBean1;
            case 65926:
                // Same envelope rule as above, again targeting PersonLinkBean.
                TransControlv2ResultBean transControlv2ResultBean8 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                PersonLinkBean alarmPersonLinkBean = null;
                if (transControlv2ResultBean8 != null) {
                    int resultCode = transControlv2ResultBean8.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean8.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            alarmPersonLinkBean = gson.fromJson(payload, PersonLinkBean.class);
                        }
                    }
                }
                Log.e("wy", "GET_ALARM_LINK===" + requestMsg);
                return alarmPersonLinkBean;
            case 66304:
                // Same envelope rule, with DiskParam as the target.
                TransControlv2ResultBean transControlv2ResultBean9 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                DiskParam diskParam = null;
                if (transControlv2ResultBean9 != null) {
                    int resultCode = transControlv2ResultBean9.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean9.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            diskParam = gson.fromJson(payload, DiskParam.class);
                        }
                    }
                }
                Log.e("wy", "GET_DISK_INFO===" + requestMsg);
                return diskParam;
            case 66305:
                // The format request reply is mapped whole, so its outcome sits in the bean. The
                // progress branch below uses the envelope rule with DiskFormatProgressBean.
                PersonResultBean personResultBean3 = gson.fromJson(requestMsg, PersonResultBean.class);
                Log.e("wy", "SET_DISK_FORMAT===" + requestMsg);
                return personResultBean3;
            case 66306:
                TransControlv2ResultBean transControlv2ResultBean10 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                DiskFormatProgressBean formatProgressBean = null;
                if (transControlv2ResultBean10 != null) {
                    int resultCode = transControlv2ResultBean10.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean10.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            formatProgressBean = gson.fromJson(payload, DiskFormatProgressBean.class);
                        }
                    }
                }
                Log.e("wy", "GET_DISK_PROGRESS===" + requestMsg);
                return formatProgressBean;
            case 66309:
                // The NVR format reply is mapped whole. The NVR progress branch below uses the
                // envelope rule with DiskFormatProgress4NVRBean.
                PersonResultBean personResultBean4 = gson.fromJson(requestMsg, PersonResultBean.class);
                Log.e("wy", "SET_DISK_NVR_FORMAT===" + requestMsg);
                return personResultBean4;
            case 66310:
                TransControlv2ResultBean transControlv2ResultBean11 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                DiskFormatProgress4NVRBean diskFormatProgress4NVRBean = null;
                if (transControlv2ResultBean11 != null) {
                    int resultCode = transControlv2ResultBean11.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean11.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            diskFormatProgress4NVRBean = gson.fromJson(payload, DiskFormatProgress4NVRBean.class);
                        }
                    }
                }
                Log.e("wy", "GET_DISK_NVR_PROGRESS===" + requestMsg);
                return diskFormatProgress4NVRBean;
            case 65685:
            // Two codes share Disk4NVRParam, unwrapped with the usual envelope rule.
            case 66308:
                TransControlv2ResultBean transControlv2ResultBean12 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                Disk4NVRParam disk4NVRParam = null;
                if (transControlv2ResultBean12 != null) {
                    int resultCode = transControlv2ResultBean12.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean12.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            disk4NVRParam = gson.fromJson(payload, Disk4NVRParam.class);
                        }
                    }
                }
                Log.e("wy", "GET_DISK_NVR_INFO===" + requestMsg);
                return disk4NVRParam;
            case 66560:
                // Returns a ResultBean with code 1 only when the DeviceTypeString under Data in
                // Payload contains the text ipc_guard. optString yields an empty string for a
                // missing key, so a missing type also fails the check. Any other type, a
                // JSONException or a failed envelope gives null, which means null, not code 0, is
                // the negative answer. For example, a type string abc_ipc_guard gives code 1.
                TransControlv2ResultBean transControlv2ResultBean13 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean12 = null;
                if (transControlv2ResultBean13 != null) {
                    int resultCode = transControlv2ResultBean13.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean13.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            try {
                                JSONObject jsonObject4 = new JSONObject(payload);
                                JSONObject data = jsonObject4.getJSONObject("Data");
                                String type2 = data.optString("DeviceTypeString");
                                if (!TextUtils.isEmpty(type2) && type2.contains("ipc_guard")) {
                                    resultBean12 = new ResultBean();
                                    resultBean12.setCode(1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                Log.e("wy", "GET_ALARM_SUPPORT===" + requestMsg);
                return resultBean12;
            case 66561:
                // Same envelope rule, with AlarmGetBean as the target.
                TransControlv2ResultBean transControlv2ResultBean14 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                AlarmGetBean alarmGetBean = null;
                if (transControlv2ResultBean14 != null) {
                    int resultCode = transControlv2ResultBean14.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean14.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            alarmGetBean = gson.fromJson(payload, AlarmGetBean.class);
                        }
                    }
                }
                Log.e("wy", "GET_ALARM_TYPE===" + requestMsg);
                return alarmGetBean;
            case 66562:
                // Like the audio set branch, only ResultCode 0 with a non-empty Payload yields a
                // ResultBean with code 0, and anything else gives null. The branch that follows
                // handles its code in exactly the same way.
                TransControlv2ResultBean transControlv2ResultBean15 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean13 = null;
                if (transControlv2ResultBean15 != null) {
                    int resultCode = transControlv2ResultBean15.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean15.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            resultBean13 = new ResultBean();
                            resultBean13.setCode(resultCode);
                        }
                    }
                }
                Log.e("wy", "SET_ALARM_ON===" + requestMsg);
                return resultBean13;
            case 66563:
                TransControlv2ResultBean transControlv2ResultBean16 = gson.fromJson(requestMsg, TransControlv2ResultBean.class);
                ResultBean resultBean14 = null;
                if (transControlv2ResultBean16 != null) {
                    int resultCode = transControlv2ResultBean16.getResultCode();
                    if (resultCode == 0) {
                        String payload = transControlv2ResultBean16.getPayload();
                        if (!TextUtils.isEmpty(payload)) {
                            resultBean14 = new ResultBean();
                            resultBean14.setCode(resultCode);
                        }
                    }
                }
                Log.e("wy", "SET_ALARM_OFF===" + requestMsg);
                return resultBean14;
            case 35:
                // Mapped directly onto VideoeffectBean, with no envelope check.
                return gson.fromJson(requestMsg, VideoeffectBean.class);
            // Unknown codes fall through to the shared null return below.
            default:
        }
        // Reached only from the default branch, since every case returns on its own.
        return null;
    }
}
