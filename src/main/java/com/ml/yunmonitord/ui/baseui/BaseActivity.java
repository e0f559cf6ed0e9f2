/*
 * Sets the activity's content and registers bus listeners before the subclass's own set-up, then
 * unregisters them on destroy. Every click goes to either onSingleClick or onFastClick. Click
 * times are kept per view id; BaseDialogFragment and BaseFragment call the same isFastClick with
 * their own maps, so each screen times its taps separately.
 */
package com.ml.yunmonitord.ui.baseui;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;

import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.presenter.PersenterToView;

/**
 * Base of every activity: content from getLayoutId, bus registration, then initCreat. Clicks are
 * split into single clicks and fast repeats of the same view.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, PersenterToView, LiveDataBusController.LiveDataBusCallBack {

    /**
     * A second tap on the same view within this many milliseconds counts as a fast click.
     */
    public static final int FAST_CLICK_INTERVAL = 500;

    private final SparseArray<Long> lastClickTimes = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registration comes before initCreat, so set-up code in the subclass already has its bus
        // listeners in place.
        registerLiveData();
        initCreat();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before the framework tears the activity down.
        unregisterLiveData();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (isFastClick(lastClickTimes, v)) {
            onFastClick(v);
        } else {
            onSingleClick(v);
        }
    }

    /**
     * Records this tap and tells whether the same view was tapped within FAST_CLICK_INTERVAL.
     */
    static boolean isFastClick(SparseArray<Long> lastClickTimes, View v) {
        long now = SystemClock.elapsedRealtime();
        // A null view and views without an id share the NO_ID key, so taps on them are timed
        // against each other.
        int key = v == null ? View.NO_ID : v.getId();
        Long last = lastClickTimes.get(key);
        // The time is stored even for a fast click, so steady tapping keeps counting as fast. For
        // example, taps at 0, 400 and 800 ms give single, fast, fast.
        lastClickTimes.put(key, now);
        return last != null && now - last < FAST_CLICK_INTERVAL;
    }

    public abstract int getLayoutId();

    public abstract void initCreat();

    public abstract void registerLiveData();

    public abstract void unregisterLiveData();

    @Override
    public abstract boolean handleMessage(Message message);

    public abstract void onSingleClick(View view);

    public abstract void onFastClick(View view);
}
