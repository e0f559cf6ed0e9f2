/*
 * Connects 21 view fields of DevicePushSetFragment to its layout, and unbind clears the same 21.
 * The views are: the title, the channel row with its label, value text and arrow, a FlexboxLayout
 * with five event labels, and five pairs of a RelativeLayout row and its Switch. The pairs cover
 * motion detection, face recognition, human shape detection, video shade and electrocar. Each view
 * is looked up by id in source and cast to its expected type. A binding object can be unbound only
 * once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class DevicePushSetFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. null afterwards means the bindings are cleared.
   */
  private DevicePushSetFragment target;

  @UiThread
  public DevicePushSetFragment_ViewBinding(DevicePushSetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type. Every id listed here must therefore exist in the fragment's
    // layout.
    target.devicePushSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.device_push_set_layout_title, "field 'devicePushSetLayoutTitle'", TitleView.class);
    target.devicePushSetItemLayoutTv = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_tv, "field 'devicePushSetItemLayoutTv'", TextView.class);
    target.devicePushSetItemLayoutRigthTv = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_rigth_tv, "field 'devicePushSetItemLayoutRigthTv'", TextView.class);
    target.devicePushSetLayoutChannel = Utils.findRequiredViewAsType(source, R.id.device_push_set_layout_channel, "field 'devicePushSetLayoutChannel'", ConstraintLayout.class);
    target.devicePushSetItemLayoutSelect = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_select, "field 'devicePushSetItemLayoutSelect'", ImageView.class);
    // These five TextViews are the event labels inside the FlexboxLayout.
    target.devicePushSetItemLayoutFbLy = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_fb_ly, "field 'devicePushSetItemLayoutFbLy'", FlexboxLayout.class);
    target.devicePushSetItemLayoutMotionDetection = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_motion_detection, "field 'devicePushSetItemLayoutMotionDetection'", TextView.class);
    target.devicePushSetItemLayoutFaceRecognition = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_face_recognition, "field 'devicePushSetItemLayoutFaceRecognition'", TextView.class);
    // These three fields keep their snake_case names. The assignment and the nulling in unbind
    // must use the exact same names.
    target.device_push_set_item_layout_human_shape_detection = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_human_shape_detection, "field 'device_push_set_item_layout_human_shape_detection'", TextView.class);
    target.device_push_set_item_layout_video_occlusion = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_video_occlusion, "field 'device_push_set_item_layout_video_occlusion'", TextView.class);
    target.device_push_set_item_layout_ebike = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_ebike, "field 'device_push_set_item_layout_ebike'", TextView.class);
    // The rows come in pairs: each RelativeLayout row is followed by the Switch inside it.
    target.devicePushSetMotionDetectionRela = Utils.findRequiredViewAsType(source, R.id.device_push_set_motion_detection_rela, "field 'devicePushSetMotionDetectionRela'", RelativeLayout.class);
    target.devicePushSetMotionDetectionSwitch = Utils.findRequiredViewAsType(source, R.id.device_push_set_motion_detection_switch, "field 'devicePushSetMotionDetectionSwitch'", Switch.class);
    target.devicePushSetFaceRecognitionRela = Utils.findRequiredViewAsType(source, R.id.device_push_set_face_recognition_rela, "field 'devicePushSetFaceRecognitionRela'", RelativeLayout.class);
    target.devicePushSetFaceRecognitionSwitch = Utils.findRequiredViewAsType(source, R.id.device_push_set_face_recognition_switch, "field 'devicePushSetFaceRecognitionSwitch'", Switch.class);
    target.devicePushSetHumanShapeDetectionRela = Utils.findRequiredViewAsType(source, R.id.device_push_set_human_shape_detection_rela, "field 'devicePushSetHumanShapeDetectionRela'", RelativeLayout.class);
    target.devicePushSetHumanShapeDetectionSwitch = Utils.findRequiredViewAsType(source, R.id.device_push_set_human_shape_detection_switch, "field 'devicePushSetHumanShapeDetectionSwitch'", Switch.class);
    target.devicePushSetVideoShadeRela = Utils.findRequiredViewAsType(source, R.id.device_push_set_video_shade_rela, "field 'devicePushSetVideoShadeRela'", RelativeLayout.class);
    target.devicePushSetVideoShadeSwitch = Utils.findRequiredViewAsType(source, R.id.device_push_set_video_shade_switch, "field 'devicePushSetVideoShadeSwitch'", Switch.class);
    target.devicePushSetElectrocarRela = Utils.findRequiredViewAsType(source, R.id.device_push_set_electrocar_rela, "field 'devicePushSetElectrocarRela'", RelativeLayout.class);
    target.devicePushSetElectrocarSwitch = Utils.findRequiredViewAsType(source, R.id.device_push_set_electrocar_switch, "field 'devicePushSetElectrocarSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePushSetFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same order they were bound, so the fragment keeps no view references
    // after unbind.
    target.devicePushSetLayoutTitle = null;
    target.devicePushSetItemLayoutTv = null;
    target.devicePushSetItemLayoutRigthTv = null;
    target.devicePushSetLayoutChannel = null;
    target.devicePushSetItemLayoutSelect = null;
    target.devicePushSetItemLayoutFbLy = null;
    target.devicePushSetItemLayoutMotionDetection = null;
    target.devicePushSetItemLayoutFaceRecognition = null;
    target.device_push_set_item_layout_human_shape_detection = null;
    target.device_push_set_item_layout_video_occlusion = null;
    target.device_push_set_item_layout_ebike = null;
    target.devicePushSetMotionDetectionRela = null;
    target.devicePushSetMotionDetectionSwitch = null;
    target.devicePushSetFaceRecognitionRela = null;
    target.devicePushSetFaceRecognitionSwitch = null;
    target.devicePushSetHumanShapeDetectionRela = null;
    target.devicePushSetHumanShapeDetectionSwitch = null;
    target.devicePushSetVideoShadeRela = null;
    target.devicePushSetVideoShadeSwitch = null;
    target.devicePushSetElectrocarRela = null;
    target.devicePushSetElectrocarSwitch = null;
  }
}
