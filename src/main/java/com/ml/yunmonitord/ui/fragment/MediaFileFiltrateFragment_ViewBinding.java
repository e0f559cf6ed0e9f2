/*
 * Wires the four filter-panel views of MediaFileFiltrateFragment to their layout ids when its view
 * is bound, and nulls them on unbind, so the fragment must not read those fields after unbinding.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaFileFiltrateFragment_ViewBinding implements Unbinder {
    private MediaFileFiltrateFragment target;

    @UiThread
    public MediaFileFiltrateFragment_ViewBinding(MediaFileFiltrateFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or the view has another type, rather than
        // leaving the field null.
        target.mediaFileFiltrateLayoutTimeType = Utils.findRequiredViewAsType(source, R.id.media_file_filtrate_layout_time_type, "field 'mediaFileFiltrateLayoutTimeType'", TextView.class);
        target.mediaFileFiltrateLayoutDeviceType = Utils.findRequiredViewAsType(source, R.id.media_file_filtrate_layout_device_type, "field 'mediaFileFiltrateLayoutDeviceType'", TextView.class);
        target.mediaFileFiltrateLayoutDateLy = Utils.findRequiredViewAsType(source, R.id.media_file_filtrate_layout_date_ly, "field 'mediaFileFiltrateLayoutDateLy'", FrameLayout.class);
        target.mediaFileFiltrateLayoutRoot = Utils.findRequiredViewAsType(source, R.id.media_file_filtrate_layout_root, "field 'mediaFileFiltrateLayoutRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaFileFiltrateFragment target = this.target;
        // The target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the old view hierarchy be released while the fragment
        // object lives on.
        target.mediaFileFiltrateLayoutTimeType = null;
        target.mediaFileFiltrateLayoutDeviceType = null;
        target.mediaFileFiltrateLayoutDateLy = null;
        target.mediaFileFiltrateLayoutRoot = null;
    }
}
