// Stand-in for the link SDK's response received over a device connection.
package com.aliyun.alink.linksdk.tmp.connect;

public class ConnectResponse {
    public int code;
    public Object data;
}
