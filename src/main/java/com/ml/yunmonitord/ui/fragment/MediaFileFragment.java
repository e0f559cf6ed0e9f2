/*
 * Shows locally stored pictures and videos in a four-column grid with full-width title rows, and
 * lets the user filter, select, share and delete them. The presenter supplies the lists, counts
 * and filtered subsets; this fragment keeps which list is shown (nowFileType), whether the grid is
 * in show or edit mode (nowType) and the last device/time filter, and pushes the chosen list into
 * MediaFileAdapter. Reloads come from pull-to-refresh, a granted permission, deletes and bus
 * messages, and checkIsUpdata reloads only when a stored count has changed. Back presses close the
 * filter panel first, then leave edit mode, and only then reach the child fragment.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.MediaFileAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.MediaFileBean;
import com.ml.yunmonitord.presenter.MediaFileFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.MonthBinaryUtils;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ShareFileUtils;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered on the LiveDataBus under TAG from initCreat to onDestroyView, so bus messages arrive
 * in handleMessage only while the view exists.
 */
public class MediaFileFragment extends BasePresenterFragment<MediaFileFragmentPersenter> implements SwipeRefreshLayout.OnRefreshListener, PermissionUtils.PermissionGrant  {
    public static  final  String TAG = "MediaFileFragment";
    /**
     * TYPE_SHOW opens a file on tap; TYPE_EDIT shows the share/delete bar and lets items be
     * selected. The value is copied into the adapter through setType each time it changes.
     */
    public static final int TYPE_SHOW = 0;
    public static final int TYPE_EDIT = 1;
    int nowType = TYPE_SHOW;
    private int nowFileType = 0;//0：图片 1：视频
    @BindView(R.id.media_file_layout_title_left)
    TextView mediaFileLayoutTitleLeft;
    @BindView(R.id.media_file_layout_title)
    TextView mediaFileLayoutTitle;
    @BindView(R.id.media_file_layout_title_right)
    TextView mediaFileLayoutTitleRight;
    @BindView(R.id.media_file_layout_file_pic_tag)
    TextView mediaFileLayoutFilePicTag;
    @BindView(R.id.media_file_layout_file_video_tag)
    TextView mediaFileLayoutFileVideoTag;
    @BindView(R.id.media_file_layout_rv)
    RecyclerView mediaFileLayoutRv;
    @BindView(R.id.media_file_layout_sr)
    SwipeRefreshLayout mediaFileLayoutSr;
    private List<MediaFileBean> picList;
    private List<MediaFileBean> videoList;
    private MediaFileAdapter mediaFileAdapter;
    private MediaFileFiltrateFragment mediaFileFiltrateFragment;
    @BindView(R.id.media_file_layout_title_sd_share)
    ImageView mediaFileLayoutTitleSdShare;
    @BindView(R.id.media_file_layout_title_sd_delete)
    ImageView mediaFileLayoutTitleSdDelete;
    @BindView(R.id.media_file_layout_title_sd)
    LinearLayout mediaFileLayoutTitleSd;
    @BindView(R.id.media_file_layout_file_pic_video)
    LinearLayout mediaFileLayoutFilePicVideo;
    @BindView(R.id.media_file_layout_no_data)
    ImageView mediaFileLayoutNoData;

    /**
     * Index 0 (read) and index 1 (write) are each checked for a rationale in initCreat.
     */
    String[] permissionRead_Write = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * The file counts of the lists last loaded (initData records them). -1 means no count has been
     * recorded yet; then checkIsUpdata only stores a baseline and does not reload.
     */
    private int lastPicNum = -1;
    private int lastVideoNum = -1;

    @Override
    public MediaFileFragmentPersenter creatPersenter() {
        return new MediaFileFragmentPersenter();
    }

    /**
     * Clears any remembered filter before initData runs, so initPicData and initVideoData do not
     * reapply a device/time filter from earlier.
     */
    @Override
    public void initCreat() {
        userChooseIotid = "";
        userChooseTime = 0L;
        isFiltrate = false;
        // Paired with removeRegister in onDestroyView.
        LiveDataBusController.getInstance().addRegister(TAG,this,null);
        mediaFileLayoutTitleLeft.setOnClickListener(this);
        mediaFileLayoutTitleRight.setOnClickListener(this);
        mediaFileLayoutFilePicTag.setOnClickListener(this);
        mediaFileLayoutFileVideoTag.setOnClickListener(this);
        mediaFileLayoutSr.setOnRefreshListener(this);
        mediaFileLayoutTitleSdShare.setOnClickListener(this);
        mediaFileLayoutTitleSdDelete.setOnClickListener(this);
        mediaFileLayoutSr.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mediaFileAdapter = new MediaFileAdapter();
        // The adapter reports long presses, selection changes and taps back through this callback.
        mediaFileAdapter.setClick(new MediaFileAdapter.MediaFileAdapterLongClick() {
            @Override
            public void adapterLongClick() {
                // A long press toggles the mode. Entering edit mode sets the left label to
                // all_select, and the branch below may overwrite it.
                changeNowType();
                if (nowType == TYPE_EDIT){
                    if (nowFileType == 0){
                        // filterList is true only when the current list holds exactly one
                        // non-title entry. Then the label shows all_select_no, the same text
                        // changeTextSelectOrNo shows when checkIsSelectAll is true.
                        boolean b = filterList(picList);
                        if (b) {
                            mediaFileLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.all_select_no));
                        }
                    }else {
                        boolean b = filterList(videoList);
                        if (b) {
                            mediaFileLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.all_select_no));
                        }
                    }
                }
            }

            @Override
            public void selsectChange() {
                changeTextSelectOrNo();
            }

            @Override
            public void adapeterClick(MediaFileBean bean, int position) {
                // Pictures (type 0) open in a pager over the adapter's current list at the tapped
                // position, so a filtered list pages through only the filtered items; videos open
                // alone by path.
                if (bean.getFileType() == 0){
                    createMediaFileShowFragmentList(mediaFileAdapter.getList(),bean.getFileType(), TimeUtils.msecToYearMonthDayWeek(bean.getFileCreatTime()),position);
                }else {
                    createMediaFileShowFragment(bean.getFilePath(), bean.getFileType(), TimeUtils.msecToYearMonthDayWeek(bean.getFileCreatTime()));
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,4);
        //跨越 合并
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MediaFileBean bean = null;
                try {
                    // Both branches read the same adapter list, because the adapter always holds
                    // whichever list nowFileType selects.
                    if (nowFileType == 0){
                        bean = mediaFileAdapter.getList().get(position);
                    }else {
                        bean = mediaFileAdapter.getList().get(position);
                    }
                } catch (Exception e) {
                }
                if (bean != null){
                    if (bean.isTitle()){
                        return 4;
                    }
                }

                return 1;
            }
        });
        mediaFileLayoutRv.setLayoutManager(gridLayoutManager);
        mediaFileAdapter.setType(nowType);
        mediaFileLayoutRv.setAdapter(mediaFileAdapter);
        // initData needs mPersenter and the adapter already set up; it fills the grid and records
        // the baseline counts.
        initData();
        //显示状态下隐藏编辑栏，显示图片视频切换栏
        if (nowType == TYPE_SHOW){
            mediaFileLayoutTitleSd.setVisibility(View.GONE);
            mediaFileLayoutFilePicVideo.setVisibility(View.VISIBLE);
        }

        // Both rationale flags must be true for the first operand to hold. Otherwise
        // requestMultiPermissions is evaluated in the condition, and a true result leads to a
        // second requestMultiPermissions call; a false result falls to requestMultiResult with the
        // permission names.
        boolean b = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[0]);
        boolean b2 = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[1]);
        if (b && b2 || PermissionUtils.requestMultiPermissions(mActivity,new int[]{6, 7},this)){
            PermissionUtils.requestMultiPermissions(mActivity,new int[]{6, 7},this);
        }else {
            PermissionUtils.requestMultiResult(mActivity,permissionRead_Write,new int[]{6, 7},this);
        }
    }

    private void createMediaFileShowFragment(String filePath, int fileType, String timeTxt) {
        ((HomeAcitivty)mActivity).createMediaFileShowFragment(filePath,fileType,timeTxt);
    }

    private void createMediaFileShowFragmentList(List<MediaFileBean> lsit, int fileType, String timeTxt, int position) {
        ((HomeAcitivty)mActivity).createMediaFileShowFragmentList(lsit,fileType,timeTxt,position);
    }

    /**
     * 改变全选全不选文本
     */
    private void changeTextSelectOrNo() {
        // The left label is only the select-all toggle in edit mode; in show mode it reads
        // filtrate and must stay that way.
        if (nowType == TYPE_SHOW){
            return;
        }
        if (mediaFileAdapter.checkIsSelectAll()){
            mediaFileLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.all_select_no));
        }else {
            mediaFileLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.all_select));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG,this,null);
    }

    /**
     * 初始化数据
     */
    void initData(){
        initPicData();
        initVideoData();
        lastPicNum = mPersenter.getPicNum();
        lastVideoNum = mPersenter.getVideoNum();
        // Stops the pull-to-refresh spinner, including on the first load from initCreat.
        mediaFileLayoutSr.setRefreshing(false);
    }

    private void initVideoData() {
        if (mPersenter != null){
            // videoList is replaced on each call, even when pictures are shown, so changeFileType
            // later switches to current data.
            videoList = mPersenter.getVideoList();
            if (nowFileType == 1){
                if (videoList.size() > 0){
                    mediaFileLayoutNoData.setVisibility(View.GONE);
                }else {
                    mediaFileLayoutNoData.setVisibility(View.VISIBLE);
                }
                mediaFileAdapter.setData(videoList);
                // A remembered filter (non-empty device and non-zero time) is reapplied right
                // after the full list, so a reload keeps the user's filtered view.
                if (!TextUtils.isEmpty(userChooseIotid) && userChooseTime != 0L){
                    filtrateIotidTime(userChooseIotid, userChooseTime);
                }
            }
        }
    }

    private void initPicData() {
        if (mPersenter != null){
            picList = mPersenter.getPicList();
            if (nowFileType == 0){
                // A null picture list leaves the adapter and the no-data image as they were.
                if (picList != null){
                    if (picList.size() > 0){
                        mediaFileLayoutNoData.setVisibility(View.GONE);
                    }else {
                        mediaFileLayoutNoData.setVisibility(View.VISIBLE);
                    }
                    mediaFileAdapter.setData(picList);
                    if (!TextUtils.isEmpty(userChooseIotid) && userChooseTime != 0L){
                        filtrateIotidTime(userChooseIotid, userChooseTime);
                    }
                }
            }
        }
    }

    /**
     * 强制刷新图片和视频数据
     */
    private void constraintUpdata(){
        int picNum = mPersenter.getPicNum();
        int videoNum = mPersenter.getVideoNum();
        lastPicNum = picNum;
        initPicData();
        // The filter panel is cleared only when the user has not chosen a filter (isFiltrate
        // false). An active filter is kept, and the loaders above reapply it.
        if (mediaFileFiltrateFragment != null && !isFiltrate){
            mediaFileFiltrateFragment.clearFiltrate();
        }
        lastVideoNum = videoNum;
        initVideoData();
        if (mediaFileFiltrateFragment != null && !isFiltrate){
            mediaFileFiltrateFragment.clearFiltrate();
        }
    }

    /**
     * 判断是否需要更新数据()
     * 通过数字判断 是否本地数据发生变化
     */
    public void checkIsUpdata() {
        if (mPersenter != null) {
            int picNum = mPersenter.getPicNum();
            int videoNum = mPersenter.getVideoNum();
            // With no baseline yet (-1), the current count is stored and nothing is reloaded.
            if (lastPicNum == -1) {
                lastPicNum = picNum;
            } else {
                if (lastPicNum != picNum) {
                    initPicData();
                    lastPicNum = picNum;
                    if (mediaFileFiltrateFragment != null) {
                        mediaFileFiltrateFragment.clearFiltrate();
                    }
                }
            }
            if (lastVideoNum == -1) {
                lastVideoNum = videoNum;
            } else {
                if (lastVideoNum != videoNum) {
                    initVideoData();
                    lastVideoNum = videoNum;
                    if (mediaFileFiltrateFragment != null) {
                        mediaFileFiltrateFragment.clearFiltrate();
                    }
                }
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        boolean hasTypeChange =  changeNowTypeToTYPE_SHOW();
        if (hasTypeChange){
            return true;
        }
        Fragment fragment = MediaFileFragment.this.getFragment(R.id.media_file_layout_fl);
        if (fragment != null){
            boolean b = ((BaseFragment) fragment).onBackPressed();
            return b;
        }
        return false;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.media_file_layout_title_left:
                // The left label's current text is the state: filtrate in show mode, all_select or
                // all_select_no in edit mode. Which action runs depends on comparing it with those
                // strings.
                if (mediaFileLayoutTitleLeft.getText().toString().equals(mActivity.getResources().getString(R.string.filtrate))){
                    //显示删选条件
                    showOrHideFiltrateFragment();
                }else if (mediaFileLayoutTitleLeft.getText().toString().equals(mActivity.getResources().getString(R.string.all_select))){
                    //全选
                    setSelectAll();
                    // After select-all the label is recomputed from the adapter's selection.
                    changeTextSelectOrNo();
                }else if (mediaFileLayoutTitleLeft.getText().toString().equals(mActivity.getResources().getString(R.string.all_select_no))){
                    //全不选
                    mediaFileAdapter.setSelectAllNo();
                    changeTextSelectOrNo();
                }
                break;
            case R.id.media_file_layout_title_right:
                //改变模式
                changeNowType();
                break;
            case R.id.media_file_layout_title_sd_share:
                //分享
                shareFile();
                break;
            case R.id.media_file_layout_title_sd_delete:
                //删除
                deletFile();
                break;
            case R.id.media_file_layout_file_pic_tag:
                //切换图片模式
                if (nowFileType == 1){
                    if (nowType == TYPE_EDIT){
                        changeNowType();
                    }
                    changeFileType();
                }
                break;
            case R.id.media_file_layout_file_video_tag:
                //切换视频模式
                if (nowFileType == 0){
                    if (nowType == TYPE_EDIT){
                        changeNowType();
                    }
                    changeFileType();
                }
                break;
        }
    }

    /**
     * 分享文件
     */
    private void shareFile() {
        // The adapter's selection is returned as file paths.
        List<String> selectList = mediaFileAdapter.getSelectList();
        if (selectList.size() <= 0){
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.select_file_you_want_share));
        }else {
            if (nowFileType == 1){//视频
                // Video sharing needs exactly one selected file. Image sharing allows from 1 to 9,
                // so 10 selected images only show a toast.
                if (selectList.size() != 1){
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.share_video_file_max_one));
                }else {
                    // On Android Q and above the copy-based share helper is used; below it,
                    // shareFile is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        ShareFileUtils.shareFileToCopy(mActivity, selectList.get(0), ShareFileUtils.FileType.FILE_VIDEO);
                    }else {
                        ShareFileUtils.shareFile(mActivity,selectList.get(0),ShareFileUtils.FileType.FILE_VIDEO);
                    }
                }
            }else {//图片
                if (selectList.size() > 9){
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.share_image_file_max_nine));
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        ShareFileUtils.shareFileToCopy(mActivity,selectList, ShareFileUtils.FileType.FILE_IMAGE);
                    }else {
                        ShareFileUtils.shareFile(mActivity,selectList, ShareFileUtils.FileType.FILE_IMAGE);
                    }
                }
            }
        }
    }

    private void setSelectAll() {
        mediaFileAdapter.setSelectAll();
    }

    /**
     * 删除文件
     */
    private void deletFile() {
        List<String> selectList = mediaFileAdapter.getSelectList();
        if (selectList.size() <= 0){
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.select_file_you_want_delete));
        }else {
            // The dialog carries the share button's id as its view id. selectSure handles that
            // same id, so both must stay in step for the delete to run.
            CreatDialog(R.id.media_file_layout_title_sd_share,mActivity.getResources().getString(R.string.is_delet_mediafile));
        }
    }

    private void CreatDialog(int viewId, String content) {
        SureCancleDialogFragment cancleDialogFragment  = new SureCancleDialogFragment();
        cancleDialogFragment.initContent(content,viewId);
        cancleDialogFragment.show(getChildManager(),"SureCancleDialogFragment");
    }

    /**
     * Deletes every selected path through CacheUtil, then forces a full reload, since the counts
     * alone may not be the signal that triggers it. Any other view id does nothing.
     */
    public void selectSure(int viewId) {
        switch (viewId){
            case R.id.media_file_layout_title_sd_share:
                List<String> selectList = mediaFileAdapter.getSelectList();
                for (String s : selectList) {
                    CacheUtil.deleteFile(s);
                }
                constraintUpdata();
                break;
        }
    }

    //显示或隐藏筛选界面
    public void showOrHideFiltrateFragment() {
        // The filter fragment is created once and then reused. Each call adds it to
        // media_file_layout_fl when it is not added, or removes the container's fragment when it
        // is, so repeated calls toggle the panel.
        Fragment fragment;
        if (mediaFileFiltrateFragment == null){
            mediaFileFiltrateFragment = new MediaFileFiltrateFragment();
            fragment = mediaFileFiltrateFragment;
            if (!FragmentCheckUtil.fragmentIsAdd(fragment)){
                addFragment(fragment,R.id.media_file_layout_fl,"MediaFileFiltrateFragment");
            }
        }else {
            fragment = mediaFileFiltrateFragment;
            if (!FragmentCheckUtil.fragmentIsAdd(fragment)){
                addFragment(fragment,R.id.media_file_layout_fl,"MediaFileFiltrateFragment");
            }else {
                removeFragment(R.id.media_file_layout_fl);
            }
        }
    }

    /**
     * 改变文件的类型（图片模式 视频模式）
     */
    private void changeFileType() {
        // The filter panel is cleared because the filters apply to one file type only.
        if (mediaFileFiltrateFragment != null){
            mediaFileFiltrateFragment.clearFiltrate();
        }
        // The no-data image is set from the target list's size before the switch: going from
        // pictures to an empty video list shows it. The tags' colours swap so the selected one is
        // blue with white text.
        if (nowFileType == 0){
            if (videoList.size() > 0){
                mediaFileLayoutNoData.setVisibility(View.GONE);
            }else {
                mediaFileLayoutNoData.setVisibility(View.VISIBLE);
            }
            nowFileType = 1;
            mediaFileLayoutFilePicTag.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_tag_left_wh));
            mediaFileLayoutFilePicTag.setTextColor(mActivity.getResources().getColor(R.color.black));
            mediaFileLayoutFileVideoTag.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_tag_right_bl));
            mediaFileLayoutFileVideoTag.setTextColor(mActivity.getResources().getColor(R.color.white));
            mediaFileAdapter.setData(videoList);
        }else {
            if (picList.size() > 0){
                mediaFileLayoutNoData.setVisibility(View.GONE);
            }else {
                mediaFileLayoutNoData.setVisibility(View.VISIBLE);
            }
            nowFileType = 0;
            mediaFileLayoutFilePicTag.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_tag_left_bl));
            mediaFileLayoutFilePicTag.setTextColor(mActivity.getResources().getColor(R.color.white));
            mediaFileLayoutFileVideoTag.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_tag_right_wh));
            mediaFileLayoutFileVideoTag.setTextColor(mActivity.getResources().getColor(R.color.black));
            mediaFileAdapter.setData(picList);
        }
    }

    /**
     * Entering edit mode clears the adapter's selection so no stale selection carries over;
     * leaving it does not clear the selection. In both directions the title labels and bars are
     * set to match the mode.
     */
    private void changeNowType() {
        if (nowType == TYPE_SHOW){
            nowType = TYPE_EDIT;
            mediaFileLayoutTitleSd.setVisibility(View.VISIBLE);
            mediaFileLayoutFilePicVideo.setVisibility(View.GONE);
            mediaFileLayoutTitleRight.setText(mActivity.getResources().getString(R.string.complete));
            mediaFileLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.all_select));
            mediaFileAdapter.clearSelect();
        }else {
            nowType = TYPE_SHOW;
            mediaFileLayoutTitleSd.setVisibility(View.GONE);
            mediaFileLayoutFilePicVideo.setVisibility(View.VISIBLE);
            mediaFileLayoutTitleRight.setText(mActivity.getResources().getString(R.string.compile));
            mediaFileLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.filtrate));
        }

        if (mediaFileAdapter != null){
            mediaFileAdapter.setType(nowType);
        }
    }

    /**
     * Returns true when the back press was used: closing an open filter panel counts, and only
     * when no panel is open does edit mode get turned back to show mode.
     */
    private boolean changeNowTypeToTYPE_SHOW(){
        if (mediaFileFiltrateFragment != null && FragmentCheckUtil.fragmentIsAdd(mediaFileFiltrateFragment)){
            removeFragment(R.id.media_file_layout_fl);
            return true;
        }
        if (nowType == TYPE_EDIT){
            nowType = TYPE_SHOW;
            mediaFileLayoutTitleSd.setVisibility(View.GONE);
            mediaFileLayoutFilePicVideo.setVisibility(View.VISIBLE);
            mediaFileLayoutTitleRight.setText(mActivity.getResources().getString(R.string.compile));
            mediaFileLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.filtrate));
            if (mediaFileAdapter != null){
                mediaFileAdapter.setType(nowType);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Message 65567 runs the count-based check, which may do nothing; message 1048663 always
        // reloads. Returning false in every case leaves the message unhandled for the caller.
        switch (message.what){
            case 65567:{
                checkIsUpdata(); //数据更新
                break;
            }
            case 1048663:
                constraintUpdata();
                break;
        }
        return false;
    }

    public void changeStatusColor(){
        if (mActivity != null){
            ((HomeAcitivty)mActivity).changeStatusColor(R.color.white);
        }
    }

    /**
     * Device information for the current file type, for the filter panel. An empty map is returned
     * when no presenter exists.
     */
    public Map<String,String> getDeviceData(){
        if (mPersenter != null){
            return mPersenter.getDeviceInfoMap(nowFileType);
        }else {
            return new HashMap<>();
        }
    }

    public void filtrateTime(long timeStamp) {
        List<MediaFileBean> fileBeans = null;
        if (mPersenter != null){
            fileBeans = mPersenter.getFiltrateTimeData(timeStamp,nowFileType);
        }
        // With no presenter, fileBeans stays null and null is passed to setData.
        mediaFileAdapter.setData(fileBeans);
    }

    public void filtrateIotid(String iotid) {
        List<MediaFileBean> fileBeans = null;
        if (mPersenter != null){
            // The localized all_device label selects every file of the current type rather than
            // one device id.
            if (mActivity.getResources().getString(R.string.all_device).equals(iotid)){
                fileBeans = mPersenter.getAllData(nowFileType);
            }else {
                fileBeans = mPersenter.getFiltrateIotidData(iotid,nowFileType);
            }
        }
        mediaFileAdapter.setData(fileBeans);
    }

    /**
     * An empty device or a zero time means no remembered filter, and the loaders skip reapplying
     * it.
     */
    private String userChooseIotid = "";
    private long userChooseTime = 0L;
    /**
     * Lets constraintUpdata keep the filter panel's state after a delete when the user has
     * filtered; it is reset by initCreat and onRefresh.
     */
    private boolean isFiltrate = false; //是否主动点过筛选

    /**
     * 筛选过滤 设备和时间
     */
    public void filtrateIotidTime(String userChooseIotid, long userChooseTime) {
        // isFiltrate becomes true only when the device or time differs from the stored pair. A
        // reapply from the loaders passes the stored pair and leaves it unchanged.
        if (!TextUtils.equals(this.userChooseIotid, userChooseIotid) || this.userChooseTime != userChooseTime){
            this.userChooseIotid = userChooseIotid;
            this.userChooseTime = userChooseTime;
            isFiltrate = true;
        }
        List<MediaFileBean> fileBeans = null;
        // The all_device label means no device constraint, and time -1 means no time constraint.
        // The four combinations pick all data, time only, device only, or both.
        if (mActivity.getResources().getString(R.string.all_device).equals(userChooseIotid) && userChooseTime == -1L){
            fileBeans = mPersenter.getAllData(nowFileType);
        }else if (mActivity.getResources().getString(R.string.all_device).equals(userChooseIotid) && userChooseTime != -1L){
            fileBeans = mPersenter.getFiltrateTimeData(userChooseTime,nowFileType);
        }else if (!mActivity.getResources().getString(R.string.all_device).equals(userChooseIotid) && userChooseTime == -1L){
            fileBeans = mPersenter.getFiltrateIotidData(userChooseIotid,nowFileType);
        }else {
            fileBeans = mPersenter.filtrateIotidTime(userChooseIotid,userChooseTime,nowFileType);
        }
        // The no-data image follows the filtered result: null or empty shows it, even when the
        // full list has files.
        mediaFileAdapter.setData(fileBeans);
        if (fileBeans != null && fileBeans.size() > 0){
            mediaFileLayoutNoData.setVisibility(View.GONE);
        }else {
            mediaFileLayoutNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新即重新初始化本地数据
     */
    @Override
    public void onRefresh() {
        // The filter is forgotten before initData so the full lists are shown; the panel is then
        // cleared to match.
        userChooseIotid = "";
        userChooseTime = 0L;
        isFiltrate = false;
        initData();
        if (mediaFileFiltrateFragment != null){
            mediaFileFiltrateFragment.clearFiltrate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_file_layout;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 reloads the data; other granted codes are ignored.
        if (requestCode == 100){
            onRefresh();
        }
    }

    /**
     * Forces show mode and closes the filter panel, but keeps the selection. Any exception is
     * swallowed, and steps already done stay done: nowType is TYPE_SHOW even if a later view
     * update throws.
     */
    public void setTypeShow() {
        try {
            nowType = TYPE_SHOW;
            if (mediaFileAdapter != null){
                mediaFileAdapter.setType(nowType);
            }
            if (FragmentCheckUtil.fragmentIsAdd(mediaFileFiltrateFragment)){
                removeFragment(R.id.media_file_layout_fl);
            }
            mediaFileLayoutTitleSd.setVisibility(View.GONE);
            mediaFileLayoutFilePicVideo.setVisibility(View.VISIBLE);
            mediaFileLayoutTitleRight.setText(mActivity.getResources().getString(R.string.compile));
            mediaFileLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.filtrate));
        } catch (Exception e) {
        }
    }

    public void updataHasFileCalendar(int year, int month) {
        // The presenter result goes to CalendarFragment over the bus as arg1, with year and month
        // packed by MonthBinaryUtils as the object.
        int i = mPersenter.updataHasFileCalendar(year, month, nowFileType);
        LiveDataBusController.getInstance().sendBusMessage("CalendarFragment",Message.obtain(null, 65617,i,0, MonthBinaryUtils.yearMonthPolymerization(year, month)));
    }

    /**
     * Counts the non-title entries and returns true only for exactly one. A null or empty list
     * returns false, and so does a list with only title rows.
     */
    public boolean filterList(List<MediaFileBean> list){
        if (list == null){
            return false;
        }
        if (list.size() == 0){
            return false;
        }
        List<MediaFileBean> listNowFile = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MediaFileBean mediaFileBean = list.get(i);
            if (!mediaFileBean.isTitle()){
                listNowFile.add(mediaFileBean);
            }
        }
        if (listNowFile.size() == 1){
            return true;
        }else {
            return false;
        }
    }

}
