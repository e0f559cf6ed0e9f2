/*
 * Stroke settings for a drawn shape (a type, a width in pixels and separate ARGB channels) that
 * can be copied and sent through an Android Parcel. setColor and getColor convert between packed
 * colour ints and the four channel fields.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 形状属性
 */
public class ShapeProperty implements Parcelable {

    private DrawType shapeType = DrawType.None;
    /**
     * The defaults give a 2-pixel, fully opaque red stroke.
     */
    public int pix = 2;
    public int colorR = 255;
    public int colorG = 0;
    public int colorB = 0;
    public int colorA = 255;

    public DrawType getShapeType() {
        return shapeType;
    }

    public void setShapeType(DrawType shapeType) {
        this.shapeType = shapeType;
    }

    /**
     * Splits a packed colour into channels, e.g. 0x8000FF00 gives A=128, R=0, G=255, B=0.
     */
    public void setColor(int color) {
        colorA = Color.alpha(color);
        colorR = Color.red(color);
        colorG = Color.green(color);
        colorB = Color.blue(color);
    }

    public int getColor() {
        return Color.argb(colorA, colorR, colorG, colorB);
    }

    /**
     * Copies field by field, so changing the copy leaves this instance untouched.
     */
    public ShapeProperty Copy() {
        ShapeProperty newObj = new ShapeProperty();
        newObj.shapeType = shapeType;
        newObj.colorR = colorR;
        newObj.colorG = colorG;
        newObj.colorB = colorB;
        newObj.colorA = colorA;
        newObj.pix = pix;
        return newObj;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six ints, with the type stored as its DrawType code; readFromParcel must read
        // them back in exactly this order.
        dest.writeInt(DrawType.valueOf(shapeType));
        dest.writeInt(pix);
        dest.writeInt(colorA);
        dest.writeInt(colorR);
        dest.writeInt(colorG);
        dest.writeInt(colorB);
    }

    public void readFromParcel(Parcel src) {
        // A code with no DrawType constant leaves shapeType null.
        shapeType = DrawType.valueOf(src.readInt());
        pix = src.readInt();
        colorA = src.readInt();
        colorR = src.readInt();
        colorG = src.readInt();
        colorB = src.readInt();
    }

    public static final Creator<ShapeProperty> CREATOR = new Creator<ShapeProperty>() {

        @Override
        public ShapeProperty createFromParcel(Parcel source) {
            ShapeProperty result = new ShapeProperty();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public ShapeProperty[] newArray(int size) {
            ShapeProperty[] data = new ShapeProperty[size];
            return data;
        }
    };
}
