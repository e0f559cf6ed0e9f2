// Stand-in for the link SDK's connection error, passed to callbacks when a call can't be made.
package com.aliyun.alink.linksdk.cmp.core.base;

public class CmpError {
    public static final int ERROR_PARAMS = 4201;

    private int code;
    private String msg;

    public CmpError() {
    }

    public CmpError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "{\"code\":" + code + ",\"message\":\"" + msg + "\"}";
    }
}
