/*
 * Binds the alarm-details fragment's view fields to views looked up by id in an inflated root, and
 * later releases them. The constructor takes the fragment and its root view and fills eighteen
 * fields, covering the title, the device and alarm summary, a full-size image area with download
 * and share controls, and a picture title bar. unbind() must follow exactly once, after which the
 * fragment holds none of those views. The target field is the only state shared between the two
 * methods, and it also records whether binding is still active.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.ScalableImageView;
import com.ml.yunmonitord.view.TitleView;

public class AlarmParticularsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live; unbind() sets it to null, and that null is what
   * marks a second unbind() as an error.
   */
  private AlarmParticularsFragment target;

  /**
   * Each lookup finds the view with the given id under source and returns it as the given class,
   * throwing if the id is absent, so the layout must contain all eighteen ids. The quoted string
   * names the field in that error message.
   */
  @UiThread
  public AlarmParticularsFragment_ViewBinding(AlarmParticularsFragment target, View source) {
    this.target = target;

    // The title view and the summary group: device name, first alarm picture, alarm title and
    // content, and their container.
    target.alarmParticularsTitle = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_title, "field 'alarmParticularsTitle'", TitleView.class);
    target.alarmParticularsMoveDeviceName = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_move_device_name, "field 'alarmParticularsMoveDeviceName'", TextView.class);
    target.alarmParticularsMoveAlarmPic1 = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_move_alarm_pic1, "field 'alarmParticularsMoveAlarmPic1'", ImageView.class);
    target.alarmParticularsMoveAlarmTitle = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_move_alarm_title, "field 'alarmParticularsMoveAlarmTitle'", TextView.class);
    target.alarmParticularsMoveAlarmContent = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_move_alarm_content, "field 'alarmParticularsMoveAlarmContent'", TextView.class);
    target.alarmParticularsMove = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_move, "field 'alarmParticularsMove'", ConstraintLayout.class);
    // Full-size image area: the scalable image, download and share buttons with their containers,
    // and the progress text.
    target.alarmParticularsBigImageLayout = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_image_layout, "field 'alarmParticularsBigImageLayout'", ConstraintLayout.class);
    target.alarmParticularsBigImageLayoutIm = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_image_layout_im, "field 'alarmParticularsBigImageLayoutIm'", ScalableImageView.class);
    target.alarmParticularsBigImageLayoutDownCons = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_image_layout_down_cons, "field 'alarmParticularsBigImageLayoutDownCons'", ConstraintLayout.class);
    target.alarmParticularsBigImageLayoutDown = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_image_layout_down, "field 'alarmParticularsBigImageLayoutDown'", ImageView.class);
    target.alarmParticularsBigImageLayoutShareCons = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_image_layout_share_cons, "field 'alarmParticularsBigImageLayoutShareCons'", ConstraintLayout.class);
    target.alarmParticularsBigImageLayoutShare = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_image_layout_share, "field 'alarmParticularsBigImageLayoutShare'", ImageView.class);
    target.alarmParticularsBigImageLayoutDownProsess = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_image_layout_down_prosess, "field 'alarmParticularsBigImageLayoutDownProsess'", TextView.class);
    // Picture title bar with its back area, back icon and path text, then the operation container
    // over the image.
    target.alarmParticularsBigPicTitle = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_pic_title, "field 'alarmParticularsBigPicTitle'", ConstraintLayout.class);
    target.alarmParticularsBigPicTitleBackArea = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_pic_title_back_area, "field 'alarmParticularsBigPicTitleBackArea'", ConstraintLayout.class);
    target.alarmParticularsBigPicTitleBack = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_pic_title_back, "field 'alarmParticularsBigPicTitleBack'", ImageView.class);
    target.alarmParticularsBigPicPath = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_pic_path, "field 'alarmParticularsBigPicPath'", TextView.class);
    target.alarmParticularsBigImageLayoutImOperationCl = Utils.findRequiredViewAsType(source, R.id.alarm_particulars_big_image_layout_im_operation_cl, "field 'alarmParticularsBigImageLayoutImOperationCl'", ConstraintLayout.class);
  }

  /**
   * Reads the target into a local and clears the field before touching any view field. A repeated
   * call therefore finds null and throws instead of silently running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlarmParticularsFragment target = this.target;
    // A second unbind() fails here, so the owner must call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eighteen fields the constructor set, so the fragment keeps no view
    // references after its view is gone.
    target.alarmParticularsTitle = null;
    target.alarmParticularsMoveDeviceName = null;
    target.alarmParticularsMoveAlarmPic1 = null;
    target.alarmParticularsMoveAlarmTitle = null;
    target.alarmParticularsMoveAlarmContent = null;
    target.alarmParticularsMove = null;
    target.alarmParticularsBigImageLayout = null;
    target.alarmParticularsBigImageLayoutIm = null;
    target.alarmParticularsBigImageLayoutDownCons = null;
    target.alarmParticularsBigImageLayoutDown = null;
    target.alarmParticularsBigImageLayoutShareCons = null;
    target.alarmParticularsBigImageLayoutShare = null;
    target.alarmParticularsBigImageLayoutDownProsess = null;
    target.alarmParticularsBigPicTitle = null;
    target.alarmParticularsBigPicTitleBackArea = null;
    target.alarmParticularsBigPicTitleBack = null;
    target.alarmParticularsBigPicPath = null;
    target.alarmParticularsBigImageLayoutImOperationCl = null;
  }
}
