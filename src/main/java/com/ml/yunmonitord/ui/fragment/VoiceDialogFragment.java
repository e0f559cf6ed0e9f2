/*
 * Bottom dialog that lists AlarmVoiceBean entries in a ListView. A tapped entry goes to the parent
 * fragment when that parent is an AIVoiceAlarmOutputFragment, and the dialog then closes. Callers
 * supply the list with initData and may call setOutSide(true) before showing to block outside
 * touches and keys.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.VoiceAdapter;
import com.ml.yunmonitord.model.AlarmVoiceBean;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class VoiceDialogFragment<T> extends BaseDialogFragment {
    public static final String TAG = "VoiceDialogFragment";
    //为true时点击外部和按键不取消  默认可取消
    private boolean mOutSide;
    /**
     * Payload kept for callers through getT and setT; the dialog itself never reads it.
     */
    private T t;

    //是否隐藏取消按钮  默认显示
    private boolean hideCancle;

    @BindView(R.id.dialog_voice_alarm_lv)
    ListView mListView;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_voice_alarm;
    }

    @Override
    public int[] getDialogWH() {
        return new int[]{-1, -2};
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the bottom style takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.LoadWindowBottomDialogStyle);
        setBottomFlag(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dims the area behind the dialog to half; getDialog is available by this callback.
        getDialog().getWindow().setDimAmount(0.5f);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // With mOutSide set, every key, back included, is consumed so it cannot dismiss the
        // dialog.
        if (mOutSide) {
            return true;
        }
        return super.onKey(dialog, keyCode, event);
    }

    /**
     * initData replaces the reference without copying, so the adapter and click handler read the
     * caller's list; it must run before initCreat to take effect.
     */
    List<AlarmVoiceBean> mList = new ArrayList<>();

    public void initData(List<AlarmVoiceBean> list) {
        mList = list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideCancle = false;
    }

    @Override
    public void initCreat() {
        // Outside touches are blocked only when mOutSide is set; otherwise the dialog default
        // stays.
        if (mOutSide) getDialog().setCanceledOnTouchOutside(false);
        mAdapter = new VoiceAdapter(mActivity, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment parentFragment = getParentFragment();
                // Any other parent type gets no callback, only the dismiss.
                if (parentFragment instanceof AIVoiceAlarmOutputFragment) {
                    ((AIVoiceAlarmOutputFragment) parentFragment).editChange2(mList.get(position));
                }
                // Dismisses without throwing even if the fragment state has already been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    VoiceAdapter mAdapter = null;

    public void hideCanle() {
        hideCancle = true;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {

        }
    }

    public void setOutSide(boolean outSide) {
        mOutSide = outSide;
    }

}
