/*
 * Base for a result node, holding its type, its id and the rectangles found; SmartResultCountModel
 * adds counter data on top. The rectangles are RectParam fractions, and the list is null until
 * set.
 */
package com.ml.yunmonitord.model.struct;

import java.util.List;

/**
 * One result node of a smart frame: the node type and id and the rectangles found.
 */
public class SmartResultModel {
    public int ivsFrameType;
    public int dwId;
    public List<RectParam> extRectsArray;

    public int getIvsFrameType() {
        return ivsFrameType;
    }

    public void setIvsFrameType(int ivsFrameType) {
        this.ivsFrameType = ivsFrameType;
    }

    public int getDwId() {
        return dwId;
    }

    public void setDwId(int dwId) {
        this.dwId = dwId;
    }

    public List<RectParam> getExtRectsArray() {
        return extRectsArray;
    }

    public void setExtRectsArray(List<RectParam> extRectsArray) {
        this.extRectsArray = extRectsArray;
    }
}
