/*
 * Starts one download by building a service bound to the bean and listener, requesting from offset
 * mTempLenth onward, and subscribing the bean itself as observer.
 */
package com.ml.yunmonitord.download;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class DownloadUtil {

    public static void downFile(DownLoadBean bean, final DownListener listener) {
        HttpDownService httpService = RetrofitDown.getInstence().getSrevice(bean, listener);
        // mTempLenth is inserted as is: "1000" gives bytes=1000-, which asks for everything from
        // byte 1000 to the end.
        Observable<ResponseBody> mObservable = httpService.downFile("bytes=" + bean.mTempLenth + "-", bean.mDownloadLink);
        // Network work and disposal run on io threads. The bean observes on the main thread, so
        // its onError reaches the listener there.
        mObservable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean);
    }
}
