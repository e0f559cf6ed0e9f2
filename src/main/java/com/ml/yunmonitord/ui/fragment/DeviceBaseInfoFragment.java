/*
 * Shows a read-only list of one device's basic properties inside the device settings screen,
 * taking all its data from the parent DeviceSetFragment. initCreat hides the parts of the shared
 * layout this page does not use, sets up the title bar and a RecyclerView backed by a
 * DeviceSetAdapter, caches the parent's property bean, builds the rows and registers with
 * LiveDataBusController under TAG. Each row is built by matching its label against the
 * device_base_info string array and filling a value from the device info or property bean, with a
 * no-information text as fallback. A bus message with what 65585 carrying this device's id makes
 * handleMessage refetch the bean and rebuild every row; onDestroyView undoes the registration.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.DeviceBaseInfoBean;
import com.ml.yunmonitord.model.DevicePropertyBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoFragment extends BaseFragment<DeviceSetFragment> {

    /**
     * Key for both addRegister and removeRegister on LiveDataBusController, so the two calls pair
     * up only while they use this same value.
     */
    public static final String TAG = DeviceBaseInfoFragment.class.getSimpleName();

    @BindView(R.id.device_set_layout_title)
    TitleView deviceSetLayoutTitle;
    @BindView(R.id.device_set_layout_rl)
    RecyclerView deviceSetLayoutRl;
    @BindView(R.id.device_set_layout_delet_device)
    TextView deviceSetLayoutDeletDevice;
    @BindView(R.id.device_set_layout_fl)
    FrameLayout deviceSetLayoutFl;
    private DeviceSetAdapter deviceSetAdapter;
    /**
     * Cached from the parent in initCreat and replaced in handleMessage; while it is null, every
     * row except the name shows the no-information text.
     */
    private DevicePropertyBean devicePropertyBean;
    private DeviceBaseInfoBean mDeviceBaseInfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_set_layout;
    }

    @Override
    public void initCreat() {
        // The layout is shared with other settings pages; this page needs only the title and the
        // list, so the frame and delete button are hidden.
        deviceSetLayoutFl.setVisibility(View.GONE);
        deviceSetLayoutDeletDevice.setVisibility(View.GONE);
        deviceSetLayoutTitle.setTitleColor(R.color.font_base_color);
        deviceSetLayoutTitle.setLayoutBg(R.color.white);
        deviceSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources()
                .getString(R.string.base_info), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();
        deviceSetLayoutRl.setLayoutManager(linearLayoutManager);
        deviceSetLayoutRl.setAdapter(deviceSetAdapter);
        // Must be read before initItemData, because creatTitleBean reads this field for most rows;
        // it may still be null here.
        devicePropertyBean = getMyParentFragment().getDevicePropertyBean();
        initItemData();
        // Registration lets handleMessage receive bus messages for as long as the view exists.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down keeps later bus messages from rebuilding rows
        // on released views.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
        super.onDestroyView();
    }

    /**
     * Builds a new list with one row per device_base_info entry and hands it to the adapter;
     * handleMessage calls it again to refresh the values after new data arrives.
     */
    private void initItemData() {
        String[] itemName = mActivity.getResources().getStringArray(R.array.device_base_info);
        List<TitleItemBean> titleItemBeans = new ArrayList<>();
        for (int i = 0; i < itemName.length; i++) {
            titleItemBeans.add(creatTitleBean(itemName[i], i));
        }
        deviceSetAdapter.setData(titleItemBeans);
    }

    /**
     * Chooses the row by comparing the label text with each array entry in turn, not by position,
     * so the first equal entry wins; labels past index 10 fall to the empty init(). The type codes
     * 522 to 529 are passed as they stand, and four rows share 524.
     */
    private TitleItemBean creatTitleBean(String content, int position) {
        TitleItemBean<String> titleItemBean = new TitleItemBean<>();
        if (content.equals(mActivity.getResources().getStringArray(R.array.device_base_info)[0])) {
            // TextUtils.isEmpty treats both null and "" as empty, so a nickname of "" with a
            // device name "Cam1" shows "Cam1".
            titleItemBean.init(content, 0, TextUtils.isEmpty(getMyParentFragment().getDeviceInfoBean()
                    .getDeviceNickName()) ? getMyParentFragment().getDeviceInfoBean()
                    .getDeviceName() : getMyParentFragment().getDeviceInfoBean().getDeviceNickName(),
                    522);
        } else if (content.equals(mActivity.getResources().getStringArray(R.array.device_base_info)[1])) {
            String deviceStyle = mActivity.getResources().getString(R.string.no_information);
            titleItemBean.init(content, 0, devicePropertyBean != null ? devicePropertyBean.getDevType()
                    : deviceStyle, 523);
        } else if (content.equals(mActivity.getResources().getStringArray(R.array.device_base_info)[2])) {
            String network = mActivity.getResources().getString(R.string.no_information);
            // The network text keeps the no-information default when the bean or its net config is
            // missing or netType is outside 0 to 3; netType 2, for example, shows "WIFI".
            if (devicePropertyBean != null) {
                if (devicePropertyBean.getNetDefaultConfigBean() != null) {
                    switch (devicePropertyBean.getNetDefaultConfigBean().getNetType()) {
                        case 0:
                            network = mActivity.getResources().getString(R.string.disk_state_unknown);
                            break;
                        case 1:
                            network = mActivity.getResources().getString(R.string.wired);
                            break;
                        case 2:
                            network = "WIFI";
                            break;
                        case 3:
                            network = "4G";
                            break;
                        default:
                            break;
                    }
                }
            }
            titleItemBean.init(content, 0, network, 524);
        } else if (content.equals(mActivity.getResources()
                .getStringArray(R.array.device_base_info)[3])) {
            String noInformation = mActivity.getResources().getString(R.string.no_information);
            // String concatenation turns the serial number into text whatever its type.
            titleItemBean.init(content, 0, devicePropertyBean != null ? "" + devicePropertyBean
                    .getSerialNo() : noInformation, 524);
        } else if (content.equals(mActivity.getResources()
                .getStringArray(R.array.device_base_info)[4])) {
            String noInformation = mActivity.getResources().getString(R.string.no_information);
            // CCID is shown only when both the bean and its LTE config exist.
            titleItemBean.init(content, 0, devicePropertyBean != null && devicePropertyBean.getNetLteConfigBean() != null ?
                    devicePropertyBean.getNetLteConfigBean().getCCID() : noInformation,
                    524);
        } else if (content.equals(mActivity.getResources()
                .getStringArray(R.array.device_base_info)[5])) {
            String noInformation = mActivity.getResources().getString(R.string.no_information);
            // Here the value itself is also checked for null before use, not only the bean.
            titleItemBean.init(content, 0, devicePropertyBean != null && devicePropertyBean
                    .getLastOnlineTime() != null ? devicePropertyBean.getLastOnlineTime() : noInformation,
                    524);
        } else if (content.equals(mActivity.getResources().getStringArray(R.array.device_base_info)[6])) {
            String channelInfo = mActivity.getResources().getString(R.string.no_information);
            // A channel count of 4 becomes the text "4" through concatenation.
            titleItemBean.init(content, 0, devicePropertyBean != null ?
                    "" + devicePropertyBean.getChanNum() : channelInfo, 525);
        } else if (content.equals(mActivity.getResources().getStringArray(R.array.device_base_info)[7])) {
            String alarmIn = mActivity.getResources().getString(R.string.no_information);
            titleItemBean.init(content, 0, devicePropertyBean != null ?
                    "" + devicePropertyBean.getAlarmInCount() : alarmIn, 526);
        } else if (content.equals(mActivity.getResources().getStringArray(R.array.device_base_info)[8])) {
            String alarmIOut = mActivity.getResources().getString(R.string.no_information);
            titleItemBean.init(content, 0, devicePropertyBean != null ?
                    "" + devicePropertyBean.getAlarmOutCount() : alarmIOut, 527);
        } else if (content.equals(mActivity.getResources().getStringArray(R.array.device_base_info)[9])) {
            String firmware = mActivity.getResources().getString(R.string.no_information);
            // Version and build date are joined by one space, so "V2.1" and "b7" show as "V2.1
            // b7".
            titleItemBean.init(content, 0, devicePropertyBean != null ?
                    devicePropertyBean.getDevVersion() + " " + devicePropertyBean.getBuildDate() : firmware,
                    528);
        } else if (content.equals(mActivity.getResources().getStringArray(R.array.device_base_info)[10])) {
            String p2pVersion = mActivity.getResources().getString(R.string.no_information);
            titleItemBean.init(content, 0, devicePropertyBean != null ? devicePropertyBean
                    .getP2PVersion() : p2pVersion, 529);
        } else {
            // The no-argument init() is used for any label that matches no known entry.
            titleItemBean.init();
        }
        return titleItemBean;
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void leftClick() {
        // The activity's back handling runs only when flagLeftClick returns false; super.leftClick
        // runs in both cases.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * 点击了返回按钮
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 65585 is handled; obj is cast to String and compared with this device's id, so
        // updates for other devices leave the rows unchanged. The method returns false whether or
        // not it acted.
        if (msg.what == 65585) {
            if (((String) msg.obj).equals(getMyParentFragment().getDeviceInfoBean().getDeviceId())) {
                devicePropertyBean = getMyParentFragment().getDevicePropertyBean();
                initItemData();
            }
        }
        return false;
    }
}
