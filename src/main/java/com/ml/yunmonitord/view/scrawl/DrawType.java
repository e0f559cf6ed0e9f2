/*
 * Drawing tool kinds, each tied to a fixed integer code, with lookups from code to constant and
 * back.
 */
package com.ml.yunmonitord.view.scrawl;

/**
 * 绘制类型
 */
public enum DrawType {

    /**
     * Codes are not contiguous: 6 and 8 to 10 have no constant, and DrawPic uses 11.
     */
    None(0), Pen(1), Line(2), Rect(3), Ellipse(4), Arrow(5), Eraser(7), DrawPic(11);
    private int value = 0;

    private DrawType(int value) {
        this.value = value;
    }

    /**
     * Any code without a constant, such as 6, yields null rather than an exception.
     */
    public static DrawType valueOf(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return Pen;
            case 2:
                return Line;
            case 3:
                return Rect;
            case 4:
                return Ellipse;
            case 5:
                return Arrow;
            case 7:
                return Eraser;
            case 11:
                return DrawPic;
            default:
                return null;
        }
    }

    /**
     * Returns the same codes as value(), and a null argument makes the switch throw
     * NullPointerException.
     */
    public static int valueOf(DrawType _type) {
        switch (_type) {
            case None:
                return 0;
            case Pen:
                return 1;
            case Line:
                return 2;
            case Rect:
                return 3;
            case Ellipse:
                return 4;
            case Arrow:
                return 5;
            case Eraser:
                return 7;
            case DrawPic:
                return 11;
            default:
                return 0;
        }


    }

    public int value() {
        return this.value;
    }
}
