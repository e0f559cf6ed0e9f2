/*
 * Declares public static final int and long values grouped by use: fragment tags, request codes,
 * picture-adjustment and media-type codes, device ownership and login status, stream and
 * resolution codes, settings-list item types and pan-tilt-zoom commands. The class has no methods
 * and no instance state. Each value is a compile-time constant, so Java copies the number into
 * every class that reads it; after changing a value, every user must be recompiled or it keeps the
 * old number. Within a group, a new value must differ from the existing ones unless both are meant
 * to be handled alike.
 */
package com.ml.yunmonitord.other;

public class IntegerConstantResource {
       
    /**
     * Fragment tags run from 0x3001 to 0x301b. Counted across this block, they use every value in
     * that range exactly once, even though they are not declared in numeric order; the next free
     * tag is 0x301c.
     */
    public static final int LOGIN_FAGMENT_INT_TAG=0x3001;       //登录界面
    public static final int REGISTER_FAGMENT_INT_TAG=0x3003;    //注册登界面
    public static final int FORGET_PASSWORD_FAGMENT_INT_TAG=0x3004; //忘记密码
    public static final int HOME_PAGE_FAGMENT_INT_TAG=0x3005;   //首页
    public static final int MEDIA_PLAY_FAGMENT_INT_TAG=0x3006;   //设备预览
    /**
     * Declared out of numeric order: 0x3002 comes after 0x3006 here, although it falls between the
     * login tag 0x3001 and the register tag 0x3003.
     */
    public static final int DEVICE_LIST_FAGMENT_INT_TAG=0x3002; //设备列表
    public static final int ADD_DEVICE_FAGMENT_INT_TAG=0x3007;  //添加设备
    public static final int ADD_DEVICE_FAIL_FAGMENT_INT_TAG=0x3008;  //添加设备 - 失败
    public static final int MEDIA_PLAY_VIDEO_FAGMENT_INT_TAG=0x3009;  // 设备预览
    public static final int SHARE_DEVICE_FAGMENT_INT_TAG=0x300a; //分享设备
    public static final int SHARE_SHARE_DEVICE_FAGMENT_INT_TAG=0x300b; //分享（分享的设备列表)
    public static final int DEVICE_SET_FAGMENT_INT_TAG=0x300c; //设备设置
    public static final int USER_INFO_FAGMENT_INT_TAG=0x300d; //用户信息
    public static final int SHOW_WEB_FAGMENT_INT_TAG=0x300f; //显示网页
    public static final int ABOUT_FAGMENT_INT_TAG=0x300e; //关于页面
    public static final int FEED_BACK_FAGMENT_INT_TAG=0x3010; //反馈页面
    public static final int CACHE_FAGMENT_INT_TAG=0x3011; //缓存页面
    public static final int MEDIAFILE_SHOW_FAGMENT_INT_TAG=0x3012; //查看文件
    public static final int LOCAT_FAGMENT_INT_TAG=0x3013;
    public static final int ALARM_PARTICULARS_FAGMENT_INT_TAG=0x3014; //报警迷你页面
    public static final int DEVICE_AI_FAGMENT_INT_TAG=0x3015; //设备AI页面
    public static final int TOOL_FAGMENT_INT_TAG=0x3016; //工具 - 菜单
    public static final int MESSAGE_CENTER_FAGMENT_INT_TAG=0x3017; //消息中心
    public static final int ADD_DEVICE_LAN_FAGMENT_INT_TAG=0x3018;//添加设备
    /**
     * 0x301a here and 0x3019 on the next line are also declared swapped; 0x301b is the highest
     * tag.
     */
    public static final int FEED_BACK_CHOOSE_FAGMENT_INT_TAG=0x301a;
    public static final int CARD_4G_DETAILS_FAGMENT_INT_TAG=0x3019; //4G
    public static final int CARD_4G_DETAILS_FAGMENT2_INT_TAG=0x301b;

    /**
     * Request codes 11002 to 11012 are consecutive and distinct. Any of them passed through a
     * support FragmentActivity must fit in the low 16 bits, and each one here does (11012 <
     * 65536).
     */
    public static final int REQ_QR_CODE_FORM_ADD = 11002;//创建二维码的返回码
    public static final int REQ_PERM_CAMERA = 11003;//打开前置摄像头的返回码
    public static final int REQ_QR_CODE_FORM_DEV = 11004;
    public static final int REQ_QR_CODE_FORM_TOOL = 11005;//创建二维码的返回码
    public static final int REQ_QR_CODE_FORM_SHARE=11006;
    public static final int REQ_PHOTO_FORM_FACE_UPLOAD=11007; //选择图片 -- 设备 - 人脸识别
    public static final int REQ_PHOTO_FORM_FACE_DETAIL=11008; //选择图片 -- ailie页面 - 人脸识别
    public static final int REQ_GALLY_FORM_FACE_UPLOAD =11009; //图库选择图片的回调  -- 设备 - 人脸识别
    public static final int REQ_GALLY_FORM_FACE_DETAIL=11010; //图库选择图片的回调  -- 页面 - 人脸识别
    public static final int REQ_CROP_FORM_FACE_UPLOAD=11011; //裁剪图片回调 -- 设备 - 人脸识别
    public static final int REQ_CROP_FORM_FACE_DETAIL=11012; //裁剪图片回调 -- ailie页面 - 人脸识别

    /**
     * Adjustment codes take 0x2001 to 0x2004, a range apart from the fragment tags (0x3001 up) and
     * the item types (0x200 up).
     */
    public static final int MEDIA_COLOR_LUMINANCE = 0x2001; //亮度
    public static final int MEDIA_COLOR_CONTRAST = 0x2002; //对比度
    public static final int MEDIA_COLOR_SATURABILITY = 0x2003; //饱和度
    public static final int MEDIA_COLOR_CHROMA = 0x2004;//色度

    /**
     * This pair and the next several pairs all use 0 and 1, so a bare int cannot show which pair
     * it came from; the reader must know which field holds it.
     */
    public static final int AV_TYPE_VIDEO = 0 ;
    public static final int AV_TYPE_MEDIA = 1 ;

    public static final int BITTYPE_TYPE_FINAL = 0 ;
    public static final int BITTYPE_TYPE_VARIABLE = 1 ;

    public static final int IOTSMART_REGION = 1;

    public static final int WEB_TYPE_USER_AGREEMENT = 0 ;
    public static final int WEB_TYPE_HELP = 1 ;
    public static final int WEB_TYPE_PRIVACY_POLICY = 2 ;


    /**
     * Declared long, unlike the other values, so arithmetic that uses it is done in 64 bits.
     */
    public static final long ALIYUN_SERVICE_CACHE_TIMELINESS = 1;  //缓冲时间

    public static final int ALIYUN_SERVICE_METHOD_GET = 1;
    public static final int ALIYUN_SERVICE_METHOD_SET = 2;

    public static final int ALIYUN_SERVICE_DEVICE_IS_BINDED = 2064; //判断吊带当前用户 ，

    /**
     * Together with ALIYUN_SERVICE_IDENTITY_ID_IS_BLANK below, these form the run 29003 to 29006,
     * with 29003 declared last.
     */
    public static final int TYPE_LIGHT_DAY_NIGHT_SWITCH = 29004;
    public static final int TYPE_LIGHT_BOARD_TYPE = 29005;
    public static final int TYPE_CONTROL_WAY = 29006;

    public static final int ALIYUN_SERVICE_IDENTITY_ID_IS_BLANK = 29003;

    public static final int DEVICE_OWENED = 1;
    public static final int DEVICE_SHARE = 0;

    /**
     * Status codes are not contiguous (0, 1, 3, 8), so they cannot index an array of labels;
     * compare them against these names instead.
     */
    public static final int DEVICE_LOGIN_STATUS_NONACTIVATED = 0; //未激活
    public static final int DEVICE_LOGIN_STATUS_ONLINE=1; //在线
    public static final int DEVICE_LOGIN_STATUS_OFFLINE=3;//离线
    public static final int DEVICE_LOGIN_STATUS_FORBIDDEN=8; //禁用


    public static final int STREAMTYPE_MAIN = 0;
    public static final int STREAMTYPE_CHILD = 1;

    /**
     * Written in hex but equal to 0 and 1, the same numbers as STREAMTYPE_MAIN and
     * STREAMTYPE_CHILD.
     */
    public static final int RESOLUTION_TYPE_1080 = 0x0000;
    public static final int RESOLUTION_TYPE_720 = 0x0001;

    /**
     * 0x0000000c is 12, below the 11002 to 11012 request codes, so it does not collide with them.
     */
    public static final int SYSTEM_SHARE_REQUEST_CODE = 0x0000000c;//其他应用Activity 分享 回调


    public static final int DEVICE_TYPE_NVR = 0 ;
    public static final int DEVICE_TYPE_IPC = 1 ;

    public static final int FILE_TYPE_PIC=0;
    public static final int FILE_TYPE_VIDEO=1;


    //-----------------------------------------我的第一个页面-----------------------------------
    public static final int TITLE_ITEM_TYPE_ITEM_TITLE =  0x200;//item 的 title
    /**
     * Item-type codes from 0x200 to 0x248 are all in use, some by names outside the
     * TITLE_ITEM_TYPE prefix (0x235 to 0x237, 0x23e, 0x23f); 0x249 to 0x24f are free.
     */
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO =  0x201;//设备信息标题

    public static final int TITLE_ITEM_TYPE_DEVICE_NICKNAME =  0x202;//设备昵称
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET =  0x203;//设备时间设置

    public static final int TITLE_ITEM_TYPE_DEVICE_NOTIFICATION_SET =  0x204;//设备提示音设置
    public static final int TITLE_ITEM_TYPE_DEVICE_PUSH_SET =  0x205;//设备推送设置
    public static final int TITLE_ITEM_TYPE_DEVICE_FIRMWARE_UPGRADE =  0x206;//设备固件升级
    public static final int TITLE_ITEM_TYPE_DEVICE_BASE_INFO =  0x207;//设备基本信息
    public static final int TITLE_ITEM_TYPE_DEVICE_NETWORK_INFO =  0x208;//设备网络信息
    public static final int TITLE_ITEM_TYPE_DEVICE_CHANNEL_INFO = 0x209;//设备 - 通道信息

    /**
     * 0x255 is also the value of GET_NVR_CHILD_SET and follows the AI range 0x250 to 0x254, so the
     * next free code above that range is 0x256.
     */
    public static final int TITLE_ITEM_TYPE_DEVICE_DISK_INFO = 0x255;//设备 - 硬盘信息


    //----child item
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO_NAME =  0x20a;
    /**
     * Child rows continue the parent numbering from 0x20a, right after
     * TITLE_ITEM_TYPE_DEVICE_CHANNEL_INFO at 0x209, so a new code must be checked against both
     * parent and child values.
     */
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO_TYPE =  0x20b;
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO_SERIES_NUMBER =  0x20c;
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO_CHANNEL_COUNT =  0x20d;
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO_ALARM_PUT =  0x20e;
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO_ALARM_OUT =  0x20f;
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO_MASTER_VERSION =  0x210;
    public static final int TITLE_ITEM_TYPE_DEVICE_INFO_VERSION_DESCRIBED =  0x211;

    /**
     * Network rows take 0x212 to 0x21c, eleven codes in declaration order.
     */
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_NETWORK_CARD_ADDRESS =  0x212;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_IP_ADDRESS =  0x213;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_DHCP =  0x214;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_SUBNET_MASK =  0x215;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_PHYSICAL_ADDRESS =  0x216;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_HTTP_PORT =  0x217;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_RTMP_PORT =  0x218;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_GET_DNS =  0x219;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_FRIST_DNS =  0x21a;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_ALTERNATIVE_DNS =  0x21b;
    public static final int TITLE_ITEM_TYPE_NETWORK_INFO_DEFULT_ROUTER =  0x21c;

    /**
     * Time rows take 0x21d to 0x225, nine codes in declaration order.
     */
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_PHONE_TIME =  0x21d;
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_SYSTEM_TIME =  0x21e;
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_TIME_ZONE =  0x21f;
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_NTP =  0x220;
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_TIME_SERVER =  0x221;
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_DAYLIGHT_SAVING_TIME =  0x222;
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_START_TIME =  0x223;
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_STOP_TIME =  0x224;
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_OFFSET_TIME =  0x225;

    /**
     * Channel encode rows take 0x226 to 0x22f, ten codes; the next block starts at 0x230.
     */
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_CHANNEL_NAME =  0x226; //通道名称
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_ENCIDE_SET =  0x227; // 编码设置
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_CODE_STREAM_TYPE =  0x228; // 编码流类型
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_RESOLUTION_RATIO =  0x229; // 分辨率
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_BITE_RATE_TYPE =  0x22a;// 码流类型
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_BITE_RATE_LIMIT =  0x22b;// 码流限制
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_FRAME_RATE =  0x22c;// 帧率
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_IMAGE_QUALITY =  0x22d;// 图像质量
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_ENCODE_TYPE =  0x22e;// 编码方式
    public static final int TITLE_ITEM_TYPE_CHANNEL_ENCODE_I_FRAME = 0x22f;// I帧间隔

    /**
     * These five take 0x230 to 0x234. 0x235 and 0x236 go to RETURNS_THE_RESULT_OF_IMAGE_SELECTION
     * and TAKE_PICTURE further down, and 0x237 goes to USER_LOGIN_OUT.
     */
    public static final int TITLE_ITEM_TYPE_MY_LOCAL_SET =  0x230; //本地设置
    public static final int TITLE_ITEM_TYPE_MY_HELP =  0x231;//帮助
    public static final int TITLE_ITEM_TYPE_MY_FEEDBACK =  0x232;//反馈
    public static final int TITLE_ITEM_TYPE_MY_ABOUT =  0x233;//关于
    public static final int TITLE_ITEM_TYPE_MY_CLEAR_CACHE =  0x234;//清除缓存

    public static final int USER_LOGIN_OUT = 0x237; //退出登录

    public static final int TITLE_ITEM_TYPE_DEVICE_RESET = 0x238; //恢复出厂

    /**
     * Holds 0x210, the same value as TITLE_ITEM_TYPE_DEVICE_INFO_MASTER_VERSION. Code that
     * switches on item type therefore sees the two as one number and cannot list both as case
     * labels in one switch.
     */
    public static final int TITLE_ITEM_TYPE_DEVICE_VOICE_ALARM = 0x210; //设备语音报警
    public static final int TITLE_ITEM_TYPE_DEVICE_RESTORE_DEFAULT = 0x239; //恢复默认

    public static final int TITLE_ITEM_TYPE_LOCAT_RECORD_AHEAD_TIME =  0x23a; //云录前置时间
    public static final int TITLE_ITEM_TYPE_LOCAT_DISK_SPACE =  0x23b;//本地存储空间
    public static final int TITLE_ITEM_TYPE_LOCAT_RECORD_PLAY =  0x23c;//硬解录播放
    public static final int TITLE_ITEM_TYPE_LOCAT_SOFT_DECOD =  0x23d;//软解解码

    public static final int EXIT_APP = 0x23e;//退出程序

    public static final int SET_COUNTRY = 0x23f;//设置国家

   /**
    * These codes share the item-type numbering, so they must stay distinct from the
    * TITLE_ITEM_TYPE values wherever both reach the same handler.
    */
   public static final int RETURNS_THE_RESULT_OF_IMAGE_SELECTION = 0x235; //返回选图的结果
    public static final int TAKE_PICTURE = 0x236; // 并且拍照
    public final static int GET_NVR_CHILD_SET =0x255;//获取NVR 子设备的 type 设置
    /**
     * 0x240 to 0x248 are declared out of numeric order; 0x240 is on the
     * TITLE_ITEM_TYPE_LOCAT_ALERT_NOTIFICATION line and 0x242 on the
     * TITLE_ITEM_TYPE_DEVICE_TIME_SET_TIME_INTERVAL line.
     */
    public static final int TITLE_ITEM_TYPE_DAYLIGNH_SAVING_TIME =  0x241; //夏令时
    public static final int TITLE_ITEM_TYPE_SET_PUSH_TIME =  0x243; //报警推送时间设置
    public static final int TITLE_ITEM_TYPE_MY_TOOL =  0x244; //工具
    public static final int TITLE_ITEM_TYPE_SET_ALARM_SWITCH =  0x245; //报警开关
    public static final int TITLE_ITEM_TYPE_MY_MESSAGE_CENTER =  0x246; //消息中心
    public static final int TITLE_ITEM_TYPE_LOCAT_ALERT_NOTIFICATION =  0x240; //提示音
    public static final int TITLE_ITEM_TYPE_DEVICE_TIME_SET_TIME_INTERVAL =  0x242; //时间间隔

    public static final int TITLE_ITEM_TYPE_QUERY_DEVICE_PASSWORD =  0x248; //查询设备密码
    public static final int TITLE_ITEM_TYPE_DEVICE_FLOW_THRESHOLD =  0x247; //  设备界面流量阈值
    /**
     * The 0X prefix on the next line is the same hexadecimal prefix as 0x in Java.
     */
    public final static int ALARM_TYPE_MOTION_DETECTION=0xbf5f;//移动侦测
    public final static int ALARM_TYPE_FACE_RECOGNITION=0Xc435;//人脸识别
    //ai 区域
    public static final int TITLE_ITEM_TYPE_AI_PERSON =  0x250; //AI人形
    public static final int TITLE_ITEM_TYPE_AI_FACE =  0x251; //AI 人脸
    /**
     * Declared between 0x251 and 0x252 but valued 0x254; the AI block uses each of 0x250 to 0x254
     * once.
     */
    public static final int TITLE_ITEM_TYPE_AI_EBIKE =  0x254; //AI 电动车
    public static final int TITLE_ITEM_TYPE_LINK_SOUND =  0x252; //AI 联动警笛
    public static final int TITLE_ITEM_TYPE_LINK_PTZ =  0x253; //AI 联动云台
    /**
     * Pan-tilt-zoom commands are the contiguous run 100 to 117: stop at 100, eight moves at 101 to
     * 108, iris, focus and zoom pairs at 109 to 114, and three preset actions at 115 to 117.
     */
    public static final int CLOUDEYE_PTZ_CTRL_STOP = 100;

    /**
     * Moves go up, down, left and right, then up-left, down-left, up-right and down-right. The
     * code is 101 plus the position in that order; for example, down-left is 101 + 5 = 106.
     */
    public static final int CLOUDEYE_PTZ_CTRL_MOVE_UP = 101;
    public static final int CLOUDEYE_PTZ_CTRL_MOVE_DOWN = 102;
    public static final int CLOUDEYE_PTZ_CTRL_MOVE_LEFT = 103;
    public static final int CLOUDEYE_PTZ_CTRL_MOVE_RIGHT = 104;
    public static final int CLOUDEYE_PTZ_CTRL_MOVE_UPLEFT = 105;

    public static final int CLOUDEYE_PTZ_CTRL_MOVE_DOWNLEFT = 106;
    public static final int CLOUDEYE_PTZ_CTRL_MOVE_UPRIGHT= 107;
    public static final int CLOUDEYE_PTZ_CTRL_MOVE_DOWNRIGHT = 108;

    /**
     * Each pair is in then out, with out = in + 1; for example, zoom in is 113 and zoom out is
     * 114.
     */
    public static final int CLOUDEYE_PTZ_CTRL_IRIS_IN = 109;
    public static final int CLOUDEYE_PTZ_CTRL_IRIS_OUT = 110;
    public static final int CLOUDEYE_PTZ_CTRL_FOCUS_IN = 111;
    public static final int CLOUDEYE_PTZ_CTRL_FOCUS_OUT = 112;
    public static final int CLOUDEYE_PTZ_CTRL_ZOOM_IN = 113;
    public static final int CLOUDEYE_PTZ_CTRL_ZOOM_OUT = 114;
    public static final int CLOUDEYE_PTZ_CTRL_SET_PRESET = 115;
    public static final int CLOUDEYE_PTZ_CTRL_CALL_PRESET = 116;
    public static final int CLOUDEYE_PTZ_CTRL_DELETE_PRESET = 117;

}
