/*
 * Parcelable base holding two ints, model and level, which ServerMaintenanceBean extends.
 * writeToParcel writes model then level, and the protected Parcel constructor reads them back in
 * that order. A subclass must call super in both places before handling its own fields.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerNotifyBean  implements Parcelable  {
    public int model;
    public int level;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.model);
        dest.writeInt(this.level);
    }

    public ServerNotifyBean() {
    }

    protected ServerNotifyBean(Parcel in) {
        this.model = in.readInt();
        this.level = in.readInt();
    }
}
