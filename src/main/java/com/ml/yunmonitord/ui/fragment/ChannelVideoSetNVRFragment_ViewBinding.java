/*
 * Connects a settings fragment's view fields to the matching views in an inflated layout, and
 * later detaches them, using ButterKnife. The constructor looks up each view by resource id in the
 * given root view and assigns it to the fragment. unbind() sets those same fields back to null and
 * drops the stored fragment reference. The two methods must cover the same 53 fields in matching
 * order: 7 for the channel, mode and week rows, 8 numbered time-slot blocks of 5 fields each, and
 * 6 for the add/remove and prerecord/delay controls.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep the instance returned at bind time
 * and call unbind() once, when its views go away. Each instance serves exactly one fragment and
 * one view tree.
 */
public class ChannelVideoSetNVRFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment between construction and unbind(). unbind() resets it to null, and
   * that null is the only record that bindings were already cleared.
   */
  private ChannelVideoSetNVRFragment target;

  /**
   * Must run on the main thread, because it reads the view tree passed in as source. Each lookup
   * throws if the id is missing from that tree or the view is not of the requested class. The
   * description string such as "field 'channelVideoSetLayoutTitle'" names the field in that error,
   * so a layout edit that drops an id fails here at bind time rather than later with a null field.
   */
  @UiThread
  public ChannelVideoSetNVRFragment_ViewBinding(ChannelVideoSetNVRFragment target, View source) {
    // Stored before any lookup, so unbind() has the fragment to clear even if only some fields
    // were reached.
    this.target = target;

    // The title bar is bound as the project's TitleView, so the layout must declare that exact
    // class at this id, not a plain View.
    target.channelVideoSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_title, "field 'channelVideoSetLayoutTitle'", TitleView.class);
    // The right-hand value text for the top row, whose row container is the choose-channel
    // ConstraintLayout bound next.
    target.channelVideoSetLayoutTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_tv_right, "field 'channelVideoSetLayoutTvRight'", TextView.class);
    // From here each setting comes as a pair: a TextView that shows the current value and the
    // ConstraintLayout row around it. The fragment can use the row as the tap target and the
    // TextView for display.
    target.channelVideoSetLayoutChooseChannelCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_choose_channel_cl, "field 'channelVideoSetLayoutChooseChannelCl'", ConstraintLayout.class);
    // Video-mode row pair: the value text here, the clickable row on the next line.
    target.channelVideoSetLayoutVideoModelTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_video_model_tv_right, "field 'channelVideoSetLayoutVideoModelTvRight'", TextView.class);
    target.channelVideoSetLayoutVideoModelCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_video_model_cl, "field 'channelVideoSetLayoutVideoModelCl'", ConstraintLayout.class);
    target.channelVideoSetLayoutWeekTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_week_tv_right, "field 'channelVideoSetLayoutWeekTvRight'", TextView.class);
    // Week-selection row. It ends the fixed rows before the repeating time-slot blocks start.
    target.channelVideoSetLayoutWeekCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_week_cl, "field 'channelVideoSetLayoutWeekCl'", ConstraintLayout.class);
    // Time slot 1 begins the repeating block. Each of the slots numbered 1 to 8 binds, in this
    // order: start value text, start row, end value text, end row, then a constraint Group for the
    // slot. That gives 8 × 5 = 40 fields, and each id differs only by its slot digit.
    target.channelVideoSetLayoutTimeQuantumClStart1TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start1_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart1TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart1 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start1, "field 'channelVideoSetLayoutTimeQuantumClStart1'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd1TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end1_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd1TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd1 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end1, "field 'channelVideoSetLayoutTimeQuantumClEnd1'", ConstraintLayout.class);
    // The slot's Group is bound as a ConstraintLayout Group. Setting visibility on a Group applies
    // to all the views it references, so one call can show or hide a whole slot.
    target.channelVideoSetLayoutTimeQuantumCl1 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_1, "field 'channelVideoSetLayoutTimeQuantumCl1'", Group.class);
    // Slot 2 repeats the five-field pattern. Its start/end text and rows stay bound even when its
    // Group hides them, so the fields are non-null whether the slot is shown or not.
    target.channelVideoSetLayoutTimeQuantumClStart2TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start2_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart2TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart2 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start2, "field 'channelVideoSetLayoutTimeQuantumClStart2'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd2TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end2_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd2TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd2 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end2, "field 'channelVideoSetLayoutTimeQuantumClEnd2'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumCl2 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_2, "field 'channelVideoSetLayoutTimeQuantumCl2'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart3TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start3_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart3TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart3 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start3, "field 'channelVideoSetLayoutTimeQuantumClStart3'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd3TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end3_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd3TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd3 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end3, "field 'channelVideoSetLayoutTimeQuantumClEnd3'", ConstraintLayout.class);
    // Group for slot 3. Like every slot Group, it must exist in the layout even when unused,
    // because the lookup is required.
    target.channelVideoSetLayoutTimeQuantumCl3 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_3, "field 'channelVideoSetLayoutTimeQuantumCl3'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart4TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start4_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart4TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart4 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start4, "field 'channelVideoSetLayoutTimeQuantumClStart4'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd4TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end4_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd4TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd4 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end4, "field 'channelVideoSetLayoutTimeQuantumClEnd4'", ConstraintLayout.class);
    // Group for slot 4, closing the middle of the eight blocks.
    target.channelVideoSetLayoutTimeQuantumCl4 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_4, "field 'channelVideoSetLayoutTimeQuantumCl4'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart5TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start5_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart5TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart5 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start5, "field 'channelVideoSetLayoutTimeQuantumClStart5'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd5TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end5_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd5TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd5 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end5, "field 'channelVideoSetLayoutTimeQuantumClEnd5'", ConstraintLayout.class);
    // Group for slot 5. Renumbering ids in the layout requires matching edits both here and in
    // unbind().
    target.channelVideoSetLayoutTimeQuantumCl5 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_5, "field 'channelVideoSetLayoutTimeQuantumCl5'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart6TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start6_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart6TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart6 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start6, "field 'channelVideoSetLayoutTimeQuantumClStart6'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd6TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end6_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd6TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd6 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end6, "field 'channelVideoSetLayoutTimeQuantumClEnd6'", ConstraintLayout.class);
    // Group for slot 6.
    target.channelVideoSetLayoutTimeQuantumCl6 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_6, "field 'channelVideoSetLayoutTimeQuantumCl6'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart7TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start7_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart7TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart7 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start7, "field 'channelVideoSetLayoutTimeQuantumClStart7'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd7TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end7_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd7TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd7 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end7, "field 'channelVideoSetLayoutTimeQuantumClEnd7'", ConstraintLayout.class);
    // Group for slot 7.
    target.channelVideoSetLayoutTimeQuantumCl7 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_7, "field 'channelVideoSetLayoutTimeQuantumCl7'", Group.class);
    // Slot 8 is the last block bound. No field exists for a ninth slot, so the fragment can show
    // at most eight time ranges.
    target.channelVideoSetLayoutTimeQuantumClStart8TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start8_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart8TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart8 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start8, "field 'channelVideoSetLayoutTimeQuantumClStart8'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd8TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end8_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd8TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd8 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end8, "field 'channelVideoSetLayoutTimeQuantumClEnd8'", ConstraintLayout.class);
    // Group for slot 8, the final field of the 40 slot fields.
    target.channelVideoSetLayoutTimeQuantumCl8 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_8, "field 'channelVideoSetLayoutTimeQuantumCl8'", Group.class);
    // The add and remove controls are bound as RelativeLayout containers rather than buttons. A
    // layout that changes their root element type breaks this cast at bind time.
    target.channelVideoSetLayoutAddTimeQuantum = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_add_time_quantum, "field 'channelVideoSetLayoutAddTimeQuantum'", RelativeLayout.class);
    target.channelVideoSetLayoutRemoveTimeQuantum = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_remove_time_quantum, "field 'channelVideoSetLayoutRemoveTimeQuantum'", RelativeLayout.class);
    // Prerecord-time pair: the value text, and on the next line its row container.
    target.channelVideoSetLayoutPrerecordTimeTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_prerecord_time_tv_right, "field 'channelVideoSetLayoutPrerecordTimeTvRight'", TextView.class);
    target.channelVideoSetLayoutPrerecordTimeCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_prerecord_time_cl, "field 'channelVideoSetLayoutPrerecordTimeCl'", ConstraintLayout.class);
    // Video-delay pair, the last two of the 53 bound fields.
    target.channelVideoSetLayoutVideoDelayTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_video_delay_tv_right, "field 'channelVideoSetLayoutVideoDelayTvRight'", TextView.class);
    target.channelVideoSetLayoutVideoDelayCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_video_delay_cl, "field 'channelVideoSetLayoutVideoDelayCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the instance reference can be cleared first, while the
    // fragment is still reachable for nulling its fields.
    ChannelVideoSetNVRFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing. Callers must not unbind twice, for example from both onDestroyView and
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated call is caught by the check above even if a
    // later line throws.
    this.target = null;

    // Nulling each view field lets the fragment drop its hold on the old view tree, which can be
    // released once the fragment's views are destroyed. After this, any fragment code that reads
    // these fields sees null until it is bound again.
    target.channelVideoSetLayoutTitle = null;
    target.channelVideoSetLayoutTvRight = null;
    target.channelVideoSetLayoutChooseChannelCl = null;
    target.channelVideoSetLayoutVideoModelTvRight = null;
    target.channelVideoSetLayoutVideoModelCl = null;
    target.channelVideoSetLayoutWeekTvRight = null;
    target.channelVideoSetLayoutWeekCl = null;
    // Slot fields are cleared in the same start-text, start-row, end-text, end-row, Group order as
    // they were bound, slot 1 through slot 8.
    target.channelVideoSetLayoutTimeQuantumClStart1TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClStart1 = null;
    target.channelVideoSetLayoutTimeQuantumClEnd1TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClEnd1 = null;
    target.channelVideoSetLayoutTimeQuantumCl1 = null;
    target.channelVideoSetLayoutTimeQuantumClStart2TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClStart2 = null;
    target.channelVideoSetLayoutTimeQuantumClEnd2TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClEnd2 = null;
    target.channelVideoSetLayoutTimeQuantumCl2 = null;
    target.channelVideoSetLayoutTimeQuantumClStart3TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClStart3 = null;
    target.channelVideoSetLayoutTimeQuantumClEnd3TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClEnd3 = null;
    target.channelVideoSetLayoutTimeQuantumCl3 = null;
    target.channelVideoSetLayoutTimeQuantumClStart4TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClStart4 = null;
    target.channelVideoSetLayoutTimeQuantumClEnd4TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClEnd4 = null;
    target.channelVideoSetLayoutTimeQuantumCl4 = null;
    target.channelVideoSetLayoutTimeQuantumClStart5TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClStart5 = null;
    target.channelVideoSetLayoutTimeQuantumClEnd5TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClEnd5 = null;
    target.channelVideoSetLayoutTimeQuantumCl5 = null;
    target.channelVideoSetLayoutTimeQuantumClStart6TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClStart6 = null;
    target.channelVideoSetLayoutTimeQuantumClEnd6TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClEnd6 = null;
    target.channelVideoSetLayoutTimeQuantumCl6 = null;
    target.channelVideoSetLayoutTimeQuantumClStart7TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClStart7 = null;
    target.channelVideoSetLayoutTimeQuantumClEnd7TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClEnd7 = null;
    target.channelVideoSetLayoutTimeQuantumCl7 = null;
    target.channelVideoSetLayoutTimeQuantumClStart8TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClStart8 = null;
    target.channelVideoSetLayoutTimeQuantumClEnd8TvRight = null;
    target.channelVideoSetLayoutTimeQuantumClEnd8 = null;
    // Last slot field cleared. A field added to the constructor but left out of this list would
    // keep its view referenced after unbind.
    target.channelVideoSetLayoutTimeQuantumCl8 = null;
    // The add/remove containers and the prerecord/delay pairs are cleared last, mirroring the tail
    // of the constructor.
    target.channelVideoSetLayoutAddTimeQuantum = null;
    target.channelVideoSetLayoutRemoveTimeQuantum = null;
    target.channelVideoSetLayoutPrerecordTimeTvRight = null;
    target.channelVideoSetLayoutPrerecordTimeCl = null;
    target.channelVideoSetLayoutVideoDelayTvRight = null;
    // Final reset. The 53 null assignments here correspond one to one with the 53 lookups in the
    // constructor.
    target.channelVideoSetLayoutVideoDelayCl = null;
  }
}
