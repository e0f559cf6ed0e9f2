/*
 * Shared constants for the HTTP layer: the values written to Message.arg1 and arg2, the Bundle
 * keys under which results and errors are stored, and the command and error code tables.
 */
package com.ml.yunmonitord.http.httproom;

public class HttpTypeSource {
    /**
     * formatSuccessMsg writes this to msg.arg1, and every formatErrorMsg overload writes
     * REQUEST_RESULT_FAILED, so callers branch on arg1.
     */
    public final static int REQUEST_RESULT_SUCCESS = 0;
    public final static int REQUEST_RESULT_FAILED = 1;
    /**
     * MyObservable.onError sets this in msg.arg2, not arg1, when ApiException.isReset reports the
     * error. In that case arg1 still holds REQUEST_RESULT_FAILED.
     */
    public final static int REQUEST_RESET_HTTP = 2;
    public final static int REQUEST_RESULT_FAILED_FOR_HTTP = -1;
    /**
     * Bundle key for the success value. Its type depends on which overload stored it: a
     * Parcelable, a parcelable ArrayList or a String.
     */
    public final static String REQUEST_RESULT_SUCCESS_MSG = "success_msg";

    public final static String REQUEST_KEY_PARAMETER_LIST = "parameterList ";

    /**
     * 错误码
     */
    public final static String REQUEST_RESULT_ERROR_CODE = "error_code";

    /**
     * REQUEST_RESULT_ERROR_MSG always holds the text after a failure. REQUEST_RESULT_ERROR_CODE is
     * set only by the int overload of formatErrorMsg, so a network error leaves it absent.
     */
    public final static String REQUEST_RESULT_ERROR_MSG = "error_msg";

    /**
     * 请求错误
     */
    public final static String REQUEST_RESULT_DONT_KNOW_ERROR_MSG = "\u672a\u77e5\u8bf7\u6c42\u9519\u8bef";

    /**
     * 用户管理服务
     */
    public final static String CMD_1001 = "1001";//用户登录

    public final static String CMD_1002 = "1002";//用户注册

    /**
     * 设备管理服务
     * collectionServer
     */
    public final static String CMD_2001 = "2001";//数据采集上传
    public final static String CMD_2002 = "2002";//OSD、PTZ等
    public final static String CMD_2003 = "2003";//设备控制服务
    public final static String CMD_2004 = "2004";//设备状态上下线（主要是设备断网主动反馈）
    public final static String CMD_2005 = "2005";//设备主动上报镜像升级(升级模块、CPU超时等)
    public final static String CMD_2006 = "2006";//app向云平台获取升级包接口
    public final static String CMD_2007 = "2007";//告警上报
    public final static String CMD_2008 = "2008";//设备重启，app发起重启请求
    public final static String CMD_2009 = "2009";//获取设备时间
    public final static String CMD_2010 = "2010";//前端获取设置提醒信息
    public final static String CMD_2011 = "2011";//编辑提醒信息
    /**
     * 认证服务
     */
    public final static String CMD_3001 = "3001";//注册
    public final static String CMD_3002 = "3002";//登出
    public final static String CMD_3003 = "3003";//认证接口
    public final static String CMD_3004 = "3004";//ATI上报
    public final static String CMD_3005 = "3005";//model/reactivePosHash
    public final static String CMD_3006 = "3006";//pos商定密钥信息验证并返回
    public final static String CMD_3007 = "3007";//model/getActiveUserInfo/<imei>
    public final static String CMD_3008 = "3008";//克隆
    /**
     * api服务
     */
    public final static String CMD_4001 = "4001";//视频实时流请求
    public final static String CMD_4002 = "4002";//录像放时请求
    public final static String CMD_4003 = "4003";//添加设备
    public final static String CMD_4004 = "4004";//单设备删除
    public final static String CMD_4005 = "4005";//扫描设备获取产品信息
    public final static String CMD_4006 = "4006";//按日期查询录像信息
    public final static String CMD_4007 = "4007";//获取单个设备信息
    public final static String CMD_4008 = "4008";//接收 APP 获取设备录像文件的回调
    public final static String CMD_4009 = "4009";//快捷设置 WIFI(对应 cmd  2003 modifyWifi 请求)
    public final static String CMD_4010 = "4010";//设备 states 刷新
    public final static String CMD_4011 = "4011";//设备升级接收回调

    public final static String ISO_CODE = "EN";


    /**
     * 管理员添加设备标志请求
     */
    public final static int MANAGER_USER_ADD_DEVICE_ARG2 = 10006;

    /**
     * 烧录地址错误码
     */
    public final static int REQUEST_RESULT_DEVICE_BURN_ERROR_CODE_10001 = 10001;//设备burn写id出错
    public final static int REQUEST_RESULT_DEVICE_BURN_ERROR_CODE_10002 = 10002;//设备burn信息服务错误
    public final static int REQUEST_RESULT_DEVICE_BURN_ERROR_CODE_10003 = 10003;//参数错误
    public final static int REQUEST_RESULT_DEVICE_BURN_ERROR_CODE_10004 = 10004;//加密异常
    public final static int REQUEST_RESULT_DEVICE_BURN_ERROR_CODE_10005 = 10005;//其他异常

}
