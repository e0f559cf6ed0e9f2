/*
 * Binds DiskInfoFragment's six view fields to views found by id under the given root, and nulls
 * them again on unbind.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class DiskInfoFragment_ViewBinding implements Unbinder {
  private DiskInfoFragment target;

  @UiThread
  public DiskInfoFragment_ViewBinding(DiskInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the view has a different
    // type.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.hd_back, "field 'mBackImageView'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.hd_lv, "field 'mListView'", ListView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.disk_status, "field 'mStatusView'", TextView.class);
    target.mOKView = Utils.findRequiredViewAsType(source, R.id.disk_ok, "field 'mOKView'", Button.class);
    target.mDiskView = Utils.findRequiredViewAsType(source, R.id.hd_view, "field 'mDiskView'", LinearLayout.class);
    target.diskLoading = Utils.findRequiredViewAsType(source, R.id.disk_loading, "field 'diskLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiskInfoFragment target = this.target;
    // unbind can succeed only once. A second call throws because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the second-call check work, and it also drops the
    // reference to the fragment.
    this.target = null;

    target.mBackImageView = null;
    target.mListView = null;
    target.mStatusView = null;
    target.mOKView = null;
    target.mDiskView = null;
    target.diskLoading = null;
  }
}
