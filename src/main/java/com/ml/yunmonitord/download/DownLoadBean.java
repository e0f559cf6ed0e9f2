/*
 * Describes one download request and also acts as the RxJava observer of its HTTP call.
 * onSubscribe keeps the Disposable that DownLoadManage disposes to cancel. onError forwards the
 * message to listener, which must be set before subscribing. onNext and onComplete do nothing with
 * the emitted body.
 */
package com.ml.yunmonitord.download;

import android.net.Uri;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//下载文件的javabean
public class DownLoadBean implements Observer {
    public String mTempLenth;
    public String mDownloadLink;
    public String mFileName;   //文件名字
    public String mFileWritePath;    //保存地址
    public Uri mFileWritePathUri;
    public Disposable mDisposable;
    public DownListener listener;   //下载回调
    public boolean isApk;       //是否是apk
    public boolean isInstall;    //是否自动安装
    public boolean isReturnStatusToView;    //是否设置改变界面上下载状态字段，传给需要模块用，用于其他模块需要下载的地方，需要先请求，如果失败才进行下载操作的
    public boolean isShowProgress;   //是否显示下载进度
    public String md5;

    public DownLoadBean(){}

    @Override
    public void onSubscribe(Disposable d) {
        this.mDisposable = d;
    }

    @Override
    public void onNext(Object o) {

    }

    @Override
    public void onError(Throwable e) {
        listener.error(this, e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
