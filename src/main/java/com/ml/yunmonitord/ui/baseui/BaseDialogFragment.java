/*
 * Builds every dialog's view from a layout, binds it with ButterKnife and lets the subclass set
 * up, then sizes and places the window each time the dialog starts or resumes. Subclasses choose
 * the size, a bottom sheet position and a transparent window through the setters and getDialogWH.
 * Clicks are timed per view in the dialog's own map, and dismissal is skipped once the fragment
 * has no manager.
 */
package com.ml.yunmonitord.ui.baseui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ml.yunmonitord.R;

/**
 * Base of every dialog: no title and a see-through window unless the subclass sets its own style,
 * view from getLayoutId bound with ButterKnife, then initCreat. The window takes the size from
 * getDialogWH (pixels, or MATCH_PARENT/WRAP_CONTENT), or sits full width at the bottom.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Null when the host is not a BaseActivity.
     */
    protected BaseActivity mActivity;
    private Unbinder mUnbinder;
    private boolean bottomFlag;
    private final SparseArray<Long> lastClickTimes = new SparseArray<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built. A subclass that calls setStyle after
        // super.onCreate replaces this style.
        setStyle(STYLE_NO_TITLE, R.style.LoadWindowDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // getDialog() is null when the fragment is not shown as a dialog, and then no key listener
        // is set.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(this);
        }
        initCreat();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, and the layout is applied again on resume so a
        // change made while paused takes effect.
        applyWindowSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowSize();
    }

    private void applyWindowSize() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        int[] wh = getDialogWH();
        int w = WindowManager.LayoutParams.WRAP_CONTENT;
        int h = WindowManager.LayoutParams.WRAP_CONTENT;
        // A null array or one with fewer than two entries leaves both sides WRAP_CONTENT. For
        // example, {600, WRAP_CONTENT} gives a window 600 pixels wide that is as tall as its
        // content.
        if (wh != null && wh.length >= 2) {
            w = wh[0];
            h = wh[1];
        }
        // The bottom flag overrides only the width. Height still comes from getDialogWH.
        if (bottomFlag) {
            window.setGravity(Gravity.BOTTOM);
            w = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setLayout(w, h);
        // Read at every start and resume, so setTransparentBg takes effect the next time the
        // window is sized.
        if (transparentBg) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released with the view, and the reference is cleared so a second call
        // does nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Keys go on to the dialog unless a subclass takes them.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Puts the window at the bottom of the screen, full width.
     */
    protected void setBottomFlag(boolean bottomFlag) {
        this.bottomFlag = bottomFlag;
    }

    private boolean transparentBg;

    /**
     * true: the dialog window itself is transparent, so only the layout's own background shows.
     */
    public void setTransparentBg(boolean transparentBg) {
        this.transparentBg = transparentBg;
    }

    @Override
    public void onClick(View v) {
        // Uses the dialog's own map, so its taps are timed separately from those of the host
        // activity.
        if (BaseActivity.isFastClick(lastClickTimes, v)) {
            onFastClick(v);
        } else {
            onSingleClick(v);
        }
    }

    /**
     * Nothing left to close when the click that closes the dialog first removed the fragment
     * holding it (fragment changes are committed at once, and the dialog went with its holder).
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    public abstract int getLayoutId();

    /**
     * Width and height of the window.
     */
    public abstract int[] getDialogWH();

    public abstract void initCreat();

    public abstract void onSingleClick(View view);

    public abstract void onFastClick(View view);
}
