/*
 * Binds a device-dialog fragment's RecyclerView and title TextView from its inflated view, and
 * clears them again on unbind. The constructor must run before the fragment touches those fields,
 * and unbind may run only once per binding.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaFileFiltrateDeviceDialogFragment_ViewBinding implements Unbinder {
    private MediaFileFiltrateDeviceDialogFragment target;

    @UiThread
    public MediaFileFiltrateDeviceDialogFragment_ViewBinding(MediaFileFiltrateDeviceDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view has another
        // class, so a layout change fails at bind time rather than leaving a field null.
        target.mediaFileFiltrateDeviceLayoutRv = Utils.findRequiredViewAsType(source, R.id.media_file_filtrate_device_layout_rv, "field 'mediaFileFiltrateDeviceLayoutRv'", RecyclerView.class);
        target.mediaFileFiltrateTitle = Utils.findRequiredViewAsType(source, R.id.media_file_filtrate_title, "field 'mediaFileFiltrateTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaFileFiltrateDeviceDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mediaFileFiltrateDeviceLayoutRv = null;
        target.mediaFileFiltrateTitle = null;
    }
}
