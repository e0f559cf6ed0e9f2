// Stand-in for the Aliyun log service SDK's HTTP request, the base of the tree's SignedRequest;
// nothing of it is called, so it has no members.
package com.aliyun.log.android.sdk.core;

public class HttpRequest {
}
