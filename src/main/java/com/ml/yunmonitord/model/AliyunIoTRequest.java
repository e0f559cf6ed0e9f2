/*
 * Holds the parts of one Aliyun IoT API call: scheme, HTTP method, host, path, API version, auth
 * type, mock type, id and a parameter map. It can be passed between Android components as a
 * Parcelable. The no-argument constructor goes through getMap, so a new request starts with an
 * empty, non-null parameter map that callers fill in place. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. The two enums are written as ordinals,
 * with -1 standing for null.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Method;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AliyunIoTRequest implements Parcelable {

    private Scheme mScheme;
    private Method mMethod;
    private String mHost;
    private String mPath;
    private String mAPIVersion;
    private String mAuthType;
    private String mMockType;
    private String mId;
    private Map<String, Object> mParams;

    public Scheme getScheme() {
        return mScheme;
    }

    public void setScheme(Scheme scheme) {
        this.mScheme = scheme;
    }

    public Method getMethod() {
        return mMethod;
    }

    public void setMethod(Method method) {
        this.mMethod = method;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        this.mHost = host;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getAPIVersion() {
        return mAPIVersion;
    }

    public void setAPIVersion(String version) {
        this.mAPIVersion = version;
    }

    public String getAuthType() {
        return mAuthType;
    }

    public void setAuthType(String authType) {
        this.mAuthType = authType;
    }

    public String getMockType() {
        return mMockType;
    }

    public void setMockType(String mockType) {
        this.mMockType = mockType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    /**
     * Returns the live map rather than a copy, so entries the caller puts into it become part of
     * the request.
     */
    public Map getParams() {
        return mParams;
    }

    public void setParams(HashMap params) {
        this.mParams = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each enum is written as its ordinal, and -1 marks null. Reading it back through
        // values()[n] only works if both sides declare the enum constants in the same order.
        dest.writeInt(this.mScheme == null ? -1 : this.mScheme.ordinal());
        dest.writeInt(this.mMethod == null ? -1 : this.mMethod.ordinal());
        dest.writeString(this.mHost);
        dest.writeString(this.mPath);
        dest.writeString(this.mAPIVersion);
        dest.writeString(this.mAuthType);
        dest.writeString(this.mMockType);
        dest.writeString(this.mId);
        // Every parameter value must be a type that Parcel.writeMap can write; any other type
        // makes the write throw at runtime.
        dest.writeMap(this.mParams);
    }

    /**
     * Calls getMap only to install an empty HashMap, so getParams never returns null on a fresh
     * instance.
     */
    public AliyunIoTRequest() {
        this.getMap();
    }

    public AliyunIoTRequest(Parcel in) {
        int tmpMScheme = in.readInt();
        // A stored -1 becomes null, and any other value indexes the constants; for example, 0
        // selects the first declared Scheme.
        this.mScheme = tmpMScheme == -1 ? null : Scheme.values()[tmpMScheme];
        int tmpMMethod = in.readInt();
        this.mMethod = tmpMMethod == -1 ? null : Method.values()[tmpMMethod];
        this.mHost = in.readString();
        this.mPath = in.readString();
        this.mAPIVersion = in.readString();
        this.mAuthType = in.readString();
        this.mMockType = in.readString();
        this.mId = in.readString();
        // Reads the map last, matching the position of writeMap in writeToParcel.
        this.mParams = in.readHashMap(HashMap.class.getClassLoader());
    }

    public static final Creator<AliyunIoTRequest> CREATOR = new Creator<AliyunIoTRequest>() {
        @Override
        public AliyunIoTRequest createFromParcel(Parcel in) {
            return new AliyunIoTRequest(in);
        }

        @Override
        public AliyunIoTRequest[] newArray(int size) {
            return new AliyunIoTRequest[size];
        }
    };

    /**
     * Builds a new, empty JSONObject on each call; none of the request's fields are copied into
     * it.
     */
    public JSONObject getJSONObject() {
        return new JSONObject();
    }

    /**
     * Replaces any existing parameters with a new empty HashMap and returns it. Calling this after
     * setParams or after filling the map discards the earlier entries.
     */
    public Map getMap() {
        this.mParams = new HashMap();
        return this.mParams;
    }
}
