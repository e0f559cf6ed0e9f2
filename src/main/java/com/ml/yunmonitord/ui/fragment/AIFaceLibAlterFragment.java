/*
 * Edits one face library of a device. It loads the library's name, target type and linked channels
 * from the parent's shared DeviceAIFragment.mFaceLibListMap and shows the channels as a checkable
 * list, each with a similarity value. The edited values go out through the parent's
 * alterAIFaceLib. Dialogs report user edits back through editChange and editChange2. When
 * handleMessage sees a successful result for the change, it asks the parent to reload the
 * libraries; it stores the reloaded list in the shared map, then refreshes the parent and closes
 * this screen.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parent is a DeviceAIFragment, reached through getMyParentFragment for the device info, the
 * library reload and the alter request.
 */
public class AIFaceLibAlterFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public final static String TAG = "AIFaceLibAlterFragment";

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
     * The channel/type picker dialog is created once on first use and reused after that.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    /**
     * Rebuilt on every call to chooseEditFragment.
     */
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;
    Gson gson = new Gson();

    /**
     * Name of the library being edited. init uses it as the key into mFaceLibMap, so setCurLib has
     * to run before init. It is also sent to alterAIFaceLib as the old name, while the name label
     * carries the possibly edited new name.
     */
    String mCurLib;

    public String getCurLib() {
        return mCurLib;
    }

    public void setCurLib(String curLib) {
        mCurLib = curLib;
    }

    /**
     * mLibList holds the library names that are not empty, in the order received. A duplicate name
     * appears twice here but only once in mFaceLibMap, where the later entry wins.
     */
    List<String> mLibList = new ArrayList<String>();
    /**
     * The three type labels, in the order of target type codes 1, 2 and any other value.
     */
    List<String> mTypeList = new ArrayList<String>();
    ConcurrentHashMap<String, FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();

    /**
     * 128 slots, one per possible channel: 1 where a child device exists, 0 otherwise.
     */
    ArrayList<Integer> mChannelLists = new ArrayList<Integer>();
    /**
     * Rows of the list adapter. The channel is a 1-based number and the similarity is a numeric
     * value, both stored as strings.
     */
    List<Face2Channel> mFace2ChannelList = new ArrayList<>();
    FaceChannelAdapter mFaceChannelAdapter = null;

    /**
     * True means the toggle shows the "deselect all" text, so the next tap clears every row.
     */
    boolean mSelectAllFlag = false;
    /**
     * Index of the row whose similarity is being edited. It is set before the edit dialog opens
     * and read back in editChange2 case 1.
     */
    int mCurPos = 0;

    String mCurDeviceId = "";
    @Override
    public void initCreat() {
        // Registers under TAG for bus messages; onDestroyView removes the same registration.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init() {
        // The device id keys both the child-device lookup and the shared library map.
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();

        mBackView.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mFaceLibTypeLayout.setOnClickListener(this);
        mSelectTextView.setOnClickListener(this);
        mAlterTextView.setOnClickListener(this);

        // A recorder's channels (its child devices) hold 1.
        List<DeviceInfoBean> childList = DeviceListController.getInstance().getChildDeviceInfoBean(mCurDeviceId);
        // Example: with 4 child devices, slots 0 to 3 become 1 and the other 124 become 0. With a
        // null child list every slot is 0, and any children past 128 are ignored.
        mChannelLists.clear();
        for (int i = 0; i < 128; i++) {
            mChannelLists.add(childList != null && i < childList.size() ? 1 : 0);
        }

        mFace2ChannelList.clear();
        // Device type 0 gets one row per present slot, numbered slot+1, so 4 children give rows
        // "1" to "4". Any other type gets a single row for channel "1". Every row starts unchecked
        // with similarity "0".
        if (getMyParentFragment().getDeviceInfoBean().getDeviceType() == 0) {
            for (int i = 0; i < mChannelLists.size(); i++) {
                if (mChannelLists.get(i) == 1) {
                    Face2Channel face2Channel = new Face2Channel();
                    face2Channel.setChannel("" + (i + 1));
                    face2Channel.setCheck(false);
                    face2Channel.setSimilar("0");
                    mFace2ChannelList.add(face2Channel);
                }
            }
        } else {
            Face2Channel face2Channel = new Face2Channel();
            face2Channel.setChannel("" + 1);
            face2Channel.setCheck(false);
            face2Channel.setSimilar("0");
            mFace2ChannelList.add(face2Channel);
        }

        // Cached library list for this device; when it is absent, the else branch shows empty
        // labels.
        FaceLibBean faceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
        if (faceLibBean != null) {
            mFaceLibMap.clear();
            mLibList.clear();
            List<FaceLibBean.EngineItemsBean> lst = faceLibBean.getEngineItems();//获取人员分组列表
            if (lst != null && lst.size() > 0) {
                for (int i = 0; i < lst.size(); i++) {
                    // A new bean is built per entry, so the beans inside the shared map are not
                    // modified here.
                    FaceLibBean.EngineItemsBean bean = new FaceLibBean.EngineItemsBean();
                    // Entries with an empty name are skipped entirely.
                    if (!TextUtils.isEmpty(lst.get(i).getTargetName())) {
                        bean.setTargetName(lst.get(i).getTargetName());

                        if (lst.get(i).getTargetType() != null) {
                            bean.setTargetType(lst.get(i).getTargetType());
                        }


                        if (lst.get(i).getLinkChList() != null) {
                            bean.setLinkChList(lst.get(i).getLinkChList());
                        }
                        mFaceLibMap.put(lst.get(i).getTargetName(), bean);
                        mLibList.add(lst.get(i).getTargetName());
                    }
                }
            }
            if (mLibList != null && mLibList.size() > 0) {
                mFaceLibNameTextView.setText(mCurLib);

                String targetTypeStr = "";
                // Type code 1 maps to label 12, code 2 to label 13, and anything else to label 14.
                // A null type leaves the label empty. The alter handler maps the label back the
                // same way.
                if (mFaceLibMap.get(mCurLib).getTargetType() != null) {
                    switch (mFaceLibMap.get(mCurLib).getTargetType()) {
                        case 1:
                            targetTypeStr = getString(R.string.face_lib_string12);
                            break;
                        case 2:
                            targetTypeStr = getString(R.string.face_lib_string13);
                            break;
                        default:
                            targetTypeStr = getString(R.string.face_lib_string14);
                            break;
                    }
                }
                mFaceLibTypeTextView.setText(targetTypeStr);

                List<FaceLibLinkBean> faceLibLinkList = new ArrayList<FaceLibLinkBean>();
                String linkChListStr = mFaceLibMap.get(mCurLib).getLinkChList();

                // The link list is read as a JSON array of objects with integer "Ch" and
                // "Similarity", for example [{"Ch":2,"Similarity":80}]. On a JSONException the
                // error is printed, and any items parsed before the failure are kept.
                try {
                    JSONArray jsonArray = new JSONArray(linkChListStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FaceLibLinkBean faceLibLinkBean = new FaceLibLinkBean();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        faceLibLinkBean.setCh(jsonObject.getInt("Ch"));
                        faceLibLinkBean.setSimilarity(jsonObject.getInt("Similarity"));
                        faceLibLinkList.add(faceLibLinkBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With the example above, row "2" is checked and gets similarity "80". Rows not
                // linked stay unchecked at "0", and links to channels without a row are ignored.
                if (faceLibLinkList != null && faceLibLinkList.size() > 0) {
                    for (int i = 0; i < mFace2ChannelList.size(); i++) {
                        for (int j = 0; j < faceLibLinkList.size(); j++) {
                            if (mFace2ChannelList.get(i).getChannel().equals("" + faceLibLinkList.get(j).getCh())) {
                                mFace2ChannelList.get(i).setCheck(true);
                                mFace2ChannelList.get(i).setSimilar("" + faceLibLinkList.get(j).getSimilarity());
                            }

                        }
                    }
                }

                // The toggle starts in the all-selected state; selsectChange recomputes it
                // whenever a row's check changes.
                mSelectAllFlag = true;
                mSelectTextView.setText(getString(R.string.no_select_all));
                mFaceChannelAdapter = new FaceChannelAdapter(MyApplication.getInstance(), mFace2ChannelList, 1);
                mListView.setAdapter(mFaceChannelAdapter);
            }
        } else {
            mFaceLibMap.clear();
            mLibList.clear();
            mFaceLibNameTextView.setText("");
            mFaceLibTypeTextView.setText("");

            mFaceChannelAdapter = new FaceChannelAdapter(MyApplication.getInstance(), mFace2ChannelList, 1);
            mListView.setAdapter(mFaceChannelAdapter);
        }

        // The callbacks use the shared fields: onclick opens the similarity editor for a row, and
        // selsectChange keeps the toggle in step with the row checks.
        mFaceChannelAdapter.buttonSetOnclick(new FaceChannelAdapter.ButtonInterface() {
            @Override
            public void onclick(int position, Face2Channel face2Channel, int flag) {
                if (face2Channel == null) return;
                mCurPos = position;
                // Edit id 1 sends the dialog result to editChange2 case 1, which updates the row
                // at mCurPos.
                chooseEditFragment(getString(R.string.face_lib_string8), face2Channel.getSimilar(), 1);
            }

            @Override
            public void selsectChange() {
                // The flag ends true only when no row is unchecked, so an empty list also counts
                // as all selected.
                boolean flag = true;
                for (int i = 0; i < mFace2ChannelList.size(); i++) {
                    if (mFace2ChannelList.get(i).isCheck() == false) {
                        flag = false;
                        break;
                    }
                }
                if (flag == true) {
                    mSelectAllFlag = true;
                    mSelectTextView.setText(getString(R.string.no_select_all));
                } else {
                    mSelectAllFlag = false;
                    mSelectTextView.setText(getString(R.string.select_all));
                }
            }
        });


        // Rebuilt on each init so it is not appended twice.
        mTypeList.clear();
        mTypeList.add(getString(R.string.face_lib_string12));
        mTypeList.add(getString(R.string.face_lib_string13));
        mTypeList.add(getString(R.string.face_lib_string14));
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.facelib_alter_back:
                // Navigates back only when flagLeftClick returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_alter_ly1:
                // Edit id 2 sends the result to editChange2 case 2, which replaces the name label.
                chooseEditFragment(getString(R.string.face_lib_string5), mFaceLibNameTextView.getText().toString().trim(), 2);
                break;
            case R.id.facelib_alter_ly2:
                // Opens the type picker with the three labels from mTypeList; editChange writes a
                // chosen value into the type label.
                chooseChannelFragment(view.getId(), getString(R.string.face_lib_string6), mTypeList);
                break;
            case R.id.facelib_alter_selectall:
                // With a single row the toggle does nothing.
                if (mFace2ChannelList.size() == 1) {

                } else {
                    if (mSelectAllFlag == true) {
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
                    // Redraws the list with the new check states.
                    mFaceChannelAdapter.refresh(mFace2ChannelList);
                }
                break;
            case R.id.facelib_alter_alter:
                // The new name must be non-empty, contain no spaces and be at most 20 characters.
                // Each failure shows a toast and returns without sending anything.
                List<FaceLibLinkBean> faceLibLinkBeans = new ArrayList<FaceLibLinkBean>();
                String tmpFaceLibName = mFaceLibNameTextView.getText().toString().trim();
                if (TextUtils.isEmpty(tmpFaceLibName)) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.can_not_empty));
                    return;
                } else {
                    if (Utils.containSpace(tmpFaceLibName)) {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string36));
                        return;
                    }
                    //长度不要超过20个字
                    if (tmpFaceLibName.length() > 20) {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string5) + getString(R.string.face_lib_string33));
                        return;
                    }
                }
                // Maps the label back to a code: label 12 gives 1, label 13 gives 2, and any other
                // text, including empty, gives 0.
                int targetType = 0;
                if (mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string12))) {
                    targetType = 1;
                } else if (mFaceLibTypeTextView.getText().toString().equals(getString(R.string.face_lib_string13))) {
                    targetType = 2;
                }

                // Only checked rows are sent, with their channel and similarity parsed as
                // integers. The list, which may be empty, goes to alterAIFaceLib along with
                // mCurLib, the new name and the type under code 65895, which handleMessage also
                // matches.
                for (int i = 0; i < mFace2ChannelList.size(); i++) {
                    FaceLibLinkBean faceLibLinkBean = new FaceLibLinkBean();
                    if (mFace2ChannelList.get(i).isCheck()) {
                        faceLibLinkBean.setSimilarity(Integer.valueOf(mFace2ChannelList.get(i).getSimilar()));
                        faceLibLinkBean.setCh(Integer.valueOf(mFace2ChannelList.get(i).getChannel()));
                        faceLibLinkBeans.add(faceLibLinkBean);
                    }
                }


                ((DeviceAIFragment) getMyParentFragment()).alterAIFaceLib(65895,
                        mCurLib, tmpFaceLibName,
                        targetType,
                        1,
                        faceLibLinkBeans);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_alter_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Result of the library reload. An empty list shows a toast and leaves the screen
            // open. Otherwise the list is stored in the shared map, the parent refreshes its
            // library list, and this screen closes.
            case 65892:
                if (msg.obj != null) {
                    FaceLibBean faceLibBean = (FaceLibBean) msg.obj;
                    if (faceLibBean != null && faceLibBean.getEngineItems() != null) {
                        if (faceLibBean.getEngineItems().size() == 0) {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                        } else {
                            // Locks the shared static map while this device's entry is read and
                            // updated.
                            synchronized (DeviceAIFragment.mFaceLibListMap) {
                                FaceLibBean tmpFaceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
                                if (tmpFaceLibBean != null) {
                                    // An existing bean is updated in place with the current time,
                                    // the result code and the new items; otherwise a new bean is
                                    // inserted.
                                    tmpFaceLibBean.setCurOptTime(System.currentTimeMillis());
                                    tmpFaceLibBean.setResultCode(faceLibBean.getResultCode());
                                    tmpFaceLibBean.setEngineItems(faceLibBean.getEngineItems());
                                    DeviceAIFragment.mFaceLibListMap.replace(mCurDeviceId, tmpFaceLibBean);
                                } else {
                                    FaceLibBean faceLibBean1 = new FaceLibBean();
                                    faceLibBean1.setCurOptTime(System.currentTimeMillis());
                                    faceLibBean1.setResultCode(faceLibBean.getResultCode());
                                    faceLibBean1.setEngineItems(faceLibBean.getEngineItems());

                                    DeviceAIFragment.mFaceLibListMap.put(mCurDeviceId, faceLibBean1);
                                }
                            }

                            //刷新人员库列表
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
            // Result of the alter request. Code 0 shows a success toast and asks the parent to
            // reload with code 65892, which the case above handles. Any other code, or a null
            // result, shows an error toast.
            case 65895:
                if (msg.obj != null) {
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean != null && resultBean.getCode() == 0) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string10) + MyApplication.getInstance().getString(R.string.success));
                        //刷新人员库列表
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in initCreat.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    private void chooseChannelFragment(int viewId, String title, List<String> list) {
        if (null == mChannelEncodeSetDialogFragment)
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        // Skips showing the dialog while it is already displayed.
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(viewId, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * viewId is not used; the value always goes into the type label.
     */
    public void editChange(String value, int viewId) {
        mFaceLibTypeTextView.setText(value);
    }

    private void chooseEditFragment(String title, String value, int viewId) {
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            // The viewId passed here comes back as the branch selector in editChange2.
            mSureCancleEditDialogFragment.initData(title, value, viewId, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * Case 1 sets the similarity of the row at mCurPos and redraws the list. Case 2 replaces only
     * the name label, so mCurLib still holds the old name that the alter request sends.
     */
    public void editChange2(String value, int viewId) {
        switch (viewId) {
            case 1:
                //刷新相似度
                mFace2ChannelList.get(mCurPos).setSimilar(value);
                mFaceChannelAdapter.notifyDataSetChanged();
                break;
            case 2:
                //刷新人员库名称
                mFaceLibNameTextView.setText(value);
                break;
            default:
                break;
        }
    }
}
