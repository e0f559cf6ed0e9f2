/*
 * Null-safe checks on fragment state: whether a dialog fragment is added and its dialog is
 * showing, optionally also requiring a non-empty tag found in the given FragmentManager, and
 * whether a plain fragment is added. A null argument gives false instead of throwing.
 */
package com.ml.yunmonitord.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

public class FragmentCheckUtil {
    public static boolean dialogFragmentIsShow(BaseDialogFragment fragment) {
        if (fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() && fragment.isAdded()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean dialogFragmentIsShow(BaseDialogFragment fragment, String fTag, FragmentManager fM) {
        if (fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() && fragment.isAdded()&& !TextUtils.isEmpty(fTag) && fM!=null) {
            // Checks only that fM holds some fragment under fTag, not that it is this fragment.
            return fM.findFragmentByTag(fTag)!=null;
        } else {
            return false;
        }

    }

    public static boolean fragmentIsAdd(Fragment fragment) {
        if (fragment != null&&fragment.isAdded()) {
            return true;
        } else {
            return false;
        }
    }
}
