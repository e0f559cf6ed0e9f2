/*
 * Holds one page of a paged device listing as fastjson fills it, through public fields with
 * matching accessors. total counts entries across all pages while data holds only this page's
 * entries, and data stays null when the reply has no data array.
 */
package com.ml.yunmonitord.model;

import java.util.List;

/**
 * One page of a device listing (/uc/listBindingByAccount, /living/device/subdevice/query), parsed
 * with fastjson from the reply data {total, pageNo, pageSize, data[]}.
 */
public class DeviceInfoHasPageResultBean {
    public int total;
    public int pageNo;
    public int pageSize;
    public List<DeviceInfoBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public List<DeviceInfoBean> getData() {
        return data;
    }

    public void setData(List<DeviceInfoBean> data) {
        this.data = data;
    }
}
