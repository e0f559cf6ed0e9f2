/*
 * Builds the 4G card details web address for a device by appending its LTE card CCID to a fixed
 * base URL and path, returning an empty string when no CCID exists.
 */
package com.ml.yunmonitord.util;

import android.text.TextUtils;

import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.other.StringConstantResource;

public class UrlUtil{

    public static String creatCard4GDetails(DeviceInfoBean device) {
        if (device.getmDevicePropertyBean() == null || device.getmDevicePropertyBean().getmNetLteConfigBean() == null || TextUtils.isEmpty(device.getmDevicePropertyBean().getmNetLteConfigBean().getCCID())) {
            return "";
        }

        return StringConstantResource.HTTP_BASE_URL1 + "Index/index/company_uuid/YOUR_COMPANY_UUID/iccid/" + device.getmDevicePropertyBean().getmNetLteConfigBean().getCCID() + "/contact_phone/00000000000";
    }
}
