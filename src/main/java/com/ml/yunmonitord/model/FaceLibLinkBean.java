/*
 * A mutable holder of two int fields, Ch and Similarity, with plain accessors; both stay 0 until
 * their setters run.
 */
package com.ml.yunmonitord.model;

public class FaceLibLinkBean {
    private int Ch;
    private int Similarity;

    public int getCh() {
        return Ch;
    }

    public void setCh(int Ch) {
        this.Ch = Ch;
    }

    public int getSimilarity() {
        return Similarity;
    }

    public void setSimilarity(int Similarity) {
        this.Similarity = Similarity;
    }
}
