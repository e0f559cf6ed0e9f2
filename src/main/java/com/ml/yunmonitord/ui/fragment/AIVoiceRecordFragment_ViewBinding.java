/*
 * Fills the five view fields of AIVoiceRecordFragment (back, save, time, record, play) from the
 * given view, and nulls them in unbind. The fragment may use them only between the two calls.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

/**
 * Binds the views of AIVoiceRecordFragment by id and clears them again in unbind.
 */
public class AIVoiceRecordFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private AIVoiceRecordFragment target;

  @UiThread
  public AIVoiceRecordFragment_ViewBinding(AIVoiceRecordFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.voice_record_back, "field 'mBackView'", ImageView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.voice_record_save, "field 'mSaveTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.voice_record_time, "field 'mTimeTextView'", TextView.class);
    target.mRecordTextView = Utils.findRequiredViewAsType(source, R.id.voice_record_record, "field 'mRecordTextView'", TextView.class);
    target.mPlayTextView = Utils.findRequiredViewAsType(source, R.id.voice_record_play, "field 'mPlayTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIVoiceRecordFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mSaveTextView = null;
    target.mTimeTextView = null;
    target.mRecordTextView = null;
    target.mPlayTextView = null;
  }
}

