/*
 * Turns exceptions from network calls into user-facing text taken from the app's string resources,
 * and decides which HTTP failures count as a reset condition. Both methods look at HTTP status
 * codes only when the exception is the Retrofit RxJava2 HttpException. Other exceptions are
 * classified by their class.
 */
package com.ml.yunmonitord.http.httproom;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

public class ApiException {
    //访问时候出现403资源拒绝访问(Forbidden)
    private static final int FORBIDDEN = 403;
    //未授权客户机访问此资源(Unauthorized)
    private static final int UNAUTHORIZED = 401;
    //在服务器上没有找到请求的资源 Not Found
    private static final int NOT_FOUND = 404;
    //请求超时(Request Timeout)
    private static final int REQUEST_TIMEOUT = 408;
    //内部服务器错误(Internal Server Error)
    private static final int INTERNAL_SERVER_ERROR = 500;
    //由于超载或系统维护，服务器暂时的无法处理客户端的请求 Bad Gateway
    private static final int BAD_GATEWAY = 502;
    //由于超载或系统维护，服务器暂时的无法处理客户端的请求 Service Unavailable
    private static final int SERVICE_UNAVAILABLE = 503;
    //充当网关或代理的服务器，未及时从远端服务器获取请求 Gateway Timeout
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * Returns true only for status 403, 408, 500, 502 or 503. Status 401, 404, 504, any other code
     * and any non-HTTP exception give false.
     */
    public static boolean isReset(Throwable e) {
        boolean isReset = false;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case FORBIDDEN:
                case REQUEST_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                    isReset = true;
                    break;
            }
        }
        return isReset;
    }

    public static String whatException(Throwable e) {
        String error = "";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // A status not listed here, such as 400 or 409, leaves error as the empty string it
            // started with.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE: //均视为网络错误
                    // The listed codes give the network error text followed by the code, so 404
                    // gives the network_error string plus "error_code:404". A 500 appends its code
                    // to the system error text, while 504 gives the server-busy text with no code.
                    error = MyApplication.getInstance().getString(R.string.network_error) + "error_code:" + httpException.code();
                    break;
                case 500:
                    error = MyApplication.getInstance().getString(R.string.system_error) + "error_code:" + httpException.code();
                    break;
                case 504:
                    error = MyApplication.getInstance().getString(R.string.server_busy);
                    break;
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // The ParseException here is the android.net one, checked alongside the Gson and
            // org.json parse errors.
            error = MyApplication.getInstance().getString(R.string.parse_error);   //均视为解析错误
        } else if (e instanceof ConnectException) {
            error = MyApplication.getInstance().getString(R.string.network_connection_error);
        } else if (e instanceof SocketTimeoutException) {
            error = MyApplication.getInstance().getString(R.string.network_connection_timeout);
        } else {
            error = MyApplication.getInstance().getString(R.string.network_anomaly);   //未知错误
        }
        return error;
    }
}
