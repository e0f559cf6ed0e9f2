/*
 * Empty abstract base type that StsCredentials extends.
 */
package com.aliyun.log.android.sdk.core.auth;

public abstract class Credentials {
}
