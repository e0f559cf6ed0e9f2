/*
 * Shows the choice of how many video panes the parent MediaPlayFragment displays: 1, 4, 9 or 16.
 * setViewType picks one of two layouts, with the vertical one as the default, and must be called
 * before the layout is requested. Each option click asks the parent to switch only when its
 * current split differs. Tapping the outer root asks the parent to go back.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.IconTextView;

/**
 * 功能：视频分屏类型选择
 */
public class DeviceSplitScreenFragment extends BaseFragment<MediaPlayFragment> {

    @BindView(R.id.device_split_screen_layout_root)
    ConstraintLayout   deviceSplitScreenLayoutRoot;
    @BindView(R.id.device_split_screen_layout_root2)
    ConstraintLayout   deviceSplitScreenLayoutRoot2;
    @BindView(R.id.device_split_screen_layout_tv1)
    IconTextView       deviceSplitScreenLayoutTv1;
    @BindView(R.id.device_split_screen_layout_tv2)
    IconTextView       deviceSplitScreenLayoutTv2;
    @BindView(R.id.device_split_screen_layout_tv3)
    IconTextView       deviceSplitScreenLayoutTv3;
    @BindView(R.id.device_split_screen_layout_tv4)
    IconTextView       deviceSplitScreenLayoutTv4;
    /**
     * Read by getLayoutId; starts as the vertical layout.
     */
    private ViewType mViewType = ViewType.VERTICAL_SCREEN_VIEW;
    public static final String TAG = "DeviceSplitScreenFragment";

    void setViewType(ViewType viewType) {
        mViewType = viewType;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Both layouts must contain all six bound ids, because the binding requires each one.
     */
    @Override
    public int getLayoutId() {
        if (mViewType == ViewType.VERTICAL_SCREEN_VIEW) {
            return R.layout.fragment_device_split_screen_layout;
        } else {
            return R.layout.fragment_device_split_screen_layout2;
        }
    }

    @Override
    public void initCreat() {
        // Both roots and all four options send their clicks to this fragment, and onSingleClick
        // dispatches them by view id.
        deviceSplitScreenLayoutRoot.setOnClickListener(this);
        deviceSplitScreenLayoutRoot2.setOnClickListener(this);
        deviceSplitScreenLayoutTv1.setOnClickListener(this);
        deviceSplitScreenLayoutTv2.setOnClickListener(this);
        deviceSplitScreenLayoutTv3.setOnClickListener(this);
        deviceSplitScreenLayoutTv4.setOnClickListener(this);
        // Each option gets the icon and label for its pane count.
        deviceSplitScreenLayoutTv1.setIcon(R.mipmap.preview_screen1,R.string.one_screen_spilt);
        deviceSplitScreenLayoutTv2.setIcon(R.mipmap.preview_screen4,R.string.four_screen_spilt);
        deviceSplitScreenLayoutTv3.setIcon(R.mipmap.preview_screen9,R.string.nine_screen_spilt);
        deviceSplitScreenLayoutTv4.setIcon(R.mipmap.preview_screen16,R.string.sixteen_screen_spilt);
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Handles clicks by view id. The outer root calls the parent's onBackPressed. An option does
     * nothing when the parent already shows that count, so choosing 4 while 4 panes are shown
     * sends no change. The 9- and 16-pane options first show a toast saying the preview may not be
     * smooth. Clicks on the second root match no case.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.device_split_screen_layout_root:
                getMyParentFragment().onBackPressed();
                break;
            case R.id.device_split_screen_layout_tv1:
                if (getMyParentFragment().getNowScreenSpil()!=1){
                    getMyParentFragment().screenSpilChange(1);
                }
                break;
            case R.id.device_split_screen_layout_tv2:
                if (getMyParentFragment().getNowScreenSpil()!=4){
                    getMyParentFragment().screenSpilChange(4);
                }
                break;
            case R.id.device_split_screen_layout_tv3:
                if (getMyParentFragment().getNowScreenSpil()!=9){
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.preview_may_not_smooth));
                    getMyParentFragment().screenSpilChange(9);
                }
                break;
            case R.id.device_split_screen_layout_tv4:
                if (getMyParentFragment().getNowScreenSpil()!=16){
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.preview_may_not_smooth));
                    getMyParentFragment().screenSpilChange(16);
                }
                break;
        }
    }

    /**
     * Selects the layout: VERTICAL_SCREEN_VIEW uses fragment_device_split_screen_layout, and any
     * other value uses the "2" layout.
     */
    enum ViewType {
        VERTICAL_SCREEN_VIEW,
        LANDSCAPE_SCREEN_VIEW,
    }
}
