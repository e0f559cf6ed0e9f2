/*
 * Parcelable record for one scrawl shape: its shape property, position, proportion values, type,
 * content, source and file path. The Creator makes an empty instance and fills it with
 * readFromParcel, which must read the fields in exactly the order writeToParcel writes them.
 */
package com.ml.yunmonitord.view.scrawl.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ml.yunmonitord.view.scrawl.ShapeProperty;

public class ScrawlData extends BaseData {

    public float x;
    public float y;
    public float xProportion;
    public float yProportion;
    public float xyProportion;
    public String path;
    public int content;
    public int from;
    public int shapeType;

    public ShapeProperty mShapeProperty;

    public ScrawlData(int type) {
        shapeType = -1024;
    }

    public ScrawlData() {
    }

    public static final Parcelable.Creator<ScrawlData> CREATOR = new Parcelable.Creator<ScrawlData>() {

        @Override
        public ScrawlData createFromParcel(Parcel source) {
            ScrawlData data = new ScrawlData();
            data.readFromParcel(source);
            return data;
        }

        @Override
        public ScrawlData[] newArray(int size) {

            return new ScrawlData[size];
        }
    };

    public void readFromParcel(Parcel in) {
        // Reading the nested property with ShapeProperty's class loader lets the parcel rebuild
        // that type.
        mShapeProperty = in.readParcelable(ShapeProperty.class.getClassLoader());
        x = in.readFloat();
        y = in.readFloat();
        xProportion = in.readFloat();
        yProportion = in.readFloat();
        xyProportion = in.readFloat();
        shapeType = in.readInt();
        content = in.readInt();
        from = in.readInt();
        path = in.readString();
    }

    /**
     * The parameter is the destination parcel. A null path or property is written as null and read
     * back as null.
     */
    public void writeToParcel(Parcel in, int i) {
        in.writeParcelable(mShapeProperty, i);
        in.writeFloat(x);
        in.writeFloat(y);
        in.writeFloat(xProportion);
        in.writeFloat(yProportion);
        in.writeFloat(xyProportion);
        in.writeInt(shapeType);
        in.writeInt(content);
        in.writeInt(from);
        in.writeString(path);
    }
}
