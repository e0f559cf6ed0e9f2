/*
 * Maps the numeric error codes returned by HTTP requests to user-facing messages taken from the
 * app's string resources. The single static method works as a lookup table: each known code
 * selects one R.string resource, which is read through the application instance. Any other code
 * gives an empty string, so callers can test for "" to tell whether a message exists.
 */
package com.ml.yunmonitord.util;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

/**
 * Holds no state; every call goes through the one static method and nothing is kept between calls,
 * so each call reads the string resource afresh.
 */
public class HttpErrorCodeUtils {
	/**
	 * 将http请求的错误返回值转换成错误提示
	 * 
	 * @param errorCode
	 * @return
	 */
	public static String errorCodeToString(int errorCode) {

		// Starts empty so that codes without a case return "" and never null.
		String msg = "";
		// Cases match exact values only: 1001 to 1026, then 1034, 1035, 1037 and 1038, and a
		// second group from 10001 upward. For example, 1030 or 1036 matches nothing and yields "".
		switch (errorCode) {
		case 1001:
			// The text is read from the application context, so MyApplication.getInstance() must
			// already be set when this runs. Adding a code means adding both a case here and a
			// matching http_error_code_ string resource.
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1001);
			break;
		case 1002:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1002);
			break;
		case 1003:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1003);
			break;
		case 1004:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1004);
			break;
		case 1005:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1005);
			break;
		case 1006:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1006);
			break;
		case 1007:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1007);
			break;
		case 1008:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1008);
			break;
		case 1009:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1009);
			break;
		case 1010:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1010);
			break;
		case 1011:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1011);
			break;
		case 1012:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1012);
			break;
		case 1013:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1013);
			break;
		case 1014:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1014);
			break;
		case 1015:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1015);
			break;
		case 1016:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1016);
			break;
		case 1017:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1017);
			break;
		case 1018:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1018);
			break;
		case 1019:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1019);
			break;
		case 1020:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1020);
			break;
		case 1021:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1021);
			break;
		case 1022:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1022);
			break;
		case 1023:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1023);
			break;
		case 1024:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1024);
			break;
		case 1025:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1025);
			break;
		case 1026:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1026);
			break;
		case 1034:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1034);
			break;
		case 1035:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1035);
			break;
		case 1037:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1037);
			break;
		case 1038:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_1038);
			break;
		// The five-digit codes are distinct values, so 10001 does not collide with 1001.
		case 10001:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10001);
			break;
		case 10002:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10002);
			break;
		case 10003:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10003);
			break;
		case 10004:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10004);
			break;
		case 10005:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10005);
			break;
		case 10010:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10010);
			break;
		case 10011:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10011);
			break;
		case 10016:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10016);
			break;
		case 10017:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10017);
			break;
		case 10018:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10018);
			break;
		// This case is listed after 10018, but switch order has no effect and 10014 matches as if
		// it were in sequence; 10012, 10013 and 10015 still give "".
		case 10014:
			msg = MyApplication.getInstance().getString(
					R.string.http_error_code_10014);
			break;
		}

		// Any unlisted code, including zero or negative values, returns the empty string.
		return msg;
	}
}
