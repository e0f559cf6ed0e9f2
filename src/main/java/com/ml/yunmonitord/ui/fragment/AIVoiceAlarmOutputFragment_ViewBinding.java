package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

/**
 * Binds the nine views by id into the fragment's fields. ButterKnife's findRequiredViewAsType
 * throws if a view is missing or has the wrong type.
 */
public class AIVoiceAlarmOutputFragment_ViewBinding implements Unbinder
{
  private AIVoiceAlarmOutputFragment target;

  @UiThread
  public AIVoiceAlarmOutputFragment_ViewBinding(AIVoiceAlarmOutputFragment target, View source)
  {
    this.target = target;
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.voice_alarm_back, "field 'mBackView'", ImageView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.voice_alarm_save, "field 'mSaveTextView'", TextView.class);
    target.mVoiceLinearLayout = Utils.findRequiredViewAsType(source, R.id.voice_alarm_ly1, "field 'mVoiceLinearLayout'", LinearLayout.class);
    target.mTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.voice_alarm_ly2, "field 'mTimeLinearLayout'", LinearLayout.class);
    target.mAlarmLinearLayout = Utils.findRequiredViewAsType(source, R.id.voice_alarm_ly3, "field 'mAlarmLinearLayout'", LinearLayout.class);
    target.mAlarm2LinearLayout = Utils.findRequiredViewAsType(source, R.id.voice_alarm_ly4, "field 'mAlarm2LinearLayout'", LinearLayout.class);
    target.mVoiceTextView = Utils.findRequiredViewAsType(source, R.id.voice_alarm_tv, "field 'mVoiceTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.voice_alarm_lv, "field 'mListView'", ListView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.voice_alarm_img, "field 'mImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    AIVoiceAlarmOutputFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drop the target first so that any later call fails the check above.
    this.target = null;

    // Null every view field so the fragment keeps no view references once its view is gone.
    target.mBackView = null;
    target.mSaveTextView = null;
    target.mVoiceLinearLayout = null;
    target.mTimeLinearLayout = null;
    target.mAlarmLinearLayout = null;
    target.mAlarm2LinearLayout = null;
    target.mVoiceTextView = null;
    target.mListView = null;
    target.mImgView = null;
  }
}
