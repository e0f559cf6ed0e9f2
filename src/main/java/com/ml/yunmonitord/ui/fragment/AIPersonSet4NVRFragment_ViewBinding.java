/*
 * Wires the views of an inflated layout to fields of an AIPersonSet4NVRFragment, then later
 * detaches them. The constructor looks up each view by resource id under the given root and stores
 * it straight into the fragment's fields, so the fragment can use those fields only after this
 * object is built. unbind nulls every one of those fields and drops the fragment reference.
 * Construction must come before unbind, and unbind may run only once per instance.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.GridView4NoScroll;

/**
 * 人员识别
 */
public class AIPersonSet4NVRFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled. It becomes null after unbind, and that is how a second
     * unbind is detected.
     */
    private AIPersonSet4NVRFragment target;

    /**
     * Meant to run on the UI thread after the layout holding these ids has been inflated into
     * source. Each lookup is required: if an id is absent under source, or its view is not of the
     * requested class, Butter Knife's Utils throws. Binding then stops at that field and leaves
     * the earlier fields set.
     */
    @UiThread
    public AIPersonSet4NVRFragment_ViewBinding(AIPersonSet4NVRFragment target, View source) {
        this.target = target;

        // The quoted "field '...'" text only names the failing field in the exception message; it
        // plays no part in the lookup.
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.person_nvr_back, "field 'mBackView'", ImageView.class);
        target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.person_nvr_save, "field 'mSaveTextView'", TextView.class);
        target.mIsenableTextView = Utils.findRequiredViewAsType(source, R.id.person_nvr_enabletv1, "field 'mIsenableTextView'", TextView.class);
        target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.person_nvr_sw1, "field 'mEnableSwitch'", Switch.class);
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.person_nvr_time, "field 'mTimeLayout'", LinearLayout.class);
        target.mZoneLayout = Utils.findRequiredViewAsType(source, R.id.person_nvr_zone, "field 'mZoneLayout'", LinearLayout.class);
        target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.person_nvr_link, "field 'mLinkLayout'", LinearLayout.class);
        target.mMinSizeEditText = Utils.findRequiredViewAsType(source, R.id.person_nvr_et1, "field 'mMinSizeEditText'", EditText.class);
        // This view is kept as a plain View with no type check, so any widget with this id is
        // accepted; the same holds for mCoverLayout below.
        target.mCover1Layout = Utils.findRequiredView(source, R.id.person_nvr_cover1, "field 'mCover1Layout'");
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.person_nvr_sb, "field 'mSeekBar'", SeekBar.class);
        target.mProgressText = Utils.findRequiredViewAsType(source, R.id.person_nvr_progress, "field 'mProgressText'", TextView.class);

        target.mCHLayout = Utils.findRequiredViewAsType(source, R.id.person_nvr_ch_ly, "field 'mCHLayout'", LinearLayout.class);
        target.mCHTextView = Utils.findRequiredViewAsType(source, R.id.person_nvr_ch, "field 'mCHTextView'", TextView.class);
        target.mCoverLayout = Utils.findRequiredView(source, R.id.person_nvr_cover, "field 'mCoverLayout'");

        target.mAlarmLayout = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_ly, "field 'mAlarmLayout'", LinearLayout.class);
        target.mAlarmImageView = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_iv, "field 'mAlarmImageView'", ImageView.class);
        target.mAlarmAllLayout = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_all_ly, "field 'mAlarmAllLayout'", LinearLayout.class);
        target.mAlarmLayout1 = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_ly1, "field 'mAlarmLayout1'", LinearLayout.class);
        target.mAlarmSwitch1 = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_sw1, "field 'mAlarmSwitch1'", Switch.class);
        target.mAlarmLayout2 = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_ly2, "field 'mAlarmLayout2'", LinearLayout.class);
        target.mAlarmTextView = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_tv, "field 'mAlarmTextView'", TextView.class);
        target.mAlarmSeekBar = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_sb, "field 'mAlarmSeekBar'", SeekBar.class);
        target.mAlarmLayout3 = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_ly3, "field 'mAlarmLayout3'", LinearLayout.class);
        target.mAlarmSwitch2 = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_sw2, "field 'mAlarmSwitch2'", Switch.class);
        target.mAlarmLayout4 = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_ly4, "field 'mAlarmLayout4'", LinearLayout.class);
        // Bound as the app's GridView4NoScroll class, so the layout must declare that widget or a
        // subclass under this id; any other class makes the lookup throw.
        target.mAlarmGridView = Utils.findRequiredViewAsType(source, R.id.person_nvr_alarm_gv, "field 'mAlarmGridView'", GridView4NoScroll.class);

        target.mSimiLayout = Utils.findRequiredViewAsType(source, R.id.person_nvr_simi_ly, "field 'mSimiLayout'", LinearLayout.class);
        target.mSimiImageView = Utils.findRequiredViewAsType(source, R.id.person_nvr_simi_iv, "field 'mSimiImageView'", ImageView.class);
        target.mSimiLayout1 = Utils.findRequiredViewAsType(source, R.id.person_nvr_simi_bar_ly, "field 'mSimiLayout1'", LinearLayout.class);


    }

    /**
     * CallSuper means any override must still call this method, or these fields are never cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The reference is read into a local first, so the field can be nulled at once while the
        // local is used for the clearing below.
        AIPersonSet4NVRFragment target = this.target;
        // A second call finds null here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset here, 29 in all, so the fragment holds
        // none of these views after unbind. A field added to the constructor needs a matching null
        // line here.
        target.mBackView = null;
        target.mSaveTextView = null;
        target.mIsenableTextView = null;
        target.mEnableSwitch = null;
        target.mTimeLayout = null;
        target.mZoneLayout = null;
        target.mLinkLayout = null;
        target.mMinSizeEditText = null;
        target.mCover1Layout = null;
        target.mSeekBar = null;
        target.mProgressText = null;

        target.mCHLayout = null;
        target.mCHTextView = null;
        target.mCoverLayout = null;
        target.mAlarmLayout = null;
        target.mAlarmImageView = null;
        target.mAlarmAllLayout = null;
        target.mAlarmLayout1 = null;
        target.mAlarmSwitch1 = null;
        target.mAlarmLayout2 = null;
        target.mAlarmTextView = null;
        target.mAlarmSeekBar = null;
        target.mAlarmLayout3 = null;
        target.mAlarmSwitch2 = null;
        target.mAlarmLayout4 = null;
        target.mAlarmGridView = null;

        target.mSimiLayout = null;
        target.mSimiImageView = null;
        target.mSimiLayout1 = null;


    }
}
