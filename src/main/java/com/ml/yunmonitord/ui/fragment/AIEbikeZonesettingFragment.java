/*
 * Lets the user draw detection zones and set a numeric scale for each detection type over a live
 * video preview, then writes the results into the shared e-bike parameter object held by
 * AIEbikeSetFragment. On view restore, init registers and prepares a video helper for channel 0,
 * wires portrait and landscape controls, and loads the stored points and scale for type 1;
 * onResume then starts playback, so init must have run first. Edits are staged per type in
 * mTargetMap and mCountWireMap by getMap, and save copies them into the shared parameter's detect
 * list at index type minus one. Choosing another type first commits the current one, then
 * editChange reloads the view for the new type.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.EbikeParam;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ScreenUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.MyDrawView;
import com.ml.yunmonitord.view.PlayLayout;
import com.ml.yunmonitord.view.VideoPlayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Portrait and landscape share one drawing view, one video view and one seek bar; only the detect,
 * draw, clear and close controls and the scale field are duplicated per orientation.
 */
public class AIEbikeZonesettingFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIEbikeZonesettingFragment";

    @BindView(R.id.zonesetting_ly1)
    LinearLayout mDetectLayout;
    @BindView(R.id.zonesetting_ly2)
    RelativeLayout mDrawLayout;
    @BindView(R.id.zonesetting_ly3)
    RelativeLayout mClearLayout;
    @BindView(R.id.zonesetting_ly4)
    RelativeLayout mCloseLayout;
    @BindView(R.id.zonesetting_tv1)
    TextView mDetectTextView;
    @BindView(R.id.zonesetting_tv2)
    TextView mDrawTextView;
    @BindView(R.id.zonesetting_tv4)
    TextView mCloseTextView;

    @BindView(R.id.zonesetting_landly)
    LinearLayout mLandLayout;
    @BindView(R.id.zonesetting_porly)
    LinearLayout mPorLayout;
    @BindView(R.id.zonesetting_viewly)
    LinearLayout mViewLayout;
    @BindView(R.id.zonesetting_view)
    PlayLayout mVideoPlayUtil;
    @BindView(R.id.zonesetting_drawview)
    MyDrawView mMyDrawView;

    @BindView(R.id.zonesetting_et1)
    EditText mScaleEditText;
    @BindView(R.id.zonesetting_save)
    TextView mSaveTextView;
    @BindView(R.id.zonesetting_back)
    ImageView mBackView;
    @BindView(R.id.zonesetting_target_tv)
    TextView mTargetTextView;
    @BindView(R.id.zonesetting_sb)
    SeekBar mSeekBar;

    //land
    @BindView(R.id.zonesetting_ly1_land)
    LinearLayout mDetectLayout4Land;
    @BindView(R.id.zonesetting_ly2_land)
    RelativeLayout mDrawLayout4Land;
    @BindView(R.id.zonesetting_ly3_land)
    RelativeLayout mClearLayout4Land;
    @BindView(R.id.zonesetting_ly4_land)
    RelativeLayout mCloseLayout4Land;
    @BindView(R.id.zonesetting_tv1_land)
    TextView mDetectTextView4Land;
    @BindView(R.id.zonesetting_et1_land)
    EditText mScaleEditText4Land;

    @BindView(R.id.zonesetting_notice1)
    TextView mNotice1TextView;
    @BindView(R.id.zonesetting_notice2)
    TextView mNotice2TextView;
    @BindView(R.id.zonesetting_notice3)
    TextView mNotice3TextView;
    @BindView(R.id.zonesetting_notice4)
    TextView mNotice4TextView;

    /**
     * Choices offered in the detection-type dialog; init fills it with "1" to "4".
     */
    List<String> mDetectTypeLists = new ArrayList<>();
    /**
     * Video helpers keyed by channel; this screen only uses channel 0.
     */
    private Map<Integer, VideoPlayHelper> videoMap = new HashMap<>();
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * Time of the last scale value pushed to the drawing view, shared by both text watchers so
     * their 100 ms throttle applies across fields.
     */
    long mCurTime = 0;


    /**
     * Pending scale per detection type, written by getMap and copied into the shared parameters by
     * save.
     */
    ConcurrentHashMap<Integer, Integer> mTargetMap = new ConcurrentHashMap<>();
    /**
     * Pending drawn points per detection type, kept as float lists from the drawing view until
     * save truncates them to integers.
     */
    ConcurrentHashMap<Integer, List<List<Float>>> mCountWireMap = new ConcurrentHashMap<>();

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_ebike_zonesetting_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void initCreat() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Throws NullPointerException unless init has already registered the channel 0 helper.
        startVideo(0, this.getMyParentFragment().getDeviceInfoBean().getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees every video helper when the fragment is destroyed.
        release();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Both fields are emptied so init can refill them from the stored scale for the current
        // type.
        mScaleEditText.getText().clear();
        mScaleEditText4Land.getText().clear();
        init();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 正常使用，需要进行配置
     */
    private void setVideoConfiguration(final PlayLayout videoLayout, int channel) {
        // Each call builds a new helper bound to the application context and attaches it to the
        // given layout.
        VideoPlayHelper videoPlayHelper = new VideoPlayHelper(MyApplication.getInstance());
        //设置TextureView
        videoPlayHelper.setTextureView(videoLayout);
        // Registered under its channel so prepareVideo, startVideo and release can look it up.
        videoMap.put(channel, videoPlayHelper);
    }


    /**
     * 准备视频
     */
    private void prepareVideo(int channel) {
        // Requires setVideoConfiguration to have run for this channel; otherwise it throws.
        VideoPlayHelper videoPlayHelper = videoMap.get(channel);
        if (videoPlayHelper != null) {
            videoPlayHelper.videoPrepare();
        } else {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }

    }


    /**
     * 播放视频
     */
    private void startVideo(int channel, String iotId) {
        // Sets the device id before starting, and throws if no helper was configured for the
        // channel.
        VideoPlayHelper videoPlayHelper = videoMap.get(channel);
        if (videoPlayHelper != null) {
            videoPlayHelper.setIotid(iotId);
            videoPlayHelper.startVideo();
        } else {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }
    }


    /**
     * 释放视频
     */
    private void release() {
        // Each helper is stopped before it is released, and the map is then emptied, so a later
        // startVideo throws until init configures the channel again.
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()) {
            VideoPlayHelper videoPlayHelper = entry.getValue();
            if (videoPlayHelper != null) {
                videoPlayHelper.stop();
                videoPlayHelper.release();
            }
        }
        videoMap.clear();
    }


    public void init() {
        mVideoPlayUtil.setOnClickListener(this);
        mVideoPlayUtil.setShowResetFlag(true);
        // Configuration must come before prepareVideo, which throws when no helper is registered.
        setVideoConfiguration(mVideoPlayUtil, 0);
        prepareVideo(0);
        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        mDetectLayout.setOnClickListener(this);
        mDrawLayout.setOnClickListener(this);
        mClearLayout.setOnClickListener(this);
        mCloseLayout.setOnClickListener(this);

        //land
        mDetectLayout4Land.setOnClickListener(this);
        mDrawLayout4Land.setOnClickListener(this);
        mClearLayout4Land.setOnClickListener(this);
        mCloseLayout4Land.setOnClickListener(this);
        mDetectTypeLists.clear();

        // The loop runs for i = 1 to 4 and adds "1", "2", "3" and "4", the 1-based type numbers
        // that save turns into list indexes 0 to 3.
        for (int i = 1; i < 5; i++) {
            mDetectTypeLists.add("" + i);
        }

        mScaleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-integer text is ignored, so partial input never reaches the drawing
                // view.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (!Utils.isInteger(s.toString())) {
                    return;
                }

                // Input such as "007" collapses to "0"; setText re-enters this watcher with the
                // new text.
                if (s.toString().startsWith("00")) {
                    mScaleEditText.setText("0");
                }

                // Edits within 100 ms of the last push skip both the clamp below and the update to
                // the drawing view.
                if (System.currentTimeMillis() - mCurTime < 100) {
                    return;
                }

                // A value such as "12000" is replaced by "10000"; the field is read again below so
                // the clamped value is the one pushed.
                if (Integer.valueOf(s.toString()) > 10000) {
                    mScaleEditText.setText("10000");
                }
                mCurTime = System.currentTimeMillis();
                // Reads the field rather than s, so after clamping the drawing view receives
                // 10000, not the typed 12000.
                mMyDrawView.setScaleNum(Integer.valueOf(mScaleEditText.getText().toString()));


            }
        });

        //land

        mScaleEditText4Land.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the portrait watcher for the landscape field and shares mCurTime with
                // it.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (!Utils.isInteger(s.toString())) {
                    return;
                }

                if (s.toString().startsWith("00")) {
                    mScaleEditText4Land.setText("0");
                }
                if (System.currentTimeMillis() - mCurTime < 100) {
                    return;
                }

                if (Integer.valueOf(s.toString()) > 10000) {
                    mScaleEditText4Land.setText("10000");
                }

                mCurTime = System.currentTimeMillis();
                mMyDrawView.setScaleNum(Integer.valueOf(mScaleEditText4Land.getText().toString()));

            }
        });

        // Slider moves are copied into the portrait field, which triggers its watcher, and into
        // the label as "(n)"; the landscape field is not updated here.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mScaleEditText.setText(progress + "");
                mTargetTextView.setText("" + "(" + progress + ")");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final position to the drawing view when the drag ends, even if the
                // throttled watcher dropped it.
                mMyDrawView.setScaleNum(seekBar.getProgress());
            }
        });


        // The screen always opens on detection type 1 with the points stored for it.
        mMyDrawView.setDetectType(1);
        mMyDrawView.setForDetectAbsentFlag(true);
        mMyDrawView.setPointMap(AIEbikeSetFragment.getPointMap());
        // Both fields show the stored scale for the current type, looked up in the scale map by
        // type number.
        mScaleEditText.setText("" + String.valueOf(AIEbikeSetFragment.getScaleMap().get(mMyDrawView.getDetectType())));
        mScaleEditText4Land.setText("" + String.valueOf(AIEbikeSetFragment.getScaleMap().get(mMyDrawView.getDetectType())));
        // With no stored scale the slider starts at 0; otherwise it starts at the stored value,
        // and the label follows either way.
        if (AIEbikeSetFragment.getScaleMap().get(mMyDrawView.getDetectType()) == null) {
            mSeekBar.setProgress(0);
            mTargetTextView.setText("" + "(" + mSeekBar.getProgress() + ")");
        } else {
            mSeekBar.setProgress(AIEbikeSetFragment.getScaleMap().get(mMyDrawView.getDetectType()));
            mTargetTextView.setText("" + "(" + mSeekBar.getProgress() + ")");
        }

        mNotice1TextView.setText(getString(R.string.smart_string_notice1));
        mNotice2TextView.setText(getString(R.string.smart_string_notice2));
        mNotice3TextView.setText(getString(R.string.smart_string_notice3));
        mNotice4TextView.setText("");
        // An empty portrait field falls back to "0".
        if (TextUtils.isEmpty(mScaleEditText.getText().toString())) {
            mScaleEditText.setText("0");
        }

        // The drawing view starts from the slider position.
        mMyDrawView.setScaleNum(mSeekBar.getProgress());
    }

    /**
     * Reads the scale and detect type from the controls of the current orientation, checks the
     * scale, and stages the drawn points and scale for that type. It returns false without staging
     * anything when the scale is missing, non-integer or above 10000.
     */
    public boolean getMap() {
        String scale = "";
        String detectType = "";

        // Scale and type come from whichever set of controls is visible; in any other orientation
        // value both stay empty.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = mScaleEditText.getText().toString();
            // The stored scale is the typed text. The slider progress is used only when the
            // field holds no integer.
            if (TextUtils.isEmpty(scale) || !Utils.isInteger(scale)) scale = "" + mSeekBar.getProgress();
            detectType = mDetectTextView.getText().toString();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scale = mScaleEditText4Land.getText().toString();
            if (TextUtils.isEmpty(scale) || !Utils.isInteger(scale)) scale = "" + mSeekBar.getProgress();
            detectType = mDetectTextView4Land.getText().toString();
        }

        // Because of the slider fallback, scale is empty here only when the orientation is neither
        // portrait nor landscape.
        if (TextUtils.isEmpty(scale)) {
            return false;
        }
        if (!Utils.isInteger(scale)) {
            return false;
        }
        // The upper limit is 10000, so "10000" passes and "10001" fails.
        if (Integer.valueOf(scale) > 10000) {
            return false;
        }
        // The type is parsed from the detect label, which editChange sets to the chosen option
        // text.
        mMyDrawView.setDetectType(Integer.valueOf(detectType));

        // Copies the outer list of the drawing view's points; the inner lists are the same
        // objects.
        List<List<Float>> lists = new ArrayList<>();
        if (mMyDrawView.getEbikeList() != null && mMyDrawView.getEbikeList().size() > 0) {
            lists.addAll(mMyDrawView.getEbikeList());
        }
        // An empty drawing stages nothing, so points staged earlier for this type are kept.
        if (lists.size() > 0) {
            if (mCountWireMap.get(mMyDrawView.getDetectType()) != null) {
                mCountWireMap.replace(mMyDrawView.getDetectType(), lists);
            } else {
                mCountWireMap.put(mMyDrawView.getDetectType(), lists);
            }
        }

        // The scale is staged for every valid call, even with no drawing.
        if (mTargetMap.get(mMyDrawView.getDetectType()) != null) {
            mTargetMap.replace(mMyDrawView.getDetectType(), Integer.valueOf(scale));
        } else {
            mTargetMap.put(mMyDrawView.getDetectType(), Integer.valueOf(scale));
        }

        return true;
    }

    /**
     * Resets the current type's counter points in the shared parameters to a single list [0, 20]
     * and drops any staged drawing for that type. It shows a data-error toast and does nothing if
     * the shared parameters are absent.
     */
    public void remove(){
        if (AIEbikeSetFragment.mEbikeParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        List<EbikeParam.DataBean.DetectParamBean> mDetectParam = AIEbikeSetFragment.mEbikeParam.getDetectParam();
        List<List<Integer>> mCounterPoint = new ArrayList<>();
        List<Integer> mCounterPoint2 = new ArrayList<>();
        mCounterPoint2.add(0);
        mCounterPoint2.add(20);
        mCounterPoint.add(mCounterPoint2);
        // Types are 1-based, so type 1 updates list element 0.
        mDetectParam.get(mMyDrawView.getDetectType() - 1).setCounterPoint(mCounterPoint);
        AIEbikeSetFragment.mEbikeParam.setDetectParam(mDetectParam);
        mCountWireMap.remove(mMyDrawView.getDetectType());

    }

    /**
     * Writes every staged drawing and scale into the shared parameters' detect list, at index type
     * minus one. Staged entries are not cleared, so a later save writes them again.
     */
    public void save() {
        if (AIEbikeSetFragment.mEbikeParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        List<EbikeParam.DataBean.DetectParamBean> mDetectParam = AIEbikeSetFragment.mEbikeParam.getDetectParam();

        //wire
        for (Map.Entry<Integer, List<List<Float>>> entry : mCountWireMap.entrySet()) {
            List<List<Float>> value = entry.getValue();
            List<List<Integer>> mCounterPoint = new ArrayList<>();
            for (int i = 0; i < value.size(); i++) {
                List<Float> mFList = value.get(i);
                List<Integer> mIList = new ArrayList<>();
                for (int j = 0; j < mFList.size(); j++) {
                    // The cast truncates toward zero: 123.7 becomes 123 and -1.5 becomes -1.
                    int data = (int) mFList.get(j).floatValue();
                    mIList.add(data);
                }
                // i always equals the list's size here, so this appends in order.
                mCounterPoint.add(i, mIList);
            }

            mDetectParam.get(entry.getKey() - 1).setCounterPoint(mCounterPoint);
        }

        //scale
        for (Map.Entry<Integer, Integer> entry : mTargetMap.entrySet()) {
            // Staged scales are applied after the drawings, one entry per type.
            mDetectParam.get(entry.getKey() - 1).setScale(entry.getValue());
        }

        AIEbikeSetFragment.mEbikeParam.setDetectParam(mDetectParam);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLandLayout.setVisibility(View.GONE);
            mPorLayout.setVisibility(View.VISIBLE);
            int mScreenW = ScreenUtil.getSrceenWidth(MyApplication.getInstance());
            ViewGroup.LayoutParams params = mViewLayout.getLayoutParams();
            params.width = mScreenW;
            // Portrait uses a fixed height of 900 px for both the video area and the drawing view.
            params.height = 900;
            mViewLayout.setLayoutParams(params);

            mMyDrawView.setWH(ScreenUtil.getSrceenWidth(MyApplication.getInstance()), 900);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLandLayout.setVisibility(View.VISIBLE);
            mPorLayout.setVisibility(View.GONE);

            int mScreenW = ScreenUtil.getSrceenWidth(MyApplication.getInstance());
            ViewGroup.LayoutParams params = mViewLayout.getLayoutParams();
            params.width = mScreenW;
            // Landscape gives the video area the screen height minus 150 px.
            params.height = ScreenUtil.getSrceenHeightv2(MyApplication.getInstance()) - 150;
            mViewLayout.setLayoutParams(params);

            // The drawing view takes four fifths of the screen width in landscape; a 2000 px wide
            // screen gives it 1600 px.
            mMyDrawView.setWH((mScreenW * 4) / 5, ScreenUtil.getSrceenHeightv2(MyApplication.getInstance()) - 150);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zonesetting_back:
                // The activity handles back only when flagLeftClick returns false.
                boolean back = flagLeftClick();
                if (!back) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.zonesetting_save:
                // Stages the current values, writes them into the shared parameters, and passes
                // those parameters to the parent fragment; invalid input shows a toast and changes
                // nothing.
                boolean flag = getMap();
                if (!flag) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.dev_wifi_config_string_is_invailb) + getString(R.string.smart_string_targetthan));
                    return;
                }
                save();
                getMyParentFragment().setAIEbikeBean(AIEbikeSetFragment.mEbikeParam);
                break;
            case R.id.zonesetting_ly2_land:
            case R.id.zonesetting_ly2://开始绘画
                // Toggles drawing mode; only the portrait label changes its text.
                if (mMyDrawView.mStartDrawFlag) {
                    mMyDrawView.mStartDrawFlag = false;
                    mDrawTextView.setText(getString(R.string.smart_string_startdraw));
                } else {
                    mMyDrawView.startDraw();
                    mDrawTextView.setText(getString(R.string.string_stopdraw));
                }
                break;

            case R.id.zonesetting_ly3_land:
            case R.id.zonesetting_ly3://清除
                // Clears the drawing view first, then resets the stored points for the current
                // type.
                mMyDrawView.onClear();
                remove();
                break;
            case R.id.zonesetting_ly4_land:
            case R.id.zonesetting_ly4://闭合
                // Closes the shape being drawn, leaves drawing mode and resets the draw label.
                mMyDrawView.closeLine();
                mMyDrawView.mStartDrawFlag = false;
                mDrawTextView.setText(getString(R.string.smart_string_startdraw));
                break;
            case R.id.zonesetting_ly1_land:
            case R.id.zonesetting_ly1://检测类型
                // The current type's values are committed before the type dialog opens, so
                // switching types keeps them; invalid input blocks the switch.
                boolean flag2 = getMap();
                if (!flag2) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.dev_wifi_config_string_is_invailb) + getString(R.string.smart_string_targetthan));
                    return;
                }
                save();
                chooseChannelFragment(v.getId(), getString(R.string.smart_string_nondetectionzone), mDetectTypeLists);
                break;

            default:
                break;
        }

    }

    /**
     * Creates the dialog once and reuses it, skipping the show while it is already showing; type
     * carries the id of the clicked control.
     */
    private void chooseChannelFragment(int type, String channel, List<String> mDetectTypeLists) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(type, channel, mDetectTypeLists);
            mChannelEncodeSetDialogFragment.show(this.getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }


    /**
     * Called with the chosen type. It updates both detect labels, resets drawing state, and
     * reloads the stored points and scale for the new type.
     */
    public void editChange(String channelName, int type) {
        mDetectTextView.setText(channelName);
        mDetectTextView4Land.setText(channelName);
        mMyDrawView.setDetectType(Integer.valueOf(mDetectTextView.getText().toString()));
        mMyDrawView.mStartDrawFlag = false;
        // Discards points in progress so they do not carry over to the new type.
        mMyDrawView.mPointLists.clear();
        mDrawTextView.setText(getString(R.string.smart_string_startdraw));
        mMyDrawView.setPointMap(AIEbikeSetFragment.getPointMap());

        // The fields, slider and label are filled the same way init fills them.
        mScaleEditText.setText("" + String.valueOf(AIEbikeSetFragment.getScaleMap().get(mMyDrawView.getDetectType())));
        mScaleEditText4Land.setText("" + String.valueOf(AIEbikeSetFragment.getScaleMap().get(mMyDrawView.getDetectType())));
        if (AIEbikeSetFragment.getScaleMap().get(mMyDrawView.getDetectType()) == null) {
            mSeekBar.setProgress(0);
            mTargetTextView.setText("" + "(" + mSeekBar.getProgress() + ")");
        } else {
            mSeekBar.setProgress(AIEbikeSetFragment.getScaleMap().get(mMyDrawView.getDetectType()));
            mTargetTextView.setText("" + "(" + mSeekBar.getProgress() + ")");
        }


        // In either orientation scale ends as the slider position just set; it stays empty, and
        // becomes 0, only for any other orientation value.
        String scale = "";
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = mScaleEditText.getText().toString();
            scale = "" + mSeekBar.getProgress();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scale = mScaleEditText4Land.getText().toString();
            scale = "" + mSeekBar.getProgress();
        }
        if (TextUtils.isEmpty(scale)) {
            scale = "0";
        }
        mMyDrawView.setScaleNum(Integer.valueOf(scale));
    }
}
