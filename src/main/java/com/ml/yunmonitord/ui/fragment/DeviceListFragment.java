/*
 * Shows the signed-in user's devices as a pull-to-refresh list with text search, three sort orders
 * saved per user, and a large or compact row layout. onRefresh clears the search box, asks the
 * presenter for the list and snapshots the controller's device map. Results come back as bus
 * messages to handleMessage, which re-reads DeviceListController's list, filters it by the search
 * text, orders it with sortDeviceList, hands it to the adapter and rewrites the count line. Row
 * clicks go through deviceListAdapterClick, which checks status, ownership and share rules before
 * handing off to HomeAcitivty. initCreat registers with LiveDataBusController under TAG and
 * onDestroyView unregisters, so messages reach this fragment only between those calls.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceListAdapter;
import com.ml.yunmonitord.adapter.DialogPopListAdapter;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.AliyunDeviceBean;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.Card4GInfoBean2;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.DeviceListFragmentPersenter;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.AnimationUtil;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ShareWeekAndContentUtils;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.TimeZoneUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own refresh listener, adapter row callback, permission callback and
 * search-box focus listener, and initCreat wires it into each of these.
 */
public class DeviceListFragment extends BasePresenterFragment<DeviceListFragmentPersenter> implements SwipeRefreshLayout.OnRefreshListener, DeviceListAdapter.DeviceListAdapterOnclick, PermissionUtils.PermissionGrant,View.OnFocusChangeListener {

    /**
     * The spinner is switched off only by the list-result branches of handleMessage.
     */
    @BindView(R.id.devicelist_layout_swipe_refresh)
    SwipeRefreshLayout devicelistLayoutSwipeRefresh;
    @BindView(R.id.devicelist_layout_device_list)
    RecyclerView devicelistLayoutDeviceList;
    @BindView(R.id.devicelist_layout_title)
    TitleView devicelistLayoutTitle;
    @BindView(R.id.devicelist_layout_info)
    ConstraintLayout devicelistLayoutInfo;
    @BindView(R.id.devicelist_layout_device_sort_down)
    ImageView devicelistLayoutDeviceSortDown;
    @BindView(R.id.devicelist_layout_device_num)
    TextView devicelistLayoutDeviceNum;
    //排序
    @BindView(R.id.devicelist_layout_device_sort)
    TextView devicelistLayoutDeviceSort;
    //排序
    @BindView(R.id.devicelist_layout_device_sort_ly)
    ConstraintLayout devicelistLayoutDeviceSortLy;
    @BindView(R.id.devicelist_layout_device_show_mode)
    ImageView devicelistLayoutDeviceShowMode;
    /**
     * Every text change re-filters the list, and onRefresh empties it so that a reload ends by
     * showing the full list.
     */
    @BindView(R.id.devicelist_layout_search_content)
    EditText devicelist_layout_search_content;
    @BindView(R.id.devicelist_layout_add_device)
    ImageView devicelist_layout_add_device;
    @BindView(R.id.devicelist_layout_back_tag)
    ImageView devicelist_layout_back_tag;
    @BindView(R.id.devicelist_layout_scan)
    ImageView devicelist_layout_scan;
    @BindView(R.id.devicelist_layout_search_tag)
    ImageView devicelist_layout_search_tag;
    @BindView(R.id.devicelist_layout_clear)
    ImageView devicelist_layout_clear;

    /**
     * Created in initCreat; every list change goes through setList with a list already passed
     * through sortDeviceList.
     */
    private DeviceListAdapter mDeviceListAdapter;
    public final static int SHOW_MODEL_BIG = 0;
    public final static int SHOW_MODEL_MIN = 1;
    /**
     * Flipped only by the show-mode button and never written to DB, unlike the sort order.
     */
    int nowShowModel = SHOW_MODEL_BIG;
    public final static int DEFULT_SORT = 0;
    /**
     * 0, 1 and 2 are the only sort values; sortIntToString and sortStringToInt convert them to and
     * from the strings stored per user in DB.
     */
    public final static int CLICK_FREQUENCY = 2;
    //按上下线排序
    public final static int ON_OFF_LINE_SORT = 1;
    /**
     * Read by sortDeviceList on each call, so changing it alone does not reorder the list until
     * the next setList.
     */
    private int nowSortType = DEFULT_SORT;
    public final static String TAG = "DeviceListFragment";
    /**
     * Set by a bus message just before a refresh; when that refresh completes, the device with the
     * same product key and device name gets the rename dialog. It stays set until initCreat or
     * setAliyunDeviceBeanToNull clears it.
     */
    private AliyunDeviceBean mGetAliyunDeviceBean = null;

    @Override
    public DeviceListFragmentPersenter creatPersenter() {
        return new DeviceListFragmentPersenter();
    }

    /**
     * Any string other than the two known ones, including null, falls to DEFULT_SORT, so a user
     * with no saved order gets the default; for example "sort_type_on_off" gives 1.
     */
    public int sortStringToInt(String sortName) {
        int sortType = 0;
        if ("sort_type_click_frequency".equals(sortName)) {
            sortType = CLICK_FREQUENCY;
        } else if ("sort_type_on_off".equals(sortName)) {
            sortType = ON_OFF_LINE_SORT;
        } else {
            sortType = DEFULT_SORT;
        }
        return sortType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_list_layout;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press.
        return false;
    }

    @Override
    public void initCreat() {
        // Pending rename targets and the map snapshot are reset before registering, so values from
        // an earlier view cannot open a dialog or start a push sync.
        mGetAliyunDeviceBean = null;
        tempDeviceInfoBean = null;
        tempMap = null;
        LiveDataBusController.getInstance().addRegister(TAG, DeviceListFragment.this, null);
        // getUserInfoBean is dereferenced without a null check, so user info must be loaded before
        // this view is created.
        String userSort = DB.getInstance().queryDeviceSort(UserInfoController.getInstance().getUserInfoBean().getUserId());
        nowSortType = sortStringToInt(userSort);
        // The label text is chosen to match the restored order, so the sort button shows the saved
        // choice.
        if (nowSortType == ON_OFF_LINE_SORT) {
            devicelistLayoutDeviceSort.setText(mActivity.getResources().getString(R.string.online_offline_sort));
        } else if (nowSortType == CLICK_FREQUENCY) {
            devicelistLayoutDeviceSort.setText(mActivity.getResources().getString(R.string.user_sort));
        } else {
            devicelistLayoutDeviceSort.setText(mActivity.getResources().getString(R.string.default_sort));
        }

        devicelistLayoutDeviceSortLy.setOnClickListener(this);

        devicelistLayoutDeviceShowMode.setOnClickListener(this);
        // The icon is drawn from nowShowModel, so it matches whatever mode the field already
        // holds.
        devicelistLayoutDeviceShowMode.setBackgroundResource(nowShowModel == SHOW_MODEL_BIG ? R.mipmap.device_show_model_big : R.mipmap.device_show_model_min);
        devicelistLayoutSwipeRefresh.setOnRefreshListener(this);
        devicelistLayoutSwipeRefresh.setColorSchemeResources(
                R.color.base_blue,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        devicelist_layout_scan.setOnClickListener(this);
        devicelist_layout_search_tag.setOnClickListener(this);
        devicelist_layout_back_tag.setOnClickListener(this);
        devicelist_layout_clear.setOnClickListener(this);
        devicelist_layout_add_device.setOnClickListener(this);
        devicelist_layout_search_content.setOnFocusChangeListener(this);
        // Filters on every keystroke from the controller's full list; an emptied box restores the
        // whole sorted list and the controller's totals rather than the search counts.
        devicelist_layout_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString();  //获得当前文本
                if (!TextUtils.isEmpty(newText)) {
                    searchDeviceList(newText);
                    devicelist_layout_clear.setVisibility(View.VISIBLE);
                } else {
                    devicelist_layout_clear.setVisibility(View.GONE);
                    searchDeviceList("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter must exist before onRefresh runs, because onRefresh empties the search box
        // and this box's watcher calls searchDeviceList, which calls setList.
        mDeviceListAdapter = new DeviceListAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        devicelistLayoutDeviceList.setLayoutManager(mLayoutManager);
        devicelistLayoutDeviceList.setAdapter(mDeviceListAdapter);
        mDeviceListAdapter.setClickListener(this);
        // Starts the first load; the list appears when the completion message arrives in
        // handleMessage.
        DeviceListFragment.this.onRefresh();
    }

    /**
     * Installs a watcher on the title view's edit box that filters only on non-empty text; unlike
     * the search-box watcher, clearing this text leaves the last filtered list on screen.
     */
    private void initSearch() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                if (!TextUtils.isEmpty(search)) {
                    searchDeviceList(search);
                }
            }
        };
        devicelistLayoutTitle.setEditTextWatcher(textWatcher);
    }

    /**
     * 搜索
     *
     * @param search
     */
    private void searchDeviceList(String search) {
        // Always read fresh from the controller, so a search never narrows an already filtered
        // list.
        ArrayList<DeviceInfoBean> deviceList = DeviceListController.getInstance().getDeviceList();
        // An empty search shows the whole sorted list with totals from initDeviceNum instead of
        // counting matches here.
        if (TextUtils.isEmpty(search)) {
            mDeviceListAdapter.setList(sortDeviceList(deviceList));
            initDeviceNum();
            return;
        }
        // With a non-empty search and no list, the adapter keeps what it shows.
        if (deviceList == null) {
            return;
        }
        ArrayList<DeviceInfoBean> searchDeviceList = new ArrayList<>();
        // Type 0 is counted as NVR and type 1 as IPC; any other type still adds to the total but
        // to neither count.
        int mIpcCount = 0;
        int mNvrCount = 0;
        for (DeviceInfoBean model : deviceList) {
            String deviceNickName = model.getDeviceNickName();
            String deviceName = model.getDeviceName();

            // && binds tighter than ||, so a device matches when its non-empty nickname or its
            // non-empty name contains the text; the match is case-sensitive. Example: search "cam"
            // matches nickname "cam1" (type 1) and name "xcam" (type 0), giving a total of 2, 1
            // IPC and 1 NVR.
            if (!TextUtils.isEmpty(deviceNickName) && deviceNickName.contains(search) || !TextUtils.isEmpty(deviceName) && deviceName.contains(search)) {
                searchDeviceList.add(model);
                if (model.getDeviceType() == 0) {
                    mNvrCount++;
                } else if (model.getDeviceType() == 1) {
                    mIpcCount++;
                }
            }
        }

        mDeviceListAdapter.setList(sortDeviceList(searchDeviceList));
        // Counts come from the filtered matches, not from the controller's totals.
        searchUpdataDeviceNum(searchDeviceList.size(), mIpcCount, mNvrCount);

    }

    /**
     * 搜索结果
     *
     * @param deviceNum: 设备数
     * @param ipcNum:    Ipc数量
     * @param nvrNum:    Nvr数量
     */
    void searchUpdataDeviceNum(int deviceNum, int ipcNum, int nvrNum) {
        String useDes = mActivity.getResources().getString(R.string.device_num_explain);
        useDes = useDes.replace("*d", "" + deviceNum);
        useDes = useDes.replace("*a", "" + ipcNum);
        useDes = useDes.replace("*b", "" + nvrNum);
        devicelistLayoutDeviceNum.setText(useDes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addRegister in initCreat so no bus messages reach a fragment whose views are
        // gone.
        LiveDataBusController.getInstance().removeRegister(TAG, DeviceListFragment.this, null);
    }

    public void cancleFocusEditText() {
        // The title view may not be bound when this is called from outside, hence the guard.
        if (devicelistLayoutTitle != null) {
            devicelistLayoutTitle.cancleFocusEditText();
        }
    }

    /**
     * Both entries name the camera permission; startQRCode reads entries 0 and 1 and passes the
     * whole array to PermissionUtils with codes 3 and 4.
     */
    String[] permission_Camera = new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA};

    @Override
    public void onSingleClick(View v) {
        // Any click first drops focus from the title's edit box before the click is routed by view
        // id.
        cancleFocusEditText();
        ArrayList<String> sortList = new ArrayList<>();
        switch (v.getId()) {
            case R.id.devicelist_layout_scan:
                startQRCode();
                break;
            case R.id.devicelist_layout_back_tag:
                // The visibility checks keep a tap on an icon that is already hidden from toggling
                // the search state again.
                if (devicelist_layout_back_tag.getVisibility() == View.VISIBLE) {
                    devicelist_layout_back_tag.setVisibility(View.GONE);
                    devicelist_layout_search_tag.setVisibility(View.VISIBLE);
                    devicelist_layout_search_content.clearFocus();
                    //隐藏软键盘
                    Utils.KeyBoardCancle(mActivity);
                }
                break;
            case R.id.devicelist_layout_search_tag:
                // Shows the back arrow, focuses the box and opens the keyboard; onFocusChange then
                // slides the scan and add icons away.
                if (devicelist_layout_search_tag.getVisibility() == View.VISIBLE) {
                    devicelist_layout_search_tag.setVisibility(View.GONE);
                    devicelist_layout_back_tag.setVisibility(View.VISIBLE);
                    devicelist_layout_search_content.requestFocus();
                    Utils.ShowKeyboard();
                }
                break;
            case R.id.devicelist_layout_clear:
                // Setting empty text fires the search watcher, which restores the full list and
                // hides this clear icon.
                devicelist_layout_search_content.setText("");
                break;
            case R.id.devicelist_layout_add_device:
                ((HomeAcitivty) mActivity).addFragmentForTAG(IntegerConstantResource.ADD_DEVICE_LAN_FAGMENT_INT_TAG);
                break;
            case R.id.devicelist_layout_device_sort_ly:
                sortList = new ArrayList<>();
                sortList.add(mActivity.getResources().getString(R.string.default_sort));
                sortList.add(mActivity.getResources().getString(R.string.online_offline_sort));
                sortList.add(mActivity.getResources().getString(R.string.user_sort));
                // The three labels are listed in the order default, on/off, by clicks; the chosen
                // text goes to sortList, which matches it against the same string resources, so
                // the labels and the resources must stay identical.
                ShowLoadWindowUtil.showPopList(mActivity, sortList, true, new DialogPopListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(String info, int position) {
                        devicelistLayoutDeviceSort.setText(info);
                        sortList(info);
                        ShowLoadWindowUtil.dismiss();
                    }
                });
                break;
            //切换显示模式
            case R.id.devicelist_layout_device_show_mode:
                // Both branches call notifyDataSetChanged because the layout of every row changes,
                // not just the data of one.
                if (nowShowModel == SHOW_MODEL_BIG) {
                    nowShowModel = SHOW_MODEL_MIN;
                    mDeviceListAdapter.setShowModel(nowShowModel);
                    mDeviceListAdapter.notifyDataSetChanged();
                    devicelistLayoutDeviceShowMode.setBackgroundResource(R.mipmap.device_show_model_min);


                } else {
                    nowShowModel = SHOW_MODEL_BIG;
                    mDeviceListAdapter.setShowModel(nowShowModel);
                    mDeviceListAdapter.notifyDataSetChanged();
                    devicelistLayoutDeviceShowMode.setBackgroundResource(R.mipmap.device_show_model_big);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void rigthClick() {
        ((HomeAcitivty) mActivity).addFragmentForTAG(IntegerConstantResource.ADD_DEVICE_FAGMENT_INT_TAG);
    }

    @Override
    public void leftClick() {
        // Scanning starts only when flagLeftClick returns false.
        if (!flagLeftClick()) {
            startQRCode();
        }
    }

    /**
     * 扫描二维码
     * 统一一个处理
     */
    private void startQRCode() {
        // Runs through every permission state: it may ask through PermissionUtils, then checks
        // again and either shows a settings hint, asks the system directly, or opens the scanner
        // when the camera is granted.
        boolean b1 = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission_Camera[0]);
        boolean b2 = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission_Camera[1]);
        // True unless the system wants a rationale for both entries; the PermissionUtils request
        // is made only when the camera is also not yet granted.
        if ((!b1) || (!b2)) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestMultiResult(mActivity, permission_Camera, new int[]{3, 4}, this);
            }
        }
        // Permission requests return before the user answers, so this check sees the state as it
        // is now, not the answer to the request above.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When PermissionUtils.lastRequestTime() is false the user only gets a toast pointing
            // to system settings; otherwise the system is asked with REQ_PERM_CAMERA.
            if (!PermissionUtils.lastRequestTime()) {
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.turn_on_permissions_phone_system_settings));
            } else {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, IntegerConstantResource.REQ_PERM_CAMERA);
            }
        } else {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            // The same value is sent as the extra and as the request code, so the scanner and the
            // result handler can both tell this launch came from the device list.
            intent.putExtra("requestCode", IntegerConstantResource.REQ_QR_CODE_FORM_DEV);
            mActivity.startActivityForResult(intent, IntegerConstantResource.REQ_QR_CODE_FORM_DEV);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    /**
     * 设置设备总数
     */
    void initDeviceNum() {
        // The total is the size of the controller's list, while the IPC and NVR counts come from
        // the controller's own counters; the list must not be null here.
        String useDes = mActivity.getResources().getString(R.string.device_num_explain);
        useDes = useDes.replace("*d", "" + DeviceListController.getInstance().getDeviceList().size());
        useDes = useDes.replace("*a", "" + DeviceListController.getInstance().getIpcNumDirectly());
        useDes = useDes.replace("*b", "" + DeviceListController.getInstance().getNvrNumDirectly());
        devicelistLayoutDeviceNum.setText(useDes);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every branch reads its data from message fields or the controllers, and the method
        // returns false for every message.
        switch (message.what) {
            //获取全部设备列表
            case 65542: {
                // Only arg1 equal to 1 refreshes the list; for any other value the adapter and the
                // spinner stay as they are.
                if (message.arg1 == 1) {
                    devicelistLayoutSwipeRefresh.setRefreshing(false);
                    mDeviceListAdapter.setList(sortDeviceList(DeviceListController.getInstance().getDeviceList()));
                    initDeviceNum();
                }
            }
            break;
            case 65543: {
                ((HomeAcitivty) mActivity).cancleLoadDialog();
            }
            break;
            //配网结果
            case 65544: {
                ((HomeAcitivty) mActivity).cancleLoadDialog();
                // arg1 0 means the device was added; otherwise arg2 -1 means obj is a ready-made
                // text, and any other arg2 means obj is an AliyunIoTResponse, which may be null.
                if (message.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.add_device_success));
                } else {
                    if (message.arg2 == -1) {
                        ToastUtils.getToastUtils().showToast(mActivity, (String) message.obj);
                    } else {
                        AliyunIoTResponse response = (AliyunIoTResponse) message.obj;
                        if (response != null) {
                            creatAddDeviceFail(response);
                        } else {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.add_device_fail));
                        }
                    }
                }
            }
            break;
            case 65545: {
                if (message.arg1 == 0) {
                    // Only arg1 0 reloads the adapter from the controller; other values change
                    // nothing.
                    mDeviceListAdapter.setList(sortDeviceList(DeviceListController.getInstance().getDeviceList()));
                }
            }
            break;
            case 65546: {
                if (message.arg1 == 0) {
                    mDeviceListAdapter.setList(sortDeviceList(DeviceListController.getInstance().getDeviceList()));
                }
            }
            break;
            case 65566: {
                // The target is stored before the refresh because the rename dialog can only open
                // once the reloaded list contains it.
                mGetAliyunDeviceBean = (AliyunDeviceBean) message.obj;
                onRefresh();
            }
            break;
            case 65569: {
                // Only the click-count order depends on counts, so the other orders skip
                // re-sorting; the adapter's current data, possibly a search subset, is sorted in
                // place.
                if (nowSortType == CLICK_FREQUENCY) {
                    List<DeviceInfoBean> deviceInfoBeans = mDeviceListAdapter.getDataList();
                    if (deviceInfoBeans != null) {
                        mDeviceListAdapter.setList(sortDeviceList(deviceInfoBeans));
                    }
                }
            }
            break;
            case 65592: {
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), message.arg1);
            }
            break;
            case 65593: {
                ((HomeAcitivty) mActivity).cancleLoadDialog(message.arg1);
            }
            break;
            //自己主动刷新列表
            case 65666: {
                // The adapter is null until initCreat has run, and this message can arrive without
                // a list load.
                if (mDeviceListAdapter != null) {
                    mDeviceListAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 65861: {
                DeviceListFragment.this.onRefresh();
            }
            break;
            case 69632: {
                // This branch finishes a reload: it stops the spinner, re-applies the search text
                // (empty after onRefresh), opens a pending rename dialog and checks whether
                // devices disappeared.
                if (devicelistLayoutSwipeRefresh.isRefreshing()) {
                    devicelistLayoutSwipeRefresh.setRefreshing(false);
                }
                if (devicelist_layout_search_content != null) {
                    searchDeviceList(devicelist_layout_search_content.getText().toString());
                } else {
                    mDeviceListAdapter.setList(sortDeviceList(DeviceListController.getInstance().getDeviceList()));
                    initDeviceNum();
                }
                if (mGetAliyunDeviceBean != null) {
                    // The index i is passed as the position, which creatShowEditName does not
                    // read.
                    for (int i = 0; i < DeviceListController.getInstance().getDeviceList().size(); i++) {
                        DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceList().get(i);
                        if (deviceInfoBean.getProductKey().equals(mGetAliyunDeviceBean.pk) && deviceInfoBean.getDeviceName().equals(mGetAliyunDeviceBean.dn)) {
                            creatShowEditName(deviceInfoBean, i);
                            break;
                        }
                    }
                } else if (tempDeviceInfoBean != null) {
                    creatShowEditName(tempDeviceInfoBean, 0);
                }
                Map<String, DeviceInfoBean> deviceInfoBeanMap = DeviceListController.getInstance().getDeviceMap();
                if (tempMap != null && deviceInfoBeanMap != null) {
                    // The snapshot taken in onRefresh is compared by size: 5 entries before and 4
                    // after starts the push sync and drops the snapshot, while 5 and 5 keeps it
                    // until the next onRefresh replaces it.
                    if (tempMap.size() > deviceInfoBeanMap.size()) {
                        //同步一下推送消息
                        AlarmController.getInstance().checkPushMessageMap();
                        tempMap.clear();
                        tempMap = null;
                    }
                }
            }
            break;
            case 1048664: {
                DeviceInfoBean deviceInfoBean = (DeviceInfoBean) message.obj;
                // Stored before the refresh so the completion branch can open the rename dialog
                // for this device.
                tempDeviceInfoBean = deviceInfoBean;
                onRefresh();
            }
            break;
            case IntegerConstantResource.REQ_QR_CODE_FORM_DEV:
                // A code scanned from the list's icon goes on as one scanned on the add screen.
                ((HomeAcitivty) mActivity).addFragmentForTAG(IntegerConstantResource.ADD_DEVICE_FAGMENT_INT_TAG);
                // The scan result in obj is forwarded unchanged to AddDeviceFragment's bus
                // registration under REQ_QR_CODE_FORM_ADD.
                LiveDataBusController.getInstance().sendBusMessage(AddDeviceFragment.TAG, Message.obtain(null, IntegerConstantResource.REQ_QR_CODE_FORM_ADD, message.obj));
                break;
        }
        // Returning false for every message leaves any further handling to the bus.
        return false;
    }

    /**
     * 排序
     */
    private List<DeviceInfoBean> sortDeviceList(List<DeviceInfoBean> list) {
        // The two ordered modes sort the given list in place and return that same object; the
        // default mode returns a new list in the input order.
        if (nowSortType == ON_OFF_LINE_SORT) {
            Collections.sort(list, new Comparator<DeviceInfoBean>() {
                @Override
                public int compare(DeviceInfoBean s1, DeviceInfoBean s2) {
                    // Equal ids compare as 0; every other pair gets -1 or 1, never 0.
                    if (s1.getDeviceId().equals(s2.getDeviceId())) {
                        return 0;
                    }
                    int s1Status = s1.getStatus();
                    int s2Status = s2.getStatus();
                    // Status 1 sorts ahead of every other status; within the same group ids go in
                    // descending string order, so online "b" comes before online "a".
                    if (s1Status == 1 && s2Status != 1) {
                        return -1;
                    } else if (s1Status != 1 && s2Status == 1) {
                        return 1;
                    } else {
                        if (s1.getDeviceId().compareTo(s2.getDeviceId()) > 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                }
            });
        } else if (nowSortType == CLICK_FREQUENCY) {
            Collections.sort(list, new Comparator<DeviceInfoBean>() {
                @Override
                public int compare(DeviceInfoBean s1, DeviceInfoBean s2) {
                    if (s1.getDeviceId().equals(s2.getDeviceId())) {
                        return 0;
                    }
                    int s1Click = DeviceListController.getInstance().getDeviceClickCount(s1.getDeviceId());
                    int s2Click = DeviceListController.getInstance().getDeviceClickCount(s2.getDeviceId());
                    // More clicks come first; for example 5 clicks before 3, and only equal counts
                    // fall through to the online and id ordering below.
                    if (s1Click > s2Click) {
                        return -1;
                    } else if (s1Click < s2Click) {
                        return 1;
                    } else {
                        //点击次数相同 按上下线排序
                        int s1Status = s1.getStatus();
                        int s2Status = s2.getStatus();
                        if (s1Status == 1 && s2Status != 1) {
                            return -1;
                        } else if (s1Status != 1 && s2Status == 1) {
                            return 1;
                        } else {
                            if (s1.getDeviceId().compareTo(s2.getDeviceId()) > 0) {
                                return -1;
                            } else {
                                return 1;
                            }
                        }
                    }
                }
            });
        } else {
            //过滤掉已不在设备列表中的设备
            ArrayList<DeviceInfoBean> allDeviceList = DeviceListController.getInstance().getDeviceList();
            ArrayList<DeviceInfoBean> backDeviceList = new ArrayList<>();
            backDeviceList.addAll(list);
            Iterator<DeviceInfoBean> iterator = backDeviceList.iterator();
            while (iterator.hasNext()) {
                DeviceInfoBean temp = iterator.next();
                boolean shouldRemove = true;
                // A linear scan per entry makes this n times m comparisons for n shown and m known
                // devices.
                for (DeviceInfoBean temp2 : allDeviceList) {
                    if (temp2.getDeviceId().equals(temp.getDeviceId())) {
                        shouldRemove = false;
                        break;
                    }
                }
                if (shouldRemove) {
                    iterator.remove();
                }
            }
            // A fresh list is returned so the caller's list is not changed in this mode.
            return backDeviceList;
        }
        return list;
    }

    private void creatAddDeviceFail(AliyunIoTResponse response) {
        ((HomeAcitivty) mActivity).creatAddDeviceFail(response);
    }


    private String[] parseQR(String resultString) {
        // Returns the text between "&pk=" and "&dn=" and the text after "&dn="; "x&pk=AB&dn=CD"
        // gives ["AB", "CD"]. When substring throws, for example because "&dn=" is absent and its
        // index is -1, the empty array is returned.
        String[] names = new String[0];
        try {
            String name1 = "&pk=";
            String name2 = "&dn=";
            int name1Start = resultString.indexOf(name1);
            int name1End = resultString.indexOf(name2);
            int name2End = resultString.length();
            names = new String[]{
                    resultString.substring(name1Start + name1.length(), name1End),
                    resultString.substring(name1End + name2.length(), name2End)};
        } catch (Exception e) {

        }
        return names;
    }

    @Override
    public void onRefresh() {
        // Does nothing until the presenter exists.
        if (mPersenter != null) {
            // Emptied before the request so the completion branch's searchDeviceList shows the
            // full list; the watcher also runs a search right away.
            devicelist_layout_search_content.setText("");
            mPersenter.getDeviceList();
            // This snapshot is what the completion branch compares with the reloaded map to detect
            // removed devices.
            tempMap = DeviceListController.getInstance().getDeviceMapDeepCopy();
            // Leaves search mode the same way the back arrow does, so a refresh never ends with a
            // focused, empty search box.
            if (devicelist_layout_back_tag.getVisibility() == View.VISIBLE) {
                devicelist_layout_back_tag.setVisibility(View.GONE);
                devicelist_layout_search_tag.setVisibility(View.VISIBLE);
                devicelist_layout_search_content.clearFocus();
                //隐藏软键盘
                Utils.KeyBoardCancle(mActivity);
            }
        }


    }

    /**
     * Device waiting for a rename dialog after the next reload; set by a bus message, cleared by
     * initCreat or setAliyunDeviceBeanToNull.
     */
    DeviceInfoBean tempDeviceInfoBean = null;
    /**
     * Snapshot of the device map taken by onRefresh; null when no comparison is pending.
     */
    Map<String, DeviceInfoBean> tempMap = null;

    @Override
    public void deviceListAdapterClick(DeviceInfoBean deviceInfoBean, View view, int position) {
        // Hides the keyboard and drops the title focus before routing on the id of the tapped
        // child view.
        Utils.HideKeyboard(mActivity);
        cancleFocusEditText();
        boolean deviceCanLook = false;
        switch (view.getId()) {
            case R.id.device_item_root:
            case R.id.device_device_bg:
                // Status 3 blocks opening, AI setup and renaming with an offline toast; every
                // other status goes on.
                if (deviceInfoBean.getStatus() == 3) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_offline));
                } else {
                    //是否是自己的设备
                    if (deviceInfoBean.getOwned() == 1) {
                        //自己的设备 直接进入
                        enterMediaPlay(deviceInfoBean);
                        // The count grows only when playback is actually entered, and it feeds the
                        // click-count sort order.
                        DeviceListController.getInstance().addClickCount(deviceInfoBean.getDeviceId());
                    } else {
                        //不是自己的设备 判断有无观看权限
                        if (DeviceListController.getInstance().getShareRule(deviceInfoBean.getDeviceId(), UserInfoController.getInstance().getUserInfoBean().getUserId()) != null) {
                            //有规则 检查时间
                            if (TimeZoneUtil.checkRuleTime(DeviceListController.getInstance().getShareRule(deviceInfoBean.getDeviceId(), UserInfoController.getInstance().getUserInfoBean().getUserId()).rule)) {
                                //有权限 时间满足
                                enterMediaPlay(deviceInfoBean);
                                DeviceListController.getInstance().addClickCount(deviceInfoBean.getDeviceId());
                            } else {
                                //有权限 时间不满足
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.not_have_permission_view));
                            }

                        } else {
                            //无规则 去取 并返回
                            mPersenter.requestShareRule(deviceInfoBean.getDeviceId());
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.share_rule_geting));
                        }
                    }
                }
                break;
            case R.id.device_item_4g:
                // A device with no property data still opens the 4G screen; only a device with
                // property data but no LTE config or an empty CCID is refused.
                if (deviceInfoBean.getmDevicePropertyBean() != null) {
                    //没有4G卡信息的设备
                    if (deviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean() == null || TextUtils.isEmpty(deviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID())) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                        break;
                    }
                }
                creatCard4GFragment(deviceInfoBean);
                break;
            case R.id.device_item_share:
                creatShareFragment(deviceInfoBean);
                break;
            case R.id.device_item_ai:
                if (deviceInfoBean.getStatus() == 3) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_offline));
                } else {
                    //是否是自己的设备
                    if (deviceInfoBean.getOwned() == 1) {
                        deviceCanLook = true;
                    } else {
                        //不是自己的设备 判断有无设备配置权限
                        ShareRuleHasPowerBean shareRule = DeviceListController.getInstance().getShareRule(deviceInfoBean);
                        // A shared device needs a cached rule, hasAIConfiguration(power) no
                        // greater than 0 and a rule time window that holds now; failing any of the
                        // three shows the no-right toast.
                        if (shareRule != null && (ShareWeekAndContentUtils.hasAIConfiguration(shareRule.power) <= 0) && TimeZoneUtil.checkRuleTime(shareRule.rule)) {
                            deviceCanLook = true;
                        } else {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.no_have_this_right));
                        }
                    }
                    if (deviceCanLook) {
                        creatShowDeviceAI(deviceInfoBean);
                    }
                }
                break;
            case R.id.device_item_set:
                creatShowDeviceSet(deviceInfoBean);
                break;
            case R.id.device_item_edit_name:
                if (deviceInfoBean.getStatus() == 3) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_offline));
                } else {
                    // The position is passed through but creatShowEditName does not use it.
                    creatShowEditName(deviceInfoBean, position);
                }
                break;
            case R.id.device_item_shade:
                // The explanation dialog is shown only for devices whose status is not 1; its
                // single button just dismisses it.
                if (deviceInfoBean.getStatus() != 1) {
                    List<String> privary = new ArrayList<>();
                    String[] privarys = mActivity.getResources().getStringArray(R.array.device_link_break);
                    for (String temp : privarys) {
                        privary.add(temp);
                    }
                    ShowLoadWindowUtil.showMsgListS(mActivity, mActivity.getResources().getString(R.string.http_error_code_10004), privary, false, mActivity.getResources().getString(R.string.string_privary_read), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowLoadWindowUtil.dismiss();
                        }
                    });
                }
                break;
        }
    }

    private void creatCard4GFragment(DeviceInfoBean deviceInfoBean) {
        ((HomeAcitivty) mActivity).creatCard4GFragment(deviceInfoBean);
    }

    /**
     * 打开设备设置上
     *
     * @param deviceInfoBean
     */
    private void creatShowDeviceSet(DeviceInfoBean deviceInfoBean) {
        ((HomeAcitivty) mActivity).creatDeviceSetFragment(deviceInfoBean);
    }

    /**
     * 打开智能化设置
     *
     * @param deviceInfoBean
     */
    private void creatShowDeviceAI(DeviceInfoBean deviceInfoBean) {
        ((HomeAcitivty) mActivity).creatDeviceAIFragment(deviceInfoBean);
    }

    /**
     * 打开分享界面
     *
     * @param deviceInfoBean : 设备
     */
    private void creatShareFragment(DeviceInfoBean deviceInfoBean) {
        //分享权限数据有没有获取
        if (DeviceListController.getInstance().getShareRuleState() == DeviceListController.ShareRuleState.OBTAIN_COMPLETE) {
            //是否是自己的设备
            if (deviceInfoBean.getOwned() == 1) {
                ((HomeAcitivty) mActivity).creatShareFragment(deviceInfoBean);
            } else {
                //不是自己的设备 有无邀请信息呢
                if (DeviceListController.getInstance().getShareRule(deviceInfoBean.getDeviceId(), UserInfoController.getInstance().getUserInfoBean().getUserId()) != null) {
                    //有邀请信息 邀请界面
                    ((HomeAcitivty) mActivity).creatSharerFragment(deviceInfoBean);
                } else {
                    //无邀请信息
                    mPersenter.requestShareRule(deviceInfoBean.getDeviceId());
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.share_rule_geting));
                }
            }
        } else {
            mPersenter.requestShareRule(deviceInfoBean.getDeviceId());
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.share_rule_geting));
        }
    }

    /**
     * A confirmed DeviceInfoBean starts playback through the host; items of any other type are
     * ignored. The 4G dialog in enterMediaPlay carries its device through setT.
     */
    public <T> void selectSure(int position, T info) {
        if (info instanceof DeviceInfoBean) {
            ((HomeAcitivty) mActivity).enterMediaPlay((DeviceInfoBean) info);
        }
    }

    /**
     * 进入视频直播
     *
     * @param deviceInfoBean
     */
    private void enterMediaPlay(DeviceInfoBean deviceInfoBean) {
        //是否是4G设备
        if (deviceInfoBean.getmDevicePropertyBean() != null && deviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() != null && deviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean() != null && deviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean().getNetType() == 3) {
            //是
            SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment<>();
            sureCancleDialogFragment.setT(deviceInfoBean);
            Card4GInfoBean2 card4GInfoBean2 = Card4GController.getInstance().getCardInfo(deviceInfoBean.getDeviceId());
            String content = "";
            if (card4GInfoBean2 != null) {
                if (card4GInfoBean2.getThreshold() != null) {
                    //剩余流量
                    long flowHos = (card4GInfoBean2.getFlow_total() - card4GInfoBean2.getUsed_flow_size()) / 1024;
                    if (flowHos < card4GInfoBean2.getThreshold()) {
                        content = MyApplication.getInstance().getString(R.string.note_traffic_set_threshold);
                    }
                }
            }
            // Without card data or a threshold, or with enough flow left, the dialog shows only
            // the base 4G text.
            if (TextUtils.isEmpty(content)) {
                sureCancleDialogFragment.initContent(MyApplication.getInstance().getString(R.string.device_4G_network_mode));
            } else {
                content = MyApplication.getInstance().getString(R.string.device_4G_network_mode) + content;
                // Colouring runs from the end of the base text to the end, so only the appended
                // warning turns red.
                SpannableString spannableString = SpanUtil.getSpannableStringColor(content, MyApplication.getInstance().getString(R.string.device_4G_network_mode).length(), content.length(), R.color.red);
                if ("CN".equals(LanguageUtil.getLanguageToCN_EN())) {
                    sureCancleDialogFragment.initContent(spannableString, 0);
                } else {
                    // Outside the CN language setting the whole text is also shrunk to
                    // font_size_12.
                    SpannableString spannableStringSize = SpanUtil.getSpannableStringSize(spannableString, 0, content.length(), R.dimen.font_size_12);
                    sureCancleDialogFragment.initContent(spannableStringSize, 0);
                }
            }
            sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
        } else {
            //否
            ((HomeAcitivty) mActivity).enterMediaPlay(deviceInfoBean);
        }
    }

    /**
     * 设置设备别名
     *
     * @param deviceInfoBean
     */
    private void creatShowEditName(DeviceInfoBean deviceInfoBean, int position) {
        // A null device opens nothing; the position argument is not read.
        if (deviceInfoBean == null) {
            return;
        }
        DeviceNameEditDialogFragment deviceEditDialogFragment = new DeviceNameEditDialogFragment();
        // A new instance is checked on each call, so the tag lookup in the child manager is what
        // stops a second rename dialog from stacking.
        if (!FragmentCheckUtil.dialogFragmentIsShow(deviceEditDialogFragment) && getChildFragmentManager().findFragmentByTag("DeviceNameEditDialogFragment") == null) {
            // The dialog gets only the device id, not the bean.
            deviceEditDialogFragment.setDeviceId(deviceInfoBean.deviceId);
            deviceEditDialogFragment.showNow(getChildFragmentManager(), "DeviceNameEditDialogFragment");
        }
    }

    public void editDeviceName(String deviceId, String newName) {
        // The rename is done by the presenter.
        mPersenter.editDeviceName(deviceId, newName);
    }

    public void changeStatusColor() {
        // Skipped while the fragment has no host activity.
        if (mActivity != null) {
            ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        }
    }

    private ChannelPersonsSetFragment channelPersonsSetFragment;

    /**
     * 打开通道人员设置
     */
    private void creatPersonFragment() {
        // The fragment is created once and reused, and is placed in the container only when not
        // already added.
        if (channelPersonsSetFragment == null) {
            channelPersonsSetFragment = new ChannelPersonsSetFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(channelPersonsSetFragment)) {
            replaceFragment(channelPersonsSetFragment, R.id.channel_set_layout_fl, "ChannelPersonsSet");
        }
    }

    /**
     * Clears both pending rename targets so later reload completions no longer open the rename
     * dialog.
     */
    public void setAliyunDeviceBeanToNull() {
        mGetAliyunDeviceBean = null;
        tempDeviceInfoBean = null;
    }

    /**
     * 测试触发器
     * @param id
     */
    public void testTrigger(String id){
        // Forwarded only once the presenter exists.
        if (mPersenter != null) {
            mPersenter.testTrigger(id);
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.devicelist_layout_search_content:
                try {
                    if (hasFocus) {
                        devicelist_layout_search_tag.setVisibility(View.GONE);
                        devicelist_layout_back_tag.setVisibility(View.VISIBLE);
                        if (devicelist_layout_scan.getVisibility() == View.VISIBLE) {
                            devicelist_layout_scan.setVisibility(View.GONE);
                            AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_left, devicelist_layout_scan);
                            devicelist_layout_add_device.setVisibility(View.GONE);
                            AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_right, devicelist_layout_add_device);
                        }
                    } else {
                        devicelist_layout_search_tag.setVisibility(View.VISIBLE);
                        devicelist_layout_back_tag.setVisibility(View.GONE);
                        if (devicelist_layout_scan.getVisibility() == View.GONE) {
                            devicelist_layout_scan.setVisibility(View.VISIBLE);
                            AnimationUtil.showAnim(mActivity, R.anim.slide_left_to_middle, devicelist_layout_scan);
                            devicelist_layout_add_device.setVisibility(View.VISIBLE);
                            AnimationUtil.showAnim(mActivity, R.anim.slide_right_to_middle, devicelist_layout_add_device);
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * 排列设备列表排序
     *
     * @param info
     */
    private void sortList(String info) {
        // The chosen label is matched against the same resources the popup used; each match sets
        // the order, saves it for the current user and re-sorts whatever the adapter shows, which
        // may be a search subset. An unknown label changes nothing.
        if (info.equals(mActivity.getResources().getString(R.string.default_sort))) {
            //默认排序
            nowSortType = DEFULT_SORT;
            devicelistLayoutDeviceSort.setText(mActivity.getResources().getString(R.string.default_sort));
            DB.getInstance().insterOrUpdataDeviceListSort(UserInfoController.getInstance().getUserInfoBean().getUserId(), sortIntToString(nowSortType));
            List<DeviceInfoBean> deviceInfoBeans = mDeviceListAdapter.getDataList();
            if (deviceInfoBeans != null) {
                mDeviceListAdapter.setList(sortDeviceList(deviceInfoBeans));
            }
        } else if (info.equals(mActivity.getResources().getString(R.string.online_offline_sort))) {
            //按上下线排序
            nowSortType = ON_OFF_LINE_SORT;
            devicelistLayoutDeviceSort.setText(mActivity.getResources().getString(R.string.online_offline_sort));
            DB.getInstance().insterOrUpdataDeviceListSort(UserInfoController.getInstance().getUserInfoBean().getUserId(), sortIntToString(nowSortType));
            List<DeviceInfoBean> deviceInfoBeans = mDeviceListAdapter.getDataList();
            if (deviceInfoBeans != null) {
                mDeviceListAdapter.setList(sortDeviceList(deviceInfoBeans));
            }
        } else if (info.equals(mActivity.getResources().getString(R.string.user_sort))) {
            nowSortType = CLICK_FREQUENCY;
            devicelistLayoutDeviceSort.setText(mActivity.getResources().getString(R.string.user_sort));
            DB.getInstance().insterOrUpdataDeviceListSort(UserInfoController.getInstance().getUserInfoBean().getUserId(), sortIntToString(nowSortType));
            List<DeviceInfoBean> deviceInfoBeans = mDeviceListAdapter.getDataList();
            if (deviceInfoBeans != null) {
                mDeviceListAdapter.setList(sortDeviceList(deviceInfoBeans));
            }
        }
    }

    /**
     * Inverse of sortStringToInt; the default writes "sort_type_defult", which sortStringToInt
     * maps back to DEFULT_SORT through its else branch, so a saved order of 1 returns as 1 on the
     * next load.
     */
    public String sortIntToString(int sortType) {
        String sortTypeStr = "";
        if (sortType == CLICK_FREQUENCY) {
            sortTypeStr = "sort_type_click_frequency";
        } else if (sortType == ON_OFF_LINE_SORT) {
            sortTypeStr = "sort_type_on_off";
        } else {
            sortTypeStr = "sort_type_defult";
        }
        return sortTypeStr;
    }

}
