/*
 * Shows one NVR channel's video encoding settings as a list of rows and lets the user edit them.
 * Each row comes from the encode_set_array resource and is tagged with item type 550 plus its
 * array index. Tapping a row opens a picker whose options come from the parent fragment's cached
 * ability data. editChange applies a picked label to nowChannelEncodeBean, or asks the parent to
 * fetch data that is missing. The "complete" button sends the edited bean through the parent's
 * presenter. The fields nowChannelEncodeBean and iotid are shared by all paths: loading results
 * arrive in handleMessage, and confirm-dialog answers arrive in selectSure.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.model.AliyunChannelEncodeBean;
import com.ml.yunmonitord.model.ChannelAbilityBean;
import com.ml.yunmonitord.model.ChannelEcondeAbilityBean;
import com.ml.yunmonitord.model.ChannelEncodeBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道编码设置
 */

public class ChannelEncodeSetNVRFragment extends BaseFragment<ChannelSetNVRFragment> implements DeviceSetAdapter.OnItemClick {

    public static final String TAG = "ChannelEncodeSet";

    /**
     * Option codes carried by the confirm dialog and read back by selectSure. Code 0 re-fetches
     * the encode data, code 1 the channel ability, and code 2 the encode ability for the stream
     * type currently shown.
     */
    public static final int TYEP_QUERY_CHANNELENCODEBEAN = 0;

    public static final int TYEP_QUERY_CHANNELABILITY = 1;

    public static final int TYEP_QUERY_CHANNELECODEABILITY = 2;

    @BindView(R.id.channel_channel_encode_set_layout_title)
    TitleView channelChannelEncodeSetLayoutTitle;

    @BindView(R.id.channel_channel_encode_set_layout_rl)
    RecyclerView channelChannelEncodeSetLayoutRl;

    /**
     * Holds the displayed rows; row 1's right-hand text is the current stream type label, which
     * changeChannel, changeStream and selectSure read back with Utils.streamTypeToInt.
     */
    private DeviceSetAdapter deviceSetAdapter;

    /**
     * Created on first use and then reused for every row's picker; chooseChannelFragment refills
     * its options before each show.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * Created lazily when the bitrate picker yields the custom marker -1; reused afterwards.
     */
    private CustomBiteDialogFragment customBiteDialogFragment;

    /**
     * Encoding values being edited; cleared in onDestroyView, replaced wholesale on channel change
     * or when a loaded bean arrives, and mutated in place for single-field edits.
     */
    private ChannelEncodeBean nowChannelEncodeBean;

    /**
     * Device id of the channel being edited; an empty string means unknown, and several requests
     * then fall back to the first child device's id.
     */
    private String iotid;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_encode_set_layout;
    }

    @Override
    public void initCreat() {
        // Reset on every view creation so that TextUtils.isEmpty checks treat the id as unknown
        // until a bean supplies one.
        iotid = "";
        channelChannelEncodeSetLayoutTitle.setTitleColor(R.color.font_base_color);
        channelChannelEncodeSetLayoutTitle.setLayoutBg(R.color.white);
        // Passing this makes the title's back arrow call leftClick and the "complete" text call
        // rigthClick.
        channelChannelEncodeSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.encode_set), mActivity.getResources().getString(R.string.complete), this);
        LinearLayoutManager mChildEmailLinearLayoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();
        channelChannelEncodeSetLayoutRl.setLayoutManager(mChildEmailLinearLayoutManager);
        channelChannelEncodeSetLayoutRl.setAdapter(deviceSetAdapter);
        deviceSetAdapter.setListener(this);
        // Without a bean, channel ability is requested for the first child device and a
        // placeholder bean is shown with that device's name and an empty AliyunChannelEncodeBean;
        // the parent's child list must be non-empty here or get(0) throws. The placeholder has no
        // iotid, so "complete" opens the reload dialog until real data arrives.
        if (nowChannelEncodeBean != null) {
            initItemData(nowChannelEncodeBean);
            iotid = nowChannelEncodeBean.getIotid();
        } else {
            getMyParentFragment().getChannelAbility(getMyParentFragment().getDeviceChildList().get(0).getDeviceId());
            nowChannelEncodeBean = new ChannelEncodeBean();
            nowChannelEncodeBean.setChannelName(Utils.childDeviceInfoBeanName(getMyParentFragment().getDeviceChildList().get(0).getDeviceName()));
            nowChannelEncodeBean.setmAliyunChannelEncodeBean(new AliyunChannelEncodeBean());
            initItemData(nowChannelEncodeBean);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the bean makes the next initCreat take the placeholder path and request fresh
        // ability data.
        nowChannelEncodeBean = null;
        super.onDestroyView();
    }

    /**
     * Rebuilds every row from the bean on each call, so any field change is shown by calling this
     * again rather than by updating one row.
     */
    private void initItemData(ChannelEncodeBean channelEncodeBean) {
        String[] channelEncodeArray = mActivity.getResources().getStringArray(R.array.encode_set_array);
        List<TitleItemBean> mTitleItemBeanList = new ArrayList<>();
        for (int i = 0; i < channelEncodeArray.length; i++) {
            mTitleItemBeanList.add(creatTitleBean(channelEncodeArray[i], i, channelEncodeBean));
        }
        deviceSetAdapter.setData(mTitleItemBeanList);
    }

    /**
     * The row's item type is 550 plus the index of the first array entry equal to title; for
     * example, the entry at index 3 becomes type 553 and shows the resolution text. Rows 2 to 6
     * and row 8 format their values with the parent's encode ability for the bean's id and stream
     * type. Rows 0, 1, 7 and 9 need no ability data, and a title that matches no entry gets the
     * default init().
     */
    private TitleItemBean creatTitleBean(String title, int position, ChannelEncodeBean channelEncodeBean) {
        TitleItemBean titleItemBean = new TitleItemBean();
        if (mActivity.getResources().getStringArray(R.array.encode_set_array)[0].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getChannelName(), 550);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[1].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().streamTypeToString(), 551);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[2].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().avTypeToString(getMyParentFragment().getEcodeAbility(channelEncodeBean.getIotid(), channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())), 552);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[3].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().resolutionToString(getMyParentFragment().getEcodeAbility(channelEncodeBean.getIotid(), channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())), 553);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[4].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().bitTypeToString(getMyParentFragment().getEcodeAbility(channelEncodeBean.getIotid(), channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())), 554);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[5].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().bitRateToString(getMyParentFragment().getEcodeAbility(channelEncodeBean.getIotid(), channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())), 555);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[6].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().frameRateToString(getMyParentFragment().getEcodeAbility(channelEncodeBean.getIotid(), channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())), 556);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[7].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().picQualityToString(), 557);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[8].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().videoEncTypeToString(getMyParentFragment().getEcodeAbility(channelEncodeBean.getIotid(), channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())), 558);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[9].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, channelEncodeBean.getAliyunChannelEncodeBean().iFrameIntervalToString(), 559);
        } else {
            titleItemBean.init();
        }
        return titleItemBean;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * The activity's back navigation runs only when flagLeftClick returns false; the superclass
     * handler runs in both cases.
     */
    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // Settings are sent only for a bean that carries a device id; a placeholder bean gets the
        // reload dialog with code 0 instead. When the presenter is null, nothing is sent and no
        // message is shown.
        if (nowChannelEncodeBean != null && !TextUtils.isEmpty(nowChannelEncodeBean.getIotid())) {
            AliyunChannelEncodeBean aliyunChannelEncodeBean = nowChannelEncodeBean.getAliyunChannelEncodeBean();
            if (getMyParentFragment().mPersenter != null) {
                getMyParentFragment().mPersenter.setDeviceEncode(nowChannelEncodeBean.getIotid(), aliyunChannelEncodeBean);
            }
        } else {
            CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back-press handling to the caller.
        return false;
    }

    /**
     * The option code travels with the dialog text; the same codes are matched in selectSure.
     */
    private void CreatDialog(String content, int optData) {
        SureCancleDialogFragment mSureCancleDialogFragment = new SureCancleDialogFragment();
        mSureCancleDialogFragment.initContent(content, optData);
        mSureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 65576 is also the id of the loading dialog that selectSure opens, so that dialog is
            // dismissed first. A message with a null obj only dismisses the dialog and leaves the
            // current bean and id unchanged.
            case 65576:
                ((HomeAcitivty) mActivity).cancleLoadDialog(65576);
                if (msg.obj != null) {
                    nowChannelEncodeBean = (ChannelEncodeBean) msg.obj;
                    initItemData(nowChannelEncodeBean);
                    iotid = nowChannelEncodeBean.getIotid();
                }
                break;
        }
        // Always returns false, whether or not the message was handled.
        return false;
    }

    /**
     * Builds the option labels for the tapped row's item type and opens the picker. If the parent
     * has no encode ability for the current id and stream, getEcodeAbility yields null and the map
     * call throws. That exception, like any other thrown here, is caught below and shown as a
     * data-error toast.
     */
    @Override
    public void OnItemViewClick(TitleItemBean titleItemBean, int position) {
        try {
            switch (titleItemBean.getItemType()) {
                case 550:
                    // One label per child device in the parent's list order; editChange matches
                    // the chosen label back to a device by the same name formatting.
                    List<String> channelNameList = new ArrayList<>();
                    List<DeviceInfoBean> deviceInfoBeanList = getMyParentFragment().getDeviceChildList();
                    if (deviceInfoBeanList != null) {
                        for (DeviceInfoBean bean : deviceInfoBeanList) {
                            channelNameList.add(Utils.childDeviceInfoBeanName(bean.getDeviceName()));
                        }
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[0], channelNameList);
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.device_nvr_child_error));
                    }
                    break;
                case 551:
                    // Changing the stream needs a known device id; without one, the dialog offers
                    // to reload channel ability (code 1).
                    if (TextUtils.isEmpty(iotid)) {
                        CreatDialog(mActivity.getString(R.string.channel_ability_info_error_is_reopen_view), TYEP_QUERY_CHANNELABILITY);
                    } else {
                        List<String> streamTypeList = new ArrayList<>();
                        // Main stream is listed first, then child stream; streamTypeToInt converts
                        // the chosen label back.
                        streamTypeList.add(mActivity.getResources().getString(R.string.stream_type_main));
                        streamTypeList.add(mActivity.getResources().getString(R.string.stream_type_child));
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[1], streamTypeList);
                    }
                    break;
                case 552:
                    if (nowChannelEncodeBean != null && nowChannelEncodeBean.getAliyunChannelEncodeBean() != null) {
                        List<String> avTypeList = new ArrayList<>();
                        // Options are the values of the ability's map, in that map's iteration
                        // order; the same pattern is used for resolution, bit type, bitrate, frame
                        // rate and encoder type.
                        avTypeList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getAVTypeMap().values());
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[2], avTypeList);
                    } else {
                        CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                    }

                    break;
                case 553:
                    if (nowChannelEncodeBean != null && nowChannelEncodeBean.getAliyunChannelEncodeBean() != null) {
                        List<String> resolutionList = new ArrayList<>();
                        resolutionList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getResolutionMap().values());
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[3], resolutionList);
                    } else {
                        CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                    }
                    break;
                case 554:
                    if (nowChannelEncodeBean != null && nowChannelEncodeBean.getAliyunChannelEncodeBean() != null) {
                        List<String> bitTypeList = new ArrayList<>();
                        bitTypeList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getBitTypeMap().values());
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[4], bitTypeList);
                    } else {
                        CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                    }
                    break;
                case 555:
                    if (nowChannelEncodeBean != null && nowChannelEncodeBean.getAliyunChannelEncodeBean() != null) {
                        List<String> bitRateList = new ArrayList<>();
                        bitRateList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getBitRateMap().values());
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[5], bitRateList);
                    } else {
                        CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                    }
                    break;
                case 556:
                    if (nowChannelEncodeBean != null && nowChannelEncodeBean.getAliyunChannelEncodeBean() != null) {
                        List<String> frameRateList = new ArrayList<>();
                        frameRateList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getFrameRateMap().values());
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[6], frameRateList);
                    } else {
                        CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                    }
                    break;
                case 557:
                    if (nowChannelEncodeBean != null && nowChannelEncodeBean.getAliyunChannelEncodeBean() != null) {
                        List<String> picQualityList = new ArrayList<>();
                        // Six fixed quality labels that do not depend on ability data;
                        // picQualityToInt maps the chosen one back to a number.
                        picQualityList.add(mActivity.getResources().getString(R.string.pic_quality_0));
                        picQualityList.add(mActivity.getResources().getString(R.string.pic_quality_1));
                        picQualityList.add(mActivity.getResources().getString(R.string.pic_quality_2));
                        picQualityList.add(mActivity.getResources().getString(R.string.pic_quality_3));
                        picQualityList.add(mActivity.getResources().getString(R.string.pic_quality_4));
                        picQualityList.add(mActivity.getResources().getString(R.string.pic_quality_5));
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[7], picQualityList);
                    } else {
                        CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                    }
                    break;
                case 558:
                    if (nowChannelEncodeBean != null && nowChannelEncodeBean.getAliyunChannelEncodeBean() != null) {
                        List<String> videoEncTypeList = new ArrayList<>();
                        videoEncTypeList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getVideoEncTypeMap().values());
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[8], videoEncTypeList);
                    } else {
                        CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                    }
                    break;
                case 559:
                    if (nowChannelEncodeBean != null && nowChannelEncodeBean.getAliyunChannelEncodeBean() != null) {
                        List<String> IFrameIntervalList = new ArrayList<>();
                        // Produces the labels "10" to "100" inclusive, 91 entries, which
                        // editChange parses directly as the I-frame interval.
                        for (int i = 10; i < 101; i++) {
                            IFrameIntervalList.add(i + "");
                        }
                        chooseChannelFragment(titleItemBean.getItemType(), mActivity.getResources().getStringArray(R.array.encode_set_array)[9], IFrameIntervalList);
                    } else {
                        CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                    }
                    break;
            }
        } catch (Exception e) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
        }
    }

    /**
     * The picker is shown only when it is not already showing and the child manager holds no
     * fragment under its tag, so a second tap before the first show finishes opens nothing.
     * initData replaces the options from any earlier pick.
     */
    private void chooseChannelFragment(int itemType, String title, List<String> mDatalist) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            if (getChildManager().findFragmentByTag("ChannelEncodeSetDialogFragment") == null) {
                mChannelEncodeSetDialogFragment.initData(itemType, title, mDatalist);
                mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
            }
        }
    }

    /**
     * Applies a label chosen in the picker for the given item type; nothing happens while the bean
     * is null.
     */
    public void editChange(String data, int type) {
        if (nowChannelEncodeBean != null) {
            switch (type) {
                // The first device whose formatted name equals the label wins, and no match leaves
                // everything unchanged. On a match, a placeholder bean is shown at once, and
                // changeChannel then loads cached data or requests it.
                case 550:
                    List<DeviceInfoBean> deviceInfoBeanList = getMyParentFragment().getDeviceChildList();
                    if (deviceInfoBeanList != null) {
                        for (DeviceInfoBean bean : deviceInfoBeanList) {
                            if (Utils.childDeviceInfoBeanName(bean.getDeviceName()).equals(data)) {
                                nowChannelEncodeBean = new ChannelEncodeBean();
                                nowChannelEncodeBean.setChannelName(Utils.childDeviceInfoBeanName(bean.getDeviceName()));
                                nowChannelEncodeBean.setmAliyunChannelEncodeBean(new AliyunChannelEncodeBean());
                                initItemData(nowChannelEncodeBean);
                                changeChannel(bean);
                                break;
                            }
                        }
                    }
                    break;
                case 551:
                    if (nowChannelEncodeBean == null) {
                        changeStream(iotid);
                    } else {
                        // Acts only when the picked stream differs from the bean's. If no encode
                        // ability is cached for the new stream, it is fetched; otherwise the
                        // encode bean for that stream is requested. The bean's stream field is not
                        // changed here, so the rows change only when a new bean replaces it.
                        if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType() != nowChannelEncodeBean.getAliyunChannelEncodeBean().streamTypeToInt(data)) {
                            if (getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().streamTypeToInt(data)) == null) {
                                //没有数据
                                getMyParentFragment().getDeviceEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().streamTypeToInt(data));
                            } else {
                                getMyParentFragment().getChannelEncodeBean(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().streamTypeToInt(data));

                            }
                        }
                    }
                    break;
                case 552:
                    // The label is turned into a number through the current stream's ability; the
                    // field is set and the rows are rebuilt only when the number differs.
                    // Resolution, bit type, frame rate and encoder type follow the same steps.
                    int avType = nowChannelEncodeBean.getAliyunChannelEncodeBean().avTypeToInt(data, getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getAVType() != avType) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setAVType(avType);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                case 553:
                    int resolution = nowChannelEncodeBean.getAliyunChannelEncodeBean().resolutionToInt(data, getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getResolution() != resolution) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setResolution(resolution);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                case 554:
                    int bitType = nowChannelEncodeBean.getAliyunChannelEncodeBean().bitTypeToInt(data, getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getBitType() != bitType) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setBitType(bitType);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                case 555:
                    int bitRate = nowChannelEncodeBean.getAliyunChannelEncodeBean().bitRateToInt(data, getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    // A result of -1 stands for the custom entry: the custom dialog opens with the
                    // current ability, and the bean stays unchanged until customBite supplies a
                    // value.
                    if (bitRate == -1) {
                        //自定义
                        creatCustomBiteDialogFragment(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    } else {
                        //找到合适的码率
                        if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getBitrate() != bitRate) {
                            nowChannelEncodeBean.getAliyunChannelEncodeBean().setBitrate(bitRate);
                            initItemData(nowChannelEncodeBean);
                        }

                    }

                    break;
                case 556:
                    int frameRate = nowChannelEncodeBean.getAliyunChannelEncodeBean().frameRateToInt(data, getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getFrameRate() != frameRate) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setFrameRate(frameRate);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                case 557:
                    int picQuality = nowChannelEncodeBean.getAliyunChannelEncodeBean().picQualityToInt(data);
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getPicQuality() != picQuality) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setPicQuality(picQuality);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                case 558:
                    int videoEncType = nowChannelEncodeBean.getAliyunChannelEncodeBean().videoEncTypeToInt(data, getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getIotid(), nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getVideoEncType() != videoEncType) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setVideoEncType(videoEncType);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                case 559:

                    // The label is one of the numeric strings built in OnItemViewClick, so
                    // parseInt succeeds for picker input; the rows are rebuilt without comparing
                    // to the old value.
                    nowChannelEncodeBean.getAliyunChannelEncodeBean().setIFrameInterval(Integer.parseInt(data));
                    initItemData(nowChannelEncodeBean);

                    break;
            }
        }
    }


    /**
     * Shown only when the dialog is not already present under its tag. showNow commits at once, so
     * an immediate second call finds it showing.
     */
    private void creatCustomBiteDialogFragment(ChannelEcondeAbilityBean mChannelEcondeAbilityBean) {
        if (customBiteDialogFragment == null) {
            customBiteDialogFragment = new CustomBiteDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(customBiteDialogFragment, "CustomBiteDialogFragment", getChildManager())) {
            customBiteDialogFragment.setChannelEcondeAbilityBean(mChannelEcondeAbilityBean);
            customBiteDialogFragment.showNow(getChildManager(), "CustomBiteDialogFragment");
        }
    }

    /**
     * No ability record: the id is stored and ability is requested. Ability without encode
     * support: an unsupported toast is shown. With support: the encode ability for the stream type
     * in row 1 is checked. If missing it is requested; if present, the cached encode bean for that
     * stream is shown.
     */
    private void changeChannel(DeviceInfoBean deviceInfoBean) {
        if (deviceInfoBean != null) {
            switch (checkHasChannelAbilityBean(deviceInfoBean.getDeviceId())) {
                case RESULT_NULL:
                    //没有数据
                    iotid = deviceInfoBean.getDeviceId();
                    // An empty device id falls back to the first child device so that the request
                    // always has an id.
                    getMyParentFragment().getChannelAbility(TextUtils.isEmpty(iotid) ? getMyParentFragment().getDeviceChildList().get(0).getDeviceId() : iotid);
                    break;
                case RESULT_TURE:
                    switch (checkHasChannelEcodeAbilityBean(deviceInfoBean.getDeviceId(), Utils.streamTypeToInt(deviceSetAdapter.getList().get(1).getItemRightInfo()))) {
                        case RESULT_NULL:
                            //无编码能力数据  去获取编码能力数据
                            iotid = deviceInfoBean.getDeviceId();
                            getMyParentFragment().getDeviceEcodeAbility(TextUtils.isEmpty(iotid) ? getMyParentFragment().getDeviceChildList().get(0).getDeviceId() : iotid, Utils.streamTypeToInt(deviceSetAdapter.getList().get(1).getItemRightInfo()));
                            break;
                        case RESULT_TURE:
                            //有数据直接读取
                            ChannelEncodeBean channelEncodeBean = null;
                            // Stream type 0 reads the main-stream cache from getMap; any other
                            // value reads getChildMap.
                            if (Utils.streamTypeToInt(deviceSetAdapter.getList().get(1).getItemRightInfo()) == 0) {
                                channelEncodeBean = (ChannelEncodeBean) getMyParentFragment().getMap().get(deviceInfoBean.getDeviceId());
                            } else {
                                channelEncodeBean = (ChannelEncodeBean) getMyParentFragment().getChildMap().get(deviceInfoBean.getDeviceId());
                            }
                            if (channelEncodeBean != null) {
                                nowChannelEncodeBean = channelEncodeBean;
                                iotid = nowChannelEncodeBean.getIotid();
                                initItemData(nowChannelEncodeBean);
                            } else {
                                iotid = deviceInfoBean.getDeviceId();
                                // Ability is cached but no encode bean is, so the dialog offers to
                                // fetch it with code 0, using the id stored just above.
                                CreatDialog(mActivity.getString(R.string.encode_info_is_get), TYEP_QUERY_CHANNELENCODEBEAN);
                            }
                            break;
                    }
                    break;
                case RESULT_FALSE:
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.child_device_not_supported));
                    break;
            }

        }
    }

    private void changeStream(String iotid) {
        // Same lookup as in changeChannel, but for a given id: missing encode ability leads to a
        // dialog with code 2. A found bean is adopted together with its id, but the rows are not
        // rebuilt here.
        switch (checkHasChannelEcodeAbilityBean(iotid, Utils.streamTypeToInt(deviceSetAdapter.getList().get(1).getItemRightInfo()))) {
            case RESULT_NULL:
                //给出提示
                this.iotid = iotid;
                CreatDialog(mActivity.getResources().getString(R.string.channel_ecode_ability_info_error_is_reopen_view), TYEP_QUERY_CHANNELECODEABILITY);
                break;
            case RESULT_TURE:
                ChannelEncodeBean channelEncodeBean;
                if (Utils.streamTypeToInt(deviceSetAdapter.getList().get(1).getItemRightInfo()) == 0) {
                    channelEncodeBean = (ChannelEncodeBean) getMyParentFragment().getMap().get(iotid);
                } else {
                    channelEncodeBean = (ChannelEncodeBean) getMyParentFragment().getChildMap().get(iotid);
                }
                if (channelEncodeBean != null) {
                    nowChannelEncodeBean = channelEncodeBean;
                    this.iotid = nowChannelEncodeBean.getIotid();
                } else {
                    //有能力数据却没有编码数据
                    this.iotid = iotid;
                    CreatDialog(mActivity.getString(R.string.encode_info_error_is_reopen_view), TYEP_QUERY_CHANNELENCODEBEAN);
                }
                break;
        }
    }

    /**
     * Three-way lookup result: NULL means nothing is cached, FALSE means cached but without encode
     * support, and TURE means usable data.
     */
    enum CheckResult {
        RESULT_NULL,
        RESULT_FALSE,
        RESULT_TURE
    }

    /**
     * 判断是否有id 对应的通道能力集合
     */
    private CheckResult checkHasChannelAbilityBean(String iotid) {
        // RESULT_FALSE comes only from this check; checkHasChannelEcodeAbilityBean returns only
        // NULL or TURE.
        ChannelAbilityBean tempBean = getMyParentFragment().getChannelAbilityBean(iotid);
        if (tempBean == null) {
            return CheckResult.RESULT_NULL;
        } else {
            if (tempBean.isHasEncodeConfig()) {
                return CheckResult.RESULT_TURE;
            } else {
                return CheckResult.RESULT_FALSE;
            }
        }
    }

    /**
     * 判断是否有id 和码流类型对应的编码能力
     */
    private CheckResult checkHasChannelEcodeAbilityBean(String iotid, int streamType) {
        if (getMyParentFragment().getEcodeAbility(iotid, streamType) == null) {
            return CheckResult.RESULT_NULL;
        } else {
            return CheckResult.RESULT_TURE;
        }
    }

    /**
     * Handles the confirm button for the option codes above. For code 0 with no id, the loading
     * dialog opens and encode data is requested without an id. With an id, that device's
     * main-stream (0) data is requested and no loading dialog opens. Codes 1 and 2 open loading
     * dialog 65576, which handleMessage dismisses, and use the first child device when the id is
     * empty.
     */
    public void selectSure(int type) {
        if (type == 0) {
            //重新获取编码数据
            if (TextUtils.isEmpty(iotid)) {
                ((HomeAcitivty) mActivity).creatLoadDialog("", 65576);
                getMyParentFragment().getChannelEncodeBean(false);
            } else {
                getMyParentFragment().getChannelEncodeBean(iotid, 0);
            }
        } else if (TYEP_QUERY_CHANNELABILITY == type) {
            ((HomeAcitivty) mActivity).creatLoadDialog("", 65576);
            getMyParentFragment().getChannelAbility(TextUtils.isEmpty(iotid) ? getMyParentFragment().getDeviceChildList().get(0).getDeviceId() : iotid);
        } else if (TYEP_QUERY_CHANNELECODEABILITY == type) {
            ((HomeAcitivty) mActivity).creatLoadDialog("", 65576);
            // The stream type comes from row 1's displayed label, not from the bean, so it is the
            // one currently shown.
            getMyParentFragment().getDeviceEcodeAbility(TextUtils.isEmpty(iotid) ? getMyParentFragment().getDeviceChildList().get(0).getDeviceId() : iotid, Utils.streamTypeToInt(deviceSetAdapter.getList().get(1).getItemRightInfo()));
        }
    }

    /**
     * A custom bitrate is stored in inBit, with bitrate set to 0. The bean must be non-null here
     * because this method does not check it.
     */
    public void customBite(int data) {
        //自定义码率
        nowChannelEncodeBean.getAliyunChannelEncodeBean().setBitrate(0);
        nowChannelEncodeBean.getAliyunChannelEncodeBean().setInBit(data);
        initItemData(nowChannelEncodeBean);
    }
}
