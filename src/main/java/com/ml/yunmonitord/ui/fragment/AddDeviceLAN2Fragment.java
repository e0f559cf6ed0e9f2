/*
 * Searches the local network for devices, lists the usable replies and binds the ones the user
 * selects. initCreat starts a timed search, and SearchCallBack turns each JSON reply into a bean,
 * stores it in mIP4UidMap under its device name and posts message 111 to mSearchHandler. That
 * handler copies qualifying beans into mDevLists, which backs the adapter. Completing the
 * selection calls complete, which notes devices that already exist in mResultList and asks the
 * presenter to bind the others. Each bind reply (what 65856) adds a line to the same list and
 * reopens the result dialog. Teardown cancels pending steps, uninitializes SearchAPI and notifies
 * the device list over the bus.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.AddDeviceLAN2Adapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.AliyunDeviceBean;
import com.ml.yunmonitord.model.SearchDeviceInfoBean;
import com.ml.yunmonitord.model.SearchDnBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.AddDeviceFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.DeviceQrUtil2;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.p2p.cloudclientsdk.SearchAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AddDeviceLAN2Fragment extends BasePresenterFragment<AddDeviceFragmentPersenter>
        implements  SwipeRefreshLayout.OnRefreshListener, AddDeviceLAN2Adapter.onClick{
    public static final String TAG = "AddDeviceLAN2Fragment";

    @BindView(R.id.device_lan2_back)
    ImageView mBackImageView;
    @BindView(R.id.device_lan2_complete)
    TextView mCompleteImageView;
    @BindView(R.id.device_lan2_all)
    TextView mAllTextView;
    @BindView(R.id.device_lan2_rv)
    RecyclerView mRl;
    @BindView(R.id.device_lan2_sl)
    SwipeRefreshLayout mSl;

    /**
     * Set by onImageClick to the bean the adapter reports.
     */
    SearchDeviceInfoBean mSelectDeviceInfo = null;

    private AddDeviceLAN2Adapter mAddDeviceLANAdapter;
    /**
     * Rows shown by the adapter; the same list object is handed to setData after every change, so
     * selection flags live on these beans.
     */
    List<SearchDeviceInfoBean> mDevLists = new ArrayList<>();
    /**
     * Result lines for the dialog; cleared each time completion is pressed and filled by complete
     * and by bind replies.
     */
    List<String>   mResultList = new ArrayList<>();
    /**
     * Latest reply per device name; written in SearchCallBack and read by the handler and by bind
     * replies, which look up the device's IP by name.
     */
    ConcurrentHashMap<String, SearchDeviceInfoBean>  mIP4UidMap = new ConcurrentHashMap<>();
    Gson mGson = new Gson();

    int mLinkModel = 0;
    /**
     * True only between the start and the stop of a search, so onPause knows whether a stop is
     * still needed.
     */
    boolean  mSearchingFlag = false;
    /**
     * Set once the timed stop has run and closed the search dialog; onDestroyView dismisses the
     * dialog only while this is still false.
     */
    boolean  mBackFlag = false;
    boolean  mSelectAllFlag = false;

    @Override
    public AddDeviceFragmentPersenter creatPersenter() {
        return new AddDeviceFragmentPersenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_lan2_layout;
    }

    @Override
    public void initCreat() {
        // Paired with SearchAPI.Uninit in onDestroyView.
        SearchAPI.Init();

        mSearchingFlag = false;
        mBackFlag = false;
        mSelectAllFlag = false;
        mBackImageView.setOnClickListener(this);
        mAllTextView.setOnClickListener(this);
        mCompleteImageView.setOnClickListener(this);
        mSl.setOnRefreshListener(this);
        //设置刷新按钮的颜色
        mSl.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //设置是否显示刷新按钮
        mSl.setRefreshing(false);

        mAddDeviceLANAdapter = new AddDeviceLAN2Adapter();
        LinearLayoutManager Manager = new LinearLayoutManager(mActivity);
        Manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRl.setLayoutManager(Manager);
        mRl.setAdapter(mAddDeviceLANAdapter);
        mAddDeviceLANAdapter.setListener(AddDeviceLAN2Fragment.this);

        // The search starts 500 ms after setup, shows a dialog and is stopped after another 5000
        // ms, so replies are collected for about five seconds.
        mSearchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示搜索框
                ShowLoadWindowUtil.showLoadDialogPB(0.5f, mActivity, getString(R.string.search_lan_string6));

                // Clears earlier results so each search starts from an empty list and map.
                mDevLists.clear();
                mIP4UidMap.clear();
                SearchAPI.StartSearch(38001, AddDeviceLAN2Fragment.this);
                mSearchingFlag = true;

                mSearchHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the search and closes the dialog it opened.
                        SearchAPI.StopSearch();
                        mBackFlag = true;
                        mSearchingFlag = false;
                        ShowLoadWindowUtil.dismiss();
                    }
                }, 5000);
            }
        }, 500);
    }

    /**
     * Created as a field, so it runs on the looper of the thread that builds the fragment; adapter
     * updates from search replies go through it.
     */
    Handler mSearchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the device name used as the map key in SearchCallBack.
            if (msg.what == 111){
                String uuid = (String) msg.obj;
                Log.e("wy", "==uuu==" + uuid);
                // Only replies with a device name, a product key and a serial number accepted by
                // DeviceQrUtil2.checkIsSerialNo become rows; others stay in the map only.
                if ((mIP4UidMap.get(uuid) != null)
                        && !TextUtils.isEmpty(mIP4UidMap.get(uuid).getDeviceName())
                        && !TextUtils.isEmpty(mIP4UidMap.get(uuid).getProductKey())
                        && DeviceQrUtil2.checkIsSerialNo(mIP4UidMap.get(uuid).getSerialNo())){
                    Log.e("wy", "==uuu1111111111==" + uuid);
                    // A new bean is built with selection off, so a row never inherits a select
                    // flag from the parsed reply.
                    SearchDeviceInfoBean searchDeviceInfoBean = new SearchDeviceInfoBean();
                    searchDeviceInfoBean.setSelect(false);
                    searchDeviceInfoBean.setDevType(mIP4UidMap.get(uuid).getDevType());
                    searchDeviceInfoBean.setChanNum(mIP4UidMap.get(uuid).getChanNum());
                    searchDeviceInfoBean.setHttport(mIP4UidMap.get(uuid).getHttport());
                    searchDeviceInfoBean.setRtsport(mIP4UidMap.get(uuid).getRtsport());
                    searchDeviceInfoBean.setSerialNo(mIP4UidMap.get(uuid).getSerialNo());
                    searchDeviceInfoBean.setLocalIP(mIP4UidMap.get(uuid).getLocalIP());
                    searchDeviceInfoBean.setNetmask(mIP4UidMap.get(uuid).getNetmask());
                    searchDeviceInfoBean.setGateway(mIP4UidMap.get(uuid).getGateway());
                    searchDeviceInfoBean.setFirmwareVersion(mIP4UidMap.get(uuid).getFirmwareVersion());
                    searchDeviceInfoBean.setP2PVersion(mIP4UidMap.get(uuid).getP2PVersion());
                    searchDeviceInfoBean.setDeviceName(mIP4UidMap.get(uuid).getDeviceName());
                    searchDeviceInfoBean.setProductKey(mIP4UidMap.get(uuid).getProductKey());
                    mDevLists.add(searchDeviceInfoBean);
                    mAddDeviceLANAdapter.setData(mDevLists);
                }
            }
        }
    };

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.device_lan2_back:
                if (!flagLeftClick()){
                    mActivity.onBackPressed();
                }
                break;
            // Toggles between select-all and select-none: with two rows and the flag false, both
            // rows become selected and the label switches to the no-select-all text; a second
            // press clears both.
            case R.id.device_lan2_all:
                if (mSelectAllFlag){
                    mSelectAllFlag = false;
                    mAllTextView.setText(getString(R.string.select_all));
                    for (int i = 0; i < mDevLists.size(); i++){
                        mDevLists.get(i).setSelect(false);
                    }
                }else {
                    mSelectAllFlag = true;
                    mAllTextView.setText(getString(R.string.no_select_all));
                    for (int i = 0; i < mDevLists.size(); i++){
                        mDevLists.get(i).setSelect(true);
                    }
                }
                mAddDeviceLANAdapter.setData(mDevLists);
                break;
            // At least one selected row is required; otherwise a toast is shown and nothing is
            // bound.
            case R.id.device_lan2_complete:
                mResultList.clear();
                boolean selectFlag = false;
                for (int i = 0; i < mDevLists.size(); i++){
                    if (mDevLists.get(i).isSelect){
                        selectFlag = true;
                        break;
                    }
                }

                if (!selectFlag){
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.search_lan_string19));
                    return;
                }

                complete(mDevLists);
                break;
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen mid-search stops it early; mBackFlag stays false, so onDestroyView
        // still closes the search dialog.
        if (mSearchingFlag){
            SearchAPI.StopSearch();
            mSearchingFlag = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Timed search steps still pending are dropped, and the search dialog is closed if the
        // timed stop had not yet run.
        mSearchHandler.removeCallbacksAndMessages(null);
        if (!mBackFlag){
            ShowLoadWindowUtil.dismiss();
        }
        SearchAPI.Uninit();
        // Tells the device list over the bus that this screen is gone.
        LiveDataBusController.getInstance().sendBusMessage("DeviceListFragment", Message.obtain(null, 65861));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // 65856 is the reply code that complete passes to bindDevice4Search; the device's IP
            // is looked up by the reply's device name and prefixed to its message.
            case 65856:
                SearchDnBean searchDnBean = (SearchDnBean)msg.obj;
                if (searchDnBean != null){
                    String str = mIP4UidMap.get(searchDnBean.getDn()).getLocalIP() + searchDnBean.getMsg();
                    mResultList.add(str);

                    // Each reply reopens the dialog with the whole list so far, including lines
                    // complete added for devices that already exist.
                    ShowLoadWindowUtil.showMsgListS(mActivity, getString(R.string.search_lan_string1), mResultList, true, mActivity.getResources().getString(R.string.string_privary_read),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ShowLoadWindowUtil.dismiss();
                                }
                            });
                }
                break;
            case 65592:
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), msg.arg1);
                break;
            case 65593:
                // An arg1 of -1 cancels the loading dialog without an id; any other value is
                // passed on as the id to cancel.
                if (msg.arg1 == -1) {
                    ((HomeAcitivty) mActivity).cancleLoadDialog();
                } else {
                    ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);

                }
                break;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only hides the spinner; it does not start a new search.
        mSl.setRefreshing(false);
    }

    @Override
    public void onItemClick(SearchDeviceInfoBean value, int position) {
        ShowLoadWindowUtil.showSearchDeviceInfo(mActivity, value, true, mActivity.getResources().getString(R.string.string_privary_read),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowLoadWindowUtil.dismiss();
                    }
                });
    }

    @Override
    public void onImageClick(SearchDeviceInfoBean value, int position) {
        mSelectDeviceInfo = value;
    }

    /**
     * Recomputes the select-all state after a row changes: with rows [selected, unselected] the
     * flag becomes false and the label shows select-all. An empty list counts as all selected.
     */
    @Override
    public void selsectChange() {
        boolean selectAllFlag = true;
        for (int i = 0; i < mDevLists.size(); i++){
            if (!mDevLists.get(i).isSelect){
                selectAllFlag = false;
                break;
            }
        }
        if (selectAllFlag){
            mSelectAllFlag = true;
            mAllTextView.setText(getString(R.string.no_select_all));
        }else {
            mSelectAllFlag = false;
            mAllTextView.setText(getString(R.string.select_all));
        }
    }

    public void  SearchCallBack(byte[] data, int len, Object user){
        // Bytes are decoded with the platform default charset and parsed with Gson into a bean.
        String str = new String(data);
        SearchDeviceInfoBean searchDeviceInfoBean = mGson.fromJson(str, SearchDeviceInfoBean.class);
        // replies without a device name cannot be used as map keys
        if (searchDeviceInfoBean == null || searchDeviceInfoBean.getDeviceName() == null){
            return;
        }

        // The row is added on the handler's thread, not here; only the name travels in the
        // message.
        Message msg = mSearchHandler.obtainMessage();
        msg.obj = searchDeviceInfoBean.getDeviceName();
        msg.what = 111;
        mSearchHandler.sendMessage(msg);
        mIP4UidMap.put(searchDeviceInfoBean.getDeviceName(), searchDeviceInfoBean);
        Log.e("wy", "=data==" + str);
    }

    /**
     * 绑定设备
     */
    public void complete(List<SearchDeviceInfoBean> data){
        for (int i = 0; i < data.size(); i++){
            SearchDeviceInfoBean value = data.get(i);
            if (value.isSelect &&  !TextUtils.isEmpty(value.getDeviceName()) && !TextUtils.isEmpty(value.getProductKey())){
                if (DeviceListController.getInstance().checkDeviceIsExist(value.getDeviceName(), value.getProductKey())){
                    mResultList.add(value.getLocalIP() + getString(R.string.device_is_exist));
                }else {
                    AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
                    aliyunDeviceBean.dn = value.getDeviceName();
                    aliyunDeviceBean.pk = value.getProductKey();
                    aliyunDeviceBean.netType = "NET_CELLULAR";
                    // Each bind passes 65856 so that its answer reaches the matching case in
                    // handleMessage.
                    mPersenter.bindDevice4Search(aliyunDeviceBean, "", 65856);
                }
            }
        }
    }
}
