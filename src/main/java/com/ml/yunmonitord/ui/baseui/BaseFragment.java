/*
 * Screen fragment base: builds and binds its view, routes clicks through a switch-off flag and
 * per-view fast-click timing, and filters repeated back taps. It manages child fragments on its
 * child manager with the same immediate commit helper that BaseFragmentActivity uses for the
 * activity's fragments. Title-bar callbacks do nothing by default, and onBackPressed tells the
 * host whether the fragment consumed back.
 */
package com.ml.yunmonitord.ui.baseui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.presenter.PersenterToView;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

/**
 * Base of every screen fragment. T is the type of the parent fragment that hosts it. The view comes
 * from getLayoutId, is bound with ButterKnife, then initCreat runs. Child fragments are handled on
 * the child fragment manager and committed at once.
 */
public abstract class BaseFragment<T> extends Fragment implements View.OnClickListener, TitleView.titleClick, PersenterToView, LiveDataBusController.LiveDataBusCallBack {

    /**
     * A second back tap within this many milliseconds is ignored.
     */
    public static final int LEFT_CLICK_INTERVAL = 500;

    /**
     * Null when the host is not a BaseActivity; onClick then shows no toast for a switched-off
     * tap.
     */
    protected BaseActivity mActivity;
    private Unbinder mUnbinder;
    /**
     * While set, taps reach neither onSingleClick nor onFastClick.
     */
    private boolean noClickEvent;
    private final SparseArray<Long> lastClickTimes = new SparseArray<>();
    /**
     * -1 means no back tap has been recorded yet, so the first tap is never treated as a repeat.
     */
    private long lastLeftClickTime = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // initCreat runs after binding, so bound views are ready, but before the view is attached
        // to its container.
        initCreat();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * While clicks are switched off, a tap only shows noClickInfo().
     */
    @Override
    public void onClick(View v) {
        // With the default noClickInfo(), a switched-off tap shows an empty toast text.
        if (noClickEvent) {
            if (mActivity != null) {
                ToastUtils.getToastUtils().showToast(mActivity, noClickInfo());
            }
            return;
        }
        // Timing is per view id in this fragment's own map.
        if (BaseActivity.isFastClick(lastClickTimes, v)) {
            onFastClick(v);
        } else {
            onSingleClick(v);
        }
    }

    /**
     * Text shown for a tap while clicks are switched off; none here.
     */
    public String noClickInfo() {
        return "";
    }

    public void setNoClickEvent(boolean noClickEvent) {
        this.noClickEvent = noClickEvent;
    }

    @Override
    public void leftClick() {
    }

    @Override
    public void rigthClick() {
    }

    @Override
    public void centerTvClick() {
    }

    /**
     * True when this back tap follows the previous one within LEFT_CLICK_INTERVAL and must be
     * ignored; false when the screen may go back.
     */
    protected boolean flagLeftClick() {
        long now = SystemClock.elapsedRealtime();
        // The time is recorded on every call, repeat or not. For example, taps at 1000, 1300 and
        // 1900 ms give false, true, false: the third is 600 ms after the second.
        boolean repeat = lastLeftClickTime >= 0 && now - lastLeftClickTime < LEFT_CLICK_INTERVAL;
        lastLeftClickTime = now;
        return repeat;
    }

    @SuppressWarnings("unchecked")
    public T getMyParentFragment() {
        // The cast is unchecked because of erasure, so a parent of another type fails only where
        // the caller uses the result. The result is null when the fragment has no parent.
        return (T) getParentFragment();
    }

    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    /**
     * The child fragment on top of the container, or null.
     */
    public Fragment getFragment(int containerId) {
        return getChildFragmentManager().findFragmentById(containerId);
    }

    public void addFragment(Fragment fragment, int containerId, String tag) {
        // An already added fragment is skipped, so adding the same instance twice does nothing.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().add(containerId, fragment, tag));
    }

    public void replaceFragment(Fragment fragment, int containerId, String tag) {
        if (fragment == null) {
            return;
        }
        // A replace removes every child in the container before adding this one.
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().replace(containerId, fragment, tag));
    }

    public void replaceFragment(Fragment fragment, int containerId, String tag, int enterAnim, int exitAnim) {
        if (fragment == null) {
            return;
        }
        // The animations apply only to this transaction.
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().setCustomAnimations(enterAnim, exitAnim).replace(containerId, fragment, tag));
    }

    /**
     * Removes the child on top of the container; false when the container is empty.
     */
    public boolean removeFragment(int containerId) {
        // Only that one child goes; any others in the same container stay.
        Fragment fragment = getFragment(containerId);
        if (fragment == null) {
            return false;
        }
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().remove(fragment));
        return true;
    }

    public boolean removeFragment(String tag) {
        // An empty or null tag never matches anything.
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            return false;
        }
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().remove(fragment));
        return true;
    }

    public boolean removeFragment(Fragment fragment) {
        // A fragment that was never added, or is already gone, makes no transaction.
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().remove(fragment));
        return true;
    }

    public boolean removeFragment(Fragment fragment, int enterAnim, int exitAnim) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().setCustomAnimations(enterAnim, exitAnim).remove(fragment));
        return true;
    }

    /**
     * Removes every child held in the container.
     */
    public void removeListFragment(int containerId) {
        // Matches by container id, so every child added to that container goes in one transaction.
        BaseFragmentActivity.removeAllIn(getChildFragmentManager(), containerId);
    }

    public void hideFragment(Fragment fragment) {
        // Hide and show only change visibility; the fragment stays added and keeps its state.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().hide(fragment));
    }

    public void showFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        BaseFragmentActivity.commit(getChildFragmentManager().beginTransaction().show(fragment));
    }

    public abstract int getLayoutId();

    public abstract void initCreat();

    /**
     * True when the fragment handled back itself.
     */
    public abstract boolean onBackPressed();

    @Override
    public abstract boolean handleMessage(Message msg);

    public abstract void onSingleClick(View view);

    public abstract void onFastClick(View view);
}
