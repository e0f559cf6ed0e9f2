/*
 * Declares the Retrofit endpoints of the app's HTTP API, each returning an RxJava Observable that
 * emits the response body, mostly as a Gson JsonElement. Retrofit builds the implementation, and
 * no request goes out until the returned Observable is subscribed. The form-encoded calls at the
 * top post appId, timeStamp and sign fields with each request. The remaining calls pass their
 * arguments either as URL query strings or as a RequestBody the caller has already serialised.
 */
package com.ml.yunmonitord.http.httproom;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Paths without a leading slash, such as the Api/IotApi ones, are resolved relative to the base
 * URL's path. Paths starting with / replace that path and keep only the scheme and host.
 */
public interface HttpPostService {
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("Api/IotApi/querySimInfo")
    Observable<JsonElement> getEastCardInfo(@Field("appId") String appId, @Field("simId") String simId, @Field("timeStamp") String timeStamp, @Field("sign") String sign);

    /**
     * Sends the same four fields as getEastCardInfo, but to a different endpoint.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("Api/IotApi/queryOrderedPkgInfo")
    Observable<JsonElement> getCardOrder(@Field("appId") String appId,@Field("simId") String simId,@Field("timeStamp") String timeStamp,@Field("sign") String sign);
    /**
     * Differs from getCardOrder only by the extra sd field.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("Api/IotApi/querySimPkgInfo")
    Observable<JsonElement> getCardTrafficPackage(@Field("appId") String appId,@Field("simId") String simId,@Field("sd")String sd, @Field("timeStamp") String timeStamp, @Field("sign") String sign);
    /**
     * All eight arguments are Strings, so a caller must pass them in exactly this order; a swapped
     * pair still compiles and sends the values under the wrong keys.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("Api/IotApi/buildAppPayId")
    Observable<JsonElement> getCardPrepayid(@Field("appId") String appId, @Field("simId") String simId, @Field("timeStamp") String timeStamp, @Field("sign") String sign, @Field("pkgId") String pkgId, @Field("appName") String appName, @Field("num") String num, @Field("isnm") String isnm);
    /**
     * Carries no simId; otno is sent alongside the three signing fields.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("Api/IotApi/queryAppPayResult")
    Observable<JsonElement> queryApppayResult(@Field("appId") String appId,  @Field("timeStamp") String timeStamp, @Field("sign") String sign,@Field("otno") String otno);
    /**
     * Sends only the three signing fields.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("Api/IotApi/queryUserPkgInfo")
    Observable<JsonElement> getTrafficPackage(@Field("appId") String appId, @Field("timeStamp") String timeStamp, @Field("sign") String sign);
    /**
     * Typed Observable<Object> rather than JsonElement, unlike every other method here.
     */
    @GET("api/v1/test")
    Observable<Object> test();

    /**
     * The RequestBody is sent as is, so its own content type becomes the request's content type.
     */
    @POST("/index/index/test2")
    Observable<JsonElement> testEncryption(@Body RequestBody body);

    /**
     * Arguments become URL-encoded query parameters. A null argument drops that parameter from the
     * URL rather than sending an empty value.
     */
    @GET("/api/v1/registerCode")
    Observable<JsonElement> getVerificationCodeForRegister(@Query("account") String account, @Query("isoCode") String isocode, @Query("state") String state, @Query("encode") String encode);

    /**
     * Uses the same query keys as getVerificationCodeForRegister; only the path differs.
     */
    @GET("/api/v1/resetPasswordCode")
    Observable<JsonElement> getVerificationCodeForResetPassword(@Query("account") String account, @Query("isoCode") String isocode, @Query("state") String state, @Query("encode") String encode);

    @POST("/api/v1/resetPassword")
    Observable<JsonElement> repassword(@Body RequestBody body);

    /**
     * Uses a v2 path, unlike the v1 paths around it.
     */
    @POST("/api/v2/registerUser")
    Observable<JsonElement> register(@Body RequestBody body);

    /**
     * Both login methods hit the same getCode path and differ only in their query keys. This one
     * sends account, password and isoCode; userLoginForWithoutPassword sends userId and token
     * instead.
     */
    @GET("/oauth/v1/getCode")
    Observable<JsonElement> userLoginForPassword(@Query("response_type") String response_type, @Query("client_id") String client_id, @Query("account") String account, @Query("password") String password, @Query("state") String state,@Query("encode") String encode,@Query("isoCode") String isoCode);

    @GET("/oauth/v1/getCode")
    Observable<JsonElement> userLoginForWithoutPassword(@Query("response_type") String response_type, @Query("client_id") String client_id, @Query("userId") String userId, @Query("token") String token, @Query("state") String state,@Query("encode") String encode);

    @GET("/api/v1/deviceList")
    Observable<JsonElement> getDevice(@Query("token") String token, @Query("userId") String userId, @Query("state") String state,@Query("encode") String encode);

    @GET("/api/v1/bindingUser")
    Observable<JsonElement> getDeviceBindUserInfo(@Query("userId") String userId, @Query("token") String token, @Query("deviceName") String deviceName, @Query("state") String state, @Query("encode") String encode);

    @GET("/api/v1/deviceBatch")
    Observable<JsonElement> queryDeviceBatch(@Query("name") String name);

    @GET("/api/v1/shareCountUser")
    Observable<JsonElement> shareCountUser(@Query("userId") String userId, @Query("token") String token, @Query("state") String state, @Query("encode") String encode, @Query("mainId") String mainId);

    @GET("/api/v1/serverNotify")
    Observable<JsonElement> queryServerNotify(@Query("language") String language);

    @GET("/api/v1/version")
    Observable<JsonElement> getVerion(@Query("type") String type, @Query("name") String name, @Query("language") String language);

    @GET("/api/v1/payInfo")
    Observable<JsonElement> getPayMerchantInfo(@Query("token") String token, @Query("userId") String userId, @Query("vendor") String vendor,@Query("state") String state,@Query("encode") String encode);

    @POST("/api/v1/getRule")
    Observable<JsonElement> getDeviceShareRule(@Body RequestBody body);

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/rule")
    Observable<JsonElement> deletShareRule(@Body RequestBody body);

    /**
     * The /api/v1/rule path is used with PUT here, POST in userJoinShare and DELETE in
     * deletShareRule.
     */
    @PUT("/api/v1/rule")
    Observable<JsonElement> editShareRule(@Body RequestBody body);

    @POST("/api/v1/rule")
    Observable<JsonElement> userJoinShare(@Body RequestBody body);

    @GET("/api/v1/queryLicenseInfo")
    Observable<JsonElement> queryLicenseInfo(@Query("uid") String uid);

    @GET("/api/v1/deviceInfo")
    Observable<JsonElement> query4ElementInfo(@Query("uid") String uid);

    @PUT("/api/v1/userInfo")
    Observable<JsonElement> editUserInfo(@Body RequestBody body);
    @POST("/api/v1/notesBoard")
    Observable<JsonElement> feedBackInfo(@Body RequestBody body);
    /**
     * All five values go in the query string, and null ones are left out.
     */
    @GET("/api/v1/devFirmware")
    Observable<JsonElement> deviceFirmwareUpgradeRequest(@Query("vendor") String vendor,@Query("serialNo") String serialNo,@Query("version") String version,@Query("buildDate") String buildDate,@Query("language") String language);

    @GET("/api/v1/queryAccount")
    Observable<JsonElement> queryAccount(@Query("userId") String userId, @Query("token") String token, @Query("state") String state,@Query("encode") String encode, @Query("account") String account, @Query("vendor") String vendor);

    @POST("/api/v1/changeAccount")
    Observable<JsonElement> accountTransfer(@Body RequestBody body);

    /**
     * The Java parameter named isocode is sent under the changeAccount key, and account is sent
     * under userAccount.
     */
    @GET("/api/v1/changeAccount")
    Observable<JsonElement> getVerificationCodeForAccountTransfer(@Query("userAccount") String account, @Query("changeAccount") String isocode, @Query("token") String token, @Query("userId") String userId,@Query("vendor") String vendor,@Query("language") String language,@Query("state") String state, @Query("encode") String encode);

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/binding")
    Observable<JsonElement> deletDeviceToOurSevice(@Body RequestBody body);
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/userInfo")
    Observable<JsonElement> deletAccount(@Body RequestBody body);
    @POST("/api/v1/binding")
    Observable<JsonElement> addDeviceToOurSevice(@Body RequestBody body);

    /**
     * Maps exactly like deletShareRule: a DELETE with a body to /api/v1/rule.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/rule")
    Observable<JsonElement> delete_shared_device(@Body RequestBody body);

    /**
     * self is an int, so unlike the String parameters it is always present in the query, even when
     * it is 0.
     */
    @GET("/api/v1/devicePassword")
    Observable<JsonElement> findDevicePassword(@Query("userId") String userId, @Query("token") String token, @Query("isoCode") String isoCode, @Query("phone") String phone,@Query("email") String email,@Query("self") int self,@Query("password") String password);
    @GET("/api/v1/szlaina")
    Observable<JsonElement> getCardInfo(@Query("appKey") String appKey, @Query("appSecret") String appSecret, @Query("state") String state, @Query("encode") String encode, @Query("vendor") String vendor, @Query("queryTime") String queryTime, @Query("iccid") String iccid);

    @POST("/api/v1/record")
    Observable<JsonElement> submitSharingRules(@Body RequestBody body);

    @POST("/api/v1/shareUserInfo")
    Observable<JsonElement> getSharedUserInfo(@Body RequestBody body);


}
