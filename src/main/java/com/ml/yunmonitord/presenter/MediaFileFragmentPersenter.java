/*
 * Builds and indexes the signed-in user's locally stored pictures and videos for a media browser.
 * getPicList and getVideoList rescan the user's storage folder and turn each file into a
 * MediaFileBean whose device iotId and name come from the file name. They then sort the beans and
 * insert a title bean before each day's files. That pass fills three indexes per media type, kept
 * in parallel picture and video fields: per-day lists keyed by the day's midnight timestamp,
 * per-device lists keyed by iotId, and a per-month record of the days that have files. The filter,
 * calendar and device-name methods work from these indexes, so they find nothing until the
 * matching list method has run; each list call clears and rebuilds only its own type's indexes.
 */
package com.ml.yunmonitord.presenter;

import android.text.TextUtils;

import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.MediaFileBean;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.util.MonthBinaryUtils;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.util.TimeZoneUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaFileFragmentPersenter extends BaseFragmentPersenter{
    /**
     * Day lists of pictures keyed by the day's midnight timestamp. Each list starts with that
     * day's title bean, whose file count excludes the title itself.
     */
    private Map<Long, ArrayList<MediaFileBean>> mTimeTypePicMediaFileBeanMap = new HashMap<Long, ArrayList<MediaFileBean>>();
    /**
     * Picture beans grouped by device iotId, in the sorted scan order; files whose name yields an
     * empty iotId are left out.
     */
    private Map<String, ArrayList<MediaFileBean>> mDeviceIdTypePicMediaFileBeanMap = new HashMap<String, ArrayList<MediaFileBean>>();
    /**
     * Video counterpart of the picture day lists, keyed and built the same way.
     */
    private Map<Long, ArrayList<MediaFileBean>> mTimeTypeVideoMediaFileBeanMap = new HashMap<Long, ArrayList<MediaFileBean>>();
    /**
     * Video counterpart of the picture device lists.
     */
    private Map<String, ArrayList<MediaFileBean>> mDeviceIdTypeVideoMediaFileBeanMap = new HashMap<String, ArrayList<MediaFileBean>>();
    /**
     * Maps each month, keyed by MonthBinaryUtils.yearMonthPolymerization, to a value that
     * MonthBinaryUtils.addDayPolymerization builds up from every day having at least one picture.
     */
    private Map<Long, Integer> hasPicFileDayMap = new HashMap<Long, Integer>();
    /**
     * Video counterpart of the picture day record.
     */
    private Map<Long, Integer> hasVideoFileDayMap = new HashMap<Long, Integer>();

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public void onCreat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * 获取IOTID列表数据
     * @param type 0-图片/1-视频
     * @return
     */
    public Map<String, String> getDeviceInfoMap(int type){
        // Any type other than 0 reads the video index. Two devices sharing a name overwrite each
        // other, and which iotId remains depends on HashMap iteration order.
        if (type == 0){
            Map<String, String> deviceInfoMap = new HashMap<String, String>();
            Iterator<Map.Entry<String, ArrayList<MediaFileBean>>> entries = mDeviceIdTypePicMediaFileBeanMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, ArrayList<MediaFileBean>> entry = entries.next();
                try {
                    // Device lists are created with their first bean, so each one holds at least
                    // one element and get(0) finds it.
                    MediaFileBean mediaFileBean = entry.getValue().get(0);
                    if (mediaFileBean == null) continue;
                    deviceInfoMap.put(mediaFileBean.getBelongToDeviceName(), entry.getKey());
                } catch (ArrayIndexOutOfBoundsException e) {
                    continue;
                }
            }
            return deviceInfoMap;
        }else {
            Map<String, String> deviceInfoMap = new HashMap<String, String>();
            Iterator<Map.Entry<String, ArrayList<MediaFileBean>>> entries = mDeviceIdTypeVideoMediaFileBeanMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, ArrayList<MediaFileBean>> entry = entries.next();
                try {
                    MediaFileBean mediaFileBean = entry.getValue().get(0);
                    if (mediaFileBean == null) continue;
                    deviceInfoMap.put(mediaFileBean.getBelongToDeviceName(), entry.getKey());
                } catch (ArrayIndexOutOfBoundsException e) {
                    continue;
                }
            }
            return deviceInfoMap;
        }
    }

    /**
     * 获取图片数量（不包含标题头）
     * @return
     */
    public int getPicNum(){
        List<String> fileList = null;
        try {
            // Any exception, for instance when no UserInfoBean is stored, makes the count -1
            // rather than 0, so callers can tell a failed scan from an empty folder.
            String fileStoragePathUid = FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId());
            fileList = CacheUtil.getFolder(new File(fileStoragePathUid), CacheUtil.imageType());
        }catch (Exception e){
            e.printStackTrace();
        }
        return fileList==null?-1:fileList.size();
    }

    /**
     * 获取视频数量（不包含标题头）
     * @return
     */
    public int getVideoNum(){
        List<String> fileList = null;
        try {
            // Same as getPicNum, but counts the files matched by the ".mp4" filter.
            String fileStoragePathUid = FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId());
            fileList = CacheUtil.getFolder(new File(fileStoragePathUid), ".mp4");
        }catch (Exception e){
            e.printStackTrace();
        }
        return fileList==null?-1:fileList.size();
    }

    /**
     * 获取图片列表数据,加存到Map
     * @return
     */
    public List<MediaFileBean> getPicList(){
        // Clearing first means each call rebuilds the picture indexes from the current folder
        // contents instead of adding to the old ones.
        clearPicMap();
        ArrayList<MediaFileBean> mediaFileBeanList = new ArrayList<MediaFileBean>();
        List<MediaFileBean> mediaFileBeanMapList = null;
        try {
            String fileStoragePathUid = FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId());
            List<String> fileList = CacheUtil.getFolder(new File(fileStoragePathUid), CacheUtil.imageType());
            for (int i = 0; i < fileList.size(); i++) {
                String name = fileList.get(i);
                // The file's last-modified time is used as its creation time, and it drives both
                // the sort and the day grouping.
                long createTime = new File(fileStoragePathUid+name).lastModified();
                MediaFileBean mediaFileBean = new MediaFileBean();
                mediaFileBean.setFilePath(fileStoragePathUid+name);
                mediaFileBean.setSelect(false);
                mediaFileBean.setTitle(false);
                // Names with fewer than three separator-delimited parts get an empty iotId and
                // name, which keeps them out of the device index.
                String[] contranType = separationIotId(name);
                mediaFileBean.setBelongToDeviceIotid(contranType[0]);
                mediaFileBean.setBelongToDeviceName(contranType[1]);
                mediaFileBean.setFileType(0);
                mediaFileBean.setFileCreatTime(createTime);
                mediaFileBeanList.add(mediaFileBean);
            }
            // Sorting uses MediaFileBean's natural order. The grouping below notices a new day
            // only by comparing neighbouring files, so each day's files must sit next to each
            // other.
            Collections.sort(mediaFileBeanList);
            mediaFileBeanMapList = addTitleMediaFileBeanMap(mediaFileBeanList, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns null, not an empty list, when anything in the scan throws.
        return mediaFileBeanMapList;
    }

    private void clearPicMap(){
        mTimeTypePicMediaFileBeanMap.clear();
        mDeviceIdTypePicMediaFileBeanMap.clear();
        hasPicFileDayMap.clear();
    }

    /**
     * 获取视频列表数据
     * @return
     */
    public List<MediaFileBean> getVideoList(){
        // Mirrors getPicList for videos: it clears the video indexes, scans the ".mp4" files,
        // marks each bean with file type 1 and returns null if the scan throws.
        clearVideoMap();
        List<MediaFileBean> mediaFileBeanMapList = null;
        ArrayList<MediaFileBean> mediaFileBeanList = new ArrayList<MediaFileBean>();
        try {
            String fileStoragePathUid = FileUtils.getFileStoragePathUid(UserInfoController.getInstance().getUserInfoBean().getUserId());
            List<String> fileList = CacheUtil.getFolder(new File(fileStoragePathUid), ".mp4");
            for (int i = 0; i < fileList.size(); i++) {
                String name = fileList.get(i);
                long createTime = new File(fileStoragePathUid+name).lastModified();
                MediaFileBean mediaFileBean = new MediaFileBean();
                mediaFileBean.setFilePath(fileStoragePathUid+name);
                String[] contranType = separationIotId(name);
                mediaFileBean.setBelongToDeviceIotid(contranType[0]);
                mediaFileBean.setBelongToDeviceName(contranType[1]);
                mediaFileBean.setSelect(false);
                mediaFileBean.setTitle(false);
                mediaFileBean.setFileType(1);
                mediaFileBean.setFileCreatTime(createTime);
                mediaFileBeanList.add(mediaFileBean);
            }
            Collections.sort(mediaFileBeanList);
            mediaFileBeanMapList = addTitleMediaFileBeanMap(mediaFileBeanList, 1);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mediaFileBeanMapList;
    }

    /**
     * 从文件名中拆分出设备信息
     * @param filename
     * @return  [0]-设备iotId; [1]-设备名称;
     */
    public String[] separationIotId(String filename){
        // String.split treats FILE_NAME_INTERVAL as a regular expression. With three or more parts
        // the first two are returned, so parts [id, name, rest] give {id, name}; with two parts or
        // fewer both entries are empty strings.
        String[] cameraIP = filename.split(FileNameUtils.FILE_NAME_INTERVAL);
        if (cameraIP!=null&&cameraIP.length>2){
            return new String[]{cameraIP[0], cameraIP[1]};
        }else {
            return new String[]{"", ""};
        }
    }

    private void clearVideoMap(){
        mTimeTypeVideoMediaFileBeanMap.clear();
        mDeviceIdTypeVideoMediaFileBeanMap.clear();
        hasVideoFileDayMap.clear();
    }

    /**
     *  mediaFileBeanList为根据时间进行排序后的集合数据
     * @param mediaFileBeanList
     */
    private List<MediaFileBean> addTitleMediaFileBeanMap(ArrayList<MediaFileBean> mediaFileBeanList, int type){
        // Builds the flat titled list and fills the indexes in one pass. Example: files at 10:00
        // and 12:00 on day A and at 09:00 on day B give [title A, file, file, title B, file]. The
        // day index then gets A's midnight mapped to the first three items with count 2, and B's
        // midnight mapped to the last two with count 1.
        ArrayList<MediaFileBean> map = new ArrayList<MediaFileBean>();
        ArrayList<MediaFileBean> mediaFileBeanTempList = new ArrayList<MediaFileBean>();
        // 0 marks that no file has been seen yet, so the first file always opens a new day group.
        long lastCreatTime = 0;
        for (int i = 0; i < mediaFileBeanList.size(); i++) {
            MediaFileBean mediaFileBean = mediaFileBeanList.get(i);
            // Every file is indexed by device, whichever branch follows.
            addMediaFileBeanToDeviceMap(mediaFileBean, type);
            if (lastCreatTime == 0){ // 加入一天中第一个数据，并添加标题
                MediaFileBean titleBean = new MediaFileBean();
                titleBean.setTitle(true);
                titleBean.setFileCreatTime(mediaFileBean.getFileCreatTime());
                mediaFileBeanTempList.add(titleBean);
                addMediaFileBeanToDeviceMap(titleBean, type);
                // The title gets an empty, non-null path so that the path equals check in
                // filtrateIotidTime can run over day lists containing title beans. Setting it
                // after indexing still applies, because the index holds the same object.
                titleBean.setFilePath("");
                // A day is recorded only when its title is made, so each day is combined into the
                // month record once.
                addHasFileDay(mediaFileBean.getFileCreatTime(), type);
            }else if (lastCreatTime == mediaFileBean.getFileCreatTime() || TimeZoneUtil.twoTimeIsSameDay(mediaFileBean.getFileCreatTime(), lastCreatTime)){  // 同一天
            }else { // 更换日期了
                // On a day change, the finished group is stored under the previous file's day
                // before the new title starts. The map keeps the old list object, which is why a
                // new ArrayList is created instead of clearing the old one.
                addMediaFileBeanToTimeMap(mediaFileBeanTempList, type, lastCreatTime);
                map.addAll(mediaFileBeanTempList);
                // 保存之前的集合数据
                mediaFileBeanTempList = new ArrayList<MediaFileBean>();
                MediaFileBean titleBean = new MediaFileBean();
                titleBean.setTitle(true);
                titleBean.setFileCreatTime(mediaFileBean.getFileCreatTime());
                mediaFileBeanTempList.add(titleBean);
                addMediaFileBeanToDeviceMap(titleBean, type);
                titleBean.setFilePath("");
                addHasFileDay(mediaFileBean.getFileCreatTime(), type);
            }
            mediaFileBeanTempList.add(mediaFileBean);
            lastCreatTime = mediaFileBean.getFileCreatTime();
            // 如果是最后一个数据，则存入map
            if (i == mediaFileBeanList.size()-1){
                // The last group has no later day change to flush it, so it is stored here. An
                // empty input never reaches this point and yields an empty list with no index
                // entries.
                addMediaFileBeanToTimeMap(mediaFileBeanTempList, type, lastCreatTime);
                map.addAll(mediaFileBeanTempList);
            }
        }
        return map;
    }

    private void addHasFileDay(long time, int type){
        try {
            // Takes year, month and day as the first three dash-separated fields of
            // millisecondToDate's result. If parsing fails, the exception is swallowed and that
            // day is not recorded; a type other than 0 or 1 records nothing.
            String date = TimeUtils.millisecondToDate(time);
            String[] dateSplit = date.split("-");
            int year = Integer.parseInt(dateSplit[0]);
            int month = Integer.parseInt(dateSplit[1]);
            int day = Integer.parseInt(dateSplit[2]);
            long yearMonthKey = MonthBinaryUtils.yearMonthPolymerization(year, month);
            if (type == 0){
                Integer dayRecord = hasPicFileDayMap.get(yearMonthKey);
                Integer dayPolymerizationVal = null;
                // A month seen for the first time starts from 0 before the day is combined in.
                if (dayRecord == null){
                    dayPolymerizationVal = MonthBinaryUtils.addDayPolymerization(day, 0);
                }else {
                    dayPolymerizationVal = MonthBinaryUtils.addDayPolymerization(day, dayRecord);
                }
                hasPicFileDayMap.put(yearMonthKey, dayPolymerizationVal);
            }else if (type == 1){
                Integer dayRecord = hasVideoFileDayMap.get(yearMonthKey);
                Integer dayPolymerizationVal = null;
                if (dayRecord == null){
                    dayPolymerizationVal = MonthBinaryUtils.addDayPolymerization(day, 0);
                }else {
                    dayPolymerizationVal = MonthBinaryUtils.addDayPolymerization(day, dayRecord);
                }
                hasVideoFileDayMap.put(yearMonthKey, dayPolymerizationVal);
            }
        } catch (Exception e) {
        }
    }

    /**
     *  将按时间存入Map
     * @param mediaFileBeanList  一个列表(属于同一天)
     * @param type
     */
    private void addMediaFileBeanToTimeMap(ArrayList<MediaFileBean> mediaFileBeanList, int type, long fileCreatTime){
        // All files in a group share one day, so normalising to midnight gives the same key
        // whichever file's time is passed; a second group for the same day would replace the
        // first.
        fileCreatTime = formatTimeToZore(fileCreatTime);
        MediaFileBean titleBean = mediaFileBeanList.get(0);
        // The count excludes the title bean, so a list [title, a, b] gets count 2.
        if (titleBean.isTitle()){
            titleBean.setFileCount(mediaFileBeanList.size()-1);
        }
        if (type == 0){
            mTimeTypePicMediaFileBeanMap.put(fileCreatTime, mediaFileBeanList);
        }else if (type == 1){
            mTimeTypeVideoMediaFileBeanMap.put(fileCreatTime, mediaFileBeanList);
        }
    }

    /**
     * 格式化到0点0分时间
     * @param timeStamp
     * @return
     */
    private long formatTimeToZore(long timeStamp){
        // Round-trips through the date-only string to drop the time of day, so 15:30 on a day
        // becomes 00:00 of that day in the time zone TimeUtils applies. When parsing back yields
        // -1, the original timestamp is kept.
        long time = TimeUtils.dateToMillisecond(TimeUtils.millisecondToDate(timeStamp));
        if (time == -1L) return timeStamp;
        return time;
    }

    /**
     *  将按Id存入Map
     * @param mediaFileBean
     * @param type
     */
    private void addMediaFileBeanToDeviceMap(MediaFileBean mediaFileBean, int type){
        // Beans with a null or empty iotId, such as files whose names could not be split, are not
        // indexed by device.
        if (TextUtils.isEmpty(mediaFileBean.getBelongToDeviceIotid())) return;
        if (type == 0){
            ArrayList<MediaFileBean> deviceImgList = mDeviceIdTypePicMediaFileBeanMap.get(mediaFileBean.getBelongToDeviceIotid());
            if (deviceImgList != null){
                deviceImgList.add(mediaFileBean);
            }else {
                deviceImgList = new ArrayList<>();
                deviceImgList.add(mediaFileBean);
                mDeviceIdTypePicMediaFileBeanMap.put(mediaFileBean.getBelongToDeviceIotid(), deviceImgList);
            }
        }else if (type == 1){
            ArrayList<MediaFileBean> deviceVideoList = mDeviceIdTypeVideoMediaFileBeanMap.get(mediaFileBean.getBelongToDeviceIotid());
            if (deviceVideoList != null){
                deviceVideoList.add(mediaFileBean);
            }else {
                deviceVideoList = new ArrayList<>();
                deviceVideoList.add(mediaFileBean);
                mDeviceIdTypeVideoMediaFileBeanMap.put(mediaFileBean.getBelongToDeviceIotid(), deviceVideoList);
            }
        }
    }

    /**
     *  mediaFileBeanList为已排序的集合数据，按天添加标题项
     * @param mediaFileBeanList
     */
    private  List<MediaFileBean> addTitleMediaFileBean(ArrayList<MediaFileBean> mediaFileBeanList){
        // Inserts day titles like addTitleMediaFileBeanMap but touches no index. count tracks the
        // files added since the current day's title, so that title's position can be worked out.
        ArrayList<MediaFileBean> mediaFileBeanTempList = new ArrayList<MediaFileBean>();
        long lastCreatTime = 0;
        int count =0;
        for (int i = 0; i < mediaFileBeanList.size(); i++) {
            MediaFileBean mediaFileBean = mediaFileBeanList.get(i);
            if (lastCreatTime == 0){ // 加入一天中第一个数据，并添加标题
                MediaFileBean titleBean = new MediaFileBean();
                titleBean.setTitle(true);
                titleBean.setFileCreatTime(mediaFileBean.getFileCreatTime());
                mediaFileBeanTempList.add(titleBean);
                titleBean.setFilePath("");
            }else if (lastCreatTime == mediaFileBean.getFileCreatTime() || TimeZoneUtil.twoTimeIsSameDay(mediaFileBean.getFileCreatTime(), lastCreatTime)){  // 同一天
            }else { // 更换日期了
                MediaFileBean titleBean = new MediaFileBean();
                titleBean.setTitle(true);
                titleBean.setFileCreatTime(mediaFileBean.getFileCreatTime());
                mediaFileBeanTempList.add(titleBean);
                titleBean.setFilePath("");
                // 更新前一天标题项的文件数量
                int titlePosition = mediaFileBeanTempList.size()-count-2;
                // The new title has already been appended, so the previous title sits count + 2
                // from the end: [T1, a, b, T2] with count 2 gives 4 - 2 - 2 = 0.
                try {
                    MediaFileBean beforeNotifyItem = mediaFileBeanTempList.get(titlePosition);
                    if (beforeNotifyItem!=null && beforeNotifyItem.isTitle()){
                        beforeNotifyItem.setFileCount(count);
                    }
                } catch (Exception e) {
                }
                count = 0;
            }
            mediaFileBeanTempList.add(mediaFileBean);
            count++;
            lastCreatTime = mediaFileBean.getFileCreatTime();
            // 如果是最后一个数据，则更新最后一天标题项的文件数量
            if (i == mediaFileBeanList.size()-1){
                // Here the last file is already added and counted, so its title is count + 1 from
                // the end: [T1, a, b, T2, c] with count 1 gives 5 - 1 - 1 = 3, and a single-day
                // [T1, a, b] gives 0.
                int titlePosition = mediaFileBeanTempList.size()-count-1;
                try {
                    MediaFileBean beforeNotifyItem = mediaFileBeanTempList.get(titlePosition);
                    if (beforeNotifyItem!=null && beforeNotifyItem.isTitle()){
                        beforeNotifyItem.setFileCount(count);
                    }
                } catch (Exception e) {
                }
                count = 0;
            }
        }
        return mediaFileBeanTempList;
    }

    /**
     * 根据拍摄时间过滤存储的文件数据(mediaFileType 0-图片；1-视频；)
     * @param time 某一天0:00的时间戳
     * @param mediaFileType 0-图片；1-视频；
     * @return
     */
    public List<MediaFileBean> getFiltrateTimeData(long time, int mediaFileType){
        // The time must be the exact midnight key made by formatTimeToZore; any other value
        // returns null. The stored list itself is returned, title first, so changes by the caller
        // alter the index. Any type other than 0 reads videos.
        if (mediaFileType == 0){
            ArrayList<MediaFileBean> mediaFileBeans = mTimeTypePicMediaFileBeanMap.get(time);
            return mediaFileBeans;
        }else{
            ArrayList<MediaFileBean> mediaFileBeans = mTimeTypeVideoMediaFileBeanMap.get(time);
            return mediaFileBeans;
        }
    }

    /**
     * 根据设备id过滤存储的文件数据
     * @param iotId
     * @param mediaFileType 0-图片；1-视频；
     * @return
     */
    public List<MediaFileBean> getFiltrateIotidData(String iotId, int mediaFileType){
        // Sorts the stored device list in place, then returns a new list with day titles added; an
        // unknown iotId returns null.
        if (mediaFileType == 0){
            ArrayList<MediaFileBean> mediaFileBeans = mDeviceIdTypePicMediaFileBeanMap.get(iotId);
            if (mediaFileBeans!=null) {
                Collections.sort(mediaFileBeans);
                mediaFileBeans = (ArrayList<MediaFileBean>)addTitleMediaFileBean(mediaFileBeans);
            }
            return mediaFileBeans;
        }else{
            ArrayList<MediaFileBean> mediaFileBeans = mDeviceIdTypeVideoMediaFileBeanMap.get(iotId);
            if (mediaFileBeans!=null) {
                Collections.sort(mediaFileBeans);
                mediaFileBeans = (ArrayList<MediaFileBean>)addTitleMediaFileBean(mediaFileBeans);
            }
            return mediaFileBeans;
        }
    }

    /**
     * Keeps the entries of the day's list whose path also appears in the device's list, comparing
     * every pair, then adds day titles through addTitleMediaFileBean.
     */
    public List<MediaFileBean> filtrateIotidTime(String iotId, long time, int type) {
        List<MediaFileBean> iotidList = null;
        List<MediaFileBean> timeList = null;
        if (type == 0){
            iotidList = mDeviceIdTypePicMediaFileBeanMap.get(iotId);
            timeList = mTimeTypePicMediaFileBeanMap.get(time);
        }else {
            iotidList = mDeviceIdTypeVideoMediaFileBeanMap.get(iotId);
            timeList = mTimeTypeVideoMediaFileBeanMap.get(time);
        }
        List<MediaFileBean> mediaFileBeanList = new ArrayList<>();
        // A missing day or device list throws on its first use inside the try, before anything is
        // added, so the empty result list is returned.
        try {
            for (MediaFileBean mediaFileBean1 : timeList) {
                for (MediaFileBean mediaFileBean2 : iotidList) {
                    if (mediaFileBean1.getFilePath().equals(mediaFileBean2.getFilePath())) {
                        mediaFileBeanList.add(mediaFileBean1);
                    }
                }
            }
            mediaFileBeanList = addTitleMediaFileBean((ArrayList<MediaFileBean>) mediaFileBeanList);
        }catch (Exception e){
        }
        return mediaFileBeanList;
    }

    /**
     * 获取所有时间的数据
     * @param mediaFileType mediaFileType 0-图片；1-视频；
     * @return  ArrayList<MediaFileBean>
     */
    public List<MediaFileBean> getAllData(int mediaFileType){
        // Concatenates every day list, title beans included, and sorts the result by
        // MediaFileBean's natural order, so where the titles land depends on its compareTo. Any
        // type other than 0 reads videos, and before any scan the list is empty.
        ArrayList<MediaFileBean> list = new ArrayList<>();
        Map<Long, ArrayList<MediaFileBean>> map = null;
        if (mediaFileType == 0){
            map = mTimeTypePicMediaFileBeanMap;
        }else {
            map = mTimeTypeVideoMediaFileBeanMap;
        }
        Iterator<Map.Entry<Long, ArrayList<MediaFileBean>>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Long, ArrayList<MediaFileBean>> entry = entries.next();
            ArrayList<MediaFileBean> mediaFileBeanListTemp = entry.getValue();
            list.addAll(mediaFileBeanListTemp);
        }
        Collections.sort(list);
        return list;
    }

    public int updataHasFileCalendar(int year, int month, int type){
        // Returns the stored day record for the month, built from a key made the same way as in
        // addHasFileDay. It is 0 when that month has no files or no scan has run, and any type
        // other than 0 reads videos.
        int hasDayRecord = 0;
        if (type == 0){
            long yearMonthKey = MonthBinaryUtils.yearMonthPolymerization(year, month);
            Integer picDayRecord = hasPicFileDayMap.get(yearMonthKey);
        if (picDayRecord != null) hasDayRecord = picDayRecord.intValue();
        }else {
            long yearMonthKey = MonthBinaryUtils.yearMonthPolymerization(year, month);
            Integer picDayRecord = hasVideoFileDayMap.get(yearMonthKey);
            if (picDayRecord != null) hasDayRecord = picDayRecord.intValue();
        }
        return hasDayRecord;
    }

}
