/*
 * Builds a Retrofit service per download whose OkHttp client is tied to one bean and listener. The
 * interceptor ignores the request's URL and always fetches bean.mDownloadLink, then replaces the
 * response body with a DownloadResponseBody built from that body, the listener and the bean.
 * Connect, read and write each time out after 15 seconds.
 */
package com.ml.yunmonitord.download;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitDown {
    public static final String TAG = "RetrofitDown";
    private static RetrofitDown INSTENCE;
    private static final int TIME_OUT_SECNOD = 15;

    /**
     * Created lazily on the first call and kept in a static field. It holds no per-download state,
     * because each getSrevice call builds a new client.
     */
    public static RetrofitDown getInstence() {
        if (INSTENCE == null) {
            INSTENCE = new RetrofitDown();
        }
        return INSTENCE;
    }

    private OkHttpClient.Builder creatBuilder(final DownLoadBean bean, final DownListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT_SECNOD, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT_SECNOD, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT_SECNOD, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request mRequest = chain.request();
                // Replacing the URL here means the @Url argument passed to downFile never decides
                // what is fetched.
                mRequest = mRequest.newBuilder().url(bean.mDownloadLink).build();
                Response mResponse = chain.proceed(mRequest);
                return mResponse.newBuilder().body(new DownloadResponseBody(mResponse.body(), listener, bean)).build();
            }
        });
        return builder;
    }

    public HttpDownService getSrevice(DownLoadBean bean, DownListener Listener) {
        return requsetHttp(bean, Listener).create(HttpDownService.class);
    }

    private Retrofit requsetHttp(DownLoadBean bean, DownListener listener) {
        Retrofit mRetrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(creatBuilder(bean, listener).build())
                .baseUrl("http://203.0.113.10:8000")
                .build();
        return mRetrofit;
    }
}
