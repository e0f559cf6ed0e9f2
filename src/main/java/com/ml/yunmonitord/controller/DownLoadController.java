/*
 * Starts, cancels and follows file downloads, and shows their progress as system notifications.
 * Requests are built into DownLoadBean objects and handed to DownLoadManage as messages. Status
 * reports come back to handleMessage as pooled DownResultBean objects. Each report is either
 * forwarded to views or handled here, where it drives a per-link progress notification and, for
 * finished APKs, the system installer. One instance is shared through getInstance. It owns the
 * notification channel, the result pool and the map from download link to notification.
 */
package com.ml.yunmonitord.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.download.DownLoadBean;
import com.ml.yunmonitord.download.DownLoadManage;
import com.ml.yunmonitord.download.DownResultBean;
import com.ml.yunmonitord.download.MD5Util;
import com.ml.yunmonitord.download.pool.DownResultFactory;
import com.ml.yunmonitord.download.pool.DownResultPool;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.CommonUtils;
import com.ml.yunmonitord.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载控制器
 */
public class DownLoadController extends BaseController implements LiveDataBusController.LiveDataBusCallBack {
    /**
     * Capacity passed to the DownResultPool, which recycles DownResultBean objects between status
     * reports.
     */
    private final static int MAX_BUNDLE_FACTORY_SIZE = 20;
    public static String TAG = DownLoadController.class.getSimpleName();
    private static DownLoadController mInstance;
    private final DownResultPool downResultPool;
    private final DownLoadManage downLoadManage;
    private Integer downLoadLock = 1;
    private NotificationManager notificationManager;
    /**
     * Next notification id to hand out. It is incremented per new download notification and reset
     * to 0 whenever the last tracked notification is removed.
     */
    private int NotificationMaxID = 1;
    /**
     * Keyed by download link. Each Message is used as a pair: what holds the notification id and
     * obj holds the NotificationCompat.Builder, so later progress updates reuse the same id and
     * builder.
     */
    private Map<String, Message> map = new HashMap<>();

    /**
     * DownLoadManage must be created and onCreate'd before any bean is given to it. The
     * notification manager must exist before the first status report arrives. Registering on the
     * LiveDataBus under TAG routes bus messages for this controller to handleMessage.
     */
    public DownLoadController() {
        this.downLoadManage= new DownLoadManage();
        downLoadManage.onCreate();
        downResultPool = new DownResultPool(new DownResultFactory(), MAX_BUNDLE_FACTORY_SIZE);
        initNotificationManager();
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
    }

    /**
     * Lazily creates the shared controller on first use. Every later call returns that same
     * instance.
     */
    public static DownLoadController getInstance() {
        if (mInstance == null) {
            mInstance = new DownLoadController();
        }
        return mInstance;
    }


    /**
     * 从对象池获取一个对象
     */
    public synchronized DownResultBean getDownResultBean() {
        // Synchronized because beans are taken from and returned to the same pool from different
        // callers.
        return downResultPool.newObject();
    }

    public synchronized void freeDownResultBean(DownResultBean result) {
        downResultPool.freeObject(result);

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Status report from the download layer. In both branches the bean is returned to the
            // pool as soon as it has been handled, so neither path may keep a reference to it
            // afterwards.
            case 69637:
                if (((DownResultBean) msg.obj).isReturnStatusToView) {
                    dispenseMessage(msg);
                } else {
                    disposeDownStatus((DownResultBean) msg.obj);
                }
                freeDownResultBean((DownResultBean) msg.obj);
                break;
            default:
                break;

        }
        return false;
    }


    private void disposeDownStatus(DownResultBean result) {
        switch (result.DownloadStatus) {
            // Cancels this link's notification and forgets it. Then, only when both isApk and
            // isInstall were requested, the installer is launched.
            case 17: // 下载完成
                Message temp0 = null;
                if (null != (temp0 = map.get(result.mDownloadLink))) {
                    if (temp0.obj instanceof NotificationCompat.Builder) {
                        notificationManager.cancel(temp0.what);
                        map.remove(result.mDownloadLink);
                        if (map.size() == 0) {
                            NotificationMaxID = 0;
                        }
                    }
                }
                if (result.isApk && result.isInstall) {/**安装APK**/
                    installAPK(result);
                }
                break;
            case 19: // 下载中
                if (result.isShowProgress) {
                    Message temp1 = null;
                    if (null != (temp1 = map.get(result.mDownloadLink))) {
                        if (temp1.obj instanceof NotificationCompat.Builder) {
                            NotificationCompat.Builder builder = ((NotificationCompat.Builder) temp1.obj);
                            // Progress is a percentage on a fixed scale of 0–100, with the same
                            // value shown as text. For example, 42 draws the bar at 42 and shows
                            // ":42%". Re-notifying with the stored id replaces the existing
                            // notification rather than adding a new one.
                            builder.setProgress(100, result.mCurrentProgress, false);
                            builder.setContentText(MyApplication.getInstance().getResources().getString(R.string.file_download_progress) + ":" + result.mCurrentProgress + "%");
                            notificationManager.notify(temp1.what, builder.build());
                        }
                    }
                }
                break;
            case 16: // 开始下载
                if (result.isShowProgress) {
                    // The notification is only created when progress display was requested. Later
                    // progress updates find nothing in the map otherwise, so they do nothing.
                    creatNotificationBuilder(result);
                }
                break;
            case 18: // 下载失败
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.file_download_failed) + ":" + (result == null ? "" : (result.mFileName + "," + result.mError)));
                Message temp = null;
                if (null != (temp = map.get(result.mDownloadLink))) {
                    if (temp.obj instanceof NotificationCompat.Builder) {
                        notificationManager.cancel(temp.what);
                        map.remove(result.mDownloadLink);
                        if (map.size() == 0) {
                            NotificationMaxID = 0;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 下载文件
     */
    public void downFile(String mDownloadLink, String mFileWritePath) {
        // Plain download: not an APK, no install, no progress notification, and results handled
        // here rather than sent to views.
        downFile(mDownloadLink, mFileWritePath, false, false, false);
    }

    /**
     * 下载文件
     */
    public void downFile(String mDownloadLink, String mFileWritePath, boolean isReturnStatusToView) {
        // Same defaults as above, but the caller chooses whether status reports go back to views.
        downFile(mDownloadLink, mFileWritePath, false, false, false, "", isReturnStatusToView);
    }

    /**
     * 下载文件
     */
    public void downFile(String mDownloadLink, String mFileWritePath, boolean isApk, boolean isInstall, boolean isShowProgress) {
        downFile(mDownloadLink, mFileWritePath, isApk, isInstall, isShowProgress, "", false);
    }

    /**
     * 下载文件
     */
    public void downFile(String mDownloadLink, String mFileWritePath, boolean isApk, boolean isInstall, boolean isShowProgress, String md5, boolean isReturnStatusToView) {
        if (!TextUtils.isEmpty(mDownloadLink)) {
            DownLoadBean downLoadBean = creatDownLoadBean(mDownloadLink, mFileWritePath, isApk, isInstall, isShowProgress, md5, isReturnStatusToView);

            File file = new File(downLoadBean.mFileWritePath);
            if (file.exists() && downLoadBean.md5.equals(MD5Util.getFileMD5(file))) {
                if (downLoadBean.isApk && downLoadBean.isInstall) {/**已经下载过的APK**/
                    // A pooled result bean is filled with just the link, path and name that
                    // installAPK reads.
                    DownResultBean tempBean = DownLoadController.getInstance().getDownResultBean();
                    tempBean.mDownloadLink = downLoadBean.mDownloadLink;
                    tempBean.mFileWritePath = downLoadBean.mFileWritePath;
                    tempBean.mFileName = downLoadBean.mFileName;
                    installAPK(tempBean);
                }
            } else {
                downLoadManage.handleMessage(Message.obtain(null, 69634, downLoadBean));
            }
        }
    }

    /**
     * 下载文件
     */
    public void downFile(String mDownloadLink, Uri mFileWritePath, boolean isReturnStatusToView) {
        downFile(mDownloadLink, mFileWritePath, false, false, false, "", isReturnStatusToView);
    }

    /**
     * 下载文件
     */
    public void downFile(String mDownloadLink, Uri mFileWritePath, boolean isApk, boolean isInstall, boolean isShowProgress, String md5, boolean isReturnStatusToView) {
        if (!TextUtils.isEmpty(mDownloadLink)) {
            DownLoadBean downLoadBean = creatDownLoadBean(mDownloadLink, mFileWritePath, isApk, isInstall, isShowProgress, md5, isReturnStatusToView);
            downLoadManage.handleMessage(Message.obtain(null, 69634, downLoadBean));
        }
    }

    public void cancleDownFile(String mDownloadLink) {
        if (!TextUtils.isEmpty(mDownloadLink)) {
            // The link itself identifies which download DownLoadManage should cancel.
            downLoadManage.handleMessage(Message.obtain(null, 69635, mDownloadLink));
        }
    }

    public void cancleAllDownFile() {
        downLoadManage.handleMessage(Message.obtain(null, 69636));
    }


    private DownLoadBean creatDownLoadBean(String mDownloadLink, Uri mFileWritePathUri, boolean isApk, boolean isInstall, boolean isShowProgress, String md5, boolean isReturnStatusToView) {
        DownLoadBean downLoadBean = new DownLoadBean();
        downLoadBean.mFileName = mDownloadLink.substring(mDownloadLink.lastIndexOf("/") + 1);
        downLoadBean.mFileWritePathUri = mFileWritePathUri;
        downLoadBean.mDownloadLink = mDownloadLink;
        // A Uri target has no temp file to measure, so the recorded length starts at "0".
        downLoadBean.mTempLenth = "0";
        // DownLoadManage is set as listener, so progress from the download work reports back
        // through it.
        downLoadBean.listener = downLoadManage;
        downLoadBean.isApk = isApk;
        downLoadBean.isInstall = isInstall;
        downLoadBean.isShowProgress = isShowProgress;
        downLoadBean.md5 = md5;
        downLoadBean.isReturnStatusToView = isReturnStatusToView;
        return downLoadBean;
    }

    private DownLoadBean creatDownLoadBean(String mDownloadLink, String mFileWritePath, boolean isApk, boolean isInstall, boolean isShowProgress, String md5, boolean isReturnStatusToView) {
        DownLoadBean bean = new DownLoadBean();
        bean.mFileName = mDownloadLink.substring(mDownloadLink.lastIndexOf("/") + 1);
        bean.mFileWritePath = mFileWritePath;
        bean.mDownloadLink = mDownloadLink;
        // Records, as a string, the current length of the temp file that CommonUtils.getTempFile
        // maps to this link and path.
        bean.mTempLenth = "" + CommonUtils.getTempFile(bean.mDownloadLink, bean.mFileWritePath).length();
        bean.listener = downLoadManage;
        bean.isApk = isApk;
        bean.isInstall = isInstall;
        bean.isShowProgress = isShowProgress;
        bean.md5 = md5;
        bean.isReturnStatusToView = isReturnStatusToView;
        return bean;
    }


    /**
     * 安装APK
     */
    private void installAPK(DownResultBean tempBean) {
        try {
            setPermission(tempBean.mFileWritePath);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file;
            Uri contentUri;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {
                file = new File(tempBean.mFileWritePath);
                contentUri = FileProvider.getUriForFile(MyApplication.getInstance(), MyApplication.getInstance().getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                file = new File(tempBean.mFileWritePath);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            MyApplication.getInstance().startActivity(intent);

        } catch (Exception e) {
            // Any failure, including a missing file or no FileProvider match, ends in an
            // install-failed toast instead of an exception.
            ToastUtils.getToastUtils().showToast(MyApplication.getMyApplication(), MyApplication.getInstance().getResources().getString(R.string.app_installation_failed));
        }
    }


    /**
     * 更改路径权限
     */
    private void setPermission(String filePath) {
        // Runs a shell chmod on the given path before the installer opens it. An IOException from
        // exec is only printed.
        String command = "chmod " + "777" + " " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initNotificationManager() {
        notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, notifications need a channel. Its id is TAG, the same id the builders in
        // creatNotificationBuilder use, and its sound is cleared so progress updates are silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(TAG, MyApplication.getInstance().getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.canBypassDnd();//可否绕过，请勿打扰模式
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
            notificationChannel.canShowBadge();//桌面launcher消息角标
            notificationChannel.setSound(null, null);
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);//可否绕过，请勿打扰模式
            notificationChannel.shouldShowLights();
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Creates at most one notification per link. A repeated start report for a link already in the
     * map is ignored. The notification starts at 0% and gets the next id from NotificationMaxID.
     */
    private void creatNotificationBuilder(DownResultBean result) {
        Message temp = null;
        if (null == (temp = map.get(result.mDownloadLink))) {
            int notificationId = NotificationMaxID++;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getInstance(), TAG);
            builder.setAutoCancel(true)
                    .setContentTitle(MyApplication.getInstance().getResources().getString(R.string.downloading) + result.mFileName)
                    .setProgress(100, 0, false)
                    .setContentText(MyApplication.getInstance().getResources().getString(R.string.progress) + "0%")
                    .setSmallIcon(R.mipmap.ic_launcher);

            temp = Message.obtain(null, notificationId, builder);
            map.put(result.mDownloadLink, temp);
            notificationManager.notify(notificationId, builder.build());
        }
    }
}
