// Stand-in for the device-center SDK's bind-token check of one device.
package com.aliyun.alink.business.devicecenter.model;

import com.aliyun.alink.business.devicecenter.discover.CloudEnrolleeDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class CheckTokenModel {
    public String productKey;
    public String deviceName;
    public String token;

    public static List<CheckTokenModel> getCheckModelList(List<CloudEnrolleeDeviceModel> devices, String token) {
        List<CheckTokenModel> list = new ArrayList<>();
        if (devices == null) return list;
        for (CloudEnrolleeDeviceModel d : devices) {
            if (d == null) continue;
            CheckTokenModel m = new CheckTokenModel();
            m.productKey = d.enrolleeProductKey;
            m.deviceName = d.enrolleeDeviceName;
            m.token = token;
            list.add(m);
        }
        return list;
    }
}
