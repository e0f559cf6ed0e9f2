/*
 * Shows and manages one device's face libraries inside a parent DeviceAIFragment. init reads the
 * per-device entry of the shared cache DeviceAIFragment.mFaceLibListMap into a name list and a
 * name-keyed map, then shows the first library's name and type. Tapping the name opens a picker,
 * and editChange shows the name chosen there. Delete asks for confirmation first, and selectSure
 * then sends the request with code 65910. handleMessage takes the list reply (65892), writes it
 * into the shared cache under a lock and redraws through init; it also takes the delete reply,
 * which on success asks for the list again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AIFaceLibConfig4HVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener{

    public static final String TAG = "AIFaceLibConfig4HVRFragment";

    @BindView(R.id.facelib_config_back)
    ImageView mBackView;
    @BindView(R.id.facelib_config_ly1)
    LinearLayout mFaceLibNameLayout;
    @BindView(R.id.facelib_config_ly2)
    LinearLayout mFaceLibTypeLayout;
    @BindView(R.id.facelib_config_tv1)
    TextView mFaceLibNameTextView;
    @BindView(R.id.facelib_config_tv2)
    TextView mFaceLibTypeTextView;
    @BindView(R.id.facelib_config_add)
    RelativeLayout mAddTextView;
    @BindView(R.id.facelib_config_alter)
    RelativeLayout mAlterTextView;
    @BindView(R.id.facelib_config_delete)
    RelativeLayout mDeleteTextView;
    @BindView(R.id.facelib_config_lv)
    ListView mListView;


    Gson gson = new Gson();

    /* ********用于选择人脸库******* */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    /**
     * Holds the library names in the cache's order, skipping empty names. It feeds the picker, and
     * index 0 is the one shown first.
     */
    List<String> mLibList = new ArrayList<>(); //列表数据

    /**
     * Key into the shared cache. It is reset from the parent's device info on each init, so a
     * later cache write uses the id from the last init.
     */
    String mCurDeviceId = "";
    /**
     * Maps each non-empty name to a copy with only name, type and linked channels. If a name
     * repeats, the later entry wins here, but the name appears twice in mLibList.
     */
    ConcurrentHashMap<String, FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_config4hvr_layout;
    }

    @Override
    public void initCreat() {
        init();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Carries a FaceLibBean list reply. A null engine list counts as a data error and
            // leaves both the cache and the view unchanged.
            case 65892: {
                //人脸库列表
                if (msg.obj != null) {
                    FaceLibBean mFaceLibBean = (FaceLibBean) msg.obj;
                    if(mFaceLibBean != null) {
                        List<FaceLibBean.EngineItemsBean> map = mFaceLibBean.getEngineItems();
                        if (map == null) {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                        } else {
                            // An empty list shows a toast and clears the shown name and type;
                            // the cache and the lists are then updated as for any other list.
                            if(map.size() == 0) {
                                ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                                mFaceLibNameTextView.setText("");
                                mFaceLibTypeTextView.setText("");
                            }
                            //保存到设备的人脸库缓存
                            synchronized (DeviceAIFragment.mFaceLibListMap) {
                                FaceLibBean mList = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
                                if (mList != null) {
                                    mList.setCurOptTime(System.currentTimeMillis());
                                    mList.setResultCode(mFaceLibBean.getResultCode());
                                    mList.setEngineItems(mFaceLibBean.getEngineItems());
                                    DeviceAIFragment.mFaceLibListMap.replace(mCurDeviceId, mList);
                                } else {
                                    mList = new FaceLibBean();
                                    mList.setCurOptTime(System.currentTimeMillis());
                                    mList.setResultCode(mFaceLibBean.getResultCode());
                                    mList.setEngineItems(mFaceLibBean.getEngineItems());
                                    DeviceAIFragment.mFaceLibListMap.put(mCurDeviceId, mList);
                                }
                            }
                            // Rebuilds the lists from the entry just written, so the screen
                            // reflects the reply.
                            init();
                        }
                    }else{
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                    }
                }
                break;
            }

            // Carries a ResultBean for a delete. Status 1 shows success and fetches the list again
            // as 65892 with 0 and 100. Status 0 sends the delete again. Any other status shows the
            // error toast.
            case 65910: {
                //删除人脸库结果
                if (msg.obj != null) {
                    ResultBean mResultBean = (ResultBean) msg.obj;
                    if(mResultBean != null && mResultBean.getStatus() == 1) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string11) + MyApplication.getInstance().getString(R.string.success));
                        getMyParentFragment().getAIFaceLib(65892, 0, 100);
                    }else if(mResultBean != null && mResultBean.getStatus() == 0){
                        // Sends the delete again for the name shown now, and its reply arrives
                        // here again as 65910.
                        List<String> mlist = new ArrayList<>();
                        String chooseName = mFaceLibNameTextView.getText().toString();
                        mlist.add(chooseName);
                        ((DeviceAIFragment) getMyParentFragment()).deleteAIFaceLib(65910, mlist, 1);
                    }else{
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.http_error_code_1001));
                    }
                }
                break;
            }
        }
        // Returns false on every path, including the handled codes.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init() {
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();

        //添加点击监听器
        mBackView.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);

        mAddTextView.setOnClickListener(this);
        mAlterTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);

        //取人脸库列表
        FaceLibBean mFaceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);

        // With a cache entry, both collections are cleared and refilled. Without one, they are
        // cleared and both text views are emptied.
        if (mFaceLibBean != null) {
            mFaceLibMap.clear();
            mLibList.clear(); //有数据先清空数据
                List<FaceLibBean.EngineItemsBean> libList = mFaceLibBean.getEngineItems();
                if (libList != null && libList.size() > 0) {
                    for (int i = 0; i < libList.size(); i++) {
                        // Copies only name, type and linked channels; a null type or channel list
                        // stays unset on the copy.
                        FaceLibBean.EngineItemsBean value = new FaceLibBean.EngineItemsBean();
                        if(!TextUtils.isEmpty(libList.get(i).getTargetName())){
                            value.setTargetName(libList.get(i).getTargetName());
                            if(libList.get(i).getTargetType() != null) {
                                value.setTargetType(libList.get(i).getTargetType());
                            }
                            if(libList.get(i).getLinkChList() != null) {
                                value.setLinkChList(libList.get(i).getLinkChList());
                            }
                            mFaceLibMap.put(libList.get(i).getTargetName(), value);
                            mLibList.add(libList.get(i).getTargetName());
                        }
                    }
                }

                //取第一个值显示
                if(mLibList != null && mLibList.size() > 0) {
                    mFaceLibNameTextView.setText(mLibList.get(0));

                    String typeStr = "";
                    // Type 1 and type 2 each map to their own string, and any other non-null value
                    // maps to a third. A null type leaves the type text empty.
                    if(mFaceLibMap.get(mLibList.get(0)).getTargetType() != null) {
                        switch (mFaceLibMap.get(mLibList.get(0)).getTargetType()) {
                            case 1:
                                typeStr = getString(R.string.face_lib_string12);
                                break;
                            case 2:
                                typeStr = getString(R.string.face_lib_string13);
                                break;
                            default:
                                typeStr = getString(R.string.face_lib_string38);
                                break;
                        }
                    }
                    mFaceLibTypeTextView.setText(typeStr);
                }
            }else{
            mFaceLibMap.clear();
            mLibList.clear(); //无数据清空显示
            mFaceLibNameTextView.setText("");
            mFaceLibTypeTextView.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.facelib_config_back: {
                // Back navigation runs only when flagLeftClick() returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            }

            case R.id.facelib_config_ly1: //人脸库名称提示
                // The picker lists mLibList under the name-prompt title; editChange shows a chosen
                // name and its type.
                chooseChannelFragment(v.getId(), getString(R.string.face_lib_string5), mLibList);
                break;

            case R.id.facelib_config_add:
                getMyParentFragment().creatFaceAdd4HVRFragment();
                break;

            case R.id.facelib_config_alter:
                 // Passes the trimmed name shown now, which is empty when no library is shown.
                 getMyParentFragment().creatFaceAlter4HVRFragment(mFaceLibNameTextView.getText().toString().trim());
                break;

            case R.id.facelib_config_delete: //删除
                String enginename = mFaceLibNameTextView.getText().toString();
                // Prompts only when a name is shown; the delete itself is sent from selectSure
                // after confirmation.
                if(!TextUtils.isEmpty(enginename)){
                    CreatDialog(v.getId(), getString(R.string.face_lib_string29));
                }
                break;
        }
    }


    /*弹窗选择人脸库 */
    private void chooseChannelFragment(int viewId, String title, List<String> arrLst) {
        // One dialog instance is reused, and its data is refreshed before each show. It is skipped
        // while already showing, so a second tap does not open it twice.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(viewId, title, arrLst);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * str must be a key of mFaceLibMap, because the type lookup dereferences the map entry
     * directly. The type text follows the same mapping as init: 1, 2, other, or empty for null.
     */
    public void editChange(String str, int resultType){
        mFaceLibNameTextView.setText(str);

        String typeStr = "";
        if(mFaceLibMap.get(str).getTargetType() != null) {
            switch (mFaceLibMap.get(str).getTargetType()) {
                case 1:
                    typeStr = getString(R.string.face_lib_string12);
                    break;
                case 2:
                    typeStr = getString(R.string.face_lib_string13);
                    break;
                default:
                    typeStr = getString(R.string.face_lib_string38);
                    break;
            }
        }
        mFaceLibTypeTextView.setText(typeStr);

    }

    /*弹窗*/
    private void CreatDialog(final int viewId, String mTipsStr){
        // A new dialog is built for each prompt. It is given viewId, the same id that selectSure
        // switches on.
        SureCancleDialogFragment mSureCancleDialogFragment = new SureCancleDialogFragment<>();
        mSureCancleDialogFragment.initContent(mTipsStr, viewId);
        mSureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    public void selectSure(final int viewId){
        switch (viewId) {
            case R.id.facelib_config_delete: {
                // Reads the name at confirm time rather than prompt time, and sends it as a
                // one-name list with code 65910.
                String enginename = mFaceLibNameTextView.getText().toString();
                List<String> mlist = new ArrayList<>();
                mlist.add(enginename);
                ((DeviceAIFragment) getMyParentFragment()).deleteAIFaceLib(65910, mlist, 1);
                break;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment never consumes back presses.
        return false;
    }


}
