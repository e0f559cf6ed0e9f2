package com.ml.yunmonitord;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.enz.mp62200pro";
  public static final String BUILD_COUNTRY = "CHINA";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zMp62";
  public static final int VERSION_CODE = 10048;
  public static final String VERSION_NAME = "1.0.48";
}
