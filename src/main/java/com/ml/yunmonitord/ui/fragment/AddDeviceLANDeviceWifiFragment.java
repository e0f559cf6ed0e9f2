/*
 * Runs a two-stage local pairing of a device over Wi-Fi. First the user joins the device's own
 * network, the fragment finds the device with SearchAPI, and it sends the device the SSID and
 * password held by the parent fragment. Then the user rejoins that Wi-Fi, and a second search must
 * find the same serial number before the parent is asked to add the device. Search results reach
 * SearchCallBack and are posted to messageHandler as what 0, while a what 1 message acts as the
 * search timeout. The status field decides which stage a message belongs to, and the two
 * toGoWifiActivity flags tell onResume which network check to run after the user returns from the
 * system Wi-Fi screen.
 */
package com.ml.yunmonitord.ui.fragment;

import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.SearchDeviceInfoBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.WifiUtil;
import com.ml.yunmonitord.view.TitleView;
import com.p2p.cloudclientsdk.SearchAPI;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 手动添加设备局域网相关的连接wifi界面
 */

public class AddDeviceLANDeviceWifiFragment extends BaseFragment<AddDeviceLANFragment> {
    public static final String TAG = "AddDeviceLANDeviceWifiFragment";
    @BindView(R.id.add_device_wifi_layout_next)
    TextView addDeviceWifiLayoutNext;


    private WifiInfo nowWifiInfo;
    /**
     * Set when the next button opens the system Wi-Fi settings; onResume runs the first-stage
     * check once and then clears it.
     */
    boolean toGoWifiActivity = false;
    /**
     * Set by selectSure(0) before it reopens settings for the second stage; onResume then runs
     * setWifiInfo2 once and clears it.
     */
    boolean toGoWifiActivityForChangeOld = false;
    @BindView(R.id.add_device_wifi_layout_tv1)
    TextView addDeviceWifiLayoutTv1;
    @BindView(R.id.add_device_wifi_layout_tv2)
    TextView addDeviceWifiLayoutTv2;
    @BindView(R.id.add_device_wifi_layout_tv3)
    TextView addDeviceWifiLayoutTv3;
    @BindView(R.id.add_device_wifi_layout_title)
    TitleView addDeviceWifiLayoutTitle;

    /**
     * True once StartSearch has been called, so onPause and onDestroyView call StopSearch only
     * after a search was started.
     */
    boolean isStartSearch =false;

    /**
     * Marks that the second search found the matching device, so a what 1 message arriving
     * afterwards does not open the failure dialog.
     */
    boolean secondSearchEquipment =false;

    private  searchStage status =searchStage.SEARCH_AP;//  0  代表在搜索设备  1  代表设备和配好的 wifi 在搜索设备

    enum   searchStage{
        SEARCH_AP,SEARCH_WIFI
    }

    /**
     * The first entry is the device configured in stage one, and its serial number is what the
     * second stage looks for; initSearch clears the list only in stage one.
     */
    List<SearchDeviceInfoBean> list =new ArrayList<>();//搜索设备列表
    /**
     * what 0 carries a SearchDeviceInfoBean from SearchCallBack; what 1 is posted by initSearch,
     * after 30 s or at once if StartSearch fails.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (status == searchStage.SEARCH_AP){
                        list.add((SearchDeviceInfoBean) msg.obj);
                        // Removing all messages drops the pending 30 s timeout, so it cannot later
                        // report failure for a search that already succeeded.
                        messageHandler.removeCallbacksAndMessages(null);
                        SearchAPI.StopSearch();
                        updataAdatper();
                    }else {
                        //展示设备
                        if (list!=null&&list.size()>0&&list.get(0).getSerialNo().equals(((SearchDeviceInfoBean) msg.obj).getSerialNo())){
                            secondSearchEquipment = true;
                            messageHandler.removeCallbacksAndMessages(null);
                            SearchAPI.StopSearch();
                            startAddDevice(list.get(0));
                        }
                    }

                    break;
                case  1:
                    // In stage one a timeout goes to updataAdatper, which shows the
                    // failed_find_device toast when the list is empty.
                    if (status == searchStage.SEARCH_AP){
                        SearchAPI.StopSearch();
                        updataAdatper();
                    }else {
                        SearchAPI.StopSearch();
                        if (!secondSearchEquipment){
                            findDeviceFail();
                        }

                    }
                    break;
            }
        }
    };

    @Override
    public void leftClick() {
        if (!flagLeftClick()){
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * Flag 1 sends the dialog's answer to selectSure(1), which checks the network and searches
     * again, or to selectCancle(1), which sends the parent the 65593 message.
     */
    private void findDeviceFail() {
        creatSureBigDialog(mActivity.getResources().getString(R.string.connect_wifi_no_find_device),
                mActivity.getResources().getString(R.string.connect_wifi_whether_search_again)+"\n"+
                        mActivity.getResources().getString(R.string.connect_wifi_no_find_device_reason), 1);
    }

    public  void creatSureBigDialog(String titleStr,String contentStr,int flag ){
         creatSureBigDialog( titleStr, contentStr, flag ,false);
    }

    public  void creatSureBigDialog(String titleStr,String contentStr,int flag ,boolean cancelable){
        // The flag handed to initContent comes back in selectSure or selectCancle and tells which
        // prompt was answered.
        SureCancleBigDialogFragment instence = SureCancleBigDialogFragment.getInstence();
        instence.initContent(titleStr,contentStr,flag,true);
        instence.show(getChildManager(),"SureCancleDialogFragment");
    }

    private void startAddDevice(SearchDeviceInfoBean device) {
        // Uses the same what 65592 and arg1 65691 that initSearch sends, here with the add_device
        // text, then passes the device to the parent's startAddDeviceForWifi.
        getMyParentFragment().handleMessage(Message.obtain(null, 65592,
                65691, 0,
                mActivity.getResources().getString(R.string.add_device)));
        getMyParentFragment().startAddDeviceForWifi(device);
    }

    private void updataAdatper() {
        if (list.size()>0){
            //由于前面已经和设备建立连接,所以现在只要将选择的wifi给设备即可
            SearchDeviceInfoBean selectDevice =list.get(0);
            // Sends the parent's SSID and password to the first found device, addressed by local
            // IP and serial number. Return codes 0, 15 and 25 all lead to stage two. Any other
            // value, for example 3, sends the parent the 65593 message and shows the
            // wifi_config_error toast.
            int ret = SearchAPI.ConfigWIFI(selectDevice.getLocalIP(),selectDevice.getSerialNo(),
                    getMyParentFragment().getSSID(),getMyParentFragment().getPassword());
            if (ret == 0){
                changeLastWifi();
            }else if (ret ==15){
                changeLastWifi();
            }else if (ret ==25){
                changeLastWifi();
            }else {
                getMyParentFragment().handleMessage(Message.obtain(null, 65593,
                        65691,0));
                ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.wifi_config_error));
            }

        }else {
            //未找到设备
            getMyParentFragment().handleMessage(Message.obtain(null, 65593,
                    65691,0));
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.failed_find_device));
        }
    }

    @Override
    public void initCreat() {
        // Init here is paired with Uninit in onDestroyView, and every flag and the list are reset
        // so that a new view starts again in stage one.
        SearchAPI.Init();
        toGoWifiActivity = false;
        toGoWifiActivityForChangeOld = false;
        isStartSearch = false;
        status = searchStage.SEARCH_AP;
        secondSearchEquipment =false;
        list.clear();


        addDeviceWifiLayoutTitle.initTitleView(R.mipmap.arrow_left_white,
                mActivity.getResources().getString(R.string.connect_device_wifi),this);
        addDeviceWifiLayoutTv1.setText(mActivity.getResources().getString(R.string.connect_device_wifi));
        addDeviceWifiLayoutTv2.setText(mActivity.getResources().getString(R.string.connect_device_wifi_explanation));

        addDeviceWifiLayoutNext.setOnClickListener(this);
        addDeviceWifiLayoutTv3.setOnClickListener(this);
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onDestroyView() {
        // Removing messages first cancels the delayed search runnable and the timeout before the
        // SDK is stopped and uninitialised.
        messageHandler.removeCallbacksAndMessages(null);
        if (isStartSearch){
            SearchAPI.StopSearch();
        }
        SearchAPI.Uninit();
        super.onDestroyView();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.add_device_wifi_layout_tv3 : //未找到WiFi
                initNofoundWifi();
                break;
            case R.id.add_device_wifi_layout_next : //下一步
                if (mActivity!=null){
                    // The flag is set here and is acted on in onResume when the user comes back
                    // from the settings screen.
                    WifiUtil.openSystemWifi(mActivity);
                    toGoWifiActivity=true;
                }

                break;
            default:
                break;
        }
    }

    /**
     * selectSure and selectCancle have no case for flag 2, so this dialog only shows information.
     */
    private void initNofoundWifi() {
        creatSureBigDialog(mActivity.getResources().getString(R.string.device_wifi_not_found),
                mActivity.getResources().getString(R.string.connect_wifi_no_find_wifi_reason), 2, true);
    }

    private void changeLastWifi() {
        // From here on, search results are compared with list.get(0) instead of being added, and
        // initSearch no longer clears the list.
        status = searchStage.SEARCH_WIFI;
        getMyParentFragment().getSSID();
        getMyParentFragment().getPassword();
        // Sends the parent the same 65593/65691 message that the failure paths send, then asks the
        // user to join the configured network.
        getMyParentFragment().handleMessage(Message.obtain(null, 65593,
                65691,0));
        sureConnetionWifi();

    }

    private void sureConnetionWifi() {
        // The "%d" token in the connect_wifi_name text is replaced by the parent's SSID, so with
        // SSID Home the token becomes Home.
        String titleStr =mActivity.getResources().getString(R.string.connect_wifi_name).replace("%d",getMyParentFragment().getSSID());
        creatSureDialog(titleStr, 0);
    }

    public  void creatSureDialog(String contentStr,int flag ){
        SureCancleDialogFragment instence = SureCancleDialogFragment.getInstence();
        // Flag 0 sends the answer to selectSure(0), which opens Wi-Fi settings, or to
        // selectCancle(0), which checks the current network at once.
        instence.initContent(contentStr,flag,true);
        instence.show(getChildManager(),"SureCancleDialogFragment");
    }

    private void setWifiInfo() {
        boolean checkWifiIsOpen = WifiUtil.checkWifiIsOpen();
        if (checkWifiIsOpen) {
            nowWifiInfo = WifiUtil.getNowWifiInfo();//获得连接的wifi信息
            // If getNowWifiInfo returns null, nothing is shown and no search starts.
            if (nowWifiInfo!=null){
                String wifiName = nowWifiInfo.getSSID();
                // 去掉ssid两端的引号
                if (wifiName.length() > 2 && wifiName.charAt(0) == '\"' && wifiName.charAt(wifiName.length() - 1) == '\"') {
                    wifiName = wifiName.substring(1, wifiName.length() - 1);
                }
                // Stage one goes on only when the joined network's name contains this fixed
                // substring; otherwise a toast asks for the right network.
                if (!wifiName.contains("cctv_0227")){
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.choose_correct_wifi_connection));
                }else {
                    initSearch();
                }

            }
        }else {
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.confirm_whether_wifi_turned_on));
        }

    }

    private void setWifiInfo2() {
        boolean checkWifiIsOpen = WifiUtil.checkWifiIsOpen();
        if (checkWifiIsOpen) {
            nowWifiInfo = WifiUtil.getNowWifiInfo();//获得连接的wifi信息
            if (nowWifiInfo!=null){
                String wifiName = nowWifiInfo.getSSID();
                // 去掉ssid两端的引号
                if (wifiName.length() > 2 && wifiName.charAt(0) == '\"' && wifiName.charAt(wifiName.length() - 1) == '\"') {
                    wifiName = wifiName.substring(1, wifiName.length() - 1);
                }
                // Stage two needs an exact match with the parent's SSID; on a mismatch the connect
                // prompt shows again, and this repeats until the user joins that network.
                if (getMyParentFragment().getSSID().equals(wifiName)){
                    initSearch();
                }else {
                    sureConnetionWifi();
                }
            }
        }else {
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.confirm_whether_wifi_turned_on));
        }
    }

    private void initSearch() {
        // The runnable is posted to messageHandler, so removeCallbacksAndMessages in handleMessage
        // and in onDestroyView also cancels it if it has not run yet.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMyParentFragment().handleMessage(Message.obtain(null, 65592,
                        65691, 0,
                        mActivity.getResources().getString(R.string.device_searching)));
                // Stage two keeps the list, because list.get(0) is needed for the serial-number
                // comparison.
                if (status == searchStage.SEARCH_AP){
                    list.clear();
                }

                // The fragment passes itself as the callback target, and results arrive in
                // SearchCallBack.
                int isSearch = SearchAPI.StartSearch(38001, AddDeviceLANDeviceWifiFragment.this);//开始搜索
                isStartSearch = true;
                // The timeout is posted after 30 s when StartSearch returns 0, and at once otherwise.
                if (isSearch==0) {
                    messageHandler.sendEmptyMessageDelayed(1,30000);
                } else {
                    messageHandler.sendEmptyMessage(1);
                }
            }
        }, 500);

    }

    //搜索结果返回
    public void SearchCallBack(byte[] szResult, int nResultLen, Object pUser) {
        // The bytes are parsed as a JSON SearchDeviceInfoBean and handed to messageHandler as what
        // 0, so the list and status are changed only in handleMessage.
        String data= new String(szResult);//json数据
        SearchDeviceInfoBean mSearchDeviceInfoBean =new Gson().fromJson(data, SearchDeviceInfoBean.class);
        messageHandler.sendMessage(Message.obtain(null, 0, mSearchDeviceInfoBean));
    }

    @Override
    public boolean onBackPressed() {


        return false;
    }

    @Override
    public void onPause() {

        super.onPause();
        if (isStartSearch){
            SearchAPI.StopSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume runs at most one of the two checks, and its flag is cleared so that a later
        // resume without a new tap does not repeat it.
        if ( toGoWifiActivity) {
            setWifiInfo();
            toGoWifiActivity = false;
        }else if (toGoWifiActivityForChangeOld){
            setWifiInfo2();
            toGoWifiActivityForChangeOld=false;
        }

    }

    /**
     * Cancel on the connect prompt (flag 0) still checks the current network, while cancel on the
     * not-found dialog (flag 1) only notifies the parent.
     */
    public void selectCancle(int flag) {
        switch (flag) {
            case 0 : //换设备的wifi
                setWifiInfo2();
                break;
            case 1 : //重新搜索
                //直接结束搜索
                getMyParentFragment().handleMessage(Message.obtain(null, 65593,
                        65691,0));
                break;
            default:
                break;
        }

    }

    /**
     * Flag 0 opens settings and arms the stage-two check for onResume; flag 1 checks the network
     * and restarts the search.
     */
    public void selectSure(int flag) {
        switch(flag){
            case 0://去连接wifi
                if (mActivity!=null){
                    WifiUtil.openSystemWifi(mActivity);
                    toGoWifiActivityForChangeOld = true;
                }
                break;
            case 1:
                setWifiInfo2();
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return  R.layout.fragment_add_device_wifi_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
