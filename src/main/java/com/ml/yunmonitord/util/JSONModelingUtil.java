/*
 * Turns a parsed HTTP response, already held as a Gson JsonObject, into the model object that
 * matches the request code that produced it. jsonToMpdel is the single entry point: it switches on
 * the code and hands the whole response to one private parser. That parser either binds it with
 * Gson, re-serialises it to text for fastjson, or reads a few fields by hand. Parsers differ in
 * which top-level key holds the payload ("body" or "data") and in how they treat a missing key, so
 * the caller must cast the returned Object according to the code it sent.
 */
package com.ml.yunmonitord.util;

import android.os.Parcelable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ml.yunmonitord.model.AuthCodeBean;
import com.ml.yunmonitord.model.Card4GInfoBean;
import com.ml.yunmonitord.model.Card4GInfoBean2;
import com.ml.yunmonitord.model.Card4gOrderInfoBean;
import com.ml.yunmonitord.model.DeviceBatchBean;
import com.ml.yunmonitord.model.DeviceBindedUserInfoBean;
import com.ml.yunmonitord.model.FindDevPswResultBean;
import com.ml.yunmonitord.model.FirmwareUpgradeBean;
import com.ml.yunmonitord.model.FourElementInfo;
import com.ml.yunmonitord.model.GeneralResponseBean;
import com.ml.yunmonitord.model.GeneralResponseBean2;
import com.ml.yunmonitord.model.HttpResultQueryAccount;
import com.ml.yunmonitord.model.HttpResultShareRuleListBean;
import com.ml.yunmonitord.model.HttpResultShareUserListBean;
import com.ml.yunmonitord.model.OurDeviceInfoBean;
import com.ml.yunmonitord.model.PayMerchantInfoBean;
import com.ml.yunmonitord.model.PrepayIdBean;
import com.ml.yunmonitord.model.ServerMaintenanceBean;
import com.ml.yunmonitord.model.ServerMessageBean;
import com.ml.yunmonitord.model.ServerNotifyBean;
import com.ml.yunmonitord.model.TrafficPackageBean;
import com.ml.yunmonitord.model.VersionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JSONModelingUtil {

	/**
	 * 根据请求码将jsonObject转换成相应的模型类
	 * @param code 请求码
	 * @param json json
	 * @return
	 */
	public static Object jsonToMpdel(int code, JsonObject json) {
		// Stays null for any code without a case, so callers must handle null when no model exists
		// for the request.
		Object model = null;

		// Several codes share one parser when their responses have the same shape; for example,
		// 65538 and 65548 both yield an AuthCodeBean.
		switch (code) {
		case 65538:
		case 65548:
			model = parseAuthCodeBean(json);
			break;
		case 65539:
		case 65540:
		case 65541:
		case 65549:
		case 65554:
		case 65564:
		case 65596:
		case 65597:
		case 65668:
		case 65682:
		case 65683:
		case 65697:
		case 65817:
			
			// These codes need only the common response fields, so each of them becomes a
			// GeneralResponseBean.
			model = GeneralResponseBean(json);
			break;
		case 65558:
			model = HttpResultShareRuleBean(json);
			break;
		case 65562:
			model = HttpResultsurplusShareUsed_Total(json);
			break;
		case 65563:
		case 65604:
			model = HttpResultsurplusEditToken(json);
			break;
		case 65600:
			model = parseSharedUserInfoBean(json);
			break;
		case 65622:
		case 69638:
			model = HttpResultUpdataVersion(json);
			break;
		case 65627:
			model = fourElementInfo(json);
			break;
		case 65628:
			model = licenseInfo(json);
			break;
		case 65633:
			model = serverNotify(json);
			break;
		case 65635:
			model = parseFirmwareUpgradeBean(json);
			break;
		case 65662:
			model = HttpResultOurDeviceInfoBean(json);
			break;
		case 65670:
			model = HttpResultCardInfoBean(json);
			break;
		case 65694:
			model = HttpResultEastCardInfoBean(json);
			break;
		case 65677:
			model = HttpResultCardPrepayidBean(json);
			break;
		case 65678:
			model = HttpResultPayMerchantInfoBean(json);
			break;
		case 65680:
			model = GeneralResponseBean2(json);
			break;
		case 65681:
			model = HttpResultCard4GOrderBean(json);
			break;
		case 66048:
			model = findDevPswResultBean(json);
			break;
		case 65816:
			model = queryAccountResultBean(json);
			break;
		case 65640:
			model = parseDeleteSharedDeviceResultBean(json);
			break;
		case 1048658:
			model = parseDeviceBindedUserInfoBean(json);
			break;
		case 65634:
			model = deviceBatch(json);
			break;
		case 65675:
		case 65684:
			// This is the last case, so the missing break has no effect; a case added after it
			// would need a break here.
			model = trafficPackageBean(json);
		}

		return model;
	}

	/**
	 * 将获取4G流量记录返回值的json解析成java模型类
	 * @param json
	 * @return
	 */
	private static ArrayList<Card4gOrderInfoBean> HttpResultCard4GOrderBean(
			JsonObject json) {
		
		// Returns an empty list rather than null when "data" is absent, so callers can iterate
		// without a null check.
		ArrayList<Card4gOrderInfoBean> data = null;
		
		if(json.has("data")){
			
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// Card4gOrderInfoBean items instead of untyped maps.
			data = gson.fromJson(json.getAsJsonArray("data"), new TypeToken<ArrayList<Card4gOrderInfoBean>>(){}.getType());
		}else{
			data = new ArrayList<Card4gOrderInfoBean>();
		}
		
		return data;
	}

	/**
	 * 获取流量包商家信息解析
	 * @param json
	 * @return
	 */
	private static ArrayList<PayMerchantInfoBean> HttpResultPayMerchantInfoBean(
			JsonObject json) {

		ArrayList<PayMerchantInfoBean> data = null;
		
		// Follows the same pattern as the order list, but the payload sits under "body".
		if(json.has("body")){
			Gson gson = new Gson();
			data = gson.fromJson(json.getAsJsonArray("body"), new TypeToken<ArrayList<PayMerchantInfoBean>>(){}.getType());
		}else{
			data = new ArrayList<PayMerchantInfoBean>();
		}
		
		return data;
	}

	/**
	 * 获取4G卡流量包预下单的返回的解析
	 * @param json
	 * @return
	 */
	private static Parcelable HttpResultCardPrepayidBean(JsonObject json) {
		
		// Binds the whole response rather than a sub-object, so PrepayIdBean fields must match the
		// top-level keys.
		PrepayIdBean data = new Gson().fromJson(json, PrepayIdBean.class);
		
		return data;
	}

	/**
	 * 获取流量包列表的解析
	 * @param json
	 * @return
	 */
	private static ArrayList<TrafficPackageBean> trafficPackageBean(JsonObject json) {
		
		ArrayList<TrafficPackageBean> data = null;
		
		if(json.has("data")){
			Gson gson = new Gson();
			data = gson.fromJson(json.getAsJsonArray("data"), new TypeToken<ArrayList<TrafficPackageBean>>(){}.getType());
		}else{
			data = new ArrayList<TrafficPackageBean>();
		}
		
		return data;
	}

	/**
	 *  批量监测设备状态的返回解析
	 * @param json
	 * @return
	 */
	private static Parcelable deviceBatch(JsonObject json) {
		
		// The body must be an array of strings. Each entry becomes a map key with the value "0";
		// for example, ["A","B"] gives {A=0, B=0}, and duplicates collapse into one key.
		JsonArray ja = json.getAsJsonArray("body");
		
		DeviceBatchBean bean = new DeviceBatchBean();
		
		bean.setMap(new HashMap<String, String>());
		
		for(int i = 0; i < ja.size(); i++){
			
			JsonElement je = ja.get(i);
			bean.getMap().put(je.getAsString(), "0");
		}
		
		return bean;
	}

	/**
	 * 服务器通知
	 * @param json
	 * @return
	 */
	private static ArrayList<ServerNotifyBean> serverNotify(JsonObject json) {

		// Unlike the other list parsers, this one has no fallback: body must be present as a JSON
		// array.
		JsonArray ja = json.getAsJsonArray("body");
		ArrayList<ServerNotifyBean> list = new ArrayList<ServerNotifyBean>();
		
		for(int i = 0; i < ja.size(); i++){
			
			JsonObject jo = ja.get(i).getAsJsonObject();
			
			// Entries without a "model" field, or with a model other than 1 or 2, are skipped.
			if(jo.has("model")){
				int model = jo.get("model").getAsInt();
				
				switch (model) {
				case 1:
					ServerMaintenanceBean ben = JSON.parseObject(jo.toString(), ServerMaintenanceBean.class);
					// Called before beginTime and endTime are read, so the comparison below uses
					// the converted times.
					ben.UtcTimeToLocal();
					
					long nowTime = System.currentTimeMillis();
					long bt = TimeUtils.dayToMillisecond(ben.beginTime);
					// Both bounds are turned into milliseconds so they can be compared against
					// System.currentTimeMillis().
					long ed = TimeUtils.dayToMillisecond(ben.endTime);
					
					// 维护未开始为预告，维护进行中为正式通知，已结束的不加入列表
					if(nowTime < bt){
						ben.setAdvanceNotice(true);
					}else if(bt < nowTime && nowTime < ed){
						ben.setAdvanceNotice(false);
					}else{
						// Leaves the switch before list.add, so a maintenance notice that has
						// ended, or whose bound equals now exactly, is dropped.
						break;
					}

					list.add(ben);
					break;
				case 2:
					// Message notices (model 2) are added as they are, with no time filtering.
					list.add(JSON.parseObject(jo.toString(), ServerMessageBean.class));
					break;
				default:
					break;
				}
				

			}
		}
		return list;
	}

	/**
	 * 获取四元素解析
	 * @param json
	 * @return
	 */
	private static Parcelable fourElementInfo(JsonObject json) {
		// Re-serialises the Gson body to text so that fastjson can parse it into the bean.
		FourElementInfo info = JSON.parseObject(json.get("body").toString(), FourElementInfo.class);
		return info;
	}

	/**
	 * 获取license信息解析
	 * @param json
	 * @return
	 */
	private static Parcelable licenseInfo(JsonObject json) {
		// licenseInfo is a string that holds JSON, so getAsString unwraps it and fastjson parses
		// that inner text into the nested bean.
		FourElementInfo.LicenseInfoBean info = JSON.parseObject(json.getAsJsonObject("body").get("licenseInfo").getAsString(), FourElementInfo.LicenseInfoBean.class);
		return info;
	}

	/**
	 * 共享设备用户列表的解析
	 * @param json
	 * @return
	 */
	private static Parcelable parseSharedUserInfoBean(JsonObject json) {
		HttpResultShareUserListBean share = JSON.parseObject(json.toString(), HttpResultShareUserListBean.class);
		return share;
	}

	/**
	 * 解析4G卡信息
	 * @param json
	 * @return
	 */
	private static Parcelable HttpResultCardInfoBean(JsonObject json) {
		
		Card4GInfoBean2 info;
		
		if(json.has("body")){
			Gson gson = new Gson();
			
			info = gson.fromJson(json.getAsJsonObject("body"), Card4GInfoBean2.class);
			// Both branches tag the result as TianjiOnlineCard, so callers can tell it apart from
			// the EastCard result of code 65694.
			info.setCardType(Card4GInfoBean2.CardType.TianjiOnlineCard);
		}else{
			info = new Card4GInfoBean2();
			info.setCardType(Card4GInfoBean2.CardType.TianjiOnlineCard);
		}
		
		
		return info;
	}
	
	/**
	 * 解析EastCard类型的4G卡信息
	 * @param json
	 * @return
	 */
	private static Parcelable HttpResultEastCardInfoBean(JsonObject json) {
		
		Card4GInfoBean2 bean2;
		
		if(json.has("data")){
			Card4GInfoBean info =  new Gson().fromJson(json.getAsJsonObject("data"), Card4GInfoBean.class);
		
			// The data arrives in the Card4GInfoBean shape and is converted, so both card codes
			// return the same Card4GInfoBean2 type.
			bean2 = info.toCard4GInfoBean2();
			
			bean2.setCardType(Card4GInfoBean2.CardType.EastCard);
			
		}else{
			// Without "data", an empty bean is returned and no card type is set on it.
			bean2 = new Card4GInfoBean2();
		}
		
		return bean2;
	}

	/**
	 * 解析包含数据的GeneralResoponseBean
	 * @param json
	 * @return
	 */
	private static Parcelable GeneralResponseBean2(JsonObject json) {
		GeneralResponseBean2 data = new Gson().fromJson(json, GeneralResponseBean2.class);
		return data;
	}

	/**
	 * 版本更新的解析
	 * @param json
	 * @return
	 */
	private static Parcelable HttpResultUpdataVersion(JsonObject json) {
		VersionBean bean = JSON.parseObject(json.get("body").toString(), VersionBean.class);
		return bean;
	}

	/**
	 * 设备列表的解析
	 * @param json
	 * @return
	 */
	private static List HttpResultOurDeviceInfoBean(JsonObject json) {
		
		// A missing body gives an empty list instead of null.
		if(json.has("body")){
			List<OurDeviceInfoBean> dev = JSON.parseArray(json.get("body").toString(), OurDeviceInfoBean.class);
			return dev;
		}else{
			return new ArrayList<OurDeviceInfoBean>();
		}
	}
	
	/**
	 * 修改令牌，分享码的解析
	 * @param json
	 * @return
	 */
	private static String HttpResultsurplusEditToken(JsonObject json) {
		// Returns only the token string from body.token; a response without body throws rather
		// than returning null.
		return json.get("body").getAsJsonObject().get("token").getAsString();
	}
	
	/**
	 * 剩余次数的解析(未使用/总的次数)
	 * @param json
	 * @return
	 */
	private static String HttpResultsurplusShareCount(JsonObject json) {
		JsonObject countJson = json.get("body").getAsJsonObject();
		return countJson.getAsJsonObject().get("count").getAsString();
	}
	
	/**
	 * 剩余次数的解析(已使用/总的数)
	 * @param json
	 * @return
	 */
	private static String HttpResultsurplusShareUsed_Total(JsonObject json) {
		String count = json.get("body").getAsJsonObject().get("count").getAsString();
		String total = json.get("body").getAsJsonObject().get("total").getAsString();
		// Reports used over total: a count of 3 and a total of 10 give "7/10". Both values must be
		// integer strings, or parseInt throws.
		return String.valueOf(Integer.parseInt(total) - Integer.parseInt(count)) + "/" + total;
	}
	
	/**
	 * 分享规则获取的解析
	 * @param json
	 * @return
	 */
	private static Parcelable HttpResultShareRuleBean(JsonObject json) {
		HttpResultShareRuleListBean shareRule = JSON.parseObject(json.toString(), HttpResultShareRuleListBean.class);
		// fromatRule runs right after parsing, so the returned bean has already been through it.
		shareRule.fromatRule();
		return shareRule;
	}

	/**
	 * 解析不带数据的GeneralResponseBean
	 * @param json
	 * @return
	 */
	private static Parcelable GeneralResponseBean(JsonObject json) {
		GeneralResponseBean bean = JSON.parseObject(json.toString(), GeneralResponseBean.class);
		return bean;
	}

	/**
	 * 解析AunthCodeBean
	 * @param json
	 * @return
	 */
	private static AuthCodeBean parseAuthCodeBean(JsonObject json) {
		AuthCodeBean bean = JSON.parseObject(json.toString(), AuthCodeBean.class);
		return bean;
	}
	
	/**
	 * 解析固件升级
	 * @param json
	 * @return
	 */
	private static FirmwareUpgradeBean parseFirmwareUpgradeBean(JsonObject json){
		FirmwareUpgradeBean bean = JSON.parseObject(json.get("body").toString(), FirmwareUpgradeBean.class);
		return bean;
	}

	/**
	 * 解析查找设备密码返回值
	 * @param json
	 * @return
	 */
	private static Parcelable findDevPswResultBean(JsonObject json) {
		
		FindDevPswResultBean bean = JSON.parseObject(json.toString(), FindDevPswResultBean.class);
		return bean;
	}
	
	/**
	 * 解析查询帐户信息
	 * @param json
	 * @return
	 */
	private static Parcelable queryAccountResultBean(JsonObject json) {
		
		Log.e("wy", "===queryAccountResultBean===" + json.toString());
		
		HttpResultQueryAccount bean = JSON.parseObject(json.toString(), HttpResultQueryAccount.class);
		return bean;
	}

	/**
	 * 解析删除接收设备的返回值
	 * @param json
	 * @return
	 */
	private static JsonElement parseDeleteSharedDeviceResultBean(JsonObject json){
		// The response is returned unchanged, and callers read its fields themselves.
		return json;
	}
	
	/**
	 * 解析设备绑定用户信息接口的返回
	 * @param json
	 * @return
	 */
	private static Parcelable parseDeviceBindedUserInfoBean(JsonObject json) {
		DeviceBindedUserInfoBean bean = JSON.parseObject(json.get("body").toString(), DeviceBindedUserInfoBean.class);
		return bean;
	}
}
