/*
 * Binds the fragment's @BindView fields to the views of its layout, and clears them again. The
 * constructor looks up each id in the source view and casts the view to the field's type. unbind
 * sets the same fields to null, so the fragment holds no views after it.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class AIFaceLibInfo4HVRFragment_ViewBinding implements Unbinder {
    private AIFaceLibInfo4HVRFragment target;

    @UiThread
    public AIFaceLibInfo4HVRFragment_ViewBinding(AIFaceLibInfo4HVRFragment target, View source) {
        this.target = target;

        target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_back, "field 'mBackView'", ImageView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_search, "field 'mSearchView'", ImageView.class);
        target.mFaceLibNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_info2_ly1, "field 'mFaceLibNameLayout'", LinearLayout.class);
        target.mFaceLibNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_tv1, "field 'mFaceLibNameTextView'", TextView.class);
        target.mPageTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_tv2, "field 'mPageTextView'", TextView.class);
        target.mTotalPageTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_tv3, "field 'mTotalPageTextView'", TextView.class);
        target.mFirstImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_first, "field 'mFirstImageView'", ImageView.class);
        target.mPreImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_pre, "field 'mPreImageView'", ImageView.class);
        target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_next, "field 'mNextImageView'", ImageView.class);
        target.mEndImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_end, "field 'mEndImageView'", ImageView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.facelib_info2_gv, "field 'mGridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AIFaceLibInfo4HVRFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, and the fields are then nulled through the local copy.
        this.target = null;

        target.mBackView = null;
        target.mSearchView = null;
        target.mFaceLibNameLayout = null;
        target.mFaceLibNameTextView = null;
        target.mPageTextView = null;
        target.mTotalPageTextView = null;
        target.mFirstImageView = null;
        target.mPreImageView = null;
        target.mNextImageView = null;
        target.mEndImageView = null;
        target.mGridView = null;
    }
}
