// Stand-in for the link SDK's listener of raw data a device sends.
package com.aliyun.alink.linksdk.tmp.listener;

public interface IDevRawDataListener {
    void onRawData(Object tag, Object rawData);
}
