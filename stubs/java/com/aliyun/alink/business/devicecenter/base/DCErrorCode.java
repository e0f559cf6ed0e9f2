// Stand-in for the device-center SDK's error code (code "0" means success).
package com.aliyun.alink.business.devicecenter.base;

public class DCErrorCode {
    public String codeName;
    public String code;
    public String msg;
    public int subcode;
    public Object extra;

    public DCErrorCode(String codeName, int code) {
        this.codeName = codeName;
        this.code = String.valueOf(code);
    }

    public DCErrorCode setSubcode(int subcode) {
        this.subcode = subcode;
        return this;
    }

    public DCErrorCode setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public DCErrorCode setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public String toString() {
        return "DCErrorCode{codeName=" + codeName + ", code=" + code + ", subcode=" + subcode + ", msg=" + msg + "}";
    }
}
