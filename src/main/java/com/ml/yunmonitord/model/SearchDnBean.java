/*
 * Holds two package-private strings, dn and msg, with plain getters and setters. Code in the same
 * package can also set the fields directly.
 */
package com.ml.yunmonitord.model;

public class SearchDnBean {
    //   DN设备序列号
    String dn;
    String msg;

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
