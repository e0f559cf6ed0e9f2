/*
 * Defines the names of the app's three SQLite tables, their columns and the string values kept in
 * them, and creates those tables when the database is first built. Each table gets an
 * autoincrement id plus plain VARCHAR, INTEGER or TEXT columns with no unique constraints, so the
 * schema does not stop repeated uid/iotid/type rows. On upgrade, onUpgrade drops all three tables
 * and recreates them, discarding the stored rows. DB supplies the file name and version and uses
 * the column constants to build its queries.
 */
package com.ml.yunmonitord.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite数据表帮助类
 */

public class SQLOpenHelper extends SQLiteOpenHelper {

    /**
     * CREATE prefix; the table name is appended right after it, then sql_creat2 and the column
     * list.
     */
    private final String sql_creat1 = "CREATE TABLE IF NOT EXISTS ";

    /**
     * DROP prefix used by onUpgrade, followed directly by a table name.
     */
    private final String sql_delete = "DROP TABLE IF EXISTS ";

    /**
     * Opens the column list with the id key; for example creatDeviceListSort builds "CREATE TABLE
     * IF NOT EXISTS device_list_sort( id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , uid
     * VARCHAR,sort_type VARCHAR)".
     */
    public static final String sql_creat2 = "( id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , ";

    /**
     * 标示ID
     */
    public static final String UID = "uid";

    /**
     * 设备唯一标示ID
     */
    public static final String IOTID = "iotid";

    /**
     * 设备信息表
     */
    public static final String ALIYUN_SERVICE_TABLE_NAME = "aliyun_service";

    /**
     * 数据类型
     */
    public static final String ALIYUN_SERVICE_DATA_TYPE = "data_type";

    /**
     * 数据类型网络摄像机基本信息数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_BASEINFO = "service_Baseinfo";

    /**
     * 数据类型网络摄像机平台能力数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_BASEINFOABILITY = "service_BaseinfoAbility";

    /**
     * 数据类型网络摄像机实况通道接口能力数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_LIVEVIEWABILITY = "service_LiveViewAbility";

    /**
     * 数据类型网络摄像机视频设置接口能力数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_VIDEOEFFECT = "service_VideoEffect";

    /**
     * 数据类型网络摄像机视频编码接口能力数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_DEVICEABILITY = "service_DeviceAbility";

    /**
     * 数据类型网络摄像机视频编码能力数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_CHANNELABILITY = "service_ChannelAbility";

    /**
     * 数据类型网络摄像机主码流编码配置数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_DEVICE_ENCODE_SET_MAIN = "service_DeviceEncode_main";

    /**
     * 数据类型网络摄像机子码流编码配置数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_DEVICE_ENCODE_SET_CHILD = "service_DeviceEncode_child";

    /**
     * 数据类型网络摄像机主码流编码能力数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_DEVICE_ENCODE_ABILITY_MAIN = "service_DeviceEncodeAbility_main";

    /**
     * 数据类型网络摄像机子码流编码能力数据
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_DEVICE_ENCODE_ABILITY_CHILD = "service_DeviceEncodeAbility_child";

    /**
     * 数据类型网络摄像机主副码流信息
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_CHANNEL_INFO = "service_Channel_info";

    /**
     * 数据类型网络摄像机时间设置信息
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_TIME_SET_INFO = "service_time_set";

    /**
     * 数据类型网络摄像机夏令时信息
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_DAYLIGHT_SAVING_TIME = "daylight_saving_time";

    /**
     * 数据类型网络摄像机网卡信息
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_NET_CARD_INFO = "service_netcard_info";

    /**
     * 数据类型网络摄像机录像计划
     */
    public static final String ALIYUN_SERVICE_TYPE_SERVICE_DEVICE_RECORDING_PLAN = "service_recording_plan";

    /**
     * 设备物模型信息
     */
    public static final String ALIYUN_SERVICE_TYPE_PROPERTY = "property";

    /**
     * 设备信息JSON字符串
     */
    public static final String ALIYUN_SERVICE_DATA_CONTENT = "data_content";

    /**
     * 设备信息更新时间
     */
    public static final String ALIYUN_SERVICE_UPDATA_TIME = "updata_time";

    /**
     * 设备列表排序信息
     */
    public static final String DEVICELIST_SORT_TABLE_NAME = "device_list_sort";

    /**
     * 设备列表点击次数表
     */
    public static final String DEVICELIST_CLICK_TABLE_NAME = "device_list_click_count";

    /**
     * 设备列表排序属性
     */
    public static final String SORT_TYPE = "sort_type";

    /**
     * 设备列表默认排序
     */
    public static final String SORT_TYPE_DEFULT_SORT = "sort_type_defult";

    /**
     * 设备列表在线离线排序
     */
    public static final String SORT_TYPE_ON_OFF_LINE_SORT = "sort_type_on_off";

    /**
     * 设备列表用户点击排序
     */
    public static final String SORT_TYPE_CLICK_FREQUENCY = "sort_type_click_frequency";

    /**
     * 用户点击次数
     */
    public static final String CLICK_COUNT = "click_count";

    /**
     * Only forwards to SQLiteOpenHelper; nothing is opened or created until a get*Database call.
     */
    public SQLOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Called from the first get*Database call when the file is new, and again by onUpgrade after
     * the drops; IF NOT EXISTS keeps it from failing when a table is already there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

       creatAliyunService(db);

        creatDeviceListSort(db);

        creatDeviceListSortCount(db);

    }

    private void creatDeviceListSortCount(SQLiteDatabase db){

        StringBuilder sb1 = new StringBuilder();

        sb1.append(sql_creat1);

        sb1.append(DEVICELIST_CLICK_TABLE_NAME);

        // click_count is INTEGER so DB can read it with Cursor.getInt.
        sb1.append(sql_creat2+UID+" VARCHAR,"+IOTID+" VARCHAR,"+CLICK_COUNT+" INTEGER)");

        db.execSQL(sb1.toString());

    }

    private void creatAliyunService(SQLiteDatabase db){

        StringBuilder sb1 = new StringBuilder();

        sb1.append(sql_creat1);

        sb1.append(ALIYUN_SERVICE_TABLE_NAME);

        // data_content is TEXT for the content string, while updata_time is VARCHAR because DB
        // writes the millisecond time as a string.
        sb1.append(sql_creat2+UID+" VARCHAR,"+IOTID+" VARCHAR,"+ALIYUN_SERVICE_DATA_TYPE+
                " VARCHAR,"+ALIYUN_SERVICE_DATA_CONTENT+" TEXT,"+ALIYUN_SERVICE_UPDATA_TIME+" VARCHAR)");

        db.execSQL(sb1.toString());

    }

    private void creatDeviceListSort(SQLiteDatabase db){

        StringBuilder sb1 = new StringBuilder();

        sb1.append(sql_creat1);

        sb1.append(DEVICELIST_SORT_TABLE_NAME);

        sb1.append(sql_creat2+UID+" VARCHAR,"+SORT_TYPE+" VARCHAR)");

        db.execSQL(sb1.toString());

    }

    /**
     * Ignores both version numbers: any upgrade, say 3 to 4, drops every table and rebuilds it
     * through onCreate, so cached service data, sort choices and click counts are all lost and
     * must be written again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL(sql_delete+ALIYUN_SERVICE_TABLE_NAME);

        db.execSQL(sql_delete+DEVICELIST_SORT_TABLE_NAME);

        db.execSQL(sql_delete+DEVICELIST_CLICK_TABLE_NAME);

        // Must come after the drops; otherwise IF NOT EXISTS would keep the old tables and their
        // rows.
        onCreate(db);

    }
}
