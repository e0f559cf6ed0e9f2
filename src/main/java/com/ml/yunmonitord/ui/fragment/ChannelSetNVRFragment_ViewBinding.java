/*
 * Binds the channel settings fragment's views for Butter Knife. The constructor looks up the title
 * and the three row layouts by id in the inflated view and stores them in the fragment's fields. A
 * view that is missing or of the wrong type fails at lookup. unbind clears those fields and
 * releases the fragment.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class ChannelSetNVRFragment_ViewBinding implements Unbinder {
    private ChannelSetNVRFragment target;

    @UiThread
    public ChannelSetNVRFragment_ViewBinding(ChannelSetNVRFragment target, View source) {
        this.target = target;

        target.channelSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.channel_set_layout_title, "field 'channelSetLayoutTitle'", TitleView.class);
        target.channelSetLayoutEncodeCl = Utils.findRequiredViewAsType(source, R.id.channel_set_layout_encode_cl, "field 'channelSetLayoutEncodeCl'", ConstraintLayout.class);
        target.channelSetLayoutVideoCl = Utils.findRequiredViewAsType(source, R.id.channel_set_layout_video_cl, "field 'channelSetLayoutVideoCl'", ConstraintLayout.class);
        target.channelSetLayoutChildCl = Utils.findRequiredViewAsType(source, R.id.channel_set_layout_child_cl, "field 'channelSetLayoutChildCl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelSetNVRFragment target = this.target;
        // A second unbind finds target already null and throws, so bindings are released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelSetLayoutTitle = null;
        target.channelSetLayoutEncodeCl = null;
        target.channelSetLayoutVideoCl = null;
        target.channelSetLayoutChildCl = null;
    }
}
