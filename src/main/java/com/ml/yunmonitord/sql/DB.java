/*
 * Stores per-user device data in local SQLite tables: cached device service content keyed by uid,
 * iotid and data type, a device-list sort choice per user, and per-device click counts. Each data
 * method takes the same lock, opens the database through the helper, runs one insert, query or
 * delete, and closes it again before releasing the lock, so the shared db field is only used
 * inside that block. Errors from the database call are caught and dropped; callers see them only
 * as the starting result value (-1, an empty string, an empty map or the default bean). The
 * singleton from getInstance is the usual entry point.
 */
package com.ml.yunmonitord.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.AliyunServiceQueryBean;
import com.ml.yunmonitord.other.MyApplication;

import java.util.HashMap;
import java.util.Map;

import static com.ml.yunmonitord.sql.SQLOpenHelper.ALIYUN_SERVICE_TABLE_NAME;
import static com.ml.yunmonitord.sql.SQLOpenHelper.ALIYUN_SERVICE_UPDATA_TIME;
import static com.ml.yunmonitord.sql.SQLOpenHelper.CLICK_COUNT;
import static com.ml.yunmonitord.sql.SQLOpenHelper.DEVICELIST_CLICK_TABLE_NAME;
import static com.ml.yunmonitord.sql.SQLOpenHelper.DEVICELIST_SORT_TABLE_NAME;
import static com.ml.yunmonitord.sql.SQLOpenHelper.IOTID;
import static com.ml.yunmonitord.sql.SQLOpenHelper.SORT_TYPE;
import static com.ml.yunmonitord.sql.SQLOpenHelper.UID;

/**
 * 数据库工具类
 */

public class DB {

    /**
     * Schema version handed to SQLOpenHelper; raising it makes the helper run onUpgrade, which
     * drops and recreates all three tables.
     */
    private int version = 4;

    private static DB mDB;

    /**
     * Database file name passed to the helper, so every DB instance opens the same file.
     */
    private String mDBname = "enzhi_db";

    /**
     * Handle set by openDb and closed by closeDb; it is only valid between those two calls inside
     * a synchronized(lock) block.
     */
    private SQLiteDatabase db;

    private final SQLOpenHelper sqlOpenHelper;

    /**
     * Monitor for every data method, so the open, use and close of db happen for one caller at a
     * time.
     */
    private Integer lock = 1;

    /**
     * 得到数据库操作实例
     * @return  DB实例
     */
    public static synchronized DB getInstance(){

        // The method is synchronized, so two threads making the first call at once still end up
        // sharing one instance.
        if(mDB==null){

            mDB = new  DB();

        }

        return mDB;

    }

    public DB(){

        // The helper gets the application context, not an activity, and only opens the file later,
        // on the first openDb.
        sqlOpenHelper = new SQLOpenHelper(MyApplication.getInstance(),mDBname,null,version);

    }

    /**
     * Adds a service row stamped with the current time in milliseconds as a decimal string. The
     * table's only key is the autoincrement id, so each call appends a new row instead of
     * replacing an old one, and queryAliyunService then reads whichever matching row the cursor
     * returns last. Returns the new row id, or -1 if the insert fails or throws.
     */
    public long insterOrUpdataAliyunService(String uid, String iotid,String type, String content){

        synchronized (lock) {

            long result = -1;

            openDb();

            try {

                ContentValues contentValues = new ContentValues();

                contentValues.put(UID,uid);

                contentValues.put(IOTID,iotid);

                contentValues.put(SQLOpenHelper.ALIYUN_SERVICE_DATA_TYPE,type);

                contentValues.put(SQLOpenHelper.ALIYUN_SERVICE_DATA_CONTENT,content);

                contentValues.put(SQLOpenHelper.ALIYUN_SERVICE_UPDATA_TIME,System.currentTimeMillis()+"");

                result = db.insertWithOnConflict(ALIYUN_SERVICE_TABLE_NAME,null,contentValues,
                        SQLiteDatabase.CONFLICT_NONE);

            } catch (Exception e) {

            }

            // This runs on both paths because the exception is caught above, so the handle is
            // released even after a failed insert.
            closeDb();

            return result;

        }

    }

    /**
     * Appends a uid/sort_type row to the sort table, the same way insterOrUpdataDeviceSortALong
     * does.
     */
    public long insterOrUpdataDeviceListSort(String uid, String sort){

        synchronized (lock) {

            long result = -1;

            openDb();

            try {

                ContentValues contentValues = new ContentValues();

                contentValues.put(UID,uid);

                contentValues.put(SORT_TYPE,sort);

                result = db.insertWithOnConflict(DEVICELIST_SORT_TABLE_NAME,null,contentValues,
                        SQLiteDatabase.CONFLICT_NONE);

            } catch (Exception e) {

            }

            closeDb();

            return result;

        }

    }

    /**
     * Appends one click-count row for iotid and returns its id, or -1 on failure.
     */
    public long insterOrUpdataDeviceClickCount(String iotid,int count){

        synchronized (lock) {

            long result = -1;

            openDb();

            try {

                ContentValues contentValues = new ContentValues();

                // The uid comes from the logged-in user held by UserInfoController, not from a
                // parameter; if that lookup throws, the catch leaves result at -1 and nothing is
                // written.
                contentValues.put(UID, UserInfoController.getInstance().getUserInfoBean().getUserId());

                contentValues.put(IOTID,iotid);

                contentValues.put(CLICK_COUNT,count);

                result = db.insertWithOnConflict(DEVICELIST_CLICK_TABLE_NAME,null,contentValues,
                        SQLiteDatabase.CONFLICT_NONE);

            } catch (Exception e) {

            }

            closeDb();

            return result;

        }

    }

    /**
     * Writes the same table and columns as insterOrUpdataDeviceListSort.
     */
    public long insterOrUpdataDeviceSortALong(String uid,String sortType){

        synchronized (lock) {

            long result = -1;

            openDb();

            try {

                ContentValues contentValues = new ContentValues();

                contentValues.put(UID, uid);

                contentValues.put(SORT_TYPE,sortType);

                result = db.insertWithOnConflict(DEVICELIST_SORT_TABLE_NAME,null,contentValues,
                        SQLiteDatabase.CONFLICT_NONE);

            } catch (Exception e) {

            }

            closeDb();

            return result;

        }

    }

    public AliyunServiceQueryBean queryAliyunService(String uid, String iotid,String type){

        // This default is returned unchanged when no row matches or the query throws.
        AliyunServiceQueryBean queryBean = new AliyunServiceQueryBean("0","");

        synchronized (lock) {

            openDb();

            try {

                Cursor mCursor = db.query(ALIYUN_SERVICE_TABLE_NAME, new String[]{SQLOpenHelper.ALIYUN_SERVICE_DATA_CONTENT,
                                ALIYUN_SERVICE_UPDATA_TIME},
                        UID + "=? AND " + IOTID + "=? AND " + SQLOpenHelper.ALIYUN_SERVICE_DATA_TYPE + "=? "
                        , new String[]{uid, iotid, type}, null, null, null);

                // With several matching rows, each pass overwrites both fields, so the bean ends
                // up with the content and time of the last row read.
                while (mCursor.moveToNext()) {

                    queryBean.setContent(mCursor.getString(mCursor.getColumnIndex(SQLOpenHelper.ALIYUN_SERVICE_DATA_CONTENT)));

                    queryBean.setTime(mCursor.getString(mCursor.getColumnIndex(SQLOpenHelper.ALIYUN_SERVICE_UPDATA_TIME)));

                }

                mCursor.close();

            } catch (Exception e) {

            }

            closeDb();

        }

        return queryBean;

    }

    public String queryDeviceSort(String uid){

        // An empty string tells the caller that no sort row exists for this uid.
        String sortType = "";

        synchronized (lock) {

            openDb();

            try {

                Cursor mCursor = db.query(DEVICELIST_SORT_TABLE_NAME, new String[]{SORT_TYPE},
                        UID + "=? "
                        , new String[]{uid}, null, null, null);

                while (mCursor.moveToNext()) {

                    // Last row read wins; there is no ORDER BY, so which row that is depends on
                    // SQLite's scan order.
                    sortType = mCursor.getString(mCursor.getColumnIndex(SORT_TYPE));

                }

                mCursor.close();

            } catch (Exception e) {

            }

            closeDb();

        }

        return sortType;

    }

    public Map<String,Integer> queryDeviceClickCount(String uid){

        Map<String,Integer> map = new HashMap<>();

        synchronized (lock) {

            openDb();

            try {

                Cursor mCursor = db.query(DEVICELIST_CLICK_TABLE_NAME,
                        new String[]{IOTID, CLICK_COUNT},UID+"=? "
                        , new String[]{uid}, null, null, null);

                while (mCursor.moveToNext()) {

                    // Keyed by iotid: if the table holds two rows for one iotid (say counts 3 then
                    // 5), put replaces the first, so the map keeps the value from the row read
                    // last.
                    map.put(mCursor.getString(mCursor.getColumnIndex(IOTID)),
                            mCursor.getInt(mCursor.getColumnIndex(CLICK_COUNT)));

                }

                mCursor.close();

            } catch (Exception e) {

            }

            closeDb();

        }

        return map;

    }

    /**
     * Removes every service row that matches all three keys, including all rows appended for that
     * key by repeated inserts. Returns the number deleted, 0 if none matched, or -1 if delete
     * threw.
     */
    public int deletAliyunService(String uid, String iotid,String type){

        synchronized (lock) {

            int result = -1;

            openDb();

            try {

                result = db.delete(ALIYUN_SERVICE_TABLE_NAME,
                        UID + "=? AND " + IOTID + "=? AND " + SQLOpenHelper.ALIYUN_SERVICE_DATA_TYPE + "=? "
                        , new String[]{uid, iotid, type});

            } catch (Exception e) {

            }

            closeDb();

            return result;

        }

    }

    /**
     * Deletes every sort row stored for uid and returns the count, or -1 on exception.
     */
    public int deletDeviceSort(String uid){

        synchronized (lock) {

            int result = -1;

            openDb();

            try {

                result = db.delete(DEVICELIST_SORT_TABLE_NAME,
                        UID + "=?"
                        , new String[]{uid});

            } catch (Exception e) {

            }

            closeDb();

            return result;

        }

    }

    /**
     * getWritableDatabase can throw when the file cannot be opened for writing; the fallback lets
     * queries still run, while an insert or delete on a read-only handle throws and is caught by
     * the caller. If the fallback also throws, the exception leaves openDb and the public method,
     * because callers call openDb outside their try.
     */
    private void openDb(){

       if(sqlOpenHelper!=null){

           try{

               db = sqlOpenHelper.getWritableDatabase();

           }catch (Exception e){
               
               db = sqlOpenHelper.getReadableDatabase();
               
               e.printStackTrace();

           }


       }

    }

    /**
     * Runs after every operation, so nothing stays open between calls and the next call reopens
     * through the helper.
     */
    private void closeDb(){

        try{

            if(db!=null){

                db.close();

            }

        }catch (Exception e){

            e.printStackTrace();

        }

    }

}
