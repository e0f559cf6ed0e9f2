/*
 * Dialog that lists the strings given through setData and reports the tapped one to its parent
 * fragment. The title, list and type must be set before the view is built, because initCreat reads
 * them once. onDestroyView resets the title, so a reused instance shows the default unless
 * setTitle is called again. The choice goes to updataDateDeviceName on a MediaFileFiltrateFragment
 * parent, or to updataName with the stored type on an AlarmFragment parent, and then the dialog
 * closes.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.MediaFileFiltrateDeviceAdapter;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

import java.util.List;

/**
 * 录像筛选设备选择窗口
 */
public class MediaFileFiltrateDeviceDialogFragment extends BaseDialogFragment implements MediaFileFiltrateDeviceAdapter.onClick {

    public static final String TAG = "MediaFileFiltrateDeviceDialogFragment";
    @BindView(R.id.media_file_filtrate_title)
    TextView mediaFileFiltrateTitle;
    @BindView(R.id.media_file_filtrate_device_layout_rv)
    RecyclerView mediaFileFiltrateDeviceLayoutRv;
    private List<String> mDataList;
    private String title = "";
    /**
     * Passed unchanged to AlarmFragment.updataName; no other parent receives it.
     */
    int type;
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int[] getDialogWH() {
        return new int[]{
                mActivity.getResources().getDimensionPixelSize(R.dimen.time_chioce_dialog_fragment_w),
                mActivity.getResources().getDimensionPixelSize(R.dimen.device_name_edit_dialog_fragment_w)
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_file_filtrate_device_dialog_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Half-dims the content behind the dialog.
        getDialog().getWindow().setDimAmount(0.5f);
    }

    @Override
    public void initCreat() {
        MediaFileFiltrateDeviceAdapter mediaFileFiltrateDeviceAdapter = new MediaFileFiltrateDeviceAdapter();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mediaFileFiltrateDeviceLayoutRv.setLayoutManager(linearLayoutManager);

        mediaFileFiltrateDeviceLayoutRv.setAdapter(mediaFileFiltrateDeviceAdapter);
        mediaFileFiltrateDeviceAdapter.setData(mDataList);
        mediaFileFiltrateDeviceAdapter.setListener(this);

        // An empty title falls back to the select_device string.
        if (!TextUtils.isEmpty(title)) {
            mediaFileFiltrateTitle.setText(title);
        }else {
            mediaFileFiltrateTitle.setText(MyApplication.getInstance().getString(R.string.select_device));

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        title = "";
    }

    public void setData(List<String> list) {
        mDataList = list;
    }
    public void setType(int type) {
       this.type = type;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onItemClick(String data, int position) {


        // A parent of any other type gets no callback, but the dialog still closes.
        // dismissAllowingStateLoss lets it close even after the state has been saved.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MediaFileFiltrateFragment) {
            ((MediaFileFiltrateFragment) parentFragment).updataDateDeviceName(data);
        }else if (parentFragment instanceof AlarmFragment){
            ((AlarmFragment) parentFragment).updataName(data,type);
        }

        dismissAllowingStateLoss();

    }

    @Override
    public void onFastClick(View view) {

    }
}
