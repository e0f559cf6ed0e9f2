/*
 * Activity base that adds, replaces and removes fragments in containers and keeps at most one load
 * dialog. Each open request names itself with an event tag, and only that tag or an unconditional
 * cancel closes the dialog. A second open request while one is showing retargets the existing
 * dialog instead of stacking a new one. The static commit and removeAllIn helpers are also used by
 * BaseFragment for its child fragments.
 */
package com.ml.yunmonitord.ui.baseui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ml.yunmonitord.presenter.BasePresenter;
import com.ml.yunmonitord.ui.fragment.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that stacks fragments in containers and shows one load dialog keyed by a request code.
 * Fragment changes are committed at once, so callers can look the result up right after.
 */
public abstract class BaseFragmentActivity<P extends BasePresenter> extends BasePresenterActivity<P> {

    /**
     * Non-null from the moment a dialog is created until it is cancelled, whether or not it is on
     * screen yet.
     */
    private LoadingDialogFragment mLoadingDialogFragment;

    /**
     * The fragment on top of the container, or null.
     */
    public Fragment getFragment(int containerId) {
        return getSupportFragmentManager().findFragmentById(containerId);
    }

    public void addFragment(Fragment fragment, int containerId, String tag) {
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        commit(getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag));
    }

    public void replaceFragment(Fragment fragment, int containerId, String tag) {
        if (fragment == null) {
            return;
        }
        commit(getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag));
    }

    /**
     * Removes the fragment on top of the container; false when the container is empty.
     */
    public boolean removeFragment(int containerId) {
        Fragment fragment = getFragment(containerId);
        if (fragment == null) {
            return false;
        }
        commit(getSupportFragmentManager().beginTransaction().remove(fragment));
        return true;
    }

    public boolean removeFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        commit(getSupportFragmentManager().beginTransaction().remove(fragment));
        return true;
    }

    public boolean removeFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            return false;
        }
        commit(getSupportFragmentManager().beginTransaction().remove(fragment));
        return true;
    }

    /**
     * Removes every fragment held in the container.
     */
    public void removeListFragment(int containerId) {
        removeAllIn(getSupportFragmentManager(), containerId);
    }

    /**
     * Shows the load dialog for eventTag; keys stay as they are.
     */
    public void creatLoadDialog(String text, int eventTag) {
        creatLoadDialog(text, eventTag, false);
    }

    /**
     * Shows the load dialog for eventTag, or moves the showing one to that tag and text. With
     * blockKeys set, back and every other key are swallowed while it shows.
     */
    public void creatLoadDialog(String text, int eventTag, boolean blockKeys) {
        // A second request changes the showing dialog's tag and text, so a later cancel for the
        // first tag no longer closes it.
        if (mLoadingDialogFragment != null) {
            mLoadingDialogFragment.setText(text, eventTag);
            mLoadingDialogFragment.setFlag(blockKeys);
            mLoadingDialogFragment.updataText();
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        // Once the activity is finishing or its state is saved, no dialog is made and the field
        // stays null, so the next request tries again.
        if (isFinishing() || manager.isStateSaved()) {
            return;
        }
        mLoadingDialogFragment = new LoadingDialogFragment();
        mLoadingDialogFragment.setText(text, eventTag);
        mLoadingDialogFragment.setFlag(blockKeys);
        try {
            mLoadingDialogFragment.showNow(manager, LoadingDialogFragment.TAG);
        } catch (IllegalStateException e) {
            // Called while the manager runs another transaction: shown on its next pass.
            mLoadingDialogFragment.show(manager, LoadingDialogFragment.TAG);
        }
    }

    /**
     * Closes the load dialog only when it was opened for eventTag.
     */
    public void cancleLoadDialog(int eventTag) {
        // For example, with the dialog open for tag 5, cancleLoadDialog(3) leaves it showing and
        // cancleLoadDialog(5) closes it.
        if (mLoadingDialogFragment != null && mLoadingDialogFragment.getEventTag() == eventTag) {
            cancleLoadDialog();
        }
    }

    /**
     * Closes the load dialog whatever it was opened for.
     */
    public void cancleLoadDialog() {
        if (mLoadingDialogFragment != null) {
            LoadingDialogFragment dialog = mLoadingDialogFragment;
            // The field is cleared first, so later requests see no dialog even when the dismissal
            // below is skipped.
            mLoadingDialogFragment = null;
            if (dialog.getFragmentManager() != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    static void removeAllIn(FragmentManager manager, int containerId) {
        // Iterates over a copy of the manager's list while building the transaction.
        List<Fragment> fragments = new ArrayList<>(manager.getFragments());
        FragmentTransaction transaction = manager.beginTransaction();
        boolean any = false;
        for (Fragment fragment : fragments) {
            // getId() gives the container a fragment was added to, so only fragments in
            // containerId match.
            if (fragment != null && fragment.getId() == containerId) {
                transaction.remove(fragment);
                any = true;
            }
        }
        // When nothing matched, no empty transaction is committed.
        if (any) {
            commit(transaction);
        }
    }

    /**
     * Commits at once; when the manager is in the middle of another transaction, the change is
     * queued behind it instead.
     */
    static void commit(FragmentTransaction transaction) {
        try {
            // Both paths allow state loss, so a change made after the state is saved is applied
            // rather than thrown; it is not kept in the saved state.
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            transaction.commitAllowingStateLoss();
        }
    }
}
