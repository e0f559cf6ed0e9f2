/*
 * Shows one face library of the parent device's AI settings as a grid of six faces per page, with
 * paging, library switching and search by name or by id. init copies the device's library list out
 * of DeviceAIFragment.mFaceLibListMap and asks the parent for the first page of the first library.
 * Every search or page request goes through getMyParentFragment().searchAIFaceLibPic4HVR with
 * reply code 65908. A 65908 reply stores the faces and a sequence number, then queryMessageStatus
 * is polled every second under code 65907 until the status is 1, and only then is the grid adapter
 * rebuilt. Page state lives in mCurPage, mCurTotalIdNum and the page TextView, and every paging
 * request reuses the search fields.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.Face4HVRGridViewAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.model.FacePic4HVRBean;
import com.ml.yunmonitord.model.QueryMessageStatusBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Has DeviceAIFragment as its parent, and the parent performs every device request, the
 * progress-bar dismissal and the opening of the face detail screen.
 */
public class AIFaceLibInfo4HVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIFaceLibInfo4HVRFragment";
    /**
     * Only used to log replies as JSON.
     */
    Gson gson = new Gson();
    @BindView(R.id.facelib_info2_back)
    ImageView mBackView;
    @BindView(R.id.facelib_info2_search)
    ImageView mSearchView;
    @BindView(R.id.facelib_info2_ly1)
    LinearLayout mFaceLibNameLayout;
    @BindView(R.id.facelib_info2_tv1)
    TextView mFaceLibNameTextView;
    @BindView(R.id.facelib_info2_tv2)
    TextView mPageTextView;
    @BindView(R.id.facelib_info2_tv3)
    TextView mTotalPageTextView;
    @BindView(R.id.facelib_info2_first)
    ImageView mFirstImageView;
    @BindView(R.id.facelib_info2_pre)
    ImageView mPreImageView;
    @BindView(R.id.facelib_info2_next)
    ImageView mNextImageView;
    @BindView(R.id.facelib_info2_end)
    ImageView mEndImageView;
    @BindView(R.id.facelib_info2_gv)
    GridView mGridView;
    Face4HVRGridViewAdapter mAdapter;

    /**
     * Library names that are not empty, in the device's order; they feed the library chooser
     * dialog, and the first one is searched on init.
     */
    List<String> mLibList = new ArrayList<>();
    /**
     * Keyed by library name, each value a copy holding only name and type; a grid click reads the
     * type of the library whose name is currently displayed.
     */
    ConcurrentHashMap<String, FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();

    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;

    //当前页数
    int mCurPage = 0;
    //当前底库人脸总数
    int mCurTotalIdNum = 0;
    // The search the shown pages come from, which paging repeats: ParamMask 1 (the whole
    // library), 3 (by name) or 9 (by id), with its name or id.
    int mParamMask = 1;
    String mSearchName = "";
    String mSearchId = "";
    String mCurDeviceId = "";
    /**
     * Sequence number from the last 65908 reply, sent back on every status poll.
     */
    int mSeqNo = 0;
    //列表显示具体底库信息
    List<FacePic4HVRBean.FaceResultsBean> mFaceList = new ArrayList<>();

    /**
     * Used only to post delayed status polls; its handleMessage adds nothing.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Status reply for the poll started by a 65908 reply.
            case 65907:
                if (msg.obj == null){
                    return false;
                }
                QueryMessageStatusBean messageStatusBean = (QueryMessageStatusBean) msg.obj;
                if (messageStatusBean == null) {
                    return false;
                }
                // Until the device reports status 1, polls again after 1000 ms and leaves the grid
                // untouched.
                if(messageStatusBean.getStatus() != 1){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMyParentFragment().queryMessageStatus(65907,1,mSeqNo);
                        }
                    },1000);
                    return false;
                }
                // A fresh adapter over mFaceList as it was replaced by the latest 65908 reply, so
                // the grid shows the new page only once the status reaches 1.
                mAdapter = new Face4HVRGridViewAdapter(mActivity, mFaceList);
                mGridView.setAdapter(mAdapter);
                getMyParentFragment().dissProgressBar(65908);
                break;
            // Reply to a face search or page request.
            case 65908:
                //底库列表中具体某个底库的照片信息
                mCurTotalIdNum=0;
                mPageTextView.setText("0");
                if (msg.obj == null) {
                    return false;
                }
                FacePic4HVRBean facePicBean = (FacePic4HVRBean) msg.obj;
                if (facePicBean == null) {
                    return false;
                }
                if(facePicBean.getFaceResults() == null){
                    getMyParentFragment().dissProgressBar(65908);
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                    Log.e("wy", "=facePicBean=" + gson.toJson(facePicBean));
                    return false;
                }
                if(facePicBean.getFaceResults().size() == 0){
                    getMyParentFragment().dissProgressBar(65908);
                    return false;
                }
                mFaceList.clear();
                // The list is swapped for the reply's list; the grid keeps its old adapter until
                // the status poll completes.
                mFaceList = facePicBean.getFaceResults();
                mSeqNo = facePicBean.getMessageSeqNo();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMyParentFragment().queryMessageStatus(65907,1,mSeqNo);
                    }
                },1000);

                mCurTotalIdNum = facePicBean.getTotalCount();
                // Ceiling division by the page size of six: 13 faces give 13 / 6 + 1 = 3 pages, 12
                // give 2, and 0 give 0.
                int total = mCurTotalIdNum % 6 == 0? (mCurTotalIdNum / 6): ((mCurTotalIdNum / 6) + 1);
                mTotalPageTextView.setText(total + "");
                // 0 means a fresh search, which shows page 1; otherwise mCurPage was already set
                // by the paging action that sent the request.
                if (mCurPage == 0) {
                    mCurPage = 1;
                    mPageTextView.setText("1");
                } else {
                    mPageTextView.setText(mCurPage + "");
                }
                Log.e("wy", "=facePicBean=" + gson.toJson(facePicBean));
                break;
        }
        return false;
    }

    @Override
    public void initCreat() {
        // Paired with removeRegister under the same TAG in onDestroyView.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_info2_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void init() {
        // The device id is the key for the shared library list map below.
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();
        mBackView.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mPageTextView.setOnClickListener(this);

        mFirstImageView.setOnClickListener(this);
        mPreImageView.setOnClickListener(this);
        mNextImageView.setOnClickListener(this);
        mEndImageView.setOnClickListener(this);

        mCurPage = 0;
        mCurTotalIdNum = 0;
        setSearch(1, "", "");
        mLibList.clear();

        // With no entry for this device, mLibList stays empty, no search is sent and the name text
        // is left as it is.
        FaceLibBean mFaceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);
        if (mFaceLibBean != null) {
            mFaceLibMap.clear();
            List<FaceLibBean.EngineItemsBean> targetList = mFaceLibBean.getEngineItems();
            if (targetList != null && targetList.size() > 0) {
                for (int i = 0; i < targetList.size(); i++) {
                    // Only name and type are copied from the device's item.
                    FaceLibBean.EngineItemsBean engineItemsBean = new FaceLibBean.EngineItemsBean();
                    if (!TextUtils.isEmpty(targetList.get(i).getTargetName())) {
                        mLibList.add(targetList.get(i).getTargetName());
                        engineItemsBean.setTargetName(targetList.get(i).getTargetName());
                    }
                    if (targetList.get(i).getTargetType() != null) {
                        engineItemsBean.setTargetType(targetList.get(i).getTargetType());
                    }
                    // A name that is empty but not null still gets a map entry, though it is not
                    // added to mLibList; a repeated name overwrites the earlier entry.
                    if (targetList.get(i).getTargetName() != null) {
                        mFaceLibMap.put(targetList.get(i).getTargetName(), engineItemsBean);
                    }
                }
            }
            if (mLibList != null && mLibList.size() > 0) {
                mFaceLibNameTextView.setText(mLibList.get(0));
                // Offset 0 and mask 1 request the first page of the whole library.
                getMyParentFragment().searchAIFaceLibPic4HVR(65908, mLibList.get(0), 1, 0, 0, 6, 1,"","");
            }
        }

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mFaceList, and the displayed library name must have an entry in
                // mFaceLibMap for getTargetType to be reached.
                getMyParentFragment().creatFaceInfo2Detail4HVRFragment(mFaceLibNameTextView.getText().toString(),
                        mFaceList.get(position), mFaceLibMap.get(mFaceLibNameTextView.getText().toString()).getTargetType());
            }
        });
    }

    /**
     * 刷新页面信息
     */
    public void refreshInfo() {
        // Returns to page 0 with a whole-library search and clears the grid at once, so stale
        // faces vanish before the new first page arrives.
        mCurPage = 0;
        mCurTotalIdNum = 0;
        setSearch(1, "", "");
        mPageTextView.setText("0");
        mTotalPageTextView.setText("0");
        mFaceList.clear();
        if (mAdapter != null){
            mAdapter.refresh(mFaceList);
        }
        getMyParentFragment().searchAIFaceLibPic4HVR(65908, mFaceLibNameTextView.getText().toString().trim(), 1, 0, 0, 6, 1,"","");
    }

    @Override
    public void onClick(View v) {
        // Same page count as in the 65908 reply, recomputed on each click from mCurTotalIdNum.
        int total = mCurTotalIdNum % 6 == 0? (mCurTotalIdNum / 6): ((mCurTotalIdNum / 6) + 1);
        // The page TextView is the source of truth for the current page, so it must always hold a
        // decimal number.
        mCurPage = Integer.valueOf(mPageTextView.getText().toString());
        switch (v.getId()) {
            case R.id.facelib_info2_back:
                if(flagLeftClick()){
                    return;
                }
                mActivity.onBackPressed();
                break;
            case R.id.facelib_info2_search:
                // Opens the search dialog with flag 8.
                chooseEditFragment(getString(R.string.search),getString(R.string.face_lib_string30), 8,
                        getString(R.string.face_lib_string25),getString(R.string.face_lib_string26), 0);
                break;
            case R.id.facelib_info2_ly1:
                chooseChannelFragment(v.getId(), getString(R.string.face_lib_string5), mLibList);
                break;
            case R.id.facelib_info2_tv2:
                // Opens the page-number dialog with flag 11 and the page total; its result comes
                // back through editChange2.
                chooseEditFragment(getString(R.string.face_lib_string31), mPageTextView.getText().toString().trim(), 11, "", "", total);
                break;
            case R.id.facelib_info2_first:
                // With zero or one page there is nothing to move to.
                if (total == 0 || total == 1) {
                    return;
                }
                if (mCurPage == 1) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_first_page));
                    return;
                }
                mCurPage = 1;
                // The offset skips the earlier pages: page 3 sends (3 - 1) * 6 = 12. The active
                // search mask, name and id are reused so that paging stays within the search
                // results.
                getMyParentFragment().searchAIFaceLibPic4HVR(65908,
                        mFaceLibNameTextView.getText().toString(), 1, 0, (mCurPage - 1) * 6, 6, mParamMask, mSearchName, mSearchId);
                break;
            case R.id.facelib_info2_pre:
                if (total == 0 || total == 1) {
                    return;
                }
                if (mCurPage == 1) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_first_page));
                    return;
                }
                // Page 1 has been ruled out above, so this never goes below 1.
                --mCurPage;
                getMyParentFragment().searchAIFaceLibPic4HVR(65908,
                        mFaceLibNameTextView.getText().toString(), 1, 0, (mCurPage - 1) * 6, 6, mParamMask, mSearchName, mSearchId);
                break;
            case R.id.facelib_info2_next:
                if (total == 0 || total == 1) {
                    return;
                }
                if (mCurPage == total) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_end_page));
                    return;
                }
                // Only runs when mCurPage is below total, so it never passes the last page.
                mCurPage++;
                getMyParentFragment().searchAIFaceLibPic4HVR(65908,
                        mFaceLibNameTextView.getText().toString(), 1, 0, (mCurPage - 1) * 6, 6, mParamMask, mSearchName, mSearchId);
                break;
            case R.id.facelib_info2_end:
                if (total == 0 || total == 1) {
                    return;
                }
                if (mCurPage == total) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_end_page));
                    return;
                }
                // The last page: with 13 faces, total is 3 and the offset is 12.
                mCurPage = total;
                getMyParentFragment().searchAIFaceLibPic4HVR(65908,
                        mFaceLibNameTextView.getText().toString(), 1, 0, (mCurPage - 1) * 6, 6, mParamMask, mSearchName, mSearchId);
                break;
        }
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

    //底库通道弹框
    private void chooseChannelFragment(int flag, String title, List<String> channelList) {
        // A single dialog is reused; it is not shown again while it is already showing.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            return;
        }
        mChannelEncodeSetDialogFragment.initData(flag, title, channelList);
        mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
    }

    private void setSearch(int paramMask, String name, String id) {
        // Keeps the active search so that later page requests repeat it.
        mParamMask = paramMask;
        mSearchName = name;
        mSearchId = id;
    }

    //底库列表名称选择
    public void editChange(String content, int flag) {
        // Choosing the library already shown does nothing.
        if(mFaceLibNameTextView.getText().toString().trim().equals(content)){
            return;
        }
        // A new library starts over at page 0 with a whole-library search.
        mCurPage = 0;
        mCurTotalIdNum = 0;
        setSearch(1, "", "");
        mPageTextView.setText("0");
        mTotalPageTextView.setText("0");
        mFaceLibNameTextView.setText(content);
        mFaceList.clear();
        if (mAdapter != null){
            mAdapter.refresh(mFaceList);
        }
        getMyParentFragment().searchAIFaceLibPic4HVR(65908, content, 1, 0, 0, 6, 1,"","");
    }

    //共用修改内容弹框
    private void chooseEditFragment(String title, String content, int flag, String left, String right, int totalPageNum) {
        // A new dialog is built on each call, carrying the title, content, flag, button labels and
        // page total.
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            return;
        }
        mSureCancleEditDialogFragment.initData(title,content, flag, left, right, totalPageNum);
        mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
    }

    //编辑分页
    public void editChange2(String content, int flag) {
        // Only flag 11, the page-number dialog, is handled here; content must parse as an integer.
        if(flag == 11){
            int pageId = Integer.valueOf(content);
            if(pageId == mCurPage){
                return;
            }
            // Both the text and mCurPage are set before the request, so the 65908 reply keeps this
            // page instead of resetting it to 1.
            mPageTextView.setText(content);
            mCurPage = pageId;
            getMyParentFragment().searchAIFaceLibPic4HVR(65908, mFaceLibNameTextView.getText().toString(), 1, 0, (mCurPage - 1) * 6, 6, mParamMask, mSearchName, mSearchId);
        }
    }

    //通过名称搜索
    public void editChange3(String content, int flag){
        // An empty name shows a toast and keeps the current results.
        if(TextUtils.isEmpty(content)){
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string16) + getString(R.string.can_not_empty));
            return;
        }
        mCurPage = 0;
        mCurTotalIdNum = 0;
        // Name search uses mask 3 and starts from the first page.
        setSearch(3, content, "");
        mPageTextView.setText("0");
        mTotalPageTextView.setText("0");
        mFaceList.clear();
        if (mAdapter != null){
            mAdapter.refresh(mFaceList);
        }
        getMyParentFragment().searchAIFaceLibPic4HVR(65908,
                mFaceLibNameTextView.getText().toString(), 1, 0, 0, 6, 3,content,"");
    }

    //通过ID搜索
    public void editChange4(String content, int flag){
        // An empty id shows a toast and keeps the current results.
        if(TextUtils.isEmpty(content)){
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string15) + getString(R.string.can_not_empty));
            return;
        }
        mCurPage = 0;
        mCurTotalIdNum = 0;
        // Id search uses mask 9 and starts from the first page.
        setSearch(9, "", content);
        mPageTextView.setText("0");
        mTotalPageTextView.setText("0");
        mFaceList.clear();
        if (mAdapter != null){
            mAdapter.refresh(mFaceList);
        }
        getMyParentFragment().searchAIFaceLibPic4HVR(65908,
                mFaceLibNameTextView.getText().toString(), 1, 0, 0, 6, 9,"",content);
    }
}
