/*
 * Shows the alarm message list, with filters for event type and device and a show/edit mode for
 * batch read and delete. On creation it registers on LiveDataBusController under TAG and wires the
 * clicks and the list. It then asks the presenter for history, both at start and on
 * pull-to-refresh, and asks for more when the list is scrolled to its last item. When the messages
 * in handleMessage report that data changed, setAlarmMessageData rebuilds the list from
 * AlarmController using the text in the two filter labels. Edit mode, toggled by the right title
 * button, shows the read/delete bar and a select-all toggle. Back press or setTypeShow return to
 * show mode, and deletes go through a confirm dialog that ends in selectSure.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.AlarmMessageAdapter;
import com.ml.yunmonitord.adapter.DialogPopListAdapter;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.PushMessageBean;
import com.ml.yunmonitord.presenter.AlarmFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AlarmFragment extends BasePresenterFragment<AlarmFragmentPersenter> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.alarm_layout_title_left)
    TextView alarmLayoutTitleLeft;
    @BindView(R.id.alarm_layout_title_right)
    TextView alarmLayoutTitleRight;
    @BindView(R.id.alarm_layout_type_filtrate)
    TextView alarmLayoutTypeFiltrate;
    @BindView(R.id.alarm_layout_type_filtrate_ly)
    ConstraintLayout alarmLayoutTypeFiltrateLy;
    @BindView(R.id.alarm_layout_device_filtrate)
    TextView alarmLayoutDeviceFiltrate;
    @BindView(R.id.alarm_layout_device_filtrate_ly)
    ConstraintLayout alarmLayoutDeviceFiltrateLy;
    @BindView(R.id.alarm_layout_sl)
    SwipeRefreshLayout alarmLayoutSwipeRefresh;
    @BindView(R.id.alarm_layout_rv)
    RecyclerView alarmLayoutRv;
    @BindView(R.id.alarm_layout_operation_read)
    ImageView alarmLayoutOperationRead;
    @BindView(R.id.alarm_layout_read)
    ImageView alarmLayoutRead;
    @BindView(R.id.alarm_layout_operation_delet)
    ImageView alarmLayoutOperationDelet;
    @BindView(R.id.alarm_layout_delete)
    ImageView alarmLayoutDelete;
    @BindView(R.id.alarm_layout_operation_cl)
    ConstraintLayout alarmLayoutOperationCl;
    @BindView(R.id.alarm_layout_title)
    TextView alarmLayoutTitle;
    @BindView(R.id.alarm_layout_title_cl)
    ConstraintLayout alarmLayoutTitleCl;
    @BindView(R.id.alarm_layout_read_delete)
    ConstraintLayout alarmLayoutReadDelete;
    //当前正在显示的数据
    private AlarmMessageAdapter alarmMessageAdapter;
    /**
     * Created lazily by showDialog and reused, so the same dialog instance is shown each time.
     */
    private MediaFileFiltrateDeviceDialogFragment mediaFileFiltrateDeviceDialogFragment;
    /**
     * Event type names from the alarm_event_array resource, offered as choices in the type filter
     * popup. The chosen name is passed to AlarmController as the event filter.
     */
    private List<String> mAlarmEventList;
    /**
     * Maps device display name to device id, as returned by AlarmController. Its keys fill the
     * device filter popup, and setAlarmMessageData turns the selected name back into an id through
     * it.
     */
    private LinkedHashMap<String, String> mDeviceNameMap;
    /**
     * Current mode, TYPE_SHOW or TYPE_EDIT, mirrored into the adapter via setType. TYPE_EVENT and
     * TYPE_DEVICE reuse the values 0 and 1, but they only identify which filter label updataName
     * changes.
     */
    int nowType = TYPE_SHOW;
    public static final int TYPE_SHOW = 0;
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_DEVICE = 1;
    /**
     * Key used both to register and to unregister on LiveDataBusController, so the two calls must
     * use the same value.
     */
    public static final String TAG = "AlarmFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_layout;
    }

    @Override
    public AlarmFragmentPersenter creatPersenter() {
        return new AlarmFragmentPersenter();
    }

    @Override
    public void initCreat() {
        // Registration is undone in onDestroyView with the same TAG and instance.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        mAlarmEventList = creatAlarmEventList(mActivity.getResources().getStringArray(R.array.alarm_event_array));
        alarmLayoutTitleLeft.setOnClickListener(this);
        alarmLayoutTitleRight.setOnClickListener(this);
        alarmLayoutTypeFiltrateLy.setOnClickListener(this);
        alarmLayoutDeviceFiltrateLy.setOnClickListener(this);
        alarmLayoutOperationRead.setOnClickListener(this);
        alarmLayoutOperationDelet.setOnClickListener(this);
        alarmLayoutRead.setOnClickListener(this);
        alarmLayoutDelete.setOnClickListener(this);
        alarmLayoutSwipeRefresh.setOnRefreshListener(this);
        // Both labels start as the "all" strings. setAlarmMessageData compares label text against
        // exactly these strings, so this initial state selects the unfiltered list.
        alarmLayoutTypeFiltrate.setText(mActivity.getResources().getString(R.string.all_type));
        alarmLayoutDeviceFiltrate.setText(mActivity.getResources().getString(R.string.all_device));
        alarmLayoutSwipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // nowType is TYPE_SHOW on a fresh instance, so the read/delete bar starts hidden and the
        // plain title is shown.
        if (nowType == TYPE_SHOW) {
            alarmLayoutReadDelete.setVisibility(View.GONE);
            alarmLayoutTitle.setVisibility(View.VISIBLE);
        }
        //设置adapter
        alarmMessageAdapter = new AlarmMessageAdapter();
        // The adapter must know the mode before data arrives, since selection callbacks only
        // matter in edit mode.
        alarmMessageAdapter.setType(nowType);
        // Selection changes refresh the select-all label, and a tapped item opens its detail
        // screen through the host activity.
        alarmMessageAdapter.setClick(new AlarmMessageAdapter.AlarmMessageAdapterLongClick() {
            @Override
            public void selsectChange() {
                changeTextSelectOrNo();
            }

            @Override
            public void adapeterClick(PushMessageBean pushMessageBean) {
                creatAlarmParticularsFragment(pushMessageBean);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        alarmLayoutRv.setLayoutManager(linearLayoutManager);
        alarmLayoutRv.setAdapter(alarmMessageAdapter);
        //滑动增加事件
        alarmLayoutRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItem = 0;
                //通过LayoutManager找到当前显示的最后的item的position
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                if (alarmMessageAdapter != null) {
                    // Load more fires only when scrolling stops with the last item visible. For
                    // example, with 20 items and the last visible position 19, 19 + 1 == 20 and a
                    // request goes out.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == alarmMessageAdapter.getItemCount()) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int currentTotalCount = linearLayoutManager.getItemCount();
                        int currentScrollItemCount = linearLayoutManager.getChildCount();
                        // If every item already fits on screen, the total equals the child count
                        // and no more data is requested. With 5 items all visible, for instance, 5
                        // > 5 is false.
                        if (currentTotalCount > currentScrollItemCount && mPersenter != null) {
                            //加载更多
                            mPersenter.getMoreAlarmMessageData();
                        }

                    }
                }
            }
        });
        // Starts the first history load. Results come back through handleMessage rather than a
        // return value.
        onRefresh();
    }

    private List<String> creatAlarmEventList(String[] array) {
        List<String> alarmEventList = new ArrayList<>();
        for (int a = 0; a < array.length; a++) {
            alarmEventList.add(array[a]);
        }
        return alarmEventList;
    }

    /**
     * In edit mode the left label reads "deselect all" when every item is selected and "select
     * all" otherwise. The title_left click handler relies on this text to decide what to do.
     */
    private void changeTextSelectOrNo() {
        if (nowType == TYPE_SHOW) {
            return;
        }
        if (alarmMessageAdapter.checkIsSelectAll()) {
            alarmLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.all_select_no));
        } else {
            alarmLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.all_select));
        }
    }

    /**
     * Requires the host activity to be HomeAcitivty, as do the load dialog and status color calls.
     */
    private void creatAlarmParticularsFragment(PushMessageBean pushMessageBean) {
        ((HomeAcitivty) mActivity).creatAlarmParticularsFragment(pushMessageBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only when it switched out of edit mode. In show
        // mode the press is left to the caller.
        return changeNowTypeToTYPE_SHOW();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 设备名称列表已更新
            case 65608:
                // The name-to-id map is refreshed before re-filtering so a selected device name
                // resolves to a current id.
                mDeviceNameMap = getDeviceName();
                setAlarmMessageData();
                break;
            // 报警消息已刷新
            case 69643:
                setAlarmMessageData();
                break;
            // 下拉刷新完成
            case 65595:
                // Stops the pull-to-refresh spinner started by onRefresh, and only if it is still
                // spinning.
                if (alarmLayoutSwipeRefresh.isRefreshing()) {
                    alarmLayoutSwipeRefresh.setRefreshing(false);
                }
                break;
            // 显示加载框
            case 65592:
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), msg.arg1);
                break;
            // 关闭加载框
            case 65593:
                ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
                break;
        }
        // Returns false for every message, including the ones handled here.
        return false;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.alarm_layout_read:
            case R.id.alarm_layout_operation_read:
                if (alarmMessageAdapter != null) {
                    // Ids of the selected messages. An empty selection only shows a toast and
                    // sends nothing to the presenter.
                    List<String> deletePath = alarmMessageAdapter.getSelectList();
                    if (deletePath.size() > 0 && mPersenter != null) {
                        // When readMessage returns false, the selection is cleared and the
                        // select-all label reset. When it returns true, the selection is left as
                        // it is.
                        if (!mPersenter.readMessage(deletePath)) {
                            alarmMessageAdapter.setSelectAllNo();
                            changeTextSelectOrNo();
                        }
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.select_file_you_want_read));
                    }
                }
                break;
            case R.id.alarm_layout_operation_delet:
            case R.id.alarm_layout_delete:
                if (alarmMessageAdapter != null) {
                    List<String> deletePath = alarmMessageAdapter.getSelectList();
                    if (deletePath.size() > 0 && mPersenter != null) {
                        // Nothing is deleted here. The dialog carries the operation id, and the
                        // actual delete happens in selectSure with that same id.
                        CreatDialog(R.id.alarm_layout_operation_delet, mActivity.getResources().getString(R.string.is_delet_alarmmsg));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.select_file_you_want_delete));
                    }
                }
                break;
            case R.id.alarm_layout_title_left:
                if (nowType == TYPE_EDIT) {
                    // The label text decides the action. "deselect all" clears every selection,
                    // and any other text selects all; the label is then recomputed from the
                    // adapter.
                    if (mActivity.getResources().getString(R.string.all_select_no).equals(alarmLayoutTitleLeft.getText().toString())) {
                        alarmMessageAdapter.setSelectAllNo();
                    } else {
                        alarmMessageAdapter.setSelectAll();
                    }
                    changeTextSelectOrNo();
                }
                break;
            case R.id.alarm_layout_title_right:
                // Toggles between show and edit mode, swapping the title texts and which of the
                // read/delete bar and plain title is visible, then passes the new mode to the
                // adapter.
                if (nowType == TYPE_SHOW) {
                    nowType = TYPE_EDIT;
                    alarmLayoutTitleLeft.setText(mActivity.getResources().getString(R.string.all_select));
                    alarmLayoutTitleRight.setText(mActivity.getResources().getString(R.string.complete));
                    alarmLayoutReadDelete.setVisibility(View.VISIBLE);
                    alarmLayoutTitle.setVisibility(View.GONE);
                } else {
                    nowType = TYPE_SHOW;
                    alarmLayoutTitleLeft.setText("");
                    alarmLayoutTitleRight.setText(mActivity.getResources().getString(R.string.compile));
                    alarmLayoutReadDelete.setVisibility(View.GONE);
                    alarmLayoutTitle.setVisibility(View.VISIBLE);
                }
                if (alarmMessageAdapter != null) {
                    alarmMessageAdapter.setType(nowType);
                }
                break;
            case R.id.alarm_layout_type_filtrate_ly:
                // Choosing an event writes it into the type label, which re-filters the list, and
                // then closes the popup.
                ShowLoadWindowUtil.showPopListWithTitle(mActivity, mActivity.getResources().getString(R.string.select_type), mAlarmEventList, true, new DialogPopListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(String dataBean, int type) {
                        updataName(dataBean, TYPE_EVENT);
                        ShowLoadWindowUtil.dismiss();
                    }
                });
                break;
            case R.id.alarm_layout_device_filtrate_ly:
                // The map is re-fetched so the popup lists current devices. Being a LinkedHashMap,
                // its keys keep the order AlarmController returned them in.
                mDeviceNameMap = getDeviceName();
                List<String> deviceNameList = new ArrayList<>(mDeviceNameMap.keySet());
                ShowLoadWindowUtil.showPopListWithTitle(mActivity, mActivity.getResources().getString(R.string.select_device), deviceNameList, true, new DialogPopListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(String dataBean, int type) {
                        updataName(dataBean, TYPE_DEVICE);
                        ShowLoadWindowUtil.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * operation_int is handed to the dialog so the confirmation can be routed back to the right
     * action. Only the delete id is handled in selectSure.
     */
    private void CreatDialog(int operation_int, String content) {
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(content, operation_int);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * The selection is read again at confirm time rather than reused from the click, so it
     * reflects any change made while the dialog was open.
     */
    public void selectSure(int type) {
        switch (type) {
            case R.id.alarm_layout_operation_delet:
                List<String> deletePath = alarmMessageAdapter.getSelectList();
                if (deletePath.size() > 0) {
                    if (mPersenter != null) {
                        mPersenter.deletMessage(deletePath);
                    }
                }
                break;
        }
    }


    /**
     * Forces show mode without checking the current mode and without a return value, unlike the
     * back press path. Its view updates sit inside a try block.
     */
    public void setTypeShow() {
        nowType = TYPE_SHOW;
        try {
            if (alarmMessageAdapter != null) {
                alarmMessageAdapter.setType(nowType);
            }
            alarmLayoutTitleLeft.setText("");
            alarmLayoutTitleRight.setText(mActivity.getResources().getString(R.string.compile));
            alarmLayoutReadDelete.setVisibility(View.GONE);
            alarmLayoutTitle.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private LinkedHashMap<String, String> getDeviceName() {
        return AlarmController.getInstance().getDeviceName();
    }

    /**
     * The dialog is shown only if it is not already showing. A title is set only for TYPE_EVENT.
     */
    private void showDialog(List<String> dataList, int type) {
        if (mediaFileFiltrateDeviceDialogFragment == null) {
            mediaFileFiltrateDeviceDialogFragment = new MediaFileFiltrateDeviceDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mediaFileFiltrateDeviceDialogFragment)) {
            mediaFileFiltrateDeviceDialogFragment.setData(dataList);
            mediaFileFiltrateDeviceDialogFragment.setType(type);
            if (type == TYPE_EVENT) {
                mediaFileFiltrateDeviceDialogFragment.setTitle(mActivity.getResources().getString(R.string.select_event));
            }
            mediaFileFiltrateDeviceDialogFragment.show(getChildManager(), "MediaFileFiltrateDeviceDialogFragment");
        }
    }

    public void changeStatusColor() {
        if (mActivity != null) {
            ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        }
    }

    @Override
    public void onRefresh() {
        if (mPersenter != null) {
            mPersenter.getHistoryMessage();
        }
    }

    /**
     * type picks which label gets the text, then the list is re-filtered using both labels.
     */
    public void updataName(String dataBean, int type) {
        if (type == TYPE_DEVICE) {
            alarmLayoutDeviceFiltrate.setText(dataBean);
        } else if (type == TYPE_EVENT) {
            alarmLayoutTypeFiltrate.setText(dataBean);
        }
        setAlarmMessageData();
    }

    /**
     * Maps the four label combinations to controller queries, passing an empty string for
     * whichever filter is left at "all". For example, device "all" with event E calls
     * getListForDeviceIdAndEvevtType(E, "").
     */
    private void setAlarmMessageData() {
        String device_name = alarmLayoutDeviceFiltrate.getText().toString();
        String alarm_event = alarmLayoutTypeFiltrate.getText().toString();
        List<PushMessageBean> pushMessageBeans = null;
        if (device_name.equals(mActivity.getResources().getString(R.string.all_device)) && alarm_event.equals(mActivity.getResources().getString(R.string.all_type))) {
            pushMessageBeans = AlarmController.getInstance().getList();
        } else if (device_name.equals(mActivity.getResources().getString(R.string.all_device)) && !alarm_event.equals(mActivity.getResources().getString(R.string.all_type))) {
            pushMessageBeans = AlarmController.getInstance().getListForDeviceIdAndEvevtType(alarm_event, "");
        } else if (!device_name.equals(mActivity.getResources().getString(R.string.all_device)) && alarm_event.equals(mActivity.getResources().getString(R.string.all_type))) {
            // The device id is found by display name in mDeviceNameMap, which must already be
            // filled by a device-list update or by opening the device filter.
            String deviceId = mDeviceNameMap.get(device_name);
            pushMessageBeans = AlarmController.getInstance().getListForDeviceIdAndEvevtType("", deviceId);
        } else if (!device_name.equals(mActivity.getResources().getString(R.string.all_device)) && !alarm_event.equals(mActivity.getResources().getString(R.string.all_type))) {
            String deviceId = mDeviceNameMap.get(device_name);
            pushMessageBeans = AlarmController.getInstance().getListForDeviceIdAndEvevtType(alarm_event, deviceId);
        }
        // The four branches together cover every combination of the two comparisons, so one of
        // them always assigns pushMessageBeans before this call.
        alarmMessageAdapter.setData(pushMessageBeans);
    }

    /**
     * Leaves edit mode and restores the show-mode title and visibility. The result tells
     * onBackPressed whether anything changed.
     */
    private boolean changeNowTypeToTYPE_SHOW() {
        boolean isStop = false;
        if (nowType == TYPE_EDIT) {
            isStop = true;
            nowType = TYPE_SHOW;
            alarmLayoutTitleLeft.setText("");
            alarmLayoutTitleRight.setText(mActivity.getResources().getString(R.string.compile));
            alarmLayoutReadDelete.setVisibility(View.GONE);
            alarmLayoutTitle.setVisibility(View.VISIBLE);
            if (alarmMessageAdapter != null) {
                alarmMessageAdapter.setType(nowType);
            }
        }
        return isStop;
    }
}
