/*
 * Binds an AIEbikeTheirTimeFragment's view fields to the views of its inflated layout, then
 * releases them on request. Construction walks the layout root once, finding each view by id,
 * checking its widget type and storing it in the fragment field of the same name. unbind reverses
 * that by nulling every stored field and forgetting the fragment. Binding has to happen before
 * unbind, and unbind works only once, because a null target reference is how the object records
 * that it has already been cleared.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

/**
 * As a Butterknife Unbinder, the instance returned from binding is the handle the owner keeps and
 * later calls unbind on to let go of the views.
 */
public class AIEbikeTheirTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; while non-null, the fragment's view fields
   * are populated.
   */
  private AIEbikeTheirTimeFragment target;

  /**
   * Must be called on the UI thread with source being the root view whose subtree holds all the
   * ids below; it reads views and writes them into the fragment.
   */
  @UiThread
  public AIEbikeTheirTimeFragment_ViewBinding(AIEbikeTheirTimeFragment target, View source) {
    // Kept before any lookup so unbind has the fragment; a throwing lookup aborts construction
    // with some fields already assigned and no unbinder to reset them.
    this.target = target;

    // Every lookup is mandatory: Butterknife throws IllegalStateException if the id is missing
    // under source or the found view is not the requested class. The quoted field name only feeds
    // that error message.
    target.theirtimeBack = Utils.findRequiredViewAsType(source, R.id.theirtime_back, "field 'theirtimeBack'", ImageView.class);
    target.theirtimeSave = Utils.findRequiredViewAsType(source, R.id.theirtime_save, "field 'theirtimeSave'", TextView.class);
    // The id theirtime_weekday fills the field mWeekTextView; the names do not match, so the error
    // message cites the field name while the layout uses the id.
    target.mWeekTextView = Utils.findRequiredViewAsType(source, R.id.theirtime_weekday, "field 'mWeekTextView'", TextView.class);
    target.theirtimeWeekLy = Utils.findRequiredViewAsType(source, R.id.theirtime_week_ly, "field 'theirtimeWeekLy'", LinearLayout.class);
    // Eight groups indexed 0 through 7 follow, each binding the same five ids with the index
    // spliced in. For group 0 these are theirtime_start0 and theirtime_stop0 as TextViews, and
    // theirtime_ly00, theirtime_ly01 and theirtime_ly0 as LinearLayouts, in the order start, ly00,
    // stop, ly01, ly0.
    target.theirtimeStart0 = Utils.findRequiredViewAsType(source, R.id.theirtime_start0, "field 'theirtimeStart0'", TextView.class);
    target.theirtimeLy00 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly00, "field 'theirtimeLy00'", LinearLayout.class);
    target.theirtimeStop0 = Utils.findRequiredViewAsType(source, R.id.theirtime_stop0, "field 'theirtimeStop0'", TextView.class);
    target.theirtimeLy01 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly01, "field 'theirtimeLy01'", LinearLayout.class);
    // The third LinearLayout of each group, named with the bare index, is always looked up after
    // that group's start and stop views and their two numbered layouts.
    target.theirtimeLy0 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly0, "field 'theirtimeLy0'", LinearLayout.class);
    target.theirtimeStart1 = Utils.findRequiredViewAsType(source, R.id.theirtime_start1, "field 'theirtimeStart1'", TextView.class);
    target.theirtimeLy10 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly10, "field 'theirtimeLy10'", LinearLayout.class);
    target.theirtimeStop1 = Utils.findRequiredViewAsType(source, R.id.theirtime_stop1, "field 'theirtimeStop1'", TextView.class);
    target.theirtimeLy11 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly11, "field 'theirtimeLy11'", LinearLayout.class);
    target.theirtimeLy1 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly1, "field 'theirtimeLy1'", LinearLayout.class);
    target.theirtimeStart2 = Utils.findRequiredViewAsType(source, R.id.theirtime_start2, "field 'theirtimeStart2'", TextView.class);
    target.theirtimeLy20 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly20, "field 'theirtimeLy20'", LinearLayout.class);
    target.theirtimeStop2 = Utils.findRequiredViewAsType(source, R.id.theirtime_stop2, "field 'theirtimeStop2'", TextView.class);
    target.theirtimeLy21 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly21, "field 'theirtimeLy21'", LinearLayout.class);
    target.theirtimeLy2 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly2, "field 'theirtimeLy2'", LinearLayout.class);
    target.theirtimeStart3 = Utils.findRequiredViewAsType(source, R.id.theirtime_start3, "field 'theirtimeStart3'", TextView.class);
    target.theirtimeLy30 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly30, "field 'theirtimeLy30'", LinearLayout.class);
    target.theirtimeStop3 = Utils.findRequiredViewAsType(source, R.id.theirtime_stop3, "field 'theirtimeStop3'", TextView.class);
    target.theirtimeLy31 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly31, "field 'theirtimeLy31'", LinearLayout.class);
    target.theirtimeLy3 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly3, "field 'theirtimeLy3'", LinearLayout.class);
    target.theirtimeStart4 = Utils.findRequiredViewAsType(source, R.id.theirtime_start4, "field 'theirtimeStart4'", TextView.class);
    target.theirtimeLy40 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly40, "field 'theirtimeLy40'", LinearLayout.class);
    target.theirtimeStop4 = Utils.findRequiredViewAsType(source, R.id.theirtime_stop4, "field 'theirtimeStop4'", TextView.class);
    target.theirtimeLy41 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly41, "field 'theirtimeLy41'", LinearLayout.class);
    target.theirtimeLy4 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly4, "field 'theirtimeLy4'", LinearLayout.class);
    target.theirtimeStart5 = Utils.findRequiredViewAsType(source, R.id.theirtime_start5, "field 'theirtimeStart5'", TextView.class);
    target.theirtimeLy50 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly50, "field 'theirtimeLy50'", LinearLayout.class);
    target.theirtimeStop5 = Utils.findRequiredViewAsType(source, R.id.theirtime_stop5, "field 'theirtimeStop5'", TextView.class);
    target.theirtimeLy51 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly51, "field 'theirtimeLy51'", LinearLayout.class);
    target.theirtimeLy5 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly5, "field 'theirtimeLy5'", LinearLayout.class);
    target.theirtimeStart6 = Utils.findRequiredViewAsType(source, R.id.theirtime_start6, "field 'theirtimeStart6'", TextView.class);
    target.theirtimeLy60 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly60, "field 'theirtimeLy60'", LinearLayout.class);
    target.theirtimeStop6 = Utils.findRequiredViewAsType(source, R.id.theirtime_stop6, "field 'theirtimeStop6'", TextView.class);
    target.theirtimeLy61 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly61, "field 'theirtimeLy61'", LinearLayout.class);
    target.theirtimeLy6 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly6, "field 'theirtimeLy6'", LinearLayout.class);
    target.theirtimeStart7 = Utils.findRequiredViewAsType(source, R.id.theirtime_start7, "field 'theirtimeStart7'", TextView.class);
    target.theirtimeLy70 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly70, "field 'theirtimeLy70'", LinearLayout.class);
    target.theirtimeStop7 = Utils.findRequiredViewAsType(source, R.id.theirtime_stop7, "field 'theirtimeStop7'", TextView.class);
    target.theirtimeLy71 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly71, "field 'theirtimeLy71'", LinearLayout.class);
    target.theirtimeLy7 = Utils.findRequiredViewAsType(source, R.id.theirtime_ly7, "field 'theirtimeLy7'", LinearLayout.class);
    // Both of these ids must be RelativeLayouts in the layout; declaring them as another widget
    // type makes this lookup throw at bind time.
    target.theirtimeSubtract = Utils.findRequiredViewAsType(source, R.id.theirtime_subtract, "field 'theirtimeSubtract'", RelativeLayout.class);
    target.theirtimeAdd = Utils.findRequiredViewAsType(source, R.id.theirtime_add, "field 'theirtimeAdd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the rest of the method works on one fragment even after the field
    // is cleared.
    AIEbikeTheirTimeFragment target = this.target;
    // Guards against double unbinding: once target is null, any further call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling fields is what arms the guard above for the next call.
    this.target = null;

    // Resets, in constructor order, every view field the constructor assigned; after this any
    // fragment code reading them sees null.
    target.theirtimeBack = null;
    target.theirtimeSave = null;
    target.mWeekTextView = null;
    target.theirtimeWeekLy = null;
    target.theirtimeStart0 = null;
    target.theirtimeLy00 = null;
    target.theirtimeStop0 = null;
    target.theirtimeLy01 = null;
    target.theirtimeLy0 = null;
    target.theirtimeStart1 = null;
    target.theirtimeLy10 = null;
    target.theirtimeStop1 = null;
    target.theirtimeLy11 = null;
    target.theirtimeLy1 = null;
    target.theirtimeStart2 = null;
    target.theirtimeLy20 = null;
    target.theirtimeStop2 = null;
    target.theirtimeLy21 = null;
    target.theirtimeLy2 = null;
    target.theirtimeStart3 = null;
    target.theirtimeLy30 = null;
    target.theirtimeStop3 = null;
    target.theirtimeLy31 = null;
    target.theirtimeLy3 = null;
    target.theirtimeStart4 = null;
    target.theirtimeLy40 = null;
    target.theirtimeStop4 = null;
    target.theirtimeLy41 = null;
    target.theirtimeLy4 = null;
    target.theirtimeStart5 = null;
    target.theirtimeLy50 = null;
    target.theirtimeStop5 = null;
    target.theirtimeLy51 = null;
    target.theirtimeLy5 = null;
    target.theirtimeStart6 = null;
    target.theirtimeLy60 = null;
    target.theirtimeStop6 = null;
    target.theirtimeLy61 = null;
    target.theirtimeLy6 = null;
    target.theirtimeStart7 = null;
    target.theirtimeLy70 = null;
    target.theirtimeStop7 = null;
    target.theirtimeLy71 = null;
    target.theirtimeLy7 = null;
    // theirtimeSubtract and theirtimeAdd are the last two fields set in the constructor, so the
    // reset list ends with them.
    target.theirtimeSubtract = null;
    target.theirtimeAdd = null;
  }
}
