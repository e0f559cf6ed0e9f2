/*
 * Holds one rule node. Its fields are public and also have accessors, and both reach the same
 * data. The point lists stay null until they are set.
 */
package com.ml.yunmonitord.model.struct;

import java.util.List;

/**
 * One rule node of a smart frame: the arrow points, the polygon points, the node type and id,
 * and the counter's detect type.
 */
public class SmartFrameModel {
    /**
     * Points of the direction arrow, in PointParam's fraction units.
     */
    public List<PointParam> arrowPointsArr;
    /**
     * Vertices of the rule's shape as PointParam fractions; null when not set.
     */
    public List<PointParam> extPointsArr;
    public int ivsFrameType;
    public int dwId;
    public int counter_DetectType;

    public List<PointParam> getArrowPointsArr() {
        return arrowPointsArr;
    }

    public void setArrowPointsArr(List<PointParam> arrowPointsArr) {
        this.arrowPointsArr = arrowPointsArr;
    }

    public List<PointParam> getExtPointsArr() {
        return extPointsArr;
    }

    public void setExtPointsArr(List<PointParam> extPointsArr) {
        this.extPointsArr = extPointsArr;
    }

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

    public int getCounter_DetectType() {
        return counter_DetectType;
    }

    public void setCounter_DetectType(int counter_DetectType) {
        this.counter_DetectType = counter_DetectType;
    }
}
