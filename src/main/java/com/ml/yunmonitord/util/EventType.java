/*
 * Holds the integer event codes for the app as public static final int fields, with no methods and
 * no instance state. Most codes sit just above 0x10000, which is 65536, and are written either as
 * 65536 plus an offset or as a hex literal, so both styles share one number space: 0x1009B and
 * 65536 + 155 are the same value. A few codes sit below that base, such as 35, 36, 37, 1009, 1024,
 * 4097 and 6205, and a few sit above it, such as 0x020000 and the 0x100051..0x100058 group. Every
 * field is a compile-time constant, so any class that reads one gets the number copied in when it
 * is compiled, and any field can serve as a case label in a switch, where two equal labels would
 * not compile.
 */
package com.ml.yunmonitord.util;

/**
 * Only a holder of constants: it declares no instance fields and has only the default constructor.
 * The meaning of a code lives in whatever code sends or handles it, so a value can change here
 * only together with every comparison against it. Because the fields are constants, classes
 * compiled against an old value keep that old number until they are recompiled as well.
 */
public class EventType {
	//用户服务事件----------------------------------------------------------------------开始
	/**工具---找回设备密码                                                                */
	public static final int TOOL_FIND_DEV_PSW 					= 65536 + 512 + 0;
	/**测试事件                                                                    */
	public static final int TEST 								= 4096 + 1;
	/**token过期事件，重新登录                                                            */
	public static final int TOKEN_ERROR							= 1024 - 15;
	/**token过期事件，但是本地用户为空                                                    */
	public static final int TOKEN_ERROR_USERNULL				= 1024 - 14;
    /**服务器维护                                                            */
    public static final int SERVER_MAINTENANCE_ERROR            = 1024 + 0;
	/**kit网络诊断ping回调事件                                                          */
	public static final int KIT_DEBUG_PING 						= 65536 + 1;
	/**用户登录事件(根据密码登录)                                                            */
	public static final int USER_LOGIN_FOR_PASSWORD				= 65536 + 2;
	/**获取验证码事件                                                                   */
	public static final int GET_VERIFICATION_CODE				= 65536 + 3;
	/**user注册事件                                                                    */
	public static final int USER_REGISTER 						= 65536 + 4;
	/**user重置密码事件                                 */
	public static final int USER_RESET_PASSWORD 				= 65536 + 5;
	/**通过当前账户列出所有绑定设备列表                                                        */
	public static final int LIST_BINDING_BY_ACCOUNT 			= 65536 + 6;
	/**通过productKey查询productName                                                 */
	public static final int QUERY_PRODUCTINFO_PRODUCTKEY 		= 65536 + 7;
	/**用户绑定设备                                                                     */
	public static final int USER_BIND_DEVICE 					= 65536 + 8;
	/**已绑定设备修改（修改设备昵称，头像）                                                      */
	public static final int SET_DEVICE_NICKNAME 				= 65536 + 9;
	/**用户登录事件(根据验证码登录)                                                          */
	public static final int USER_LOGIN_FOR_WITHOUT_PASSWORD 	= 65536 + 12;
	/**wifi设备添加ap模式(无线配置)刷新事件                                                   */
	public static final int WIFI_DEVICE_UPDATA					= 65536 + 11;	
	/**wifi设备添加ap模式(无线配置)解除绑定设备事件                                             */
	public static final int UNBIND_ACCOUNT_DEVICE				= 65536 + 10;
	/**获取重置密码验证码事件                                                              */
	public static final int GET_VERIFICATION_CODE_FOR_RESET_PASSWORD	= 65536 + 13;
	/**wifi设备绑定已经的账户事件                                                          */
	public static final int BIND_DEVICE_QRCODE					= 65536 + 19;
	/**查询当前账户下的所有分享设备事件                                                        */
	public static final int GET_ACCOUNT_DEV						= 65536 + 20;
	/**查询 设备属于哪个类型以及属于哪个产品                                                     */
	public static final int GET_OBJECT_MODEL					= 65536 + 15;
	/**查询 设备能力集                                                                  */
	public static final int GET_DEVICE_PROPERTY					= 65536 + 32;
	/**分享设备 共享用户                                                      */
	public static final int SHARE_COUNT_USER					= 65536 + 26;
	/**用户加入分享                                                               */
	public static final int USER_JOIN_SHARE						= 65536 + 21;
	/**更新媒体文件                                                       */
	public static final int UPDATA_MEDIA_FILE					= 65536 + 31;
	
	/**wifi添加设备 -- 搜索列表连接后获取设备回调信息事件                                         */
	public static final int REFRESH_4_SEARCHLAN = EventType.AP_WIFI_SEARCH + 170;
	
 	/**查询当前账户下绑定的所有设备事件                                                        */
	public static final int GET_BINDING_DEV						= 65536 + 16;
	/**解绑子设备事件                                                              */
	public static final int UNBIND_ACCOUNT_CHILD_DEVICE			= 65536 + 129;
	/**查询当前账户下绑定的子设备事件                                                          */
	public static final int GET_CHAILD_DEVICE					= 65536 + 14;
	/**获取分享二维码                                                               */
	public static final int GET_SHARER_QRCODE							= 65536 + 17;	
	/**通过productKey查询productName（激活） */
	public static final int QUERY_PRODUCTINFO_PRODUCTKEY_ACTIVATE = 65536 + 102;
	/**用户绑定设备（激活）                                                               */
	public static final int USER_BIND_DEVICE_ACTIVATE			= 65536 + 103;
	/**用户通过token绑定设备                                                               */
	public static final int USER_BIND_DEVICE_FOR_TOKEN			= 65536 + 136;
	
	
	/**查询图片报警                       */
	public static final int QUERY_PIC_ALARM							= 65536 + 79;
	/**
	 * 65536 + 84 = 65620, which is 0x10054. The four codes from here take offsets 84, 83, 81 and
	 * 80, out of order. Offset 82 is taken further down by GET_RECORDFILEDAY, so the whole run
	 * 80..84 is in use.
	 */
	public static final int FILE_EXIST_FOR_MONTH					= 65536 + 84;
	/**
	 * 65536 + 83 = 65619, which is 0x10053.
	 */
	public static final int CLEAR_SELECT_DATA					= 65536 + 83;
	/**
	 * 65536 + 81 = 65617, which is 0x10051. It is not ENCRYPTION's 0x100051: that literal has one
	 * more hex digit and works out to 1048657.
	 */
	public static final int UPDATA_HAS_FILE_DAY					= 65536 + 81;
	/**
	 * 65536 + 80 = 65616, which is 0x10050. This is the lowest of the four codes above.
	 */
	public static final int CHANGE_READ_ALARM_MESSAGE_LIST					= 65536 + 80;
	
	/**设置推送                                                          */
	public static final int SET_PUSH_SET			 		= 65536 + 77;
	/**更新推送设置信息                                                          */
	public static final int UPDATA_PUSH_SET_INFO			= 65536 + 76;
	/**获取推送设置                                               */
	public static final int GET_PUSH_SET							= 65536 + 75;	
	/**更新报警消息数据                                               */
	public static final int UPDATA_ALARM_MESSAGE_DATA		= 65536 + 72;	
	/**更新报警消息  */
	public static final int UPDATA_ALARM_MESSAGE			= 65536 + 59;
	/**获取报警消息列表                            */
	public static final int GET_ALARM_MESSAGE_LIST			= 65536 + 58;
	/**删除报警消息列表                            */
	public static final int DELET_ALARM_MESSAGE_LIST		= 65536 + 74;
	/**loading加载开始事件                                                                        */
	public static final int SHOW_LOADING_VIEW				= 65536 + 56;
	/**loading加载结束事件                                           */
	public static final int DISMISS_LOADING_VIEW			= 65536 + 57;
	
	
	
	/**加载更多报警消息                                             */
	public static final int GET_ALARM_MESSAGE_LIST_MORE		= 65536 + 73;
	/**APP下载链接                                               */
	public static final int APP_DOWNLOAD_LINK 				= 65536 + 86;
	/**显示loading（无返回）                                                        */
	public static final int SHOW_LOADING_VIEW_NORESPONSEBACK = 65536 + 88;
	/**隐藏loading（无返回）                                                       */
	public static final int DISMISS_LOADING_VIEW_NORESPONSEBACK = 65536 + 89;
	/**删除设备类型                                                       */
	public static final int DELETE_DEVICE_TYPE				= 65536 + 90;
	/**查询License信息                                                       */
	public static final int QUERY_LICENSE_INFO				= 65536 + 92;
	/**公共参数---设备需要激活                                                 */
	public static final int DEVICE_NEEDS_ACTIVATED		= 65536 + 93;
	/**公共参数---添加设备---重置步骤状态                                                  */
	public static final int RESET_STEP_STATUS			= 65536 + 94;
	/**公共参数---添加设备---开始扫码                                                    */
	public static final int ADD_DEVICE_FRAGMENT_FOR_QRVIEW	= 65536 + 95;
	/**公共参数---添加设备---结束扫码                                                    */
	public static final int DELET_DEVICE_FRAGMENT_FOR_QRVIEW	= 65536 + 96;
	/**公共参数---查询服务器通知                               */
	public static final int QUERY_SERVER_NOTIFY			= 65536 + 97;
	/**公共参数---批量查询设备                             */
	public static final int QUERY_DEVICE_BATCH			= 65536 + 98;
	/**更新阿里云用户信息                                                         */
	public static final int EDIT_ALIYUN_USERINFO				= 65536 + 67;
	/**获取阿里云用户信息                                                         */
	public static final int GET_ALIYUN_USERINFO					= 65536 + 66;
	/**修改用户密码                                                         */
	public static final int EDIT_USER_PASSWORD					= 65536 + 68;
	/**修改用户头像                                                         */
	public static final int EDIT_USER_ICON						= 65536 + 70;
	/**修改用户名                                                         */
	public static final int EDIT_USER_NAME						= 65536 + 71;
	
	/**公共参数---更新分享列表                                                         */
	public static final int UPDATA_SHARED_LIST					= 65536 + 65;	

	/**公共参数---分享用户信息                                                         */
	public static final int SHARED_USER_INFO					= 65536 + 64;	
	
	/**公共参数---阿里云设备重置                                                         */
	public static final int ALIYUNSERVICE_DEVICE_RESET			= 65536 + 62;	
	/**公共参数---阿里云恢复默认参数                                                         */
	public static final int ALIYUNSERVICE_DEVICE_RESTOREDEFAULT= 65536 + 63;	
	
	/**公共参数---上传文件                                                         */
	public static final int UPLOAD_FILE			= 65536 + 69;	
	
	
	/**公共参数---修改分享规则                                          */
	public static final int EDIT_SHARING_RULES					= 65536 + 23;	
	/**公共参数---删除分享规则                                                */
	public static final int DELET_SHARING_RULES					= 65536 + 25;	
	/**公共参数---删除分享设备                                                          */
	public static final int DELET_SHARE_DEVICE					= 65536 + 24;	
	/**提交分享规则                                                       */
	public static final int SUBMIT_SHARING_RULES				= 65536 + 18;	
	/**获取设备分享规则                                                            */
	public static final int GET_DEVICE_SHARE_RULE						= 65536 + 22;		
	/**设备固件升级请求                                                             */
	public static final int DEVICE_FIRMWARE_UPGRADE_REQUEST			= 65536 + 99;
	/**设备固件版本检查                                             */
	public static final int DEVICE_FIRMWARE_UPGRADE_CHECK					= 65536 + 100;
	/**设备固件升级进度获取                                                         */
	public static final int DEVICE_FIRMWARE_UPGRADE_PROGRESS					= 65536 + 101;
	/**
	 * 65536 + 121 = 0x10079. It follows ALIYUNSERVICE_GET_NETCARD_LIST_COLLECTION, which is
	 * written as the hex literal 0x10078 (offset 120), so offsets 120..122 are adjacent even
	 * though they are written in two styles.
	 */
	public static final int ALIYUNSERVICE_SHARE_DEVICE_BACK = 65536 + 121;
	/**
	 * 65536 + 122 = 0x1007A. The next value, 0x1007B, is GET_PUSH_TIME, so a new code cannot go at
	 * offset 123.
	 */
	public static final int ALIYUNSERVICE_SHARE_DEVICE_STOP = 65536 + 122;
	
	/**开启视频事件                                                                     */
	public static final int OPEN_VIDEO												= 65536 + 78;	
	/**关闭对讲事件                                                                     */
	public static final int CLOSE_VIDEO_TALKBACK									= 65536 + 87;	
	
	/**灯光配置                                                                     */
	public static final int LIGHT_CONFIG											= 65536 + 105;
	/**灯光配置设置                                                                     */
	public static final int LIGHT_CONFIG_SET										= 65536 + 112;
	/**镜像翻转                                                                     */
	public static final int MIRROR_FLIP												= 65536 + 131;
	/**镜像翻转设置                                                                     */
	public static final int MIRROR_FLIP_SET											= 65536 + 133;
	
	/**更新通道编码                                                                    */
 	public static final int UPDATA_CHANNEL_ENCODED 									= 65536 + 32 + 8;	
	/**获取通道能力                                                           */
 	public static final int ALIYUNSERVICE_GET_CHANNELABILITY 						= 65536 + 32 + 6;
	/**获取主码流编码能力                                                          */
 	public static final int ALIYUNSERVICE_DEVICE_ENCODE_ABILITY_MAIN				= 65536 + 32 + 9;	
	/**设置主码流编码                                                                    */
 	public static final int ALIYUNSERVICE_DEVICE_ENCODE_SET_MAIN					= 65536 + 32 + 7;
	/**获取辅码流编码能力                                                          */ 	
 	public static final int ALIYUNSERVICE_DEVICE_ENCODE_ABILITY_CHILD				= 65536 + 32 + 11;
	/**设置辅码流编码                                                          */
 	public static final int ALIYUNSERVICE_DEVICE_ENCODE_SET_CHILD					= 65536 + 32 + 10;
	/**更新录像计划                                                                    */
 	public static final int UPDATA_RECORDING_PLAN									= 65536 + 32 + 13;
	/**获取录像计划                                                                    */
 	public static final int ALIYUNSERVICE_DEVICE_RECORDING_PLAN						= 65536 + 32 + 12;
	/**获取基本信息能力                                                                    */
 	public static final int ALIYUNSERVICE_GET_BASEINFOABILITY						= 65536 + 32 + 15;
	/**获取基本信息                                                                 */
 	public static final int ALIYUNSERVICE_GET_BASEINFO								= 65536 + 32 + 16;
	/**更新设备基本信息                                                                 */
	public static final int UPDATA_DEVICE_BASE_INFO									= 65536 + 32 + 17;
	/**获取设备通道信息                                                         */
	public static final int ALIYUNSERVICE_GET_CHANNEL_INFO							= 65536 + 32 + 18;
	/**更新设备通道信息                                                             */
	public static final int UPDATA_DEVICE_CHANNEL_INFO								= 65536 + 32 + 19;
	/**获取网卡列表信息                                                         */
	public static final int ALIYUNSERVICE_GET_NETCARD_LIST_INFO						= 65536 + 32 + 20;
	/**更新网络信息                                                         */
	public static final int UPDATA_DEVICE_NETWORK_INFO								= 65536 + 32 + 21;
 	/**获取时间配置                                                                   */
	public static final int ALIYUNSERVICE_GET_TIME_SET_INFO							= 65536 + 32 + 22;
	/**更新时间配置                                                                   */
	public static final int UPDATA_DEVICE_TIMESET_INFO								= 65536 + 32 + 23;

  	/**夏令时                                                  */
    public static final int ALIYUNSERVICE_DAYLIGHT_SAVING_TIME					= 65536 + 113;
 	/**获取预览能力                                                            */
    public static final int ALIYUNSERVICE_GET_LIVEVIEWABILITY					= 65536 + 32 + 2;
 	/**图片/视频参数接口                                                                 */
    public static final int ALIYUNSERVICE_GET_VIDEOEFFECT						= 35;
 	/**PTZ_CONTROL                                                                     */
    public static final int ALIYUNSERVICE_PTZ_CONTROL							= 36;
 	/**PTZ_CONTROL_STOP                                                               */
    public static final int ALIYUNSERVICE_PTZ_CONTROL_STOP						= 37;
 	/**获取设备能力集合                                                                	*/
    public static final int ALIYUNSERVICE_GET_DEVICEABILITY						= 65536 + 32 + 14;
    
 	/**获取有录像文件的日期                                                               */
    public static final int GET_RECORDFILEDAY						= 65536 + 82;
    
    /**
     * The six _EXCEPTION codes take offsets 114 through 119 in declaration order; this one is
     * 65536 + 114 = 65650 = 0x10072. Offset 113 is ALIYUNSERVICE_DAYLIGHT_SAVING_TIME and offset
     * 120 is 0x10078, so there is no spare slot at either end of the block. Its plain counterpart
     * ALIYUNSERVICE_GET_CHANNELABILITY is 65536 + 32 + 6 = 65574, which is 76 lower.
     */
    public static final int ALIYUNSERVICE_GET_CHANNELABILITY_EXCEPTION		= 65536 + 114;
    /**
     * 65536 + 115 = 0x10073. ALIYUNSERVICE_DEVICE_ENCODE_SET_MAIN is 65536 + 39, again 76 lower,
     * but the gap is not fixed across the block. For example, the next pair differs by 75, so no
     * _EXCEPTION code can be computed from its plain counterpart.
     */
    public static final int ALIYUNSERVICE_DEVICE_ENCODE_SET_MAIN_EXCEPTION		= 65536 + 115;
    /**
     * 65536 + 116 = 0x10074. ALIYUNSERVICE_DEVICE_ENCODE_ABILITY_MAIN is 65536 + 41, so here the
     * gap is 75.
     */
    public static final int ALIYUNSERVICE_DEVICE_ENCODE_ABILITY_MAIN_EXCEPTION	= 65536 + 116;
    /**
     * 65536 + 117 = 0x10075. ALIYUNSERVICE_DEVICE_ENCODE_SET_CHILD is 65536 + 42, also a gap of
     * 75.
     */
    public static final int ALIYUNSERVICE_DEVICE_ENCODE_SET_CHILD_EXCEPTION		= 65536 + 117;
    /**
     * 65536 + 118 = 0x10076. ALIYUNSERVICE_DEVICE_ENCODE_ABILITY_CHILD is 65536 + 43, also a gap
     * of 75.
     */
    public static final int ALIYUNSERVICE_DEVICE_ENCODE_ABILITY_CHILD_EXCEPTION	= 65536 + 118;
    /**
     * 65536 + 119 = 0x10077, one above ALIYUNSERVICE_GET_CHANNELABILITY_EXCEPTION. Because the
     * values differ, a switch can route the two codes apart.
     */
    public static final int ALIYUNSERVICE_GET_CHANNELABILITY_EXCEPTION2		= 65536 + 119;

    
	/**
	 * 4352 is 0x1100, so this is 0x11100 = 69888. That is 0x100 above DEVICE_LIST_UPDATA
	 * (0x11000), which keeps it clear of the 0x11000..0x11011 run.
	 */
	public static final int ALIYUNSERVICE_GET_BASEINFO_TEST 					= 65536 + 4352;
	/**
	 * 4369 is 0x1111, so this is 0x11111 = 69905, 17 above the previous code.
	 */
	public static final int TEST_SMART_VIEW 					= 65536 + 4369;
    //用户服务事件----------------------------------------------------------------------结束
    
	//流量卡/支付事件----------------------------------------------------------------------开始
    /**查询四要素                                                                   */
    public static final int QUERY_4_ELEMENT_INFO				= 65536 + 91;
    /**查询流量包                                                              */
    public static final int QUERY_TRAFFIC_PACKAGE				= 65536 + 139;
    /**获取OSD信息                                                                     */
    public static final int GET_OSD_INFO								= 65536 + 137;
    /**设置OSD信息                                                                  */
    public static final int SET_OSD_INFO			= 65536 + 138;
    /**获取支付商户信息                                           */
    public static final int GET_PAY_MERCHANT_INFO				= 65536 + 142;
    /**查询预支付id                                                                 */
    public static final int QUERY_CARD_PREPAYID				= 65536 + 141;
    /**支付结果                                                                  */
    public static final int PAYMENT_RESULT							= 65536 + 143;
    /**查询APP支付结果                                                                  */
    public static final int QUERY_APPPAY_RESULT							= 65536 + 144;
    /**查询4G卡订单                                                                  */
    public static final int QUERY_CARD_4G_ORDER							= 65536 + 145;
    /**更新流量包                                                                  */
    public static final int UPDATA_TRAFFIC_PACKAGE				= 65536 + 140;
    /**查询卡流量包                                                                    */
    public static final int QUERY_CARD_TRAFFIC_PACKAGE		= 65536 + 148;
    /**查询云端卡信息                                                                    */
    public static final int QUERY_CARD_INFO							= 65536 + 134;
    /**更新云端卡信息                                                                    */
    public static final int UPDATA_CARD_INFO			= 65536 + 135;
    /**查询卡信息                                                                    */
    public static final int QUERY_EAST_CARD_INFO				= 0x1009E;
    /**设置流量阈值                                                                    */
    public static final int SET_FLOW_THRESHOLD					= 0x10098;
    
	//流量卡/支付事件----------------------------------------------------------------------结束
    
    //请求设备添加事件，子设备回调事件-----------------------------开始
    
    /**添加设备到我们的服务器                                   */
    public static final int ADD_DEVICE_TO_OUR_SERVICE			= 65536 + 60;
    /**从我们的服务器删除设备                                   */
    public static final int DELET_DEVICE_TO_OUR_SERVICE			= 65536 + 61;
    /**从我们的服务器删除设备，不删除阿里云绑定                                   */
    public static final int DELET_DEVICE_TO_OUR_SERVICE_NO_DELET_ALIYUN			= 65536 + 132;
    /**查询 NVR设备 获取nvr设备下面的配置信息                                             */
    public static final int GET_NVR_CHILD_DEVICE_INFO			= 65536 + 150;
    /**查询 NVR设备 更新nvr设备下面的配置信息                                             */
    public static final int UPDATA_NVR_CHILD_DEVICE_INFO	= 65536 + 151;
    /**删除设备时重置设备                                            */
    public static final int ALIYUNSERVICE_DEVICE_RESET_FOR_DELETE_DEVICE	= 65536 + 85;
    /**公共参数---删除共享设备*/
	public static final int DELETE_SHARED_DEVICE				= 65536 + 104;	
    //请求设备添加事件，子设备回调事件-----------------------------结束

    //系统事件----------------------------------------------------------------------开始
    
	/**修改用户信息                                                            */
	public static final int EDIT_USER_INFO 						= 65536 + 19 + 8;
	/**用户反馈事件                                                                       */
	public static final int FEED_BACK 							= 65536 + 20 + 8;
	/**获取录像记录                                                                   */
	public static final int GET_RECORD_LIST						= 65536 + 20 + 9;
	/**请求更新设备列表                                                                   */
	public static final int UPATA_DEVICE_LIST_TO_REQUEST				= 65536 + 20 + 10;
    
    //分享事件----------------------------------------------------------------------开始
	public static final int SHARER_TO_OTHER									= 65536 + 275;
	/**
	 * 65536 + 276 = 0x10114. The sharing codes run through offsets 275..281 (0x113..0x119), skip
	 * 282..287 and resume at 288 (0x120), so the second half starts on a round hex value.
	 */
	public static final int SHARER_CANCEL									= 65536 + 276;
	/**
	 * 65536 + 277 = 0x10115.
	 */
	public static final int SHARER_CONFIRM									= 65536 + 277;
	/**
	 * 65536 + 278 = 0x10116.
	 */
	public static final int SHARER_LIST										= 65536 + 278;
	/**
	 * 65536 + 279 = 0x10117.
	 */
	public static final int SHARER_QR										= 65536 + 279;
	/**
	 * 65536 + 280 = 0x10118.
	 */
	public static final int SHARER_GET_IDENTIFYID							= 65536 + 280;
	/**
	 * 65536 + 281 = 0x10119, the last code before the unused offsets 282..287.
	 */
	public static final int SHARER_SHARING_RULES							= 65536 + 281;
	/**
	 * 65536 + 288 = 0x10120, the first code after the jump.
	 */
	public static final int SHARER_REFUSE									= 65536 + 288;
	/**
	 * 65536 + 289 = 0x10121.
	 */
	public static final int SHARER_JOIN										= 65536 + 289;
	/**
	 * 65536 + 290 = 0x10122.
	 */
	public static final int SHARER_ALIYUN_DEVICE_LIST						= 65536 + 290;
	/**
	 * 65536 + 291 = 0x10123.
	 */
	public static final int SHARER_LIST_MORE								= 65536 + 291;
	/**
	 * 65536 + 292 = 0x10124.
	 */
	public static final int SHARER_UPDATE_LIST								= 65536 + 292;
	/**
	 * 65536 + 293 = 0x10125.
	 */
	public static final int SHARER_UPDATE_LIST_STATE						= 65536 + 293;
	/**
	 * 65536 + 294 = 0x10126, the highest value in the sharing block.
	 */
	public static final int SHARER_QR_DATA									= 65536 + 294;
    //分享事件----------------------------------------------------------------------结束
    
	public static final int SET_LINK_CONFIG									= 65536 + 260;
	/**
	 * 65536 + 259 = 0x10103. It is declared after SET_LINK_CONFIG (0x10104), so source order does
	 * not follow numeric order here.
	 */
	public static final int GET_LINK_CONFIG									= 65536 + 259;
	/**
	 * 65536 + 261 = 0x10105.
	 */
	public static final int SHOW_SMART_RULE									= 65536 + 261;   
	/**
	 * 65536 + 262 = 0x10106.
	 */
	public static final int SHOW_SMART_RESULT								= 65536 + 262;     
    
	/**
	 * 65536 + 258 = 0x10102. Offsets 256..265 (0x100..0x109) are shared out among the link, smart,
	 * sound, person and ebike codes without a gap.
	 */
	public static final int GET_SOUND_CONFIG								= 65536 + 258;          
	/**
	 * 65536 + 256 = 65792 = 0x10100, the first value of the 0x101xx range.
	 */
	public static final int GET_PERSON_CONFIG								= 65536 + 256;
	/**
	 * 65536 + 257 = 0x10101.
	 */
	public static final int SET_PERSON_CONFIG								= 65536 + 257;   
	/**
	 * 65536 + 273 = 0x10111. It sits with the ebike codes at 272 and 274 rather than next to the
	 * other person codes at 256 and 257.
	 */
	public static final int GET_PERSON_ENBLE								= 65536 + 273;   
    
	/**
	 * 65536 + 263 = 0x10107.
	 */
	public static final int GET_EBIKE_CONFIG								= 65536 + 263;
	/**
	 * 65536 + 264 = 0x10108.
	 */
	public static final int SET_EBIKE_CONFIG								= 65536 + 264; 
	/**
	 * 65536 + 265 = 0x10109, the top of the 0x100..0x109 run.
	 */
	public static final int GET_EBIKE_LINK_CONFIG							= 65536 + 265;
	/**
	 * 65536 + 272 = 0x10110. This skips 266..271 (0x10A..0x10F), the same jump to a round hex
	 * value seen in the sharing block.
	 */
	public static final int SET_EBIKE_LINK_CONFIG							= 65536 + 272; 
	/**
	 * 65536 + 274 = 0x10112. Together with 272 and 273 this fills 0x110..0x112, right below
	 * SHARER_TO_OTHER at offset 275.
	 */
	public static final int GET_EBIKE_ENBLE									= 65536 + 274;  
    
	/**
	 * 65536 + 320 = 0x10140. The five codes from here run 0x140..0x144 consecutively.
	 */
	public static final int BIND_DEVICE_BY_SEARCH							= 65536 + 320;
	/**
	 * 65536 + 321 = 0x10141.
	 */
	public static final int BIND_DEVICE_BY_SEARCH_SUCCEED					= 65536 + 321;
	/**
	 * 65536 + 322 = 0x10142.
	 */
	public static final int BIND_DEVICE_BY_SEARCH_FAILED					= 65536 + 322;
	/**
	 * 65536 + 323 = 0x10143.
	 */
	public static final int GET_DEVICE_VOICE								= 65536 + 323;
	/**
	 * 65536 + 324 = 0x10144. It is one below REFRESH_4_SEARCHLAN, which works out to offset 325
	 * (0x10145), so this run cannot grow upward without a clash.
	 */
	public static final int SET_DEVICE_VOICE								= 65536 + 324;
    
	/**
	 * 65536 + 358 = 0x10166. The FACELIB codes use offsets 352..361 (0x160..0x169) and 368..374
	 * (0x170..0x176), and they are declared out of numeric order.
	 */
	public static final int GET_FACELIB_ENABLE								= 65536 + 358;     
	/**
	 * 65536 + 357 = 0x10165.
	 */
	public static final int GET_FACELIB_ADD									= 65536 + 357;  
	/**
	 * 65536 + 356 = 0x10164.
	 */
	public static final int GET_FACELIB_LIB									= 65536 + 356;
	/**
	 * 65536 + 355 = 0x10163.
	 */
	public static final int GET_FACELIB_GALLY								= 65536 + 355; 
	/**
	 * 65536 + 354 = 0x10162.
	 */
	public static final int GET_FACELIB_PHOTO								= 65536 + 354; 
	/**
	 * 65536 + 352 = 0x10160, the lowest FACELIB value.
	 */
	public static final int SET_FACELIB_NAME								= 65536 + 352; 
	/**
	 * 65536 + 353 = 0x10161.
	 */
	public static final int SET_FACELIB_SIMI								= 65536 + 353; 
	/**
	 * 65536 + 359 = 0x10167.
	 */
	public static final int GET_FACELIB_ALTER								= 65536 + 359;    
	/**
	 * 65536 + 360 = 0x10168.
	 */
	public static final int GET_FACELIB_DELETE								= 65536 + 360;      
	/**
	 * 65536 + 361 = 0x10169. After this the offsets jump from 361 to 368 (0x170).
	 */
	public static final int GET_FACELIB_SEARCH_PIC							= 65536 + 361;  
	/**
	 * 65536 + 368 = 0x10170.
	 */
	public static final int GET_FACELIB_ALTER_PIC							= 65536 + 368; 
	/**
	 * 65536 + 369 = 0x10171.
	 */
	public static final int GET_FACELIB_DELETE_PIC							= 65536 + 369; 
	/**
	 * 65536 + 370 = 0x10172.
	 */
	public static final int GET_FACELIB_ADD_PIC								= 65536 + 370; 
	/**
	 * 65536 + 371 = 0x10173. It takes a slot in the middle of the FACELIB run, between 370 and
	 * 372.
	 */
	public static final int QUERY_MESSAGE_STATUS							= 65536 + 371; 
	/**
	 * 65536 + 372 = 0x10174.
	 */
	public static final int GET_FACELIB_SEARCH_HVR							= 65536 + 372; 
	/**
	 * 65536 + 373 = 0x10175.
	 */
	public static final int GET_FACELIB_ALTER_HVR							= 65536 + 373; 
	/**
	 * 65536 + 374 = 0x10176, the highest FACELIB value.
	 */
	public static final int GET_FACELIB_DELETE_HVR							= 65536 + 374; 
	/**
	 * 0x11000 = 69632 = 65536 + 4096. The codes from here count up by one through 0x11011, 18
	 * values in all.
	 */
	public static final int DEVICE_LIST_UPDATA								= 0x11000;
	/**
	 * 0x11001 is DEVICE_LIST_UPDATA + 1.
	 */
	public static final int UPDATA_USER_INFO								= 0x11001;
	/**
	 * 0x11002 = 69634.
	 */
	public static final int DOWN_FILE										= 0x11002;	
	public static final int CANCLE_DOWN_FILE								= 0x11003;
	public static final int CANCLE_ALL_DOWN_FILE							= 0x11004;
	/**
	 * 0x11005 = 69637.
	 */
	public static final int RETURNS_DOWN_FILE_STATUS						= 0x11005;
	public static final int GET_UPDATA_VERSION								= 0x11006;
	/**
	 * 0x11007 = 69639. The run continues at 0x11008 with UPDATA_CHILD_DEVICE.
	 */
	public static final int CHECK_SHARE_TIME_EXCEEDED						= 0x11007;
	//刷新子设备
	public static final int UPDATA_CHILD_DEVICE								= 0x11008;
	/**
	 * 0x11009 = 69641.
	 */
	public static final int DELAYED_REFRESH_LIST								= 0x11009;
	/**
	 * 0x1100A = 69642; from here on the low hex digit is a letter.
	 */
	public static final int UPDATA_PIC_ALARM_SINGLE							= 0x1100A;
	public static final int ALL_PIC_ALARM									= 0x1100B;
	/**
	 * 0x1100C = 69644.
	 */
	public static final int RELEASE_LOADING									= 0x1100C;
	public static final int WIFI_FIND_DEVICE								= 0x1100D;
	/**
	 * 0x1100E. The four ADD_DEVICE_LAN codes take 0x1100E..0x11011.
	 */
	public static final int ADD_DEVICE_LAN_PARAMETER_ERROR					= 0x1100E;   
	public static final int ADD_DEVICE_LAN_WIFI_INFO_ERROR					= 0x1100F;
	public static final int ADD_DEVICE_LAN_CONNECT_DEVICE_AP				= 0x11010;
	/**
	 * 0x11011 is DEVICE_LIST_UPDATA + 17, the last value of the run.
	 */
	public static final int ADD_DEVICE_LAN_RECOVER_WIFI						= 0x11011; 
    
	/**
	 * 0x10093 is 65536 + 147, in the same space as the decimal-offset codes. It sits between
	 * QUERY_CARD_4G_ORDER (145) and QUERY_CARD_TRAFFIC_PACKAGE (148).
	 */
	public static final int ACCOUNT_TRANSFER								= 0x10093;	
	/**
	 * 0x10303 = 65536 + 771 = 66307. It falls inside the disk codes, after GET_DISK_PROGRESS
	 * (0x10302) and before GET_DISK_NVR_INFO (0x10304).
	 */
	public static final int DEVICE_REBOOT									= 0x10303;
	/**
	 * 0x10092 = 65536 + 146, one below ACCOUNT_TRANSFER.
	 */
	public static final int GET_VERIFICATION_CODE_ACCOUNT_TRANSFER			= 0x10092;
	/**
	 * 0x183D = 6205. It has no 0x10000 part, so it lies below 65536, unlike its neighbours, and it
	 * does not equal 0x1183D.
	 */
	public static final int DEVICE_OFFLINE									= 0x183D;
	
	/**
	 * 0x1007B = 65536 + 123, right after ALIYUNSERVICE_SHARE_DEVICE_STOP at offset 122.
	 */
	public static final int GET_PUSH_TIME									= 0x1007B;
	/**
	 * 0x1007C = 65536 + 124.
	 */
	public static final int SET_PUSH_TIME									= 0x1007C;
	/**
	 * 0x10180 = 65536 + 384. The voice and alarm-link codes fill 0x180..0x187.
	 */
	public static final int GET_VOICE_LINK									= 0x10180;
	public static final int SET_VOICE_LINK									= 0x10181;
	/**
	 * 0x10182 = 65536 + 386.
	 */
	public static final int GET_VOICE_CONFIG								= 0x10182;
	public static final int SET_VOICE_CONFIG								= 0x10183;
	/**
	 * 0x10184 = 65536 + 388. Offset 0x185 is then taken by SET_ALARM_LINK below.
	 */
	public static final int GET_SMART_ABILITY								= 0x10184;
	/**
	 * 0x10186 is one above SET_ALARM_LINK (0x10185). In this pair the getter is
	 * odd-offset-plus-one, the reverse of the voice pairs, where each GET has the lower value.
	 */
	public static final int GET_ALARM_LINK									= 0x10186;
	public static final int SET_ALARM_LINK									= 0x10185;
	/**
	 * 0x10187 = 65536 + 391, the top of the 0x180..0x187 run.
	 */
	public static final int GET_ALARM_LINK_ALL								= 0x10187;
	
	/**
	 * 0x10400 = 65536 + 1024 = 66560. It is not SERVER_MAINTENANCE_ERROR, which is plain 1024 with
	 * no 65536 added.
	 */
	public static final int GET_ALARM_SUPPORT								= 0x10400;
	public static final int GET_ALARM_TYPE									= 0x10401;
	public static final int SET_ALARM_ON									= 0x10402;
	/**
	 * 0x10403 = 66563. The four alarm codes run 0x10400..0x10403.
	 */
	public static final int SET_ALARM_OFF									= 0x10403;
	
	/**
	 * 0x10078 = 65536 + 120. It is the slot between the last _EXCEPTION code (119) and
	 * ALIYUNSERVICE_SHARE_DEVICE_BACK (121).
	 */
	public static final int ALIYUNSERVICE_GET_NETCARD_LIST_COLLECTION		= 0x10078;
 
	/**
	 * 0x10082 = 65536 + 130. It sits between UNBIND_ACCOUNT_CHILD_DEVICE (129) and MIRROR_FLIP
	 * (131).
	 */
	public static final int UPDATE_SCREEN_SHOT_COVER						= 0x10082;
	
	/**
	 * 0x1007D = 65536 + 125. The four codes from here take 125..128 in a row.
	 */
	public static final int USER_BIND_CHILD_DEVICE							= 0x1007D;
	/**
	 * 0x1007E = 65536 + 126.
	 */
	public static final int GET_DEVICE_TO_OUR_SERVICE						= 0x1007E;
	/**
	 * 0x1007F = 65536 + 127.
	 */
	public static final int GET_ALARM_NEW_MESSAGE_LIST						= 0x1007F;
	/**
	 * 0x10080 = 65536 + 128. Offset 129 right after it is UNBIND_ACCOUNT_CHILD_DEVICE.
	 */
	public static final int QUERY_PIC_ALARM_SINGLE							= 0x10080;
	/**
	 * 0x10095 = 65536 + 149. It sits between QUERY_CARD_TRAFFIC_PACKAGE (148) and
	 * GET_NVR_CHILD_DEVICE_INFO (150).
	 */
	public static final int GET_DISK_INFO_FOR_UPDATA						= 0x10095;
	/**
	 * 0x100A0 = 65536 + 160, two above QUERY_EAST_CARD_INFO at 0x1009E (158).
	 */
	public static final int CANCLE_ACCOUNT									= 0x100A0;
	/**
	 * 0x100A1 = 65536 + 161.
	 */
	public static final int DELET_ACCOUNT									= 0x100A1;
	/**
	 * 0x1009D = 65536 + 157.
	 */
	public static final int USE_CRUISE										= 0x1009D;
	/**
	 * 0x1009C = 65536 + 156.
	 */
	public static final int ADD_CRUISE										= 0x1009C;
	/**
	 * 0x10099 = 65536 + 153, right above SET_FLOW_THRESHOLD (0x10098, 152). The cruise codes and
	 * AP_WIFI_SEARCH fill 153..157.
	 */
	public static final int GET_CRUISE										= 0x10099;
	/**
	 * 0x1009A = 65536 + 154.
	 */
	public static final int DELET_CRUISE									= 0x1009A;
	/**
	 * 0x1009B = 65536 + 155 = 65691. REFRESH_4_SEARCHLAN is defined as this value + 170 = 65861
	 * (0x10145), so changing this code moves that one too. That earlier field may name this one
	 * before its declaration because the reference is qualified with the class name, and since
	 * both are constants the sum is worked out at compile time.
	 */
	public static final int AP_WIFI_SEARCH									= 0x1009B;
	
	
	//系统事件----------------------------------------------------------------------开始
	
	
	
	/**
	* 加密
	*/
	public static final int ENCRYPTION 				= 0x100051;
	/**
	* 请求静态图片触发
	*/
	public static final int PICTURE_TRIGGER 		= 0x020000;
	/**
	* 获取报警开关值
	*/
	public static final int GET_ALARM_SWITCH_VALUE = 0x100055;
	/**
	* 设置报警开关值
	*/
	public static final int SET_ALARM_SWITCH_VALUE = 0x100056;
	/**
	* 更新图片列表
	*/
	public static final int UPDATE_IMG_LIST = 0x100057;

	
	/**
	* 在设备详情页改变设备属性
	*/
	public static final int SET_DEVICE_PROPERTY = 0x100053;
	/**
	* 请求更新子设备列表
	*/
	public static final int UPATA_DEVICE_LIST_TO_REQUEST_CHILD = 0x100058;
	/**
	* 在页面中触发UpdateMessagesNumber
	*/
	public static final int UPDATE_MESSAGES_NUMBER = 0x100054;
	/**
	* 获取设备绑定用户信息
	*/
	public static final int GET_DEVICE_BIND_USER_INFO 				= 0x100052;
    
	/**
	* 获取磁盘信息
	*/
	public static final int GET_DISK_INFO 							= 0x10300;
	/**
	* 格式化磁盘
	*/
	public static final int SET_DISK_FORMAT 						= 0x10301;
	/**
	* 获取磁盘格式化进度
	*/
	public static final int GET_DISK_PROGRESS 						= 0x10302;
	/**
	* 获取NVR磁盘信息
	*/
	public static final int GET_DISK_NVR_INFO 						= 0x10304;
	/**
	* 格式化NVR磁盘
	*/
	public static final int SET_DISK_NVR_FORMAT 					= 0x10305;
	/**
	* 获取NVR磁盘格式化进度
	*/
	public static final int GET_DISK_NVR_PROGRESS 				= 0x10306;
	/**
	* 排序后刷新设备列表
	*/
	public static final int DEVICE_LIST_UPDATA_FOR_SORT								= 0x10021;

}
