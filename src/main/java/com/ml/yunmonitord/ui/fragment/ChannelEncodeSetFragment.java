/*
 * Shows and edits the video encode settings of one channel as a list of rows inside a parent
 * ChannelSetFragment. initCreat sets up the title bar and list, then either builds rows from
 * settings already held or asks the parent to load them. handleMessage stores the loaded
 * ChannelEncodeBean in nowChannelEncodeBean and builds the rows. Tapping a row opens a picker
 * whose options mostly come from the parent's encode ability for the current stream type.
 * editChange turns the chosen label back into a numeric field, updates the bean and rebuilds the
 * rows, and the right title button sends the edited settings through the parent's presenter.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.model.AliyunChannelEncodeBean;
import com.ml.yunmonitord.model.ChannelEcondeAbilityBean;
import com.ml.yunmonitord.model.ChannelEncodeBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ChannelEncodeSetFragment  extends BaseFragment<ChannelSetFragment> implements DeviceSetAdapter.OnItemClick {

    public static final String TAG = "ChannelEncodeSet";

    @BindView(R.id.channel_channel_encode_set_layout_title)
    TitleView channelChannelEncodeSetLayoutTitle;

    @BindView(R.id.channel_channel_encode_set_layout_rl)
    RecyclerView channelChannelEncodeSetLayoutRl;

    /**
     * Adapter for the settings rows; initItemData replaces its data wholesale after every accepted
     * change, and it reports taps back through OnItemViewClick.
     */
    private DeviceSetAdapter deviceSetAdapter;

    /**
     * Settings being edited; null until handleMessage receives them and again after onDestroyView.
     * Row building, taps, edits and saving all read it, and edits change it in place until
     * rigthClick sends it.
     */
    private ChannelEncodeBean nowChannelEncodeBean;

    /**
     * Picker dialog created on first use and reused for every row, so one instance serves the
     * whole fragment.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * Custom bitrate dialog, likewise created once and reused each time a label that maps to -1 is
     * picked for the bitrate row.
     */
    private CustomBiteDialogFragment customBiteDialogFragment;

    /**
     * The title, adapter and listener are set up first because initItemData hands its rows to
     * deviceSetAdapter, which must already exist.
     */
    @Override
    public void initCreat() {

        channelChannelEncodeSetLayoutTitle.setTitleColor(R.color.font_base_color);
        channelChannelEncodeSetLayoutTitle.setLayoutBg(R.color.white);

        channelChannelEncodeSetLayoutTitle.initTitleView(R.mipmap.arrow_left
                , mActivity.getResources().getString(R.string.encode_set)
                , mActivity.getResources().getString(R.string.complete)
                , this);

        LinearLayoutManager creatDevicelayoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();

        channelChannelEncodeSetLayoutRl.setLayoutManager(creatDevicelayoutManager);
        channelChannelEncodeSetLayoutRl.setAdapter(deviceSetAdapter);
        deviceSetAdapter.setListener(this);
        // Settings already held are shown at once; otherwise the parent is asked to load them, and
        // the rows appear only when handleMessage receives the result.
        if (nowChannelEncodeBean != null) {
            initItemData(nowChannelEncodeBean);
        } else {
            getMyParentFragment().getChannelEncodeBean();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the settings means a recreated view asks the parent again instead of showing
        // edits that were never sent.
        nowChannelEncodeBean = null;
    }

    /**
     * Builds one row per entry of encode_set_array, in array order, and hands the whole list to
     * the adapter; every accepted edit calls this again so the displayed values follow the bean.
     */
    private void initItemData(ChannelEncodeBean channelEncodeBean){
        String[] itemKeys = mActivity.getResources().getStringArray(R.array.encode_set_array);
        ArrayList<TitleItemBean> list = new ArrayList<>();
        TitleItemBean bean;
        for (int index = 0 ; index < itemKeys.length; index ++) {
            bean = creatTitleBean(itemKeys[index],index,channelEncodeBean);
            list.add(bean);
        }
        deviceSetAdapter.setData(list);
    }

    // item types 550..559 identify the encode setting rows
    private TitleItemBean creatTitleBean(String itemKey, int index, ChannelEncodeBean channelEncodeBean){
        // The row kind is found by comparing itemKey with each array entry by position. Entry 0
        // gives the channel name with no arrow icon and type 550, entries 1 to 9 give arrow rows
        // of types 551 to 559, and a key matching none gets the empty init(). Most values are
        // turned into text with the ability the parent holds for the bean's current stream type.
        // Example: with itemKey equal to entry 4 and bitTypeToString returning "VBR", the row
        // shows str_vbr and has type 554.
        TitleItemBean<AliyunChannelEncodeBean> bean = new TitleItemBean<>();
        if (mActivity.getResources().getStringArray(R.array.encode_set_array)[0].equals(itemKey)) {
            bean.init(itemKey,0,channelEncodeBean.getChannelName(), 550);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[1].equals(itemKey)) {
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    channelEncodeBean.getAliyunChannelEncodeBean().streamTypeToString(),
                    551);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[2].equals(itemKey)) {
            String str = channelEncodeBean.getAliyunChannelEncodeBean().
                    avTypeToString(getMyParentFragment().
                            getEcodeAbility(channelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
            String str1 = "";
            // The raw AV type text is swapped for a localised label; any value other than "Main
            // Stream" or "Aux Stream" leaves the row text empty.
            if (str.equals("Main Stream")) {
                str1 = mActivity.getResources().getString(R.string.av_type_video);
            }else if (str.equals("Aux Stream")) {
                str1 = mActivity.getResources().getString(R.string.av_type_media);
            }
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    str1,
                    552);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[3].equals(itemKey)) {
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    channelEncodeBean.getAliyunChannelEncodeBean().
                            resolutionToString(getMyParentFragment().
                                    getEcodeAbility(channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())),
                    553);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[4].equals(itemKey)) {
            String str = channelEncodeBean.getAliyunChannelEncodeBean().
                    bitTypeToString(getMyParentFragment().
                            getEcodeAbility(channelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
            String str1 = "";
            // Same localisation for the bit type: only "VBR" and "CBR" are recognised, and
            // anything else shows as an empty string.
            if (str.equals("VBR")) {
                str1 = mActivity.getResources().getString(R.string.str_vbr);
            }else if (str.equals("CBR")) {
                str1 = mActivity.getResources().getString(R.string.str_cbr);
            }
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    str1,
                    554);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[5].equals(itemKey)) {
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    channelEncodeBean.getAliyunChannelEncodeBean().
                            bitRateToString(getMyParentFragment().
                                    getEcodeAbility(channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())),
                    555);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[6].equals(itemKey)) {
            String str = channelEncodeBean.getAliyunChannelEncodeBean().
                    frameRateToString(getMyParentFragment().
                            getEcodeAbility(channelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
            // Only the "FULL" frame rate gets a localised label; numeric rates are shown exactly
            // as returned.
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    str.equals("FULL")?
                            mActivity.getResources().getString(R.string.str_frame_full):str,
                    556);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[7].equals(itemKey)) {
            // Picture quality is converted without the ability, as is the I-frame interval below.
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    channelEncodeBean.getAliyunChannelEncodeBean().
                            picQualityToString(),
                    557);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[8].equals(itemKey)) {
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    channelEncodeBean.getAliyunChannelEncodeBean().
                            videoEncTypeToString(getMyParentFragment().
                                    getEcodeAbility(channelEncodeBean.getAliyunChannelEncodeBean().getStreamType())),
                    558);
        } else if (mActivity.getResources().getStringArray(R.array.encode_set_array)[9].equals(itemKey)) {
            bean.init(itemKey, R.mipmap.arrow_right_gray,
                    channelEncodeBean.getAliyunChannelEncodeBean().
                            iFrameIntervalToString(),
                    559);
        }else{
            bean.init();
        }
        return bean;
    }

    @Override
    public void leftClick() {
        // When flagLeftClick() reports false the activity handles back; super.leftClick() runs in
        // both cases.
        if(!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * Saves the edited settings through the parent's presenter, or shows the
     * encode_info_error_is_reopen_view prompt when nothing was loaded.
     */
    @Override
    public void rigthClick() {
        super.rigthClick();
        if (nowChannelEncodeBean != null) {
            AliyunChannelEncodeBean aliyunChannelEncodeBean = nowChannelEncodeBean.getAliyunChannelEncodeBean();
            if (aliyunChannelEncodeBean != null) {
                // A negative bitrate with no positive custom value gets a custom value computed by
                // bitRateToInbit, and bitrate is pinned to -1, the marker editChange and
                // customBite use for a custom bitrate. Example: bitrate -1 and inBit 0 become
                // bitrate -1 and inBit bitRateToInbit(); bitrate -1 with inBit 2048 is left as is.
                if (aliyunChannelEncodeBean.getBitrate() < 0 && aliyunChannelEncodeBean.getInBit() <= 0) {
                    aliyunChannelEncodeBean.setInBit(aliyunChannelEncodeBean.bitRateToInbit());
                    aliyunChannelEncodeBean.setBitrate(-1);
                }
            }
            // The settings are sent only when the parent has a presenter.
            if(((ChannelSetFragment)getMyParentFragment()).mPersenter != null) {
                ((ChannelSetFragment)getMyParentFragment()).mPersenter.
                        setDeviceEncode(nowChannelEncodeBean.getIotid(), aliyunChannelEncodeBean);
            }
        } else {
            CreatDialog(0);
        }
    }


    /**
     * Shows a confirm/cancel prompt with the encode_info_error_is_reopen_view text; cmd is handed
     * to the dialog unchanged.
     */
    private void CreatDialog(int cmd){
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(mActivity.getString(R.string.encode_info_error_is_reopen_view), cmd);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // 65576 is the code selectSure passes to creatLoadDialog, so the loading dialog opened
            // there is closed here before the result is checked; a null result leaves the current
            // settings and rows unchanged.
            case 65576 : {
                ((HomeAcitivty)mActivity).cancleLoadDialog(65576);
                if (msg.obj != null) {
                    nowChannelEncodeBean = (ChannelEncodeBean) msg.obj;
                    initItemData(nowChannelEncodeBean);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Builds the option list for the tapped row from its item type and opens the picker titled
     * with the matching encode_set_array entry. The labels offered are the ones editChange later
     * maps back to numbers.
     */
    @Override
    public void OnItemViewClick(TitleItemBean bean, int position) {
        AliyunChannelEncodeBean channelEncodeBean = nowChannelEncodeBean.getAliyunChannelEncodeBean();
        // Settings without encode data cannot be edited, so the prompt is shown instead.
        if (channelEncodeBean == null) {
            CreatDialog(0);
            return;
        }
        // Any exception while building a list, for example from a null ability for the stream
        // type, ends in the data_error toast instead of propagating.
        try {
            ArrayList<String> list;
            switch (bean.getItemType()){
                // The name row opens no picker.
                case 550 : {
                    getMyParentFragment().getDeviceInfoBean().getDeviceType();
                    break;
                }
                // Stream type offers two fixed labels, main and child; editChange turns the chosen
                // one back into a stream type number.
                case 551 : {
                    String[] streamTypeStr = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    list = new ArrayList<>();
                    list.add(mActivity.getResources().getString(R.string.stream_type_main));
                    list.add(mActivity.getResources().getString(R.string.stream_type_child));
                    chooseChannelFragment(bean.getItemType(), streamTypeStr[1], list);
                    break;
                }
                case 552 : {
                    ArrayList<String> videoList = new ArrayList<>();
                    // Options are the values of the ability's AV type map for the current stream
                    // type, in the map's iteration order.
                    videoList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getAVTypeMap().values());
                    ArrayList<String> videoListResult = new ArrayList<>();
                    String showStr = "";
                    for (int index = 0; index< videoList.size(); index ++) {
                        showStr = "";
                        // Unrecognised values still add an empty label, so the list keeps one
                        // entry per map value.
                        if (videoList.get(index).equals("Main Stream")) {
                            showStr = mActivity.getResources().getString(R.string.av_type_video);
                        }else if (videoList.get(index).equals("Aux Stream")) {
                            showStr = mActivity.getResources().getString(R.string.av_type_media);
                        }
                        videoListResult.add(showStr);
                    }
                    String[] videoOutputType = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    chooseChannelFragment(bean.getItemType(), videoOutputType[2], videoListResult);
                    break;
                }
                case 553 : {
                    ArrayList<String> videoList = new ArrayList<>();
                    // Resolution labels are offered exactly as the ability lists them.
                    videoList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getResolutionMap().values());
                    String[] videoOutputType = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    chooseChannelFragment(bean.getItemType(), videoOutputType[3], videoList);
                    break;
                }
                case 554 : {
                    ArrayList<String> videoList = new ArrayList<>();
                    videoList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getBitTypeMap().values());
                    ArrayList<String> videoListResult = new ArrayList<>();
                    String showStr = "";
                    for (int index = 0; index< videoList.size(); index ++) {
                        showStr = "";
                        // Same one-entry-per-value mapping as for AV type, with only VBR and CBR
                        // localised.
                        if (videoList.get(index).equals("VBR")) {
                            showStr = mActivity.getResources().getString(R.string.str_vbr);
                        }else if (videoList.get(index).equals("CBR")) {
                            showStr = mActivity.getResources().getString(R.string.str_cbr);
                        }
                        videoListResult.add(showStr);
                    }
                    String[] videoOutputType = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    chooseChannelFragment(bean.getItemType(), videoOutputType[4], videoListResult);
                    break;
                }
                case 555 : {
                    ArrayList<String> videoList = new ArrayList<>();
                    // Bitrate choices come straight from the ability; a label that bitRateToInt
                    // maps to -1 is treated by editChange as a request for a custom bitrate.
                    videoList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getBitRateMap().values());
                    String[] videoOutputType = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    chooseChannelFragment(bean.getItemType(), videoOutputType[5], videoList);
                    break;
                }
                case 556 : {
                    ArrayList<String> videoList = new ArrayList<>();
                    videoList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getFrameRateMap().values());
                    ArrayList<String> videoListResult = new ArrayList<>();
                    String showStr = "";
                    for (int index = 0; index< videoList.size(); index ++) {
                        showStr = "";
                        // "FULL" is localised and every other frame rate passes through, so
                        // numeric rates keep their own text.
                        if (videoList.get(index).equals("FULL")) {
                            showStr = mActivity.getResources().getString(R.string.str_frame_full);
                        }else{
                            showStr = videoList.get(index);
                        }
                        videoListResult.add(showStr);
                    }
                    String[] videoOutputType = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    chooseChannelFragment(bean.getItemType(), videoOutputType[6], videoListResult);
                    break;
                }
                case 557 : {
                    ArrayList<String> videoList = new ArrayList<>();
                    // Picture quality uses six fixed labels, pic_quality_0 to pic_quality_5,
                    // independent of the ability.
                    videoList.add(mActivity.getResources().getString(R.string.pic_quality_0));
                    videoList.add(mActivity.getResources().getString(R.string.pic_quality_1));
                    videoList.add(mActivity.getResources().getString(R.string.pic_quality_2));
                    videoList.add(mActivity.getResources().getString(R.string.pic_quality_3));
                    videoList.add(mActivity.getResources().getString(R.string.pic_quality_4));
                    videoList.add(mActivity.getResources().getString(R.string.pic_quality_5));
                    String[] videoOutputType = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    chooseChannelFragment(bean.getItemType(), videoOutputType[7], videoList);
                    break;
                }
                case 558 : {
                    ArrayList<String> videoList = new ArrayList<>();
                    videoList.addAll(getMyParentFragment().getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()).getVideoEncTypeMap().values());
                    String[] videoOutputType = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    chooseChannelFragment(bean.getItemType(), videoOutputType[8], videoList);
                    break;
                }
                case 559 : {
                    ArrayList<String> videoList = new ArrayList<>();
                    // Offers intervals 10 through 100 inclusive, 91 entries, as decimal strings
                    // that editChange parses back with Integer.parseInt.
                    for (int i = 10; i < 101; i++) {
                        videoList.add(i+"");
                    }
                    String[] videoOutputType = mActivity.getResources().getStringArray(R.array.encode_set_array);
                    chooseChannelFragment(bean.getItemType(), videoOutputType[9], videoList);
                    break;
                }
            }

        }catch (Exception e){
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
        }

    }

    /**
     * Opens the single picker dialog only when it is neither showing nor already attached under
     * its tag, so quick repeated taps do not stack dialogs. key is the row's item type, the same
     * values editChange switches on, and initData receives fresh values on each open.
     */
    private void chooseChannelFragment(int key, String titleName, List<String> mList) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)
                && getChildManager().findFragmentByTag("ChannelEncodeSetDialogFragment") == null) {
            mChannelEncodeSetDialogFragment.initData(key, titleName, mList);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * Takes a label chosen for the row of type Key, converts it back to the bean's numeric value
     * using the ability for the current stream type, and stores it only when it differs, then
     * rebuilds the rows. Nothing happens when no settings are loaded.
     */
    public void editChange(String backStr, int Key) {
        if (nowChannelEncodeBean != null) {
            switch (Key){
                case 551 : {
                    // A new stream type is not set on the bean; the parent is asked to load the
                    // settings for this device and that stream type, since the other rows are
                    // converted with that stream type's ability.
                    int steamType = nowChannelEncodeBean.getAliyunChannelEncodeBean().streamTypeToInt(backStr);
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType() != steamType){
                        getMyParentFragment().getChannelEncodeBean(nowChannelEncodeBean.getIotid(), steamType);
                    }
                    break;
                }
                case 552 : {
                    // The localised label is mapped back to the raw map text "Main Stream" or "Aux
                    // Stream"; an unmatched label passes an empty string to avTypeToInt.
                    String getStr = "";
                    if (backStr.equals(mActivity.getResources().getString(R.string.av_type_video))) {
                        getStr = "Main Stream";
                    }else if (backStr.equals(mActivity.getResources().getString(R.string.av_type_media))) {
                        getStr = "Aux Stream";
                    }
                    int AVType = nowChannelEncodeBean.getAliyunChannelEncodeBean().
                            avTypeToInt(getStr, getMyParentFragment().
                                    getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getAVType() != AVType) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setAVType(AVType);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                }
                case 553 : {
                    int Resolution = nowChannelEncodeBean.getAliyunChannelEncodeBean().
                            resolutionToInt(backStr, getMyParentFragment().
                                    getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getResolution() != Resolution) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setResolution(Resolution);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                }
                case 554 : {
                    String getStr = "";
                    if (backStr.equals(mActivity.getResources().getString(R.string.str_vbr))) {
                        getStr = "VBR";
                    }else if (backStr.equals(mActivity.getResources().getString(R.string.str_cbr))) {
                        getStr = "CBR";
                    }
                    int VBR = nowChannelEncodeBean.getAliyunChannelEncodeBean().
                            bitTypeToInt(getStr, getMyParentFragment().
                                    getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getBitType() != VBR) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setBitType(VBR);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                }
                case 555 : {
                    int Bitrate = nowChannelEncodeBean.getAliyunChannelEncodeBean().
                            bitRateToInt(backStr, getMyParentFragment().
                                    getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    // -1 means a custom bitrate was chosen
                    if (Bitrate == -1) {
                        // The custom dialog is opened with this stream type's ability and the
                        // method returns without touching the bean; the bitrate changes only when
                        // customBite is called.
                        creatCustomBiteDialogFragment(getMyParentFragment().
                                getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                        return;
                    }
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getBitrate() != Bitrate) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setBitrate(Bitrate);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                }
                case 556 : {
                    // Numeric frame rate labels are passed unchanged; only the localised full
                    // label is mapped back to "FULL".
                    String getStr = backStr;
                    if (backStr.equals(mActivity.getResources().getString(R.string.str_frame_full))) {
                        getStr = "FULL";
                    }
                    int Frame = nowChannelEncodeBean.getAliyunChannelEncodeBean().
                            frameRateToInt(getStr, getMyParentFragment().
                                    getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getFrameRate() != Frame) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setFrameRate(Frame);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                }
                case 557 : {
                    // Picture quality converts without the ability, matching the fixed six-label
                    // list in OnItemViewClick.
                    int PicQuality = nowChannelEncodeBean.getAliyunChannelEncodeBean().
                            picQualityToInt(backStr);
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getPicQuality() != PicQuality) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setPicQuality(PicQuality);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                }
                case 558 : {
                    int EncType = nowChannelEncodeBean.getAliyunChannelEncodeBean().
                            videoEncTypeToInt(backStr, getMyParentFragment().
                                    getEcodeAbility(nowChannelEncodeBean.getAliyunChannelEncodeBean().getStreamType()));
                    if (nowChannelEncodeBean.getAliyunChannelEncodeBean().getVideoEncType() != EncType) {
                        nowChannelEncodeBean.getAliyunChannelEncodeBean().setVideoEncType(EncType);
                        initItemData(nowChannelEncodeBean);
                    }
                    break;
                }
                case 559 : {
                    // The interval is always written and the rows rebuilt, with no comparison; a
                    // label that is not a whole number would make Integer.parseInt throw
                    // NumberFormatException.
                    nowChannelEncodeBean.getAliyunChannelEncodeBean().setIFrameInterval(Integer.parseInt(backStr));
                    initItemData(nowChannelEncodeBean);
                    break;
                }
            }
        }
    }

    /**
     * Reuses one custom bitrate dialog, updates its ability before each show, and skips showing
     * while one with the same tag is present. showNow commits the transaction immediately, so the
     * tag check sees the dialog on the next call.
     */
    private void creatCustomBiteDialogFragment(ChannelEcondeAbilityBean channelEcondeAbilityBean) {
        if (customBiteDialogFragment == null) {
            customBiteDialogFragment = new CustomBiteDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(customBiteDialogFragment, "CustomBiteDialogFragment"
                , getChildManager())) {
            customBiteDialogFragment.setChannelEcondeAbilityBean(channelEcondeAbilityBean);
            customBiteDialogFragment.showNow(getChildManager(), "CustomBiteDialogFragment");
        }
    }

    /**
     * Opens the loading dialog under code 65576 and asks the parent to reload; handleMessage
     * closes that dialog when message 65576 arrives.
     */
    public void selectSure(int key) {
        ((HomeAcitivty)mActivity).creatLoadDialog("", 65576);
        getMyParentFragment().getChannelEncodeBean(false);
    }

    /**
     * Stores a custom bitrate and expects settings to be loaded: bitrate -1 marks it as custom and
     * inBit holds the value. Example: customBite(2048) leaves bitrate -1 and inBit 2048, which
     * rigthClick then sends unchanged because inBit is positive.
     */
    public void customBite(int bite) {
        nowChannelEncodeBean.getAliyunChannelEncodeBean().setBitrate(-1);
        nowChannelEncodeBean.getAliyunChannelEncodeBean().setInBit(bite);
        initItemData(nowChannelEncodeBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_encode_set_layout;
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
