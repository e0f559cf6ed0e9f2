/*
 * Child screen of the LAN flow that lists the devices found on the local network. On creation it
 * asks the parent for the device list and opens a loading dialog keyed 69645. The parent forwards
 * message 69645 here with a List<DeviceInfo>, which fills the adapter and closes the dialog with
 * the same key. Tapping an item passes its DeviceInfo to the parent's startAddDevice, and the
 * outcome is then handled by the parent's handleMessage.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.AddDeviceLANAdapter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.view.TitleView;

import java.util.List;

/**
 * Class Note: 添加设备局域网配网处理流程
 */

public class AddDeviceLANProcessFragment extends BaseFragment<AddDeviceLANFragment> implements AddDeviceLANAdapter.onClick {
    public static final String TAG = "AddDeviceLANProcessFragment";
    @BindView(R.id.add_device_lan_process_layout_title)
    TitleView addDeviceLanProcessLayoutTitle;
    @BindView(R.id.add_device_lan_process_layout_rv)
    RecyclerView addDeviceLanProcessLayoutRv;
    /**
     * Created in initCreat. The adapter reports item taps back to this fragment through
     * onItemClick.
     */
    private AddDeviceLANAdapter mAddDeviceLANAdapter;

    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        addDeviceLanProcessLayoutTitle.setTitleColor(R.color.white);
        addDeviceLanProcessLayoutTitle.setLayoutBg(R.color.base_blue);
        addDeviceLanProcessLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.connect_network), 0, false, this);
        // The request goes out before the adapter is built. If a reply were handled before that
        // point, handleMessage would skip the list because the adapter is null but would still
        // close the dialog.
        getMyParentFragment().getDeviceList();
        ((HomeAcitivty) mActivity).creatLoadDialog("", 69645);
        mAddDeviceLANAdapter = new AddDeviceLANAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addDeviceLanProcessLayoutRv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        addDeviceLanProcessLayoutRv.setLayoutManager(linearLayoutManager);
        addDeviceLanProcessLayoutRv.setAdapter(mAddDeviceLANAdapter);
        // The listener is registered last, so taps reach onItemClick only once the list is wired.
        mAddDeviceLANAdapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_lan_process_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
          switch (msg.what) {
              case 69645:
                  List<DeviceInfo> deviceInfos = (List<DeviceInfo>) msg.obj;
                  // A detached screen skips the update. The dialog is cancelled either way, so it
                  // cannot stay open.
                  if (mAddDeviceLANAdapter != null && isAdded()) {
                      mAddDeviceLANAdapter.setData(deviceInfos);
                  }
                  ((HomeAcitivty) mActivity).cancleLoadDialog(69645);
                  break;
          }
        return false;
    }

    @Override
    public void onItemClick(DeviceInfo deviceInfo, int adapterPosition) {
        // Null items are ignored. Otherwise the parent's presenter performs the add.
        if (deviceInfo != null) {
            getMyParentFragment().startAddDevice(deviceInfo);
        }
    }
}
