/*
 * Connects a ChannelVideoSetFragment's view fields to the views of its inflated layout, then later
 * lets go of them. The constructor looks up each view by resource id inside the given root view
 * and stores it, cast to its expected class, in the matching fragment field. unbind drops this
 * object's link to the fragment and sets each of those fields back to null. The calls must come in
 * that order, and unbind can succeed only once per binding, because a second call finds the target
 * already cleared and throws. The layout holds a few setting rows, eight numbered time-period
 * slots and controls to add or remove a slot.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

/**
 * Links one fragment instance to its views, and as an Unbinder lets whoever holds it drop every
 * view reference it set with a single call.
 */
public class ChannelVideoSetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind runs, and null
   * afterwards is the marker that the bindings are already cleared.
   */
  private ChannelVideoSetFragment target;

  /**
   * Must run on the UI thread, as the annotation states, since it reads the view hierarchy. The
   * source view must contain every id listed below. A missing id, or a view of the wrong class,
   * makes the lookup throw IllegalStateException. The constructor then stops partway, and the
   * fields assigned before the failure stay set on the fragment.
   */
  @UiThread
  public ChannelVideoSetFragment_ViewBinding(ChannelVideoSetFragment target, View source) {
    // Stored before any lookup so that unbind later knows which fragment's fields to clear.
    this.target = target;

    // The quoted string only names the field in the exception message if the view is absent or is
    // not a TitleView. It plays no part in finding the view, which is located by the id alone.
    target.channelVideoSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_title, "field 'channelVideoSetLayoutTitle'", TitleView.class);
    // Most setting rows are bound as a pair: a TextView whose id ends in tv_right, and a
    // ConstraintLayout for the row itself. Changing a row's element type in the layout means
    // changing the class passed here too, or the lookup throws.
    target.channelVideoSetLayoutTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_tv_right, "field 'channelVideoSetLayoutTvRight'", TextView.class);
    target.channelVideoSetLayoutChooseChannelCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_choose_channel_cl, "field 'channelVideoSetLayoutChooseChannelCl'", ConstraintLayout.class);
    target.channelVideoSetLayoutVideoModelTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_video_model_tv_right, "field 'channelVideoSetLayoutVideoModelTvRight'", TextView.class);
    target.channelVideoSetLayoutVideoModelCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_video_model_cl, "field 'channelVideoSetLayoutVideoModelCl'", ConstraintLayout.class);
    target.channelVideoSetLayoutWeekTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_week_tv_right, "field 'channelVideoSetLayoutWeekTvRight'", TextView.class);
    target.channelVideoSetLayoutWeekCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_week_cl, "field 'channelVideoSetLayoutWeekCl'", ConstraintLayout.class);
    // Time-period slots 1 through 8 each follow one pattern of five bindings in this order: start
    // TextView, start ConstraintLayout, end TextView, end ConstraintLayout, then a Group. For
    // example, slot 3 uses the ids ending start3_tv_right, start3, end3_tv_right, end3 and cl_3.
    // Adding a ninth slot would need new ids in the layout, new fields in the fragment, five
    // lookups here and five matching nulls in unbind.
    target.channelVideoSetLayoutTimeQuantumClStart1TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start1_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart1TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart1 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start1, "field 'channelVideoSetLayoutTimeQuantumClStart1'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd1TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end1_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd1TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd1 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end1, "field 'channelVideoSetLayoutTimeQuantumClEnd1'", ConstraintLayout.class);
    // A constraint Group applies one visibility change to all the views it references. This field
    // is therefore the single handle for showing or hiding slot 1 as a whole. Which views it
    // covers is set in the layout, not here.
    target.channelVideoSetLayoutTimeQuantumCl1 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_1, "field 'channelVideoSetLayoutTimeQuantumCl1'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart2TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start2_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart2TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart2 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start2, "field 'channelVideoSetLayoutTimeQuantumClStart2'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd2TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end2_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd2TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd2 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end2, "field 'channelVideoSetLayoutTimeQuantumClEnd2'", ConstraintLayout.class);
    // Slot 2 repeats the slot-1 shape, with every id and field name carrying the suffix 2 instead
    // of 1.
    target.channelVideoSetLayoutTimeQuantumCl2 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_2, "field 'channelVideoSetLayoutTimeQuantumCl2'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart3TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start3_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart3TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart3 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start3, "field 'channelVideoSetLayoutTimeQuantumClStart3'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd3TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end3_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd3TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd3 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end3, "field 'channelVideoSetLayoutTimeQuantumClEnd3'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumCl3 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_3, "field 'channelVideoSetLayoutTimeQuantumCl3'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart4TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start4_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart4TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart4 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start4, "field 'channelVideoSetLayoutTimeQuantumClStart4'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd4TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end4_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd4TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd4 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end4, "field 'channelVideoSetLayoutTimeQuantumClEnd4'", ConstraintLayout.class);
    // Each slot's Group is looked up as Group.class, so the layout must declare it as a constraint
    // Group. A plain view with that id would fail the typed lookup.
    target.channelVideoSetLayoutTimeQuantumCl4 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_4, "field 'channelVideoSetLayoutTimeQuantumCl4'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart5TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start5_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart5TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart5 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start5, "field 'channelVideoSetLayoutTimeQuantumClStart5'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd5TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end5_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd5TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd5 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end5, "field 'channelVideoSetLayoutTimeQuantumClEnd5'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumCl5 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_5, "field 'channelVideoSetLayoutTimeQuantumCl5'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart6TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start6_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart6TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart6 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start6, "field 'channelVideoSetLayoutTimeQuantumClStart6'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd6TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end6_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd6TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd6 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end6, "field 'channelVideoSetLayoutTimeQuantumClEnd6'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumCl6 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_6, "field 'channelVideoSetLayoutTimeQuantumCl6'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart7TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start7_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart7TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart7 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start7, "field 'channelVideoSetLayoutTimeQuantumClStart7'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd7TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end7_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd7TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd7 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end7, "field 'channelVideoSetLayoutTimeQuantumClEnd7'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumCl7 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_7, "field 'channelVideoSetLayoutTimeQuantumCl7'", Group.class);
    target.channelVideoSetLayoutTimeQuantumClStart8TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start8_tv_right, "field 'channelVideoSetLayoutTimeQuantumClStart8TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClStart8 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_start8, "field 'channelVideoSetLayoutTimeQuantumClStart8'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumClEnd8TvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end8_tv_right, "field 'channelVideoSetLayoutTimeQuantumClEnd8TvRight'", TextView.class);
    target.channelVideoSetLayoutTimeQuantumClEnd8 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_end8, "field 'channelVideoSetLayoutTimeQuantumClEnd8'", ConstraintLayout.class);
    target.channelVideoSetLayoutTimeQuantumCl8 = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_time_quantum_cl_8, "field 'channelVideoSetLayoutTimeQuantumCl8'", Group.class);
    // The add and remove controls are bound as RelativeLayout, not TextView or ConstraintLayout,
    // so their layout elements must stay of that class or this constructor throws.
    target.channelVideoSetLayoutAddTimeQuantum = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_add_time_quantum, "field 'channelVideoSetLayoutAddTimeQuantum'", RelativeLayout.class);
    target.channelVideoSetLayoutRemoveTimeQuantum = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_remove_time_quantum, "field 'channelVideoSetLayoutRemoveTimeQuantum'", RelativeLayout.class);
    // Two more setting rows follow the same TextView-plus-ConstraintLayout pairing used by the
    // rows near the top.
    target.channelVideoSetLayoutPrerecordTimeTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_prerecord_time_tv_right, "field 'channelVideoSetLayoutPrerecordTimeTvRight'", TextView.class);
    target.channelVideoSetLayoutPrerecordTimeCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_prerecord_time_cl, "field 'channelVideoSetLayoutPrerecordTimeCl'", ConstraintLayout.class);
    target.channelVideoSetLayoutVideoDelayTvRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_video_delay_tv_right, "field 'channelVideoSetLayoutVideoDelayTvRight'", TextView.class);
    target.channelVideoSetLayoutVideoDelayCl = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_video_delay_cl, "field 'channelVideoSetLayoutVideoDelayCl'", ConstraintLayout.class);
    // The field name and its id differ. The view comes from channel_video_set_layout_select, so
    // searching the layout for the field's name will not find it.
    target.channelVideoSetLayoutIVRight = Utils.findRequiredViewAsType(source, R.id.channel_video_set_layout_select, "field 'channelVideoSetLayoutIVRight'", ImageView.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one. Otherwise the target reference and
   * the fragment's view fields would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared at once, while the fragment's fields
    // are still reached through the local.
    ChannelVideoSetFragment target = this.target;
    // A second call throws instead of passing silently, so repeated unbinding of the same binding
    // shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so this binding stops referencing the fragment, and
    // any later call fails the check above.
    this.target = null;

    // Each field the constructor assigned is nulled here, one for one and in the same order. A
    // field bound above but left out here would keep its view reachable from the fragment after
    // unbind.
    target.channelVideoSetLayoutTitle = null;
    target.channelVideoSetLayoutTvRight = null;
    target.channelVideoSetLayoutChooseChannelCl = null;
    target.channelVideoSetLayoutVideoModelTvRight = null;
    target.channelVideoSetLayoutVideoModelCl = null;
    target.channelVideoSetLayoutWeekTvRight = null;
    target.channelVideoSetLayoutWeekCl = null;
    // Slot fields are released in the same five-per-slot order they were bound in, from slot 1
    // through slot 8.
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
    target.channelVideoSetLayoutTimeQuantumCl8 = null;
    // The add and remove controls are cleared like the rest. Anything that still holds those views
    // elsewhere is unaffected by this assignment.
    target.channelVideoSetLayoutAddTimeQuantum = null;
    target.channelVideoSetLayoutRemoveTimeQuantum = null;
    target.channelVideoSetLayoutPrerecordTimeTvRight = null;
    target.channelVideoSetLayoutPrerecordTimeCl = null;
    target.channelVideoSetLayoutVideoDelayTvRight = null;
    target.channelVideoSetLayoutVideoDelayCl = null;
    // Last of the fields assigned in the constructor. After this line, none of the fields this
    // class set still points to a view.
    target.channelVideoSetLayoutIVRight = null;
  }
}
