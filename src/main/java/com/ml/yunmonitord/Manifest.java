/*
 * Holds custom permission name strings as constants in the nested permission class, grouped under
 * the application's package id.
 */
package com.ml.yunmonitord;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.enz.mp62200pro.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.enz.mp62200pro.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.enz.mp62200pro.permission.MIPUSH_RECEIVE";
  }
}
