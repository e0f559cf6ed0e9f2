/*
 * Carries one download report from DownLoadManage: status code, link, paths, percent progress,
 * error text, and the APK and display flags copied from the request. clear resets every string to
 * empty and every number and flag to zero or false, so a reused bean keeps nothing from an earlier
 * report.
 */
package com.ml.yunmonitord.download;

public class DownResultBean {
    public String mDownloadLink;
    public String mFileName;   //文件名字
    public String mFileWritePath;    //保存地址
    public int mCurrentProgress;    //当前下载进度
    public int DownloadStatus;    //当前下载状态
    public boolean isApk;       //是否是apk
    public boolean isInstall;    //是否自动安装
    public boolean isShowProgress;   //是否显示下载进度
    public String mError;
    public boolean isReturnStatusToView;    //是否设置改变界面上下载状态字段，传给需要模块用，用于其他模块需要下载的地方，需要先请求，如果失败才进行下载操作的

    public void initializeBean(){

    }

    public void clear(){
        mDownloadLink = "";
        mFileName = "";
        mFileWritePath = "";
        mCurrentProgress = 0;
        DownloadStatus = 0;
        isApk = false;
        isInstall = false;
        isShowProgress = false;
        mError = "";
        isReturnStatusToView = false;
    }

}
