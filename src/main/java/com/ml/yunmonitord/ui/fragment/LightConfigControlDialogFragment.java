/*
 * Dialog that lists text options under a title and reports the tapped option back to the fragment
 * that opened it. Callers set the title, the options and the type before showing it, because
 * initCreat reads the first two into the views. type is read only when an item is tapped. The
 * choice goes to updateCtl of a parent MediaLightConfigFragment, and the dialog then closes.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.LightConfigControlAdapter;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

import java.util.List;

/**
 * 全彩问基本灯控制选择
 */
public class LightConfigControlDialogFragment extends BaseDialogFragment implements LightConfigControlAdapter.onClick {
    public static final String TAG = "LightConfigControlDialogFragment";
    @BindView(R.id.light_config_control_title)
    TextView lightConfigControlTitle;
    @BindView(R.id.light_config_control_layout_rv)
    RecyclerView lightConfigControlLayoutRv;
    private List<String> mDataList;
    private String titleName;
    int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_light_config_dialog_control_layout;
    }

    @Override
    public int[] getDialogWH() {
        // Width comes from the time choice dialog dimension and height from the device name edit
        // dialog dimension.
        return new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.time_chioce_dialog_fragment_w),
                mActivity.getResources().getDimensionPixelSize(R.dimen.device_name_edit_dialog_fragment_w)};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog and its window exist by onActivityCreated; 0.6 dims whatever
        // is behind the dialog to sixty percent.
        getDialog().getWindow().setDimAmount(0.6f);
    }

    @Override
    public void initCreat() {
        LightConfigControlAdapter adapter = new LightConfigControlAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lightConfigControlLayoutRv.setLayoutManager(mLinearLayoutManager);
        lightConfigControlLayoutRv.setAdapter(adapter);
        // The adapter receives the list given to setData, without a copy being made here.
        adapter.setData(mDataList);
        adapter.setListener(this);
        lightConfigControlTitle.setText(titleName);
    }

    public void setTitleName(String name) {
        this.titleName = name;
    }

    public void setData(List<String> list) {
        this.mDataList = list;
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onFastClick(View view) {

    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onItemClick(String data, int position) {
        // Only a MediaLightConfigFragment parent receives the choice, together with the type and
        // the tapped position. Any other parent gets nothing, but the dialog still closes.
        Fragment fragment = getParentFragment();
        if (fragment instanceof MediaLightConfigFragment) {
            ((MediaLightConfigFragment) fragment).updateCtl(data, type, position);
        }
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
