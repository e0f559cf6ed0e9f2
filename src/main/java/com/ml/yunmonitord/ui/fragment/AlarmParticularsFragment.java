/*
 * Shows the details of one alarm push message: device name, alarm type, content and a picture,
 * plus a full-screen image panel with share and download actions. The message is handed in through
 * setPushMessageBean, and initCreat reads it once to fill the views and to ask the presenter to
 * mark it read. Picture data comes from AlarmController, cached per event id; when it is missing,
 * a server query is issued and the views reload when handleMessage gets the picture-update
 * message. Download progress reaches handleMessage as status messages, and checkMsgNeed filters
 * them by picture URL. On Android Q and later the saved image lives in MediaStore under
 * Pictures/<application_id>/Alarm/<eventId>.jpg, and on older systems at a path from
 * FileNameUtils.
 */
package com.ml.yunmonitord.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.AcceptFromController;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.DownLoadController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.download.DownResultBean;
import com.ml.yunmonitord.model.AlarmEventIdPicBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.PushMessageBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.AlarmParticularsFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.AnimationUtil;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FileAndroidQUtil;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.util.GlideUtils;
import com.ml.yunmonitord.util.ShareFileUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.ScalableImageView;
import com.ml.yunmonitord.view.TitleView;

import java.io.File;

/**
 * @ClassName: AlarmParticularsFragment
 * @Description: 报警详情
 */
public class AlarmParticularsFragment extends BasePresenterFragment<AlarmParticularsFragmentPersenter> implements AcceptFromController {

    /**
     * Used as the registration key with LiveDataBusController in both initCreat and onDestroyView,
     * so both calls must pass the same value.
     */
    public static final String TAG = "AlarmParticularsFragment";

    /**
     * Title bar whose left arrow is routed to leftClick, because initCreat passes this fragment as
     * the title listener.
     */
    @BindView(R.id.alarm_particulars_title)
    TitleView alarmParticularsTitle;
    //-----布局
    //移动布局
    @BindView(R.id.alarm_particulars_move)
    ConstraintLayout alarmParticularsMove;
    @BindView(R.id.alarm_particulars_move_device_name)
    TextView alarmParticularsMoveDeviceName;
    @BindView(R.id.alarm_particulars_move_alarm_title)
    TextView alarmParticularsMoveAlarmTitle;
    @BindView(R.id.alarm_particulars_move_alarm_content)
    TextView alarmParticularsMoveAlarmContent;
    /**
     * Alarm thumbnail; its click listener is attached in showImage, and only for the alarm types
     * that checkMoveAlarmPic1IsClick allows.
     */
    @BindView(R.id.alarm_particulars_move_alarm_pic1)
    ImageView alarmParticularsMoveAlarmPic1;
    //大图布局
    @BindView(R.id.alarm_particulars_big_image_layout)
    ConstraintLayout alarmParticularsBigImageLayout;
    /**
     * Full-size picture view; its touches are forwarded to gestureDetector through onTouchListener
     * so a single tap toggles the bars around it.
     */
    @BindView(R.id.alarm_particulars_big_image_layout_im)
    ScalableImageView alarmParticularsBigImageLayoutIm;
    @BindView(R.id.alarm_particulars_big_image_layout_share)
    ImageView alarmParticularsBigImageLayoutShare;
    @BindView(R.id.alarm_particulars_big_image_layout_share_cons)
    ConstraintLayout alarmParticularsBigImageLayoutShareCons;
    @BindView(R.id.alarm_particulars_big_image_layout_down_cons)
    ConstraintLayout alarmParticularsBigImageLayoutDownCons;
    /**
     * Download status text: hidden at start, shown for the start and in-progress statuses and
     * hidden again on success or failure in handleMessage.
     */
    @BindView(R.id.alarm_particulars_big_image_layout_down_prosess)
    TextView alarmParticularsBigImageLayoutDownProsess;
    @BindView(R.id.alarm_particulars_big_image_layout_down)
    ImageView alarmParticularsBigImageLayoutDown;
    @BindView(R.id.alarm_particulars_big_image_layout_im_operation_cl)
    ConstraintLayout alarmParticularsBigImageLayoutImOperationCl;
    @BindView(R.id.alarm_particulars_big_pic_title_back)
    ImageView alarmParticularsBigPicTitleBack;
    @BindView(R.id.alarm_particulars_big_pic_title_back_area)
    ConstraintLayout alarmParticularsBigPicTitleBackArea;
    /**
     * Shows the saved file path, set when the panel opens on an already saved file or after a
     * successful download.
     */
    @BindView(R.id.alarm_particulars_big_pic_path)
    TextView alarmParticularsBigPicPath;
    /**
     * Top bar of the image panel, hidden or shown on each confirmed single tap together with the
     * bottom operation bar.
     */
    @BindView(R.id.alarm_particulars_big_pic_title)
    ConstraintLayout alarmParticularsBigPicTitle;

    //-----

    //手势处理类
    private GestureDetector gestureDetector;

    /**
     * 需要展示的报警详情
     */
    PushMessageBean mPushMessageBean = null;


    /**
     * 构造方法
     */
    public AlarmParticularsFragment() {
    }

    /**
     * 设置需要展示的报警详情
     *
     * @param pushMessageBean
     */
    public void setPushMessageBean(PushMessageBean pushMessageBean) {
        // Must be set before initCreat runs, because initCreat reads it once; the click handlers,
        // showImage and checkMsgNeed read it later.
        this.mPushMessageBean = pushMessageBean;
    }

    /**
     * The presenter made here is used in initCreat to mark unread messages as read.
     */
    @Override
    public AlarmParticularsFragmentPersenter creatPersenter() {
        return new AlarmParticularsFragmentPersenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_particulars_layout;
    }

    /**
     * The ordinals line up with alarm_event_array indexes: MOVE is entry 1 and so on up to
     * COUNTWIRE at entry 11. NONE stands for an empty title or one that matches no entry.
     */
    enum AlarmType {
        NONE,
        MOVE,
        FACE,
        HUMAN_SHAPE,
        VIDEO_SHADE,
        ELECTROCAR,
        ALARMIN,
        HELMET,
        /**
         * 人体滞留
         */
        ABSENT,
        /**
         * 区域入侵
         */
        REGION,
        RETROGRADE,
        COUNTWIRE,

    }

    /**
     * Registers for bus and download messages, wires the panel controls and the tap gesture, then
     * fills the move layout when the alarm title maps to any type other than NONE.
     */
    @Override
    public void initCreat() {
        //添加注册
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        // Registered as a download listener so download status messages reach handleMessage;
        // onDestroyView removes it.
        DownLoadController.getInstance().addAcceptFromController(this);
        //初始化View
        alarmParticularsTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.alarm_particulars), this);
        alarmParticularsTitle.setLayoutBg(R.color.white);
        alarmParticularsTitle.setTitleColor(R.color.font_base_color);

        //隐藏操作类View
        alarmParticularsBigImageLayout.setVisibility(View.GONE);
        alarmParticularsBigImageLayoutDownProsess.setVisibility(View.GONE);
        // The container and the icon of each action share one case in onSingleClick, which widens
        // the touch target without a separate code path.
        alarmParticularsBigImageLayoutDownCons.setOnClickListener(this);
        alarmParticularsBigImageLayoutDown.setOnClickListener(this);
        alarmParticularsBigImageLayoutShareCons.setOnClickListener(this);
        alarmParticularsBigImageLayoutShare.setOnClickListener(this);
        alarmParticularsBigPicTitleBackArea.setOnClickListener(this);
        alarmParticularsBigPicTitleBack.setOnClickListener(this);

        //图片展示区域点击消息处理
        alarmParticularsBigImageLayoutIm.setOnTouchListener(onTouchListener);
        // onSingleTapConfirmed fires only once the detector is sure no second tap follows, so a
        // double tap never toggles the bars.
        gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {//单击
                // Visible bars mean a tap enters a dark view: the bars slide out and the
                // background and status bar turn black. Otherwise they slide back in on white.
                if (alarmParticularsBigPicTitle.getVisibility() == View.VISIBLE) {
                    alarmParticularsBigPicTitle.setVisibility(View.GONE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_top, alarmParticularsBigPicTitle);
                    alarmParticularsBigImageLayoutImOperationCl.setVisibility(View.GONE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_bottom, alarmParticularsBigImageLayoutImOperationCl);
                    alarmParticularsBigImageLayout.setBackgroundColor(getResources().getColor(R.color.black));
                    ((HomeAcitivty) mActivity).changeStatusColor(R.color.black);
                } else {
                    alarmParticularsBigPicTitle.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_top_to_middle, alarmParticularsBigPicTitle);
                    alarmParticularsBigImageLayoutImOperationCl.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.slide_bottom_to_middle, alarmParticularsBigImageLayoutImOperationCl);
                    alarmParticularsBigImageLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {//双击
                // Double tap has no action of its own here and returns the default result.
                return super.onDoubleTap(e);
            }
        });


        //根据传入的PushMessageBean 判断展示哪个布局
        if (mPushMessageBean != null) {
            //展示不同的View
            AlarmType type = showHideLayout(mPushMessageBean.getTitle());
            //记录报警类型
            if (type == AlarmType.MOVE || type == AlarmType.FACE || type == AlarmType.HUMAN_SHAPE || type == AlarmType.VIDEO_SHADE || type == AlarmType.ELECTROCAR || type == AlarmType.ALARMIN || type == AlarmType.HELMET || type == AlarmType.ABSENT ||
                    type == AlarmType.REGION || type == AlarmType.RETROGRADE || type == AlarmType.COUNTWIRE) {
                //显示移动布局信息
                DeviceInfoBean mDeviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(mPushMessageBean.getExtData().getIotId());
                //显示标题
                if (TextUtils.isEmpty(mPushMessageBean.getGatewayId())) {
                    // Without a gateway id, the name comes from the device list by iotId. An
                    // unknown device falls back to the product name, and a null nickname to the
                    // device name. A message with a gateway id shows the NVR device name under the
                    // nickname label.
                    alarmParticularsMoveDeviceName.setText(mActivity.getResources().getString(R.string.device_alias) + ":" +
                            (mDeviceInfoBean == null ? mPushMessageBean.getExtData().getProductName() : (mDeviceInfoBean.getDeviceNickName() == null ? mDeviceInfoBean.getDeviceName() : mDeviceInfoBean.getDeviceNickName())));
                } else {
                    alarmParticularsMoveDeviceName.setText(mActivity.getResources().getString(R.string.device_nickname) + ":" +
                            (mPushMessageBean.getNvrDeviceName()));
                }
                // The type line shows the raw title text, the same string that showHideLayout
                // matched.
                alarmParticularsMoveAlarmTitle.setText(mActivity.getResources().getString(R.string.alarm_type) + ":" +
                        (mPushMessageBean.getTitle()));

                //显示内容
                alarmParticularsMoveAlarmContent.setText(mActivity.getResources().getString(R.string.alarm_content) + ":" +
                        (mPushMessageBean.getBody()));
                //显示图片
                showImage(alarmParticularsMoveAlarmPic1);
            }

            //判断消息是否是已经读取过
            if (mPushMessageBean.getIsRead() == 0) {
                //如果未读
                mPersenter.changePushMessageReadState(mPushMessageBean);
            }


        } else {
            //都不显示
            showHideLayout("");
        }
    }

    /**
     * 显示隐藏布局们
     *
     * @param alarmEventType 不同的报警类型
     */
    AlarmType showHideLayout(String alarmEventType) {
        // Compares the title with entries 1 to 11 of alarm_event_array in order, and the first
        // equal entry wins. For example, a title equal to entry 4 returns VIDEO_SHADE and shows
        // the move layout. Entry 0 is never compared, so a title equal to it returns NONE. An
        // empty title or empty array hides the move layout. A non-empty title that matches nothing
        // returns NONE and leaves visibility as it was. Reaching the later comparisons needs the
        // array to hold at least twelve entries.
        AlarmType alarmType = AlarmType.NONE;
        //数组
        String[] alarmEventTypeArray = mActivity.getResources().getStringArray(R.array.alarm_event_array);
        //判断是神马类型
        if (TextUtils.isEmpty(alarmEventType) || alarmEventTypeArray.length == 0) {
            //所有这些都隐藏
            alarmParticularsMove.setVisibility(View.GONE);
            alarmType = AlarmType.NONE;
        } else {
            //与数组内容对比
            if (alarmEventType.equals(alarmEventTypeArray[1])) {//移动侦测
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                // Every matched type shows the same move layout; the types differ only in the
                // returned value that callers check.
                alarmType = AlarmType.MOVE;
            } else if (alarmEventType.equals(alarmEventTypeArray[2])) {//人脸识别
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.FACE;
            } else if (alarmEventType.equals(alarmEventTypeArray[3])) {//人型识别
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.HUMAN_SHAPE;
            } else if (alarmEventType.equals(alarmEventTypeArray[4])) {//视频遮盖
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.VIDEO_SHADE;
            } else if (alarmEventType.equals(alarmEventTypeArray[5])) {//电瓶车
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.ELECTROCAR;
            } else if (alarmEventType.equals(alarmEventTypeArray[6])) {//外部报警
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.ALARMIN;
            } else if (alarmEventType.equals(alarmEventTypeArray[7])) {//安全帽检测
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.HELMET;
            } else if (alarmEventType.equals(alarmEventTypeArray[8])) {//人体滞留检测
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.ABSENT;
            } else if (alarmEventType.equals(alarmEventTypeArray[9])) {//区域入侵检测
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.REGION;
            } else if (alarmEventType.equals(alarmEventTypeArray[10])) {//人体逆行检测
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.RETROGRADE;
            } else if (alarmEventType.equals(alarmEventTypeArray[11])) {//绊线检测
                //显示移动侦测区域
                alarmParticularsMove.setVisibility(View.VISIBLE);
                alarmType = AlarmType.COUNTWIRE;
            }
        }
        // Callers are initCreat and checkMoveAlarmPic1IsClick, and each call also reapplies the
        // move layout visibility as a side effect.
        return alarmType;
    }

    @Override
    public void leftClick() {
        // When flagLeftClick returns false, the activity back press is triggered; super.leftClick
        // runs after either way.
        if (!flagLeftClick()) {
            //没有消耗掉back事件
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only while the image panel is open, closing it; otherwise returns false so
        // back is handled elsewhere. The bars and colours changed by tapping are not reset here.
        if (alarmParticularsBigImageLayout.getVisibility() == View.VISIBLE) {
            //取消显示此View
            alarmParticularsBigImageLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Fast repeated clicks are ignored; all actions are handled in onSingleClick.
     */
    @Override
    public void onFastClick(View v) {
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.alarm_particulars_move_alarm_pic1://点击图片
                // Opening is done only from the closed state, and it loads the same picture into
                // the large view.
                if (alarmParticularsBigImageLayout.getVisibility() == View.GONE) {
                    //展示图片
                    alarmParticularsBigImageLayout.setVisibility(View.VISIBLE);
                    showImage(alarmParticularsBigImageLayoutIm);
                    AlarmEventIdPicBean mAlarmEventIdPicBean = AlarmController.getInstance()
                            .getAlarmEventIdPicBean(mPushMessageBean.getExtData().getEventId());
                    if (mAlarmEventIdPicBean != null) {
                        // The path line is filled only when the file is already saved; otherwise
                        // it waits for a successful download in handleMessage.
                        if (checkFileExist(mAlarmEventIdPicBean)) {
                            //获取文件地址
                            String writeFilePath = FileNameUtils.creatAlarmPicWritePath(mAlarmEventIdPicBean.getEventId());
                            //显示此地址
                            alarmParticularsBigPicPath.setText(writeFilePath);
                        }
                    }
                }
                break;
            case R.id.alarm_particulars_big_image_layout_share_cons:
            // Sharing needs a non-empty event id. A missing cached bean gives the data_error
            // toast, and a file not yet saved gives the file_download_no toast.
            case R.id.alarm_particulars_big_image_layout_share://分享
                //分享View
                //获取当前对应的报警信息
                if (!TextUtils.isEmpty(mPushMessageBean.getExtData().getEventId())) {
                    //获取报警图片资料
                    AlarmEventIdPicBean mAlarmEventIdPicBean = AlarmController.getInstance()
                            .getAlarmEventIdPicBean(mPushMessageBean.getExtData().getEventId());
                    if (mAlarmEventIdPicBean != null) {
                        //有数据
                        if (checkFileExist(mAlarmEventIdPicBean)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // The relative folder and the <eventId>.jpg name must match
                                // checkFileExist and the download naming, or a saved file would
                                // not be found. For example, event id abc is looked up as abc.jpg.
                                Uri fileUri = FileAndroidQUtil.querySignImage("Pictures/"
                                        + MyApplication.getInstance().getResources().getString(R.string.application_id) + "/Alarm/", mAlarmEventIdPicBean.getEventId() + ".jpg");
                                //分享
                                ShareFileUtils.shareFile(mActivity, fileUri, ShareFileUtils.FileType.FILE_IMAGE);
                            } else {
                                //获取文件地址
                                String writeFilePath = FileNameUtils.creatAlarmPicWritePath(mAlarmEventIdPicBean.getEventId());
                                //分享
                                ShareFileUtils.shareFile(mActivity, writeFilePath, ShareFileUtils.FileType.FILE_IMAGE);
                            }
                        } else {
                            //还未下载,提示
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.file_download_no));
                        }

                    } else {
                        //说明出错误
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                    }
                }

                break;
            case R.id.alarm_particulars_big_image_layout_down_cons:
            // Starts a download only when checkFileExist finds no saved file, and otherwise shows
            // the file_downloaded toast. Progress comes back as status messages to handleMessage.
            case R.id.alarm_particulars_big_image_layout_down://下载
                //下载View
                //获取当前对应的报警信息
                if (!TextUtils.isEmpty(mPushMessageBean.getExtData().getEventId())) {
                    //获取报警图片资料
                    AlarmEventIdPicBean mAlarmEventIdPicBean = AlarmController.getInstance()
                            .getAlarmEventIdPicBean(mPushMessageBean.getExtData().getEventId());
                    if (mAlarmEventIdPicBean != null) {
                        //有数据
                        if (!checkFileExist(mAlarmEventIdPicBean)) {
                            //还未下载
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // The display name is built from the event id alone, so it names
                                // the same file that checkFileExist and the share action look for.
                                String displayName = mAlarmEventIdPicBean.getEventId() + ".jpg";
                                Uri uri = FileAndroidQUtil.getPublicImageUri(displayName);
                                //下载
                                DownLoadController.getInstance().downFile(mAlarmEventIdPicBean.getPicUrl(), uri, true);
                            } else {
                                //获取到此文件要存储的路径
                                String writePath = FileNameUtils.creatAlarmPicWritePath(mAlarmEventIdPicBean.getEventId());
                                //文件下载
                                DownLoadController.getInstance().downFile(mAlarmEventIdPicBean.getPicUrl(), writePath, true);
                            }
                        } else {
                            //已经下载过
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.file_downloaded));
                        }
                    } else {
                        //说明出错误
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                    }
                }
                break;
            case R.id.alarm_particulars_big_pic_title_back_area:
            // Closes the panel the same way a back press does.
            case R.id.alarm_particulars_big_pic_title_back:
                //取消显示此View
                alarmParticularsBigImageLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 检查文件是否存在
     */
    private boolean checkFileExist(AlarmEventIdPicBean mAlarmEventIdPicBean) {
        // Counts a file as present when, on Q and later, the MediaStore query returns a non-null
        // Uri, and on older systems when File.exists holds for the computed path. Both checks key
        // only on the event id, so any file with that name counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri fileUri = FileAndroidQUtil.querySignImage("Pictures/"
                    + MyApplication.getInstance().getResources().getString(R.string.application_id) + "/Alarm/", mAlarmEventIdPicBean.getEventId() + ".jpg");
            return fileUri != null;
        } else {
            //获取到此文件要存储的路径
            String writePath = FileNameUtils.creatAlarmPicWritePath(mAlarmEventIdPicBean.getEventId());
            File file = new File(writePath);
            return file.exists();
        }
    }

    /**
     * 展示图片
     */
    void showImage(ImageView showImageView) {
        // Passes true, so the first display and the thumbnail click may query the server when no
        // cached bean exists.
        showImage(showImageView, true);
    }

    /**
     * 如果没有查到本地Bean时候，是否查询接口，如果需要则传递true
     */
    void showImage(ImageView showImageView, boolean needIfNoBeanQuery) {
        //获取这个报警的图片
        if (!TextUtils.isEmpty(mPushMessageBean.getExtData().getEventId())) {
            //有报警图片
            //设置监听
            if (checkMoveAlarmPic1IsClick()) {
                // Only types allowed by checkMoveAlarmPic1IsClick get the listener that opens the
                // large view. An empty event id skips this whole method, so no listener and no
                // picture are set.
                alarmParticularsMoveAlarmPic1.setOnClickListener(this);
            }
            //获取对应的数据
            AlarmEventIdPicBean mAlarmEventIdPicBean = AlarmController.getInstance().getAlarmEventIdPicBean(mPushMessageBean.getExtData().getEventId());
            // With a cached bean, a non-empty URL is loaded fit-centre into the target view, and
            // an empty URL hides the thumbnail. Thumbnail visibility changes whichever view is the
            // target. Without a bean, a query is issued only when the flag is true. handleMessage
            // passes false, so a refresh that still finds no bean issues no further query.
            if (mAlarmEventIdPicBean != null) {
                //有数据
                if (!TextUtils.isEmpty(mAlarmEventIdPicBean.getPicUrl())) {
                    //显示图片，并显示图片隐藏
                    alarmParticularsMoveAlarmPic1.setVisibility(View.VISIBLE);
                    //加载图片
                    GlideUtils.loadImage(AlarmParticularsFragment.this, mAlarmEventIdPicBean.getPicUrl(),
                            GlideUtils.creatRequestfitCenterOptions(), showImageView);
                } else {
                    //显示图片，并显示图片隐藏
                    alarmParticularsMoveAlarmPic1.setVisibility(View.GONE);
                }
            } else {
                //如果没有查到本地Bean时候，是否查询接口，如果需要则传递true
                if (needIfNoBeanQuery) {
                    //没有数据,去后台获取
                    AlarmController.getInstance().querySinglePic(mPushMessageBean.getIotId(), mPushMessageBean.getExtData().getEventId());
                }
            }
        }
    }

    /**
     * 支持点击看大图
     */
    private boolean checkMoveAlarmPic1IsClick() {
        // True for MOVE, FACE, HUMAN_SHAPE, ELECTROCAR and NONE, and false for the seven listed
        // types, whose thumbnails cannot open the large view. Each comparison calls showHideLayout
        // again, which reapplies the move layout visibility.
        return showHideLayout(mPushMessageBean.getTitle()) != AlarmType.VIDEO_SHADE
                && showHideLayout(mPushMessageBean.getTitle()) != AlarmType.ALARMIN
                && showHideLayout(mPushMessageBean.getTitle()) != AlarmType.HELMET
                && showHideLayout(mPushMessageBean.getTitle()) != AlarmType.ABSENT
                && showHideLayout(mPushMessageBean.getTitle()) != AlarmType.REGION
                && showHideLayout(mPushMessageBean.getTitle()) != AlarmType.RETROGRADE
                && showHideLayout(mPushMessageBean.getTitle()) != AlarmType.COUNTWIRE
                ;
    }

    @Override
    public void onDestroyView() {
        //取消注册
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
        // Removes both registrations made in initCreat, with the same TAG, before the base class
        // tears down the view.
        DownLoadController.getInstance().removeAcceptFromController(this);
        super.onDestroyView();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Only statuses whose download link equals this alarm's picture URL are applied, so
            // downloads for other alarms leave this screen unchanged.
            case 69637://下载状态更新
                DownResultBean downResultBean = (DownResultBean) msg.obj;
                if (checkMsgNeed(downResultBean)) {
                    switch (downResultBean.DownloadStatus) {
                        case 16://下载开始
                            if (alarmParticularsBigImageLayoutDownProsess.getVisibility() == View.GONE) {
                                alarmParticularsBigImageLayoutDownProsess.setVisibility(View.VISIBLE);
                            }
                            alarmParticularsBigImageLayoutDownProsess.setText(mActivity.getResources().getString(R.string.file_download_start));
                            break;
                        case 18://下载失败
                            if (alarmParticularsBigImageLayoutDownProsess.getVisibility() == View.VISIBLE) {
                                alarmParticularsBigImageLayoutDownProsess.setVisibility(View.GONE);
                            }
                            // The failure toast adds the file name and error; the file at
                            // mFileWritePath is then deleted so a partly written file is not later
                            // taken as a finished download.
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.file_download_failed) + ":" + (downResultBean == null ? "" : downResultBean.mFileName + "," + downResultBean.mError));
                            //删除有可能写了一半的文件
                            if (downResultBean != null) {
                                CacheUtil.deleteFile(downResultBean.mFileWritePath);
                            }
                            break;
                        case 17://下载成功
                            if (alarmParticularsBigImageLayoutDownProsess.getVisibility() == View.VISIBLE) {
                                alarmParticularsBigImageLayoutDownProsess.setVisibility(View.GONE);
                            }
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.file_download_completed));
                            //display in picture panel
                            CacheUtil.updateMediaStore(mActivity, downResultBean.mFileWritePath);
                            //获取文件地址
                            alarmParticularsBigPicPath.setText(downResultBean.mFileWritePath);
                            break;
                        case 19://下载中
                            if (alarmParticularsBigImageLayoutDownProsess.getVisibility() == View.GONE) {
                                alarmParticularsBigImageLayoutDownProsess.setVisibility(View.VISIBLE);
                            }
                            // Builds the progress text from mCurrentProgress; for example, 42
                            // shows as the progress label followed by :42%.
                            alarmParticularsBigImageLayoutDownProsess.setText(MyApplication.getInstance().getResources().getString(R.string.file_download_progress) + ":" + downResultBean.mCurrentProgress + "%");
                            break;
                    }
                }

                break;
            case 69642://报警图片数据更新
                if (mPushMessageBean == null) {
                    break;
                }
                // Reloads the thumbnail and, when the panel is open, the large view, passing false
                // so a refresh never sends another query.
                showImage(alarmParticularsMoveAlarmPic1, false);
                if (alarmParticularsBigImageLayout.getVisibility() == View.VISIBLE) {
                    showImage(alarmParticularsBigImageLayoutIm, false);
                }
                break;
        }
        // Always returns false, whichever case ran.
        return false;
    }

    /**
     * 检查是否是我需要的消息
     */
    private boolean checkMsgNeed(DownResultBean downResultBean) {
        // Matches when the cached bean for this event has a picture URL equal to the download
        // link. For example, a link equal to the cached picUrl returns true, and any other link
        // returns false. A NullPointerException anywhere in the chain, such as a null message,
        // extra data or picUrl, is caught and also gives false.
        try {
            //判断
            if (downResultBean != null &&
                    !TextUtils.isEmpty(mPushMessageBean.getExtData().getEventId()) &&
                    (AlarmController.getInstance().getAlarmEventIdPicBean(mPushMessageBean.getExtData().getEventId())) != null &&
                    AlarmController.getInstance().getAlarmEventIdPicBean(mPushMessageBean.getExtData().getEventId()).getPicUrl().
                            equals(downResultBean.mDownloadLink)) {
                return true;
            }
        } catch (NullPointerException e) {

        }
        return false;
    }

    /**
     * OnTouch
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Sends every touch to gestureDetector, and returning false does not consume the event, so
        // the view's own touch handling still runs.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //将该touch事件交给gestureDetector处理，处理结果如下面的代码
            gestureDetector.onTouchEvent(event);
            return false;
        }
    };
}
