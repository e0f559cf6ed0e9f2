/*
 * Connects ChannelChildInfoNVRFragment's title bar and list fields to views in its inflated
 * layout, and clears them again. The constructor looks up each view by id and casts it, and throws
 * if a view is missing or has the wrong type. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class ChannelChildInfoNVRFragment_ViewBinding implements Unbinder {
    private ChannelChildInfoNVRFragment target;

    @UiThread
    public ChannelChildInfoNVRFragment_ViewBinding(ChannelChildInfoNVRFragment target, View source) {
        this.target = target;

        target.channelChannelEncodeSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.channel_channel_encode_set_layout_title, "field 'channelChannelEncodeSetLayoutTitle'", TitleView.class);
        target.channelChannelEncodeSetLayoutRl = Utils.findRequiredViewAsType(source, R.id.channel_channel_encode_set_layout_rl, "field 'channelChannelEncodeSetLayoutRl'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelChildInfoNVRFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a repeated unbind fails the null
        // check above.
        this.target = null;

        target.channelChannelEncodeSetLayoutTitle = null;
        target.channelChannelEncodeSetLayoutRl = null;
    }
}
