/*
 * Holds four public values that callers set and read directly.
 */
package com.ml.yunmonitord.model;

public class ParameterVerifyBean {
    public String randomString;
    public int    index;
    public String md5VerifyString;
    public String randomIndexString;
}
