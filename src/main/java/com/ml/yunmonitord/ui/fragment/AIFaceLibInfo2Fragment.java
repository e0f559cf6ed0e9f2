/*
 * Shows the face pictures of one AI face library on a device, six per page, and lets the user
 * switch library, search by name or id, and page through the results. Every query goes through the
 * parent fragment's searchAIFaceLibPic with code 65897. Its reply arrives in handleMessage, which
 * records the total count and sequence number and then calls queryMessageStatus with code 65907
 * every second until the status is 1. At that point it fills the grid and hides the progress bar.
 * Paging state is held in mCurPage, mCurTotalIdNum and the page text view, and setSearch holds the
 * filter that paging repeats.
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
import com.ml.yunmonitord.adapter.FaceGridViewAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.model.FacePicBean;
import com.ml.yunmonitord.model.QueryMessageStatusBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AIFaceLibInfo2Fragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    /**
     * TAG is also the key under which this fragment registers with and unregisters from
     * LiveDataBusController.
     */
    public static final String TAG = "AIFaceLibInfo2Fragment";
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

    /**
     * Used only to log the picture reply in handleMessage.
     */
    Gson gson = new Gson();
    /**
     * Target names of the device's face libraries, filled in init and offered by the library
     * picker. The first entry is the library shown at start.
     */
    List<String> mLibList = new ArrayList<>();
    ConcurrentHashMap<String,FaceLibBean.EngineItemsBean> mFaceLibMap = new ConcurrentHashMap<>();
    /**
     * Page being shown, counted from 1. A value of 0 marks a fresh search whose first reply has
     * not arrived yet, and handleMessage turns it into 1.
     */
    int mCurPage = 0;
    /**
     * Total matching faces from the last reply. The page count is derived from it by ceiling
     * division by six.
     */
    int mCurTotalIdNum = 0;
    // The search the shown pages come from, which paging repeats: ParamMask 1 (the whole
    // library), 3 (by name) or 9 (by id), with its name or id.
    int mParamMask = 1;
    String mSearchName = "";
    String mSearchId = "";
    String mCurDeviceId = "";
    /**
     * Sequence number from the last picture reply, which the status query keeps asking about until
     * the result is ready.
     */
    int mSeqNo = 0;
    //****************************************** 列表 **********************************************
    FaceGridViewAdapter mAdapter;
    /**
     * Faces of the current page. The list is replaced by the reply's list, shown by a new adapter
     * once the status reports ready, and indexed by grid position on item click.
     */
    List<FacePicBean.FaceResultsBean> mFaceList = new ArrayList<>();

    /**
     * Bound to the thread that creates the fragment and used only to post the delayed status
     * queries. Its handleMessage adds nothing.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what){
            case 65897 ://查询人脸图片
                // Cleared before parsing so that an empty or failed reply leaves the page display
                // at 0. With a total of 0, onClick then computes zero pages and the paging buttons
                // do nothing.
                mCurTotalIdNum = 0;
                mPageTextView.setText("0");
                if(message.obj!=null){
                    FacePicBean facePicBean = (FacePicBean) message.obj;
                    if(facePicBean!=null){
                        if(facePicBean.getFaceResults()!=null){
                            // When no faces come back, the spinner is stopped and the method
                            // returns without polling, so the grid is not rebuilt.
                            if(facePicBean.getFaceResults().size()==0){
                                getMyParentFragment().dissProgressBar(65897);
                                return false;
                            }
                            mFaceList.clear();
                            mFaceList = facePicBean.getFaceResults();
                            mSeqNo = facePicBean.getMessageSeqNo();
                            // 一秒后查询消息状态
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMyParentFragment().queryMessageStatus(65907,1,mSeqNo);
                                }
                            },1000);
                            mCurTotalIdNum = facePicBean.getTotalCount();
                            // Ceiling division: 13 faces give 13/6+1 = 3 pages, while 12 faces
                            // give exactly 2.
                            int totalPage = mCurTotalIdNum%6==0 ? mCurTotalIdNum/6 :mCurTotalIdNum/6+1;
                            mTotalPageTextView.setText(""+totalPage);
                            // A page of 0 means a new search, so page 1 is shown. Otherwise the
                            // page that onClick or editChange2 set before sending the request is
                            // shown again, because the page text was reset to 0 above.
                            if(mCurPage==0){
                                mCurPage = 1;
                                mPageTextView.setText("1");
                            }else {
                                mPageTextView.setText(""+mCurPage);
                            }
                        }else {
                            getMyParentFragment().dissProgressBar(65897);
                            ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.data_error));
                        }
                    }
                    Log.e("wy","=facePicBean="+ gson.toJson(facePicBean));
                }
                break;
            case 65907:
                if(message.obj!=null){
                    QueryMessageStatusBean queryMessageStatusBean = (QueryMessageStatusBean) message.obj;
                    if(queryMessageStatusBean!=null){
                        if(queryMessageStatusBean.getStatus()!=1){//状态为1时人脸结果已就绪，否则一秒后再查
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMyParentFragment().queryMessageStatus(65907,1,mSeqNo);
                                }
                            },1000);
                        }else {

                            // The grid gets the new faces only here, so they appear once the
                            // device reports the result ready and not when the picture reply first
                            // arrives.
                            mAdapter = new FaceGridViewAdapter(mActivity,mFaceList);
                            mGridView.setAdapter(mAdapter);
                            //显示界面
                            getMyParentFragment().dissProgressBar(65897);

                        }
                    }
                }
                break;
        }

        return false;
    }

    @Override
    public void initCreat() {
        // Registered under TAG before init sends the first query. onDestroyView removes the same
        // registration.
        LiveDataBusController.getInstance().addRegister(AIFaceLibInfo2Fragment.TAG,this,null);
        init();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init(){
        // The device id is the key into the static DeviceAIFragment.mFaceLibListMap of face
        // libraries.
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

        FaceLibBean faceLibBean = DeviceAIFragment.mFaceLibListMap.get(mCurDeviceId);

        // If the device has no cached library list, nothing is queried and the grid stays empty.
        if(faceLibBean!=null){

            List<FaceLibBean.EngineItemsBean> engineItemsBeans = faceLibBean.getEngineItems();
            if(engineItemsBeans!=null&&engineItemsBeans.size()>0){
                for (int i = 0;i<engineItemsBeans.size();i++){
                    // Libraries with an empty target name are skipped, so the picker offers only
                    // usable names.
                    if(!TextUtils.isEmpty(engineItemsBeans.get(i).getTargetName())){
                        mLibList.add(engineItemsBeans.get(i).getTargetName());
                    }
                }
            }

            if(mLibList!=null&&mLibList.size()>0){
                mFaceLibNameTextView.setText(mLibList.get(0));
                // Requests the first page of the whole library: start index 0, mask 1, and empty
                // name and id.
                getMyParentFragment().searchAIFaceLibPic(65897,mLibList.get(0),1,0,0,6,1,"","");
            }
        }

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped face under the library name currently
                // shown.
                getMyParentFragment().creatFaceInfo2DetailFragment(mFaceLibNameTextView.getText().toString(),mFaceList.get(position));
            }
        });
    }

    /**
     * Re-queries the shown library from its first page as a whole-library search, dropping any
     * name or id filter and the faces on screen.
     */
    public void refreshInfo(){
        mCurPage = 0;
        mCurTotalIdNum = 0;
        setSearch(1, "", "");
        mPageTextView.setText("0");
        mTotalPageTextView.setText("0");
        mFaceList.clear();
        if(mAdapter!=null){
            mAdapter.refresh(mFaceList);
        }
        getMyParentFragment().searchAIFaceLibPic(65897,mFaceLibNameTextView.getText().toString().trim(),1,0,0,6,1,"","");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_info2_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Recomputed on every click from the last reply's total; for example, 7 faces give 2
        // pages.
        int totalPage = mCurTotalIdNum%6==0 ? mCurTotalIdNum/6 : mCurTotalIdNum/6+1;
        // The page text is the source of the current page, so it must hold a number. It reads 0
        // before any faces arrive.
        mCurPage = Integer.valueOf(mPageTextView.getText().toString());
        switch (id){
            case R.id.facelib_info2_back:
                if (!flagLeftClick()) {
                    // Back is passed to the activity only when flagLeftClick() returns false.
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_info2_search:
                chooseEditFragment(getString(R.string.search),getString(R.string.face_lib_string30),8,getString(R.string.face_lib_string25),getString(R.string.face_lib_string26),0);
                break;

            case R.id.facelib_info2_ly1:
                chooseChannelFragment(view.getId(),getString(R.string.face_lib_string5),mLibList);
                break;
            case R.id.facelib_info2_tv2:
                // Opens the page-jump dialog of type 11, given the current page and the page
                // count. editChange2 acts only on id 11, the type used here.
                chooseEditFragment(getString(R.string.face_lib_string31),mPageTextView.getText().toString().trim(),11,"","",totalPage);
                break;
            case R.id.facelib_info2_first:
                // With zero or one page there is nowhere to move, so the click is ignored without
                // a toast.
                if(totalPage==0||totalPage==1){
                    return;
                }
                if(mCurPage==1){
                    ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.face_first_page));
                    return;
                }
                mCurPage = 1;
                // mCurPage is set before the request so that the reply shows it. The start index
                // is (page-1)*6, which is 0 for page 1. The request repeats mParamMask,
                // mSearchName and mSearchId so that paging stays inside the current search.
                getMyParentFragment().searchAIFaceLibPic(65897,mFaceLibNameTextView.getText().toString(),1,0,(mCurPage-1)*6,6,mParamMask,mSearchName,mSearchId);
                break;
            case R.id.facelib_info2_pre:
                if(totalPage==0||totalPage==1){
                    return;
                }
                if(mCurPage==1){
                    ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.face_first_page));
                    return;
                }
                --mCurPage ;
                // From page 3 this requests page 2, at start index 6.
                getMyParentFragment().searchAIFaceLibPic(65897,mFaceLibNameTextView.getText().toString(),1,0,(mCurPage-1)*6,6,mParamMask,mSearchName,mSearchId);
                break;
            case R.id.facelib_info2_next:
                if(totalPage==0||totalPage==1){
                    return;
                }
                // Next and End stop at the last page with a toast instead of requesting past the
                // end.
                if(mCurPage==totalPage){
                    ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.face_end_page));
                    return;
                }
                ++mCurPage ;
                getMyParentFragment().searchAIFaceLibPic(65897,mFaceLibNameTextView.getText().toString(),1,0,(mCurPage-1)*6,6,mParamMask,mSearchName,mSearchId);
                break;
            case R.id.facelib_info2_end:
                if(totalPage==0||totalPage==1){
                    return;
                }
                if(mCurPage==totalPage){
                    ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.face_end_page));
                    return;
                }
                mCurPage = totalPage;
                // Jumps to the last page's start; for example, 13 faces give 3 pages and start
                // index 12.
                getMyParentFragment().searchAIFaceLibPic(65897,mFaceLibNameTextView.getText().toString(),1,0,(mCurPage-1)*6,6,mParamMask,mSearchName,mSearchId);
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
        // Undoes the registration made in initCreat, so replies stop being routed to this
        // fragment.
        LiveDataBusController.getInstance().removeRegister(AIFaceLibInfo2Fragment.TAG,this,null);
    }

    //****************************************** 选择 人脸库 名称 ************************************
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    private void chooseChannelFragment(int id, String title, List<String> list){
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(id,title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    public void editChange(String libName,int id){
        // Choosing the library already shown does nothing. Choosing another resets the paging and
        // the filter and queries its first page.
        if(mFaceLibNameTextView.getText().toString().trim().equals(libName)){
            return;
        }

        mCurPage = 0;
        mCurTotalIdNum = 0;
        setSearch(1, "", "");
        mPageTextView.setText("0");
        mTotalPageTextView.setText("0");
        mFaceLibNameTextView.setText(libName);
        mFaceList.clear();
        if(mAdapter!=null){
            mAdapter.refresh(mFaceList);
        }
        getMyParentFragment().searchAIFaceLibPic(65897,libName,1,0,0,6,1,"","");
    }

    /**
     * Stores the mask together with its name or id, so every paging request repeats the same
     * search.
     */
    private void setSearch(int paramMask, String name, String id){
        mParamMask = paramMask;
        mSearchName = name;
        mSearchId = id;
    }

    private SureCancleEditDialogFragment  mSureCancleEditDialogFragment;
    private void chooseEditFragment(String title,String entryString,int type,String sureText,String cancelText,int totalPage){

        // A new dialog is built on each call, so the showing check always tests a fresh instance.
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment<>();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {

            mSureCancleEditDialogFragment.initData(title,entryString,type,sureText,cancelText,totalPage);
            mSureCancleEditDialogFragment.show(getChildManager(),"SureCancleEditDialogFragment");
        }
    }

    /**
     * Jumps to the entered page, and only for id 11. pageNum must parse as an integer, and a page
     * equal to mCurPage is ignored. The page text is set at once and shown again by handleMessage
     * when the reply arrives.
     */
    public void editChange2(String pageNum,int id){
        if(id==11){
            int pageNum2 = Integer.valueOf(pageNum);
            if(pageNum2 == mCurPage){
                return;
            }else {

                mPageTextView.setText(pageNum);
                mCurPage = pageNum2;
                getMyParentFragment().searchAIFaceLibPic(65897,mFaceLibNameTextView.getText().toString(),1,0,(mCurPage-1)*6,6,mParamMask,mSearchName,mSearchId);

            }
        }
    }

    /**
     * Runs a name search (mask 3) inside the shown library, starting from its first page. An empty
     * name is refused with a toast and leaves all state unchanged.
     */
    public void editChange3(String keyString,int id){
        if(TextUtils.isEmpty(keyString)){
            ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.face_lib_string16)+getString(R.string.can_not_empty));
            return;
        }

        mCurPage = 0;
        mCurTotalIdNum = 0;
        setSearch(3, keyString, "");
        mPageTextView.setText("0");
        mTotalPageTextView.setText("0");
        mFaceList.clear();
        if(mAdapter!=null){
            mAdapter.refresh(mFaceList);
        }
        getMyParentFragment().searchAIFaceLibPic(65897,mFaceLibNameTextView.getText().toString(),1,0,0,6,3,keyString,"");
    }

    /**
     * Runs an id search (mask 9), following the same flow as editChange3: empty input is refused,
     * paging is reset, and the first page is requested.
     */
    public void editChange4(String entryString,int id){
        if(TextUtils.isEmpty(entryString)){
            ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.face_lib_string15)+getString(R.string.can_not_empty));
            return;
        }

        mCurPage = 0;
        mCurTotalIdNum = 0;
        setSearch(9, "", entryString);
        mPageTextView.setText("0");
        mTotalPageTextView.setText("0");
        mFaceList.clear();
        if(mAdapter!=null){
            mAdapter.refresh(mFaceList);
        }
        getMyParentFragment().searchAIFaceLibPic(65897,mFaceLibNameTextView.getText().toString(),1,0,0,6,9,"",entryString);

    }
}
