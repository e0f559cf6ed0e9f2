/*
 * Sends one avatar file with an HTTP PUT through a shared OkHttp client and reports the outcome as
 * a Message. The checks run on the caller's thread and the request on OkHttp's threads, but every
 * result, success or failure, is posted to the main looper, so the callback never runs inside
 * uploadFileUserImage. The bundle travels in a pooled ParcelablePoolObject, which goes back to the
 * pool right after the callback.
 */
package com.ml.yunmonitord.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the user's avatar picture to the file host and hands back its public address.
 * The file is PUT to <HTTP_BASE_URL1>userImage/<userId>/<fileName>; that address is the
 * picture's public URL afterwards. The result reaches the callback on the main thread as
 * what 65605, arg1 0 (Bundle "picture" = URL) or 1 (Bundle "error_msg").
 */
public class AliyunUploadFile {

    public static final String USER_IMAGE_PATH = "userImage/";

    private static AliyunUploadFile mAliyunUploadFile;

    /**
     * One client serves all uploads, with 15 seconds to connect and 60 seconds to write the file
     * body.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AliyunUploadFile getInstance() {
        if (mAliyunUploadFile == null) {
            synchronized (AliyunUploadFile.class) {
                if (mAliyunUploadFile == null) {
                    mAliyunUploadFile = new AliyunUploadFile();
                }
            }
        }
        return mAliyunUploadFile;
    }

    public void uploadFileUserImage(String dirPath, String fileName, final HttpResultCallBack callBack) {
        File file = new File(dirPath, fileName);
        UserInfoBean bean = UserInfoController.getInstance().getUserInfoBean();
        // A missing file, a directory or no user info fails at once, without sending a request.
        if (!file.isFile() || bean == null) {
            result(callBack, 1, null, "file or user missing");
            return;
        }
        // For example, userId 42 and fileName a.jpg give the base URL followed by
        // userImage/42/a.jpg.
        final String url = StringConstantResource.HTTP_BASE_URL1 + USER_IMAGE_PATH + bean.getUserId() + "/" + fileName;
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result(callBack, 1, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before close(), which releases the connection; the body is
                // never used. Any 2xx code counts as success, and 403, for example, reports "HTTP
                // 403".
                boolean ok = response.isSuccessful();
                int code = response.code();
                response.close();
                if (ok) {
                    result(callBack, 0, url, null);
                } else {
                    result(callBack, 1, null, "HTTP " + code);
                }
            }
        });
    }

    private void result(final HttpResultCallBack callBack, final int arg1, final String picture, final String error) {
        // Posting moves every path to the main thread, the early error included.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ParcelablePoolObject object = Model.peekInstance().getPoolObject();
                if (arg1 == 0) {
                    object.getData().putString("picture", picture);
                } else {
                    object.getData().putString("error_msg", error);
                }
                if (callBack != null) {
                    // The Message has no target handler and is only passed to the callback. The
                    // callback must read the bundle before returning, because the object is freed
                    // next.
                    callBack.CallBack(Message.obtain(null, 65605, arg1, 0, object));
                }
                // The object is freed even when callBack is null, so the pool gets back every
                // object it handed out.
                Model.peekInstance().freePoolObject(object);
            }
        });
    }
}
