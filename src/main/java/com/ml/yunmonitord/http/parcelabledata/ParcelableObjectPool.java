/*
 * Recycles ParcelablePoolObject instances. newObject reuses the most recently freed object, or
 * casts the factory's product, then calls initializePoolObject on it. freeObject calls
 * finalizePoolObject and keeps the object if there is room. Both methods are synchronized on the
 * pool.
 */
package com.ml.yunmonitord.http.parcelabledata;

import java.util.ArrayDeque;

/**
 * Hands out ParcelablePoolObjects made by the factory and keeps up to maxSize freed ones for
 * reuse. Thread safe.
 */
public class ParcelableObjectPool {
    private final IPoolObjectFactory factory;
    private final int maxSize;
    private final ArrayDeque<ParcelablePoolObject> free = new ArrayDeque<>();

    public ParcelableObjectPool(IPoolObjectFactory factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
    }

    public synchronized ParcelablePoolObject newObject() {
        ParcelablePoolObject object = free.poll();
        if (object == null) {
            // The factory's result is cast, so a factory that returns a different IPoolObject type
            // throws ClassCastException here.
            object = (ParcelablePoolObject) factory.createPoolObject();
        }
        object.initializePoolObject();
        return object;
    }

    /**
     * Empties the object; it is kept for reuse while the pool holds fewer than maxSize.
     */
    public synchronized void freeObject(ParcelablePoolObject object) {
        if (object == null) {
            return;
        }
        object.finalizePoolObject();
        // A duplicate free is not stacked twice, and an object freed when the stack is full is
        // still emptied but then dropped.
        if (free.size() < maxSize && !free.contains(object)) {
            free.push(object);
        }
    }
}
