/*
 * Edits the name and type of one face library on the device chosen in the parent DeviceAIFragment.
 * init copies the parent's cached library list for mCurDeviceId from
 * DeviceAIFragment.mFaceLibListMap into mFaceLibMap and mLibList, then shows the entry named
 * mCurLib. For that reason setCurLib must be called first, with a name that is in the cache. The
 * name and type rows open dialogs that write back through editChange2 and editChange. The alter
 * button checks the name and asks the parent to send request 65909. handleMessage answers a 65909
 * reply by asking for the list again with 65892, and a 65892 reply by updating the shared cache,
 * refreshing the parent and leaving the screen.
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

/**
 * 功能描述:编辑人脸库
 */
public class AIFaceLibAlter4HVRFragment extends BaseFragment<DeviceAIFragment>  implements View.OnClickListener {
    /**
     * Key under which this fragment registers with LiveDataBusController in initCreat and
     * unregisters in onDestroyView, so replies reach handleMessage only while the view exists.
     */
    public static final String TAG = "AIFaceLibAlter4HVRFragment";

    @BindView(R.id.facelib_alter_back)
    ImageView mBackView;
    @BindView(R.id.facelib_alter_ly1)
    LinearLayout mFaceLibNameLayout;
    @BindView(R.id.facelib_alter_ly2)
    LinearLayout mFaceLibTypeLayout;
    @BindView(R.id.facelib_alter_tv1)
    TextView mFaceLibNameTextView;
    @BindView(R.id.facelib_alter_tv2)
    TextView mFaceLibTypeTextView;
    @BindView(R.id.facelib_alter_selectall)
    TextView mSelectTextView;
    @BindView(R.id.facelib_alter_alter)
    TextView mAlterTextView;
    @BindView(R.id.facelib_alter_lv)
    ListView mListView;

    /**
     * A new instance is built on every name edit in chooseEditFragment, so this only holds the
     * most recent dialog.
     */
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;
    /**
     * Built lazily on the first type pick and reused after that.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    //记录当前人脸库名称
    String mCurLib;

    public String getCurLib() {
        return mCurLib;
    }

    public void setCurLib(String mCurLib) {
        this.mCurLib = mCurLib;
    }

    Gson gson = new Gson();
    //人脸库名称集合
    List<String> mLibList = new ArrayList<>();
    /**
     * Type labels in picker order. A label maps back to a code by text: face_lib_string12 gives 1,
     * face_lib_string13 gives 2, and anything else gives 4.
     */
    List<String> mTypeList = new ArrayList<>();
    /**
     * Keyed by target name and holding fresh copies with only name, type and link list set, so
     * edits here do not touch the shared cache entries.
     */
    ConcurrentHashMap<String, FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();
    //全选
    boolean mSelectAllFlag = false;
    // 当前选择
    int mCurPos = 0;
    //当前操作的设备ID
    String mCurDeviceId = "";

    /**
     * Always returns false. The work is done as side effects on the toast, the cache and the
     * parent fragment.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reply to the list request that a successful alteration triggers below.
            case 65892://查询人脸库
                if (msg.obj != null) {
                    FaceLibBean bean = (FaceLibBean) msg.obj;
                    if (bean != null && bean.getEngineItems() != null) {
                        // An empty list only shows a toast, and the cache and screen stay as they
                        // were.
                        if (bean.getEngineItems().size() == 0) {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                        } else {
                            // The cache is a static map shared with the parent, so it is updated
                            // under its lock. An existing entry is changed in place and stamped
                            // with the current time, while a missing device gets a new bean.
                            synchronized (DeviceAIFragment.mFaceLibListMap) {
                                FaceLibBean faceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
                                if (faceLibBean != null) {
                                    faceLibBean.setCurOptTime(System.currentTimeMillis());
                                    faceLibBean.setResultCode(bean.getResultCode());
                                    faceLibBean.setEngineItems(bean.getEngineItems());
                                    DeviceAIFragment.mFaceLibListMap.replace(mCurDeviceId, faceLibBean);
                                } else {
                                    FaceLibBean newBean = new FaceLibBean();
                                    newBean.setCurOptTime(System.currentTimeMillis());
                                    newBean.setResultCode(bean.getResultCode());
                                    newBean.setEngineItems(bean.getEngineItems());
                                    DeviceAIFragment.mFaceLibListMap.put(mCurDeviceId, newBean);
                                }
                            }
                            // The parent redraws from the updated cache before this screen is
                            // popped; when flagLeftClick returns true the screen stays.
                            getMyParentFragment().refreshLib();
                            if (!flagLeftClick()) {
                                mActivity.onBackPressed();
                            }
                        }
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                    }
                }
                break;
            case 65909://修改人脸库信息
                if (msg.obj != null) {
                    ResultBean bean = (ResultBean) msg.obj;
                    // Status 1 means the change was applied, so the list is fetched again and the
                    // 65892 branch above handles the reply. Status 0 repeats the same alteration
                    // with the name and type now on screen. Any other status shows a generic
                    // error.
                    if (bean != null && bean.getStatus() == 1) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string10)
                                + MyApplication.getInstance().getString(R.string.success));
                        getMyParentFragment().getAIFaceLib(65892,0,100);
                    } else if (bean != null && bean.getStatus() == 0) {
                        //修改人脸库
                        ArrayList<FaceLibLinkBean> bean2 = new ArrayList<>();
                        String newfacelibname = mFaceLibNameTextView.getText().toString().trim();
                        if (TextUtils.isEmpty(newfacelibname)) {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.can_not_empty));
                        } else if (Utils.containSpace(newfacelibname)) {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string36));
                        } else if (newfacelibname.length() > 20) {//长度超过某个值报错
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.face_lib_string33));
                        } else {
                            // For example, a type label equal to face_lib_string13 sends 2, while
                            // face_lib_string38 or an empty label sends 4.
                            int pos = mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string12)) ? 1 :
                                    (mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string13)) ? 2 : 4);
                            ((DeviceAIFragment)getMyParentFragment()).alterAIFaceLib(65909, mCurLib, newfacelibname, pos,
                                    1, bean2);
                        }
                    } else {
                        //请求失败提示
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.http_error_code_1001));
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Registers for replies before init reads the cache and wires the clicks.
     */
    @Override
    public void initCreat() {
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * Runs once per view creation and needs the parent's device info, because the device id
     * selects the cache entry.
     */
    public void init() {
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();
        mBackView.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mFaceLibTypeLayout.setOnClickListener(this);
        mSelectTextView.setOnClickListener(this);
        mAlterTextView.setOnClickListener(this);
        // With no cache entry for the device, both collections and both labels are cleared, so
        // nothing from an earlier device stays visible.
        FaceLibBean bean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
        if (bean != null) {
            mFaceLibMap.clear();
            mLibList.clear();

            List<FaceLibBean.EngineItemsBean> list = bean.getEngineItems();
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    FaceLibBean.EngineItemsBean ldlb = new FaceLibBean.EngineItemsBean();
                    // Entries with an empty target name are skipped, so they can never be chosen
                    // as mCurLib.
                    if (!TextUtils.isEmpty(list.get(i).getTargetName())) {
                        ldlb.setTargetName(list.get(i).getTargetName());
                        if (null != list.get(i).getTargetType()) {
                            ldlb.setTargetType(list.get(i).getTargetType());
                        }
                        if (null != list.get(i).getLinkChList()) {
                            ldlb.setLinkChList(list.get(i).getLinkChList());
                        }
                        mFaceLibMap.put(list.get(i).getTargetName(), ldlb);
                        mLibList.add(list.get(i).getTargetName());
                    }
                }
            }
            // The type label follows the code: 1 shows face_lib_string12, 2 shows
            // face_lib_string13, any other code shows face_lib_string38, and a null type leaves
            // the label empty.
            if (mLibList != null && mLibList.size() > 0) {
                mFaceLibNameTextView.setText(mCurLib);
                String temp = "";
                if(null != mFaceLibMap.get(mCurLib).getTargetType()){
                    switch (mFaceLibMap.get(mCurLib).getTargetType()){
                        case 1:
                            temp = getString(R.string.face_lib_string12);
                            break;
                        case 2:
                            temp = getString(R.string.face_lib_string13);
                            break;
                        default:
                            temp = getString(R.string.face_lib_string38);
                            break;
                    }
                }
                mFaceLibTypeTextView.setText(temp);
            }

        } else {
            mFaceLibMap.clear();
            mLibList.clear();
            mFaceLibNameTextView.setText("");
            mFaceLibTypeTextView.setText("");
        }
        // Rebuilt on every init so repeated view creation does not add the three labels twice.
        mTypeList.clear();
        mTypeList.add( getString(R.string.face_lib_string12));
        mTypeList.add(getString(R.string.face_lib_string13));
        mTypeList.add(getString(R.string.face_lib_string38));
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.facelib_alter_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_alter_ly1:
                // Mode 2 is passed so the dialog's result comes back through the case 2 branch of
                // editChange2.
                chooseEditFragment(getString(R.string.face_lib_string5), mFaceLibNameTextView.getText().toString().trim(),2);
                break;
            case R.id.facelib_alter_ly2:
                chooseChannelFragment(v.getId(), getString(R.string.face_lib_string6), mTypeList);
                break;
            case R.id.facelib_alter_alter:
                //修改人脸库
                ArrayList<FaceLibLinkBean> bean = new ArrayList<>();
                String newfacelibname = mFaceLibNameTextView.getText().toString().trim();
                // The name is checked in this order: empty, contains a space, longer than 20
                // characters after trimming. Only the first check that fails is reported.
                if (TextUtils.isEmpty(newfacelibname)) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.can_not_empty));
                } else if (Utils.containSpace(newfacelibname)) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string36));
                } else if (newfacelibname.length() > 20) {//长度超过某个值报错
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.face_lib_string33));
                } else {
                    int pos = mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string12)) ? 1 :
                            (mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string13)) ? 2 : 4);
                    ((DeviceAIFragment)getMyParentFragment()).alterAIFaceLib(65909,
                            mCurLib, newfacelibname, pos, 1, bean);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_alter4hvr_layout;
    }

    /**
     * Returns false, leaving back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregistering here matches the registration in initCreat, so no messages arrive after the
     * views are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    /**
     * 描述：弹出选择通道的dialog
     *
     */
    private void chooseChannelFragment(int id, String title, List<String> list) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }

        // Skips showing the picker if it is already on screen, so a double tap does not open it
        // twice.
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(id, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * Called with the picked type label in the first argument. The second argument is ignored.
     */
    public void editChange(String newfacelibname, int type) {
        mFaceLibTypeTextView.setText(newfacelibname);
    }

    /**
     * Because a new dialog is built each time, the is-shown check always sees an instance that is
     * not yet shown.
     */
    private void chooseEditFragment(String title, String name, int type) {
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment<>();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            mSureCancleEditDialogFragment.initData(title, name, type, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * Only mode 2, the name edit opened from the name row, updates the name label. Other modes do
     * nothing here.
     */
    public void editChange2(String newfacelibname, int type) {
        switch (type) {
            case 2:
                mFaceLibNameTextView.setText(newfacelibname);
                break;
        }
    }

}
