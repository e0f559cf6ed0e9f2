/*
 * Entry screen for a device's face libraries, leading to the configuration, information and upload
 * screens through the parent DeviceAIFragment. init makes sure the shared
 * DeviceAIFragment.mFaceLibListMap holds a recent entry for the current device, requesting the
 * list with code 65892 when the entry is missing or stale. handleMessage stores that reply in the
 * map. The information and upload entries open only once that entry exists, while the
 * configuration entry always opens and reads the same cache.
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

public class AIFaceLibFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIFaceLibFragment";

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
     * Key into the shared cache; set by init and used by the reply handler and the click guards.
     */
    private String mCurDeviceId = "";

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 65892:
                if(msg.obj != null) {
                    FaceLibBean faceLibBean = (FaceLibBean) msg.obj;
                    if(faceLibBean != null && faceLibBean.getEngineItems() != null) {
                        // An empty list only warns; unlike the configuration screen, this one
                        // neither removes nor updates the cache entry, so the information and
                        // upload guards see the same state as before.
                        if(faceLibBean.getEngineItems().size() == 0){
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                        }else {
                            // Same in-place update as the configuration screen, under the same
                            // lock; the stamped time drives the staleness check in init.
                            synchronized (DeviceAIFragment.mFaceLibListMap) {
                                FaceLibBean temFaceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
                                if (temFaceLibBean != null) {
                                    temFaceLibBean.setCurOptTime(System.currentTimeMillis());
                                    temFaceLibBean.setResultCode(faceLibBean.getResultCode());
                                    temFaceLibBean.setEngineItems(faceLibBean.getEngineItems());
                                    DeviceAIFragment.mFaceLibListMap.replace(mCurDeviceId, temFaceLibBean);
                                } else {
                                    temFaceLibBean = new FaceLibBean();
                                    temFaceLibBean.setCurOptTime(System.currentTimeMillis());
                                    temFaceLibBean.setResultCode(faceLibBean.getResultCode());
                                    temFaceLibBean.setEngineItems(faceLibBean.getEngineItems());
                                    DeviceAIFragment.mFaceLibListMap.put(mCurDeviceId, temFaceLibBean);
                                }
                            }
                        }
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_layout;
    }

    @Override
    public void initCreat() {
        init();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFastClick(View v) {
    }

    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void init() {

        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();

        mBackView.setOnClickListener(this);
        mFaceLibConfigLayout.setOnClickListener(this);
        mFaceLibInfoLayout.setOnClickListener(this);
        mFaceLibUploadLayout.setOnClickListener(this);

        if(DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId) != null){
            // Requests again when the entry is more than 180000 ms old: one stored 200000 ms ago
            // is refreshed, one stored 60000 ms ago is reused. The age counts from when the last
            // reply was stored.
            if(System.currentTimeMillis() - DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId).getCurOptTime() > (3 * 60 * 1000)){
                getMyParentFragment().getAIFaceLib(65892, 0, 100);
            }
        } else {
            getMyParentFragment().getAIFaceLib(65892, 0, 100);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.facelib_back:
                if(!flagLeftClick()){
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_ly1:
                // Opened without a cache check; with no entry that screen shows blank labels and
                // unchecked rows.
                getMyParentFragment().creatFaceConfigFragment();
                break;
            case R.id.facelib_ly2:
                // Both information and upload need a cached library list; without one a toast is
                // shown and nothing opens.
                if(DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId) == null){
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                    return;
                }
                getMyParentFragment().creatFaceInfo2Fragment();
                break;
            case R.id.facelib_ly3:
                if(DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId) == null){
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                    return;
                }
                getMyParentFragment().creatFaceUploadFragment();
                break;
            default:
                break;
        }
    }

}
