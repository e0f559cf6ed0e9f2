/*
 * Lets the user edit, for one NVR channel, the drawn points and a numeric threshold of four
 * numbered zones over the channel's live video. Zone, points and threshold are held by MyDrawView,
 * and the threshold is entered through a seek bar or through one of two edit texts (portrait and
 * landscape panels). getMap first collects the shown zone's edits into mCountWireMap and
 * mTargetMap. save then writes them into the detect parameters of the channel's bean in
 * AIEbikeSet4NVRFragment.mEbikeMap, with zone n going to list index n-1. init runs from
 * onViewStateRestored and must come before onResume, because it registers the VideoPlayHelper that
 * startVideo looks up.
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
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.DeviceInfoBean;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * ai电动车设置四个区域
 */

public class AIEbikeZonesetting4NVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIEbikeZonesetting4NVRFragment";

    @BindView(R.id.zonesetting_porly)
    LinearLayout mPorLayout;
    @BindView(R.id.zonesetting_view)
    PlayLayout mVideoPlayUtil;
    @BindView(R.id.zonesetting_drawview)
    MyDrawView mMyDrawView;
    @BindView(R.id.zonesetting_viewly)
    LinearLayout mViewLayout;
    @BindView(R.id.zonesetting_save)
    TextView mSaveTextView;
    @BindView(R.id.zonesetting_back)
    ImageView mBackView;

    @BindView(R.id.zonesetting_target_tv)
    TextView mTargetTextView;
    @BindView(R.id.zonesetting_tv1)
    TextView mDetectTextView;
    @BindView(R.id.zonesetting_tv2)
    TextView mDrawTextView;
    @BindView(R.id.zonesetting_et1)
    EditText mScaleEditText;
    @BindView(R.id.zonesetting_ly1)
    LinearLayout mDetectLayout;
    @BindView(R.id.zonesetting_ly2)
    RelativeLayout mDrawLayout;
    @BindView(R.id.zonesetting_ly3)
    RelativeLayout mClearLayout;

    @BindView(R.id.zonesetting_ly4)
    RelativeLayout mCloseLayout;
    @BindView(R.id.zonesetting_tv4)
    TextView mCloseTextView;

    @BindView(R.id.zonesetting_landly)
    LinearLayout mLandLayout;
    @BindView(R.id.zonesetting_tv1_land)
    TextView mDetectTextView4Land;
    @BindView(R.id.zonesetting_et1_land)
    EditText mScaleEditText4Land;
    @BindView(R.id.zonesetting_ly1_land)
    LinearLayout mDetectLayout4Land;
    @BindView(R.id.zonesetting_ly2_land)
    RelativeLayout mDrawLayout4Land;
    @BindView(R.id.zonesetting_ly3_land)
    RelativeLayout mClearLayout4Land;
    @BindView(R.id.zonesetting_ly4_land)
    RelativeLayout mCloseLayout4Land;

    @BindView(R.id.zonesetting_sb)
    SeekBar mSeekBar;
    @BindView(R.id.zonesetting_notice1)
    TextView mNotice1TextView;
    @BindView(R.id.zonesetting_notice2)
    TextView mNotice2TextView;
    @BindView(R.id.zonesetting_notice3)
    TextView mNotice3TextView;
    @BindView(R.id.zonesetting_notice4)
    TextView mNotice4TextView;

    /**
     * Zone labels "1" to "4" filled by init and offered by the zone chooser dialog.
     */
    List<String> mDetectTypeLists = new ArrayList<>();
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    /**
     * One VideoPlayHelper per zero-based channel index, added by setVideoConfiguration and emptied
     * by release.
     */
    private Map<Integer, VideoPlayHelper> videoMap = new HashMap<>();
    /**
     * Time of the last edit-text change that was applied to the draw view. Both watchers share it,
     * so a change in either field resets the 100 ms window for the other.
     */
    long mCurTime = 0L;

    /**
     * Thresholds collected by getMap and keyed by zone number; save copies each one into setScale
     * of detect parameter zone-1.
     */
    ConcurrentHashMap<Integer /*计数结果id*/, Integer /*目标阈值*/> mTargetMap = new ConcurrentHashMap<>();
    /**
     * Drawn points collected by getMap and keyed by zone number; remove drops a zone's entry, and
     * save converts the floats to ints.
     */
    ConcurrentHashMap<Integer /*计数结果id*/, List<List<Float>> /*点坐标*/> mCountWireMap = new ConcurrentHashMap<>();
    /**
     * Zero-based channel index set in init, whereas mEbikeMap is indexed with the unadjusted
     * AIEbikeSet4NVRFragment.mCurChannel.
     */
    int mCurChannel = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_ebike_zonesetting_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initCreat() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The child device at index mCurChannel supplies the id to play. list.get throws when the
        // list has fewer than mCurChannel+1 entries, and startVideo throws when init has not
        // registered a helper for this channel.
        List<DeviceInfoBean> list = DeviceListController.getInstance()
                .getChildDeviceInfoBean(getMyParentFragment()
                        .getDeviceInfoBean().getDeviceId());
        startVideo(mCurChannel, list.get(mCurChannel).getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees every player once the fragment is destroyed.
        release();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Both fields are emptied first so that init fills them only from the stored threshold of
        // zone 1.
        mScaleEditText.getText().clear();
        mScaleEditText4Land.getText().clear();
        init();
    }

    /**
     * Builds a player bound to playLayout and stores it under channel, replacing any earlier map
     * entry for that channel.
     */
    private void setVideoConfiguration(PlayLayout playLayout, int channel) {
        VideoPlayHelper videoPlayHelper = new VideoPlayHelper(MyApplication.getInstance());

        videoPlayHelper.setTextureView(playLayout);

        videoMap.put(channel, videoPlayHelper);
    }

    /**
     * Throws NullPointerException with a message when no player was registered for the channel.
     */
    private void prepareVideo(int channel) {
        VideoPlayHelper videoPlayHelper = videoMap.get(channel);

        if (videoPlayHelper == null) {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }

        videoPlayHelper.videoPrepare();
    }

    private void startVideo(int channel, String iotId) {
        VideoPlayHelper videoPlayHelper = videoMap.get(channel);

        if (videoPlayHelper == null) {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }

        // The device id must be set before startVideo, which plays that device.
        videoPlayHelper.setIotid(iotId);
        videoPlayHelper.startVideo();
    }


    /**
     * Stops and then releases each player, skipping null entries. The map is cleared afterwards,
     * so prepareVideo and startVideo throw until init registers a player again.
     */
    private void release() {
        Set<Map.Entry<Integer, VideoPlayHelper>> entrySet = videoMap.entrySet();

        for (Iterator it = entrySet.iterator(); it.hasNext();) {
            Map.Entry<Integer, VideoPlayHelper> entry = (Map.Entry) it.next();
            VideoPlayHelper videoPlayHelper = entry.getValue();

            if(videoPlayHelper == null) {
                continue;
            }

            videoPlayHelper.stop();
            videoPlayHelper.release();
        }

        videoMap.clear();
    }
    /**
     * Sets up playback, click listeners, zone labels, input watchers and the seek bar, then loads
     * zone 1 with its stored points and threshold.
     */
    public void init() {

        // Turns the one-based channel into an index, for example channel 1 becomes index 0 for
        // videoMap and the child device list.
        mCurChannel = AIEbikeSet4NVRFragment.mCurChannel - 1;

        mVideoPlayUtil.setOnClickListener(this);
        mVideoPlayUtil.setShowResetFlag(true);
        setVideoConfiguration(mVideoPlayUtil, mCurChannel);
        prepareVideo(mCurChannel);

        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        mDetectLayout.setOnClickListener(this);
        mDrawLayout.setOnClickListener(this);
        mClearLayout.setOnClickListener(this);
        mCloseLayout.setOnClickListener(this);

        mDetectLayout4Land.setOnClickListener(this);
        mDrawLayout4Land.setOnClickListener(this);
        mClearLayout4Land.setOnClickListener(this);
        mCloseLayout4Land.setOnClickListener(this);

        // The list is cleared before refilling, so repeated init calls still leave exactly the
        // four labels "1" to "4".
        mDetectTypeLists.clear();
        for (int i = 1; i < 5; ++i) {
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
                // Empty and non-integer text is ignored, leaving the draw view's value unchanged.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }

                if(!Utils.isInteger(s.toString())) {
                    return;
                }

                // Text beginning with "00" is replaced by "0"; setText runs this watcher again
                // with the new text.
                if(s.toString().startsWith("00")) {
                    mScaleEditText.setText("0");
                }

                // A change less than 100 ms after the last applied one returns here, before
                // clamping and before updating the draw view.
                if((System.currentTimeMillis() - mCurTime) < 100) {
                    return;
                }

                // Values above 10000 are capped. For example, typing 12000 makes the field read
                // 10000, and the draw view then receives 10000.
                if (Integer.valueOf(s.toString()) > 10000) {

                    mScaleEditText.setText("10000");
                }

                mCurTime = System.currentTimeMillis();

                // Reads the field again rather than s, because the setText calls above may have
                // replaced its content.
                mMyDrawView.setScaleNum(Integer.valueOf(mScaleEditText.getText().toString()));
            }
        });

        // Landscape counterpart with the same rules, but it acts on mScaleEditText4Land and shares
        // mCurTime with the portrait watcher.
        mScaleEditText4Land.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {

                    return;
                }

                if(!Utils.isInteger(s.toString())) {
                    return;
                }

                if(s.toString().startsWith("00")) {
                    mScaleEditText4Land.setText("0");
                }

                if((System.currentTimeMillis() - mCurTime) < 100) {
                    return;
                }

                if (Integer.valueOf(s.toString()) > 10000) {

                    mScaleEditText4Land.setText("10000");
                }

                mCurTime = System.currentTimeMillis();
                mMyDrawView.setScaleNum(Integer.valueOf(mScaleEditText4Land.getText().toString()));
            }
        });

        // Every progress change is copied into the portrait field, which also fires that field's
        // watcher, and into the "(n)" label. The draw view gets the final value when the drag
        // ends.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mScaleEditText.setText("" + i);
                mTargetTextView.setText("("+ i + ")");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mMyDrawView.setScaleNum(seekBar.getProgress());
            }

        });


        // Starts on zone 1 and hands the draw view the stored points for all zones.
        mMyDrawView.setDetectType(1);
        mMyDrawView.setForDetectAbsentFlag(true);
        mMyDrawView.setPointMap(AIEbikeSet4NVRFragment.getPointMap());

        // When zone 1 has no stored threshold, String.valueOf writes the text "null" into both
        // fields, and the branch below sets the seek bar to 0.
        mScaleEditText.setText("" + String.valueOf(AIEbikeSet4NVRFragment.getScaleMap().get(mMyDrawView.getDetectType())));
        mScaleEditText4Land.setText("" + String.valueOf(AIEbikeSet4NVRFragment.getScaleMap().get(mMyDrawView.getDetectType())));
        if(AIEbikeSet4NVRFragment.getScaleMap().get(mMyDrawView.getDetectType()) == null) {
            mSeekBar.setProgress(0);
            mTargetTextView.setText("("+ mSeekBar.getProgress() + ")");
        } else {

            mSeekBar.setProgress(AIEbikeSet4NVRFragment.getScaleMap().get(mMyDrawView.getDetectType()));
            mTargetTextView.setText("("+ mSeekBar.getProgress() + ")");
        }
        mNotice1TextView.setText(getString(R.string.smart_string_notice1));
        mNotice2TextView.setText(getString(R.string.smart_string_notice2));
        mNotice3TextView.setText(getString(R.string.smart_string_notice3));
        mNotice4TextView.setText("");
        // An empty portrait field falls back to "0". The draw view is then given the seek bar
        // value, not the text.
        if(TextUtils.isEmpty(mScaleEditText.getText().toString())){
            mScaleEditText.setText("0");
        }
        mMyDrawView.setScaleNum(mSeekBar.getProgress());
    }

    /**
     * Stores the current zone's drawn points and threshold into the pending maps. It returns
     * false, with nothing stored, when the threshold is missing, not an integer or above 10000.
     * The threshold comes from the current orientation's edit text, or from the seek bar progress
     * when that text is not an integer.
     */
    public boolean getMap(){
        // Only portrait and landscape pick a field; any other orientation leaves scaleStr empty,
        // so the method returns false.
        int o = getResources().getConfiguration().orientation;

        String scaleStr = "";
        String detectStr = "";
        if(o == Configuration.ORIENTATION_PORTRAIT) {
            String scaleStrTmp = mScaleEditText.getText().toString();
            scaleStr = Utils.isInteger(scaleStrTmp) ? scaleStrTmp : "" + mSeekBar.getProgress();
            detectStr = mDetectTextView.getText().toString();
        } else if(o == Configuration.ORIENTATION_LANDSCAPE) {
            String scaleStrTmp = mScaleEditText4Land.getText().toString();
            scaleStr = Utils.isInteger(scaleStrTmp) ? scaleStrTmp : "" + mSeekBar.getProgress();
            detectStr = mDetectTextView4Land.getText().toString();
        }

        if(TextUtils.isEmpty(scaleStr)) {
            return false;
        }

        if(!Utils.isInteger(scaleStr)) {
            return false;
        }

        if (Integer.valueOf(scaleStr) > 10000 ) {
            return false;
        }

        // Puts the draw view on the zone shown in the label, so the entries below are stored under
        // that number.
        mMyDrawView.setDetectType(Integer.valueOf(detectStr));

        List<List<Float>> list = new ArrayList<>();

        // Points are copied into a fresh list, and a zone gets an entry only when something was
        // drawn, so an empty drawing keeps that zone's earlier pending points.
        if(mMyDrawView.getEbikeList() != null
                && mMyDrawView.getEbikeList().size() > 0) {
            list.addAll(mMyDrawView.getEbikeList());
        }

        if(list.size() > 0) {
            if(mCountWireMap.get(mMyDrawView.getDetectType()) != null) {
                mCountWireMap.replace(mMyDrawView.getDetectType(), list);
            } else {
                mCountWireMap.put(mMyDrawView.getDetectType(), list);
            }
        }

        // The threshold is stored every time, whether or not points were drawn; replace and put
        // both leave the new value under the zone key.
        if(mTargetMap.get(mMyDrawView.getDetectType()) != null) {
            mTargetMap.replace(mMyDrawView.getDetectType(), Integer.valueOf(scaleStr));
        } else {
            mTargetMap.put(mMyDrawView.getDetectType(), Integer.valueOf(scaleStr));
        }

        return true;
    }

    /**
     * Resets the shown zone's counter points in the channel's data to the single point [0, 20] and
     * drops its pending points, so a later save does not write them back. When the channel has no
     * data, it shows a toast and changes nothing. Zone n writes index n-1, so the detect list
     * needs at least n entries.
     */
    public void remove() {

        if(AIEbikeSet4NVRFragment.mEbikeMap.get(AIEbikeSet4NVRFragment.mCurChannel) == null) {
            ToastUtils.getToastUtils()
                    .showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }

        List<EbikeParam.DataBean.DetectParamBean> detectParamBeanList =
                AIEbikeSet4NVRFragment.mEbikeMap.get(AIEbikeSet4NVRFragment.mCurChannel).getDetectParam();
        List<List<Integer>> list = new ArrayList<>();
        List<Integer> integers = new ArrayList<>();
        integers.add(0);
        integers.add(20);
        list.add(integers);

        detectParamBeanList.get(mMyDrawView.getDetectType() - 1).setCounterPoint(list);
        AIEbikeSet4NVRFragment.mEbikeMap.get(AIEbikeSet4NVRFragment.mCurChannel).setDetectParam(detectParamBeanList);
        mCountWireMap.remove(mMyDrawView.getDetectType());
    }

    /**
     * Writes every pending zone's points and threshold into the channel's detect parameters at
     * index zone-1, or shows a toast and returns when the channel has no data. The pending maps
     * are not cleared, so each later save writes the same zones again.
     */
    public void save(){

        if(AIEbikeSet4NVRFragment.mEbikeMap.get(AIEbikeSet4NVRFragment.mCurChannel) == null) {
            ToastUtils.getToastUtils()
                    .showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }

        List<EbikeParam.DataBean.DetectParamBean> detectParamBeanList =
                AIEbikeSet4NVRFragment.mEbikeMap.get(AIEbikeSet4NVRFragment.mCurChannel).getDetectParam();
        List<List<Integer>> list = null;

        Iterator<Map.Entry<Integer, List<List<Float>>>> iterator = mCountWireMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<List<Float>>> entry = iterator.next();

            List<List<Float>> value = entry.getValue();
            // A new outer list per zone keeps zones from sharing point lists.
            list = new ArrayList<>();
            for(int i = 0; i < value.size(); ++i) {
                List<Float> floatList = value.get(i);
                List<Integer> integerList = new ArrayList<>();
                for(int j = 0; j < floatList.size(); ++j) {
                    // The int cast truncates toward zero, for example 12.9 becomes 12 and -0.5
                    // becomes 0.
                    integerList.add((int)floatList.get(j).floatValue());
                }
                // i always equals the list's current size here, so this appends in order.
                list.add(i, integerList);
            }
            detectParamBeanList.get(entry.getKey() - 1).setCounterPoint(list);
        }

        Iterator<Map.Entry<Integer, Integer>> iter = mTargetMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Integer> entry = iter.next();
            Integer value = entry.getValue();
            // Zone keys come from the numeric labels "1" to "4", so key 4 sets index 3.
            detectParamBeanList.get(entry.getKey() - 1).setScale(value);
        }

        AIEbikeSet4NVRFragment.mEbikeMap.get(AIEbikeSet4NVRFragment.mCurChannel).setDetectParam(detectParamBeanList);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Switches between the portrait and landscape control panels and resizes the video area
        // and the drawing surface to match.
        int o = getResources().getConfiguration().orientation; //获取屏幕方向

        if(o == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏

            mLandLayout.setVisibility(View.GONE);
            mPorLayout.setVisibility(View.VISIBLE);

            // In portrait the video area spans the screen width at a fixed 900 px height, and the
            // draw view is given the same size.
            ViewGroup.LayoutParams lp = mViewLayout.getLayoutParams();
            lp.width = ScreenUtil.getSrceenWidth(MyApplication.getInstance());
            lp.height = 900;
            mViewLayout.setLayoutParams(lp);

            mMyDrawView.setWH(ScreenUtil.getSrceenWidth(MyApplication.getInstance()), 900);
        } else if(o == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏

            mLandLayout.setVisibility(View.VISIBLE);
            mPorLayout.setVisibility(View.GONE);

            // In landscape the height is the screen height minus 150, and the draw view gets four
            // fifths of the width. For example, a width of 2000 gives 1600.
            ViewGroup.LayoutParams lp = mViewLayout.getLayoutParams();
            lp.width = ScreenUtil.getSrceenWidth(MyApplication.getInstance());
            lp.height = ScreenUtil.getSrceenHeightv2(MyApplication.getInstance()) - 150;
            mViewLayout.setLayoutParams(lp);

            mMyDrawView.setWH(ScreenUtil.getSrceenWidth(MyApplication.getInstance())*4/5, ScreenUtil.getSrceenHeightv2(MyApplication.getInstance()) - 150);
        }
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onClick(View view) {
        // The portrait and landscape buttons share the same cases, so both panels act identically.
        switch (view.getId()) {
            case R.id.zonesetting_back:
                // The back press is ignored when flagLeftClick returns true.
                if(flagLeftClick()) {
                    return;
                }

                mActivity.onBackPressed();
                break;
            case R.id.zonesetting_ly3_land:
            case R.id.zonesetting_ly3:
                {
                    // Clears the drawing on screen, then resets the zone's stored points through
                    // remove.
                    mMyDrawView.onClear();
                    remove();
                }
                break;
            case R.id.zonesetting_ly2_land:
            case R.id.zonesetting_ly2:
                // Toggles drawing on the current zone. Only the portrait label mDrawTextView is
                // updated with the new state.
                if(mMyDrawView.mStartDrawFlag == true) {
                    mMyDrawView.mStartDrawFlag = false;
                    mDrawTextView.setText(getString(R.string.smart_string_startdraw));
                } else {
                    mMyDrawView.startDraw();
                    mDrawTextView.setText(getString(R.string.string_stopdraw));
                }
                break;
            case R.id.zonesetting_ly4_land:
            case R.id.zonesetting_ly4:
                {
                    // Closes the drawn line, then stops drawing and restores the start label.
                    mMyDrawView.closeLine();
                    mMyDrawView.mStartDrawFlag = false;
                    mDrawTextView.setText(getString(R.string.smart_string_startdraw));
                }
                break;
            case R.id.zonesetting_save:
                // Saving needs a valid threshold from getMap, then writes the pending edits and
                // hands the channel's bean to the parent fragment.
                if(getMap() == false) {
                    ToastUtils.getToastUtils()
                            .showToast(MyApplication.getInstance(), getString(R.string.dev_wifi_config_string_is_invailb) + getString(R.string.smart_string_targetthan));
                    return;
                }
                save();
                getMyParentFragment().setNVREbikeBean(AIEbikeSet4NVRFragment.mEbikeMap.get(AIEbikeSet4NVRFragment.mCurChannel), AIEbikeSet4NVRFragment.mCurChannel);
                break;
            case R.id.zonesetting_ly1_land:
            case R.id.zonesetting_ly1:
                // Before the zone chooser opens, the shown zone's edits are collected and written,
                // so switching zones keeps them.
                if(getMap() == false) {
                    ToastUtils.getToastUtils()
                            .showToast(MyApplication.getInstance(), getString(R.string.dev_wifi_config_string_is_invailb) + getString(R.string.smart_string_targetthan));
                    return;
                }
                save();
                chooseChannelFragment(R.id.zonesetting_ly1, getString(R.string.smart_string_nondetectionzone), mDetectTypeLists);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the chooser dialog once and reuses it. It returns without doing anything while the
     * dialog is already showing.
     */
    private void chooseChannelFragment(int type, String rootname, List<String> nvrDeviceLists) {
        if(mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }

        if(FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment) == true) {
            return;
        }

        mChannelEncodeSetDialogFragment.initData(type, rootname, nvrDeviceLists);
        mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
    }

    /**
     * Switches to zone tabString: updates both labels, stops drawing, drops in-progress points,
     * and reloads all stored points and this zone's threshold.
     */
    public void editChange(String tabString, int pos) {
        mDetectTextView.setText(tabString);
        mDetectTextView4Land.setText(tabString);
        mMyDrawView.setDetectType(Integer.valueOf(mDetectTextView.getText().toString()));

        mMyDrawView.mStartDrawFlag = false;
        mMyDrawView.mPointLists.clear();
        mDrawTextView.setText(getString(R.string.smart_string_startdraw));

        mMyDrawView.setPointMap(AIEbikeSet4NVRFragment.getPointMap());

        // As in init, a zone without a stored threshold shows "null" in both fields, and the seek
        // bar falls back to 0.
        mScaleEditText.setText("" + String.valueOf(AIEbikeSet4NVRFragment.getScaleMap().get(mMyDrawView.getDetectType())));
        mScaleEditText4Land.setText("" + String.valueOf(AIEbikeSet4NVRFragment.getScaleMap().get(mMyDrawView.getDetectType())));;
        if(AIEbikeSet4NVRFragment.getScaleMap().get(mMyDrawView.getDetectType()) == null) {
            mSeekBar.setProgress(0);
            mTargetTextView.setText("("+ mSeekBar.getProgress() + ")");
        } else {

            mSeekBar.setProgress(AIEbikeSet4NVRFragment.getScaleMap().get(mMyDrawView.getDetectType()));
            mTargetTextView.setText("("+ mSeekBar.getProgress() + ")");
        }

        // In both orientations the value sent to the draw view is the seek bar progress; any other
        // orientation falls back to "0".
        int o = getResources().getConfiguration().orientation;
        String scaleStr = "";
        if(o == Configuration.ORIENTATION_PORTRAIT) {
            String scaleStrTmp = mScaleEditText.getText().toString();
            scaleStr = "" + mSeekBar.getProgress();
        } else if(o == Configuration.ORIENTATION_LANDSCAPE){
            String scaleStrTmp = mScaleEditText4Land.getText().toString();
            scaleStr = "" + mSeekBar.getProgress();
        }
        if(TextUtils.isEmpty(scaleStr)) {
            scaleStr = "0";
        }

        mMyDrawView.setScaleNum(Integer.valueOf(scaleStr));
    }
}
