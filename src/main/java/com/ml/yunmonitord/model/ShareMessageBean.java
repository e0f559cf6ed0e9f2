/*
 * Gson model of one page of share messages: the page number, page size and total count, plus the
 * messages on this page. Each DataBean records who shared which device with whom, whether this
 * account sent or received it, its status and its creation time. compareTo orders messages by that
 * time, so sorting a list puts the newest message first.
 */
package com.ml.yunmonitord.model;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Reply of /uc/getShareNoticeList: one page of share messages. DataBean is one message, read on
 * its own with Gson from the data array; its natural order is newest first.
 */
public class ShareMessageBean {

    private int pageNo;
    private int pageSize;
    private int total;
    /**
     * Gson fills this by the field name "data"; the getDatar and setDatar accessors play no part
     * in that mapping.
     */
    private List<DataBean> data;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getDatar() {
        return data;
    }

    public void setDatar(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Comparable<DataBean> {
        private String recordId;
        private String batchId;
        private String deviceName;
        private String initiatorAlias;
        private String receiverAlias;
        /**
         * -1 waiting for an answer, 0 to 6 and 99 the outcome shown by MessageCenterAdapter.
         */
        private int status;
        /**
         * 0 when this account sent the share, 1 when it received it.
         */
        private int isReceiver;
        /**
         * Time of the message in milliseconds.
         */
        private long gmtCreate;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getInitiatorAlias() {
            return initiatorAlias;
        }

        public void setInitiatorAlias(String initiatorAlias) {
            this.initiatorAlias = initiatorAlias;
        }

        public String getReceiverAlias() {
            return receiverAlias;
        }

        public void setReceiverAlias(String receiverAlias) {
            this.receiverAlias = receiverAlias;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsReceiver() {
            return isReceiver;
        }

        public void setIsReceiver(int isReceiver) {
            this.isReceiver = isReceiver;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        @Override
        public int compareTo(@NonNull DataBean o) {
            // The arguments are swapped to sort in descending order. For a with gmtCreate 2000 and
            // b with 1000, Long.compare(1000, 2000) is -1, so a comes first. Long.compare avoids
            // the overflow that a subtraction cast to int could have. Equal times give 0, so a
            // stable sort keeps them in their original order.
            return Long.compare(o.gmtCreate, gmtCreate);
        }
    }
}
