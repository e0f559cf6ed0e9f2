/*
 * Tracks active downloads by link, starts them on bus messages, writes each response to storage
 * and reports every stage back over the bus. After onCreate registers it, handleMessage receives
 * start and cancel requests; a start adds the bean to map and hands it to DownloadUtil with the
 * bean's own listener. When start is called with a response body, it announces the start, and
 * saveFile then writes the stream, calling update per chunk, and posts completed or error to the
 * main thread. Every report fills the DownResultBean from DownLoadController and sends it as
 * message 69637 to DownLoadController.TAG; completed and error also drop the link from map.
 */
package com.ml.yunmonitord.download;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DownLoadController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.CommonUtils;
import com.ml.yunmonitord.util.ToastUtils;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

public class DownLoadManage implements DownListener, LiveDataBusController.LiveDataBusCallBack{
    public static final String TAG = "DownLoadManage";
    public static final int DOWNLOAD_STATUS_START = 0x10;
    public static final int DOWNLOAD_STATUS_COMPLETED= 0x11;
    public static final int DOWNLOAD_STATUS_ERROR = 0x12;
    public static final int DOWNLOAD_STATUS_PROGRESS = 0x13;

    /**
     * Active downloads keyed by mDownloadLink. While a key is present, a second start for the same
     * link is refused; completed, error and both cancel paths remove it.
     */
    private Map<String, DownLoadBean> map = new HashMap<>();

    public DownResultBean mDownResultBean;

    public DownLoadManage(){

    }

    /**
     * Must run before any start or cancel message can reach handleMessage; registration is under
     * TAG.
     */
    public void onCreate(){
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
    }

    private void DownFile(DownLoadBean bean){
        DownloadUtil.downFile(bean, bean.listener);
    }

    /**
     * Disposes every active request and reports each as cancelled before unregistering from the
     * bus.
     */
    public void onDestroy() {
        cancleAllDown();
       LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    /**
     * Always returns false. The payloads differ by message: start carries a DownLoadBean, while a
     * single cancel carries the link String used as the map key.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 69634: //开始下载
                // Duplicate guard: a link already in map only shows a toast, so the running
                // request is never restarted.
                if(map.get(((DownLoadBean)msg.obj).mDownloadLink) == null) {
                    DownLoadBean itemBean = (DownLoadBean)msg.obj;
                    map.put(((DownLoadBean)msg.obj).mDownloadLink, itemBean);
                    DownFile((DownLoadBean)msg.obj);
                }else{
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.file_downloading));
                }
                break;
            case 69635: //取消指定下载
                // If the entry has no disposable yet, it is still removed from map, but no error
                // report or toast is sent.
                DownLoadBean bean = map.remove(msg.obj);
                if(bean != null && bean.mDisposable != null) {
                    bean.mDisposable.dispose();
                    // error removes the link again, which is a no-op here because it was already
                    // removed.
                    error(bean, MyApplication.getInstance().getResources().getString(R.string.file_download_cancle));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.file_download_cancle));
                }
                break;
            case 69636: //取消全部下载
                cancleAllDown();
                break;
        }
        return false;
    }

    public void cancleAllDown(){
        // Each entry is removed through the iterator before error runs. error then calls
        // map.remove on a key that is already gone, which leaves the HashMap unmodified, so the
        // iteration does not throw ConcurrentModificationException. Entries without a disposable
        // are dropped silently.
        Iterator<Map.Entry<String, DownLoadBean>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownLoadBean> entry = it.next();
            it.remove();
            if (entry.getValue().mDisposable != null) {
                entry.getValue().mDisposable.dispose();
                error(entry.getValue(), MyApplication.getInstance().getResources().getString(R.string.file_download_cancle));
            }
        }
    }

    /**
     * @param totalLenth :文件总大小
     * @param length  :下载大小
     */
    @Override
    public void update(DownLoadBean bean, long totalLenth, long length) {
        // Called once per written chunk from the write loop, so it runs on the writing thread
        // rather than the main thread.
        DownResultBean downResultBean = DownLoadController.getInstance().getDownResultBean();
        downResultBean.DownloadStatus = DOWNLOAD_STATUS_PROGRESS;
        downResultBean.mDownloadLink = bean.mDownloadLink;
        downResultBean.mFileWritePath = bean.mFileWritePath;
        downResultBean.mFileName = bean.mFileName;
        // The percentage is truncated to an int: 1600 of 4000 bytes gives 40. A totalLenth of 0
        // makes the double division yield Infinity, which casts to Integer.MAX_VALUE, or NaN for
        // 0/0, which casts to 0.
        downResultBean.mCurrentProgress = (int) (((double)length / totalLenth * 100));
        downResultBean.isShowProgress = bean.isShowProgress;
        downResultBean.isReturnStatusToView = bean.isReturnStatusToView;
        LiveDataBusController.getInstance().sendBusMessage(DownLoadController.TAG, Message.obtain(null, 69637, downResultBean));
    }

    @Override
    public void error(DownLoadBean bean, String mError) {
        // Drops the link first so the same file can be requested again right after a failure or
        // cancel; calling this for a link not in map is harmless.
        map.remove(bean.mDownloadLink);
        DownResultBean downResultBean = DownLoadController.getInstance().getDownResultBean();
        downResultBean.DownloadStatus = DOWNLOAD_STATUS_ERROR;
        downResultBean.mDownloadLink = bean.mDownloadLink;
        downResultBean.mFileWritePath = bean.mFileWritePath;
        downResultBean.mFileName = bean.mFileName;
        downResultBean.isShowProgress = bean.isShowProgress;
        downResultBean.mError = mError;
        downResultBean.isReturnStatusToView = bean.isReturnStatusToView;
        LiveDataBusController.getInstance().sendBusMessage(DownLoadController.TAG, Message.obtain(null, 69637, downResultBean));
    }

    @Override
    public void completed(DownLoadBean bean) {
        // The link is freed before the checksum check, so a checksum failure also allows an
        // immediate retry.
        map.remove(bean.mDownloadLink);
        DownResultBean downResultBean = DownLoadController.getInstance().getDownResultBean();
        downResultBean.DownloadStatus = DOWNLOAD_STATUS_COMPLETED;
        downResultBean.mDownloadLink = bean.mDownloadLink;
        downResultBean.mFileWritePath = bean.mFileWritePath;
        downResultBean.mFileName = bean.mFileName;
        downResultBean.isApk = bean.isApk;
        downResultBean.isInstall = bean.isInstall;
        downResultBean.isShowProgress = bean.isShowProgress;
        downResultBean.isReturnStatusToView = bean.isReturnStatusToView;
        // The check runs only when md5 is non-empty. getFileMD5 returns uppercase hex and equals
        // is case-sensitive, so md5 must be uppercase to match. An empty or unreadable
        // mFileWritePath yields an empty string and is reported as an error. On a mismatch only
        // the status and message change; isApk and isInstall keep their copied values.
        if (!TextUtils.isEmpty(bean.md5)){
            if (!bean.md5.equals(MD5Util.getFileMD5(bean.mFileWritePath))){
                downResultBean.DownloadStatus = DOWNLOAD_STATUS_ERROR;
                downResultBean.mError = MyApplication.getInstance().getResources().getString(R.string.MD5_error);
            }
        }
        LiveDataBusController.getInstance().sendBusMessage(DownLoadController.TAG, Message.obtain(null, 69637, downResultBean));
    }

    @Override
    public void start(DownLoadBean bean, ResponseBody body) {
        // Reports the start status before any byte is written. The whole body is then written
        // synchronously inside this call, so it returns only after the stream ends or a write
        // fails.
        DownResultBean downResultBean = DownLoadController.getInstance().getDownResultBean();
        downResultBean.DownloadStatus = DOWNLOAD_STATUS_START;
        downResultBean.mDownloadLink = bean.mDownloadLink;
        downResultBean.mFileWritePath = bean.mFileWritePath;
        downResultBean.mFileName = bean.mFileName;
        downResultBean.isShowProgress = bean.isShowProgress;
        downResultBean.isReturnStatusToView = bean.isReturnStatusToView;
        LiveDataBusController.getInstance().sendBusMessage(DownLoadController.TAG, Message.obtain(null, 69637, downResultBean));
        saveFile(bean, body, bean.mDownloadLink, bean.mFileWritePath);
    }


    /**
     * Resumes into a local file: seeking to the current file length appends after the bytes
     * already on disk, and both progress values add that length. With 1000 bytes on disk and a
     * 3000-byte body, after 600 new bytes update receives 4000 total and 1600 done. Missing parent
     * directories are created first.
     */
    @SuppressLint("DefaultLocale")
    private void writeFileToDisk(final DownLoadBean bean, ResponseBody body, String url) throws Exception {
        long lenth = body.contentLength();
        File mFile = new File(url);
        if (!mFile.getParentFile().exists()) {
            mFile.getParentFile().mkdirs();
        }
        byte[] by = new byte[1024 * 40];
        // Mode rwd writes each chunk's content through to the storage device synchronously.
        RandomAccessFile save = new RandomAccessFile(mFile, "rwd");
        long outLenth = mFile.length();//本地文件的大小
        long downLenth = 0;
        save.seek(outLenth);
        while (true) {
            // The 10 ms pause before each read allows at most about 100 reads a second, which with
            // the 40 KB buffer caps throughput near 4 MB/s.
            Thread.sleep(10);
            int len = body.byteStream().read(by);
            if (len == -1) {
                break;
            }
            save.write(by, 0, len);
            downLenth += len;
            update(bean, lenth + outLenth, downLenth + outLenth);
        }
        save.close();
    }
    /**
     * Writes to a content Uri through the ContentResolver from the first byte, without seeking, so
     * progress counts only this response: 600 bytes of a 3000-byte body reports 600 of 3000.
     */
    @SuppressLint("DefaultLocale")
    private void writeFileToDisk(final DownLoadBean bean, ResponseBody body, Uri pathUri) throws Exception {
        long lenth = body.contentLength();
        ContentResolver contentResolver = MyApplication.getInstance().getContentResolver();
        OutputStream outputStream = contentResolver.openOutputStream(pathUri);
        byte[] by = new byte[1024 * 40];
        long downLenth = 0;
        while (true) {
            Thread.sleep(10);
            int len = body.byteStream().read(by);
            if (len == -1) {
                break;
            }
            outputStream.write(by, 0, len);
            downLenth += len;
            update(bean, lenth, downLenth);
        }
        outputStream.close();
    }

    //文件的保存
    private void saveFile(final DownLoadBean bean, final ResponseBody body, final String downLoadLink, final String savePath) {
        // APK downloads are written to a temporary file from CommonUtils.getTempFile and renamed
        // to savePath only after the stream ends. Other files go straight to mFileWritePath. A
        // non-null mFileWritePathUri takes priority, and the File is then unused.
        File mFile = null;
        if(bean.isApk){
            mFile = CommonUtils.getTempFile(downLoadLink, savePath);
        }else if(!TextUtils.isEmpty(bean.mFileWritePath)){
            mFile = new File(bean.mFileWritePath);
        }
        final File futureStudioIconFile = mFile;
        boolean flag = true;
        // If there is neither a Uri nor a File, getAbsolutePath on null throws
        // NullPointerException, which this catch turns into a failed download like any I/O error.
        try {
            if (bean.mFileWritePathUri != null){
                writeFileToDisk(bean, body,bean.mFileWritePathUri);
            }else{
                writeFileToDisk(bean, body,futureStudioIconFile.getAbsolutePath());
            }
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        if (flag) {
            // The rename runs on the writing thread, and only its result is carried into the
            // main-thread callback. A failed rename reports failure even though all bytes were
            // written.
            if (bean.isApk) {
                final boolean rename = futureStudioIconFile.renameTo(new File(savePath));
                // completed and error are posted to the main looper, whereas the update calls
                // during the loop were made on the writing thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(rename) {
                            completed(bean);
                        }else{
                            error(bean, MyApplication.getInstance().getResources().getString(R.string.file_download_failed));
                        }
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        completed(bean);
                    }
                });
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    error(bean, MyApplication.getInstance().getResources().getString(R.string.file_download_failed));
                }
            });
        }
    }

}
