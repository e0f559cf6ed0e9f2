/*
 * Binds VoiceDialogFragment's list view: the constructor finds it in the given root view and
 * stores it on the fragment. unbind clears both that field and the stored target, so it can
 * succeed only once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class VoiceDialogFragment_ViewBinding implements Unbinder {
  private VoiceDialogFragment target;

  @UiThread
  public VoiceDialogFragment_ViewBinding(VoiceDialogFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_voice_alarm_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceDialogFragment target = this.target;
    // A second unbind call lands here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
