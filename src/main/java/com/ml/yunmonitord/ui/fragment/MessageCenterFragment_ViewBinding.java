/*
 * Binds the message center fragment's views. The constructor looks up ten views in the inflated
 * source view by resource id, checks each against the expected widget class and stores it in the
 * matching field of the target fragment. unbind later drops all of those references. The
 * constructor must run after the layout exists, and unbind may run only once per instance, because
 * its first call clears the stored target.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MessageCenterFragment_ViewBinding implements Unbinder {
  private MessageCenterFragment target;

  @UiThread
  public MessageCenterFragment_ViewBinding(MessageCenterFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has another class; the
    // quoted field name appears only in that error message.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.message_center_back, "field 'mBackView'", ImageView.class);
    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.message_center_edit, "field 'mEditTextView'", TextView.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.message_center_edit_ly, "field 'mEditLayout'", RelativeLayout.class);
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.message_center_select_ly, "field 'mSelectLayout'", LinearLayout.class);
    target.mSelectTextView = Utils.findRequiredViewAsType(source, R.id.message_center_select, "field 'mSelectTextView'", TextView.class);
    target.mCompleteTextView = Utils.findRequiredViewAsType(source, R.id.message_center_complete, "field 'mCompleteTextView'", TextView.class);
    target.mReadImageView = Utils.findRequiredViewAsType(source, R.id.message_center_read, "field 'mReadImageView'", ImageView.class);
    target.mDeleteImageView = Utils.findRequiredViewAsType(source, R.id.message_center_delete, "field 'mDeleteImageView'", ImageView.class);
    target.alarmLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.message_center_sl, "field 'alarmLayoutSwipeRefresh'", SwipeRefreshLayout.class);
    target.alarmLayoutRv = Utils.findRequiredViewAsType(source, R.id.message_center_rv, "field 'alarmLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterFragment target = this.target;
    // A second unbind call ends here, because the first call nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the destroyed view hierarchy be collected while the fragment
    // object itself stays alive.
    target.mBackView = null;
    target.mEditTextView = null;
    target.mEditLayout = null;
    target.mSelectLayout = null;
    target.mSelectTextView = null;
    target.mCompleteTextView = null;
    target.mReadImageView = null;
    target.mDeleteImageView = null;
    target.alarmLayoutSwipeRefresh = null;
    target.alarmLayoutRv = null;
  }
}
