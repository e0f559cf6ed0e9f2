/*
 * Lets the user mark person-detection regions on a live video picture and pass them to the parent
 * fragment. A video helper is registered and prepared when the views are set up, started with the
 * parent's device id on resume, and released on destroy. The drawing view edits the shared
 * detection object held in ChannelPersonsSetFragment.mDetectPersonChObj. It switches between one
 * rectangular detection region (type 0) and mask regions (nonzero types) as the user picks an area
 * type. Save passes that same shared object to the parent, and orientation changes swap the
 * portrait and landscape control bars and resize the video and drawing areas.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 智能人员侦测-区域设置
 */
public class AIPersonZonesettingFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {
    public static final String TAG = "AIPersonZonesettingFragment";

    @BindView(R.id.zonesetting3_save)
    TextView mSaveTextView;

    @BindView(R.id.zonesetting3_back)
    ImageView mBackView;

    @BindView(R.id.zonesetting3_view)
    PlayLayout mVideoPlayUtil;//视频

    @BindView(R.id.zonesetting3_drawview)
    MyDrawView2 mMyDrawView;

    /**
     * Shows the chosen area type in landscape; the landscape clear button compares this text to
     * pick the draw type after clearing.
     */
    @BindView(R.id.zonesetting3_tv1_land)
    TextView mDetectTextView4Land;

    @BindView(R.id.zonesetting3_ly1_land)
    LinearLayout mDetectLayout4Land;

    /**
     * Label of the landscape draw toggle, kept in step with mDraw4TextView by onClick.
     */
    @BindView(R.id.zonesetting3_ly2_tv)
    TextView mDraw4TextView4Land;

    @BindView(R.id.zonesetting3_ly2_land)
    RelativeLayout mDrawLayout4Land;//横屏绘制区域

    @BindView(R.id.zonesetting3_ly3_land)
    RelativeLayout mClearLayout4Land;//横屏清除区域

    @BindView(R.id.zonesetting3_landly)
    LinearLayout mLandLayout;

    @BindView(R.id.zonesetting3_viewly)
    LinearLayout mViewLayout;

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

    /**
     * Shows the chosen area type in portrait; the portrait clear button compares this text to pick
     * the draw type after clearing.
     */
    @BindView(R.id.zonesetting3_tv2)
    TextView mDetectTextView;

    @BindView(R.id.zonesetting3_ly2)
    LinearLayout mDetectLayout;//竖屏选择检测区域

    @BindView(R.id.zonesetting3_tv3)
    TextView mDraw4TextView;

    @BindView(R.id.zonesetting3_ly3)
    RelativeLayout mDrawLayout;//竖屏绘制区域

    @BindView(R.id.zonesetting3_tv4)
    TextView zonesetting3Tv4;

    @BindView(R.id.zonesetting3_ly4)
    RelativeLayout mClearLayout;//竖屏清除区域

    @BindView(R.id.zonesetting3_porly)
    LinearLayout mPorLayout;

    /**
     * Created on first use and then reused for every later area-type choice.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * Area-type options for the dialog, filled in init with the non-detection-zone entry first;
     * that label selects the rectangle type wherever it is compared.
     */
    List<String> mDetectTypeLists = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_persons_zonesetting_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs init to have registered a helper under key 0, otherwise startVideo throws; the
        // device id is read from the parent fragment on each resume.
        startVideo(0, getMyParentFragment().getDeviceInfoBean().getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees every video helper when the fragment is destroyed.
        release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initCreat() {
        init();
    }

    /**
     * Wraps the given PlayLayout in a new helper and stores it under type, replacing any helper
     * already held for that key.
     */
    private void setVideoConfiguration(PlayLayout textureView, int type) {
        VideoPlayHelper videoPlayHelper = new VideoPlayHelper(MyApplication.getInstance());
        videoPlayHelper.setTextureView(textureView);
        videoMap.put(type, videoPlayHelper);
    }

    /**
     * Video helpers keyed by type; this screen only uses key 0, and release empties the map.
     */
    private Map<Integer, VideoPlayHelper> videoMap = new HashMap<>();

    private void prepareVideo(int type) {
        VideoPlayHelper videoPlayHelper = videoMap.get(type);
        // Throws instead of skipping, so preparing before setVideoConfiguration has run for this
        // type fails at once.
        if (null == videoPlayHelper) {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }
        videoPlayHelper.videoPrepare();
    }


    private void startVideo(int type, String iotId) {
        VideoPlayHelper videoPlayHelper = videoMap.get(type);
        if (null == videoPlayHelper) {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }
        videoPlayHelper.setIotid(iotId);
        videoPlayHelper.startVideo();
    }

    private void release() {
        Iterator<Map.Entry<Integer, VideoPlayHelper>> iterator = videoMap.entrySet().iterator();

        while (iterator.hasNext()) {
            VideoPlayHelper videoPlayHelper;
            Map.Entry<Integer, VideoPlayHelper> entry = iterator.next();
            videoPlayHelper = entry.getValue();
            // Each helper is stopped before it is released.
            if (null != videoPlayHelper) {
                videoPlayHelper.stop();
                videoPlayHelper.release();
            }
        }
        // After clearing, a later prepareVideo or startVideo throws until init registers a helper
        // again.
        videoMap.clear();
    }


    public void init() {
        //视频布局
        mVideoPlayUtil.setOnClickListener(this);
        mVideoPlayUtil.setShowResetFlag(true);
        // The helper is registered under key 0 before it is prepared, because prepareVideo and
        // startVideo both look it up by that key.
        setVideoConfiguration(mVideoPlayUtil, 0);
        prepareVideo(0);

        //标题布局
        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);

        //设备布局
        mDetectLayout.setOnClickListener(this);
        mDrawLayout.setOnClickListener(this);
        mClearLayout.setOnClickListener(this);

        mDetectLayout4Land.setOnClickListener(this);
        mDrawLayout4Land.setOnClickListener(this);
        mClearLayout4Land.setOnClickListener(this);

        // Starts in rectangle mode, which matches the non-detection-zone label set at the end of
        // init.
        mMyDrawView.setDetectType(0);//设置检测类型
        // The drawing view works directly on the shared detection object, so drawn regions end up
        // in the object that save hands to the parent.
        mMyDrawView.setDetectPersonChObj(ChannelPersonsSetFragment.mDetectPersonChObj);

        mNotice1TextView.setText(getString(R.string.smart_string_notice1));
        mNotice2TextView.setText(getString(R.string.smart_string_notice6));
        mNotice3TextView.setText("");
        mNotice4TextView.setText("");

        // Cleared first so that a repeated init does not add the two options twice.
        mDetectTypeLists.clear();
        mDetectTypeLists.add(getString(R.string.smart_string_nondetectionzone));
        mDetectTypeLists.add(getString(R.string.smart_string_noarea));

        mDetectTextView.setText(getString(R.string.smart_string_nondetectionzone));
    }

    public void remove() {
        //调用myDrawView的剪除方法
        //先判断是矩形还是多边形清除，类型为0时是矩形绘制
        if (mMyDrawView.getDetectType() == 0) {
            // Type 0 clears the single detection rectangle; any other type clears all four masks.
            mMyDrawView.clearPoint(ChannelPersonsSetFragment.mDetectPersonChObj.getDetectRegion());
        } else {
            //多边形时，清除4个mask区域
            mMyDrawView.clearPoint(ChannelPersonsSetFragment.mDetectPersonChObj.getMaskRegion0());
            mMyDrawView.clearPoint(ChannelPersonsSetFragment.mDetectPersonChObj.getMaskRegion1());
            mMyDrawView.clearPoint(ChannelPersonsSetFragment.mDetectPersonChObj.getMaskRegion2());
            mMyDrawView.clearPoint(ChannelPersonsSetFragment.mDetectPersonChObj.getMaskRegion3());
        }
    }

    public void save() {
        // With no shared object, nothing is sent to the parent and a data error toast is shown.
        if (ChannelPersonsSetFragment.mDetectPersonChObj == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        // Passes the shared object itself, so it carries whatever the drawing view has written
        // into it.
        getMyParentFragment().setPersonBean(ChannelPersonsSetFragment.mDetectPersonChObj);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources, not from newConfig.
        int orientationnow = this.getResources().getConfiguration().orientation;
        if (orientationnow == Configuration.ORIENTATION_PORTRAIT) {
            mLandLayout.setVisibility(View.GONE);
            mPorLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mViewLayout.getLayoutParams();
            layoutParams.width = ScreenUtil.getSrceenWidth(MyApplication.getInstance());
            // Portrait gives the video area and the drawing view full screen width and a fixed
            // height of 900 pixels.
            layoutParams.height = 900;
            mViewLayout.setLayoutParams(layoutParams);
            mMyDrawView.setWH(
                    ScreenUtil.getSrceenWidth(MyApplication.getInstance()),
                    900);
        } else if (orientationnow == Configuration.ORIENTATION_LANDSCAPE) {
            mLandLayout.setVisibility(View.VISIBLE);
            mPorLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mViewLayout.getLayoutParams();
            layoutParams.width = ScreenUtil.getSrceenWidth(MyApplication.getInstance());
            layoutParams.height = ScreenUtil.getSrceenHeightv2(MyApplication.getInstance()) - 150;
            mViewLayout.setLayoutParams(layoutParams);
            // Landscape gives the drawing view four fifths of the screen width and the
            // getSrceenHeightv2 value less 150; a 2000 by 1080 screen gives 1600 by 930.
            mMyDrawView.setWH(
                    ScreenUtil.getSrceenWidth(MyApplication.getInstance()) * 4 / 5,
                    ScreenUtil.getSrceenHeightv2(MyApplication.getInstance()) - 150);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.zonesetting3_back:
                // The activity's back press runs only when flagLeftClick returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.zonesetting3_save:
                save();
                break;
            case R.id.zonesetting3_ly1_land:
                // The landscape and portrait area-type buttons open the same dialog with the same
                // title and options.
                chooseChannelFragment(view.getId(), getString(R.string.smart_string_areatype), mDetectTypeLists);
                break;
            case R.id.zonesetting3_ly2_land:
            case R.id.zonesetting3_ly3:
                // The landscape draw button and the portrait draw layout share this toggle. Both
                // labels are updated so either orientation shows the current state. Stopping only
                // clears the flag, while starting goes through startDraw.
                if (mMyDrawView.mStartDrawFlag) {
                    mMyDrawView.mStartDrawFlag = false;//关闭绘制功能
                    mDraw4TextView.setText(getString(R.string.smart_string_startdraw));
                    mDraw4TextView4Land.setText(getString(R.string.smart_string_startdraw));
                } else {
                    mMyDrawView.startDraw();//开启
                    mDraw4TextView.setText(getString(R.string.string_stopdraw));
                    mDraw4TextView4Land.setText(getString(R.string.string_stopdraw));
                }
                break;
            case R.id.zonesetting3_ly3_land:
                // Clears the drawing, then resets the draw type from the landscape label: 0 for
                // the non-detection-zone entry and 1 for any other.
                mMyDrawView.onClear();
                mMyDrawView.clearAllPoint();
                if (mDetectTextView4Land.getText().toString().equals(getString(R.string.smart_string_nondetectionzone))) {
                    mMyDrawView.setDetectType(0);
                } else {
                    mMyDrawView.setDetectType(1);
                }
                break;
            case R.id.zonesetting3_ly2:
                chooseChannelFragment(view.getId(), getString(R.string.smart_string_areatype), mDetectTypeLists);
                break;
            case R.id.zonesetting3_ly4:
                mMyDrawView.onClear();
                mMyDrawView.clearAllPoint();
                // Same reset as the landscape clear, but it reads the portrait label.
                if (mDetectTextView.getText().toString().equals(getString(R.string.smart_string_nondetectionzone))) {
                    mMyDrawView.setDetectType(0);
                } else {
                    mMyDrawView.setDetectType(1);
                }
                break;
        }
    }

    /**
     * 算有多少个mask区域
     */
    public int numberOfMaskRegion() {
        // Counts painted masks, giving 0 to 4; the shared object is read without a null check, so
        // it must be set.
        int rec = 0;
        rec += isMaskRegionPainted(ChannelPersonsSetFragment.mDetectPersonChObj.getMaskRegion0());
        rec += isMaskRegionPainted(ChannelPersonsSetFragment.mDetectPersonChObj.getMaskRegion1());
        rec += isMaskRegionPainted(ChannelPersonsSetFragment.mDetectPersonChObj.getMaskRegion2());
        rec += isMaskRegionPainted(ChannelPersonsSetFragment.mDetectPersonChObj.getMaskRegion3());
        return rec;

    }

    public int isMaskRegionPainted(PersonBean.DataBean.DetectRegionBean obj) {
        // A region counts as empty only when x, y, w and h are all below 0.0001. For example, 0,
        // 0, 0, 0 gives 0, while x = 0.2 with the rest 0 gives 1.
        if (obj.getX() < 0.0001F && obj.getY() < 0.0001F &&
                obj.getW() < 0.0001F && obj.getH() < 0.0001F) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 用于选择检测区域类型的弹框
     */
    private void chooseChannelFragment(int id, String title, List<String> channelLists) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        // Skipped while the dialog is already showing, so repeated taps do not open a second copy.
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(id, title, channelLists);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * 选中区域类型后更新显示和绘制类型
     */
    public void editChange(String message, int id) {
        // Both orientation labels are updated, so the choice survives a rotation and either clear
        // button reads the same value.
        mDetectTextView.setText(message);
        mDetectTextView4Land.setText(message);
        if (message.equals(getString(R.string.smart_string_nondetectionzone))) {
            mMyDrawView.setDetectType(0);
        } else {
            //按已绘制的mask区域数量设置下一个绘制类型
            mMyDrawView.setDetectType(numberOfMaskRegion() + 1);
        }
        // Redraws so the new type shows at once.
        mMyDrawView.invalidate();
    }
}
