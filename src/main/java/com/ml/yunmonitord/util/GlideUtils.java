/*
 * Loads an image model into an ImageView through Glide and builds the RequestOptions those loads
 * take. The three loadImage forms differ only in what Glide ties the request's lifecycle to: a
 * fragment, a context or a view. Each one does nothing when its owner or its target is null. The
 * creat* methods each start a new RequestOptions with one setting, and the options* methods add
 * placeholder and error drawables to options a caller already has, so the two are chained before a
 * load.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Picture loading with Glide and the request options the screens use.
 */
public class GlideUtils {

    public static void loadImage(Fragment fragment, Object model, RequestOptions options, ImageView imageView) {
        // A fragment whose getActivity() is null is not attached, and Glide cannot bind a request
        // to its lifecycle then, so the load is skipped.
        if (fragment == null || imageView == null || fragment.getActivity() == null) {
            return;
        }
        Glide.with(fragment).load(model).apply(options).into(imageView);
    }

    public static void loadImage(Context context, Object model, RequestOptions options, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    public static void loadImage(View view, Object model, RequestOptions options, ImageView imageView) {
        if (view == null || imageView == null) {
            return;
        }
        Glide.with(view).load(model).apply(options).into(imageView);
    }

    public static RequestOptions creatRequestCircleCropOptions() {
        return new RequestOptions().circleCrop();
    }

    public static RequestOptions creatRequestfitCenterOptions() {
        return new RequestOptions().fitCenter();
    }

    /**
     * Always loads afresh: neither memory nor disk cache.
     */
    public static RequestOptions creatRequestOptionsNowCache() {
        // Both switches are needed, because skipping only the memory cache would still let a disk
        // copy be shown.
        return new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public static RequestOptions creatRequestOptionsDisallowHardwareConfig() {
        return new RequestOptions().disallowHardwareConfig();
    }

    /**
     * placeholder and error are drawable resource ids: the first is shown while loading and the
     * second when the load fails.
     */
    public static RequestOptions optionsAddDefultErrorImage(RequestOptions options, int placeholder, int error) {
        return options.placeholder(placeholder).error(error);
    }

    public static RequestOptions optionsAddErrorImage(RequestOptions options, int error) {
        return options.error(error);
    }
}
