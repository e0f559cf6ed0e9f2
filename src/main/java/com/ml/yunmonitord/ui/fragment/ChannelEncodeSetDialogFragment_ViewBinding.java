/*
 * Connects ChannelEncodeSetDialogFragment's title text and list fields to views in the dialog
 * layout, and clears them again. The constructor looks up each view by id and casts it, and throws
 * if a view is missing or has the wrong type. unbind nulls both fields.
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

public class ChannelEncodeSetDialogFragment_ViewBinding implements Unbinder {
    private ChannelEncodeSetDialogFragment target;

    @UiThread
    public ChannelEncodeSetDialogFragment_ViewBinding(ChannelEncodeSetDialogFragment target, View source) {
        this.target = target;

        target.channelEncodeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.channel_encode_layout_title, "field 'channelEncodeLayoutTitle'", TextView.class);
        target.channelEncodeLayoutRv = Utils.findRequiredViewAsType(source, R.id.channel_encode_layout_rv, "field 'channelEncodeLayoutRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelEncodeSetDialogFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelEncodeLayoutTitle = null;
        target.channelEncodeLayoutRv = null;
    }
}
