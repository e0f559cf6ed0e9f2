/*
 * Connects a CruiseDialogFragment to the views of its layout: the constructor looks up six views
 * by resource id in the given root view and stores each in a field of the fragment, and unbind
 * clears those same fields again. The constructor must run before the fragment reads those fields,
 * and unbind can succeed only once per binding object.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class CruiseDialogFragment_ViewBinding implements Unbinder {
    private CruiseDialogFragment target;

    @UiThread
    public CruiseDialogFragment_ViewBinding(CruiseDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has a
        // different class, and the quoted field name appears in that error.
        target.cruiseDialogLayoutAddCruise = Utils.findRequiredViewAsType(source, R.id.cruise_dialog_layout_add_cruise, "field 'cruiseDialogLayoutAddCruise'", TextView.class);
        target.cruiseDialogLayoutDeletCruise = Utils.findRequiredViewAsType(source, R.id.cruise_dialog_layout_delet_cruise, "field 'cruiseDialogLayoutDeletCruise'", TextView.class);
        target.cruiseDialogLayoutInputPreset = Utils.findRequiredViewAsType(source, R.id.cruise_dialog_layout_input_preset, "field 'cruiseDialogLayoutInputPreset'", EditText.class);
        target.cruiseDialogLayoutInputCruiseTime = Utils.findRequiredViewAsType(source, R.id.cruise_dialog_layout_input_cruise_time, "field 'cruiseDialogLayoutInputCruiseTime'", EditText.class);
        target.cruiseDialogLayoutInputCruiseSpeed = Utils.findRequiredViewAsType(source, R.id.cruise_dialog_layout_input_cruise_speed, "field 'cruiseDialogLayoutInputCruiseSpeed'", EditText.class);
        target.cruiseDialogLayoutRl = Utils.findRequiredViewAsType(source, R.id.cruise_dialog_layout_rl, "field 'cruiseDialogLayoutRl'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field before clearing means a second unbind
        // call hits the null check and throws.
        CruiseDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected after the fragment's view is
        // destroyed, even while the fragment object itself is still held.
        target.cruiseDialogLayoutAddCruise = null;
        target.cruiseDialogLayoutDeletCruise = null;
        target.cruiseDialogLayoutInputPreset = null;
        target.cruiseDialogLayoutInputCruiseTime = null;
        target.cruiseDialogLayoutInputCruiseSpeed = null;
        target.cruiseDialogLayoutRl = null;
    }
}
