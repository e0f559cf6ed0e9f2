/*
 * Shows the face library menu for the device chosen in the parent DeviceAIFragment and keeps that
 * device's face library list cached. On init it reads the device ID, attaches click handlers and
 * asks the parent for the list only when no cached entry exists or the entry is older than three
 * minutes. On message code 65892, handleMessage writes the engine items and a timestamp into the
 * static DeviceAIFragment.mFaceLibListMap, which is shared with other fragments. The info and
 * upload entries open only once this device has a cache entry, while the config entry opens at any
 * time.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;

/**
 * Typed on DeviceAIFragment, so getMyParentFragment() gives direct access to its getAIFaceLib
 * method and its screen-opening methods.
 */
public class AIFaceLib4HVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIFaceLib4HVRFragment";
    @BindView(R.id.facelib_back)
    ImageView mBackView;
    @BindView(R.id.facelib_ly1)
    LinearLayout mFaceLibConfigLayout;
    @BindView(R.id.facelib_ly2)
    LinearLayout mFaceLibInfoLayout;
    @BindView(R.id.facelib_ly3)
    LinearLayout mFaceLibUploadLayout;
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    Gson gson = new Gson();
    /**
     * Set in init. It is the key for every cache read and write in this class.
     */
    private String mCurDeviceId = "";

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65892://获取人脸库
                // A null msg.obj is ignored silently. Only a body whose engine items are null
                // shows the data error toast, and in that case the cache is left alone.
                if (msg.obj != null) {
                    FaceLibBean resultBean = (FaceLibBean) msg.obj;
                    if (resultBean == null || resultBean.getEngineItems() == null) {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                        return false;
                    }
                    // An empty list leaves the cache untouched. A device with no libraries
                    // therefore never gets an entry, and the info and upload entries keep showing
                    // the same toast.
                    if (resultBean.getEngineItems().size() == 0) {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                    } else {
                        // Locks the shared map because AIFaceLibAdd4HVRFragment updates the same
                        // per-device entries the same way.
                        synchronized (DeviceAIFragment.mFaceLibListMap) {
                            FaceLibBean bean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
                            if (bean != null) {
                                // init compares against this timestamp, so refreshing it here
                                // restarts the three-minute window.
                                bean.setCurOptTime(System.currentTimeMillis());
                                bean.setResultCode(resultBean.getResultCode());
                                bean.setEngineItems(resultBean.getEngineItems());
                                DeviceAIFragment.mFaceLibListMap.replace(mCurDeviceId, bean);
                            } else {
                                bean = new FaceLibBean();
                                bean.setCurOptTime(System.currentTimeMillis());
                                bean.setResultCode(resultBean.getResultCode());
                                bean.setEngineItems(resultBean.getEngineItems());
                                DeviceAIFragment.mFaceLibListMap.put(mCurDeviceId, bean);
                            }
                        }
                    }
                }
                break;
        }


        return false;
    }


    @Override
    public void initCreat() {
        init();
    }

    public void init() {
        // Must run first, because the cache lookups below and in onClick use this ID. It also
        // requires the parent's device info to be non-null.
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();
        mBackView.setOnClickListener(this);
        mFaceLibConfigLayout.setOnClickListener(this);
        mFaceLibInfoLayout.setOnClickListener(this);
        mFaceLibUploadLayout.setOnClickListener(this);
        if (DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId) != null) {
            // For example, an entry stored at time T is reused until T plus 180000 ms. A visit 181
            // seconds later sends a new request, while a visit 179 seconds later does not.
            if(System.currentTimeMillis() - DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId).getCurOptTime() > 180 * 1000){
                // The request code 65892 matches the case in handleMessage that stores the result.
                getMyParentFragment().getAIFaceLib(65892, 0, 100);
            }
        } else {
            getMyParentFragment().getAIFaceLib(65892, 0, 100);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.facelib_back:
                // Goes back only when flagLeftClick() returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_ly1:
                getMyParentFragment().creatFaceConfig4HVRFragment();
                break;
            case R.id.facelib_ly2:
                // There is no cache entry if the list was never fetched, returned bad data or came
                // back empty. In that case a toast is shown instead of opening the screen.
                if (DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId) == null) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                } else {
                    getMyParentFragment().creatFaceInfo4HVRFragment();
                }
                break;
            case R.id.facelib_ly3:
                if (DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId) == null) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                } else {
                    getMyParentFragment().creatFaceUpload4HVRFragment();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_layout;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
