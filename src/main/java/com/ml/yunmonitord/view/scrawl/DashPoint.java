/*
 * Mutable holder pairing an index with left, top, right and bottom float bounds.
 */
package com.ml.yunmonitord.view.scrawl;

/**
 * 表示虚线点的实体类
 */
public class DashPoint {
    public DashPoint() {
    }

    public int point_index; //下标
    public float left;
    public float top;
    public float right;
    public float bottom;

}
