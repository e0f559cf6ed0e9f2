/*
 * Shows a list of strings in a dialog and returns the tapped one to whichever fragment opened it.
 * The opener calls initData with a type code, a title and the items before showing it. initCreat
 * then fills the title and a vertical list from those fields. onItemClick forwards the chosen
 * value, with the type, the position or both, to the parent fragment's editChange and closes the
 * dialog.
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
import com.ml.yunmonitord.adapter.ChannelEncodeAdapter;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

import java.util.List;

/**
 * 频道编码设置
 */

public class ChannelEncodeSetDialogFragment extends BaseDialogFragment implements ChannelEncodeAdapter.ItemClick {
    public static final String TAG = "ChannelEncodeSetDialogFragment";

    @BindView(R.id.channel_encode_layout_title)
    TextView channelEncodeLayoutTitle;
    @BindView(R.id.channel_encode_layout_rv)
    RecyclerView channelEncodeLayoutRv;

    /**
     * Code chosen by the opener and passed back unchanged in onItemClick to parents whose
     * editChange takes it.
     */
    private int mType = 0;
    /**
     * Set by reference in initData; the same list object is handed to the adapter.
     */
    private List<String> list;

    private String mTitle;

    private ChannelEncodeAdapter channelEncodeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.channel_encode_set_dialog_layout;
    }

    public ChannelEncodeSetDialogFragment() {
    }


    @Override
    public int[] getDialogWH() {
        // Returns width, then height, in pixels from two dimension resources, so the size does not
        // depend on how many items are listed.
        return new int[]{
                this.mActivity.getResources().getDimensionPixelSize(R.dimen.encode_set_dialog_fragment_w),
                this.mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315),};
    }


    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Must be called before the view is created, because initCreat reads these fields. Calling it
     * again on a reused instance replaces the previous type, items and title.
     */
    public void initData(int type, String title, List<String> items) {
        mType = type;
        list = items;
        mTitle = title;
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Scrolls back to the first item each time view state is restored; the null check covers
        // the case where the list view is not bound.
        if (channelEncodeLayoutRv != null)
            channelEncodeLayoutRv.scrollToPosition(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme in onCreate, before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public void initCreat() {
        // Tapping outside dismisses the dialog without calling any parent's editChange.
        getDialog().setCanceledOnTouchOutside(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        channelEncodeLayoutRv.setLayoutManager(linearLayoutManager);
        channelEncodeAdapter = new ChannelEncodeAdapter();
        channelEncodeLayoutRv.setAdapter(channelEncodeAdapter);
        // The adapter receives the list given to initData; setListener routes taps to onItemClick.
        channelEncodeAdapter.setData(list);
        channelEncodeAdapter.setListener(this);
        channelEncodeLayoutTitle.setText(mTitle);
    }

    @Override
    public void onItemClick(String value, int position) {
        // Dispatches on the parent's runtime class, checked top to bottom, so the first matching
        // branch wins. Each parent gets the value plus mType, the position, or both, to match its
        // editChange signature. Example: for ChannelChildInfoNVRFragment a value such as CH02 goes
        // to editChange(value, mType), and the position is not passed. A parent that matches no
        // branch receives nothing, but the dialog still closes.
        Fragment pFragment = getParentFragment();
        if (pFragment instanceof ChannelEncodeSetFragment) {
            ((ChannelEncodeSetFragment) pFragment).editChange(value, mType);
        } else if (pFragment instanceof ChannelEncodeSetNVRFragment) {
            ((ChannelEncodeSetNVRFragment) pFragment).editChange(value, mType);
        } else if (pFragment instanceof ChannelVideoSetNVRFragment) {
            ((ChannelVideoSetNVRFragment) pFragment).editChange(value, mType);
        } else if (pFragment instanceof ChannelChildInfoNVRFragment) {
            ((ChannelChildInfoNVRFragment) pFragment).editChange(value, mType);
        } else if (pFragment instanceof ChannelVideoSetFragment) {
            ((ChannelVideoSetFragment) pFragment).editChange(value, mType);
        } else if (pFragment instanceof DeviceTimeSetFragment) {
            ((DeviceTimeSetFragment) pFragment).editChange(value, mType);
        } else if (pFragment instanceof LocatSetFragment) {
            ((LocatSetFragment) pFragment).editChange(value, mType, position);
        } else if (pFragment instanceof AIPersonLinkConfigFragment) {
            ((AIPersonLinkConfigFragment) pFragment).editChange(value, mType, position);
        } else if (pFragment instanceof AIPersonZonesettingFragment) {
            ((AIPersonZonesettingFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIPersonTheirTimeFragment) {
            ((AIPersonTheirTimeFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIEbikeSetFragment) {
            ((AIEbikeSetFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIEbikeTheirTimeFragment) {
            ((AIEbikeTheirTimeFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIEbikeZonesettingFragment) {
            ((AIEbikeZonesettingFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIPersonSet4NVRFragment) {
            ((AIPersonSet4NVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIPersonZonesetting4NVRFragment) {
            ((AIPersonZonesetting4NVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIPersonTheirTime4NVRFragment) {
            ((AIPersonTheirTime4NVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIEbikeSet4NVRFragment) {
            ((AIEbikeSet4NVRFragment) pFragment).editChange(value, mType, position);
        } else if (pFragment instanceof AIEbikeZonesetting4NVRFragment) {
            ((AIEbikeZonesetting4NVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIEbikeTheirTime4NVRFragment) {
            ((AIEbikeTheirTime4NVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibConfigFragment) {
            ((AIFaceLibConfigFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibAddFragment) {
            ((AIFaceLibAddFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibAlterFragment) {
            ((AIFaceLibAlterFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibInfo2Fragment) {
            ((AIFaceLibInfo2Fragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibUploadFragment) {
            ((AIFaceLibUploadFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibConfig4HVRFragment) {
            ((AIFaceLibConfig4HVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibAdd4HVRFragment) {
            ((AIFaceLibAdd4HVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibAlter4HVRFragment) {
            ((AIFaceLibAlter4HVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibUpload4HVRFragment) {
            ((AIFaceLibUpload4HVRFragment) pFragment).editChange(value, mType, position);
        } else if (pFragment instanceof AIFaceLibInfo4HVRFragment) {
            ((AIFaceLibInfo4HVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIFaceLibInfo2Detail4HVRFragment) {
            ((AIFaceLibInfo2Detail4HVRFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof AIVoiceTimeFragment) {
            ((AIVoiceTimeFragment) pFragment).editChange(value, position);
        } else if (pFragment instanceof NetWorkInfoFragment) {
            ((NetWorkInfoFragment) pFragment).editChange(value, mType, position);
        } else if (pFragment instanceof DevicePushSetFragment) {
            ((DevicePushSetFragment) pFragment).editChange(value, mType);
        } else if (pFragment instanceof DevicePushSetFragment2) {
            ((DevicePushSetFragment2) pFragment).editChange(value, mType);
        }
        // Closes the dialog even if the host's state has already been saved, where dismiss() would
        // throw IllegalStateException.
        dismissAllowingStateLoss();
    }


}
