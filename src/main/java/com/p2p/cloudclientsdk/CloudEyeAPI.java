/*
 * Collects the numeric codes used with the CloudEye native library: stream and frame types, result
 * codes, sub-command and message ids, and PTZ, playback, alarm and media-format codes. It also
 * declares the static native entry points that library exports. The static initializer loads the
 * library when the class is first used, so every native call depends on that load succeeding.
 * Init, Uninit, StartSearch, StopSearch and four 3DES routines are the only behaviour. The
 * constants are plain ints, and several groups reuse the same numbers with different meanings.
 */
package com.p2p.cloudclientsdk;

public class CloudEyeAPI {
	
	//STREAM
	public static final int CLOUDEYE_NONESTREAM 					= 0x00000000;
	/**
	 * Stream selectors: 1 and 2 name the main and sub stream, and the zero value declared just
	 * above means no stream.
	 */
	public static final int CLOUDEYE_MAINSTREAM						= 0x00000001;
	public static final int CLOUDEYE_SUBSTREAM						= 0x00000002;
	
	
	//MAIN STREAM
	public static final int CLOUDEYE_MAIN_IFRAME				= 0x01;
	public static final int CLOUDEYE_MAIN_PFRAME				= 0x02;
	public static final int CLOUDEYE_MAIN_AUDIOFRAME            = 0x05;
	public static final int CLOUDEYE_MAIN_VIFRAME				= 0x11;
	public static final int CLOUDEYE_MAIN_SMART_IFRAME			= 0x07;
	public static final int CLOUDEYE_MAIN_SMART_PFRAME			= 0x08;
	public static final int CLOUDEYE_MAIN_SMART_LPRFRAME		= 0x09;
			
	//SUB STREAM
	public static final int CLOUDEYE_SUB_IFRAME				= 0x03;
	public static final int CLOUDEYE_SUB_PFRAME				= 0x04;
	public static final int CLOUDEYE_SUB_VIFRAME			= 0x13;
	public static final int CLOUDEYE_SUB_AUDIOFRAME         = 0x06;	
	public static final int CLOUDEYE_SUB_SMART_IFRAME			= 0x0a;
	public static final int CLOUDEYE_SUB_SMART_PFRAME			= 0x0b;
	public static final int CLOUDEYE_SUB_SMART_LPRFRAME			= 0x0c;
	
	//ZERO STREAM TYPE
	public static final int CLOUDEYE_ZERO_IFRAME            = 0x0D;
	public static final int CLOUDEYE_ZERO_PFRAME            = 0x0E;

	/**
	 * These result codes count success as 0. The CloudSdk_Result pair further down counts success
	 * as 1 and failure as 0, so a status must be checked against the set it belongs to.
	 */
	public static final int CLOUDEYE_RESULTCODE_SUCC						= 0;					//成功
	public static final int CLOUDEYE_RESULTCODE_FAILED					= 1;					//失败
	public static final int CLOUDEYE_RESULTCODE_VERSIONMISMATCH			= 2;					//两端协议版本不匹配
	public static final int CLOUDEYE_RESULTCODE_NOINIT					= 3;					//还没有初始化
	public static final int CLOUDEYE_RESULTCODE_NOSTART					= 4;					//还没有启动服务
	public static final int CLOUDEYE_RESULTCODE_HASINIT					= 5;					//已经初始化了
	public static final int CLOUDEYE_RESULTCODE_HASUNINIT				= 6;					//已经反初始化了
	public static final int CLOUDEYE_RESULTCODE_HASSTARTED				= 7;					//已经启动了
	public static final int CLOUDEYE_RESULTCODE_UNSUPPORTED				= 8;					//不支持的
	public static final int CLOUDEYE_RESULTCODE_INVALIDPARAM			= 9;					//无效的参数
	public static final int CLOUDEYE_RESULTCODE_INVALIDPHANDLE			= 10;					//无效的句柄
	public static final int CLOUDEYE_RESULTCODE_INVALIDUSER				= 11;					//无效的用户
	public static final int CLOUDEYE_RESULTCODE_NOMEM					= 12;					//内存不足
	public static final int CLOUDEYE_RESULTCODE_NOHANDLE				= 13;					//句柄不足
	public static final int CLOUDEYE_RESULTCODE_BUFFERTOOSMALL			= 14;					//缓冲区太小
	public static final int CLOUDEYE_RESULTCODE_CONNECTFAILED			= 15;					//连接失败
	public static final int CLOUDEYE_RESULTCODE_SENDFAILED				= 16;					//发送失败
	public static final int CLOUDEYE_RESULTCODE_RECVFAILED				= 17;					//接受失败
	public static final int CLOUDEYE_RESULTCODE_CONNECTTIMEOUT			= 18;					//连接超时
	public static final int CLOUDEYE_RESULTCODE_RECVTIMEOUT				= 19;					//接受超时
	public static final int CLOUDEYE_RESULTCODE_AUTHENTICATIONERROR		= 20;					//校验错误
	public static final int CLOUDEYE_RESULTCODE_NORIGHT					= 21;					//没有权限
	public static final int CLOUDEYE_RESULTCODE_CALLP2PNETAPIERROR		= 22;					//调用P2P网络API错误
	public static final int CLOUDEYE_RESULTCODE_DEVEXCEPTION			= 23;					//抛出异常
	public static final int CLOUDEYE_RESULTCODE_SERIALIZEDATAERROR		= 24;					//序列化失败
	public static final int CLOUDEYE_RESULTCODE_DESERIALIZEDATAERROR	= 25;					//反序列化失败
	public static final int CLOUDEYE_RESULTCODE_OVERMAXNUM				= 26;					//用户数量超过最大值
	public static final int CLOUDEYE_RESULTCODE_GETRESPONSETIMEOUT		= 27;					//获取response超时
	public static final int CLOUDEYE_RESULTCODE_INVALIDFUNCTION			= 28;					//无效的功能选项
	public static final int CLOUDEYE_RESULTCODE_CALLDEVAPIERROR			= 29;					//调用设备内部API接口错误
	public static final int CLOUDEYE_RESULTCODE_HASCALL					= 30;					//已经呼叫过了
	public static final int CLOUDEYE_RESULTCODE_HANDLEEXIST				= 31;					//句柄重复了
	/**
	 * The codes run 0 through 31 without gaps; UID error at 55 and face-base-full at 36 stand
	 * outside that run, and no values between them are defined here.
	 */
	public static final int CLOUDEYE_RESULTCODE_UIDERROR				= 55;//uid不对

	public static final int CLOUDEYE_RESULTCODE_FACEBASEFULL				= 36;					//人脸库已满
	
	

	//device info SCMD
	public static final int   CloudSdk_Get_DevInfoCapability 			= 0x1001;
	/**
	 * Two groups share the 0x1001 to 0x1005 range with different meanings. Each DevInfo4Sub_ value
	 * is its Get_ counterpart minus one: basic info is Get 0x1002 but Sub 0x1001, and disk info is
	 * Get 0x1005 but Sub 0x1004. A raw value can't be decoded without knowing which group it came
	 * from.
	 */
	public static final int	CloudSdk_DevInfo4Sub_BasicInfo 				= 0x1001;
	public static final int	CloudSdk_Get_DevBasicInfo		 			= 0x1002;
	public static final int	CloudSdk_DevInfo4Sub_ChannelState			= 0x1002;
	public static final int	CloudSdk_Get_ChannelState		 			= 0x1003;
	public static final int	CloudSdk_DevInfo4Sub_Interface				= 0x1003;
	public static final int	CloudSdk_DevInfo4Sub_DiskInfo				= 0x1004;
	public static final int	CloudSdk_Get_InterfaceInfo		 			= 0x1004;
	public static final int	CloudSdk_Get_DiskInfo						= 0x1005;
	public static final int	CloudSdk_Get_InterfaceCapability 			= 0x1006;
	
	
	/**
	 * Device maintenance codes in the 0x2000 block. SD format and firmware upgrade each have a
	 * status code one higher: 0x2002 to 0x2003, and 0x2004 to 0x2005.
	 */
	public static final int	CloudSdk_FormatSDCard 					= 0x2002;
	public static final int	CloudSdk_GetFormatSDCardStatus 			= 0x2003;
	public static final int	CloudSdk_FirmwareUpgrade 				= 0x2004;
	public static final int	CloudSdk_FirmwareUpgradeStatus 			= 0x2005;
	public static final int	CloudSdk_Set_DevReboot 					= 0x2006;
	public static final int	CloudSdk_Set_DevReset 			 			= 0x2007;
	
	
	//get config SCMD
	public static final int   CloudSdk_Get_RemoteConfigCapability 		= 0x01;
	/**
	 * Get-config codes sit in 0x01 to 0x09, with 0x04 and 0x08 left undefined.
	 */
	public static final int	CloudSdk_Get_RemoteGeneralConfig 			= 0x02;
	public static final int	CloudSdk_Get_RemoteSystemTime 				= 0x03;
	public static final int	CloudSdk_Get_RemoteEncodeConfig			= 0x05;
	public static final int	CloudSdk_Get_RemoteRecordConfig			= 0x06;
	public static final int	CloudSdk_Get_RemoteEncodeCapability		= 0x07;
	public static final int	CloudSdk_Get_VideoEffect					= 0x09;

	 // set config SCMD
	public static final int CloudSdk_Set_RemoteGeneralConfig 				= 0x12;
	/**
	 * Each set code is its get code plus 0x10: general 0x02 to 0x12, time 0x03 to 0x13, encode
	 * 0x05 to 0x15, record 0x06 to 0x16, video effect 0x09 to 0x19. The capability queries 0x01
	 * and 0x07 have no set counterpart.
	 */
	public static final int CloudSdk_Set_RemoteSystemTime					= 0x13;
	public static final int	CloudSdk_Set_RemoteEncodeConfig 				= 0x15;
	public static final int	CloudSdk_Set_RemoteRecordConfig 				= 0x16;
	public static final int	CloudSdk_Set_VideoEffect 						= 0x19;
	

   // get config SCMD
	public static final int CloudSdk_Get_AlarmConfig 						= 0x1201;
	/**
	 * Alarm config uses its own pair, get 0x1201 and set 0x1202. The main-command value 8 declared
	 * here is the one the remote-config main list below skips between 7 and 9.
	 */
	public static final int	CloudSdk_RemoteConfig4Main_AlarmInfo 			= 0x0008;
	public static final int CloudSdk_Set_AlarmConfig 						= 0x1202;

	// remote config main commands
	public static final int CloudSdk_RemoteConfig4Main_General 				= 1;
	/**
	 * Main config command ids run 1 to 7, then 9 and 10, then 33 to 41. They overlap numerically
	 * with the alarm type codes at the end of the class but don't line up with them. For example,
	 * retrograde is 35 here and 36 as an alarm, and EBike is 41 here and 39 as an alarm.
	 */
	public static final int CloudSdk_RemoteConfig4Main_Time 				= 2;
	public static final int CloudSdk_RemoteConfig4Main_Encode 				= 3;
	public static final int CloudSdk_RemoteConfig4Main_Record 				= 4;
	public static final int CloudSdk_RemoteConfig4Main_ZeroEncode 			= 5;
	public static final int CloudSdk_RemoteConfig4Main_FaceLib 				= 6;
	public static final int CloudSdk_RemoteConfig4Main_FaceInfo_Query 		= 7;
	public static final int CloudSdk_RemoteConfig4Main_Reboot 				= 9;
	public static final int CloudSdk_RemoteConfig4Main_Reset 				= 10;
	public static final int CloudSdk_RemoteConfig4Main_CounterWire 			= 33;
	public static final int CloudSdk_RemoteConfig4Main_DetectRegion 		= 34;
	public static final int CloudSdk_RemoteConfig4Main_Retrograde 			= 35;
	public static final int CloudSdk_RemoteConfig4Main_DetectAbsent 		= 36;
	public static final int CloudSdk_RemoteConfig4Main_AlarmAudio 			= 37;
	public static final int CloudSdk_RemoteConfig4Main_LightControl 		= 38;
	public static final int CloudSdk_RemoteConfig4Main_Persons 				= 39;
	public static final int CloudSdk_RemoteConfig4Main_DevWifi 				= 40;
	public static final int CloudSdk_RemoteConfig4Main_EBike 				= 41;

	// get config SCMD, for face
	public static final int CloudSdk_Get_FaceId 							= 0x1103;
	/**
	 * Face record and face library codes share the 0x11xx block: records use 0x1102 to 0x1105 and
	 * libraries 0x110A to 0x110D. Send (0x1102) is the lowest record code, though it is declared
	 * after the two get codes.
	 */
	public static final int CloudSdk_Get_FaceInfo 							= 0x1104;
	public static final int CloudSdk_Send_FaceInfo 							= 0x1102;
	public static final int CloudSdk_Delete_FaceInfo 						= 0x1105;

	public static final int CloudSdk_Add_FaceLib 							= 0x110A;
	public static final int CloudSdk_Get_FaceLib 							= 0x110B;
	public static final int CloudSdk_Alter_FaceLib 							= 0x110C;
	public static final int CloudSdk_Delete_FaceLib 						= 0x110D;

	/**
	 * Success here is 1 and failure 0, the opposite polarity to CLOUDEYE_RESULTCODE_SUCC (0) and
	 * CLOUDEYE_RESULTCODE_FAILED (1).
	 */
	public static final int CloudSdk_Result_Failed 							= 0x0000;
	public static final int CloudSdk_Result_Succ  							= 0x0001;
	
	public static final int CloudSdk_LinkModel_Unknown 						= 0x0000;
	/**
	 * Link model codes with 0 for unknown; Direct, UPDP2Peer and Agent are 1 to 3.
	 */
	public static final int CloudSdk_LinkModel_Direct 						= 0x0001;
	public static final int CloudSdk_LinkModel_UPDP2Peer 					= 0x0002;
	public static final int CloudSdk_LinkModel_Agent 						= 0x0003;
	
	
	public static final int CloudSdk_NatType_Unknown 						= 0x0000;
	/**
	 * NAT type codes, where 0 again means unknown.
	 */
	public static final int CloudSdk_NatType_RestrictedCone 				= 0x0001;
	public static final int CloudSdk_NatType_PortRestrictedCone 			= 0x0002;
	public static final int CloudSdk_NatType_Symm 							= 0x0003;
	
	public static final int CloudSdk_Message_Login 							= 0xA000;
	/**
	 * Message ids run from 0xA000 to 0xA017 without gaps. TranControlV4 is 0xA019, and 0xA018 has
	 * no name here.
	 */
	public static final int CloudSdk_Message_Logout 						= 0xA001;
	public static final int CloudSdk_Message_RealPlay 						= 0xA002;
	public static final int CloudSdk_Message_StopRealPlay 					= 0xA003;
	public static final int CloudSdk_Message_ControlRealPlay 				= 0xA004;
	public static final int CloudSdk_Message_ZeroRealPlay 					= 0xA005;
	public static final int CloudSdk_Message_StopZeroRealPlay 				= 0xA006;		
	public static final int CloudSdk_Message_Replay 						= 0xA007;
	public static final int CloudSdk_Message_StopReplay 					= 0xA008;
	public static final int CloudSdk_Message_ControlReplay 					= 0xA009;
	public static final int CloudSdk_Message_AddAlarm 						= 0xA00A;
	public static final int CloudSdk_Message_DelAlarm 						= 0xA00B;
	public static final int CloudSdk_Message_AlarmInfo 						= 0xA00C;
	public static final int CloudSdk_Message_ControlPTZ 					= 0xA00D;
	public static final int CloudSdk_Message_FindFile 						= 0xA00E;
	public static final int CloudSdk_Message_Talk 							= 0xA00F;
	public static final int CloudSdk_Message_StopTalk 						= 0xA010;
	public static final int CloudSdk_Message_GetConfig 						= 0xA011;
	public static final int CloudSdk_Message_SetConfig 						= 0xA012;	
	public static final int CloudSdk_Message_TranControl 					= 0xA013;
	public static final int CloudSdk_Message_StopRealPlayv2 				= 0xA014;	
	public static final int CloudSdk_Message_StopReplayv2 					= 0xA015;	
	public static final int CloudSdk_Message_SearchDev 						= 0xA016;	
	public static final int CloudSdk_Message_TranControlV2 					= 0xA017;
	public static final int CloudSdk_Message_TranControlV4 					= 0xA019;
	
	// 云台控制命令        
	public static final int CLOUDEYE_PTZ_CTRL_STOP 						= 100;	
	public static final int CLOUDEYE_PTZ_CTRL_MOVE_UP 					= 101;      //Tilt up
	public static final int CLOUDEYE_PTZ_CTRL_MOVE_DOWN          		= 102;      // Tilt down
	public static final int CLOUDEYE_PTZ_CTRL_MOVE_LEFT          		= 103;      // PAN left
	public static final int CLOUDEYE_PTZ_CTRL_MOVE_RIGHT         		= 104;      //PAN right
	public static final int CLOUDEYE_PTZ_CTRL_MOVE_UPLEFT        		= 105;      //PAN+Tilt Up+left
	public static final int CLOUDEYE_PTZ_CTRL_MOVE_DOWNLEFT          	= 106;      //PAN+Tilt Down+left
	public static final int CLOUDEYE_PTZ_CTRL_MOVE_UPRIGHT           	= 107;      //PAN+Tilt Up+rignt
	public static final int CLOUDEYE_PTZ_CTRL_MOVE_DOWNRIGHT          	= 108;      //PAN+Tilt Down+rignt
	public static final int CLOUDEYE_PTZ_CTRL_IRIS_IN                	= 109;      //Iris -
	public static final int CLOUDEYE_PTZ_CTRL_IRIS_OUT               	= 110;      //Iris +
	public static final int CLOUDEYE_PTZ_CTRL_FOCUS_IN                	= 111;      //Focus -
	public static final int CLOUDEYE_PTZ_CTRL_FOCUS_OUT                = 112;      //Focus +
	public static final int CLOUDEYE_PTZ_CTRL_ZOOM_IN                 = 113;      //zoom -
	public static final int CLOUDEYE_PTZ_CTRL_ZOOM_OUT                 = 114;      //zoom +
	public static final int CLOUDEYE_PTZ_CTRL_SET_PRESET               = 115;      //set preset point
	public static final int CLOUDEYE_PTZ_CTRL_CALL_PRESET              = 116;      //call preset point
	public static final int CLOUDEYE_PTZ_CTRL_DELETE_PRESET            = 117;      //delete preset point
	public static final int CLOUDEYE_PTZ_CTRL_BEGIN_CRUISE_SET         = 118;      //begin cruise line setting
	public static final int CLOUDEYE_PTZ_CTRL_SET_CRUISE               = 119;      //set cruise preset point
	public static final int CLOUDEYE_PTZ_CTRL_END_CRUISE_SET           = 120;      //end cruise line setting 
	public static final int CLOUDEYE_PTZ_CTRL_CALL_CRUISE              = 121;      //call cruise
	public static final int CLOUDEYE_PTZ_CTRL_DELETE_CRUISE            = 122;      //delete cruise line
	public static final int CLOUDEYE_PTZ_CTRL_STOP_CRUISE              = 123;      //stop cruise line
	public static final int CLOUDEYE_PTZ_CTRL_AUTO_SCAN	               = 124;	  //自动扫描
	public static final int CLOUDEYE_PTZ_CTRL_RAINBRUSH_START          = 125; 		  //接通雨刷开关	
	public static final int CLOUDEYE_PTZ_CTRL_RAINBRUSH_STOP           = 126;      //关闭雨刷开关
	public static final int CLOUDEYE_PTZ_CTRL_LIGHT_ON                 = 127;      //接通灯光开关
	public static final int CLOUDEYE_PTZ_CTRL_LIGHT_OFF                = 128;      //关闭灯光开关
	/**
	 * PTZ command ids start at 100 (stop) and end at 128. MAX at 129 is one past the last, so the
	 * 29 commands are exactly those with 100 <= cmd < 129.
	 */
	public static final int CLOUDEYE_PTZ_CTRL_MAX                      = 129;      //the max flag
				
	//FIND TYPE
	public static final int CLOUDEYE_FINDFILE_TYPE_TIME 		= 0;	//按时间
	/**
	 * Find-file filters 0 to 6 each pick a single record cause or combine motion and alarm: 3 for
	 * either, 4 for both. The value 255 selects all types.
	 */
	public static final int CLOUDEYE_FINDFILE_TYPE_MOTION 		= 1;	//按motion
	public static final int CLOUDEYE_FINDFILE_TYPE_ALARM 		= 2;	//按ALARM
	public static final int CLOUDEYE_FINDFILE_TYPE_MOTION_OR_ALARM		= 3;
	public static final int CLOUDEYE_FINDFILE_TYPE_MOTION_AND_ALARM		= 4;
	public static final int CLOUDEYE_FINDFILE_TYPE_COMMAND		= 5;
	public static final int CLOUDEYE_FINDFILE_TYPE_MANUAL		= 6;
	public static final int CLOUDEYE_FINDFILE_TYPE_ALL			= 255;
	
	//传输数据类型
	public static final int CLOUDEYE_TRANREALVIDEODATA					= 1;
	/**
	 * Data-type codes 1 to 5 separate live video, live audio, talk, and recorded video and audio.
	 */
	public static final int CLOUDEYE_TRANREALAUDIODATA					= 2;
	public static final int CLOUDEYE_TRANTALKDATA						= 3;
	public static final int CLOUDEYE_TRANHISTORYVIDEODATA				= 4;
	public static final int CLOUDEYE_TRANHISTROYAUDIODATA				= 5;
	
	//语音视频格式
	public static final int CLOUDEYE_VIDEO_I8							= 0x01;
	/**
	 * Video format codes start at 1, so no format is defined for 0.
	 */
	public static final int CLOUDEYE_VIDEO_H264							= 0x02;
	public static final int CLOUDEYE_VIDEO_H265							= 0x03;
	public static final int CLOUDEYE_VIDEO_AVI							= 0x04;
	
	public static final int CLOUDEYE_AUDIO_G711_U						= 0x01;
	public static final int CLOUDEYE_AUDIO_G711_A						= 0x02;
	public static final int CLOUDEYE_AUDIO_G726							= 0x03;
	
	/**
	 * Sample-rate codes are indexes 1 to 4, not rates: 48000 Hz is encoded as 0x03 rather than
	 * 48000. Bit width works the same way, with 16 bits encoded as 0x02.
	 */
	public static final int CLOUDEYE_AUDIO_SAMPLERATE_8000HZ			= 0x01; //语音采样率
	public static final int CLOUDEYE_AUDIO_SAMPLERATE_32000HZ			= 0x02; 
	public static final int CLOUDEYE_AUDIO_SAMPLERATE_48000HZ			= 0x03;
	public static final int CLOUDEYE_AUDIO_SAMPLERATE_96000HZ			= 0x04;
	
	public static final int CLOUDEYE_AUDIO_BITWIDTH_8					= 0x01; //语音位大小
	public static final int CLOUDEYE_AUDIO_BITWIDTH_16					= 0x02; 

	/**
	 * The two G.711 numberings are swapped. CLOUDEYE_AUDIO_G711_U is 1 and G711_A is 2, while
	 * AntsG711A is 1 and AntsG711U is 2, so converting between them needs an explicit mapping
	 * rather than a copy of the number.
	 */
	public static final int AntsG711A 									= 0x01;
	public static final int AntsG711U 									= 0x02;
	
	public static final int CLOUDEYE_AUDIO_MONO							= 0x01;
	public static final int CLOUDEYE_AUDIO_STEREO						= 0x02;
	
	//预览控制类型
	public static final int CLOUDEYE_CONTROLREALPLAY_PLAYAUDIO 		= 1;//开始预览发音频数据
	/**
	 * Live-view control codes run 1 to 10. Adding or removing a channel has a plain form (4, 5)
	 * and a V2 form (9, 10), and the zero channel has its own add, delete and switch codes 6 to 8.
	 */
	public static final int CLOUDEYE_CONTROLREALPLAY_STOPAUDIO 		= 2; //停止预览发音频数据
	public static final int CLOUDEYE_CONTROLREALPLAY_SWITCHSTREAMTYPE 		= 3; //选择预览码流
	public static final int CLOUDEYE_CONTROLREALPLAY_ADDCHAN 		= 4; //添加通道
	public static final int CLOUDEYE_CONTROLREALPLAY_DELCHAN 		= 5; //删除通道
	public static final int CLOUDEYE_CONTROLREALPLAY_ADDZEROCHAN 	= 6; //添加zerochan
	public static final int CLOUDEYE_CONTROLREALPLAY_DELZEROCHAN 	= 7; //删除zerochan
	public static final int CLOUDEYE_CONTROLREALPLAY_SWITCHZEROCHAN = 8; //切换zerochan
	public static final int CLOUDEYE_CONTROLREALPLAY_ADDCHANv2 	= 9; //添加通道V2
	public static final int CLOUDEYE_CONTROLREALPLAY_DELCHANv2 	= 10; //删除通道V2
	
	//回放控制类型
	public static final int CLOUDEYE_CONTROLREPLAY_PLAY 		 		= 1; //播放
	/**
	 * Playback control codes run 1 to 11 without gaps. Audio play is 4 and audio stop is 5, though
	 * they are declared in the other order.
	 */
	public static final int CLOUDEYE_CONTROLREPLAY_PAUSE 				= 2; //暂停
	public static final int CLOUDEYE_CONTROLREPLAY_REPEAT 				= 3; //重复播放
	public static final int CLOUDEYE_CONTROLREPLAY_STOPAUDIO           	= 5; //停止音频
	public static final int CLOUDEYE_CONTROLREPLAY_PLAYAUDIO 			= 4; //播放音频
	public static final int CLOUDEYE_CONTROLREPLAY_SETSPEED 			= 6; //设置播放速度
	public static final int CLOUDEYE_CONTROLREPLAY_SETTIME             	= 7; //设置播放时间
	public static final int CLOUDEYE_CONTROLREPLAY_SWITCHSTREAMTYPE 	= 8; //选择回放码流
	public static final int CLOUDEYE_CONTROLREPLAY_PLAYDIRECT 			= 9; //加速播放、减速播放，直接发图
	public static final int CLOUDEYE_CONTROLREPLAY_ADDCHAN        		= 10; //添加通道
	public static final int CLOUDEYE_CONTROLREPLAY_DELCHAN        		= 11; //删除通道
	
	//报警类型
	public static final int CLOUDEYE_ALARM_VIDEOMOTION_TYPE     			= 1;
	/**
	 * Alarm types 1 to 11 are basic device and video events and 20 to 39 are the IVS detections;
	 * 12 to 19 have no names here.
	 */
	public static final int CLOUDEYE_ALARM_ALARMIN_TYPE     				= 2;
	public static final int CLOUDEYE_ALARM_VIDEOLOST_TYPE     				= 3;
	public static final int CLOUDEYE_ALARM_VIDEOMASK_TYPE     				= 4;
	public static final int CLOUDEYE_ALARM_DISKFULL_TYPE     				= 5;
	public static final int CLOUDEYE_ALARM_DISKERROR_TYPE     			    = 6;
	public static final int CLOUDEYE_ALARM_ILLEGEACCESS_TYPE     			= 7;
	public static final int CLOUDEYE_ALARM_NETDISCONNECT_TYPE     			= 8;
	public static final int CLOUDEYE_ALARM_IPCONFLICT_TYPE     				= 9;
	public static final int CLOUDEYE_ALARM_BODYINDUCTION     				= 10;
	public static final int CLOUDEYE_ALARM_MEDIADISCONNECT     				= 11;
	public static final int CLOUDEYE_ALARM_IVS_COUNTWIRE     				= 20;
	public static final int CLOUDEYE_ALARM_IVS_DETECTWIRE     				= 21;
	public static final int CLOUDEYE_ALARM_IVS_DETECTREGION     			= 22;
	public static final int CLOUDEYE_ALARM_IVS_OBJECTREGION     			= 23;
	public static final int CLOUDEYE_ALARM_IVS_SOUNDALARM     				= 24;
	public static final int CLOUDEYE_ALARM_IVS_PLATEDETECTALARM     		= 25;
	public static final int CLOUDEYE_ALARM_IVS_FACEDETECTALARM     			= 26;
	public static final int CLOUDEYE_ALARM_IVS_FIREDETECTALARM     			= 27;
	public static final int CLOUDEYE_ALARM_IVS_VIDEODIAGONSECOLOR     		= 28;
	public static final int CLOUDEYE_ALARM_IVS_VIDEODIAGONSEBRIGHT     		= 29;
	public static final int CLOUDEYE_ALARM_IVS_VIDEODIAGONSEBLUR     		= 30;
	public static final int CLOUDEYE_ALARM_IVS_VIDEODIAGONSEDARK     		= 31;
	public static final int CLOUDEYE_ALARM_IVS_VIDEODIAGONSEVILOST     		= 32;
	public static final int CLOUDEYE_ALARM_IVS_MOTIONDETECT     			= 33;
	public static final int CLOUDEYE_ALARM_IVS_TEMPHIGH     				= 34;
	public static final int CLOUDEYE_ALARM_IVS_TEMPLOW     					= 35;
	public static final int CLOUDEYE_ALARM_IVS_RETROGRADE     				= 36;
	public static final int CLOUDEYE_ALARM_IVS_DETECTABSENT     			= 37;
	public static final int CLOUDEYE_ALARM_IVS_NOMASK     					= 38;
	public static final int CLOUDEYE_ALARM_IVS_EBIKE     					= 39;

	static {
		// Runs once when the class is initialized, before any native method can be called. If the
		// CloudEye library can't be found, System.loadLibrary throws UnsatisfiedLinkError and the
		// native methods here can't be used.
		System.loadLibrary("CloudEye");
	}


    /**
     * Takes raw bytes, a length and an opaque object. The body decodes the whole Data array with
     * the platform default charset into a local string and returns nothing.
     */
    public void SearchCallBack(byte[] Data, int DataLen, Object Opaque)
    {
        String ClientID = new String(Data);       
    }

	/**
	 * Native entry points implemented in the CloudEye library; each returns an int status.
	 */
	public static native int Init();

	public static native int Uninit();

	/**
	 * CSType is an int selector, and CSCallBackInfo crosses as a plain Object, so the Java side
	 * puts no type constraint on it.
	 */
	public static native int StartSearch(int CSType , Object CSCallBackInfo);
	
	public static native int StopSearch();


	
	/**
	 * sDest is a caller-allocated array that the call fills in, because a Java array can't grow.
	 * 3DES works on 8-byte blocks, so size sDest for whole blocks.
	 */
	public static native int Enc_3des(byte[] sSrc, int nSrcLen, byte[] sKey,byte[] sDest);
	public static native int Dec_3des(byte[] sSrc, int nSrcLen, byte[] sKey,byte[] sDest);
	
	/**
	 * These variants pass the key length explicitly. The decrypt form takes no input-length
	 * argument, unlike its encrypt pair.
	 */
	public static native int Ants_utility_3des_enc(byte[] pbyInData, int nInLen, byte[] sKey,int nKeyLen , byte[] pbyOutData);
	public static native int Ants_utility_3des_dec(byte[] pbyInData, byte[] sKey,int nKeyLen , byte[] pbyOutData);

}
