/*
 * Turns an Android Message into a ready-to-subscribe RxJava Observable for one HTTP call. The
 * message's obj must be a ParcelablePoolObject whose Bundle holds the request text under the key
 * "httpRequest", and message.what selects the endpoint. Most branches either parse that text as
 * JSON and pass chosen fields as separate arguments, or send the whole text unchanged as a JSON
 * request body. Calls go through the shared Retrofit singleton: getSreviceOauth for the two login
 * codes and getSrevice for the rest. A failure while building the call normally yields null, and
 * so does an unlisted code.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Extends Retrofit but reaches its services through the static getInstence(), not through its own
 * inherited fields. As a result, every RequestApi instance uses the same cached service proxies.
 */
public class RequestApi extends Retrofit implements HttpApiHelp {

    /**
     * Only builds the Observable; nothing is sent until a caller subscribes to the returned value.
     */
    @Override
    public Observable getObservable(Message message) {
        // This line assumes message.obj is a ParcelablePoolObject. It runs outside every try
        // block, so a different object or a null obj throws to the caller instead of producing
        // null.
        Bundle dataBundle = ((ParcelablePoolObject) message.obj).getData();
        // Stays null unless a branch assigns it, so the default branch and unlisted codes both
        // return null.
        Observable observable = null;
        String requestString;
        JSONObject jsonObject;
        // In the JSON branches, getString throws when a key is missing, so every key read in a
        // branch is required and its absence returns null. The body branches do no parsing, so
        // malformed JSON is passed on to the server rather than rejected here.
        switch (message.what) {
            case 65539:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String account = jsonObject.getString("account");
                    String isoCode = jsonObject.getString("isoCode");
                    // The JSON key "state" is read into the variable sign. The same pairing of
                    // "state" with "encode" recurs in most account and device branches below.
                    String sign = jsonObject.getString("state");
                    String encode = jsonObject.getString("encode");
                    // All four fields are passed in the order they were read: account, isoCode,
                    // sign, encode.
                    observable = getInstence().getSrevice().getVerificationCodeForRegister(account, isoCode, sign, encode);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65540:
                requestString = dataBundle.getString("httpRequest");
                try {
                    // The request text becomes the body verbatim, typed as application/json with
                    // UTF-8 charset. This same pattern is repeated in every body branch below.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().register(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65538:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    // Password login reads seven required keys. Any one of them missing aborts
                    // this branch with null before a call is built.
                    String response_type = jsonObject.getString("response_type");
                    String isoCode = jsonObject.getString("isoCode");
                    String password = jsonObject.getString("password");
                    String account = jsonObject.getString("account");
                    String sign = jsonObject.getString("state");
                    String client_id = jsonObject.getString("client_id");
                    String encode = jsonObject.getString("encode");
                    // Uses getSreviceOauth, the proxy built on HTTP_BASE_URL instead of
                    // HTTP_BASE_URL1. The argument order differs from the read order: client_id is
                    // second and isoCode is last.
                    observable = getInstence().getSreviceOauth().userLoginForPassword(response_type, client_id, account, password, sign, encode, isoCode);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65548:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String response_type = jsonObject.getString("response_type");
                    String token = jsonObject.getString("token");
                    String userId = jsonObject.getString("userId");
                    String sign = jsonObject.getString("state");
                    String clientId = jsonObject.getString("client_id");
                    String encode = jsonObject.getString("encode");
                    // Password-less login also goes through the oauth proxy. It passes userId
                    // before token, the reverse of the order in which they are read.
                    observable = getInstence().getSreviceOauth().userLoginForWithoutPassword(response_type, clientId, userId, token, sign, encode);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65549:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String account = jsonObject.getString("account");
                    String isoCode = jsonObject.getString("isoCode");
                    String sign = jsonObject.getString("state");
                    String encode = jsonObject.getString("encode");
                    // Takes the same four keys as the register-code branch but calls the
                    // reset-password endpoint.
                    observable = getInstence().getSrevice().getVerificationCodeForResetPassword(account, isoCode, sign, encode);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65541:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    // Posts the raw text to repassword, so this class does not check the body's
                    // field names.
                    observable = getInstence().getSrevice().repassword(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65563:
                requestString = dataBundle.getString("httpRequest");
                try {
                    // Codes 65563 and 65604 are handled identically and both post the raw text to
                    // editUserInfo.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().editUserInfo(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65604:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().editUserInfo(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65622:
            // Both codes share this branch. The key "name" supplies the clientId argument and
            // "language" supplies clientLanguage.
            case 69638:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String type = jsonObject.getString("type");
                    String clientId = jsonObject.getString("name");
                    String clientLanguage = jsonObject.getString("language");
                    observable = getInstence().getSrevice().getVerion(type, clientId, clientLanguage);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 1048658:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String userId = jsonObject.getString("userId");
                    String token = jsonObject.getString("token");
                    String deviceName = jsonObject.getString("deviceName");
                    String sign = jsonObject.getString("state");
                    String encode = jsonObject.getString("encode");
                    // Code 1048658 sits outside the 65xxx range of most other codes but is handled
                    // in the same way: five required keys in read order.
                    observable = getInstence().getSrevice().getDeviceBindUserInfo(userId, token, deviceName, sign, encode);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65662:

                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String token = jsonObject.getString("token");
                    String userId = jsonObject.getString("userId");
                    String sign = jsonObject.getString("state");
                    String encode = jsonObject.getString("encode");
                    // Unlike several other branches, token is passed before userId here.
                    observable = getInstence().getSrevice().getDevice(token, userId, sign, encode);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65670:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String iccid = jsonObject.getString("iccid");
                    String vendor = jsonObject.getString("vendor");
                    String queryTime = jsonObject.getString("queryTime");
                    String appSecret = jsonObject.getString("appSecret");
                    String appKey = jsonObject.getString("appKey");
                    String sign = jsonObject.getString("state");
                    String encode = jsonObject.getString("encode");
                    // Arguments go in the order appKey, appSecret, sign, encode, vendor,
                    // queryTime, iccid, which is not the order in which they are read.
                    observable = getInstence().getSrevice().getCardInfo(appKey, appSecret, sign, encode, vendor, queryTime, iccid);
                } catch (Exception e) {
                    return null;
                }
                break;
            //获取卡的定单号
            case 65677:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String simId = jsonObject.getString("simId");
                    // This group of card branches reads the JSON key "sign" directly instead of
                    // "state", together with "appId" and "timeStamp".
                    String sign_0 = jsonObject.getString("sign");
                    String appId_0 = jsonObject.getString("appId");
                    String timeStamp_0 = jsonObject.getString("timeStamp");
                    String pkgId = jsonObject.getString("pkgId");
                    String appName_0 = jsonObject.getString("appName");
                    String num = jsonObject.getString("num");
                    String isnm = jsonObject.getString("isnm");
                    // Eight fields are passed. appId comes first and isnm comes last; pkgId,
                    // appName and num sit between sign and isnm.
                    observable = getInstence().getSrevice().getCardPrepayid(appId_0, simId, timeStamp_0, sign_0, pkgId, appName_0, num, isnm);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65678:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String token = jsonObject.getString("token");
                    String userId = jsonObject.getString("userId");
                    String sign = jsonObject.getString("state");
                    String encode = jsonObject.getString("encode");
                    String vendor = jsonObject.getString("vendor");
                    // Here vendor is passed third, between userId and the state/encode pair.
                    observable = getInstence().getSrevice().getPayMerchantInfo(token, userId, vendor, sign, encode);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65680:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String sign_1 = jsonObject.getString("sign");
                    String appId_1 = jsonObject.getString("appId");
                    String timeStamp_1 = jsonObject.getString("timeStamp");
                    String otno_1 = jsonObject.getString("otno");
                    // Passes "otno" last, after appId, timeStamp and sign.
                    observable = getInstence().getSrevice().queryApppayResult(appId_1, timeStamp_1, sign_1, otno_1);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65675:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String sign_1 = jsonObject.getString("sign");
                    String appId_1 = jsonObject.getString("appId");
                    String timeStamp_1 = jsonObject.getString("timeStamp");
                    // The only card branch with no sim identifier: just appId, timeStamp and sign.
                    observable = getInstence().getSrevice().getTrafficPackage(appId_1, timeStamp_1, sign_1);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65681:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String simId = jsonObject.getString("simId");
                    String sign_1 = jsonObject.getString("sign");
                    String appId_1 = jsonObject.getString("appId");
                    String timeStamp_1 = jsonObject.getString("timeStamp");
                    // simId goes second, between appId and timeStamp, matching the order used by
                    // getEastCardInfo below.
                    observable = getInstence().getSrevice().getCardOrder(appId_1, simId, timeStamp_1, sign_1);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65682:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String account_0 = jsonObject.getString("userAccount");
                    String account_Trans = jsonObject.getString("changeAccount");
                    String token_0 = jsonObject.getString("token");
                    String userId_0 = jsonObject.getString("userId");
                    // The key "vendor" feeds the argument named verfyWay_0. "userAccount" and
                    // "changeAccount" supply the two accounts involved in the transfer.
                    String verfyWay_0 = jsonObject.getString("vendor");
                    String language = jsonObject.getString("language");
                    String sign_0 = jsonObject.getString("state");
                    String encode_0 = jsonObject.getString("encode");
                    observable = getInstence().getSrevice().getVerificationCodeForAccountTransfer(account_0, account_Trans, token_0, userId_0, verfyWay_0, language, sign_0, encode_0);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65683:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    // After the verification-code step above, the transfer itself is posted as the
                    // raw request text.
                    observable = getInstence().getSrevice().accountTransfer(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65684:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String sign_0 = jsonObject.getString("sign");
                    String appId_0 = jsonObject.getString("appId");
                    String timeStamp_0 = jsonObject.getString("timeStamp");
                    String simId = jsonObject.getString("simId");
                    // The third argument is the fixed string "1", not a JSON field. Only appId,
                    // simId, timeStamp and sign come from the request.
                    observable = getInstence().getSrevice().getCardTrafficPackage(appId_0, simId, "1", timeStamp_0, sign_0);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65694:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String simId_1 = jsonObject.getString("simId");
                    String sign_1 = jsonObject.getString("sign");
                    String appId_1 = jsonObject.getString("appId");
                    String timeStamp_1 = jsonObject.getString("timeStamp");
                    observable = getInstence().getSrevice().getEastCardInfo(appId_1, simId_1, timeStamp_1, sign_1);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65596:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    // Posts the raw text; no device fields are read or checked here.
                    observable = getInstence().getSrevice().addDeviceToOurSevice(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65597:
            // Codes 65597 and 65668 both post the raw text to deletDeviceToOurSevice.
            case 65668:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().deletDeviceToOurSevice(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65697:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    // The account-deletion request is posted verbatim, so which account is deleted
                    // depends only on the body content.
                    observable = getInstence().getSrevice().deletAccount(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65554:
            // Codes 65554 and 65817 both post the raw text to submitSharingRules.
            case 65817:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().submitSharingRules(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65558:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    // Fetching the share rule is sent as a JSON body rather than as query fields.
                    observable = getInstence().getSrevice().getDeviceShareRule(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65559:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().editShareRule(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65561:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    // Same body-only pattern as editShareRule; the rule to delete is identified
                    // inside the raw text.
                    observable = getInstence().getSrevice().deletShareRule(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65557:
            // Codes 65557 and 65825 both post the raw text to userJoinShare.
            case 65825:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().userJoinShare(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65600:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().getSharedUserInfo(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65633:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String language = jsonObject.getString("language");
                    // Only "language" is read; all other keys in the request are ignored.
                    observable = getInstence().getSrevice().queryServerNotify(language);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65564:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    // The feedback text is posted unchanged as the body.
                    observable = getInstence().getSrevice().feedBackInfo(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65562:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String userId_1 = jsonObject.getString("userId");
                    String token_1 = jsonObject.getString("token");
                    // The keys "state", "encode" and "mainId" are read inline as call arguments. A
                    // missing one still throws inside the try and returns null.
                    observable = getInstence().getSrevice().shareCountUser(userId_1, token_1,
                            jsonObject.getString("state"), jsonObject.getString("encode"),
                            jsonObject.getString("mainId"));
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65635:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    // Firmware-upgrade keys carry a "request_" prefix, except for "language".
                    String vendor_2 = jsonObject.getString("request_vendor");
                    String serialNo_2 = jsonObject.getString("request_serialNo");
                    String version_2 = jsonObject.getString("request_version");
                    String buildDate_2 = jsonObject.getString("request_buildDate");
                    String language = jsonObject.getString("language");
                    // resetProt sends the devFirmware path to the burn server and port, so this
                    // call does not reach the main base host.
                    observable = getInstence().getSrevice().deviceFirmwareUpgradeRequest(vendor_2, serialNo_2, version_2, buildDate_2, language);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65634:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    // The JSON key "name" is read as productModel.
                    String productModel = jsonObject.getString("name");
                    observable = getInstence().getSrevice().queryDeviceBatch(productModel);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65628:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String uid_3 = jsonObject.getString("uid");
                    // resetProt redirects the queryLicenseInfo path to the burn server and port.
                    observable = getInstence().getSrevice().queryLicenseInfo(uid_3);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65627:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    // The JSON key "uid" is read into the variable houseHeld and is the only field
                    // passed.
                    String houseHeld = jsonObject.getString("uid");
                    observable = getInstence().getSrevice().query4ElementInfo(houseHeld);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65640:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    observable = getInstence().getSrevice().delete_shared_device(body);
                    // Unlike every other branch, break sits inside the try, so the switch exits
                    // here only on success.
                    break;
                } catch (Exception e) {
                    // After a failure the stack trace is printed and nothing is returned. The
                    // 66048 branch below then re-reads the same text and parses it for its own
                    // keys. It returns null if they are absent, and otherwise builds a
                    // findDevicePassword call.
                    e.printStackTrace();
                }
                // 失败时继续执行下一个分支
            case 66048:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String userId_1 = jsonObject.getString("userId");
                    String token_1 = jsonObject.getString("token");
                    String isoCode = jsonObject.getString("isoCode");
                    String phone = jsonObject.getString("phone");
                    String email = jsonObject.getString("email");
                    // The "self" key is read with getInt, so it must hold a number or a numeric
                    // string. The "password" key is read into the variable sign.
                    int way = jsonObject.getInt("self");
                    String sign = jsonObject.getString("password");
                    observable = getInstence().getSrevice().findDevicePassword(userId_1, token_1, isoCode, phone, email, way, sign);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 65816:
                requestString = dataBundle.getString("httpRequest");
                try {
                    jsonObject = new JSONObject(requestString);
                    String userId_1 = jsonObject.getString("userId");
                    String token_1 = jsonObject.getString("token");
                    String sign_1 = jsonObject.getString("state");
                    String encode_1 = jsonObject.getString("encode");
                    // "account" supplies the search key and "vendor" supplies verfyWay_1. The call
                    // takes userId and token first, then sign and encode.
                    String searchKey_1 = jsonObject.getString("account");
                    String verfyWay_1 = jsonObject.getString("vendor");
                    observable = getInstence().getSrevice().queryAccount(userId_1, token_1, sign_1, encode_1, searchKey_1, verfyWay_1);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 1048657:
                requestString = dataBundle.getString("httpRequest");
                try {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestString);
                    // Code 1048657 posts the raw text to testEncryption, so its body content is
                    // decided entirely by the sender.
                    observable = getInstence().getSrevice().testEncryption(body);
                } catch (Exception e) {
                    return null;
                }
                break;
            // The only branch that reads no request data; the Bundle fetched at the top goes
            // unused here.
            case 4097:
                try {
                    // A null from test() is returned as is, with no further check.
                    observable = getInstence().getSrevice().test();
                } catch (Exception e) {
                    return null;
                }
                break;
            // Unlisted codes end here and return the initial null.
            default:
                break;
        }
        return observable;
    }
}
