/*
 * Lets the user enter a name and pick a type for a new face library on the device selected in the
 * parent DeviceAIFragment, then asks the parent to create it. editChange2 fills the name label and
 * editChange the type label. Tapping add validates the name, maps the type label to a number and
 * calls addAIFaceLib with message code 65893. A success reply leads to a list request with code
 * 65892, whose result goes into the shared DeviceAIFragment.mFaceLibListMap before the parent
 * refreshes and this screen closes. The fragment registers with LiveDataBusController in initCreat
 * and unregisters in onDestroyView.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.model.FaceLibLinkBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AIFaceLibAdd4HVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIFaceLibAdd4HVRFragment";
    @BindView(R.id.facelib_add_back)
    ImageView mBackView;
    @BindView(R.id.facelib_add_ly1)
    LinearLayout mFaceLibNameLayout;
    @BindView(R.id.facelib_add_ly2)
    LinearLayout mFaceLibTypeLayout;
    @BindView(R.id.facelib_add_tv1)
    TextView mFaceLibNameTextView;
    @BindView(R.id.facelib_add_tv2)
    TextView mFaceLibTypeTextView;
    @BindView(R.id.facelib_add_lv)
    ListView mListView;
    @BindView(R.id.facelib_add_selectall)
    TextView mSelectTextView;
    @BindView(R.id.facelib_add_add)
    TextView mAddTextView;
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;
    Gson gson = new Gson();
    List<String> mLibList = new ArrayList<>();
    /**
     * Holds the three type labels shown in the type dialog. onClick maps the first to 1, the
     * second to 2 and anything else to 4.
     */
    List<String> mTypeList = new ArrayList<>();
    ConcurrentHashMap<String, FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();
    boolean mSelectAllFlag = false;
    int mCurPos = 0;
    /**
     * Set in init and used as the cache key when the list reply is stored.
     */
    String mCurDeviceId = "";

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65893:
                if (msg.obj != null) {
                    final ResultBean resultBean = (ResultBean) msg.obj;
                    // Code 0 shows the success toast and then requests the list again with code
                    // 65892, so the new library reaches the cache through the case below.
                    if (resultBean.getCode() == 0) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string9) + MyApplication.getInstance().getString(R.string.success));
                        getMyParentFragment().getAIFaceLib(65892, 0, 100);
                    } else if (resultBean.getCode() == 31) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string51));
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.http_error_code_1001));
                    }
                }
                break;
            case 65892:
                if (msg.obj != null) {
                    FaceLibBean resultBean = (FaceLibBean) msg.obj;
                    if (resultBean == null || resultBean.getEngineItems() == null) {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                        // Bad data shows a toast but leaves both the cache and this screen as they
                        // were.
                        break;
                    }
                    // An empty list is reported, but refreshLib is not called and this screen
                    // stays open.
                    if (resultBean.getEngineItems().size() == 0) {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                    } else {
                        // Applies the same update as AIFaceLib4HVRFragment: under the map's lock,
                        // this device's bean gets the new items, result code and a fresh
                        // timestamp.
                        synchronized (DeviceAIFragment.mFaceLibListMap) {
                            FaceLibBean bean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
                            if (bean != null) {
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
                        // Runs after the lock is released. The parent is refreshed and, when
                        // flagLeftClick() returns false, this screen is popped, which ends the add
                        // flow.
                        getMyParentFragment().refreshLib();
                        if (!flagLeftClick()) {
                            mActivity.onBackPressed();
                        }
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void initCreat() {
        // Paired with removeRegister in onDestroyView under the same TAG.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init() {
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();
        mBackView.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mFaceLibTypeLayout.setOnClickListener(this);
        mSelectTextView.setOnClickListener(this);
        mAddTextView.setOnClickListener(this);

        mSelectAllFlag = true;
        mSelectTextView.setText(getString(R.string.no_select_all));
        // Cleared first so that a repeated init does not append the three labels a second time.
        mTypeList.clear();
        mTypeList.add(getString(R.string.face_lib_string12));
        mTypeList.add(getString(R.string.face_lib_string13));
        mTypeList.add(getString(R.string.face_lib_string38));
        // The default label equals the first list entry, so adding without opening the type dialog
        // sends type 1.
        mFaceLibTypeTextView.setText(getString(R.string.face_lib_string12));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.facelib_add_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_add_ly1:
                // The third argument 2 is the type that editChange2 handles to fill the name
                // label.
                chooseEditFragment(getString(R.string.face_lib_string5), mFaceLibNameTextView.getText().toString().trim(), 2);
                break;
            case R.id.facelib_add_ly2:
                // The clicked view ID is passed to the dialog as its flag.
                chooseChannelFragment(v.getId(), getString(R.string.face_lib_string6), mTypeList);
                break;
            case R.id.facelib_add_add:
                // Passed to addAIFaceLib without any entries added.
                ArrayList<FaceLibLinkBean> deviceList = new ArrayList<>();
                // Trimmed before the checks, so leading and trailing spaces are dropped: "  abc "
                // becomes "abc" and passes, while "a b" fails the space check.
                String faceLibName = mFaceLibNameTextView.getText().toString().trim();
                if (TextUtils.isEmpty(faceLibName)) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.can_not_empty));
                    return;
                }
                if (Utils.containSpace(faceLibName)) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string36));
                    return;
                }
                // Counts Java chars: a name of 20 passes, and one of 21 is rejected.
                if (faceLibName.length() > 20) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.face_lib_string33));
                    return;
                }
                // The initial 2 is always replaced by one of the branches below.
                int type = 2;
                // Maps by comparing the label text with the string resources. The first option
                // gives 1, the second gives 2, and any other text, including the third option,
                // gives 4.
                if (mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string12))) {
                    type = 1;
                } else if (mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string13))) {
                    type = 2;
                } else {
                    type = 4;
                }
                ((DeviceAIFragment) getMyParentFragment()).addAIFaceLib(65893, faceLibName, type, 1, deviceList);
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
        return R.layout.fragment_ai_facelib_add4hvr_layout;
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
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    /**
     * Reuses one dialog instance and initialises and shows it only when it is not already showing,
     * so a double tap does not open it twice.
     */
    private void chooseChannelFragment(int flag, String title, List<String> data) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(flag, title, data);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * Writes the chosen label into the type text view, which onClick later turns into a number.
     */
    public void editChange(String value, int type) {
        mFaceLibTypeTextView.setText(value);
    }

    /**
     * Creates a new dialog on each call and passes it the current name as starting text, together
     * with type 2.
     */
    private void chooseEditFragment(String title, String name, int type) {
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            mSureCancleEditDialogFragment.initData(title, name, type, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * Only type 2, the value that chooseEditFragment passes, updates the name label. Any other
     * type changes nothing.
     */
    public void editChange2(String value, int type) {
        switch (type) {
            case 2:
                mFaceLibNameTextView.setText(value);
                break;
        }

    }

}
