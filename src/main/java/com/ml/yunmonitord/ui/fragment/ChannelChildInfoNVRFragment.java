/*
 * Shows read-only details of one NVR child channel as a list and lets the user switch channels.
 * initCreat builds the title bar and list, then asks the parent ChannelSetNVRFragment for the info
 * at index nowSelect. initItemData turns each label of child_device_info_array into a row through
 * creatTitleBean. Tapping the channel row opens ChannelEncodeSetDialogFragment with names from the
 * parent's child list; the picked name returns through editChange, which maps it to an index,
 * refetches and rebuilds the rows. handleMessage also rebuilds on a result message and keeps only
 * the channel row when arg1 is non-zero.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.model.ChannelEncodeBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.NVRChildDeviceInfoBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ChannelChildInfoNVRFragment extends BaseFragment<ChannelSetNVRFragment> implements DeviceSetAdapter.OnItemClick {


    public static final String TAG = "ChannelChildInfoNVRFragment";

    @BindView(R.id.channel_channel_encode_set_layout_rl)
    RecyclerView channelChannelEncodeSetLayoutRl;

    @BindView(R.id.channel_channel_encode_set_layout_title)
    TitleView channelChannelEncodeSetLayoutTitle;

    private DeviceSetAdapter deviceSetAdapter;
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    private String iotid;
    private ChannelEncodeBean nowChannelEncodeBean;
    /**
     * Refetched from the parent in initCreat, editChange and handleMessage; rows are rebuilt from
     * it only when it is non-null.
     */
    private NVRChildDeviceInfoBean nvrChildDeviceInfo;

    public ChannelChildInfoNVRFragment() {
        // Required empty public constructor
    }

    /**
     * Zero-based channel index; selectToName shows it as a one-based CH label and nameToselect
     * maps the label back.
     */
    int nowSelect=0;

    @Override
    public void initCreat() {
        iotid = "";
        // Reset on every view creation, so the page always opens on the first channel, index 0.
        nowSelect=0;
        channelChannelEncodeSetLayoutTitle.setTitleColor(R.color.font_base_color);
        channelChannelEncodeSetLayoutTitle.setLayoutBg(R.color.white);
        channelChannelEncodeSetLayoutTitle.initTitleView(
                R.mipmap.arrow_left,
                mActivity.getResources().getString(R.string.child_info), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                mActivity);

        deviceSetAdapter = new DeviceSetAdapter();
        channelChannelEncodeSetLayoutRl.setLayoutManager(linearLayoutManager);
        channelChannelEncodeSetLayoutRl.setAdapter(deviceSetAdapter);
        // If the parent has no info for index 0 yet, no rows are set here; handleMessage or
        // editChange fill the list later.
        nvrChildDeviceInfo = getMyParentFragment().getNVRChildDeviceInfo(nowSelect);
        if (nvrChildDeviceInfo != null) {
            initItemData(nvrChildDeviceInfo);
        }

    }

    @Override
    public void onDestroyView() {
        nowChannelEncodeBean = null;
        super.onDestroyView();
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Builds one row per label, in array order, and replaces the adapter's data; the listener is
     * set on each rebuild so row taps reach OnItemViewClick.
     */
    private void initItemData(NVRChildDeviceInfoBean nvrChildDeviceInfo) {
        String[] string_array = mActivity.getResources().getStringArray(R.array.child_device_info_array);
        ArrayList<TitleItemBean> list = new ArrayList<TitleItemBean>();
        for (int i = 0; i < string_array.length; i++) {
            list.add(creatTitleBean(string_array[i], i, nvrChildDeviceInfo));
        }

        deviceSetAdapter.setData(list);
        deviceSetAdapter.setListener(this);
    }

    /**
     * Keeps only the channel selector row so another channel can still be picked. That row reads
     * nowSelect, not the bean, so a null nvrChildDeviceInfo is not dereferenced here.
     */
    private void initItemDataFail() {
        ArrayList<TitleItemBean> list = new ArrayList<TitleItemBean>();
        String[] string_array = mActivity.getResources().getStringArray(R.array.child_device_info_array);
        list.add(creatTitleBean(string_array[0], 0, nvrChildDeviceInfo));
        deviceSetAdapter.setData(list);
        deviceSetAdapter.setListener(this);
    }

    /**
     * Chooses the row by comparing the title text with each array entry, not by position; with
     * duplicate labels the earliest branch wins. Row 0 shows selectToName(nowSelect) with an arrow
     * and item type 550, which OnItemViewClick checks. Rows 1 to 5 show serial number, hardware
     * and software version, and alarm in and out port counts, and they dereference the bean. Any
     * further label gets a default init().
     */
    private TitleItemBean creatTitleBean(String title, int position, NVRChildDeviceInfoBean nvrChildDeviceInfo) {
        TitleItemBean b = new TitleItemBean();
        if (mActivity.getResources().getStringArray(R.array.child_device_info_array)[0].equals(title)) {
            b.init(title, R.mipmap.arrow_right_gray, selectToName(nowSelect), 550);
        } else if (mActivity.getResources().getStringArray(R.array.child_device_info_array)[1].equals(title)) {
            b.init(title, 0, nvrChildDeviceInfo.getSerialNumber(), 0);
        } else if (mActivity.getResources().getStringArray(R.array.child_device_info_array)[2].equals(title)) {
            b.init(title, 0, nvrChildDeviceInfo.getHardwareVersion(), 0);
        } else if (mActivity.getResources().getStringArray(R.array.child_device_info_array)[3].equals(title)) {
            b.init(title, 0, nvrChildDeviceInfo.getSoftwareVersion(), 0);
        } else if (mActivity.getResources().getStringArray(R.array.child_device_info_array)[4].equals(title)) {
            b.init(title, 0, nvrChildDeviceInfo.getAlarmInPortNum() + "", 0);
        } else if (mActivity.getResources().getStringArray(R.array.child_device_info_array)[5].equals(title)) {
            b.init(title, 0, nvrChildDeviceInfo.getAlarmOutPortNum() + "", 0);
        } else {
            b.init();
        }
        return b;
    }

    @Override
    public void leftClick() {
        // Goes back only when flagLeftClick() returns false; super.leftClick() runs either way.
        if (!flagLeftClick())
            mActivity.onBackPressed();
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // NVR child device info update result
        if (msg.what == 65687) {
            // An arg1 of 0 refetches the current channel and rebuilds all rows; any other value
            // leaves only the channel row.
            if (msg.arg1 == 0) {
                nvrChildDeviceInfo = getMyParentFragment().getNVRChildDeviceInfo(nowSelect);
                if (nvrChildDeviceInfo != null) {
                    initItemData(nvrChildDeviceInfo);
                }
            } else {
                initItemDataFail();
            }
        }
        return false;
    }

    @Override
    public void OnItemViewClick(TitleItemBean titleItemBean, int position) {
        // Only the channel row, type 550, reacts to taps; the other rows are display-only.
        if (titleItemBean.getItemType() == 550) {
            //频道
            List<String> list = new ArrayList<>();
            // Each child device name goes through Utils.childDeviceInfoBeanName to become a dialog
            // option; a null list from the parent shows an error toast instead of the dialog.
            List<DeviceInfoBean> channelBeanList = ((ChannelSetNVRFragment) getMyParentFragment()).getDeviceChildList();
            if (channelBeanList != null) {
                for (DeviceInfoBean channelBean : channelBeanList) {
                    list.add(Utils.childDeviceInfoBeanName(channelBean.getDeviceName()));
                }
                chooseChannelFragment(titleItemBean.getItemType(),
                        mActivity.getResources().getStringArray(R.array.child_device_info_array)[0], list);
            } else {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.device_nvr_child_error));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_encode_set_layout;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /*弹出选择*/
    private void chooseChannelFragment(int type, String title, List<String> items) {
        // One dialog instance is kept and reused. It is not shown again while it is visible or
        // while a fragment with its tag is still in the child manager, so duplicates do not stack.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            return;
        }
        if (getChildManager().findFragmentByTag(ChannelEncodeSetDialogFragment.TAG) == null) {
            // initData must run before show, because the dialog's initCreat reads the type, title
            // and items.
            mChannelEncodeSetDialogFragment.initData(type, title, items);
            mChannelEncodeSetDialogFragment.show(getChildManager(), ChannelEncodeSetDialogFragment.TAG);
        }
    }

    public void editChange(String editString, int type) {
        // Example: picking CH03 gives nowSelect 2. The parent is then asked for index 2, and the
        // rebuilt channel row reads CH03.
        nowSelect=nameToselect(editString);
        nvrChildDeviceInfo = getMyParentFragment().getNVRChildDeviceInfo(nowSelect);
        if (nvrChildDeviceInfo != null) {
            initItemData(nvrChildDeviceInfo);
        }
    }

     /**
      * Converts a zero-based index to a one-based label padded to two digits: 0 gives CH01, 9
      * gives CH10, and 99 gives CH100.
      */
     String selectToName(int select) {
        String name = "";
        if (select + 1 < 10) {
            name = "CH0" + (select + 1);
        } else
            name = "CH" + (select + 1);
        return name;
    }
    /**
     * Inverse of selectToName: it removes every "CH" and parses the rest, so CH10 gives 9. If the
     * remaining text is not an integer, Integer.parseInt throws NumberFormatException.
     */
    int nameToselect(String name) {
      String select=  name.replace("CH","");
      return Integer.parseInt(select)-1;

    }
}
