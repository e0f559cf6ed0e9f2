/*
 * Turns numeric error codes into localized messages read from the app's string resources through
 * the application singleton. getAilyunErrorInfo yields an empty string for any code it does not
 * list. getAilyunModelErrorInfo always yields text: it falls back to a general message and appends
 * "*" plus the code for the numbered codes 1 through 31. Both methods fetch the resource string
 * anew on every call.
 */
package com.ml.yunmonitord.util;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

public class AliyunErrorInfoUtils {
	/**
	 * Looks up one code per call. Several codes share a resource and the result never carries the
	 * code itself, so codes with the same message can't be told apart from the text alone.
	 */
	public static String getAilyunErrorInfo(int error){
		// Stays empty when the code is not listed, so callers get "" rather than null for unknown
		// codes and must supply their own fallback text if they need one.
		String errorInfo = "";
		switch (error) {
		case 500:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_500_error);
			break;
		case 401:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_401_error);
			break;
		case 20050:
			errorInfo = MyApplication.getInstance().getString(R.string.data_error);
			break;
		case 6221:
			errorInfo = MyApplication.getInstance().getString(R.string.device_offline);
			break;
		case 6205:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_timeout);
			break;
		case 10019:
			errorInfo = MyApplication.getInstance().getString(R.string.network_connection_timeout);
			break;
		case 2064:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_2064_error);
			break;
		case 2088:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_2088_error);
			break;
		case 2087:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_2087_error);
			break;
		case 2067:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_2067_error);
			break;
		case 2062:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_2062_error);
			break;
		// Both 9564 and 29004 fall through to the same message.
		case 9564:
		case 29004:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_29004_error);
			break;
		case 6618:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_6618_error);
			break;
		case 20056:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_20056_error);
			break;
		case 28612:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_28612_error);
			break;
		case 6220:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_6220_error);
			break;
		case 28566:
			errorInfo = MyApplication.getInstance().getString(R.string.search_lan_string20);
			break;
		case 28601:
			errorInfo = MyApplication.getInstance().getString(R.string.http_error_code_1023);
			break;
		// Zero has its own case, so it gets a message instead of the empty default.
		case 0:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_0_error);
			break;
		default:
			break;
		}
		return errorInfo;
	}
	/**
	 * Maps a second family of codes. Unlike the method above, no input returns empty text, and
	 * cases 1 to 31 tag their message with "*" and the code so the shown text reveals which case
	 * fired.
	 */
	public static String getAilyunModelErrorInfo(int error){
		String errorInfo = "";
		switch (error) {
		case 2000:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_2000_error);
			break;
		// Example: code 3 returns the aliyun_model_3_error text followed by "*3". Codes 24 and 25
		// have no case and land in the default.
		case 1:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_1_error)+"*1";
			break;
		case 2:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_2_error)+"*2";
			break;
		case 3:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_3_error)+"*3";
			break;
		case 4:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_4_error)+"*4";
			break;
		case 5:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_5_error)+"*5";
			break;
		case 6:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_6_error)+"*6";
			break;
		case 7:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_7_error)+"*7";
			break;
		case 8:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_8_error)+"*8";
			break;
		case 9:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_9_error)+"*9";
			break;
		case 10:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_10_error)+"*10";
			break;
		case 11:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_11_error)+"*11";
			break;
		case 12:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_12_error)+"*12";
			break;
		case 13:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_13_error)+"*13";
			break;
		case 14:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_14_error)+"*14";
			break;
		case 15:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_15_error)+"*15";
			break;
		case 16:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_16_error)+"*16";
			break;
		case 17:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_17_error)+"*17";
			break;
		case 18:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_18_error)+"*18";
			break;
		case 19:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_19_error)+"*19";
			break;
		case 20:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_20_error)+"*20";
			break;
		case 21:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_21_error)+"*21";
			break;
		case 22:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_22_error)+"*22";
			break;
		case 23:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_23_error)+"*23";
			break;
		case 26:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_26_error)+"*26";
			break;
		case 27:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_27_error)+"*27";
			break;
		case 28:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_28_error)+"*28";
			break;
		case 29:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_29_error)+"*29";
			break;
		case 30:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_30_error)+"*30";
			break;
		// Code 31 borrows a face-library string but keeps the "*31" suffix like its neighbours.
		case 31:
			errorInfo = MyApplication.getInstance().getString(R.string.face_lib_string51)+"*31";
			break;
		// The codes from here down carry no suffix. 20056 uses the same resource as the same code
		// in getAilyunErrorInfo.
		case 20056:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_20056_error);
			break;
		case 510:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_510_error);
			break;
		// 511 falls through to 512's message.
		case 511:
		case 512:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_512_error);
			break;
		case 513:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_513_error);
			break;
		// Unlisted codes reuse code 1's message without the "*1" suffix, so the default can be
		// told apart from a real code 1.
		default:
			errorInfo = MyApplication.getInstance().getString(R.string.aliyun_model_1_error);
			break;
		}
		return errorInfo;
	}
}
