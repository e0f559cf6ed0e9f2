/*
 * Builds and caches Retrofit proxies for HttpPostService, all using RxJava2 call adaptation and
 * Gson conversion. getSrevice and getSreviceOauth each create their proxy on first use via
 * creatBuilder. That builder's interceptor adds client and app headers to every request and
 * redirects most URLs through resetProt. getSrevicePush uses creatBuilderPush instead, which adds
 * no headers and rewrites no URLs. The oauth proxy is instance state of the getInstence singleton;
 * the other two proxies are static fields.
 */
package com.ml.yunmonitord.http.httproom;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit {


    final String TAG = "Retrofit";

    public static Retrofit INSTENCE;

    public static HttpPostService INSTENCESERVICE;

    private HttpPostService INSTENCESERVICE_OAUTH;

    public static HttpPostService INSTENCESERVICE_PUSH;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static Retrofit getInstence() {
        if (INSTENCE == null) {
            INSTENCE = new Retrofit();
        }
        return INSTENCE;
    }

    public Retrofit() {

    }


    public OkHttpClient.Builder creatBuilder() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        try {
            // Fills the pInfo field that the interceptor reads on each request. If the lookup
            // fails, pInfo stays null and the pack-name and version headers are sent empty. Each
            // creatBuilder call repeats this lookup.
            pInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(StringConstantResource.LOCAL_FILE_ADDRESS, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addInterceptor(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                okhttp3.Request original = chain.request();
                okhttp3.Request request = original.newBuilder()
                        .header("client-type", "Android")
                        .header("client-name", Build.MODEL + "&" + Build.VERSION.SDK_INT)
                        .header("pack-name", pInfo == null ? "" : pInfo.packageName)
                        .header("version", pInfo == null ? "" : pInfo.versionName)
                        .header("app-vendor", MyApplication.getInstance().getResources().getString(R.string.app_vendor))
                        .method(original.method(), original.body())
                        .build();

                okhttp3.Request.Builder builder = request.newBuilder().method(request.method(), request.body());
                String path = request.url().url().getPath();
                // A request keeps its URL only when its host equals the oauth20 resource and its
                // path is not one of the six IotApi paths. Every other request is sent to the URL
                // that resetProt builds.
                if (!request.url().url().getHost().equals(MyApplication.getInstance().getResources().getString(R.string.oauth20))
                        || "/Api/IotApi/querySimInfo".equals(path) || "/Api/IotApi/queryUserPkgInfo".equals(path)
                        || "/Api/IotApi/querySimPkgInfo".equals(path) || "/Api/IotApi/buildAppPayId".equals(path)
                        || "/Api/IotApi/queryAppPayResult".equals(path) || "/Api/IotApi/queryOrderedPkgInfo".equals(path))
                    builder.url(resetProt(request));
                return chain.proceed(builder.build());
            }
        });

        return builder;
    }

    private PackageInfo pInfo = null;

    private String resetProt(okhttp3.Request request) {
        String path = request.url().url().getPath();
        String host = request.url().url().getHost();
        String protocol = request.url().url().getProtocol();
        String query = request.url().url().getQuery();
        if ("/api/v1/devFirmware".equals(path) || "/api/v1/queryLicenseInfo".equals(path)
                || "/api/v1/deviceBatch".equals(path) ||
                "/api/v1/deviceInfo".equals(path)) {
            if ("GET".equals(request.method()))
                return protocol + "://" + StringConstantResource.HTTP_BURN_URL + ":" + StringConstantResource.BURN_PROT + path + "?" + query;
            return protocol + "://" + StringConstantResource.HTTP_BURN_URL + ":" + StringConstantResource.BURN_PROT + path;
        } else {
            //流量卡平台接口
            if ("/Api/IotApi/querySimInfo".equals(path) || "/Api/IotApi/queryUserPkgInfo".equals(path)
                    || "/Api/IotApi/buildAppPayId".equals(path)  || "/Api/IotApi/queryAppPayResult".equals(path)
                    || "/Api/IotApi/queryOrderedPkgInfo".equals(path) || "/Api/IotApi/querySimPkgInfo".equals(path)) {
                // IotApi paths go to the server setting (StringConstantResource). The query string
                // is always dropped here.
                return StringConstantResource.HTTP_BASE_URL1 + path.substring(1);
            } else {
                // For paths not covered above, the host is kept and only the port changes. GET
                // keeps its query string, while other methods lose it.
                if ("GET".equals(request.method()))
                    return protocol + "://" + host + ":" + StringConstantResource.ACCOUNT_PROT + path + "?" + query;
                return protocol + "://" + host + ":" + StringConstantResource.ACCOUNT_PROT + path;
            }
        }

    }

    /**
     * The push interceptor rebuilds each request with its own method and body. It adds no headers
     * and does not rewrite the URL.
     */
    public OkHttpClient.Builder creatBuilderPush() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                okhttp3.Request original = chain.request();
                okhttp3.Request request = original.newBuilder()
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });
        return builder;
    }


    public HttpPostService getSrevice() {
        if (INSTENCESERVICE == null) {
            requsetHttp();
        }
        return INSTENCESERVICE;
    }

    /**
     * Replaces the static proxy unconditionally; getSrevice calls this only while none exists.
     */
    public void requsetHttp() {
        INSTENCESERVICE = new retrofit2.Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).
                client(creatBuilder().build()).
                baseUrl(StringConstantResource.HTTP_BASE_URL1).build().create(HttpPostService.class);
    }

    public HttpPostService getSreviceOauth() {
        if (INSTENCESERVICE_OAUTH == null) {
            requsetHttpOauth();
        }
        return INSTENCESERVICE_OAUTH;
    }

    public void requsetHttpOauth() {
        // Differs from requsetHttp only in its base URL, HTTP_BASE_URL. The rewrite in
        // creatBuilder can still change the final target.
        INSTENCESERVICE_OAUTH = new retrofit2.Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).
                client(creatBuilder().build()).
                baseUrl(StringConstantResource.HTTP_BASE_URL).build().create(HttpPostService.class);
    }


    public HttpPostService getSrevicePush() {
        if (INSTENCESERVICE_PUSH == null) {
            INSTENCESERVICE_PUSH = requsetHttpPush();
        }
        return INSTENCESERVICE_PUSH;
    }

    /**
     * Builds a fresh proxy on every call; only getSrevicePush caches the result.
     */
    public HttpPostService requsetHttpPush() {
        return new retrofit2.Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).
                client(creatBuilderPush().build()).
                baseUrl(StringConstantResource.HTTP_BASE_URL1).build().create(HttpPostService.class);
    }

}
