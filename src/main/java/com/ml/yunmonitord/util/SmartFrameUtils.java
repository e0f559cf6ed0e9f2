/*
 * Holds the constants and buffer readers for the smart-analytics features (region intrusion,
 * tripwire counting, retrograde, absent/left objects, person detection). IPC settings are
 * addressed by path strings, NVR settings by form names, and request codes tell callers which
 * reply they are handling. Every getFrame* reader hands the same ByteBuffer to a struct
 * constructor, so callers must call the readers in the order the frame lays its parts out.
 * getExtRectArr4Person checks the magic tag, then turns each person record's fractional
 * coordinates into RectParam values.
 */
package com.ml.yunmonitord.util;

import com.ml.yunmonitord.model.struct.AbsentRuleStruct;
import com.ml.yunmonitord.model.struct.CountResultStruct;
import com.ml.yunmonitord.model.struct.CountRuleStruct;
import com.ml.yunmonitord.model.struct.FaceRectV4Struct;
import com.ml.yunmonitord.model.struct.FaceResultV2Struct;
import com.ml.yunmonitord.model.struct.HeadStruct;
import com.ml.yunmonitord.model.struct.PersonResultStruct;
import com.ml.yunmonitord.model.struct.PersonStuct;
import com.ml.yunmonitord.model.struct.RectParam;
import com.ml.yunmonitord.model.struct.RegionResultStruct;
import com.ml.yunmonitord.model.struct.RegionRuleStruct;
import com.ml.yunmonitord.model.struct.RetrogradeResultStruct;
import com.ml.yunmonitord.model.struct.WireRuleStruct;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SmartFrameUtils {
	private static final String TAG = "SmartFrameUtils";
	/**
	 * Analytics node type codes; 13 to 17 have no constant here, and 999 only marks the upper
	 * bound of the range.
	 */
	public static final int ANTS_COM_IVS_NODE_TYPE_INVALId = 0; // 非法
	public static final int ANTS_COM_IVS_NODE_TYPE_COUNTER = 1; // 计数算法节点
	public static final int ANTS_COM_IVS_NODE_TYPE_WIRE = 2; // 绊线业务
	public static final int ANTS_COM_IVS_NODE_TYPE_REGION = 3; // 区域入侵检测业务算法节点
	public static final int ANTS_COM_IVS_NODE_TYPE_OBJECT = 4; // 静止物入侵业务
	public static final int ANTS_COM_IVS_NODE_TYPE_MOTION = 5; // 移动侦测业务
	public static final int ANTS_COM_IVS_NODE_TYPE_SCENCE_CHANGE = 6; // 场景变化业务
	public static final int ANTS_COM_IVS_NODE_TYPE_FACE = 7; // 人脸入侵算法的业务算法节点
	public static final int ANTS_COM_IVS_NODE_TYPE_FIRE = 8; // 火灾
	public static final int ANTS_COM_IVS_NODE_TYPE_PLATE = 9; // 车牌识别算法
	public static final int ANTS_COM_IVS_NODE_TYPE_DOME_TRACK = 10; // 球机跟踪算法
	public static final int ANTS_COM_IVS_NODE_TYPE_TEMPERATURE = 11; // 温度检测
	public static final int ANTS_COM_IVS_NODE_TYPE_RETROGRADE = 12; // 逆行检测
	public static final int ANTS_COM_IVS_NODE_TYPE_HUMANOID = 18; // 人形检测
	public static final int ANTS_COM_IVS_NODE_TYPE_ABSENT = 19; // 物品遗留/丢失
	public static final int ANTS_COM_IVS_NODE_TYPE_MAX = 999; // 范围边界

	/**
	 * getExtRectArr4Person compares the first int of the person extension with this value and
	 * returns an empty list when they differ.
	 */
	public static final int ANTS_COM_SMART_MAGIC = 320116008; // 智能数据的标识值

	/**
	 * Counting modes for the counter node, numbered 0 to 2.
	 */
	public static final int ECNT_COM_ADD_ONLY = 0; // 累加游客
	public static final int ECNT_COM_ADD_SUB = 1; // 累进累出
	public static final int ECNT_COM_ADD_BOTH = 2; // 累计累出

	public static final String Key_CH = "channel";
	public static final String Key_Light = "light";
	public static final String Key_Light_Support = "lightsupport";
	public static final String Key_Link = "link";
	public static final String Key_Link_Sound = "link_sound";
	public static final String Key_Point = "point";
	public static final String Key_Target = "target";
	public static final String Key_Uid = "Uid";
	public static final String Key_CounterWire = "CounterWire";
	public static final String Key_DetectRegion = "DetectRegion";
	public static final String Key_Retrograde = "Retrograde";
	public static final String Key_DetectAbsent = "DetectAbsent";
	public static final String Key_Persons = "persons";
	public static final String Key_Time_CounterWire = "Time_CounterWire";
	public static final String Key_AB = "ab";
	public static final String Key_Alarm_Audio = "AlarmAudio";

	/**
	 * Per-feature version numbers; DetectRegion is at 2 while the other three are at 1.
	 */
	public static final int Version_CounterWire = 1;
	public static final int Version_DetectRegion = 2;
	public static final int Version_Retrograde = 1;
	public static final int Version_DetectAbsent = 1;

	/**
	 * IPC resource paths for light capability, sound alarm and per-feature alarm linkage.
	 */
	public static final String Link_Light = "/boardsys/image/Ability"; // 所有灯光属性
	public static final String Link_Light2 = "/boardsys/image/Attribute/all"; // 所有灯光
	public static final String Link_Sound = "/alarm/SoundAlarmCfg";
	public static final String Link_DetectRegion = "/alarm/LinkageCfg/DetectRegion";
	public static final String Link_CounterWire = "/alarm/LinkageCfg/counterwire";
	public static final String Link_Retrograde = "/alarm/LinkageCfg/Retrograde";
	public static final String Link_DetectAbsent = "/alarm/LinkageCfg/DetectAbsent";
	public static final String Link_Person = "/alarm/LinkageCfg/DetectPerson";

	/**
	 * IPC paths for each feature's trigger (time schedule) configuration.
	 */
	public static final String Time_DetectRegion = "/alarm/triggercfg/DetectRegion";
	public static final String Time_CounterWire = "/alarm/triggercfg/counterwire";
	public static final String Time_Persons = "/alarm/triggercfg/DetectPerson";
	public static final String Time_Retrograde = "/alarm/triggercfg/Retrograde";
	public static final String Time_DetectAbsent = "/alarm/triggercfg/DetectAbsent";

	// 智能能力
	public static final String Smart_Ability = "/SmartServer/Ability";
	// 智能配对开关
	public static final String Smart_DetectRegion = "/SmartServer/Attribute/DetectRegion"; // 区域入侵
	public static final String Smart_CounterWire = "/SmartServer/Attribute/CounterWire"; // 绊线入侵
	public static final String Smart_Retrograde = "/SmartServer/Attribute/Retrograde"; // 逆行入侵
	public static final String Smart_DetectAbsent = "/SmartServer/Attribute/DetectAbsent"; // 物品遗留/缺失
	public static final String Smart_Persons = "/SmartServer/Attribute/Persons"; // 老人和小孩

	// NVR
	public static final int NVR_WIDTH = 704;
	public static final int NVR_HEIGHT = 576;
	/**
	 * On the NVR side, settings are named by form identifiers instead of the slash-separated paths
	 * used for the IPC.
	 */
	public static final String NVR_Light = "frmImageCapability";
	public static final String NVR_Light2 = "frmVideoParaEx";
	public static final String Smart_NVR_Ability = "frmLeftMenu";
	/**
	 * Smart_IPC_AlarmAudio and Smart_NVR_Sound hold the same form name, so either constant
	 * addresses the same audio alarm form.
	 */
	public static final String Smart_IPC_AlarmAudio = "frmAudioAlarmCfg";
	public static final String Smart_NVR_Link = "frmDetectLinkPara";// 联动
	// NVR智能检测配置
	public static final String Smart_NVR_DetectRegion = "frmRegionDectPara"; // 区域入侵
	public static final String Smart_NVR_CounterWire = "frmTargetCountPara"; // 绊线入侵
	public static final String Smart_NVR_Retrograde = "frmRetrogradeDectPara"; // 逆行入侵
	public static final String Smart_NVR_DetectAbsent = "frmAbsentDectPara"; // 物品遗留/缺失
	public static final String Smart_NVR_Person = "frmVideoPersonPara"; // 老人和小孩
	public static final String Smart_NVR_Time = "frmSmartLinkPara";

	// 智能报警/布防
	public static final String Smart_NVR_Sound = "frmAudioAlarmCfg";

	/**
	 * Feature identifiers 1 to 5, one for each analytics feature configured through these
	 * constants.
	 */
	public static final int From_DetectRegion = 1;
	public static final int From_CounterWire = 2;
	public static final int From_Retrograde = 3;
	public static final int From_DetectAbsent = 4;
	public static final int From_Persons = 5;

	// IPC和NVR的请求 决定后面的逻辑处理
	public static final int Requst_Link = 10;
	public static final int Requst_Set_Link = 13;
	public static final int Requst_Smart_Ability = 1;
	public static final int Requst_Link_Light = 1112;
	public static final int Requst_Link_Light2 = 1113;
	public static final int Requst_Link_Sound = 1111;
	public static final int Requst_Smart_CounterWire = 2;
	public static final int Requst_Smart_DetectRegion = 3;
	public static final int Requst_Smart_Retrograde = 4;
	public static final int Requst_Smart_DetectAbsent = 5;
	public static final int Requst_Smart_Persons = 1114;
	public static final int Requst_Time_DetectPerson = 1115;
	public static final int Requst_Time_CounterWire = 6;
	public static final int Requst_Time_DetectRegion = 7;
	public static final int Requst_Time_Retrograde = 8;
	public static final int Requst_Time_DetectAbsent = 9;

	/**
	 * NVR queries use 51 to 55 and 60, and the matching NVR set requests use 56 to 59 and 61.
	 */
	public static final int Requst_NVR_Ability = 51;
	public static final int Requst_NVR_CounterWire = 52;
	public static final int Requst_NVR_DetectRegion = 53;
	public static final int Requst_NVR_Retrograde = 54;
	public static final int Requst_NVR_DetectAbsent = 55;

	public static final int Requst_NVR_Person = 60;

	public static final int Requst_Set_CounterWire = 14;
	public static final int Requst_Set_DetectRegion = 15;
	public static final int Requst_Set_Retrograde = 16;
	public static final int Requst_Set_DetectAbsent = 17;
	public static final int Requst_Set_AlarmAudio = 18;
	public static final int Requst_Set_Time = 12;
	public static final int Requst_Set_NVR_CounterWire = 56;
	public static final int Requst_Set_NVR_DetectRegion = 57;
	public static final int Requst_Set_NVR_Retrograde = 58;
	public static final int Requst_Set_NVR_DetectAbsent = 59;

	public static final int Requst_Set_NVR_Person = 61;

	/**
	 * Reads two bytes in the buffer's byte order and advances the position by 2; the signed short
	 * widens to int, so a raw value above 32767 comes back negative.
	 */
	public static int getFrameType(ByteBuffer buffer) {
		return buffer.getShort();
	}

	/**
	 * This and the following readers pass the shared buffer straight to a struct constructor, so
	 * where parsing begins depends on the buffer's position when the reader is called.
	 */
	public static HeadStruct getFrameHeadStruct(ByteBuffer buffer) {
		return new HeadStruct(buffer);
	}

	public static PersonResultStruct getFramePersonResultStruct(ByteBuffer buffer) {
		return new PersonResultStruct(buffer);
	}

	public static WireRuleStruct getFrameWireRuleStruct(ByteBuffer buffer) {
		return new WireRuleStruct(buffer);
	}

	public static RetrogradeResultStruct getFrameRetrogradeResultStruct(ByteBuffer buffer) {
		return new RetrogradeResultStruct(buffer);
	}

	public static RegionResultStruct getFrameRegionResultStruct(ByteBuffer buffer) {
		return new RegionResultStruct(buffer);
	}

	public static RegionRuleStruct getFrameRegionRuleStruct(ByteBuffer buffer) {
		return new RegionRuleStruct(buffer);
	}

	public static PersonStuct getFramePersonStuct(ByteBuffer buffer) {
		return new PersonStuct(buffer);
	}

	public static FaceResultV2Struct getFrameFaceResultV2Struct(ByteBuffer buffer) {
		return new FaceResultV2Struct(buffer);
	}

	public static FaceRectV4Struct getFrameFaceRectV4Struct(ByteBuffer buffer) {
		return new FaceRectV4Struct(buffer);
	}

	public static CountRuleStruct getFrameCountRuleStruct(ByteBuffer buffer) {
		return new CountRuleStruct(buffer);
	}

	public static CountResultStruct getFrameCountResultStruct(ByteBuffer buffer) {
		return new CountResultStruct(buffer);
	}

	public static AbsentRuleStruct getFrameAbsentRuleStruct(ByteBuffer buffer) {
		return new AbsentRuleStruct(buffer);
	}

	/**
	 * 老人小孩模式下的数据结构获取
	 */
	public static List<RectParam> getExtRectArr4Person(ByteBuffer buffer, int len) {
		List<RectParam> list = new ArrayList<RectParam>();
		// With 4 bytes or fewer there is room only for the tag, so no person can be present; the
		// buffer is left untouched.
		if (len <= 4) {
			return list;
		}
		// For example, len 52 gives (52 - 4) / 24 = 2 persons, while len 27 gives 0 and returns
		// before reading anything.
		int num = (len - 4) / 24; // 算出人个数 每个人24字节
		if (num == 0) {
			return list;
		}
		// Reading the tag advances the position by 4 even when the tag does not match and the
		// method returns early.
		int tag = buffer.getInt(); // 读tag值
		if (tag != ANTS_COM_SMART_MAGIC) {
			return list;
		}
		RectParam param = null;

		PersonStuct personStruct = null;
		for (int i = 0; i < num; i++) {
			// Each person after the first is preceded by 8 bytes that are skipped, not parsed.
			if (i > 0) { // 第一个人之后每个人前跳过8个字节
				buffer.position(buffer.position() + 8);
			}
			// Reads one person record starting at the current position.
			personStruct = SmartFrameUtils.getFramePersonStuct(buffer);

			// Each coordinate is a numerator/denominator pair; a record with any zero denominator
			// is dropped, so the list can hold fewer than num rectangles.
			if (personStruct.x.denominator != 0 && personStruct.y.denominator != 0
					&& personStruct.w.denominator != 0 && personStruct.h.denominator != 0) {

				// Converts each fraction to a float, e.g. x = 1/4 becomes 0.25f; the 1.0f factor
				// forces float division instead of integer division.
				param = new RectParam(personStruct.x.numerator * 1.0f / personStruct.x.denominator
						, personStruct.y.numerator * 1.0f / personStruct.y.denominator
						, personStruct.w.numerator * 1.0f / personStruct.w.denominator
						, personStruct.h.numerator * 1.0f / personStruct.h.denominator);
				list.add(param);
			}
		}
		return list;
	}

}
