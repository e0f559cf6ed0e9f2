/*
 * Shows and manages the face libraries of the device selected in the parent DeviceAIFragment.
 * Library data come from the static DeviceAIFragment.mFaceLibListMap, keyed by device id. init
 * copies the current device's named items into mFaceLibMap and mLibList, shows the first one, and
 * builds channel rows whose check marks and similarity values come from that library's JSON link
 * list. Picking another name goes through editChange, which rewrites the same row list and
 * refreshes the adapter. Delete asks for confirmation, selectSure sends the request with code
 * 65896, and a successful reply starts a list request with code 65892 whose reply updates the
 * cache and runs init again.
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
import com.ml.yunmonitord.adapter.FaceChannelAdapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.Face2Channel;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.model.FaceLibLinkBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIFaceLibConfigFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIFaceLibConfigFragment";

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

    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    Gson gson = new Gson();
    /**
     * Library names in server order; the first is shown by default, the picker lists these, and
     * each one is a key of mFaceLibMap.
     */
    List<String> mLibList = new ArrayList<>();

    /**
     * Device id used as the key into the shared cache; set at the start of each init and read
     * again by handleMessage when storing replies.
     */
    String mCurDeviceId = "";
    /**
     * Copies of the named library items keyed by name; a repeated name keeps the later item here
     * while mLibList holds the name twice.
     */
    ConcurrentHashMap<String, FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // Library list reply, the same code passed to getAIFaceLib after a delete. An empty
            // item list shows a toast and drops the device entry from both the cache and the screen.
            // A null item list is reported as a data error.
            case 65892:
                if(msg.obj != null) {
                    FaceLibBean faceLibBean = (FaceLibBean) msg.obj;
                    if(faceLibBean != null && faceLibBean.getEngineItems() != null) {
                        if(faceLibBean.getEngineItems().size() == 0){
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
                            // Locked on the shared map so this removal does not interleave with
                            // the get-then-update steps that both face-library screens run on it
                            // under the same lock.
                            synchronized (DeviceAIFragment.mFaceLibListMap) {
                                DeviceAIFragment.mFaceLibListMap.remove(mCurDeviceId);
                            }
                            // init then finds no cache entry and blanks the name and type labels
                            // and shows unchecked rows.
                            init();
                        }else {
                            // Keeps the existing cache object when there is one and overwrites
                            // only its time, result code and items; the stamped time is what
                            // AIFaceLibFragment compares against its three-minute refresh window.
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

                            init();
                        }
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                    }
                }
                break;
            // Delete reply, requested with this code from selectSure. Code 0 reports success and
            // re-reads the list through the parent, so the 65892 case above rebuilds the screen;
            // any other code shows a generic error toast, and a null object does nothing.
            case 65896:
                if(msg.obj != null){
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if(resultBean != null && resultBean.getCode() == 0){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string11) + MyApplication.getInstance().getString(R.string.success));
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
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_config_layout;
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
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Per-channel flags rebuilt by init; a slot holding 1 gets a row.
     */
    ArrayList<Integer> mChannelLists = new ArrayList<>();
    /**
     * Rows handed to the adapter; the adapter and editChange share this one list object, so
     * editChange edits rows in place and then calls refresh.
     */
    List<Face2Channel> mFace2ChannelList = new ArrayList<>();
    FaceChannelAdapter mFaceChannelAdapter = null;

    /**
     * Rebuilds listeners, channel rows and the shown library from the cached entry for the current
     * device. Runs on creation and after each list reply.
     */
    public void init() {

        // Taken first because the cache lookups below and later replies in handleMessage key on
        // it.
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();

        mBackView.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mAddTextView.setOnClickListener(this);
        mAlterTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);

        // One slot per channel, 128 in all. Only a slot holding 1 gets a row below; a recorder's
        // channels (its child devices) hold 1.
        List<DeviceInfoBean> childList = DeviceListController.getInstance().getChildDeviceInfoBean(mCurDeviceId);
        mChannelLists.clear();
        // For example a device with 3 child devices gets slots 1, 1, 1 followed by 125 zeros; a
        // null child list gives all zeros, and children beyond 128 get no slot.
        for(int i = 0; i < 128; i++){
            mChannelLists.add(childList != null && i < childList.size() ? 1 : 0);
        }

        mFace2ChannelList.clear();

        // Device type 0 gets one row per marked slot, numbered from 1 as text, so 3 children give
        // rows "1", "2", "3", unchecked with similarity "0"; any other type gets a single row for
        // channel 1.
        if(getMyParentFragment().getDeviceInfoBean().getDeviceType() == 0) {
            for (int i = 0; i < mChannelLists.size(); i++) {
                if (mChannelLists.get(i) == 1) {
                    Face2Channel face2Channel = new Face2Channel();
                    face2Channel.setChannel(""+(i + 1));
                    face2Channel.setCheck(false);
                    face2Channel.setSimilar("0");
                    mFace2ChannelList.add(face2Channel);
                }
            }
        } else {
            Face2Channel face2Channel = new Face2Channel();
            face2Channel.setChannel("1");
            face2Channel.setCheck(false);
            face2Channel.setSimilar("0");
            mFace2ChannelList.add(face2Channel);
        }

        // A missing entry takes the else branch below, which clears the name list and labels and
        // shows the unchecked rows.
        FaceLibBean faceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
        if(faceLibBean != null) {
            mFaceLibMap.clear();
            mLibList.clear();
            List<FaceLibBean.EngineItemsBean> engineItemsBeanList = faceLibBean.getEngineItems();
            if(engineItemsBeanList != null && engineItemsBeanList.size() > 0) {

                for(int i = 0; i < engineItemsBeanList.size(); i++) {

                    // Each item is copied into a fresh bean holding only name, type and link list;
                    // an item with an empty name is skipped, so it never reaches the map or the
                    // picker.
                    FaceLibBean.EngineItemsBean engineItemsBean = new FaceLibBean.EngineItemsBean();

                    if(!TextUtils.isEmpty(engineItemsBeanList.get(i).getTargetName())) {
                        engineItemsBean.setTargetName(engineItemsBeanList.get(i).getTargetName());
                    }else{
                        continue;
                    }

                    if(engineItemsBeanList.get(i).getTargetType() != null){
                        engineItemsBean.setTargetType(engineItemsBeanList.get(i).getTargetType());
                    }

                    if(engineItemsBeanList.get(i).getLinkChList() != null){
                        engineItemsBean.setLinkChList(engineItemsBeanList.get(i).getLinkChList());
                    }

                    mFaceLibMap.put(engineItemsBeanList.get(i).getTargetName(), engineItemsBean);
                    mLibList.add(engineItemsBeanList.get(i).getTargetName());
                }
            }

            // Runs only when at least one named item exists; otherwise the labels and adapter keep
            // what they showed before.
            if(mLibList != null && mLibList.size() > 0) {
                mFaceLibNameTextView.setText(mLibList.get(0));
                String typeStr = "";
                // Type 1 and type 2 get their own strings and any other number a third; a null
                // type leaves the label empty.
                if(mFaceLibMap.get(mLibList.get(0)).getTargetType() != null) {
                    switch (mFaceLibMap.get(mLibList.get(0)).getTargetType()) {
                        case 1:
                            typeStr = getString(R.string.face_lib_string12);
                            break;
                        case 2:
                            typeStr = getString(R.string.face_lib_string13);
                            break;
                        default:
                            typeStr = getString(R.string.face_lib_string14);
                            break;
                    }
                }

                mFaceLibTypeTextView.setText(typeStr);

                List<FaceLibLinkBean> mChannelList = new ArrayList<>();
                String chListStr = mFaceLibMap.get(mLibList.get(0)).getLinkChList();

                // The link list is a JSON array of objects with integer Ch and Similarity fields.
                // Entries are added as they are read, so a parse error keeps the ones read before
                // it and drops the rest.
                try {
                    JSONArray jsonArray = new JSONArray(chListStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FaceLibLinkBean faceLibLinkBean = new FaceLibLinkBean();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        faceLibLinkBean.setCh(jsonObject.getInt("Ch"));
                        faceLibLinkBean.setSimilarity(jsonObject.getInt("Similarity"));
                        mChannelList.add(faceLibLinkBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Matches a row's channel text against the decimal Ch, so {"Ch":2,"Similarity":80}
                // checks row "2" and sets its similarity to "80"; a Ch with no row is ignored.
                // Rows here were just created unchecked, so no reset is needed.
                if(mChannelList != null && mChannelList.size() > 0){
                    for(int i = 0; i < mFace2ChannelList.size(); i++){
                        for(int j = 0; j < mChannelList.size(); j++){
                            if(mFace2ChannelList.get(i).getChannel().equals(""+mChannelList.get(j).getCh())){
                                mFace2ChannelList.get(i).setCheck(true);
                                mFace2ChannelList.get(i).setSimilar(""+mChannelList.get(j).getSimilarity());
                            }
                        }
                    }
                }

                // A new adapter over the rebuilt rows, so the list view shows this pass's data.
                mFaceChannelAdapter = new FaceChannelAdapter(MyApplication.getInstance(), mFace2ChannelList, 0);
                mListView.setAdapter(mFaceChannelAdapter);

            }

        } else {
            // With no cache entry the map and name list are emptied, so the picker offers nothing,
            // and the blank name label makes the delete button do nothing.
            mFaceLibMap.clear();
            mLibList.clear();
            mFaceLibNameTextView.setText("");
            mFaceLibTypeTextView.setText("");
            mFaceChannelAdapter = new FaceChannelAdapter(MyApplication.getInstance(), mFace2ChannelList, 0);
            mListView.setAdapter(mFaceChannelAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.facelib_config_back:
                if(!flagLeftClick()){
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_config_ly1:
                // Opens the picker over the current names, passing the clicked view's id as its
                // index.
                chooseChannelFragment(v.getId(), getString(R.string.face_lib_string5), mLibList);
                break;
            case R.id.facelib_config_add:
                getMyParentFragment().creatFaceAddFragment();
                break;
            case R.id.facelib_config_alter:
                // Passes the shown name, trimmed, to the parent's edit screen; it is empty when no
                // library is shown.
                getMyParentFragment().creatFaceAlterFragment(mFaceLibNameTextView.getText().toString().trim());
                break;
            case R.id.facelib_config_delete:
                // With no library name shown there is nothing to delete, so no dialog appears.
                if(TextUtils.isEmpty(mFaceLibNameTextView.getText().toString())) {
                    return;
                }
                // 弹出提示
                CreatDialog(R.id.facelib_config_delete, getString(R.string.face_lib_string29));
                break;
            default:
                break;
        }
    }

    /**
     * 频道选择窗口
     * 参数 index
     */
    private void chooseChannelFragment(int index, String title, List<String> nodeList) {
        // One picker instance is kept and reused, and it is not shown again while already visible,
        // so repeated taps do not stack dialogs.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }

        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(index, title, nodeList);

            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }
    /**
     * 编辑选择结果
     * 参数 content
     */
    public void editChange(String content, int position) {
        // content must be a key of mFaceLibMap, that is a name from mLibList, and init must
        // already have created the adapter; the type label follows the same mapping as init.
        mFaceLibNameTextView.setText(content);
        String typeStr = "";
        if(mFaceLibMap.get(content).getTargetType() != null) {
            switch (mFaceLibMap.get(content).getTargetType()) {
                case 1:
                    typeStr = getString(R.string.face_lib_string12);
                    break;
                case 2:
                    typeStr = getString(R.string.face_lib_string13);
                    break;
                default:
                    typeStr = getString(R.string.face_lib_string14);
                    break;
            }
        }

        mFaceLibTypeTextView.setText(typeStr);

        List<FaceLibLinkBean> mChannelList = new ArrayList<>();
        String chListStr = mFaceLibMap.get(content).getLinkChList();

        // Same parsing as init: entries read before a JSON error are kept, later ones are dropped.
        try {
            JSONArray jsonArray = new JSONArray(chListStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                FaceLibLinkBean faceLibLinkBean = new FaceLibLinkBean();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                faceLibLinkBean.setCh(jsonObject.getInt("Ch"));
                faceLibLinkBean.setSimilarity(jsonObject.getInt("Similarity"));
                mChannelList.add(faceLibLinkBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike init, rows still carry the previous library's marks, so every row is reset before
        // matching, and an empty or unreadable link list leaves all rows unchecked with similarity
        // "0".
        if(mChannelList != null && mChannelList.size() > 0){
            for(int i = 0; i < mFace2ChannelList.size(); i++){
                mFace2ChannelList.get(i).setCheck(false);
                mFace2ChannelList.get(i).setSimilar("0");
                for(int j = 0; j < mChannelList.size(); j++){
                    if(mFace2ChannelList.get(i).getChannel().equals(""+mChannelList.get(j).getCh())){
                        mFace2ChannelList.get(i).setCheck(true);
                        mFace2ChannelList.get(i).setSimilar(""+mChannelList.get(j).getSimilarity());
                    }
                }
            }
        } else {
            for(int i = 0; i < mFace2ChannelList.size(); i++){
                mFace2ChannelList.get(i).setCheck(false);
                mFace2ChannelList.get(i).setSimilar("0");
            }
        }

        // The adapter already holds this same list object, now updated.
        mFaceChannelAdapter.refresh(mFace2ChannelList);

    }

    /**
     * 弹出删除提示框
     * 参数 i
     */
    private void CreatDialog(int i, String str) {
        // A new dialog each time; the id passed here comes back to selectSure, which uses it to
        // tell which action was confirmed.
        SureCancleDialogFragment surePoup = new SureCancleDialogFragment();
        surePoup.initContent(str, i);

        surePoup.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * 提示框返回
     * 参数 i
     */
    public void selectSure(int i) {
        boolean refresh = true;
        switch (i) {
            case R.id.facelib_config_delete: {
                // 删除
                List<String> mDeleteList = new ArrayList<>();
                // Deletes only the library whose name is shown; code 65896 routes the reply to the
                // matching case in handleMessage.
                mDeleteList.add(mFaceLibNameTextView.getText().toString());
                ((DeviceAIFragment)getMyParentFragment()).deleteAIFaceLib(65896, mDeleteList, (refresh ? 1 : 0));
            }
                break;
            default: break;
        }
    }
}
