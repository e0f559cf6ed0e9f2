/*
 * Routes exceptions raised while running native React Native modules. Each one is logged, used to
 * fail a pending readiness future at most once, and then passed on to an optional delegate
 * handler.
 */
package com.aliyun.alink.sdk.alirn;

import com.aliyun.alink.alirn.log.RNLogHolder;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.DefaultNativeModuleCallExceptionHandler;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.futures.SimpleSettableFuture;

public class ChainedExceptionHandler extends DefaultNativeModuleCallExceptionHandler {
    private NativeModuleCallExceptionHandler delegate;
    private SimpleSettableFuture<ReactInstanceManager> readyFuture;

    public ChainedExceptionHandler(NativeModuleCallExceptionHandler delegate, SimpleSettableFuture<ReactInstanceManager> future) {
        this.delegate = delegate;
        this.readyFuture = future;
    }

    @Override
    public void handleException(Exception e) {
        RNLogHolder.e("DefaultNativeExceptionHandler", "native module run error");
        // The future gets only the first exception and is then dropped, so later exceptions go to
        // the delegate alone. A future that is already done is left untouched.
        if (readyFuture != null && !readyFuture.isDone()) {
            readyFuture.setException(e);
            readyFuture = null;
        }

        if (delegate != null) {
            delegate.handleException(e);
        }
    }
}
