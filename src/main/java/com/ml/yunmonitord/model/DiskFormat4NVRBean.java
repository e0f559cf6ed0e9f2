/*
 * Plain getter/setter holder with no Parcel support: Type and Ch ints, plus a DataBean that
 * carries FormatNum and a list of disk type/id pairs. FormatNum is stored separately from
 * FormatList, and nothing here keeps it equal to the list's size.
 */
package com.ml.yunmonitord.model;

import java.util.List;

public class DiskFormat4NVRBean {

    private int Type;
    private int Ch;
    private DataBean Data;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getCh() {
        return Ch;
    }

    public void setCh(int Ch) {
        this.Ch = Ch;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int FormatNum;
        /**
         * May be null; the setter keeps the caller's list reference.
         */
        private List<FormatListBean> FormatList;

        public int getFormatNum() {
            return FormatNum;
        }

        public void setFormatNum(int FormatNum) {
            this.FormatNum = FormatNum;
        }

        public List<FormatListBean> getFormatList() {
            return FormatList;
        }

        public void setFormatList(List<FormatListBean> FormatList) {
            this.FormatList = FormatList;
        }

        /**
         * Names one disk by its DiskType and DiskId pair; both ints are stored as given.
         */
        public static class FormatListBean {

            private int DiskType;
            private int DiskId;

            public int getDiskType() {
                return DiskType;
            }

            public void setDiskType(int DiskType) {
                this.DiskType = DiskType;
            }

            public int getDiskId() {
                return DiskId;
            }

            public void setDiskId(int DiskId) {
                this.DiskId = DiskId;
            }
        }
    }
}
