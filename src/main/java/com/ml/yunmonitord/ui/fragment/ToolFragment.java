/*
 * Provides a tool screen whose find-device-password entry opens a QR scanner and acts on the
 * scanned JSON. onSingleClick sends the entry click to startQRCode, which either asks for the
 * camera permission or launches CaptureActivity for a result. The scan comes back to handleMessage
 * as a Message whose what is REQ_QR_CODE_FORM_TOOL and whose obj is the result Intent. The payload
 * is parsed into FindDevPwd. Model 1 shows the decoded temporary password in a centered popup, and
 * any other model sends the contact details and the encoded password to the presenter's
 * findDevicePsw. mTextWindow is shared state, so initTextWindow must run before showTextWindow.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.FindDevPwd;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.MyFragmentPersenter;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.AndroidDes3Util;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ScreenUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.zxing.activity.CaptureActivity;

public class ToolFragment extends BasePresenterFragment<MyFragmentPersenter> implements View.OnClickListener {

    public static final String TAG = "ToolFragment";

    @BindView(R.id.tool_back)
    ImageView toolBack;

    @BindView(R.id.tool_save)
    TextView toolSave;

    @BindView(R.id.tool_find_dev_psw_ly)
    LinearLayout toolFindDevPswLy;

    /**
     * Popup that shows a decoded temporary password; each initTextWindow call rebuilds it, and it
     * is null until the first call.
     */
    PopupWindow mTextWindow;


    @Override
    public void initCreat()  {
        toolBack.setOnClickListener(this);
        toolFindDevPswLy.setOnClickListener(this);


    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v){
        switch (v.getId()){
            case R.id.tool_back:
                // When flagLeftClick() returns true, the back click is ignored and the activity is
                // not asked to go back.
                if(flagLeftClick()){
                    return;
                }
                mActivity.onBackPressed();
                break;
            case R.id.tool_find_dev_psw_ly:
                startQRCode();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tool_layout;
    }


    @Override
    public MyFragmentPersenter creatPersenter() {
        return new MyFragmentPersenter();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what==IntegerConstantResource.REQ_QR_CODE_FORM_TOOL){
            // Only the result of a REQ_QR_CODE_FORM_TOOL scan is handled, and the Intent's extras
            // must carry the scanned text under the key QRScanResult. Every path returns false.
            Intent intent = (Intent) msg.obj;
            Bundle bundle = intent.getExtras();
            String SCAN_RESULT = bundle.getString("QRScanResult");
            try {
                // An empty or missing scan result is dropped with no message, while any parse or
                // conversion failure inside the try shows the parse_qr_error toast instead.
                if(TextUtils.isEmpty(SCAN_RESULT)) return false;
                FindDevPwd findDevPwd = new Gson().fromJson(SCAN_RESULT,FindDevPwd.class);
                if(findDevPwd!=null){
                    String anEmail = "";
                    String anPhone = "";
                    String anPsw = "";
                    // These defaults stay when the payload omits a field: empty contact strings,
                    // an empty password, and "1" for the self flag.
                    String anSelf = "1";
                    if(!TextUtils.isEmpty(findDevPwd.getTemp_password()))
                        anPsw = Utils.decodePwd(findDevPwd.getTemp_password());
                    // A null model counts as 0, so it takes the lookup branch below rather than
                    // the popup branch.
                    int anModel = findDevPwd.getModel()==null?0:findDevPwd.getModel();
                    if(anModel==1){
                        // Any earlier popup is dismissed before the field is replaced, so the
                        // previous window is not left on screen.
                        if(mTextWindow!=null){
                            mTextWindow.dismiss();
                        }
                        initTextWindow(MyApplication.getInstance(),"",anPsw);
                        if (!mTextWindow.isShowing()) {
                            showTextWindow(toolBack);
                        } else {
                            mTextWindow.dismiss();
                        }
                    }else {
                        // The phone is used as scanned, while the email goes through
                        // Utils.decodePwd, as the password does.
                        if(!TextUtils.isEmpty(findDevPwd.getPhone())){
                            anPhone = findDevPwd.getPhone();
                        }
                        if(!TextUtils.isEmpty(findDevPwd.getEmail())){
                            anEmail = Utils.decodePwd(findDevPwd.getEmail());
                        }
                        // At least one contact is required; with both phone and email empty, the
                        // user is asked for an email and nothing is sent.
                        if(TextUtils.isEmpty(anPhone)&&TextUtils.isEmpty(anEmail)){
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),getString(R.string.tool_please_input_email));
                            return false;
                        }
                        if(!TextUtils.isEmpty(findDevPwd.getTest_self())){
                            anSelf = findDevPwd.getTest_self();
                        }
                        anPsw = AndroidDes3Util.encode2(anPsw);
                        // A non-numeric test_self value makes Integer.valueOf throw, which lands
                        // in the catch and shows the parse error toast.
                        int anSel = Integer.valueOf(anSelf);
                        // Without a presenter, the request is skipped and no message is shown.
                        if(mPersenter!=null){
                            mPersenter.findDevicePsw(anEmail,anPhone,anSel,anPsw);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.parse_qr_error));
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private void startQRCode() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // With the permission missing, the request dialog appears only when
            // PermissionUtils.lastRequestTime() is true; otherwise a toast points the user to the
            // system settings. In neither case is the scanner opened, so the user must tap again
            // after granting.
            if (!PermissionUtils.lastRequestTime()) {
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.turn_on_permissions_phone_system_settings));
            } else {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.CAMERA}, IntegerConstantResource.REQ_PERM_CAMERA);
            }
        } else {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            // The same code goes in both as an extra and as the request code, and it is the value
            // handleMessage matches in msg.what.
            intent.putExtra("requestCode",IntegerConstantResource.REQ_QR_CODE_FORM_TOOL);
            mActivity.startActivityForResult(intent,IntegerConstantResource.REQ_QR_CODE_FORM_TOOL);
        }
    }

    /**
     * Builds a new popup sized from the screen of the given context and fills it with the title
     * and contact text. The inflater comes from the application, so context is used only for
     * sizing.
     */
    public void initTextWindow(Context context,String title,String contact) {
        LayoutInflater mLayoutInflater = (LayoutInflater) MyApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pup_showinfo, null);
        // Multiplying before dividing keeps integer precision; for example, a 1920 px tall, 1080
        // px wide screen gives 1920*7/24 = 560 px high and 1080*3/4 = 810 px wide.
        int height = ScreenUtil.getSrceenHeightv2(context) * 7/24;
        int width = ScreenUtil.getSrceenWidth(context) * 3/4 ;
        mTextWindow = new PopupWindow(view, width, height);
        // 设置pw可获得焦点---必须这样才能在点击pw上显示的时候，点击返回键，只让pw消失
        mTextWindow.setFocusable(true);
        mTextWindow.setOutsideTouchable(true);
        TextView tv_title = (TextView) view.findViewById(R.id.pup_showinfo_tv1);
        TextView tv_contact = (TextView) view.findViewById(R.id.pup_showinfo_tv2);
        tv_title.setText(title);
        tv_contact.setText(contact);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.pup_showinfo_rl);
        // Tapping the popup's root layout closes it.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextWindow.dismiss();
            }
        });
    }

    /**
     * Needs initTextWindow to have run first, because mTextWindow is null until then; the passed
     * view only anchors the centered popup to its window.
     */
    public void showTextWindow(View view) {
        mTextWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
