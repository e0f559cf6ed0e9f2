/*
 * Parcelable list item with a name, an int value and a selection flag. It is written and read in
 * the order itemName, isSelect, contextInt. That order differs from the field declaration order,
 * and it is the parcel order that has to stay matched.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareDeviceContextBean implements Parcelable {
    private String itemName;
    private int contextInt;
    private boolean isSelect;

    /**
     * Mirrors writeToParcel: the string first, then the flag byte, then the int. Reading
     * contextInt before the byte would mix up the two values.
     */
    protected ShareDeviceContextBean(Parcel in) {
        itemName = in.readString();
        isSelect = in.readByte() != 0;
        contextInt = in.readInt();
    }

    public static final Creator<ShareDeviceContextBean> CREATOR = new Creator<ShareDeviceContextBean>() {
        @Override
        public ShareDeviceContextBean createFromParcel(Parcel in) {
            return new ShareDeviceContextBean(in);
        }

        @Override
        public ShareDeviceContextBean[] newArray(int size) {
            return new ShareDeviceContextBean[size];
        }
    };

    /**
     * Leaves itemName null, contextInt at 0 and isSelect false until the setters are called.
     */
    public ShareDeviceContextBean() {

    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getContextInt() {
        return contextInt;
    }

    public void setContextInt(int contextInt) {
        this.contextInt = contextInt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemName);
        // Stores the flag as byte 1 or 0; the constructor reads any non-zero byte as true.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(contextInt);
    }
}
