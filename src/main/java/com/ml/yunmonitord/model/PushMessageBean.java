/*
 * Represents one alarm message, filled by Gson and then refined in place. nvrDeviceName() looks up
 * the message's device in the DeviceListController singleton to fill gatewayId and a display name
 * for NVR channels. ExtData.initExtParam() extracts the event id from the device's JSON text.
 * compareTo orders messages newest first by gmtCreate and breaks ties by keyId in descending
 * order, putting a null keyId after any non-null one. getExtData() creates an empty ExtData on
 * first read, so a read can change the object.
 */
package com.ml.yunmonitord.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.controller.DeviceListController;

import java.util.List;

/**
 * One alarm message of /message/center/query/push/message (an element of its data array, read
 * with Gson). The natural order is newest first.
 */
public class PushMessageBean implements Comparable<PushMessageBean> {

    private String keyId;
    private String iotId;
    /**
     * Set for a message raised by a channel of an NVR: the NVR's iotId. nvrDeviceName() fills it
     * from the device list when the reply leaves it out.
     */
    private String gatewayId;
    private String title;
    private String body;
    private int isRead;
    /**
     * The creation time compareTo sorts on; a larger value sorts earlier.
     */
    private long gmtCreate;
    private ExtData extData;
    /**
     * Display name of the NVR and its channel, made by nvrDeviceName().
     */
    private String nvrDeviceName;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * Never null, so callers can read the event fields of a message that came without extData.
     */
    public ExtData getExtData() {
        // Created once and stored, so every later call returns the same object and values set on
        // it stay with the message.
        if (extData == null) {
            extData = new ExtData();
        }
        return extData;
    }

    public void setExtData(ExtData extData) {
        this.extData = extData;
    }

    public String getNvrDeviceName() {
        return nvrDeviceName;
    }

    /**
     * For a message of an NVR channel (gatewayId given, or iotId found among the channels of an
     * NVR in the device list): sets gatewayId if empty and nvrDeviceName to "NVR name-CHn", the
     * NVR's nickname or name followed by the channel part of the channel's name (from the device
     * list, else extData.deviceName). Any other message is left as it is.
     */
    public void nvrDeviceName() {
        // Without an iotId there is nothing to match against the channel lists, so gatewayId and
        // nvrDeviceName stay as they are.
        if (TextUtils.isEmpty(iotId)) {
            return;
        }
        DeviceListController controller = DeviceListController.getInstance();
        // If getDeviceInfoBean returns null for the given gatewayId, the loop below searches every
        // NVR as if no gatewayId had been given.
        DeviceInfoBean gateway = TextUtils.isEmpty(gatewayId) ? null : controller.getDeviceInfoBean(gatewayId);
        DeviceInfoBean child = null;
        for (DeviceInfoBean device : controller.getDeviceList()) {
            // Only devices of type 0 are searched for channels. Once a gateway is known, every
            // other device is skipped by reference comparison, which limits the search to that
            // NVR's channels.
            if (device == null || device.getDeviceType() != 0 || (gateway != null && gateway != device)) {
                continue;
            }
            List<DeviceInfoBean> children = controller.getChildDeviceInfoBean(device.getDeviceId());
            if (children != null) {
                for (DeviceInfoBean bean : children) {
                    // The loops do not stop at a match. If iotId appears under several NVRs, the
                    // last one in device-list order is kept.
                    if (bean != null && iotId.equals(bean.getDeviceId())) {
                        gateway = device;
                        child = bean;
                    }
                }
            }
        }
        // No matching NVR was found, so nvrDeviceName keeps its previous value and gatewayId is
        // not filled.
        if (gateway == null) {
            return;
        }
        // An existing gatewayId is kept; it is filled only when it was empty and the search found
        // the NVR.
        if (TextUtils.isEmpty(gatewayId)) {
            gatewayId = gateway.getDeviceId();
        }
        String gatewayName = TextUtils.isEmpty(gateway.getDeviceNickName()) ? gateway.getDeviceName() : gateway.getDeviceNickName();
        // When the channel is not among the NVR's listed channels, extData.deviceName is used
        // instead. getExtData() never returns null here, though its deviceName may be null.
        String channelName = child == null ? getExtData().getDeviceName()
                : (TextUtils.isEmpty(child.getDeviceNickName()) ? child.getDeviceName() : child.getDeviceNickName());
        if (TextUtils.isEmpty(channelName)) {
            nvrDeviceName = gatewayName;
        } else if (channelName.contains("-CH")) {
            nvrDeviceName = gatewayName + channelName.substring(channelName.lastIndexOf("-CH"));
        } else {
            nvrDeviceName = gatewayName + "-" + channelName;
        }
    }

    @Override
    public int compareTo(@NonNull PushMessageBean o) {
        // Sorts by time, newest first: if this.gmtCreate is 200 and o's is 100, the result is -1
        // and this message sorts first. An explicit comparison avoids the overflow that casting a
        // long difference to int could cause.
        if (gmtCreate != o.gmtCreate) {
            return gmtCreate > o.gmtCreate ? -1 : 1;
        }
        // Handles ties involving a null keyId: two nulls compare equal, and otherwise the null one
        // sorts after.
        if (keyId == null || o.keyId == null) {
            return keyId == null ? (o.keyId == null ? 0 : 1) : -1;
        }
        // The operands are swapped so that equal times order keyId descending, for example "b"
        // before "a".
        return o.keyId.compareTo(keyId);
    }

    /**
     * extData of a message. extParam is a JSON text written by the device; initExtParam() reads
     * the event id from it.
     */
    public static class ExtData {
        private String iotId;
        private String productKey;
        private String productName;
        private String deviceName;
        /**
         * Raw JSON text as sent; eventId stays null until initExtParam() is called.
         */
        private String extParam;
        private String eventId;

        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getExtParam() {
            return extParam;
        }

        public void setExtParam(String extParam) {
            this.extParam = extParam;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        /**
         * Reads eventId from extParam. Text that is no JSON object throws, and AlarmController
         * then drops the message.
         */
        public void initExtParam() {
            // Gson returns null for null input, so a message without extParam makes the next line
            // throw NullPointerException.
            JsonObject jsonObject = new Gson().fromJson(extParam, JsonObject.class);
            JsonElement event = jsonObject.get("eventId");
            // A missing key and an explicit JSON null both leave eventId unchanged; a numeric
            // value is turned into its string form by getAsString.
            if (event != null && !event.isJsonNull()) {
                eventId = event.getAsString();
            }
        }
    }
}
