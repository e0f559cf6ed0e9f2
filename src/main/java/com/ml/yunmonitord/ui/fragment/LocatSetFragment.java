/*
 * Local settings screen: a list of rows whose values live in shared preferences and are rebuilt
 * from them after every change. Rows are matched to locat_set_array by position and given item
 * types 570 to 573 and 576. The first two rows show a stored string and open a choice dialog; the
 * rest show a check icon for a stored boolean. Tapping a check row flips its preference at once,
 * while a choice row's new value arrives through editChange, with its type as the tag.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地设置
 */
public class LocatSetFragment extends BaseFragment implements DeviceSetAdapter.OnItemClick {
    public static String TAG = "LocatSetFragment";
    @BindView(R.id.locat_set_layout_title)
    TitleView locatSetLayoutTitle;
    @BindView(R.id.locat_set_layout_rl)
    RecyclerView locatSetLayoutRl;
    private DeviceSetAdapter deviceSetAdapter;
    /**
     * Created on first use and reused for both choice rows.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_locat_set_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * The host activity must be HomeAcitivty, since initCreat casts mActivity to it to set the
     * status bar color.
     */
    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        locatSetLayoutTitle.setTitleColor(R.color.font_base_color);
        locatSetLayoutTitle.setLayoutBg(R.color.white);
        locatSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.locat_setting), this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();
        locatSetLayoutRl.setLayoutManager(mLinearLayoutManager);
        locatSetLayoutRl.setAdapter(deviceSetAdapter);
        deviceSetAdapter.setListener(this);
        initItemData();

    }

    /**
     * Builds a fresh item for each locat_set_array entry and replaces the adapter data, so calling
     * it after a preference write redraws every row with current values.
     */
    private void initItemData() {
        String[] array = mActivity.getResources().getStringArray(R.array.locat_set_array);
        List<TitleItemBean> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            TitleItemBean titleItemBean = creatTitleBean(array[i]);
            list.add(titleItemBean);
        }
        deviceSetAdapter.setData(list);
    }

    /**
     * Picks the row by comparing title with entries 0 to 4 of locat_set_array in order, so the
     * first equal entry wins. A title equal to none of them returns the bean without calling init.
     */
    private TitleItemBean creatTitleBean(String title) {
        TitleItemBean titleItemBean = new TitleItemBean();
        if (mActivity.getResources().getStringArray(R.array.locat_set_array)[0].equals(title)) {
            // Row 0 shows the stored message_advance text, with the first message_advance_second
            // entry passed as its default, and gets type 570.
            titleItemBean.init(title, R.mipmap.arrow_right_gray,
                    SharedPreferencesUtils.getSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME,
                            "message_advance", mActivity.getResources().getStringArray(R.array.message_advance_second)[0]),
                    570);
        } else if (mActivity.getResources().getStringArray(R.array.locat_set_array)[1].equals(title)) {
            // Row 1 does the same for disk_space with the disk_space array and gets type 571.
            titleItemBean.init(title, R.mipmap.arrow_right_gray,
                    SharedPreferencesUtils.getSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME,
                            "disk_space", mActivity.getResources().getStringArray(R.array.disk_space)[0]),
                    571);
        } else if (mActivity.getResources().getStringArray(R.array.locat_set_array)[2].equals(title)) {
            // Rows 2 to 4 use the init without a value text, and the icon reflects the preference:
            // for example, record_play true gives check_select_true.
            titleItemBean.init(title, (startRecordPlay() ? R.mipmap.check_select_true : R.mipmap.check_select_false),
                    572);
        } else if (mActivity.getResources().getStringArray(R.array.locat_set_array)[3].equals(title)) {
            titleItemBean.init(title, (softDecode() ? R.mipmap.check_select_true : R.mipmap.check_select_false),
                    573);
        } else if (mActivity.getResources().getStringArray(R.array.locat_set_array)[4].equals(title)) {
            titleItemBean.init(title, (alertNotifications() ? R.mipmap.check_select_true : R.mipmap.check_select_false),
                    576);
        }
        return titleItemBean;
    }

    private boolean alertNotifications() {
        return SharedPreferencesUtils.getSharedPreferencesDataBoolDefultReturnTrue(StringConstantResource.SHAREDPREFERENCES_NAME,
                "alert_notifications");
    }

    /**
     * Unlike softDecode and alertNotifications, this reads its flag through
     * getSharedPreferencesDataBool.
     */
    private boolean startRecordPlay() {
        return SharedPreferencesUtils.getSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME,
                "record_play");
    }

    private boolean softDecode() {
        return SharedPreferencesUtils.getSharedPreferencesDataBoolDefultReturnTrue(StringConstantResource.SHAREDPREFERENCES_NAME,
                "soft_decod");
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

    @Override
    public void leftClick() {
        // When flagLeftClick returns false, the activity handles back navigation before the base
        // class runs.
        if (!flagLeftClick())
            mActivity.onBackPressed();
        super.leftClick();
    }

    /**
     * The dialog is filled and shown only when it is not already showing, so a second tap while it
     * is displayed is ignored.
     */
    private void chooseChannelFragment(int tag, String title, List<String> data) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(tag, title, data);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    @Override
    public void OnItemViewClick(TitleItemBean data, int position) {
        // Types 570 and 571 open the choice dialog with the row title and that row's option array.
        // Types 572, 573 and 576 flip their boolean (record_play false becomes true, for example)
        // and then rebuild the list.
        switch (data.getItemType()) {
            case 570:
                chooseChannelFragment(data.getItemType(), mActivity.getResources().getStringArray(R.array.locat_set_array)[0],
                        Arrays.asList(mActivity.getResources().getStringArray(R.array.message_advance_second)));
                break;
            case 571:
                chooseChannelFragment(data.getItemType(), mActivity.getResources().getStringArray(R.array.locat_set_array)[1],
                        Arrays.asList(mActivity.getResources().getStringArray(R.array.disk_space)));
                break;
            case 572:
                boolean startRecordPlay = !startRecordPlay();
                SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME,
                        "record_play", startRecordPlay);
                initItemData();
                break;
            case 573:
                boolean softDecode = !softDecode();
                SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME,
                        "soft_decod", softDecode);
                initItemData();
                break;

            case 576:
                boolean alertNotifications = !alertNotifications();
                SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME,
                        "alert_notifications", alertNotifications);
                initItemData();
                break;
        }
    }

    /**
     * Stores the chosen string under message_advance for tag 570 or under disk_space for tag 571,
     * then rebuilds the list; any other tag is ignored.
     */
    public void editChange(String channel, int tag, int index) {
        if (tag == 570) {
            SharedPreferencesUtils.setSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME,
                    "message_advance", channel);
            initItemData();
        } else if (tag == 571) {
            SharedPreferencesUtils.setSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME,
                    "disk_space", channel);
            initItemData();
        }
    }
}
