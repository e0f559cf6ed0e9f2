/*
 * Plain data holder with no Parcel support: three ints, Type, Dev and Ch, plus a DataBean whose
 * FormatList holds Integer values.
 */
package com.ml.yunmonitord.model;

import java.util.List;

public class DiskFormatBean {

    private int Type;
    private int Dev;
    private int Ch;
    private DataBean Data;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getDev() {
        return Dev;
    }

    public void setDev(int Dev) {
        this.Dev = Dev;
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
        /**
         * Entries are boxed Integers, so a null entry is possible; the list itself may be null,
         * and the setter stores the caller's reference.
         */
        private List<Integer> FormatList;

        public List<Integer> getFormatList() {
            return FormatList;
        }

        public void setFormatList(List<Integer> FormatList) {
            this.FormatList = FormatList;
        }
    }
}
