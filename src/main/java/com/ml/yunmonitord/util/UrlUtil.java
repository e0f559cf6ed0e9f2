package com.ml.yunmonitord.util;

import android.text.TextUtils;

import com.ml.yunmonitord.model.DeviceInfoBean;

public class UrlUtil{

    /**
     * Returns "" when the device has no property bean, LTE config or CCID. Otherwise the CCID is
     * appended to the URL as is.
     */
    public static String creatCard4GDetails(DeviceInfoBean device) {
        if (device.getmDevicePropertyBean() == null || device.getmDevicePropertyBean().getmNetLteConfigBean() == null || TextUtils.isEmpty(device.getmDevicePropertyBean().getmNetLteConfigBean().getCCID())) {
            return "";
        }

        return "http://h5.card-portal.example/Index/index/company_uuid/YOUR_COMPANY_UUID/iccid/" + device.getmDevicePropertyBean().getmNetLteConfigBean().getCCID() + "/contact_phone/00000000000";
    }
}
