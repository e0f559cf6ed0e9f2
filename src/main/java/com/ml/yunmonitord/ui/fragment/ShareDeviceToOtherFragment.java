/*
 * Lets the user name the account to share with, either by typing it or by scanning a QR code, and
 * hands the network and sharing work to the parent fragment. The confirm button and the scan
 * result lead to getIdentityFromServer or creatShareRule2 on the parent, and outcomes are
 * processed in handleMessage. The id field carries the identity found in one message to a later
 * message that calls shareDevicesAndScenes, so a lookup or scan must succeed before that step does
 * anything. The type set by the caller is passed unchanged to every creatShareRule2 call.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.HttpResultQueryAccount;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.zxing.activity.CaptureActivity2;

public class ShareDeviceToOtherFragment extends BaseFragment<ShareDeviceFragment> {
    public static final String TAG = "ShareDeviceToOtherFragment";
    @BindView(R.id.share_to_other_back)
    ImageView mBackView;
    @BindView(R.id.share_to_other_et)
    EditText mEditText;
    @BindView(R.id.share_to_other_qr)
    ImageView mQRImageView;
    @BindView(R.id.share_to_other_sure)
    TextView mSureTextView;
    /**
     * Share type handed to the parent's creatShareRule2; it stays 0 unless setType runs first.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_other_back:
                // A true result from flagLeftClick suppresses the back navigation; leftClick uses
                // the same check.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.share_to_other_qr:
                //扫描二维码
                startQRCode();
                break;
            case R.id.share_to_other_sure:
                // Trimmed so input of only spaces counts as empty and shows the prompt instead of
                // starting a lookup.
                String s = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    //需要输入隶属对象
                    ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.share_choose9));
                    return;
                }
                //网络获取userid
                getMyParentFragment().getIdentityFromServer(s);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void initCreat() {
        // Registers under TAG; onDestroyView removes the same registration with the same key and
        // object. The cast below means this fragment only works hosted in a HomeAcitivty.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        initView();
    }

    private void initView() {
        mBackView.setOnClickListener(this);
        mQRImageView.setOnClickListener(this);
        mSureTextView.setOnClickListener(this);
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()){
            mActivity.onBackPressed();
        }

        super.leftClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_to_other;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    /**
     * Identity id of the chosen account, written by the account lookup and by the QR branch and
     * read by the device-sharing step. It starts empty, so that step does nothing until one of
     * them stores an id, and nothing here clears it afterwards.
     */
    String id ="";

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 65816:
                // Account lookup result: stops with a toast when the returned user id equals the
                // signed-in user's; otherwise stores the identity id and asks the parent to create
                // the share rule for the peer's user id, or shows a toast if no identity id came
                // back.
                HttpResultQueryAccount httpResultQueryAccount = (HttpResultQueryAccount) message.obj;
                if (httpResultQueryAccount != null && httpResultQueryAccount.getBody() != null) {
                    String peerUserId = httpResultQueryAccount.getBody().getUserId();
                    if (peerUserId.equals(UserInfoController.getInstance().getUserInfoBean().getUserId())){
                        ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.share_choose11));
                        return false;
                    }
                    id = httpResultQueryAccount.getBody().getIdentityId();
                    if (!TextUtils.isEmpty(id)) {
                        getMyParentFragment().creatShareRule2(getType(),peerUserId);
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity,getString(R.string.share_choose10));
                    }

                }
                break;
            case 65817:
                //分配设备权限
                if (!TextUtils.isEmpty(id)) {
                    getMyParentFragment().shareDevicesAndScenes(id);
                }

                break;
            case 65830:
                // A string result is treated like typed input: empty shows the same prompt as an
                // empty text field, anything else starts the identity lookup.
                String QRCode = (String) message.obj;
                if (TextUtils.isEmpty(QRCode)) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.share_choose9));
                } else {
                    //网络获取id
                    getMyParentFragment().getIdentityFromServer(QRCode);
                }
                break;
            case 65815:
                // Scan result text is expected as ampersand-separated parts in v, u, i order, read
                // by position rather than by key. For example "v=A&u=42&i=7" splits into three
                // parts giving v "A", u "42" and i "7"; with only "v=A", u and i stay empty.
                Intent intent = (Intent) message.obj;
                String res = intent.getExtras().getString("QRScanResult");
                //返回扫描结果
                Log.e("wy","===SHARER_QR===="+res);

                try {
                    if (res.startsWith("v=")){
                        String v ="";
                        String u = "";
                        String i = "";
                        String[] strings = res.split("&");
                        Log.e("wy","===res[]===="+new Gson().toJson(strings));
                        if (strings.length >= 1){
                            v = strings[0].replace("v=","");
                        }
                        if (strings.length >= 2){
                            u = strings[1].replace("u=","");
                        }
                        if (strings.length >= 3){
                            i = strings[2].replace("i=","");
                        }
                        // Only a v equal to APP_VENDOR is accepted, and i must also be non-empty;
                        // then i becomes id and u goes to the parent as the peer user id.
                        if (v.equals(StringConstantResource.APP_VENDOR)){
                            //同一个类型的app
                            if (TextUtils.isEmpty(i)) {
                                ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.share_choose10));
                                return false;
                            }
                            id = i;
                            getMyParentFragment().creatShareRule2(getType(), u);

                        }else {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.share_choose8));
                            return false;
                        }

                    }else {
                        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.share_choose37));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.share_choose37));
                }

                break;
        }
        return false;
    }

    /**
     * Opens the scanner only when camera permission is already granted. Without it, the permission
     * is requested when PermissionUtils.lastRequestTime() returns true, otherwise a toast points
     * to the system settings; either way this call returns without scanning.
     */
    private void startQRCode() {
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (PermissionUtils.lastRequestTime()) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.CAMERA}, IntegerConstantResource.REQ_PERM_CAMERA);
                return;
            } else {
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.turn_on_permissions_phone_system_settings));
                return;
            }
        }
        // Started from the activity, so the result goes to the activity's onActivityResult rather
        // than this fragment's; the request code is also put in an extra for the scanner.
        Intent intent = new Intent(mActivity, CaptureActivity2.class);
        intent.putExtra("requestCode", IntegerConstantResource.REQ_QR_CODE_FORM_SHARE);
        mActivity.startActivityForResult(intent, IntegerConstantResource.REQ_QR_CODE_FORM_SHARE);
    }
}
