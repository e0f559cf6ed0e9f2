// Stand-in for the Aliyun log service SDK's request signer. The tree's log-SDK leftovers only
// name the type (SignedRequest holds one), so it has no members.
package com.aliyun.log.android.sdk;

public class Signer {
}
