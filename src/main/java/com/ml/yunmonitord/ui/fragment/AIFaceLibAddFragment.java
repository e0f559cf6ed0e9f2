/*
 * Screen for creating a face library on the device selected in the parent DeviceAIFragment: the
 * user enters a name, picks one of three library types and chooses which channels the library
 * links to, each with a similarity value. init builds the channel rows and wires the buttons, and
 * onClick validates the name and hands the request to the parent with code 65893. handleMessage
 * receives the replies: a successful add triggers a list request with 65892, and that result is
 * written into the parent's shared per-device cache before the parent is refreshed and the screen
 * may close. Dialog results come back through editChange and editChange2.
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
import com.ml.yunmonitord.adapter.FaceChannelAdapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.Face2Channel;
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

public class AIFaceLibAddFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {
    public static final String TAG = "AIFaceLibAddFragment";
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
    @BindView(R.id.facelib_add_selectall)
    TextView mSelectTextView;
    @BindView(R.id.facelib_add_add)
    TextView mAddTextView;
    @BindView(R.id.facelib_add_lv)
    ListView mListView;

    Gson gson = new Gson();

    List<String> mLibList = new ArrayList<>();
    List<String> mTypeList = new ArrayList<>();
    ConcurrentHashMap<String, FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();
    /**
     * Holds one entry per channel slot, filled by init from the number of child devices; it only
     * decides which rows init creates.
     */
    ArrayList<Integer> mChannelLists = new ArrayList<>();
    /**
     * Rows shown by the list adapter. Their check state and similarity values are what onClick
     * sends when adding.
     */
    List<Face2Channel> mFace2ChannelList = new ArrayList<>();
    FaceChannelAdapter mFaceChannelAdapter = null;
    /**
     * True while every row is checked. It decides whether the select-all button clears or sets all
     * rows and which label the button shows.
     */
    boolean mSelectAllFlag = false;
    /**
     * Index of the row whose similarity is being edited, read back in editChange2 when the dialog
     * returns with flag 1.
     */
    int mCurPos = 0;
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;
    /**
     * Id of the parent's device, set in init and used as the key into
     * DeviceAIFragment.mFaceLibListMap.
     */
    String mCurDeviceId = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_add_layout;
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
    public boolean handleMessage(Message msg) {
        // Both handled cases fall through to return false, and any other message code is ignored.
        switch (msg.what) {
            case 65892: //人脸库列表
                if (msg.obj != null) {
                    FaceLibBean faceLibBean = (FaceLibBean) msg.obj;
                    if (faceLibBean == null || faceLibBean.getEngineItems() == null) {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                    } else {
                        // An empty library list only shows a message; the cache, the parent and
                        // this screen are left unchanged.
                        if (faceLibBean.getEngineItems().size() == 0) {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                            break;
                        }
                        // The map is shared with the parent, so the read-modify-write runs under
                        // its lock. An existing entry keeps its identity and has its time stamp,
                        // result code and items overwritten; otherwise a new entry is stored.
                        synchronized (DeviceAIFragment.mFaceLibListMap) {
                            FaceLibBean faceLibBean1 = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
                            if (faceLibBean1 != null) {
                                faceLibBean1.setCurOptTime(System.currentTimeMillis());
                                faceLibBean1.setResultCode(faceLibBean.getResultCode());
                                faceLibBean1.setEngineItems(faceLibBean.getEngineItems());
                                DeviceAIFragment.mFaceLibListMap.replace(mCurDeviceId, faceLibBean1);
                            } else {
                                FaceLibBean faceLibBean2 = new FaceLibBean();
                                faceLibBean2.setCurOptTime(System.currentTimeMillis());
                                faceLibBean2.setResultCode(faceLibBean.getResultCode());
                                faceLibBean2.setEngineItems(faceLibBean.getEngineItems());
                                DeviceAIFragment.mFaceLibListMap.put(mCurDeviceId, faceLibBean2);
                            }
                        }
                        // The parent redraws from the cache just written. The screen then closes
                        // unless flagLeftClick returns true.
                        getMyParentFragment().refreshLib();
                        if (!flagLeftClick()) {
                            mActivity.onBackPressed();
                        }
                    }
                }
                break;
            case 65893: //人脸添加
                if (msg.obj != null) {
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Code 0 means success, and a success requests the library list with 65892, so
                    // the reply lands in the case above and the new library reaches the cache. A
                    // null result or any other code only shows an error.
                    if (resultBean != null && resultBean.getCode() == 0) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string9) + MyApplication.getInstance().getString(R.string.success));
                        getMyParentFragment().getAIFaceLib(65892, 0, 100);
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.http_error_code_1001));
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void initCreat() {
        // This registration under TAG is undone by removeRegister in onDestroyView.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init() {
        // The parent must already hold a DeviceInfoBean, because init reads its id here and its
        // type below.
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();
        mBackView.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mFaceLibTypeLayout.setOnClickListener(this);
        mSelectTextView.setOnClickListener(this);
        mAddTextView.setOnClickListener(this);
        // Slot i stands for channel i + 1, and only slots holding 1 become rows below. A
        // recorder's channels (its child devices) hold 1.
        List<DeviceInfoBean> childList = DeviceListController.getInstance().getChildDeviceInfoBean(mCurDeviceId);
        mChannelLists.clear();
        // With 4 child devices, slots 0 to 3 hold 1 and the rest hold 0. A null child list leaves
        // all 128 slots at 0, and more than 128 children still give only 128 slots.
        for (int i = 0; i < 128; i++) {
            mChannelLists.add(childList != null && i < childList.size() ? 1 : 0);
        }
        mFace2ChannelList.clear();
        // Type 0 gets one row per slot holding 1, labelled with the 1-based channel number, so a
        // type-0 device without children shows no rows. Any other type gets a single row for
        // channel 1. Every row starts checked with similarity 80.
        if (getMyParentFragment().getDeviceInfoBean().getDeviceType() == 0) {
            for (int i = 0; i < mChannelLists.size(); i++) {
                if (mChannelLists.get(i) == 1) {
                    Face2Channel face2Channel = new Face2Channel();
                    face2Channel.setChannel("" + (i + 1));
                    face2Channel.setCheck(true);
                    face2Channel.setSimilar("80");
                    mFace2ChannelList.add(face2Channel);
                }
            }
        } else {
            Face2Channel face2Channel = new Face2Channel();
            face2Channel.setChannel("1");
            face2Channel.setCheck(true);
            face2Channel.setSimilar("80");
            mFace2ChannelList.add(face2Channel);
        }
        // All rows start checked, so the flag starts true and the button offers to clear the
        // selection.
        mSelectAllFlag = true;
        mSelectTextView.setText(getString(R.string.no_select_all));
        mFaceChannelAdapter = new FaceChannelAdapter(MyApplication.getInstance(), mFace2ChannelList, 1);
        mListView.setAdapter(mFaceChannelAdapter);
        mFaceChannelAdapter.buttonSetOnclick(new FaceChannelAdapter.ButtonInterface() {
            @Override
            public void onclick(int pos, Face2Channel face2Channel, int flag) {
                if (face2Channel == null) {
                    return;
                }
                // The index is kept for editChange2, which writes the edited value back into this
                // row; flag 1 there selects the similarity case.
                mCurPos = pos;
                chooseEditFragment(getString(R.string.face_lib_string8), face2Channel.getSimilar(), 1);
            }

            @Override
            public void selsectChange() {
                // Runs after a row's check box changes, and sets the flag and label by the same
                // rule as the select-all button.
                boolean allFlag = true;//获取所有选择状态，决定全选按钮显示状态
                for (int i = 0; i < mFace2ChannelList.size(); i++) {
                    if (!mFace2ChannelList.get(i).isCheck()) {
                        allFlag = false;
                        break;
                    }
                }
                if (allFlag) {
                    mSelectAllFlag = true;
                    mSelectTextView.setText(getString(R.string.no_select_all));
                } else {
                    mSelectAllFlag = false;
                    mSelectTextView.setText(getString(R.string.select_all));
                }
            }
        });
        // The three type names offered by the type dialog; the first is the default. onClick maps
        // the shown text back to a number.
        mTypeList.clear();
        mTypeList.add(getString(R.string.face_lib_string12));
        mTypeList.add(getString(R.string.face_lib_string13));
        mTypeList.add(getString(R.string.face_lib_string14));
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
                // Flag 2 routes the edited text back to the name field in editChange2.
                chooseEditFragment(getString(R.string.face_lib_string5), mFaceLibNameTextView.getText().toString().trim(), 2);
                break;
            case R.id.facelib_add_ly2:
                chooseChannelFragment(v.getId(), getString(R.string.face_lib_string6), mTypeList);
                break;
            case R.id.facelib_add_selectall:
                if (mFace2ChannelList.size() == 1) {//单通道不支持全选
                    break;
                } else if (mSelectAllFlag) {
                    mSelectAllFlag = false;
                    mSelectTextView.setText(getString(R.string.select_all));
                    for (int i = 0; i < mFace2ChannelList.size(); i++) {
                        mFace2ChannelList.get(i).setCheck(false);
                    }
                } else {
                    mSelectAllFlag = true;
                    mSelectTextView.setText(getString(R.string.no_select_all));
                    for (int i = 0; i < mFace2ChannelList.size(); i++) {
                        mFace2ChannelList.get(i).setCheck(true);
                    }
                }
                // The adapter gets the same list after the check flags change, so the rows redraw.
                mFaceChannelAdapter.refresh(mFace2ChannelList);
                break;
            case R.id.facelib_add_add:
                List<FaceLibLinkBean> libLinkLists = new ArrayList<>();
                String str1 = mFaceLibNameTextView.getText().toString().trim();
                // The checks run in order: empty, contains spaces, longer than 20 characters. The
                // first failure shows its message and nothing is sent.
                if (TextUtils.isEmpty(str1)) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.can_not_empty));
                    break;
                } else if (Utils.containSpace(str1)) {//存在空格
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string36));
                    break;
                } else if (str1.length() > 20) {//不能超过20个字符
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.face_lib_string33));
                    break;
                }
                // The first type text maps to 1, the second to 2, and anything else, including the
                // third, to 0. For example, text equal to face_lib_string13 gives type 2.
                int type = 0;
                if (mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string12))) {
                    type = 1;
                } else if (mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string13))) {
                    type = 2;
                }
                // Only checked rows become links, each carrying its channel and similarity parsed
                // as integers. With no row checked the list is empty and is still sent. The
                // request goes to the parent with code 65893, and its reply is handled in
                // handleMessage.
                for (int i = 0; i < mFace2ChannelList.size(); i++) {
                    FaceLibLinkBean linkBean = new FaceLibLinkBean();
                    if (mFace2ChannelList.get(i).isCheck()) {
                        linkBean.setSimilarity(Integer.valueOf(mFace2ChannelList.get(i).getSimilar()));
                        linkBean.setCh(Integer.valueOf(mFace2ChannelList.get(i).getChannel()));
                        libLinkLists.add(linkBean);
                    }
                }
                ((DeviceAIFragment) getMyParentFragment()).addAIFaceLib(65893,
                        str1, type, 1, libLinkLists);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initCreat.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    private void chooseChannelFragment(int id, String title, List<String> list) {
        // One dialog instance is kept and reused, and it is shown only when it is not already
        // showing.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(id, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * Only the chosen text is used; it becomes the type label that onClick later maps to a number.
     * Both id and flag are ignored.
     */
    public void editChange(String id, int flag) {
        mFaceLibTypeTextView.setText(id);
    }

    private void chooseEditFragment(String title, String content, int flag) {
        // A new dialog is made on every call. It carries the flag that editChange2 later uses to
        // tell a name edit from a similarity edit.
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            mSureCancleEditDialogFragment.initData(title, content, flag, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * Flag 2 sets the library name. Flag 1 stores the value as the similarity of the row at
     * mCurPos and redraws the list. Other flags do nothing.
     */
    public void editChange2(String value, int flag) {
        switch (flag) {
            case 2:
                mFaceLibNameTextView.setText(value);
                break;
            case 1:
                mFace2ChannelList.get(mCurPos).setSimilar(value);
                mFaceChannelAdapter.notifyDataSetChanged();
                break;
        }
    }
}
