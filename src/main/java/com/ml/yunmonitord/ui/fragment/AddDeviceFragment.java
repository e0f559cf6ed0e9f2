/*
 * Lets the user add a device by typing a product key or scanning a QR code, and shows the outcome.
 * Both inputs go through parseNewQR. It classifies the text with DeviceQrUtil2 and then calls one
 * of the presenter's requests, or shows a toast or a dialog. handleMessage reacts to Message
 * objects by their what code: it closes the page on success, opens AddDeviceFailFragment on
 * failure, drives loading dialogs and drives the activation step dialog. Help, LAN search and
 * failure pages are placed as child fragments in adddevice_layout_child_ly, which onBackPressed
 * removes again. The fields aliyunIoTResponse, userAccount and vender carry one failed add attempt
 * from the failure reply to the bound-user reply.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunDeviceBean;
import com.ml.yunmonitord.model.AliyunDevice_IoTResponseBean;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceBindedUserInfoBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.AddDeviceFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.CrashReportBuglyUtil;
import com.ml.yunmonitord.util.DeviceQrUtil2;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.view.stepprogress.bean.StepBean;
import com.ml.yunmonitord.zxing.activity.CaptureActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public class AddDeviceFragment extends BasePresenterFragment<AddDeviceFragmentPersenter> implements PermissionUtils.PermissionGrant {

    /**
     * Used as the key for registering and unregistering with LiveDataBusController, and passed to
     * SystemController.queryDeviceBatch in selectSure.
     */
    public final static String TAG = "AddDeviceFragment";
    @BindView(R.id.adddevice_layout_title)
    TitleView adddeviceLayoutTitle;
    @BindView(R.id.adddevice_layout_product_key)
    EditText adddeviceLayoutProductKey;
    @BindView(R.id.adddevice_layout_no_product_key_found)
    TextView adddeviceLayoutNoProductKeyFound;
    @BindView(R.id.adddevice_layout_device_name)
    EditText adddeviceLayoutDeviceName;
    @BindView(R.id.adddevice_layout_no_device_name_found)
    TextView adddeviceLayoutNoDeviceNameFound;
    @BindView(R.id.adddevice_layout_device_nickname)
    EditText adddeviceLayoutDeviceNickname;
    @BindView(R.id.adddevice_layout_device_nickname_function)
    TextView adddeviceLayoutDeviceNicknameFunction;
    @BindView(R.id.adddevice_layout_add_sure)
    TextView adddeviceLayoutAddSure;
    /**
     * Holds the camera permission in both slots. startQRCode reads index 0 and index 1 when
     * checking the rationale, and passes the whole array to PermissionUtils.requestMultiResult
     * with the request codes {3, 4}.
     */
    String [] permission_Camera = {Manifest.permission.CAMERA, Manifest.permission.CAMERA};
    /**
     * Created on first use and then reused. The nickname help, the device name help and the
     * product key help all show this same instance, each with its own explain text.
     */
    private AddDeviceExplainFragment mAddDeviceExplainFragment;
    /**
     * Created lazily by addSearchLan and shown in the child container.
     */
    private AddDeviceLANFragment mAddDeviceLANFragment;
    @BindView(R.id.adddevice_layout_search_lan)
    TextView adddeviceLayoutSearchLan;
    /**
     * Created lazily by addSearchLan2, which the search-LAN button calls.
     */
    private AddDeviceLAN2Fragment mAddDeviceLAN2Fragment;
    /**
     * Set from a failed add reply in handleMessage. Its AliyunIoTResponse is copied into
     * aliyunIoTResponse.
     */
    private AliyunDevice_IoTResponseBean aliyunDevice_ioTResponseBean = null;
    /**
     * Kept after a failed add so that the later bound-user reply (case 1048658) can still pass it
     * to creatAddDeviceFail.
     */
    private AliyunIoTResponse aliyunIoTResponse = null;
    /**
     * Account of the user the device is bound to. It is empty unless a bound-user reply with arg1
     * == 0 arrived.
     */
    private String userAccount = "";
    /**
     * Vendor that goes with userAccount. It is reset to empty together with userAccount.
     */
    private String vender = "";
    /**
     * Created once and reused for every failure. It is only configured and shown when it is not
     * already added.
     */
    private AddDeviceFailFragment mAddDeviceFailFragment;
    @BindView(R.id.adddevice_layout_product_scan)
    ImageView adddeviceLayoutProductScan;

    /**
     * Created on the first activation. handleMessage case 65630 only updates it when it is
     * non-null.
     */
    private StepDialogFragment stepDialogFragment;
    /**
     * Serial string taken from message 65629. selectSure(0) passes it to the presenter's license
     * query.
     */
    String needActivatedDevice;

    @Override
    public int getLayoutId() {
        // Layout that provides every @BindView field and the child container
        // adddevice_layout_child_ly.
        return R.layout.fragment_add_device_layout;
    }

    @Override
    public AddDeviceFragmentPersenter creatPersenter() {
        // Builds the presenter this fragment uses through mPersenter.
        return new AddDeviceFragmentPersenter();
    }

    /**
     * Registers with the message bus under TAG and prepares the title bar and the click listeners.
     * The four reset fields keep a failure account or vendor from an earlier attempt on this
     * instance from reaching the next failure page.
     */
    @Override
    public void initCreat() {
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        aliyunDevice_ioTResponseBean = null;
        aliyunIoTResponse = null;
        userAccount = "";
        vender = "";
        ((HomeAcitivty)mActivity).changeStatusColor(R.color.base_ui_bg_color);
        adddeviceLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.add_device), this);
        adddeviceLayoutTitle.setTitleColor(R.color.font_base_color);
        adddeviceLayoutTitle.setLayoutBg(R.color.base_ui_bg_color);

        // This fragment is the listener for all six views. onSingleClick switches on these same
        // ids.
        adddeviceLayoutAddSure.setOnClickListener(this);
        adddeviceLayoutSearchLan.setOnClickListener(this);
        adddeviceLayoutNoDeviceNameFound.setOnClickListener(this);
        adddeviceLayoutNoProductKeyFound.setOnClickListener(this);
        adddeviceLayoutDeviceNicknameFunction.setOnClickListener(this);
        adddeviceLayoutProductScan.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters with the same TAG used in initCreat, then restores the blue status bar that
        // initCreat replaced.
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG,this, null);
        ((HomeAcitivty)mActivity).changeStatusColor(R.color.base_blue);
    }

    @Override
    public boolean onBackPressed() {
        Fragment fragment = getFragment(R.id.adddevice_layout_child_ly);
        if(fragment != null){
            if(((BaseFragment)fragment).onBackPressed() ){
                return true;
            }else{
                removeFragment((BaseFragment)fragment);
                ((HomeAcitivty)mActivity).changeStatusColor(R.color.base_ui_bg_color);
                return true;
            }
        }else{
            return false;
        }
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.adddevice_layout_add_sure:
                addDevice();
                break;
            case R.id.adddevice_layout_search_lan:
                addSearchLan2();
                break;
            case R.id.adddevice_layout_device_nickname_function:
                // Hides the keyboard and clears focus before the help page covers the fields.
                cancleFous();
                if(mAddDeviceExplainFragment == null){
                    mAddDeviceExplainFragment = new AddDeviceExplainFragment();
                }
                if(!FragmentCheckUtil.fragmentIsAdd(mAddDeviceExplainFragment)){
                    mAddDeviceExplainFragment.setExplainType(mActivity.getResources().getString(R.string.device_nickname_function));
                    replaceFragment(mAddDeviceExplainFragment, R.id.adddevice_layout_child_ly, "AddDeviceExplainFragment");
                }
                break;
            case R.id.adddevice_layout_no_device_name_found:
                cancleFous();
                if(mAddDeviceExplainFragment == null){
                    mAddDeviceExplainFragment = new AddDeviceExplainFragment();
                }
                if(!FragmentCheckUtil.fragmentIsAdd(mAddDeviceExplainFragment)){
                    mAddDeviceExplainFragment.setExplainType(mActivity.getResources().getString(R.string.no_device_name_found));
                    replaceFragment(mAddDeviceExplainFragment, R.id.adddevice_layout_child_ly, "AddDeviceExplainFragment");
                }
                break;
            case R.id.adddevice_layout_no_product_key_found:
                cancleFous();
                if(mAddDeviceExplainFragment == null){
                    mAddDeviceExplainFragment = new AddDeviceExplainFragment();
                }
                if(!FragmentCheckUtil.fragmentIsAdd(mAddDeviceExplainFragment)){
                    mAddDeviceExplainFragment.setExplainType(mActivity.getResources().getString(R.string.no_product_key_found_help));
                    replaceFragment(mAddDeviceExplainFragment, R.id.adddevice_layout_child_ly, "AddDeviceExplainFragment");
                }
                break;
            case R.id.adddevice_layout_product_scan:
                startQRCode();
                break;
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Hides the soft keyboard and clears focus from the product key and device name fields. The
     * nickname field's focus is left as is.
     */
    private void cancleFous() {
        Utils.HideKeyboard(mActivity);
        adddeviceLayoutProductKey.clearFocus();
        adddeviceLayoutDeviceName.clearFocus();
    }

    /**
     * Same lazy create-then-replace pattern as addSearchLan2, but it shows AddDeviceLANFragment.
     */
    private void addSearchLan() {
        if(mAddDeviceLANFragment == null){
            mAddDeviceLANFragment = new AddDeviceLANFragment();
        }
        if(!FragmentCheckUtil.fragmentIsAdd(mAddDeviceLANFragment)){
            replaceFragment(mAddDeviceLANFragment, R.id.adddevice_layout_child_ly, "AddDeviceLANFragment");
        }
    }

    /**
     * Shows the LAN search page in the child container. The instance is created once, and replace
     * is skipped while it is already added.
     */
    private void addSearchLan2() {
        if(mAddDeviceLAN2Fragment == null){
            mAddDeviceLAN2Fragment = new AddDeviceLAN2Fragment();
        }
        if(!FragmentCheckUtil.fragmentIsAdd(mAddDeviceLAN2Fragment)){
            replaceFragment(mAddDeviceLAN2Fragment, R.id.adddevice_layout_child_ly, "AddDeviceLAN2Fragment");
        }
    }

    /**
     * Only the product key field is read; it is trimmed and handed to parseNewQR as if it were QR
     * text, so it must match one of DeviceQrUtil2's formats. For example, input "   " trims to "",
     * checkAddInfo returns the product_key_not_empty text, and that text is shown as a toast. When
     * mPersenter is null, nothing happens.
     */
    private void addDevice() {
        String pk = adddeviceLayoutProductKey.getText().toString().trim();
        String checkResult = checkAddInfo(pk);
        if(TextUtils.isEmpty(checkResult)){
            if(mPersenter != null){
                parseNewQR(pk);
            }
        }else{
            ToastUtils.getToastUtils().showToast(mActivity, checkResult);
        }
    }

    /**
     * Starts the scanner only if camera permission is already granted at the moment of the call.
     * Any request made here is asynchronous, so the check at the second if still sees the
     * permission as denied and returns. The user then has to tap again after granting.
     */
    private void startQRCode() {
        //动态申请相机权限
        if(!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission_Camera[0]) || !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission_Camera[1])){
            if(ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestMultiResult(mActivity, permission_Camera, new int[]{3, 4}, this);
            }
        }
        if(ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // If lastRequestTime returns false, the user is told to enable the permission in
            // system settings. Otherwise the permission is requested again directly with
            // REQ_PERM_CAMERA. Both branches return without scanning.
            if(!PermissionUtils.lastRequestTime()){
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.turn_on_permissions_phone_system_settings));
            }else{
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.CAMERA},
                        IntegerConstantResource.REQ_PERM_CAMERA);
                return;
            }
            return;
        }
        // The request code goes both into the extra and into startActivityForResult on the
        // activity. handleMessage has a case for this same code that reads the QRScanResult extra
        // from an Intent.
        Intent qrScanIntent = new Intent(mActivity, CaptureActivity.class);
        qrScanIntent.putExtra("requestCode", IntegerConstantResource.REQ_QR_CODE_FORM_ADD);
        mActivity.startActivityForResult(qrScanIntent, IntegerConstantResource.REQ_QR_CODE_FORM_ADD);
    }

    /**
     * Returns an empty string when the input is acceptable, or the error text to show. Only
     * emptiness is checked, and addDevice trims the input first.
     */
    private String checkAddInfo(String pk){
        if(TextUtils.isEmpty(pk)){
            return mActivity.getResources().getString(R.string.product_key_not_empty);
        }
        return "";
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
            // Shows the success toast and then closes this page through leftClick.
            case 65557:
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.add_device_success));
                leftClick();
                break;
            // These three codes share one add result handler. arg1 == 0 means success, and arg2
            // then chooses how the result is forwarded to DeviceListFragment. Otherwise arg2 == -1
            // carries a plain String error.
            case 65544:
            case 65639:
            case 65556:
                if(msg.arg1 == 0){
                    // With arg2 10006 the obj is already an AliyunDeviceBean. It is forwarded as
                    // message 65566, and no toast is shown on this path.
                    if(msg.arg2 == 10006){
                        AliyunDeviceBean device = (AliyunDeviceBean)msg.obj;
                        LiveDataBusController.getInstance().sendBusMessage("DeviceListFragment", Message.obtain(null, 65566, device));
                    }else{
                        // The obj's data Bundle holds an AliyunIoTResponse under "success_msg".
                        // Its data string is parsed by fastjson into a DeviceInfoBean, which is
                        // sent to DeviceListFragment as message 1048664.
                        ParcelablePoolObject parcelablePoolObject = (ParcelablePoolObject) msg.obj;
                        AliyunIoTResponse aliyunIoTResponse = parcelablePoolObject.getData().getParcelable("success_msg");
                        String dataStr = aliyunIoTResponse.getData();
                        DeviceInfoBean currentDevice = JSON.parseObject(dataStr,DeviceInfoBean.class);
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.add_device_success));
                        LiveDataBusController.getInstance().sendBusMessage("DeviceListFragment", Message.obtain(null, 1048664, currentDevice));
                    }
                    // Both success paths close the add page after forwarding the device.
                    leftClick();
                }else{
                    if(msg.arg2 == -1){
                        ToastUtils.getToastUtils().showToast(mActivity, (String) msg.obj);
                    }else{
                        // The failure obj must be an AliyunDevice_IoTResponseBean. It is stored in
                        // the fields so the bound-user reply can reuse the response later.
                        aliyunDevice_ioTResponseBean = (AliyunDevice_IoTResponseBean)msg.obj;
                        aliyunIoTResponse = aliyunDevice_ioTResponseBean.getAliyunIoTResponse();

                        if(aliyunIoTResponse != null){
                            if(aliyunIoTResponse.getCode() == IntegerConstantResource.ALIYUN_SERVICE_DEVICE_IS_BINDED){
                                // query the user the device is bound to before showing the failure page
                                getDeviceBindedInfo(aliyunDevice_ioTResponseBean.getAliyunDeviceBean());
                            }else{
                                // A failure that is not the already-bound code shows the fail page
                                // right away, with empty account and vendor.
                                userAccount = "";
                                vender = "";
                                creatAddDeviceFail(aliyunIoTResponse, userAccount, vender);
                            }
                        }else{
                            // When there is no response object, a generic failure toast is shown
                            // instead of the fail page.
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.add_device_fail));
                        }
                    }
                }
                break;
            // Opens the activity's loading dialog and uses arg1 as its id. selectSure sends what
            // 65592 with arg1 65634, so that dialog has the id 65634.
            case 65592:
                ((HomeAcitivty)mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), msg.arg1);
                break;
            // arg1 == -1 closes the loading dialog with no id. Any other arg1 is passed as the id
            // of the dialog to close.
            case 65593:
                if(msg.arg1 == -1){
                    ((HomeAcitivty)mActivity).cancleLoadDialog();
                }else{
                    ((HomeAcitivty)mActivity).cancleLoadDialog(msg.arg1);
                }
                break;
            // Keeps the serial from obj for the later activation and asks the user to confirm with
            // a type 0 dialog.
            case 65629:
                needActivatedDevice = (String) msg.obj;
                creatDialog(0, mActivity.getResources().getString(R.string.device_needs_activated));
                break;
            // arg1 values 1 to 3 update the three steps built by initStep, using the same label
            // strings as keys. obj is the new StepEnum. Step 3 with STEP_COMPLETED and arg1 4 both
            // dismiss the dialog. Other arg1 values, or a null dialog, are ignored.
            case 65630:
                if(stepDialogFragment != null){
                    switch(msg.arg1){
                        case 1:{
                            stepDialogFragment.changeStepStatus(mActivity.getResources().getString(R.string.activated_start), (StepBean.StepEnum) msg.obj);
                            break;
                        }
                        case 2:{
                            stepDialogFragment.changeStepStatus(mActivity.getResources().getString(R.string.activated_ing), (StepBean.StepEnum) msg.obj);
                            break;
                        }
                        case 3:{
                            stepDialogFragment.changeStepStatus(mActivity.getResources().getString(R.string.activated_end), (StepBean.StepEnum) msg.obj);
                            if((StepBean.StepEnum) msg.obj == StepBean.StepEnum.STEP_COMPLETED){
                                stepDialogFragment.dismissAllowingStateLoss();
                            }
                            break;
                        }
                        case 4:{
                            stepDialogFragment.dismissAllowingStateLoss();
                            break;
                        }
                    }
                }
                break;
            // Scan result: obj is the returned Intent, and its QRScanResult extra goes through the
            // same parsing as typed product keys.
            case IntegerConstantResource.REQ_QR_CODE_FORM_ADD:
                String data = ((Intent)msg.obj).getExtras().getString("QRScanResult");
                parseNewQR(data);
            break;
            // Closes the loading dialog keyed by its own code 65634, which is the id that
            // selectSure(1) gave it through case 65592. A success toast appears only when arg1 is
            // 0.
            case 65634:
                ((HomeAcitivty)mActivity).cancleLoadDialog(msg.what);
                if(msg.arg1 == 0){
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.batch_refresh_success));
                }
                break;
            // Reply for the bound-user query. On success the account and vendor come from the
            // DeviceBindedUserInfoBean; on failure both are cleared. Either way the fail page gets
            // the aliyunIoTResponse stored by the earlier failure message.
            case 1048658:
                if(msg.arg1 == 0){
                    DeviceBindedUserInfoBean deviceBindedUserInfoBean = (DeviceBindedUserInfoBean)msg.obj;
                    userAccount = deviceBindedUserInfoBean.getAccount();
                    vender = deviceBindedUserInfoBean.getVendor();
                    creatAddDeviceFail(aliyunIoTResponse, userAccount, vender);
                }else{
                    String errMsg = msg.obj.toString();
                    userAccount = "";
                    vender = "";
                    creatAddDeviceFail(aliyunIoTResponse, userAccount, vender);
                }
                break;
        }
        return false;
    }

    /**
     * Each overload creates a new SureCancleDialogFragment and shows it in the child fragment
     * manager under the same tag. This one takes styled text.
     */
    private void creatDialog(int dialogType, SpannableString spannableString) {
        SureCancleDialogFragment<String> sureCancleDialogFragment = new SureCancleDialogFragment<>();
        sureCancleDialogFragment.initContent(spannableString, dialogType);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * Variant used for the batch dialogs. It hides the cancel button, calls setOutSide(true), and
     * passes two pixel sizes taken from dp_315 and dp_230 through setInts.
     */
    private void creatDialog(int dialogType, SpannableString spannableString, int [] ints) {
        SureCancleDialogFragment<String> sureCancleDialogFragment = new SureCancleDialogFragment<>();
        sureCancleDialogFragment.initContent(spannableString, dialogType);
        sureCancleDialogFragment.hideCanle();
        sureCancleDialogFragment.setOutSide(true);
        sureCancleDialogFragment.setInts(ints);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * Plain-text variant, used for the activation prompt with dialogType 0.
     */
    private void creatDialog(int dialogType, String spannableString) {
        SureCancleDialogFragment<String> sureCancleDialogFragment = new SureCancleDialogFragment<>();
        sureCancleDialogFragment.initContent(spannableString, dialogType);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * Classifies the content with DeviceQrUtil2.parseQRtype and reads fields from the map built by
     * parseQRContent: serialNo, productKey, deviceName, active, ioT, app-vendor and qrKey. A valid
     * serial alone leads to query4ElementInfo. Product key plus device name leads to
     * parseQRAddDevice. A share key leads to addDeviceForQRShare. A serial that fails
     * checkIsSerialNo leads to a batch-not-found dialog.
     */
    private void parseNewQR(String qrContent) {
        DeviceQrUtil2.QRType qrType = DeviceQrUtil2.parseQRtype(qrContent);
        switch(qrType){
            // Content that no known format matches shows parse_qr_error.
            case DO_NOT_KNOW_QR:
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                break;
            // Here only a non-empty serialNo is required. Unlike the later cases, checkIsSerialNo
            // is not applied before query4ElementInfo.
            case DEVICE_SERIAL_NUMBER_QR:
            case DEVICE_SERIAL_NUMBER_QR_HAS_TAG:{
                Map<String, String> resultMap = DeviceQrUtil2.parseQRContent(qrContent, qrType);
                if(!TextUtils.isEmpty(resultMap.get("serialNo"))){
                    mPersenter.query4ElementInfo(resultMap.get("serialNo"));
                }else{
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                }
                break;
            }
            // With a serial that passes checkIsSerialNo, both productKey and deviceName must be
            // present. With no serial at all, product key and device name alone are enough. A
            // serial that fails the check goes to the batch dialog.
            case SERIAL_NUMBER_HAS_PK_DN:{
                Map<String, String> resultMap = DeviceQrUtil2.parseQRContent(qrContent, DeviceQrUtil2.QRType.SERIAL_NUMBER_HAS_PK_DN);
                if(!TextUtils.isEmpty(resultMap.get("serialNo"))){
                    if(DeviceQrUtil2.checkIsSerialNo(resultMap.get("serialNo"))){
                        if(!TextUtils.isEmpty(resultMap.get("deviceName")) && !TextUtils.isEmpty(resultMap.get("productKey"))){
                            // Only pk and dn are set on the bean handed to the presenter.
                            AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
                            aliyunDeviceBean.pk = resultMap.get("productKey");
                            aliyunDeviceBean.dn = resultMap.get("deviceName");
                            mPersenter.parseQRAddDevice(aliyunDeviceBean);
                        }else{
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                        }
                    }else{
                        // Builds the batch-not-found message. The first four characters of the
                        // serial replace "%s" in the no_find_batch text, and start is taken before
                        // the replace, so it marks where they land. Example: with start 10 and
                        // serial "AB12XYZ", "AB12" is inserted and characters 10 to 13 are colored
                        // red.
                        String serialNo = resultMap.get("serialNo");
                        String front = mActivity.getResources().getString(R.string.no_find_batch);
                        int start = front.indexOf("%s");
                        String serialNumber = "";
                        // A serial of three characters or fewer shows qr_error2 instead. The
                        // four-character prefix is reported through CrashReportBuglyUtil before
                        // the check below.
                        if(!TextUtils.isEmpty(serialNo) && serialNo.length() > 3){
                            serialNumber = serialNo.substring(0, 4);
                            CrashReportBuglyUtil.crashReport("serial_number_error=" + serialNumber);
                            // If the prefix is "http", the user is asked to check that the device
                            // is online and no dialog is shown.
                            if("http".equals(serialNumber)){
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_device_connected_internet));
                                return;
                            }
                        }else{
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.qr_error2));
                            return;
                        }
                        front = front.replace("%s", serialNumber);
                        // From the character after the last "?" to the end, the text becomes
                        // smaller and red. If the text has no "?", lastIndexOf gives -1, so the
                        // range starts at 0 and covers the whole text.
                        int redStart = front.lastIndexOf("?");
                        SpannableString spannableStringColor = SpanUtil.getSpannableStringColor(front, start
                                ,start+serialNumber.length(), R.color.red);
                        // The size spans run after the red serial span. The whole text is first
                        // set to font_size_14, then the tail after "?" is overridden with
                        // font_size_12.
                        SpanUtil.getSpannableStringSize(spannableStringColor, 0, front.length(), R.dimen.font_size_14);
                        SpanUtil.getSpannableStringSizeColor(spannableStringColor, redStart+1, front.length(), R.dimen.font_size_12, R.color.red);
                        creatDialog(1, spannableStringColor, new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_230)});
                    }
                }else{
                    if(!TextUtils.isEmpty(resultMap.get("deviceName")) && !TextUtils.isEmpty(resultMap.get("productKey"))){
                        AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
                        aliyunDeviceBean.pk = resultMap.get("productKey");
                        aliyunDeviceBean.dn = resultMap.get("deviceName");
                        mPersenter.parseQRAddDevice(aliyunDeviceBean);
                    }else{
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                    }
                }
                break;
            }
            // Requires both serialNo and active. An active value of "0" shows
            // device_isnot_authentication. Otherwise a valid serial goes to query4ElementInfo, and
            // an invalid one goes to the batch dialog.
            case DEVICE_NO_ACTIVATED_QR:{
                Map<String, String> resultMap = DeviceQrUtil2.parseQRContent(qrContent, DeviceQrUtil2.QRType.DEVICE_NO_ACTIVATED_QR);
                if(!TextUtils.isEmpty(resultMap.get("serialNo")) && !TextUtils.isEmpty(resultMap.get("active"))){
                    if("0".equals(resultMap.get("active"))){
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.device_isnot_authentication));
                    }else{
                        if(DeviceQrUtil2.checkIsSerialNo(resultMap.get("serialNo"))){
                            mPersenter.query4ElementInfo(resultMap.get("serialNo"));
                        }else{
                            String front = mActivity.getResources().getString(R.string.no_find_batch);
                            int start = front.indexOf("%s");
                            // In this case the text inserted defaults to the whole qrContent, and
                            // there is no crash report and no "http" check. For example, a serial
                            // "AB1" leaves the full QR text in the dialog, while a serial "AB12X"
                            // puts "AB12" in it.
                            String serialNumber = qrContent;
                            if(!TextUtils.isEmpty(resultMap.get("serialNo")) && resultMap.get("serialNo").length() > 3){
                                serialNumber = resultMap.get("serialNo").substring(0, 4);
                            }
                            front = front.replace("%s", serialNumber);
                            int redStart = front.lastIndexOf("?");
                            SpannableString spannableStringColor = SpanUtil.getSpannableStringColor(front, start
                                    ,start+serialNumber.length(), R.color.red);
                            SpanUtil.getSpannableStringSize(spannableStringColor, 0, front.length(), R.dimen.font_size_14);
                            SpanUtil.getSpannableStringSizeColor(spannableStringColor, redStart+1, front.length(), R.dimen.font_size_12, R.color.red);
                            creatDialog(1, spannableStringColor, new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_230)});
                        }
                    }
                }else{
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                }
                break;
            }
            // Only an active value of exactly "0" is rejected. A missing active value passes, and
            // the serial and product key checks then follow the SERIAL_NUMBER_HAS_PK_DN rules.
            case DEVICE_ACTIVATED_QR:{
                Map<String, String> resultMap = DeviceQrUtil2.parseQRContent(qrContent, DeviceQrUtil2.QRType.DEVICE_ACTIVATED_QR);
                if("0".equals(resultMap.get("active"))){
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.device_isnot_authentication));
                }else{
                    if(!TextUtils.isEmpty(resultMap.get("serialNo"))){
                        if(DeviceQrUtil2.checkIsSerialNo(resultMap.get("serialNo"))){
                            if(!TextUtils.isEmpty(resultMap.get("deviceName")) && !TextUtils.isEmpty(resultMap.get("productKey"))){
                                AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
                                aliyunDeviceBean.pk = resultMap.get("productKey");
                                aliyunDeviceBean.dn = resultMap.get("deviceName");
                                mPersenter.parseQRAddDevice(aliyunDeviceBean);
                            }else{
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                            }
                        }else{
                            // Same batch dialog construction as in SERIAL_NUMBER_HAS_PK_DN,
                            // including the crash report, the "http" check and the three-character
                            // limit.
                            String serialNo = resultMap.get("serialNo");
                            String front = mActivity.getResources().getString(R.string.no_find_batch);
                            int start = front.indexOf("%s");
                            String serialNumber = "";
                            if(!TextUtils.isEmpty(serialNo) && serialNo.length() > 3){
                                serialNumber = serialNo.substring(0, 4);
                                CrashReportBuglyUtil.crashReport("serial_number_error=" + serialNumber);
                                if("http".equals(serialNumber)){
                                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_device_connected_internet));
                                    return;
                                }
                            }else{
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.qr_error2));
                                return;
                            }
                            front = front.replace("%s", serialNumber);
                            int redStart = front.lastIndexOf("?");
                            SpannableString spannableStringColor = SpanUtil.getSpannableStringColor(front, start
                                    ,start+serialNumber.length(), R.color.red);
                            SpanUtil.getSpannableStringSize(spannableStringColor, 0, front.length(), R.dimen.font_size_14);
                            SpanUtil.getSpannableStringSizeColor(spannableStringColor, redStart+1, front.length(), R.dimen.font_size_12, R.color.red);
                            creatDialog(1, spannableStringColor, new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_230)});
                        }
                    }else{
                        if(!TextUtils.isEmpty(resultMap.get("deviceName")) && !TextUtils.isEmpty(resultMap.get("productKey"))){
                            AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
                            aliyunDeviceBean.pk = resultMap.get("productKey");
                            aliyunDeviceBean.dn = resultMap.get("deviceName");
                            mPersenter.parseQRAddDevice(aliyunDeviceBean);
                        }else{
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                        }
                    }
                }
                break;
            }
            // Checked in order: an ioT value of "0" shows device_initializing first, then an
            // active value of "0" shows device_isnot_authentication, then the same serial, product
            // key and device name rules as DEVICE_ACTIVATED_QR apply.
            case DEVICE_ACTIVATED_QR_IOT:{
                Map<String, String> resultMap = DeviceQrUtil2.parseQRContent(qrContent, DeviceQrUtil2.QRType.DEVICE_ACTIVATED_QR_IOT);
                if("0".equals(resultMap.get("ioT"))){
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.device_initializing));
                }else{
                    if("0".equals(resultMap.get("active"))){
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.device_isnot_authentication));
                    }else{
                        if(!TextUtils.isEmpty(resultMap.get("serialNo"))) {
                            if (DeviceQrUtil2.checkIsSerialNo(resultMap.get("serialNo"))) {
                                if (!TextUtils.isEmpty(resultMap.get("deviceName")) && !TextUtils.isEmpty(resultMap.get("productKey"))) {
                                    AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
                                    aliyunDeviceBean.pk = resultMap.get("productKey");
                                    aliyunDeviceBean.dn = resultMap.get("deviceName");
                                    mPersenter.parseQRAddDevice(aliyunDeviceBean);
                                } else {
                                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                                }
                            } else {
                                // Repeats the batch dialog construction. Its spans are computed
                                // against the text after "%s" has been replaced.
                                String serialNo = resultMap.get("serialNo");
                                String front = mActivity.getResources().getString(R.string.no_find_batch);
                                int start = front.indexOf("%s");
                                String serialNumber = "";
                                if (!TextUtils.isEmpty(serialNo) && serialNo.length() > 3) {
                                    serialNumber = serialNo.substring(0, 4);
                                    CrashReportBuglyUtil.crashReport("serial_number_error=" + serialNumber);
                                    if("http".equals(serialNumber)){
                                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_device_connected_internet));
                                        return;
                                    }
                                } else {
                                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.qr_error2));
                                    return;
                                }
                                front = front.replace("%s", serialNumber);
                                int redStart = front.lastIndexOf("?");
                                SpannableString spannableStringColor = SpanUtil.getSpannableStringColor(front, start
                                        , start + serialNumber.length(), R.color.red);
                                SpanUtil.getSpannableStringSize(spannableStringColor, 0, front.length(), R.dimen.font_size_14);
                                SpanUtil.getSpannableStringSizeColor(spannableStringColor, redStart + 1, front.length(), R.dimen.font_size_12, R.color.red);
                                creatDialog(1, spannableStringColor, new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_230)});
                            }
                        }else{
                            if(!TextUtils.isEmpty(resultMap.get("deviceName")) && !TextUtils.isEmpty(resultMap.get("productKey"))){
                                AliyunDeviceBean aliyunDeviceBean = new AliyunDeviceBean();
                                aliyunDeviceBean.pk = resultMap.get("productKey");
                                aliyunDeviceBean.dn = resultMap.get("deviceName");
                                mPersenter.parseQRAddDevice(aliyunDeviceBean);
                            }else{
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                            }
                        }
                    }
                }
                break;
            }
            // A share code is rejected only when it names an app-vendor that differs from this
            // app's app_vendor string. A missing vendor is accepted, and qrKey is then required
            // for addDeviceForQRShare.
            case SHARE_QR:{
                Map<String, String> resultMap = DeviceQrUtil2.parseQRContent(qrContent, qrType);
                if(!TextUtils.isEmpty(resultMap.get("app-vendor")) && !resultMap.get("app-vendor").equals(MyApplication.getInstance().getResources().getString(R.string.app_vendor))){
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_manufacturer_consistent));
                }else{
                    if(!TextUtils.isEmpty(resultMap.get("qrKey"))){
                        mPersenter.addDeviceForQRShare(resultMap.get("qrKey"));
                    }else{
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.parse_qr_error));
                    }
                }
            break;
            }
            // The prefix here is taken from the raw qrContent rather than a parsed serial, and
            // there is no "http" check. Content of three characters or fewer shows qr_error2.
            case SERIAL_NUMBER_ERROR:{
                    String front = mActivity.getResources().getString(R.string.no_find_batch);
                    int start = front.indexOf("%s");
                    String serialNumber = "";
                    if(!TextUtils.isEmpty(qrContent) && qrContent.length() > 3){
                        serialNumber = qrContent.substring(0, 4);
                        CrashReportBuglyUtil.crashReport("serial_number_error=" + serialNumber);
                    }else{
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.qr_error2));
                        return;
                    }
                    front = front.replace("%s", serialNumber);
                    int redStart = front.lastIndexOf("?");
                    SpannableString spannableStringColor = SpanUtil.getSpannableStringColor(front, start
                            ,start+serialNumber.length(), R.color.red);
                    SpanUtil.getSpannableStringSize(spannableStringColor, 0, front.length(), R.dimen.font_size_14);
                    SpanUtil.getSpannableStringSizeColor(spannableStringColor, redStart+1, front.length(), R.dimen.font_size_12, R.color.red);
                    creatDialog(1, spannableStringColor,new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_230)});
                break;
            }
            // The content is parsed with the DEVICE_ACTIVATED_QR layout. Only serialNo is used,
            // and it always leads to the batch dialog or to a toast. An empty serial shows
            // qr_error2.
            case SERIAL_NUMBER_ERROR_HAS_PK_DN:{
                String front = mActivity.getResources().getString(R.string.no_find_batch);
                Map<String, String> resultMap = DeviceQrUtil2.parseQRContent(qrContent, DeviceQrUtil2.QRType.DEVICE_ACTIVATED_QR);
                if(!TextUtils.isEmpty(resultMap.get("serialNo"))) {
                    String serialNo = resultMap.get("serialNo");
                    int start = front.indexOf("%s");
                    String serialNumber = "";
                    if (!TextUtils.isEmpty(serialNo) && serialNo.length() > 3) {
                        serialNumber = serialNo.substring(0, 4);
                        CrashReportBuglyUtil.crashReport("serial_number_error=" + serialNumber);
                        if ("http".equals(serialNumber)) {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.confirm_whether_device_connected_internet));
                            return;
                        }
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.qr_error2));
                        return;
                    }
                    front = front.replace("%s", serialNumber);
                    int redStart = front.lastIndexOf("?");
                    SpannableString spannableStringColor = SpanUtil.getSpannableStringColor(front, start
                            , start + serialNumber.length(), R.color.red);
                    SpanUtil.getSpannableStringSize(spannableStringColor, 0, front.length(), R.dimen.font_size_14);
                    SpanUtil.getSpannableStringSizeColor(spannableStringColor, redStart + 1, front.length(), R.dimen.font_size_12, R.color.red);
                    creatDialog(1, spannableStringColor, new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_230)});
                }else{
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.qr_error2));
                }
                break;
            }
            // QR types not listed above do nothing.
            default:
                break;
        }
    }

    /**
     * Returns the text between "&pk=" and "&dn=" in slot 0, and the rest after "&dn=" in slot 1.
     * For example, "x&pk=P1&dn=D1" gives ["P1", "D1"]. When substring throws, for example when
     * "&dn=" is absent and its index is -1, the result is an empty array.
     */
    private String [] parseQR(String content) {
        String [] strings = new String [2];
        try{
            int pk = content.indexOf("&pk=");
            int dn = content.indexOf("&dn=");
            strings[0] = content.substring(pk + "&pk=".length(), dn);
            strings[1] = content.substring(dn + "&dn=".length(), content.length());
        }catch (Exception e){
            strings = new String [0];
        }
        return strings;
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()){
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * The second argument is passed to setBindUserAccount and the third to setBindUsrVendor. The
     * page is configured only when it is not already added, so a later failure while it is showing
     * leaves its old error in place.
     */
    private void creatAddDeviceFail(AliyunIoTResponse error, String errorMsg, String vendor){
        if(mAddDeviceFailFragment == null){
            mAddDeviceFailFragment = new AddDeviceFailFragment();
        }
        if(!FragmentCheckUtil.fragmentIsAdd(mAddDeviceFailFragment)){
            mAddDeviceFailFragment.setErrorMsg(error);
            mAddDeviceFailFragment.setBindUserAccount(errorMsg);
            mAddDeviceFailFragment.setBindUsrVendor(vendor);
            mAddDeviceFailFragment.setType(12295);
            replaceFragment(mAddDeviceFailFragment, R.id.adddevice_layout_child_ly, "AddDeviceFailFragment");
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    /**
     * status 0 asks the presenter for license info on needActivatedDevice. When that returns true
     * and the step dialog is newly shown, the first step is marked current; when it returns false,
     * activation_failed is shown. status 1 asks SystemController for the device batch, and on true
     * opens a loading dialog with id 65634. Other values do nothing.
     */
    public void selectSure(int status){
        if(status == 0){
            if(mPersenter.queryLicenseInfo(needActivatedDevice)){
                if(initCreatStepDialogFragment()){
                    stepDialogFragment.changeStepStatus(mActivity.getResources().getString(R.string.activated_start), StepBean.StepEnum.STEP_CURRENT);
                }
            }else{
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.activated_failed));
            }
        }else if(status == 1){
            if(SystemController.getInstance().queryDeviceBatch(TAG)){
                // Calls handleMessage directly with what 65592 and arg1 65634. The dialog then
                // closes when message 65634 is handled.
                handleMessage(Message.obtain(null, 65592, 65634, 0));
            }
        }
    }

    /**
     * Reuses one StepDialogFragment. A fresh step map is built on every call, but it is only
     * applied when the dialog is not already showing. Returns true only when the dialog was shown
     * by this call, so a second activation while it is open changes nothing.
     */
    private boolean initCreatStepDialogFragment(){
        if(stepDialogFragment == null){
            stepDialogFragment = new StepDialogFragment();
        }

        LinkedHashMap<String, StepBean> map = initStep();
        if(!FragmentCheckUtil.dialogFragmentIsShow(stepDialogFragment)){
            stepDialogFragment.setMap(map);
            stepDialogFragment.show(getChildManager(), "StepDialogFragment");
            return true;
        }
        return false;
    }

    /**
     * LinkedHashMap keeps the order start, in progress, end. Each step is keyed by its label text,
     * which is what changeStepStatus is given in handleMessage and selectSure, and every step
     * starts as STEP_UNDO.
     */
    private LinkedHashMap<String, StepBean> initStep() {
        LinkedHashMap<String, StepBean> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(mActivity.getResources().getString(R.string.activated_start), new StepBean(mActivity.getResources().getString(R.string.activated_start), StepBean.StepEnum.STEP_UNDO));
        linkedHashMap.put(mActivity.getResources().getString(R.string.activated_ing), new StepBean(mActivity.getResources().getString(R.string.activated_ing), StepBean.StepEnum.STEP_UNDO));
        linkedHashMap.put(mActivity.getResources().getString(R.string.activated_end), new StepBean(mActivity.getResources().getString(R.string.activated_end), StepBean.StepEnum.STEP_UNDO));
        return linkedHashMap;
    }

    /**
     * Forwards the device to the presenter. handleMessage case 1048658 expects a
     * DeviceBindedUserInfoBean, and it pairs that with the aliyunIoTResponse stored before this
     * call.
     */
    private void getDeviceBindedInfo(AliyunDeviceBean data) {
        mPersenter.getDeviceBindUserInfo(data);
    }
}
