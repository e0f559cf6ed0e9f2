/*
 * Runs the device settings screen. It builds a list of setting rows from a string array, then
 * checks each row tap against device status, the presenter's ability bean and share permissions. A
 * tap then opens a child page in device_set_layout_fl, shows a confirm dialog or sends a presenter
 * request. Presenter replies arrive as Messages in handleMessage, which updates this screen,
 * drives the firmware upgrade chain, or forwards the payload to the child page that is currently
 * added. The upgrade chain is: fetch properties, request an offer, optionally check disks, check
 * the upgrade, then poll progress every 3000 ms until a result ends it. deviceInfoBean must be set
 * through setDeviceInfoBean before the view is built, because initCreat and most requests read it
 * without a null check.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.AlarmMessageBean;
import com.ml.yunmonitord.model.BaseInfoAbilityBean;
import com.ml.yunmonitord.model.DetectLinkBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DevicePropertyBean;
import com.ml.yunmonitord.model.DevicePushSetBean;
import com.ml.yunmonitord.model.Disk4NVRParam;
import com.ml.yunmonitord.model.DiskFormat4NVRBean;
import com.ml.yunmonitord.model.DiskFormatBean;
import com.ml.yunmonitord.model.DiskParam;
import com.ml.yunmonitord.model.FindDevPwd;
import com.ml.yunmonitord.model.FirmwareUpgradeBean;
import com.ml.yunmonitord.model.FirmwareUpgradeCheckBean;
import com.ml.yunmonitord.model.FirmwareUpgradeProgressBean;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.model.VoiceLinkTimeBean;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.DeviceSetFragmentPersenter;
import com.ml.yunmonitord.presenter.MediaPlayFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.AndroidDes3Util;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.NetWorkUtils;
import com.ml.yunmonitord.util.ScreenUtil;
import com.ml.yunmonitord.util.ShareWeekAndContentUtils;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.TimeZoneUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * desc   : 设备设置界面
 */
public class DeviceSetFragment extends BasePresenterFragment<DeviceSetFragmentPersenter> implements DeviceSetAdapter.OnItemClick {

    @BindView(R.id.device_set_layout_title)
    TitleView deviceSetLayoutTitle;
    @BindView(R.id.device_set_layout_rl)
    RecyclerView deviceSetLayoutRl;
    @BindView(R.id.device_set_layout_delet_device)
    TextView deviceSetLayoutDeletDevice;

    /**
     * Adapter for the settings rows. initItemData replaces its data each time the list is rebuilt,
     * and row taps come back through OnItemViewClick.
     */
    private DeviceSetAdapter deviceSetAdapter;
    /**
     * Device being configured, set from outside through setDeviceInfoBean. Its id, owned flag,
     * status and property bean are read by row building, permission checks and almost every
     * request method below.
     */
    private DeviceInfoBean deviceInfoBean;

    public static final String TAG = "DeviceSetFragment";
    /**
     * Child pages are created lazily on first use and then kept for reuse. handleMessage forwards
     * a reply to one of them only while FragmentCheckUtil.fragmentIsAdd reports it as added, so
     * replies that arrive after a page closes are dropped.
     */
    private DevicePushSetFragment2 mDevicePushSetFragment;
    private DeviceSetPushTimeFragment mDeviceSetPushTimeFragment;
    private DeviceTimeSetFragment mDeviceTimeSetFragment;
    private DaylignhSavingTimeFragment mDaylignhSavingTimeFragment;
    private AIVoiceAlarmOutputFragment mAIVoiceAlarmOutputFragment;
    private AIVoiceTimeFragment mAIVoiceTimeFragment;
    private AIVoiceRecordFragment mAIVoiceRecordFragment;
    private DeviceNotificationSetFragment mDeviceNotificationSetFragment;
    private DeviceBaseInfoOptionFragment mDeviceBaseInfoOptionFragment;
    private DeviceNameEditDialogFragment mDeviceNameEditDialogFragment;
    /**
     * Upgrade offer stored from the 65635 reply. Its version, build date, file size, md5 and uri
     * are read again when the upgrade check is sent, either from the dialog button or after the
     * disk check in case 65685, so it must be set before either runs.
     */
    private FirmwareUpgradeBean firmwareUpgradeBean;
    private DeviceBaseInfoFragment mDeviceBaseInfoFragment;
    private NetWorkInfoFragment mNetWorkInfoFragment;
    private ChannelInfoFragment mChannelInfoFragment;
    private DiskInfoFragment mDiskInfoFragment;
    /**
     * Progress dialog created only when the upgrade check returns result code 0. The progress
     * handling writes titles and percentages into it, and the polling loop keeps going only while
     * it is showing.
     */
    private FirmwareUpgradeDialogFragment firmwareUpgradeDialogFragment;


    /**
     * Rebuilt by initTextWindow on each model-1 QR result, so it holds only the latest popup;
     * showTextWindow needs it to exist first.
     */
    PopupWindow mTextWindow;//扫码出结果
    /**
     * Counts consecutive failed progress polls. It is reset to 0 in initCreat and on every
     * successful poll. When it goes above 5, which is the sixth failure in a row, polling stops
     * and the upgrade dialog closes.
     */
    int deviceFirmwareUpgradeProgressFailCount = 0;

    //升级中提示等待，拦截返回键
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        // Shows the please-wait toast on every key event it gets. It returns true, which consumes
        // the event, only for the first back-key event with repeat count 0; other keys and
        // repeated back events return false.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            ToastUtils.getToastUtils().showToast(mActivity, MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_waiting));
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    /**
     * Lets other pages read the device this screen was opened for; it is null if setDeviceInfoBean
     * was never called.
     */
    public DeviceInfoBean getDeviceInfoBean() {
        return deviceInfoBean;
    }

    /**
     * Factory the base presenter fragment uses to build mPersenter. Most request methods here
     * still null-check mPersenter before using it.
     */
    @Override
    public DeviceSetFragmentPersenter creatPersenter() {
        return new DeviceSetFragmentPersenter();
    }

    /**
     * Interrupting upadataThread breaks its sleep loop through InterruptedException. Clearing
     * thflag lets a later view start a new poll thread in case 69888. The status bar goes back to
     * base_blue, undoing the white that initCreat set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (upadataThread != null)
            upadataThread.interrupt();
        thflag = false;
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
    }

    /**
     * Sets up the title, the list (with this fragment as the row-tap listener) and the delete
     * button, resets the poll failure counter, builds the rows, and finally asks for the device
     * ability bean that most row taps need. initItemData must come after the adapter is created,
     * because it calls setData on it.
     */
    @Override
    public void initCreat() {

        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        deviceSetLayoutTitle.setTitleColor(R.color.font_base_color);
        deviceSetLayoutTitle.setLayoutBg(R.color.white);
        deviceSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.device_setting), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();
        deviceSetLayoutRl.setLayoutManager(linearLayoutManager);
        deviceSetLayoutRl.setAdapter(deviceSetAdapter);
        deviceSetAdapter.setListener(this);

        // onSingleClick below handles this button's id by opening the delete confirm dialog.
        deviceSetLayoutDeletDevice.setOnClickListener(this);

        deviceFirmwareUpgradeProgressFailCount = 0;

        initItemData();

        // This is the only ability request made at start. If the bean is still missing when a row
        // is tapped, OnItemViewClick asks for it again and drops the tap.
        if (mPersenter != null)
            mPersenter.getDiveceAbility(deviceInfoBean.getDeviceId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_set_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //提供数据
    private void initItemData() {
        String[] stringArray = mActivity.getResources().getStringArray(R.array.device_set_array);
        ArrayList<TitleItemBean> mTitleItemBeans = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            TitleItemBean titleItemBean = creatTitleBean(stringArray[i], i);
            if (titleItemBean != null)
                mTitleItemBeans.add(titleItemBean);
        }
        deviceSetAdapter.setData(mTitleItemBeans);
    }

    //创建数据 一条条目的数据
    private TitleItemBean creatTitleBean(String title, int tag) {
        TitleItemBean titleItemBean = new TitleItemBean();

        // Rows are matched by text equality against each array entry in order, so two entries with
        // identical text would both take the first matching branch.
        if (mActivity.getResources().getStringArray(R.array.device_set_array)[0].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 513);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[1].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 514);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[2].equals(title)) {
            // Without the property bean or its net default config there is no threshold to show,
            // so the row is dropped instead of being shown with an empty value.
            if (deviceInfoBean == null || deviceInfoBean.getmDevicePropertyBean() == null
                    || deviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() == null) {
                return null;
            }
            // Example: an owned device with threshold 500 gets a row reading 500MB, icon 0 and
            // type 583. A shared device never gets this row.
            if (deviceInfoBean.getOwned() == 1) {
                titleItemBean.init(title, 0, deviceInfoBean.getmDevicePropertyBean().getTrafficThreshold() + "MB", 583);
            } else {
                return null;
            }
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[3].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 515);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[4].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 577);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[5].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 517);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[6].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 579);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[7].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 528);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[8].equals(title)) {
            //该条目不显示
            return null;
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[9].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 569);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[10].equals(title)) {
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 568);
        } else if (mActivity.getResources().getStringArray(R.array.device_set_array)[11].equals(title)) {
            // The fourth argument is the property bean's upgrade status, treated as false when
            // there is no bean. deviceInfoBean itself is read here without a null check.
            titleItemBean.init(title, R.mipmap.arrow_right_gray, 518,
                    deviceInfoBean.getmDevicePropertyBean() != null ? deviceInfoBean.getmDevicePropertyBean().isUpgradeStatus() : false);
        } else
            titleItemBean.init();

        return titleItemBean;
    }

    /**
     * The child page in device_set_layout_fl gets the back press first. If it declines, the page
     * is removed and the press still counts as handled. Only when no child page is shown does this
     * return false, so the activity handles back and leaves this screen.
     */
    @Override
    public boolean onBackPressed() {

        Fragment showFragment = getFragment(R.id.device_set_layout_fl);

        if (showFragment != null) {
            if (((BaseFragment) showFragment).onBackPressed())
                return true;
            else {
                removeFragment(R.id.device_set_layout_fl);
                return true;
            }
        } else
            return false;

    }

    /**
     * Title-bar back. When the base flagLeftClick returns false, the activity's back is triggered;
     * the base leftClick runs in both cases. Cases 65546 and 65640 also call this to leave the
     * screen after their request.
     */
    @Override
    public void leftClick() {

        if (!super.flagLeftClick())
            mActivity.onBackPressed();

        super.leftClick();
    }

    /**
     * Only the delete button is handled here. Its id becomes the confirm dialog's type, and
     * selectSure switches on that same id.
     */
    @Override
    public void onSingleClick(View v) {

        switch (v.getId()) {

            case R.id.device_set_layout_delet_device:
                CreatDialog(v.getId(), mActivity.getResources().getString(R.string.is_delet_device));
                break;
        }

    }

    @Override
    public void onFastClick(View v) {

    }

    //生成dialog
    private void CreatDialog(int type, String msg) {
        SureCancleDialogFragment<String> sureCancleDialogFragment = new SureCancleDialogFragment<>();
        sureCancleDialogFragment.initContent(msg, type);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    //删除设备
    private void deletDevice(DeviceInfoBean deviceInfoBean) {
        if (this.deviceInfoBean.getOwned() == 1) {
            mPersenter.resetDeviceForDelet(deviceInfoBean.deviceId, 0);
        } else {
            deleteSharedDevice();
        }
    }

    /**
     * Builds a focusable, outside-touchable popup that is 3/4 of the screen width and 7/24 of the
     * screen height. For example, a 1080x1920 screen gives 810x560, using integer division.
     * Tapping the popup's root layout dismisses it.
     */
    public void initTextWindow(Context context, String title, String content) {
        View view = ((LayoutInflater) MyApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pup_showinfo, null);

        int height = ScreenUtil.getSrceenHeightv2(context) * 7 / 24;
        int width = ScreenUtil.getSrceenWidth(context) * 3 / 4;

        mTextWindow = new PopupWindow(view, width, height);
        mTextWindow.setFocusable(true);
        mTextWindow.setOutsideTouchable(true);

        TextView pup_showinfo_tv1 = (TextView) view.findViewById(R.id.pup_showinfo_tv1);
        TextView pup_showinfo_tv2 = (TextView) view.findViewById(R.id.pup_showinfo_tv2);
        pup_showinfo_tv1.setText(title);
        pup_showinfo_tv2.setText(content);

        RelativeLayout pup_showinfo_rl = (RelativeLayout) view.findViewById(R.id.pup_showinfo_rl);
        pup_showinfo_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextWindow.dismiss();
            }
        });
    }

    /**
     * Centers the popup over the window that holds the given view. Nothing is shown for a null
     * view, and mTextWindow must already have been built by initTextWindow.
     */
    public void showTextWindow(View layout_title) {
        if (layout_title != null)
            mTextWindow.showAtLocation(layout_title, Gravity.CENTER, 0, 0);
    }

    /**
     * Dispatches presenter replies. msg.what selects the request, arg1 of 0 marks success in most
     * cases, and obj carries the payload. Many cases only pass obj on to the child page that
     * asked, re-tagged with the what value that page expects. Every path, including the two early
     * returns, returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            // Offline notice. If the upgrade dialog is showing, it is also dismissed;
            // dismissAllowingStateLoss still works after the state has been saved.
            case 6205:
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.device_offline));
                if (FragmentCheckUtil.dialogFragmentIsShow(firmwareUpgradeDialogFragment, "FirmwareUpgradeDialogFragment", getChildManager())) {
                    firmwareUpgradeDialogFragment.dismissAllowingStateLoss();
                }
                break;
            // Scan result from startQRCode. The QRScanResult extra holds JSON that Gson parses
            // into FindDevPwd. Any exception from parsing, decoding, encoding or number conversion
            // inside the try ends in the catch, which shows parse_qr_error.
            case IntegerConstantResource.REQ_QR_CODE_FORM_TOOL: {
                String qrCodeBack = ((Intent) msg.obj).getExtras().getString("QRScanResult");
                try {
                    if (!TextUtils.isEmpty(qrCodeBack)) {
                        Gson gson = new Gson();
                        FindDevPwd findDevPwd = gson.fromJson(qrCodeBack, FindDevPwd.class);
                        if (findDevPwd != null) {
                            String pwdEmail = "";
                            String pwdPhone = "";
                            String pwdTemp = "";
                            // Defaults used when the code leaves a field out: empty email, phone
                            // and temporary password, and test mode "1".
                            String pwdTestSelf = "1";
                            if (!TextUtils.isEmpty(findDevPwd.getTemp_password())) {
                                pwdTemp = Utils.decodePwd(findDevPwd.getTemp_password());
                            }
                            if (findDevPwd.getModel() != null) {
                                // A model-1 code only shows the decoded temporary password in a
                                // popup, with an empty title, and returns; nothing is sent to the
                                // presenter. Any popup already open is dismissed before a new one
                                // is built.
                                if (findDevPwd.getModel() == 1) {
                                    if (mTextWindow != null) {
                                        mTextWindow.dismiss();
                                    }
                                    initTextWindow(MyApplication.getInstance(), "", pwdTemp);
                                    boolean showing = mTextWindow.isShowing();
                                    if (!showing) {
                                        showTextWindow(deviceSetLayoutTitle);
                                    } else {
                                        mTextWindow.dismiss();
                                    }
                                    return false;
                                }
                            }

                            if (!TextUtils.isEmpty(findDevPwd.getPhone())) {
                                pwdPhone = findDevPwd.getPhone();
                            }

                            if (!TextUtils.isEmpty(findDevPwd.getEmail())) {
                                pwdEmail = Utils.decodePwd(findDevPwd.getEmail());
                            }

                            // A recovery request needs at least one contact, either the phone or
                            // the decoded email; with neither, only the input prompt toast is
                            // shown.
                            if (TextUtils.isEmpty(pwdPhone) && TextUtils.isEmpty(pwdEmail)) {
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.tool_please_input_email));
                            } else {

                                if (!TextUtils.isEmpty(findDevPwd.getTest_self())) {
                                    pwdTestSelf = findDevPwd.getTest_self();
                                }
                                // The temporary password is encoded again with
                                // AndroidDes3Util.encode2 before sending. test_self must be an
                                // integer string, or Integer.valueOf throws and the catch reports
                                // a parse error.
                                String base64Data = AndroidDes3Util.encode2(pwdTemp);
                                int model = Integer.valueOf(pwdTestSelf);
                                if (mPersenter != null) {
                                    mPersenter.findDevicePsw(pwdEmail, pwdPhone, model, base64Data);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.parse_qr_error));
                }
                break;
            }
            // On success it only tells DeviceListController to refresh the shared device list.
            case 65545:
                if (msg.arg1 == 0) {
                    //初始化数据源
                    DeviceListController.getInstance().notifyUpdataDeviceList();
                }
                break;
            // On success it leaves this screen through leftClick.
            case 65546:
                if (msg.arg1 == 0) {
                    leftClick();
                }
                break;
            // Forwarded as message 69640, without a payload, to the push settings page when that
            // page is added.
            case 65550: {
                //推送设置请求
                if (FragmentCheckUtil.fragmentIsAdd(mDevicePushSetFragment))
                    mDevicePushSetFragment.handleMessage(Message.obtain(null, 69640));
            }
            break;
            // The payload is the property bean from getDeviceProperty, which the upgrade row
            // requests. A confirm dialog appears when CCID is non-empty, net type is 3 and signal
            // strength is below 50. For example, strength 30 replaces %s with 30, and confirming
            // sends tag 65568 to selectSure. All other cases, failed replies and exceptions such
            // as a missing LTE config go straight to deviceFirmwareUpgradeRequest.
            case 65568:
                //获取设备属性后 4G信号弱时先确认再升级
                if (msg.arg1 == 0) {
                    try {
                        DevicePropertyBean devicePropertyBean = (DevicePropertyBean) msg.obj;
                        if (!TextUtils.isEmpty(devicePropertyBean.getNetLteConfigBean().getCCID())
                                && devicePropertyBean.getNetDefaultConfigBean().getNetType() == 3
                                && devicePropertyBean.getNetLteConfigBean().getSignalStrength() < 50) {
                            // Uses this handler's own 65593 case to cancel the load dialog tagged
                            // 65568 before the confirm dialog opens.
                            handleMessage(Message.obtain(null, 65593, 65568, 0));
                            CreatDialog(65568, mActivity.getResources().getString(R.string.whether_continue_upgrade_firmware)
                                    .replace("%s", "" + devicePropertyBean.getNetLteConfigBean().getSignalStrength()));
                        } else {
                            deviceFirmwareUpgradeRequest();
                        }
                    } catch (Exception e) {
                        deviceFirmwareUpgradeRequest();
                    }
                } else {
                    deviceFirmwareUpgradeRequest();
                }
                break;
            case 65584:
                if (msg.arg1 == 0) {
                    FragmentCheckUtil.fragmentIsAdd(mDeviceBaseInfoFragment);
                }
                break;
            // Channel info reply, forwarded on success to the channel page as 65587.
            case 65586: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mChannelInfoFragment))
                        mChannelInfoFragment.handleMessage(Message.obtain(null, 65587, msg.obj));
                }
            }
            break;
            // Network card reply, forwarded on success to the network page as 65589.
            case 65588: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mNetWorkInfoFragment))
                        mNetWorkInfoFragment.handleMessage(Message.obtain(null, 65589, msg.obj));
                }
            }
            break;
            // Time settings reply. On success, arg2 of 2 triggers the activity's back; any other
            // arg2 forwards obj to the time page as 65591.
            case 65590: {
                if (msg.arg1 == 0) {
                    if (msg.arg2 == 2) {
                        mActivity.onBackPressed();
                    } else if (FragmentCheckUtil.fragmentIsAdd(mDeviceTimeSetFragment))
                        mDeviceTimeSetFragment.handleMessage(Message.obtain(null, 65591, msg.obj));
                }
            }
            break;
            // Shows the loading dialog with arg1 as its tag. Cases 65593 and 65625 pass arg1 to
            // cancleLoadDialog, and showProgressBar and dissProgressBar send this pair through the
            // presenter.
            case 65592:
                //显示dialog
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), msg.arg1);
                break;
            case 65593:
            case 65625:
                //隐藏dialog
                ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
                break;
            // Same as 65592 but with the deleting text and an extra true flag passed to
            // creatLoadDialog.
            case 65624:
                //显示dialog
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.device_deleting), msg.arg1, true);
                break;
            // An arg1 of 1 toasts obj's text. Otherwise obj becomes firmwareUpgradeBean; a null
            // bean or an upgrade value of 0 means the device is up to date. If there is an offer,
            // the log lines are numbered from 1 with a full-width colon (two entries become 1：…
            // and 2：…), or a single no-log line is used, and a dialog shows version_buildDate with
            // two fixed notices.
            case 65635: {//固件更新 请求
                ((HomeAcitivty) mActivity).cancleLoadDialog();
                if (msg.arg1 == 1) {
                    String errorMessage = msg.obj.toString();
                    ToastUtils.getToastUtils().showToast(mActivity, errorMessage);
                } else {
                    firmwareUpgradeBean = (FirmwareUpgradeBean) msg.obj;
                    if (null == firmwareUpgradeBean || firmwareUpgradeBean.getUpgrade() == 0) {
                        //已是最新版本
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.YOU_ARE_UP_TO_DATE));
                    } else {
                        List<String> updataLogs = new ArrayList<>();
                        List<FirmwareUpgradeBean.LogListBean> logList = firmwareUpgradeBean.getLogList();
                        if (logList.size() > 0) {
                            for (int i = 0; i < logList.size(); i++) {
                                FirmwareUpgradeBean.LogListBean logListBean = logList.get(i);
                                String index = String.valueOf(i + 1) + "：";
                                updataLogs.add(index + logListBean.getLog());
                            }
                        } else {
                            updataLogs.add(MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_log_no));
                        }
                        List<String> precautions = new ArrayList<>();
                        precautions.add(MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_notice1));
                        precautions.add(MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_notice2));
                        String upgradeName = firmwareUpgradeBean.getVersion() + "_" + firmwareUpgradeBean.getBuildDate();
                        boolean auto = true; //is default
                        ShowLoadWindowUtil.showMsgCS_firmware_upgrade(mActivity, MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_title_up), upgradeName, updataLogs, precautions, auto,
                                MyApplication.getInstance().getResources().getString(R.string.cancle),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ShowLoadWindowUtil.dismiss();
                                    }
                                },
                                MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_up),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Upgrade button. A device of type 0 first requests disk
                                        // info, and case 65685 continues to the same upgrade check
                                        // only when some disk has capacity. Other device types
                                        // send the check at once and show a loading dialog at 0.5.
                                        ShowLoadWindowUtil.dismiss();
                                        //检查硬盘是否安装之后请求更新
                                        if (deviceInfoBean.getDeviceType() == 0) {
                                            getDiskInfoForUpdata();
                                        } else {
                                            deviceFirmwareUpgradeCheck(deviceInfoBean, firmwareUpgradeBean.getVersion(), firmwareUpgradeBean.getBuildDate(),
                                                    firmwareUpgradeBean.getFileSize(), firmwareUpgradeBean.getMd5(), firmwareUpgradeBean.getUri());
                                            ShowLoadWindowUtil.showLoadDialogPB(0.5f, mActivity, MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_checking));
                                        }
                                    }
                                });
                    }
                }
            }
            break;
            // Upgrade check reply; the checking dialog is dismissed on both branches. Result code
            // 0 opens the progress dialog and sends the first progress poll. Code 23 shows the
            // already-upgrading toast. Any other code is appended after the generic error and
            // error_code texts, so code 7 ends in "7".
            case 65636: {

                if (msg.arg1 == 1) {
                    //网络问题
                    Log.e(TAG, "firmwareUpgradeCheckBean=-1");
                    ShowLoadWindowUtil.dismiss();
                } else {
                    ShowLoadWindowUtil.dismiss();
                    FirmwareUpgradeCheckBean firmwareUpgradeCheckBean = (FirmwareUpgradeCheckBean) msg.obj;
                    Log.e(TAG, "firmwareUpgradeCheckBean=" + firmwareUpgradeCheckBean.getResultCode());
                    if (firmwareUpgradeCheckBean.getResultCode() == 0) {
                        creatFirmwareUpgradeDialogFragment();
                        deviceFirmwareUpgradeProgress(deviceInfoBean);
                        //版本检测 都通过了

                        //检查更新进度
                    } else if (firmwareUpgradeCheckBean.getResultCode() == 23) {
                        ToastUtils.getToastUtils().showToast(mActivity, MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_uping));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, MyApplication.getInstance().getResources().getString(R.string.http_error_code_1001)
                                + MyApplication.getInstance().getResources().getString(R.string.error_code) + String.valueOf(firmwareUpgradeCheckBean.getResultCode()));
                    }
                }

            }
            break;
            // A failed poll retries after 3000 ms through delayToSend until the sixth failure in a
            // row. Then every pending poll is removed, the dialog closes and a timeout toast is
            // shown. A successful poll resets the counter and leaves the decision to poll again to
            // creatUpdataFirmwareUpgradeFragment.
            case 65637: {// 固件更新进度 请求
                if (msg.arg1 == 1) {
                    //请求失败
                    deviceFirmwareUpgradeProgressFailCount++;
                    if (deviceFirmwareUpgradeProgressFailCount > 5) {
                        mUpdataFirmwareHandler.removeCallbacksAndMessages(null);
                        if (FragmentCheckUtil.dialogFragmentIsShow(firmwareUpgradeDialogFragment, "FirmwareUpgradeDialogFragment", getChildManager())) {
                            firmwareUpgradeDialogFragment.dismissAllowingStateLoss();
                        }
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.network_connection_timeout));
                    } else {
                        delayToSend();
                    }
                } else {
                    deviceFirmwareUpgradeProgressFailCount = 0;
                    //循环访问
                    creatUpdataFirmwareUpgradeFragment((FirmwareUpgradeProgressBean) msg.obj);
                }
            }
            break;
            // Closes any load dialog and leaves the screen, whatever arg1 is.
            case 65640:
                ((HomeAcitivty) mActivity).cancleLoadDialog();
                leftClick();
                break;
            // Daylight saving reply, handled like 65590. On success, arg2 of 2 goes back;
            // otherwise obj is forwarded to the daylight saving page, keeping what 65649.
            case 65649:
                if (msg.arg1 == 0) {
                    if (msg.arg2 == 2) {
                        mActivity.onBackPressed();
                    } else if (FragmentCheckUtil.fragmentIsAdd(mDaylignhSavingTimeFragment))
                        mDaylignhSavingTimeFragment.handleMessage(Message.obtain(null, 65649, msg.obj));
                }
                break;
            // On success, forwarded to the network page, keeping what 65656.
            case 65656: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mNetWorkInfoFragment))
                        mNetWorkInfoFragment.handleMessage(Message.obtain(null, 65656, msg.obj));
                }
            }
            break;
            // Disk list reply used by the upgrade path. A missing bean, data or list returns
            // without telling the user. The loop stops at the first disk with capacity above 0. If
            // one is found, the check runs with the stored firmwareUpgradeBean; otherwise the user
            // is asked to install a disk.
            case 65685:
                if (msg.arg1 == 0) {
                    Disk4NVRParam disk4NVRParam = (Disk4NVRParam) msg.obj;
                    if (null == disk4NVRParam || null == disk4NVRParam.getData()
                            || null == disk4NVRParam.getData() || null == disk4NVRParam.getData().getHDInfoList()) {
                        return false;
                    }
                    boolean hasDisk = false;
                    List<Disk4NVRParam.DataBean.HDInfoListBean> hdInfoList = disk4NVRParam.getData().getHDInfoList();
                    for (int i = 0; i < hdInfoList.size(); i++) {
                        Disk4NVRParam.DataBean.HDInfoListBean hdInfoListBean = hdInfoList.get(i);
                        if (hdInfoListBean.getCapacity() > 0) {
                            hasDisk = true;
                            break;
                        }
                    }
                    if (hasDisk) {
                        deviceFirmwareUpgradeCheck(deviceInfoBean, firmwareUpgradeBean.getVersion(), firmwareUpgradeBean.getBuildDate(),
                                firmwareUpgradeBean.getFileSize(), firmwareUpgradeBean.getMd5(), firmwareUpgradeBean.getUri());
                        ShowLoadWindowUtil.showLoadDialogPB(0.5f, mActivity, MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_checking));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_check_hard_disk_installed));
                    }
                }

                break;
            // On success, rebuilds the rows so any property changes show up in the list.
            case 65688:
                if (msg.arg1 == 0) {
                    initItemData();
                }
                break;

            // On success, forwarded to the voice time page with the same what.
            case 65920: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mAIVoiceTimeFragment))
                        mAIVoiceTimeFragment.handleMessage(Message.obtain(null, msg.what, msg.obj));
                }
            }
            break;
            // Unlike the other forwards, this checks that the page shown in the container is an
            // AIVoiceTimeFragment. It ignores arg1 and forwards obj cast to String.
            case 65921: {
                String bean = (String) msg.obj;
                Fragment f = getFragment(R.id.device_set_layout_fl);
                if (f instanceof AIVoiceTimeFragment) {
                    mAIVoiceTimeFragment.handleMessage(Message.obtain(null, msg.what, bean));
                }
            }
            break;

            // arg1 is passed along whatever its value, so the voice alarm output page judges
            // success itself; 65924 does the same.
            case 65922: {
                if (FragmentCheckUtil.fragmentIsAdd(mAIVoiceAlarmOutputFragment))
                    mAIVoiceAlarmOutputFragment.handleMessage(Message.obtain(null, msg.what, msg.arg1, 0, msg.obj));
            }
            break;
            case 65924: {
                if (FragmentCheckUtil.fragmentIsAdd(mAIVoiceAlarmOutputFragment))
                    mAIVoiceAlarmOutputFragment.handleMessage(Message.obtain(null, msg.what, msg.arg1, 0, msg.obj));
            }
            break;

            // 65925 and 65926 also pass arg2 through to the voice alarm output page.
            case 65925: {
                if (FragmentCheckUtil.fragmentIsAdd(mAIVoiceAlarmOutputFragment))
                    mAIVoiceAlarmOutputFragment.handleMessage(Message.obtain(null, msg.what, msg.arg1, msg.arg2, msg.obj));
            }
            break;
            case 65926: {
                if (FragmentCheckUtil.fragmentIsAdd(mAIVoiceAlarmOutputFragment))
                    mAIVoiceAlarmOutputFragment.handleMessage(Message.obtain(null, msg.what, msg.arg1, msg.arg2, msg.obj));
            }
            break;
            // Disk replies 66304 to 66310 are forwarded on success to the disk page, each keeping
            // its own what.
            case 66304:
                if (msg.arg1 == 0) {
                    DiskParam diskParam = (DiskParam) msg.obj;
                    if (FragmentCheckUtil.fragmentIsAdd(mDiskInfoFragment))
                        mDiskInfoFragment.handleMessage(Message.obtain(null, 66304, diskParam));
                }

                break;
            case 66305: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mDiskInfoFragment))
                        mDiskInfoFragment.handleMessage(Message.obtain(null, 66305, msg.obj));
                }
            }
            break;
            case 66306: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mDiskInfoFragment))
                        mDiskInfoFragment.handleMessage(Message.obtain(null, 66306, msg.obj));
                }
            }
            break;
            case 66308: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mDiskInfoFragment))
                        mDiskInfoFragment.handleMessage(Message.obtain(null, 66308, msg.obj));
                }
            }
            break;
            case 66309: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mDiskInfoFragment)) {
                        mDiskInfoFragment.handleMessage(Message.obtain(null, 66309, msg.obj));
                    }
                }
            }
            break;
            case 66310: {
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mDiskInfoFragment))
                        mDiskInfoFragment.handleMessage(Message.obtain(null, 66310, msg.obj));
                }
            }
            break;
            case 69888:
                Log.e("BASEINFO_TEST", "888***");
                // thflag makes this start at most one thread while the view lasts. That thread
                // calls testUpadata every deviceFirmwareUpgradeProgressSleepTime ms until it is
                // interrupted.
                if (!thflag) {
                    thflag = true;

                    // The loop ends only through InterruptedException, which sleep throws once
                    // onDestroyView interrupts the thread. testUpadata therefore runs on this
                    // background thread, not on the main thread.
                    upadataThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            //睡眠3S
                            try {
                                while (true) {
                                    Thread.sleep(deviceFirmwareUpgradeProgressSleepTime);
                                    testUpadata();
                                }

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    upadataThread.start();

                }

                break;
            // On success, obj's text is parsed as an int and handed to the push time page while it
            // is added.
            case 1048661: {
                if (msg.arg1 == 0) {
                    int alarmSwitchValue = Integer.parseInt(msg.obj.toString());
                    if (FragmentCheckUtil.fragmentIsAdd(mDeviceSetPushTimeFragment))
                        mDeviceSetPushTimeFragment.setAlarmSwitchValue(alarmSwitchValue);
                }
            }
            break;
            default:
                break;
        }

        return false;
    }

    //提示
    void creatFirmwareUpgradeDialogFragment() {
        firmwareUpgradeDialogFragment = new FirmwareUpgradeDialogFragment();
        firmwareUpgradeDialogFragment.setTransparentBg(true);
        firmwareUpgradeDialogFragment.showNow(getChildManager(), "FirmwareUpgradeDialogFragment");
    }

    //状态 0 准备 3 校验版本 4 下载 5 校验 6 解压 7 升级中
    private void creatUpdataFirmwareUpgradeFragment(FirmwareUpgradeProgressBean firmwareUpgradeProgressBean) {

        if (firmwareUpgradeProgressBean.getResultCode() != 0) {//返回数据不用理

            mUpdataFirmwareHandler.removeCallbacksAndMessages(null);
            if (FragmentCheckUtil.dialogFragmentIsShow(firmwareUpgradeDialogFragment, "FirmwareUpgradeDialogFragment", getChildManager())) {
                firmwareUpgradeDialogFragment.dismissAllowingStateLoss();
            }
            return;
        }

        Log.e(TAG, "firmwareUpgradeProgressBean="+firmwareUpgradeProgressBean.getStatus()+"*"+firmwareUpgradeProgressBean.getProgress());

        switch (firmwareUpgradeProgressBean.getStatus()) {
            case 0://准备
                if (FragmentCheckUtil.dialogFragmentIsShow(firmwareUpgradeDialogFragment, "FirmwareUpgradeDialogFragment", getChildManager())) {
                    firmwareUpgradeDialogFragment.setTitleProgress(MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_up_prepare), firmwareUpgradeProgressBean.getProgress());
                    delayToSend();
                }
                break;
            case 3: //校验版本
                //返回 继续监听
                if (FragmentCheckUtil.dialogFragmentIsShow(firmwareUpgradeDialogFragment, "FirmwareUpgradeDialogFragment", getChildManager())) {
                    firmwareUpgradeDialogFragment.setTitleProgress(MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_up_check), firmwareUpgradeProgressBean.getProgress());
                    delayToSend();
                }
                break;
            case 4://下载
                if (FragmentCheckUtil.dialogFragmentIsShow(firmwareUpgradeDialogFragment, "FirmwareUpgradeDialogFragment", getChildManager())) {
                    firmwareUpgradeDialogFragment.setTitleProgress(MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_dowloading), firmwareUpgradeProgressBean.getProgress());
                    delayToSend();
                }
                break;
            case 5://校验
                if (FragmentCheckUtil.dialogFragmentIsShow(firmwareUpgradeDialogFragment, "FirmwareUpgradeDialogFragment", getChildManager())) {
                    firmwareUpgradeDialogFragment.setTitleProgress(MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_up_check_md5), firmwareUpgradeProgressBean.getProgress());
                    delayToSend();
                }
                break;
            case 6://解压
            case 7://升级中
                if (FragmentCheckUtil.dialogFragmentIsShow(firmwareUpgradeDialogFragment, "FirmwareUpgradeDialogFragment", getChildManager())) {
                    // Example: status 7 at progress 42 shows the upgrading title at 42 and polls
                    // again in 3 s. Progress 100 or more is the finish: polling stops, the dialog
                    // closes, the property bean's upgrade flag is cleared and the rows are
                    // rebuilt.
                    if (firmwareUpgradeProgressBean.getProgress() < 100) {
                        firmwareUpgradeDialogFragment.setTitleProgress(MyApplication.getInstance().getResources().getString(R.string.firmware_upgrade_uping), firmwareUpgradeProgressBean.getProgress());
                        delayToSend();
                    } else {
                        //隐藏dialog 显示吐司  完成之后
                        mUpdataFirmwareHandler.removeCallbacksAndMessages(null);
                        firmwareUpgradeDialogFragment.dismissAllowingStateLoss();
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.firmware_upgrade_up_over));
                        if (deviceInfoBean.getmDevicePropertyBean() != null) {
                            deviceInfoBean.getmDevicePropertyBean().setUpgradeStatus(false);
                            initItemData();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Posts empty message 0 with a 3000 ms delay, and mUpdataFirmwareHandler answers it with one
     * progress request. removeCallbacksAndMessages(null) clears any poll still pending when
     * polling has to stop.
     */
    void delayToSend() {
        mUpdataFirmwareHandler.sendEmptyMessageDelayed(0,3000);
    }

    /**
     * This is set in case 69888 and reset when the view is destroyed, which stops that thread.
     */
    boolean thflag = false;

    /**
     * Kept so onDestroyView can interrupt it; it stays null until case 69888 first runs.
     */
    Thread upadataThread;

    /**
     * Called from upadataThread every deviceFirmwareUpgradeProgressSleepTime ms to ask the
     * presenter for this device's base info.
     */
    private void testUpadata() {
        mPersenter.testGetDeviceBaseInfo(deviceInfoBean.getDeviceId());
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Any
     * message it receives, whatever its what, triggers exactly one progress request.
     */
    Handler mUpdataFirmwareHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            deviceFirmwareUpgradeProgress(deviceInfoBean);
        }
    };

    /**
     * Sleep between upadataThread polls, in milliseconds; 3000 gives one base-info request about
     * every three seconds. delayToSend uses its own literal 3000 and does not read this field.
     */
    int deviceFirmwareUpgradeProgressSleepTime = 3000;

    /**
     * 开启二维码扫描
     */
    private void startQRCode() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, IntegerConstantResource.REQ_PERM_CAMERA);
        } else {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            intent.putExtra("requestCode", IntegerConstantResource.REQ_QR_CODE_FORM_TOOL);
            mActivity.startActivityForResult(intent, IntegerConstantResource.REQ_QR_CODE_FORM_TOOL);
        }

    }

    /**
     * Every row except 513 first needs a device whose status is not 3 and a loaded ability bean;
     * if the bean is missing, it is requested again and the tap is dropped. Most rows then check
     * the share permission group through checkIsOwn and the matching ability flag. If the flag is
     * off, the toast tells apart an ability request still in progress from an unsupported feature.
     */
    @Override
    public void OnItemViewClick(TitleItemBean item, int position) {

        if (item.getItemType() != 513) {
            if (deviceInfoBean.getStatus() == 3) {
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_offline));
                return;
            } else {
                if (mPersenter.getDeviceAbilityBean() == null) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_ability_error_reacquire));
                    if (mPersenter != null)
                        mPersenter.getDiveceAbility(deviceInfoBean.getDeviceId());
                    return;
                }
            }
        }

        switch (item.getItemType()) {
            case 513://基本信息
                creatShowBaseInfo();
                break;
            case 514://编辑名称
                creatShowEditName(deviceInfoBean);
                break;
            // Permission group 3 governs the time and daylight saving rows, group 4 the push and
            // voice rows, and group 5 the reset, reboot and upgrade rows.
            case 515://时间设置
                if (!checkIsOwn(3))
                    break;
                if (mPersenter.getDeviceAbilityBean() != null && mPersenter.getDeviceAbilityBean().isHasTimeConfig()) {
                    creatDeviceTimeSetFragment();
                } else {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }

                break;
            case 577: //夏令时区
                if (!checkIsOwn(3))
                    break;

                if (mPersenter.getDeviceAbilityBean() != null && mPersenter.getDeviceAbilityBean().isHasSummerTimeConfig()) {
                    creatDaylignhSavingTimeFragment();
                } else {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }
                break;
            case 517://报警推送
                if (mPersenter.getDeviceAbilityBean() != null && mPersenter.getDeviceAbilityBean().isHasPushConfig()) {
                    creatDevicePushSetFragment(deviceInfoBean);
                } else {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }
                break;
            case 528: //语音报警
                if (!checkIsOwn(4))
                    break;

                if (mPersenter.getDeviceAbilityBean() != null && mPersenter.getDeviceAbilityBean().isHasAudioAlarmConfig()) {
                    creatVoiceAlarmOutputFragment();
                } else {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }
                break;
            // This row checks only the push permission group and no ability flag before opening
            // the push time page.
            case 579: //推送时间
                if (checkIsOwn(4))
                    creatSetPushTimeFragment();
                break;
            case 581: //报警开关
                if (!checkIsOwn(4))
                    break;

                if (mPersenter.getDeviceAbilityBean() == null || !mPersenter.getDeviceAbilityBean().isHasAlarmSwitch()) {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }
                break;
            case 516: //消息通知
                if (!checkIsOwn(4))
                    break;

                if (mPersenter.getDeviceAbilityBean() != null && mPersenter.getDeviceAbilityBean().isHasNotificationConfig()) {
                    creatDeviceNotificationSetFragment();
                } else {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }
                break;
            // Only opens the confirm dialog; selectSure with tag 569 then calls restoreDefault
            // with 0.
            case 569://恢复默认
                if (!checkIsOwn(5))
                    break;

                if (mPersenter.getDeviceAbilityBean() != null && mPersenter.getDeviceAbilityBean().isHasResetDefault()) {
                    CreatDialog(item.getItemType(), mActivity.getResources().getString(R.string.is_restore_default_device));
                } else {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }
                break;
            // Only opens the confirm dialog; selectSure with tag 568 then calls resetDevice.
            case 568://设备重启
                if (!checkIsOwn(5))
                    break;

                if (mPersenter.getDeviceAbilityBean() != null && mPersenter.getDeviceAbilityBean().isHasReboot()) {
                    CreatDialog(item.getItemType(), mActivity.getResources().getString(R.string.is_reset_device));
                } else {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }
                break;
            // Opens the threshold edit dialog tagged 583; selectSureSetEdit checks the value
            // entered there.
            case 583:
                creatShowSetEdit(deviceInfoBean, 583);
                break;
            case 584://扫码
                startQRCode();
                break;
            // The upgrade starts by fetching device properties; case 65568 then picks between the
            // weak-signal confirm and deviceFirmwareUpgradeRequest.
            case 518://固件更新
                if (!checkIsOwn(5))
                    break;

                if (mPersenter.getDeviceAbilityBean() != null && mPersenter.getDeviceAbilityBean().isHasUpdateFirmware()) {
                    //先获取设备属性
                    mPersenter.getDeviceProperty(deviceInfoBean.getDeviceId());

                } else {
                    if (mPersenter.getDeviceAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));//设备不支持
                    }
                }
                break;
        }

    }

    /**
     * Creates the page once and adds it to device_set_layout_fl only if it is not already added,
     * so repeated taps do not stack copies. The other creat…Fragment methods below follow the same
     * pattern.
     */
    private void creatDaylignhSavingTimeFragment() {
        if (mDaylignhSavingTimeFragment == null)
            mDaylignhSavingTimeFragment = new DaylignhSavingTimeFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mDaylignhSavingTimeFragment)) {
            addFragment(mDaylignhSavingTimeFragment, R.id.device_set_layout_fl, "DaylignhSavingTimeFragment");
        }
    }

    /**
     * Owned devices (owned 1) always pass. For a shared device, DeviceListController must return a
     * share rule, the ShareWeekAndContentUtils check for the given group must return 0 or less,
     * and TimeZoneUtil.checkRuleTime must accept the rule; otherwise a no-right toast is shown and
     * false returned. Any group number other than 3, 4 or 5 passes.
     */
    private boolean checkIsOwn(int ShareWeekAndContentUtilsFlag) {
        ShareRuleHasPowerBean findShareRuleHasPowerBean = DeviceListController.getInstance().getShareRule(deviceInfoBean);
        switch (ShareWeekAndContentUtilsFlag) {
            case 3://时间设置
                if (deviceInfoBean.getOwned() != 1) {
                    if (findShareRuleHasPowerBean == null || ShareWeekAndContentUtils.hasTimeSet(findShareRuleHasPowerBean.power) > 0 || !TimeZoneUtil.checkRuleTime(findShareRuleHasPowerBean.rule)) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.no_have_this_right));
                        return false;
                    }
                }
                break;
            case 4://推送报警
                if (deviceInfoBean.getOwned() != 1) {
                    if (findShareRuleHasPowerBean == null || ShareWeekAndContentUtils.hasPushAlarm(findShareRuleHasPowerBean.power) > 0 || !TimeZoneUtil.checkRuleTime(findShareRuleHasPowerBean.rule)) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.no_have_this_right));
                        return false;
                    }
                }
                break;
            case 5://设备设置
                if (deviceInfoBean.getOwned() != 1) {
                    if (findShareRuleHasPowerBean == null || ShareWeekAndContentUtils.hasDeviceSet(findShareRuleHasPowerBean.power) > 0 || !TimeZoneUtil.checkRuleTime(findShareRuleHasPowerBean.rule)) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.no_have_this_right));
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    //恢复默认设置
    private void restoreDefault(DeviceInfoBean deviceInfoBean, int tag) {
        if (mPersenter != null)
            mPersenter.restoreDefault(deviceInfoBean, tag);
    }

    //重启设置
    private void resetDevice(DeviceInfoBean deviceInfoBean) {
        if (mPersenter != null)
            mPersenter.resetDevice(deviceInfoBean);
    }

    //报警推送设置
    private void creatDevicePushSetFragment(DeviceInfoBean deviceInfoBean) {
        if (mDevicePushSetFragment == null)
            mDevicePushSetFragment = new DevicePushSetFragment2();
        if (!FragmentCheckUtil.fragmentIsAdd(mDevicePushSetFragment)) {
            mDevicePushSetFragment.setDeviceInfoBean(deviceInfoBean);
            addFragment(mDevicePushSetFragment, R.id.device_set_layout_fl, "DevicePushSetFragment2");
        }
    }

    //设备时间设置
    private void creatDeviceTimeSetFragment() {
        if (mDeviceTimeSetFragment == null)
            mDeviceTimeSetFragment = new DeviceTimeSetFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mDeviceTimeSetFragment)) {
            mDeviceTimeSetFragment.setDeviceInfoBean(deviceInfoBean);
            addFragment(mDeviceTimeSetFragment, R.id.device_set_layout_fl, "DeviceTimeSetFragment");
        }
    }

    //消息通知界面
    private void creatDeviceNotificationSetFragment() {
        if (mDeviceNotificationSetFragment == null)
            mDeviceNotificationSetFragment = new DeviceNotificationSetFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mDeviceNotificationSetFragment)) {
            addFragment(mDeviceNotificationSetFragment, R.id.device_set_layout_fl, "DeviceNotificationSetFragment");
        }
    }

    //创建基础信息展示
    private void creatShowBaseInfo() {
        if (mDeviceBaseInfoOptionFragment == null)
            mDeviceBaseInfoOptionFragment = new DeviceBaseInfoOptionFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mDeviceBaseInfoOptionFragment)) {
            addFragment(mDeviceBaseInfoOptionFragment, R.id.device_set_layout_fl, "DeviceBaseInfoOptionFragment");
        }
    }

    //创建编辑名称的fragment
    private void creatShowEditName(DeviceInfoBean deviceInfoBean) {
        // Shows the single name dialog only when it is not showing and no fragment with its tag is
        // in the child manager, so quick double taps cannot open two.
        if (deviceInfoBean == null)
            return;

        if (mDeviceNameEditDialogFragment == null)
            mDeviceNameEditDialogFragment = new DeviceNameEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mDeviceNameEditDialogFragment) && getChildFragmentManager().findFragmentByTag("DeviceNameEditDialogFragment") == null) {
            mDeviceNameEditDialogFragment.setDeviceId(deviceInfoBean.deviceId);
            mDeviceNameEditDialogFragment.show(getChildFragmentManager(), "DeviceNameEditDialogFragment");
        }
    }

    //创建编辑框
    private void creatShowSetEdit(DeviceInfoBean deviceInfoBean, int flag) {
        if (deviceInfoBean == null)
            return;

        // A fresh dialog is built on every call, so the tag lookup in the child manager is what
        // stops a second copy from being shown.
        SetEditDialogFragment setEditDialogFragment = new SetEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(setEditDialogFragment) && getChildFragmentManager().findFragmentByTag("SetEditDialogFragment") == null) {
            setEditDialogFragment.init(deviceInfoBean.getDeviceId(), mActivity.getResources().getString(R.string.set_flow_threshold), flag);
            setEditDialogFragment.show(getChildFragmentManager(), "SetEditDialogFragment");
        }

    }

    //修改名称
    public void editDeviceName(String deviceId, String deviceName) {
        mPersenter.editDeviceName(deviceId, deviceName);
    }

    //设置设备数据
    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
    }

    /**
     * 基本信息界面
     */
    public void creatDeviceBaseInfoFragment() {
        if (mDeviceBaseInfoFragment == null)
            mDeviceBaseInfoFragment = new DeviceBaseInfoFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mDeviceBaseInfoFragment)) {
            addFragment(mDeviceBaseInfoFragment, R.id.device_set_layout_fl, "DeviceBaseInfoFragment");
        }
    }

    /**
     * 网络信息 流量信息
     */
    public void creatNetworkInfoFragment() {
        if (mNetWorkInfoFragment == null)
            mNetWorkInfoFragment = new NetWorkInfoFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mNetWorkInfoFragment)) {
            addFragment(mNetWorkInfoFragment, R.id.device_set_layout_fl, "NetWorkInfoFragment");
        }
    }

    /*
    * 通道信息
    * */
    public void creatChannelInfoFragment() {
        if (mChannelInfoFragment == null)
            mChannelInfoFragment = new ChannelInfoFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mChannelInfoFragment)) {
            addFragment(mChannelInfoFragment, R.id.device_set_layout_fl, "ChannelInfoFragment");
        }
    }

    /**
     * 硬盘管理
     */
    public void creatDiskInfoFragment() {
        if (mDiskInfoFragment == null)
            mDiskInfoFragment = new DiskInfoFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mDiskInfoFragment)) {
            addFragment(mDiskInfoFragment, R.id.device_set_layout_fl, "DiskInfoFragment");
        }
    }

    /**
     * Like creatDevicePushSetFragment, this hands over the current device only at the moment the
     * page is added.
     */
    public void creatSetPushTimeFragment() {
        if (mDeviceSetPushTimeFragment == null)
            mDeviceSetPushTimeFragment = new DeviceSetPushTimeFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mDeviceSetPushTimeFragment)) {
            mDeviceSetPushTimeFragment.setDeviceInfoBean(deviceInfoBean);
            addFragment(mDeviceSetPushTimeFragment, R.id.device_set_layout_fl, "DeviceSetPushTimeFragment");
        }
    }

    /**
     * 语音报警
     */
    public void creatVoiceAlarmOutputFragment() {
        if (mAIVoiceAlarmOutputFragment == null)
            mAIVoiceAlarmOutputFragment = new AIVoiceAlarmOutputFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mAIVoiceAlarmOutputFragment)) {
            addFragment(mAIVoiceAlarmOutputFragment, R.id.device_set_layout_fl, "AIVoiceAlarmOutputFragment");
        }
    }

    /**
     * 语音报警时间
     */
    public void creatVoiceTimeFragment() {
        if (mAIVoiceTimeFragment == null)
            mAIVoiceTimeFragment = new AIVoiceTimeFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mAIVoiceTimeFragment)) {
            addFragment(mAIVoiceTimeFragment, R.id.device_set_layout_fl, "AIVoiceTimeFragment");
        }
    }

    /**
     * 语音录制
     */
    public void creatVoiceRecordFragment() {
        if (mAIVoiceRecordFragment == null)
            mAIVoiceRecordFragment = new AIVoiceRecordFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mAIVoiceRecordFragment)) {
            addFragment(mAIVoiceRecordFragment, R.id.device_set_layout_fl, "AIVoiceRecordFragment");
        }
    }

    /**
     * 基本信息
     */
    public void getDeviceBaseInfoAbility() {
        if (mPersenter != null)
            mPersenter.getDeviceBaseInfoAbility(deviceInfoBean.getDeviceId());
    }

    /**
     * Returns null when there is no presenter, and otherwise whatever ability bean the presenter
     * holds at that moment.
     */
    public BaseInfoAbilityBean getBaseInfoAbility() {
        if (mPersenter != null)
            return mPersenter.getBaseInfoAbilityBean();

        return null;
    }

    public void getBaseInfoBean() {
        if (mPersenter != null)
            mPersenter.getDeviceBaseInfo(deviceInfoBean.getDeviceId());

    }
    /**
     * Returns null when no device has been set; it is also null while the device's properties have
     * not been loaded.
     */
    public DevicePropertyBean getDevicePropertyBean() {
        if (deviceInfoBean != null)
            return deviceInfoBean.getmDevicePropertyBean();

        return null;
    }

    public void getChannelInfo() {
        if (mPersenter != null)
            mPersenter.getChannelInfo(deviceInfoBean.getDeviceId());
    }

    public void getNetCardInfo() {
        if (mPersenter != null)
            mPersenter.getNetCardInfo(deviceInfoBean.getDeviceId());
    }

    /**
     * Overload that names a specific network card and sends it together with this device's id.
     */
    public void getNetCardInfo(String netCardId) {
        if (mPersenter != null)
            mPersenter.getNetCardInfo(netCardId, deviceInfoBean.getDeviceId());
    }

    public void getNetCardCollection() {
        mPersenter.getNetCardCollection(deviceInfoBean.getDeviceId());
    }

    /**
     * 获取设备当前时间
     *
     * @param i
     */
    public void getTimeSet(int i) {
        if (mPersenter != null)
            mPersenter.getTimeSet(deviceInfoBean.getDeviceId(), i);
    }

    public void getDaylightSavingTime(int i) {
        if (mPersenter != null)
            mPersenter.getDaylightSavingTime(deviceInfoBean.getDeviceId(), i);
    }

    public void setDaylightSavingTime(JSONObject jsonObject) {
        if (mPersenter != null)
            mPersenter.setDaylightSavingTime(deviceInfoBean.getDeviceId(), jsonObject);
    }

    public void setTimeBean(JSONObject jsonObject) {
        if (mPersenter != null)
            mPersenter.setTimeBean(deviceInfoBean.getDeviceId(), jsonObject);
    }

    //确定被点击
    public void selectSure(int tag) {
        switch (tag) {
            case R.id.device_set_layout_delet_device:
                if (deviceInfoBean.getOwned() == 1) {
                    restoreDefault(deviceInfoBean, 1);
                } else {
                    deleteSharedDevice();
                }
                break;
            case 568:
                resetDevice(deviceInfoBean);
                break;
            case 569:
                restoreDefault(deviceInfoBean, 0);
                break;
            case 65568:
                deviceFirmwareUpgradeRequest();

                break;
            default:
                break;
        }

    }

    //告警推送设置获取
    public void getPushSet(String deviceId) {
        if (mPersenter != null)
            mPersenter.getPushSet(deviceId);
    }

    //告警推送设置提交
    public void setPushSet(DevicePushSetBean mDevicePushSetBean) {
        if (mPersenter != null)
            mPersenter.setPushSet(mDevicePushSetBean);
    }

    //固件更新检测
    public void deviceFirmwareUpgradeRequest() {
        String vendor = deviceInfoBean.getmDevicePropertyBean().getVendor();
        String serialNo = deviceInfoBean.getmDevicePropertyBean().getSerialNo();
        String devVersion = deviceInfoBean.getmDevicePropertyBean().getDevVersion();
        String buildDate = deviceInfoBean.getmDevicePropertyBean().getBuildDate();
        String languageToCN_EN = LanguageUtil.getLanguageToCN_EN();
        if (!TextUtils.isEmpty(vendor) && !TextUtils.isEmpty(serialNo) && !TextUtils.isEmpty(devVersion) && !TextUtils.isEmpty(buildDate)) {
            mPersenter.deviceFirmwareUpgradeRequest(vendor, serialNo, devVersion, buildDate, languageToCN_EN);
        } else {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.not_support_this_feature));
        }

    }

    /**
     * Pass-through that sends only the device id plus the firmware fields. Both callers use the
     * stored firmwareUpgradeBean's values.
     */
    public void deviceFirmwareUpgradeCheck(DeviceInfoBean deviceInfoBean, String version, String buildDate, int fileSize, String md5, String uri) {
        mPersenter.deviceFirmwareUpgradeCheck(deviceInfoBean.deviceId, version, buildDate, fileSize, md5, uri);
    }

    /**
     * Sends one progress request per call; repeating comes from delayToSend and
     * mUpdataFirmwareHandler.
     */
    private void deviceFirmwareUpgradeProgress(DeviceInfoBean deviceInfoBean) {
        mPersenter.deviceFirmwareUpgradeProgress(deviceInfoBean.deviceId);
    }

    //解绑共享设备
    public void deleteSharedDevice() {
        mPersenter.deleteSharedDevice(deviceInfoBean);
    }

    public void getPushTime(String deviceId) {
        if (mPersenter != null)
            mPersenter.getPushTime(deviceId);

    }

    public void setPushTime(String s, int i) {
        if (mPersenter != null)
            mPersenter.setPushTime(s, i);
    }

    //网络是否连接
    public boolean isNetworkConnected(Context context) {
        return NetWorkUtils.isNetworkConnected(context);
    }

    //获取硬盘信息
    public void getDiskInfo() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", new AlarmMessageBean());
            String argData = gson.toJson(arg);
            mPersenter.getDiskInfo(deviceInfoBean.getDeviceId(), "frmGetHDInfo", argData, argData.length());
        }
    }

    //格式化硬盘
    public void setDiskFormat(int diskId) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            DiskFormatBean diskFormatBean = new DiskFormatBean();
            DiskFormatBean.DataBean dataBean = new DiskFormatBean.DataBean();
            List<Integer> formatList = new ArrayList<>();
            formatList.add(diskId);
            dataBean.setFormatList(formatList);
            diskFormatBean.setType(1);
            diskFormatBean.setDev(1);
            diskFormatBean.setCh(1);
            diskFormatBean.setData(dataBean);
            String argData = gson.toJson(diskFormatBean);
            Log.e("wy", "=setDiskFormat=" + argData);
            mPersenter.setDiskFormat(deviceInfoBean.getDeviceId(), "frmHDFormat", argData, argData.length());
        }
    }

    //获取格式化硬盘进度
    public void getDiskProgress() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", new AlarmMessageBean());
            String argData = gson.toJson(arg);
            Log.e("wy", "=getDiskProgress=" + argData);
            mPersenter.getDiskProgress(deviceInfoBean.getDeviceId(), "frmGetHDFormatProgress", argData, argData.length());
        }
    }

    /*
     * 设备reboot
     * */
    public void deviceReboot() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", new AlarmMessageBean());
            String argData = gson.toJson(arg);
            mPersenter.deviceReboot(deviceInfoBean.getDeviceId(), "frmDeviceReboot", argData, argData.length());
        }
    }

    //获取NVR硬盘信息
    public void getDiskNVRInfo() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", new AlarmMessageBean());
            String argData = gson.toJson(arg);
            mPersenter.getDiskNVRInfo(deviceInfoBean.getDeviceId(), "frmGetHDInfo", argData, argData.length());
        }
    }

    //获取硬盘信息用于固件更新
    public void getDiskInfoForUpdata() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", new AlarmMessageBean());
            String argData = gson.toJson(arg);
            mPersenter.getDiskInfoForUpdata(deviceInfoBean.getDeviceId(), "frmGetHDInfo", argData, argData.length());
        }
    }

    //格式化NVR硬盘
    public void setDiskNVRFormat(int diskId, int diskType) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            DiskFormat4NVRBean diskFormat4NVRBean = new DiskFormat4NVRBean();
            DiskFormat4NVRBean.DataBean dataBean = new DiskFormat4NVRBean.DataBean();
            List<DiskFormat4NVRBean.DataBean.FormatListBean> formatList = new ArrayList<>();
            DiskFormat4NVRBean.DataBean.FormatListBean formatListBean = new DiskFormat4NVRBean.DataBean.FormatListBean();
            formatListBean.setDiskId(diskId);
            formatListBean.setDiskType(diskType);
            formatList.add(formatListBean);
            dataBean.setFormatNum(1);
            dataBean.setFormatList(formatList);
            diskFormat4NVRBean.setType(1);
            diskFormat4NVRBean.setCh(1);
            diskFormat4NVRBean.setData(dataBean);
            String argData = gson.toJson(diskFormat4NVRBean);
            Log.e("wy", "=setDiskNVRFormat=" + argData);
            mPersenter.setDiskNVRFormat(deviceInfoBean.getDeviceId(), "frmHDFormat", argData, argData.length());
        }
    }

    //获取格式化硬盘进度
    public void getDiskNVRProgress() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", new AlarmMessageBean());
            String argData = gson.toJson(arg);
            Log.e("wy", "=getDiskProgress=" + argData);
            mPersenter.getDiskNVRProgress(deviceInfoBean.getDeviceId(), "frmGetHDFormatProgress", argData, argData.length());
        }
    }

    //获取警告推送开关
    public void getAlarmSwitchValue(String deviceId) {
        if (mPersenter != null)
            mPersenter.getAlarmSwitchValue(deviceId);
    }

    //设置 响应 推送
    public void setAlarmSwitchValue(String deviceId, int flag) {
        if (mPersenter != null)
            mPersenter.setAlarmSwitchValue(deviceInfoBean.getDeviceId(), flag);
    }

    public void setDeviceProperty(String key, int value) {
        if (mPersenter != null)
            mPersenter.setDeviceProperty(key, value);
    }

    /**
     * Status 3 is the value OnItemViewClick treats as offline. This reads deviceInfoBean without a
     * null check.
     */
    public int getDeviceStatus() {
        return deviceInfoBean.getStatus();
    }

    //获取语音联动信息
    public void getAIVoiceLinkBean(int tag) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            VoiceLinkTimeBean.DataBean dataBean = new VoiceLinkTimeBean.DataBean();
            dataBean.setActionType(1);
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", dataBean);
            String argData = gson.toJson(arg);
            Log.e("wy", "getAIVoiceLinkBean=====" + argData);
            mPersenter.getDeviceLink(deviceInfoBean.getDeviceId(), "frmActionAlarmTimePara", argData, argData.length(), tag);
        }
    }

    //设置语音联动信息
    public void setAIVoiceLinkBean(VoiceLinkTimeBean.DataBean dataBean, int tag) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 1);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", dataBean);
            String argData = gson.toJson(arg);
            Log.e("wy", "setAIVoiceLinkBean=====" + argData);
            mPersenter.setDeviceLink(deviceInfoBean.getDeviceId(), "frmActionAlarmTimePara", argData, argData.length(), tag);
        }
    }

    //获取语音配置
    public void getAIVoiceConfig(int tag) {
        if (mPersenter != null) {
            mPersenter.getAIVoiceConfig(deviceInfoBean.getDeviceId(), tag);
        }
    }

    //提交
    public void setAIVoiceConfig(int tag, String config) {
        if (mPersenter != null) {
            mPersenter.setAIVoiceConfig(deviceInfoBean.getDeviceId(), tag, config);
        }
    }

    /**
     * The only request here that takes its channel from the caller; every other map fixes Ch at 1.
     */
    public void getSmartAbility(int ch, int tag) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", ch);
            arg.put("Data", new AlarmMessageBean());
            String argData = gson.toJson(arg);
            Log.e("wy", "=getSmartAbility=" + argData);
            mPersenter.getSmartAbility(deviceInfoBean.getDeviceId(), "frmGetSmartAbility", argData, argData.length(), tag);
        }
    }

    /**
     * Data carries both the detect link type and the alarm time type given by the caller; the
     * request is sent as frmDetectLinkPara with Type 0.
     */
    public void getAlarmLink(int detectLinkType, int alarmTimeType, int tag) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            DetectLinkBean.DataBean dataBean = new DetectLinkBean.DataBean();
            dataBean.setDetectLinkType(detectLinkType);
            dataBean.setAlarmTimeType(alarmTimeType);
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 0);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", dataBean);
            String argData = gson.toJson(arg);
            Log.e("wy", "getAlarmLink=====" + argData);
            mPersenter.getAlarmLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", argData, argData.length(), tag);
        }
    }

    /**
     * Writes the caller's link data to frmDetectLinkPara with Type 1; tag is passed through
     * unchanged.
     */
    public void setAlarmLink(PersonLinkBean.DataBean dataBean, int tag) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> arg = new HashMap<>();
            arg.put("Type", 1);
            arg.put("Dev", 1);
            arg.put("Ch", 1);
            arg.put("Data", dataBean);
            String argData = gson.toJson(arg);
            Log.e("wy", "setAlarmLink=====" + argData);
            mPersenter.setAlarmLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", argData, argData.length(), tag);
        }
    }

    /**
     * Goes through the presenter's MessageToView with what 65592 and this tag; handleMessage then
     * shows the loading dialog. dissProgressBar sends 65593 with the same tag to cancel it.
     */
    public void showProgressBar(int tag) {
        if (mPersenter != null)
            mPersenter.MessageToView(Message.obtain(null, 65592, tag, 0));
    }

    public void dissProgressBar(int tag) {
        if (mPersenter != null)
            mPersenter.MessageToView(Message.obtain(null, 65593, tag, 0));
    }

    //获取设备的子设备信息
    public void getChildDevice(DeviceInfoBean deviceInfoBean) {
        if (mPersenter != null) {
            mPersenter.getChildDevice(deviceInfoBean);
        }
    }

    /**
     * Only flag 583 is handled, and the text must be an integer from 1 to 60000. For example, 500
     * is sent to setFlowThreshold, while 0 and 60001 show the range toast, and "abc" shows the
     * same toast through the parse exception catch.
     */
    public void selectSureSetEdit(String content, int flag) {
        switch (flag) {
            case 583:
                try {
                    int threshold = Integer.parseInt(content);
                    if (threshold > 60000 || threshold <= 0) { //数字大于6万或者小于等于0的时候报错
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.range_traffic_threshold));
                    } else
                        mPersenter.setFlowThreshold(deviceInfoBean.getDeviceId(), threshold);
                } catch (Exception e) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.range_traffic_threshold));
                }
                break;
        }
    }
}
