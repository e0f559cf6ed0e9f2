/*
 * Recycles DownResultBean objects. newObject takes the most recently freed bean, or asks the
 * factory for a new one, and initializes it in both cases. freeObject clears a bean and stacks it
 * for reuse. Both methods lock the pool, so two threads never touch the free stack at once.
 */
package com.ml.yunmonitord.download.pool;

import com.ml.yunmonitord.download.DownResultBean;

import java.util.ArrayDeque;

/**
 * Hands out download result beans made by the factory and keeps up to maxSize freed ones for
 * reuse. Thread safe.
 */
public class DownResultPool {
    private final DownResultFactory factory;
    private final int maxSize;
    private final ArrayDeque<DownResultBean> free = new ArrayDeque<>();

    public DownResultPool(DownResultFactory factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
    }

    public synchronized DownResultBean newObject() {
        // poll takes from the head and push adds at the head, so the last bean freed is the first
        // one reused.
        DownResultBean bean = free.poll();
        if (bean == null) {
            bean = factory.createPoolBean();
        }
        bean.initializeBean();
        return bean;
    }

    /**
     * Clears the bean; it is kept for reuse while the pool holds fewer than maxSize.
     */
    public synchronized void freeObject(DownResultBean bean) {
        if (bean == null) {
            return;
        }
        bean.clear();
        // The contains check stops a bean freed twice from being handed to two callers; with
        // maxSize 0 or less, cleared beans are never kept.
        if (free.size() < maxSize && !free.contains(bean)) {
            free.push(bean);
        }
    }
}
