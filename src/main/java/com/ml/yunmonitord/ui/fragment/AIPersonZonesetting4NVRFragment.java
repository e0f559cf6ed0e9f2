/*
 * Shows one NVR channel's live video under a drawing overlay, where the user draws or clears
 * person-detection and mask regions and then saves them. init turns the 1-based channel held in
 * AIPersonSet4NVRFragment.mCurChannel into a 0-based index, registers a VideoPlayHelper for that
 * index and prepares it. onResume then starts playback on the matching child device, and onDestroy
 * stops and releases every helper. Region data lives in the static
 * AIPersonSet4NVRFragment.mPersonMap, keyed by the 1-based channel; the draw view edits that entry
 * and save passes the same entry to the parent DeviceAIFragment. The area-type dialog reports its
 * choice through editChange, which sets the draw view's detect type.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.PersonBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ScreenUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.MyDrawView2;
import com.ml.yunmonitord.view.PlayLayout;
import com.ml.yunmonitord.view.VideoPlayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人体检测区域设置
 */
public class AIPersonZonesetting4NVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIPersonZonesetting4NVRFragment";


    @BindView(R.id.zonesetting3_back)
    ImageView mBackView;
    @BindView(R.id.zonesetting3_save)
    TextView mSaveTextView;

    @BindView(R.id.zonesetting3_view)
    PlayLayout mVideoPlayUtil;

    @BindView(R.id.zonesetting3_drawview)
    MyDrawView2 mMyDrawView;

    @BindView(R.id.zonesetting3_tv1_land)
    TextView mDetectTextView4Land;
    @BindView(R.id.zonesetting3_ly1_land)
    LinearLayout mDetectLayout4Land;

    @BindView(R.id.zonesetting3_ly2_tv)
    TextView mDraw4TextView4Land;
    @BindView(R.id.zonesetting3_ly2_land)
    RelativeLayout mDrawLayout4Land;

    @BindView(R.id.zonesetting3_ly3_land)
    RelativeLayout mClearLayout4Land;
    //横屏布局
    @BindView(R.id.zonesetting3_landly)
    LinearLayout mLandLayout;
    //布局变长
    @BindView(R.id.zonesetting3_viewly)
    LinearLayout mViewLayout;

    //提示语
    @BindView(R.id.zonesetting3_notice1)
    TextView mNotice1TextView;
    @BindView(R.id.zonesetting3_notice2)
    TextView mNotice2TextView;
    @BindView(R.id.zonesetting3_notice3)
    TextView mNotice3TextView;
    @BindView(R.id.zonesetting3_notice4)
    TextView mNotice4TextView;


    @BindView(R.id.zonesetting3_ly1)
    RelativeLayout mViewLayout222;
    //区域类型
    @BindView(R.id.zonesetting3_tv2)
    TextView mDetectTextView;
    @BindView(R.id.zonesetting3_ly2)
    LinearLayout mDetectLayout;
    //开始绘制
    @BindView(R.id.zonesetting3_tv3)
    TextView mDraw4TextView;
    @BindView(R.id.zonesetting3_ly3)
    RelativeLayout mDrawLayout;
    //清除绘制
    @BindView(R.id.zonesetting3_tv4)
    TextView zonesetting3Tv4;
    @BindView(R.id.zonesetting3_ly4)
    RelativeLayout mClearLayout;
    //竖屏布局
    @BindView(R.id.zonesetting3_porly)
    LinearLayout mPorLayout;

    /**
     * Options for the area-type dialog, filled in init in a fixed order: the default label first,
     * then the second label.
     */
    List<String> mDetectTypeLists = new ArrayList<>();                    //检测类型

    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;



    /**
     * Playback helpers keyed by 0-based channel index; this screen registers one entry, for
     * mCurChannel, but release walks the whole map.
     */
    private Map<Integer, VideoPlayHelper> videoMap = new HashMap<>();

    @Override
    public void onResume() {
        super.onResume();
        // The child device list of the parent's NVR is indexed by the 0-based mCurChannel, so it
        // must hold more than mCurChannel entries; with AIPersonSet4NVRFragment.mCurChannel = 3,
        // index 2 picks the third child.
        List<DeviceInfoBean> deviceInfoBeans = DeviceListController.getInstance().getChildDeviceInfoBean(getMyParentFragment().getDeviceInfoBean().getDeviceId());
        startVideo(mCurChannel, deviceInfoBeans.get(mCurChannel).getDeviceId());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // release stops and frees every helper and empties the map, so a later startVideo without
        // a new init throws.
        release();
    }
    @Override
    public void initCreat() {
        init();
    }
   /**
    * Creates a helper bound to the PlayLayout and stores it under position, replacing any earlier
    * entry for that position.
    */
   private void setVideoConfiguration(PlayLayout textureView, int position) {
        VideoPlayHelper videoPlayHelper = new VideoPlayHelper(MyApplication.getInstance());
        videoPlayHelper.setTextureView(textureView);
        videoMap.put(position, videoPlayHelper);
    }

    /**
     * Requires a helper registered by setVideoConfiguration; otherwise throws NullPointerException
     * with an explicit message.
     */
    private void prepareVideo(int position) {
        VideoPlayHelper videoPlayHelper = videoMap.get(position);
        if (videoPlayHelper == null) {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }
        videoPlayHelper.videoPrepare();
    }
    /**
     * The String argument is a device id, handed to the helper through setIotid before playback
     * starts; throws like prepareVideo when no helper is registered.
     */
    private void startVideo(int position,String deviceInfoBean) {
        VideoPlayHelper videoPlayHelper = videoMap.get(position);
        if (videoPlayHelper == null) {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }
        videoPlayHelper.setIotid(deviceInfoBean);
        videoPlayHelper.startVideo();
    }
    /**
     * Each non-null helper is stopped before it is released, and then the map is cleared.
     */
    private void release() {
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()) {
            VideoPlayHelper videoPlayHelper = entry.getValue();
            if (videoPlayHelper !=null) {
                videoPlayHelper.stop();
                videoPlayHelper.release();
            }
        }
        videoMap.clear();
    }
    /**
     * 0-based index used for videoMap and the child device list; mPersonMap lookups keep using the
     * 1-based static value.
     */
    int mCurChannel=0;
    public void init() {
        // Converts 1-based to 0-based, e.g. 1 becomes 0.
        mCurChannel = AIPersonSet4NVRFragment.mCurChannel - 1;
        mVideoPlayUtil.setOnClickListener(this);
        mVideoPlayUtil.setShowResetFlag(true);
        setVideoConfiguration(mVideoPlayUtil, mCurChannel);
        prepareVideo(mCurChannel);
        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        mDetectLayout.setOnClickListener(this);
        mDrawLayout.setOnClickListener(this);
        mClearLayout.setOnClickListener(this);

        mDetectLayout4Land.setOnClickListener(this);
        mDrawLayout4Land.setOnClickListener(this);
        mClearLayout4Land.setOnClickListener(this);

        // Type 0 is the mode whose region is getDetectRegion (see remove); it matches the default
        // label set at the end of init.
        mMyDrawView.setDetectType(0);
        // The draw view works on the PersonBean stored under the 1-based channel; if there is no
        // entry, null is passed.
        mMyDrawView.setDetectPersonChObj(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel));

        mNotice1TextView.setText(getString(R.string.smart_string_notice1));
        mNotice2TextView.setText(getString(R.string.smart_string_notice6));
        mNotice3TextView.setText("");
        mNotice4TextView.setText("");

        // Clearing first keeps the options from doubling if init runs again.
        mDetectTypeLists.clear();
        mDetectTypeLists.add(getString(R.string.smart_string_nondetectionzone));
        mDetectTypeLists.add(getString(R.string.smart_string_noarea));

        mDetectTextView.setText(getString(R.string.smart_string_nondetectionzone));
    }

    /**
     * 人体检测清除
     */
    public void remove() {

        // Type 0 clears only the detect region; any other type clears all four mask regions. Both
        // branches need an mPersonMap entry for the current channel.
        if (mMyDrawView.getDetectType() == 0) {
            mMyDrawView.clearPoint(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getDetectRegion());
        } else {
            mMyDrawView.clearPoint(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getMaskRegion0());
            mMyDrawView.clearPoint(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getMaskRegion1());
            mMyDrawView.clearPoint(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getMaskRegion2());
            mMyDrawView.clearPoint(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getMaskRegion3());
        }
    }


    /**
     * 保存信息
     */
    public void save() {

        // Without an entry for the channel, shows a data-error toast and returns without calling
        // the parent.
        if (AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel) == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        //保存数据
        getMyParentFragment().setNVRPersonBean(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel), AIPersonSet4NVRFragment.mCurChannel);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        int ori = getResources().getConfiguration().orientation;
        // Orientation is read from the resources, not from newConfig. Portrait shows the portrait
        // controls and sizes the video container and the draw view to full screen width by a fixed
        // 900 px.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mLandLayout.setVisibility(View.GONE);
            mPorLayout.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams1 = mViewLayout.getLayoutParams();
            int w = ScreenUtil.getSrceenWidth(MyApplication.getInstance());
            int h = 900;
            layoutParams1.width = w;
            layoutParams1.height = h;
            mViewLayout.setLayoutParams(layoutParams1);
            mMyDrawView.setWH(ScreenUtil.getSrceenWidth(MyApplication.getInstance()), 900);
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            mLandLayout.setVisibility(View.VISIBLE);
            mPorLayout.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams1 = mViewLayout.getLayoutParams();
            int w = ScreenUtil.getSrceenWidth(MyApplication.getInstance());
            int h = ScreenUtil.getSrceenHeightv2(MyApplication.getInstance()) - 150;
            layoutParams1.width = w;
            layoutParams1.height = h;
            mViewLayout.setLayoutParams(layoutParams1);

            mMyDrawView.setWH(ScreenUtil.getSrceenWidth(MyApplication.getInstance()) * 4 / 5, ScreenUtil.getSrceenHeightv2(MyApplication.getInstance()) - 150);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zonesetting3_back:
                // When flagLeftClick returns true, the back tap is ignored.
                if (flagLeftClick()) {
                    return;
                }
                mActivity.onBackPressed();
                break;
            case R.id.zonesetting3_save:
                save();
                break;

            // The portrait and landscape type rows open the same dialog; the row id goes with it,
            // and the choice comes back through editChange.
            case R.id.zonesetting3_ly1_land:
            case R.id.zonesetting3_ly2:
                chooseChannelFragment(view.getId(), getString(R.string.smart_string_areatype), mDetectTypeLists);
                break;

            case R.id.zonesetting3_ly2_land:
            case R.id.zonesetting3_ly3:
                // Toggles drawing: while drawing it only clears the flag, otherwise it calls
                // startDraw. Both labels are updated so portrait and landscape show the same
                // state.
                if (mMyDrawView.mStartDrawFlag) {
                    mMyDrawView.mStartDrawFlag = false;

                    mDraw4TextView.setText(getString(R.string.smart_string_startdraw));
                    mDraw4TextView4Land.setText(getString(R.string.smart_string_startdraw));
                } else {
                    mMyDrawView.startDraw();       //开始绘制

                    mDraw4TextView.setText(getString(R.string.string_stopdraw));
                    mDraw4TextView4Land.setText(getString(R.string.string_stopdraw));
                }
                break;
            // Landscape clear wipes the drawing and all points, then sets the type from the
            // landscape label: the default label gives 0, anything else gives 1.
            case R.id.zonesetting3_ly3_land:
                mMyDrawView.onClear();
                mMyDrawView.clearAllPoint();
                if (mDetectTextView4Land.getText().toString().equals(getString(R.string.smart_string_nondetectionzone))) {
                    mMyDrawView.setDetectType(0);
                } else {
                    mMyDrawView.setDetectType(1);
                }
                break;
            // The portrait clear does the same, reading the portrait label; editChange writes both
            // labels with the same text, so the two agree.
            case R.id.zonesetting3_ly4:
                mMyDrawView.onClear();
                mMyDrawView.clearAllPoint();
                if (mDetectTextView.getText().toString().equals(getString(R.string.smart_string_nondetectionzone))) {
                    mMyDrawView.setDetectType(0);
                } else {
                    mMyDrawView.setDetectType(1);
                }
                break;
        }
    }


    /**
     * Counts painted mask regions 0 to 3 for the current channel, giving 0 to 4; requires an
     * mPersonMap entry.
     */
    public int numberOfMaskRegion() {
        int maskRegion = 0;
        maskRegion += isMaskRegionPainted(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getMaskRegion0());
        maskRegion += isMaskRegionPainted(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getMaskRegion1());
        maskRegion += isMaskRegionPainted(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getMaskRegion2());
        maskRegion += isMaskRegionPainted(AIPersonSet4NVRFragment.mPersonMap.get(AIPersonSet4NVRFragment.mCurChannel).getMaskRegion3());

        return maskRegion;
    }

    /**
     * A region counts as unpainted only when x, y, w and h are all below 0.0001, negatives
     * included; e.g. x=0, y=0, w=0.2, h=0 returns 1.
     */
    public int isMaskRegionPainted(PersonBean.DataBean.DetectRegionBean maskRegion) {
        return (maskRegion.getX() < 0.0001f &&
                maskRegion.getY() < 0.0001f &&
                maskRegion.getW() < 0.0001f &&
                maskRegion.getH() < 0.0001f) ? 0 : 1;
    }


    private void chooseChannelFragment(int resId, String title, List<String> channelInfo) {
        // The dialog is created once and reused.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }

        // It is shown only when not already showing, so a repeated tap does not open a second
        // copy; initData passes resId so the callback knows the source row.
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(resId, title, channelInfo);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }


    /**
     * 选择区域类型后更新显示和绘制类型
     */
    public void editChange(String info, int resId) {

        mDetectTextView.setText(info);
        mDetectTextView4Land.setText(info);
        // The default label selects type 0; any other choice selects one past the number of
        // painted masks, e.g. masks 0 and 1 painted gives type 3.
        if (info.equals(getString(R.string.smart_string_nondetectionzone))) {
            mMyDrawView.setDetectType(0);
        } else {
            mMyDrawView.setDetectType(numberOfMaskRegion() + 1);
        }

        // Forces the overlay to redraw under the new type.
        mMyDrawView.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Layout that the @BindView ids in this class and its binding refer to.
        return R.layout.fragment_channel_persons_zonesetting_layout;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returns false: this screen handles no messages.
        return false;
    }

    @Override
    public void onFastClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so back presses are not consumed here.
        return false;
    }


    @Override
    public void onSingleClick(View v) {

    }

}
