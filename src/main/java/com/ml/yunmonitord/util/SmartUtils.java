/*
 * Parses smart-analysis frames from a ByteBuffer into drawing models kept in the static maps of
 * MyGLSurfaceView. decodeIFrame fills rulePointsDic with rule outlines, decodePFrame fills
 * resultRectsDic with detection rectangles and counts, and decodeFacePFrame fills faceDic with
 * face boxes and temperatures. All three walk the same layout: a HeadStruct, then nodes from byte
 * 36, each a 20-byte SmartNodeInfoStruct followed by dwDataLens payload bytes whose extra arrays
 * sit at absolute start_seek offsets. Each decoder clears its map first and then puts one entry
 * per parsed node, keyed by dwId, while holding that map's lock. inBuffer guards every seek, and
 * the get* helpers turn numerator/denominator pairs into float points and rectangles.
 */
package com.ml.yunmonitord.util;

import com.ml.yunmonitord.model.struct.AbsentRuleStruct;
import com.ml.yunmonitord.model.struct.CountResultStruct;
import com.ml.yunmonitord.model.struct.CountRuleStruct;
import com.ml.yunmonitord.model.struct.Face200;
import com.ml.yunmonitord.model.struct.Face200V1;
import com.ml.yunmonitord.model.struct.Face200V2;
import com.ml.yunmonitord.model.struct.Face200V3;
import com.ml.yunmonitord.model.struct.Face200V4;
import com.ml.yunmonitord.model.struct.FaceRectV4Struct;
import com.ml.yunmonitord.model.struct.FaceResultV2Struct;
import com.ml.yunmonitord.model.struct.HeadStruct;
import com.ml.yunmonitord.model.struct.PersonResultStruct;
import com.ml.yunmonitord.model.struct.PersonStuct;
import com.ml.yunmonitord.model.struct.PointParam;
import com.ml.yunmonitord.model.struct.RectParam;
import com.ml.yunmonitord.model.struct.RectStruct;
import com.ml.yunmonitord.model.struct.RegionResultStruct;
import com.ml.yunmonitord.model.struct.RegionRuleStruct;
import com.ml.yunmonitord.model.struct.RetrogradeResultStruct;
import com.ml.yunmonitord.model.struct.SmartFaceModel;
import com.ml.yunmonitord.model.struct.SmartFaceResultModel;
import com.ml.yunmonitord.model.struct.SmartFrameModel;
import com.ml.yunmonitord.model.struct.SmartNodeInfoStruct;
import com.ml.yunmonitord.model.struct.SmartResultCountModel;
import com.ml.yunmonitord.model.struct.SmartResultModel;
import com.ml.yunmonitord.model.struct.WireRuleStruct;
import com.ml.yunmonitord.yuv.MyGLSurfaceView;

import java.math.BigDecimal;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能处理类
 */

public class SmartUtils {
    public final static String TAG = "SmartUtils";
    /**
     * Each node info block and each extended point, rectangle or face array must begin with this
     * value. A mismatch on a node info block stops the whole frame. A mismatch on an array leaves
     * that array empty, or for face nodes adds no entry.
     */
    public final static int ANTS_COM_SMART_MAGIC = 320116008;
    /**
     * Node type codes are compared with SmartNodeInfoStruct.dwType in the decoder switches. In
     * decodeIFrame and decodePFrame, a type with no case, such as MOTION or FIRE, still gets an
     * entry with null lists. In decodeFacePFrame it gets no entry.
     */
    public final static int ANTS_COM_IVS_NODE_TYPE_INVALId = 0;
    public final static int ANTS_COM_IVS_NODE_TYPE_COUNTER = 1;
    public final static int ANTS_COM_IVS_NODE_TYPE_WIRE = 2;
    public final static int ANTS_COM_IVS_NODE_TYPE_REGION = 3;
    public final static int ANTS_COM_IVS_NODE_TYPE_OBJECT = 4;
    public final static int ANTS_COM_IVS_NODE_TYPE_MOTION = 5;
    public final static int ANTS_COM_IVS_NODE_TYPE_SCENCE_CHANGE = 6;
    public final static int ANTS_COM_IVS_NODE_TYPE_FACE = 7;
    public final static int ANTS_COM_IVS_NODE_TYPE_FIRE = 8;
    public final static int ANTS_COM_IVS_NODE_TYPE_PLATE = 9;
    public final static int ANTS_COM_IVS_NODE_TYPE_DOME_TRACK = 10;
    public final static int ANTS_COM_IVS_NODE_TYPE_TEMPERATURE = 11;
    public final static int ANTS_COM_IVS_NODE_TYPE_RETROGRADE = 12;
    public final static int ANTS_COM_IVS_NODE_TYPE_HUMANOID = 18;
    public final static int ANTS_COM_IVS_NODE_TYPE_ABSENT = 19;
    public final static int ANTS_COM_IVS_NODE_TYPE_MAX = 999;
    public final static int From_CounterWire = 2;
    public final static int From_DetectAbsent = 4;
    public final static int From_DetectRegion = 1;
    public final static int From_Persons = 5;
    public final static int From_Retrograde = 3;
    public final static int Version_CounterWire = 1;
    public final static int Version_DetectAbsent = 1;
    public final static int Version_DetectRegion = 2;
    public final static int Version_Retrograde = 1;
    public static final int ECNT_COM_ADD_ONLY = 0;
    public static final int ECNT_COM_ADD_SUB = 1;
    public static final int ECNT_COM_ADD_BOTH = 2;


    /**
     * Resource path strings, grouped by purpose. The Smart_, Time_ and Link_ groups each hold one
     * path per rule kind, and the Link_ group adds the sound and light paths.
     */
    public final static String Smart_CounterWire = "/SmartServer/Attribute/CounterWire";
    public final static String Smart_DetectAbsent = "/SmartServer/Attribute/DetectAbsent";
    public final static String Smart_DetectRegion = "/SmartServer/Attribute/DetectRegion";
    public final static String Smart_Retrograde = "/SmartServer/Attribute/Retrograde";
    public final static String Smart_Persons = "/SmartServer/Attribute/Persons";// 人形规则信息

    public final static String Time_CounterWire = "/alarm/triggercfg/counterwire";
    public final static String Time_DetectAbsent = "/alarm/triggercfg/DetectAbsent";
    public final static String Time_DetectRegion = "/alarm/triggercfg/DetectRegion";
    public final static String Time_Persons = "/alarm/triggercfg/DetectPerson";
    public final static String Time_Retrograde = "/alarm/triggercfg/Retrograde";

    public final static String Link_CounterWire = "/alarm/LinkageCfg/counterwire";
    public final static String Link_DetectAbsent = "/alarm/LinkageCfg/DetectAbsent";
    public final static String Link_DetectRegion = "/alarm/LinkageCfg/DetectRegion";
    public final static String Link_Person = "/alarm/LinkageCfg/DetectPerson";// 人形检测时联动
    public final static String Link_Retrograde = "/alarm/LinkageCfg/Retrograde";
    public final static String Link_Sound = "/alarm/SoundAlarmCfg";
    public final static String Link_Light = "/boardsys/image/Ability";
    public final static String Link_Light2 = "/boardsys/image/Attribute/all";

    /**
     * Page names for the NVR side. Smart_NVR_Sound and Smart_IPC_AlarmAudio hold the same string.
     */
    public final static String NVR_Light = "frmImageCapability";
    public final static String NVR_Light2 = "frmVideoParaEx";
    public final static String Smart_Ability = "/SmartServer/Ability";
    public final static String Smart_NVR_Link = "frmDetectLinkPara";
    public final static String Smart_NVR_Time = "frmSmartLinkPara";
    public final static String Smart_NVR_CounterWire = "frmTargetCountPara";
    public final static String Smart_NVR_DetectAbsent = "frmAbsentDectPara";
    public final static String Smart_NVR_DetectRegion = "frmRegionDectPara";
    public final static String Smart_NVR_Retrograde = "frmRetrogradeDectPara";
    public final static String Smart_NVR_Person = "frmVideoPersonPara";
    public final static String Smart_NVR_Sound = "frmAudioAlarmCfg";
    public final static String Smart_NVR_Ability = "frmLeftMenu";
    public final static String Smart_IPC_AlarmAudio = "frmAudioAlarmCfg";


    /**
     * Request codes. The codes in this block and in the NVR block below all differ from one
     * another, so a new code must not reuse any of them.
     */
    public final static int Requst_Smart_Ability = 1;
    public final static int Requst_Smart_CounterWire = 2;
    public final static int Requst_Smart_DetectRegion = 3;
    public final static int Requst_Smart_Retrograde = 4;
    public final static int Requst_Smart_DetectAbsent = 5;
    public final static int Requst_Smart_Persons = 1114;
    public final static int Requst_Time_CounterWire = 6;
    public final static int Requst_Time_DetectRegion = 7;
    public final static int Requst_Time_Retrograde = 8;
    public final static int Requst_Time_DetectAbsent = 9;
    public final static int Requst_Time_DetectPerson = 1115;
    public final static int Requst_Link_Sound = 1111;
    public final static int Requst_Link = 10;
    public final static int Requst_Link_Light = 1112;
    public final static int Requst_Link_Light2 = 1113;
    public final static int Requst_Set_Link = 13;
    public final static int Requst_Set_Time = 12;
    public final static int Requst_Set_CounterWire = 14;
    public final static int Requst_Set_DetectRegion = 15;
    public final static int Requst_Set_Retrograde = 16;
    public final static int Requst_Set_DetectAbsent = 17;
    public final static int Requst_Set_AlarmAudio = 18;
    // nvr
    public final static int Requst_NVR_CounterWire = 52;
    public final static int Requst_NVR_DetectRegion = 53;
    public final static int Requst_NVR_Retrograde = 54;
    public final static int Requst_NVR_DetectAbsent = 55;
    public final static int Requst_NVR_Ability = 51;
    public static final int Requst_NVR_Person = 60;
    public final static int Requst_Set_NVR_CounterWire = 56;
    public final static int Requst_Set_NVR_DetectRegion = 57;
    public final static int Requst_Set_NVR_Retrograde = 58;
    public final static int Requst_Set_NVR_DetectAbsent = 59;
    public final static int Requst_Set_NVR_Person = 61;

    public final static String Key_Time_CounterWire = "Time_CounterWire";
    public final static String Key_CounterWire = "CounterWire";
    public final static String Key_Retrograde = "Retrograde";
    public final static String Key_DetectRegion = "DetectRegion";
    public final static String Key_DetectAbsent = "DetectAbsent";
    public final static String Key_Alarm_Audio = "AlarmAudio";
    public final static String Key_Persons = "persons";
    public final static String Key_Light = "light";
    public final static String Key_Light_Support = "lightsupport";
    public final static String Key_Link = "link";
    public final static String Key_Link_Sound = "link_sound";
    public final static String Key_Uid = "Uid";
    public final static String Key_Point = "point";
    public final static String Key_Target = "target";
    public final static String Key_CH = "channel";
    public final static String Key_AB = "ab";

    public final static int NVR_WIDTH = 704;
    public final static int NVR_HEIGHT = 576;

    // 解析I帧
    public static void decodeIFrame(ByteBuffer buf, int type) {

        // Only the header's node count and its uiFrameLen are used here. The int type argument
        // does not affect parsing.
        HeadStruct mHead = new HeadStruct(buf);
        int ivsNodeNum = mHead.smart_header.ivs_node_num;// 当前帧包含node个数
        // The declared length is capped by the buffer limit and floored at 0. For example,
        // uiFrameLen 5000 with limit 300 gives 300. A negative uiFrameLen gives 0, so the first
        // bound check ends parsing at once.
        int frameLen = Math.max(0, Math.min(mHead.uiFrameLen, buf.limit()));// 当前帧总长度（包括帧头）
        // Node offsets are absolute buffer positions, because each pass calls buf.position with
        // this value.
        int nodeTotalByteNum = 36;// 累计字节数（从帧头之后开始）
        List<PointParam> arrowPointsArr;
        List<PointParam> extPointsArr;
        // Only counter nodes set this value. It is reset for every node so a later node does not
        // inherit it.
        int counter_DetectType = 0;
        // The map is cleared before parsing, so an early return leaves only the nodes parsed so
        // far. Nothing from the previous frame survives.
        synchronized (MyGLSurfaceView.rulePointsDic) {// 线程安全
            MyGLSurfaceView.rulePointsDic.clear();
        }
        for (int index = 0; index < ivsNodeNum; index++) {
            // Stops when the 20-byte node info would not fit. With frameLen 56 the first node at
            // 36 is read. With frameLen 55 it is not, since 36 > 35.
            if (nodeTotalByteNum > frameLen - 20)// 越界检测
                return;
            // The position must be reset on each pass, because reading the previous node's ext
            // array left the buffer at that array's start_seek.
            buf.position(nodeTotalByteNum);// 每次需先移动到指定位置
            SmartNodeInfoStruct nodeInfoStruct = new SmartNodeInfoStruct(buf);//找到了一个node的信息位置
            nodeTotalByteNum += 20;// node信息结构体大小
            if (nodeTotalByteNum > frameLen)// 越界检测
                return;
            // A bad magic ends the frame rather than skipping the node, since dwDataLens from a
            // bad block cannot be relied on to find the next node.
            if (nodeInfoStruct.dwMagic != ANTS_COM_SMART_MAGIC) {
                return;// 此段处理当前帧node信息越界或者magic不正确的错误编码
            }
            // Both lists are cleared for each node so one node's points are never attached to the
            // next.
            arrowPointsArr = null;
            extPointsArr = null;
            counter_DetectType = 0;
            switch (nodeInfoStruct.dwType) {
                // OBJECT and REGION nodes share the RegionRuleStruct layout.
                case ANTS_COM_IVS_NODE_TYPE_OBJECT:
                case ANTS_COM_IVS_NODE_TYPE_REGION:
                    // The rule struct is read straight after the node info, from where
                    // SmartNodeInfoStruct left the buffer.
                    RegionRuleStruct regionRuleStruct = new RegionRuleStruct(buf);
                    // Takes the first 10 arrow points. Points with a zero denominator are dropped,
                    // so the list can hold fewer than 10.
                    arrowPointsArr = getPointsArr(regionRuleStruct.arrow.points, 10);
                    // start_seek is an absolute offset into buf. If the range fails inBuffer,
                    // extPointsArr stays null rather than becoming an empty list.
                    if (inBuffer(buf, regionRuleStruct.start_seek, regionRuleStruct.data_len)) {
                        buf.position(regionRuleStruct.start_seek);
                        extPointsArr = getExtPoints(buf, regionRuleStruct.data_len);
                    }
                    break;
                case ANTS_COM_IVS_NODE_TYPE_COUNTER:
                    CountRuleStruct countRuleStruct = new CountRuleStruct(buf);
                    // The counter rule's type is kept on the model alongside its points.
                    counter_DetectType = countRuleStruct.type;
                    arrowPointsArr = getPointsArr(countRuleStruct.arrow.points, 10);
                    if (inBuffer(buf, countRuleStruct.start_seek, countRuleStruct.data_len)) {
                        buf.position(countRuleStruct.start_seek);
                        extPointsArr = getExtPoints(buf, countRuleStruct.data_len);
                    }
                    break;
                // Retrograde rules reuse the WireRuleStruct layout of wire rules.
                case ANTS_COM_IVS_NODE_TYPE_RETROGRADE:
                    WireRuleStruct wireRuleStructForRetrograde = new WireRuleStruct(buf);
                    arrowPointsArr = getPointsArr(wireRuleStructForRetrograde.arrow.points, 10);
                    if (inBuffer(buf, wireRuleStructForRetrograde.start_seek, wireRuleStructForRetrograde.data_len)) {
                        buf.position(wireRuleStructForRetrograde.start_seek);
                        extPointsArr = getExtPoints(buf, wireRuleStructForRetrograde.data_len);
                    }
                    break;
                case ANTS_COM_IVS_NODE_TYPE_ABSENT:
                    AbsentRuleStruct absentRuleStruct = new AbsentRuleStruct(buf);
                    // An empty list, not null, tells consumers there is no arrow to draw.
                    arrowPointsArr = new ArrayList<PointParam>();//检测区域没有arrow
                    if (inBuffer(buf, absentRuleStruct.start_seek, absentRuleStruct.data_len)) {
                        buf.position(absentRuleStruct.start_seek);
                        extPointsArr = getExtPoints(buf, absentRuleStruct.data_len);
                    }
                    break;
                case ANTS_COM_IVS_NODE_TYPE_WIRE://2是绊线
                    WireRuleStruct wireRuleStruct = new WireRuleStruct(buf);
                    arrowPointsArr = getPointsArr(wireRuleStruct.arrow.points, 10);
                    if (inBuffer(buf, wireRuleStruct.start_seek, wireRuleStruct.data_len)) {
                        buf.position(wireRuleStruct.start_seek);
                        extPointsArr = getExtPoints(buf, wireRuleStruct.data_len);
                    }
                    break;
                // Face nodes carry no rule points here. Their entry is still stored, with null
                // lists and counter type 0.
                case ANTS_COM_IVS_NODE_TYPE_FACE:// 人脸规则检测
                    break;
                default:
                    break;
            }
            SmartFrameModel temp = new SmartFrameModel();
            temp.setArrowPointsArr(arrowPointsArr);
            temp.setExtPointsArr(extPointsArr);
            temp.setIvsFrameType(nodeInfoStruct.dwType);
            temp.setDwId(nodeInfoStruct.dwId);
            temp.setCounter_DetectType(counter_DetectType);
            // Keyed by dwId, so a later node with the same id replaces the earlier one.
            synchronized (MyGLSurfaceView.rulePointsDic) {// 线程安全
                MyGLSurfaceView.rulePointsDic.put(temp.getDwId(), temp);
            }
            // dwDataLens is compared with the space left instead of being added first, which
            // avoids int overflow. For example, frameLen 200 with the offset at 56 leaves 144, so
            // a dwDataLens of 160 stops parsing. Integer.MAX_VALUE always exceeds frameLen - 20,
            // so the next pass exits.
            if (nodeInfoStruct.dwDataLens < 0 || nodeInfoStruct.dwDataLens > frameLen - nodeTotalByteNum)
                nodeTotalByteNum = Integer.MAX_VALUE;// 长度越界，结束解析
            else
                nodeTotalByteNum += nodeInfoStruct.dwDataLens;
        }

    }

    // 解析P帧，化结果为点信息
    public static void decodePFrame(ByteBuffer buf, int type) {
        // Same header and node walk as decodeIFrame, but each node yields result rectangles, and
        // counter nodes also yield counts.
        HeadStruct mHead = new HeadStruct(buf);
        int ivsNodeNum = mHead.smart_header.ivs_node_num;// 当前帧包含node个数
        int frameLen = Math.max(0, Math.min(mHead.uiFrameLen, buf.limit()));// 当前帧总长度（包括帧头）
        int nodeTotalByteNum = 36;// 累计字节数（从帧头之后开始）
        List<RectParam> extRectsArray;
        // The map is cleared up front, so a malformed frame leaves only the results parsed before
        // the error.
        synchronized (MyGLSurfaceView.resultRectsDic) {
            MyGLSurfaceView.resultRectsDic.clear();
        }
        for (int index = 0; index < ivsNodeNum; index++) {
            // The loop is left here with break, while the later checks return. Nothing follows the
            // loop, so both end the method the same way.
            if (nodeTotalByteNum > frameLen - 20)// 越界检测
                break;
            buf.position(nodeTotalByteNum);// 每次需先移动到指定位置
            SmartNodeInfoStruct nodeInfoStruct = new SmartNodeInfoStruct(buf);
            nodeTotalByteNum += 20;// node信息结构体大小
            if (nodeTotalByteNum > frameLen)// 越界检测
                return;
            if (nodeInfoStruct.dwMagic != ANTS_COM_SMART_MAGIC) {
                return;// 此段处理当前帧node信息越界或者magic不正确的错误编码
            }
            // Both are reset for each node so an earlier counter model or rectangle list is not
            // reused.
            extRectsArray = null;
            SmartResultModel result = null;
            switch (nodeInfoStruct.dwType) {
                case ANTS_COM_IVS_NODE_TYPE_OBJECT:// 目标检测
                case ANTS_COM_IVS_NODE_TYPE_REGION:// 区域检测
                    RegionResultStruct regionResultStruct = new RegionResultStruct(buf);
                    if (inBuffer(buf, regionResultStruct.start_seek, regionResultStruct.data_len)) {
                        buf.position(regionResultStruct.start_seek);
                        extRectsArray = getExtRectArr(buf, regionResultStruct.data_len);
                    }
                    break;
                // Absent and wire results reuse the RetrogradeResultStruct layout.
                case ANTS_COM_IVS_NODE_TYPE_ABSENT:
                    RetrogradeResultStruct resultStructForAbsent = new RetrogradeResultStruct(buf);
                    if (inBuffer(buf, resultStructForAbsent.start_seek, resultStructForAbsent.data_len)) {
                        buf.position(resultStructForAbsent.start_seek);
                        extRectsArray = getExtRectArr(buf, resultStructForAbsent.data_len);
                    }
                    break;
                // Humanoid rectangles use their own 24-byte stride helper instead of
                // getExtRectArr.
                case ANTS_COM_IVS_NODE_TYPE_HUMANOID:
                    PersonResultStruct personResultStruct = new PersonResultStruct(buf);
                    if (inBuffer(buf, personResultStruct.start_seek, personResultStruct.data_len)) {
                        buf.position(personResultStruct.start_seek);
                        extRectsArray = getExtRectArr4Person(buf, personResultStruct.data_len);
                    }
                    break;
                case ANTS_COM_IVS_NODE_TYPE_COUNTER:
                    CountResultStruct countResultStruct = new CountResultStruct(buf);
                    // SmartResultCountModel is stored in place of the plain result model, so
                    // consumers get the counters together with the rectangles set below.
                    SmartResultCountModel model = new SmartResultCountModel();
                    model.setRate_alarm_num(countResultStruct.rate_alarm_num);
                    model.setReal_rate_enable(countResultStruct.real_rate_enable);
                    model.setReal_count(countResultStruct.real_count);
                    model.setTotal_count(countResultStruct.total_count);
                    model.setTotal_enable(countResultStruct.total_enable);
                    model.setTotal_alarm_num(countResultStruct.total_alarm_num);
                    model.setPos(countResultStruct.pos);
                    model.setWireId(countResultStruct.wire_id);
                    if (inBuffer(buf, countResultStruct.start_seek, countResultStruct.data_len)) {
                        buf.position(countResultStruct.start_seek);
                        extRectsArray = getExtRectArr(buf, countResultStruct.data_len);
                    }
                    result = model;
                    break;
                case ANTS_COM_IVS_NODE_TYPE_WIRE:
                    RetrogradeResultStruct wireResultStruct = new RetrogradeResultStruct(buf);
                    if (inBuffer(buf, wireResultStruct.start_seek, wireResultStruct.data_len)) {
                        buf.position(wireResultStruct.start_seek);
                        extRectsArray = getExtRectArr(buf, wireResultStruct.data_len);
                    }
                    break;
                case ANTS_COM_IVS_NODE_TYPE_RETROGRADE:
                    RetrogradeResultStruct resultetrogradeResultStruct = new RetrogradeResultStruct(buf);
                    if (inBuffer(buf, resultetrogradeResultStruct.start_seek, resultetrogradeResultStruct.data_len)) {
                        buf.position(resultetrogradeResultStruct.start_seek);
                        extRectsArray = getExtRectArr(buf, resultetrogradeResultStruct.data_len);
                    }
                    break;
                default:
                    break;
            }
            // The offset is advanced before the model is stored. This order is harmless, because
            // this node's payload has already been read.
            if (nodeInfoStruct.dwDataLens < 0 || nodeInfoStruct.dwDataLens > frameLen - nodeTotalByteNum)
                nodeTotalByteNum = Integer.MAX_VALUE;// 长度越界，结束解析
            else
                nodeTotalByteNum += nodeInfoStruct.dwDataLens;
            // Nodes other than counters get a plain SmartResultModel. Its rectangle list is null
            // when the node type is unhandled or the ext range failed inBuffer.
            SmartResultModel temp = result;
            if (temp == null) temp = new SmartResultModel();
            temp.setIvsFrameType(nodeInfoStruct.dwType);
            temp.setExtRectsArray(extRectsArray);
            temp.setDwId(nodeInfoStruct.dwId);
            synchronized (MyGLSurfaceView.resultRectsDic) {
                MyGLSurfaceView.resultRectsDic.put(temp.dwId, temp);
            }
        }

    }

    // 解析人脸识别的点信息
    public static void decodeFacePFrame(ByteBuffer buf, int type) {
        // Handles only FACE nodes and chooses the layout by dwVersion. Version 200 may hold
        // several faces with optional temperatures, while version 302 holds a single face. Other
        // versions and node types are skipped but still advance the offset.
        HeadStruct mHead = new HeadStruct(buf);
        int ivsNodeNum = mHead.smart_header.ivs_node_num;// 当前帧包含node个数
        int frameLen = Math.max(0, Math.min(mHead.uiFrameLen, buf.limit()));// 当前帧总长度（包括帧头）
        int nodeTotalByteNum = 36;// 累计字节数（从帧头之后开始）
        // Cleared before parsing, as in the other decoders, so a bad node leaves faceDic holding
        // only the faces decoded before it.
        synchronized (MyGLSurfaceView.faceDic) {
            MyGLSurfaceView.faceDic.clear();
        }
        for (int index = 0; index < ivsNodeNum; index++) {
            if (nodeTotalByteNum > frameLen - 20)// 越界检测
                break;
            buf.position(nodeTotalByteNum);// 每次需先移动到指定位置
            SmartNodeInfoStruct nodeInfoStruct = new SmartNodeInfoStruct(buf);
            nodeTotalByteNum += 20;// node信息结构体大小
            if (nodeTotalByteNum > frameLen)// 越界检测
                return;
            if (nodeInfoStruct.dwMagic != ANTS_COM_SMART_MAGIC) {
                return;// 此段处理当前帧node信息越界或者magic不正确的错误编码
            }
            switch (nodeInfoStruct.dwType) {
                case ANTS_COM_IVS_NODE_TYPE_FACE:
                    // A new list for each face node, stored under that node's dwId.
                    List<SmartFaceModel> sta = new ArrayList<SmartFaceModel>();
                    switch (nodeInfoStruct.dwVersion) {
                        case 200:
                            Face200 news = new Face200(buf);
                            // At least 4 bytes are needed at start_seek to read the magic.
                            if (!inBuffer(buf, news.start_seek, 4))
                                break;
                            buf.position(news.start_seek);
                            // 有些200的非人脸信息,需先判断
                            int magic = buf.getInt();
                            if (magic != ANTS_COM_SMART_MAGIC)
                                break;
                            // Tracks the end of the last face record. Reading temperatures moves
                            // the buffer elsewhere, and this value brings it back.
                            int posotion = news.start_seek;
                            for (int i = 0; i < news.result_cnt; i++) {
                                // pic_data_len does not change inside the loop, so any nonzero
                                // value yields no faces. The node is still stored below with an
                                // empty list.
                                if (news.pic_data_len != 0) break;// 如果带图片 不做处理
                                SmartFaceModel model = new SmartFaceModel();
                                RectParam rect;
                                Face200V4 v4;
                                try {
                                    v4 = new Face200V4(buf, 0);
                                } catch (BufferUnderflowException e) {
                                    break;// 人脸数据不完整
                                }
                                posotion = buf.position();
                                // Each field is numerator divided by denominator, for example
                                // 352/704 = 0.5. If any denominator is zero the face stays in the
                                // list with a 0,0,0,0 rectangle.
                                if (v4.x.denominator != 0 && v4.y.denominator != 0 && v4.w.denominator != 0 && v4.h.denominator != 0)
                                    rect = new RectParam(v4.x.numerator * 1.0f / v4.x.denominator, v4.y.numerator * 1.0f / v4.y.denominator, v4.w.numerator * 1.0f / v4.w.denominator, v4.h.numerator * 1.0f / v4.h.denominator);
                                else rect = new RectParam(0, 0, 0, 0);
                                model.setRectParam(rect);
                                model.setDwVersion(nodeInfoStruct.dwVersion);
                                // The extension block is parsed again for every face, so its
                                // header and node are re-read from ext_start_seek each time.
                                if (news.ext_data_len > 0 && inBuffer(buf, news.ext_start_seek, news.ext_data_len)) {
                                    buf.position(news.ext_start_seek);
                                    Face200V1 extHead = new Face200V1(buf);
                                    Face200V2 extNode = new Face200V2(buf);
                                    // extNode is read once, so its type and length decide every
                                    // pass. The buffer moves to its start_seek only on the first
                                    // pass, and later passes read consecutive Face200V3 entries.
                                    // Only the entry whose index matches this face sets the
                                    // model's temperature fields.
                                    for (int j = 0; j < extHead.dwNodeNum; j++) {
                                        // Only extension type 1 with data is decoded. Any other
                                        // type leaves the temperature fields unset.
                                        if (extNode.dwType == 1 && extNode.data_len > 0) {
                                            if (j == 0) {
                                                // If the entry range is outside buf, the loop stops
                                                // and this face gets no temperature.
                                                if (!inBuffer(buf, extNode.start_seek, extNode.data_len)) break;
                                                buf.position(extNode.start_seek);
                                            }
                                            Face200V3 temper = new Face200V3(buf);
                                            // The entries before index i are still read, only to
                                            // move past them. For face 2, entries 0 and 1 are read
                                            // and skipped, and entry 2 is used.
                                            if (j != i) continue;// 第i个温度对应第i个人脸
                                            // 高16位为最高温度，低16位为当前温度，各自带符号位
                                            boolean fu = (temper.temperature >> 16 >> 13 & 1) > 0;
                                            float temp = (float) ((temper.temperature >> 16) & 0x1fff) * (fu ? -1 : 1);
                                            boolean fu_bak = (temper.temperature >> 15 & 1) > 0;
                                            float temp_temp = (float) (temper.temperature & 0x7fff) * (fu_bak ? -1 : 1);
                                            short emask = temper.facemask;
                                            model.setDwId(nodeInfoStruct.dwId);
                                            // Values are in tenths of a degree, so 370 becomes
                                            // "37.0℃" and 365 becomes "36.5℃". dwId is set only
                                            // here, so a face without a matching entry keeps the
                                            // model's default id.
                                            model.setTemp(temp_temp / 10 + "℃");
                                            model.setEmask(emask);
                                            model.setMax_temp(temp / 10 + "℃");
                                        }
                                    }
                                }
                                // Restores the position so the next Face200V4 reads right after
                                // this face rather than inside the extension data.
                                buf.position(posotion);
                                sta.add(model);
                            }
                            // Stored even when the list is empty, for example when pictures are
                            // attached or the first record is truncated.
                            SmartFaceResultModel tempModel = new SmartFaceResultModel();
                            tempModel.setDwId(nodeInfoStruct.dwId);
                            tempModel.setSmartFaceModels(sta);
                            synchronized (MyGLSurfaceView.faceDic) {
                                MyGLSurfaceView.faceDic.put(nodeInfoStruct.dwId, tempModel);
                            }
                            break;
                        case 302:
                            // Version 302 decodes one face rectangle, plus liveness and
                            // temperature.
                            FaceResultV2Struct tempFaceResultV2Struct = new FaceResultV2Struct(buf);
                            // data_len must cover at least the 4-byte magic and fit inside buf.
                            if (tempFaceResultV2Struct.data_len < 4 || !inBuffer(buf, tempFaceResultV2Struct.start_seek, tempFaceResultV2Struct.data_len)) break;
                            buf.position(tempFaceResultV2Struct.start_seek);
                            int tempMagic = buf.getInt();
                            if (tempMagic != ANTS_COM_SMART_MAGIC)
                                break;
                            FaceRectV4Struct model = new FaceRectV4Struct(buf);
                            // If any denominator is zero, nothing is stored for this node.
                            if (model.x.denominator != 0 && model.y.denominator != 0 && model.w.denominator != 0 && model.h.denominator != 0) {
                                RectParam tempRect = new RectParam(model.x.numerator * 1.0f / model.x.denominator, model.y.numerator * 1.0f / model.y.denominator, model.w.numerator * 1.0f / model.w.denominator, model.h.numerator * 1.0f / model.h.denominator);
                                SmartFaceModel tempFaceModel = new SmartFaceModel();
                                tempFaceModel.setIvsFrameType(nodeInfoStruct.dwType);
                                tempFaceModel.setRectParam(tempRect);
                                tempFaceModel.setDwId(nodeInfoStruct.dwId);
                                tempFaceModel.setLiveness(model.liveness);
                                float f = model.temp;
                                BigDecimal big = new BigDecimal(f);
                                // The float is rounded half-up to one decimal through BigDecimal,
                                // so 36.47 becomes "36.5℃".
                                tempFaceModel.setTemp(big.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "℃");
                                tempFaceModel.setTemp_valid(model.temp_valid);
                                tempFaceModel.setDwVersion(nodeInfoStruct.dwVersion);
                                sta.add(tempFaceModel);
                                SmartFaceResultModel faceResultModel = new SmartFaceResultModel();
                                faceResultModel.setDwId(nodeInfoStruct.dwId);
                                faceResultModel.setSmartFaceModels(sta);
                                synchronized (MyGLSurfaceView.faceDic) {
                                    MyGLSurfaceView.faceDic.put(nodeInfoStruct.dwId, faceResultModel);
                                }
                            }
                            break;
                    }
                    break;
            }
            // The same guarded advance as the other decoders, which also steps over non-face
            // nodes.
            if (nodeInfoStruct.dwDataLens < 0 || nodeInfoStruct.dwDataLens > frameLen - nodeTotalByteNum)
                nodeTotalByteNum = Integer.MAX_VALUE;// 长度越界，结束解析
            else
                nodeTotalByteNum += nodeInfoStruct.dwDataLens;
        }

    }

    // 判断从pos开始长度为len的数据是否位于buf内
    private static boolean inBuffer(ByteBuffer buf, int pos, int len) {
        // Checks len against limit - pos instead of computing pos + len, which could overflow. For
        // example, pos 10 with len Integer.MAX_VALUE would wrap to a negative sum, but here it is
        // rejected.
        return pos >= 0 && len >= 0 && pos <= buf.limit() && len <= buf.limit() - pos;
    }

    // 提取drawPointsArr（各种规则的点信息）,参数typeSize为点的个数
    public static List<PointParam> getPointsArr(List<CountRuleStruct.ANTS_COM_ABS_POINT> points, int typeSize) {
        // Reads exactly typeSize entries from points and converts each x and y fraction to a
        // float. Entries with a zero denominator are left out, so the result can be shorter than
        // typeSize.
        List<PointParam> pointParams = new ArrayList<>();
        for (int index = 0; index < typeSize; index++) {
            CountRuleStruct.ANTS_COM_ABS_POINT temp = points.get(index);
            if (temp.x.denominator != 0 && temp.y.denominator != 0)
                pointParams.add(new PointParam(temp.x.numerator * 1.0f / temp.x.denominator, temp.y.numerator * 1.0f / temp.y.denominator));
        }
        return pointParams;
    }
    // 有些规则还包含外其他特征值检测，需要额外绘制辅助检测点
    public static List<PointParam> getExtPoints(ByteBuffer buf,
                                                int data_len) {
        List<PointParam> extPoints = new ArrayList<>();
        // The buffer must already be positioned at the array start, which is start_seek for every
        // caller.
        if (data_len <= 4) return extPoints;//开头4个字节是magic，不大于4则没有点数据
        // The count uses the smaller of data_len and the bytes actually remaining. With data_len
        // 36 and 100 bytes remaining this gives (36-4)/16 = 2 points, and with only 20 bytes
        // remaining it gives 1.
        int extPointsNum = (Math.min(data_len, buf.remaining()) - 4) / 16;//记录包含的点个数
        if (extPointsNum == 0) return extPoints;
        // The magic is read only after the count is known, so arrays too short to hold one point
        // never consume bytes.
        int tempMagic = buf.getInt();// 虽不是头，但每个数组开头都会有一个magic做校验
        if (tempMagic != ANTS_COM_SMART_MAGIC) return extPoints;
        for (int i = 0; i < extPointsNum; i++) {
            CountRuleStruct.ANTS_COM_ABS_POINT temp = new CountRuleStruct.ANTS_COM_ABS_POINT(buf);
            // Points with a zero denominator are skipped, but their bytes are still consumed, so
            // later points stay aligned.
            if (temp.x.denominator != 0 && temp.y.denominator != 0)
                extPoints.add(new PointParam(temp.x.numerator * 1.0f / temp.x.denominator, temp.y.numerator * 1.0f / temp.y.denominator));
        }
        return extPoints;
    }
    // 提取rectsArray（各种检测的矩形位置坐标信息）
    public static List<RectParam> getExtRectArr(ByteBuffer buf,
                                                int data_len) {
        List<RectParam> sta = new ArrayList<>();
        if (data_len <= 4) return sta;//开头4个字节是magic，不大于4则没有矩形数据
        // Each rectangle takes 32 bytes after the magic. For example, data_len 68 gives (68-4)/32
        // = 2 rectangles.
        int extPointsNum = (Math.min(data_len, buf.remaining()) - 4) / 32;//记录包含的矩形个数
        if (extPointsNum == 0) return sta;
        int tempMagic = buf.getInt();// 虽不是头，但每个数组开头都会有一个magic做校验
        if (tempMagic != ANTS_COM_SMART_MAGIC) return sta;
        for (int i = 0; i < extPointsNum; i++) {
            RectStruct rect = new RectStruct(buf);
            // A rectangle with any zero denominator is dropped after being read, which keeps the
            // next read aligned.
            if (rect.x.denominator != 0 && rect.y.denominator != 0 && rect.w.denominator != 0 && rect.h.denominator != 0) {
                RectParam tempRect = new RectParam(rect.x.numerator * 1.0f / rect.x.denominator,
                        rect.y.numerator * 1.0f / rect.y.denominator,
                        rect.w.numerator * 1.0f / rect.w.denominator,
                        rect.h.numerator * 1.0f / rect.h.denominator);
                sta.add(tempRect);
            }
        }
        return sta;
    }

    // 提取人形检测的矩形位置坐标信息
    public static List<RectParam> getExtRectArr4Person(ByteBuffer buf, int data_len) {
        List<RectParam> sta = new ArrayList<>();
        if (data_len <= 4) return sta;//开头4个字节是magic，不大于4则没有矩形数据
        // Uses a 24-byte stride for the count. For example, data_len 52 gives (52-4)/24 = 2
        // rectangles.
        int extPointsNum = (Math.min(data_len, buf.remaining()) - 4) / 24;//记录包含的矩形个数
        if (extPointsNum == 0) return sta;
        int tempMagic = buf.getInt();// 虽不是头，但每个数组开头都会有一个magic做校验
        if (tempMagic != ANTS_COM_SMART_MAGIC) return sta;
        for (int i = 0; i < extPointsNum; i++) {
            // The first person record is read right after the magic. Each later one is read after
            // skipping 8 bytes past the end of the previous one.
            if (i > 0)
                buf.position(buf.position() + 8);//从第二个矩形起，前面先跳过8个字节
            PersonStuct rect = new PersonStuct(buf);
            // As in getExtRectArr, a record with a zero denominator is read but left out of the
            // result.
            if (rect.x.denominator != 0 && rect.y.denominator != 0 && rect.w.denominator != 0 && rect.h.denominator != 0) {
                RectParam tempRect = new RectParam(rect.x.numerator * 1.0f / rect.x.denominator, rect.y.numerator * 1.0f / rect.y.denominator, rect.w.numerator * 1.0f / rect.w.denominator, rect.h.numerator * 1.0f / rect.h.denominator);
                sta.add(tempRect);
            }
        }
        return sta;
    }
}
