// Stand-in for the link SDK's request sent over a device connection.
package com.aliyun.alink.linksdk.tmp.connect;

public class ConnectRequest {
    public String topic;
    public Object payload;
}
