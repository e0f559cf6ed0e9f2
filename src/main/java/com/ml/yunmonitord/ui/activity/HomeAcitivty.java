/*
 * Hosts the app's screens as fragments stacked in the single R.id.home container and switches
 * between them. Each screen is created lazily and cached in a field by creatFragment; it is added
 * on top of or replaces the current fragment, and its reference is cleared again by FragmentNull
 * or allFragmentNull so the next request builds a fresh instance. Activity results are routed
 * either straight to the fragment on top of the container or, by receiver name, through
 * LiveDataBusController. The class also runs the double-press exit on back, logout with the reset
 * of the shared controllers, status-bar and orientation changes, and the gallery-pick-then-crop
 * flow for face photos. That flow writes mUri4Xiaomi in startPhotoZoom and reads it back in
 * onActivityResult, and the exitLogin flag keeps a second logout from starting while one is in
 * progress.
 */
package com.ml.yunmonitord.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.ColorUtils;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.Card4GInfoBean2;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.MediaFileBean;
import com.ml.yunmonitord.model.PushMessageBean;
import com.ml.yunmonitord.model.ServerNotifyBean;
import com.ml.yunmonitord.model.VersionBean;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.presenter.HomeAcitivtyPersenter;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.ui.baseui.BaseFragmentActivity;
import com.ml.yunmonitord.ui.fragment.AboutFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceFailFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANFragment;
import com.ml.yunmonitord.ui.fragment.AlarmParticularsFragment;
import com.ml.yunmonitord.ui.fragment.Card4GDetailsFragment;
import com.ml.yunmonitord.ui.fragment.Card4GDetailsFragment2;
import com.ml.yunmonitord.ui.fragment.ClearCacheFragment;
import com.ml.yunmonitord.ui.fragment.DeviceAIFragment;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;
import com.ml.yunmonitord.ui.fragment.FeedbackChooseFragment;
import com.ml.yunmonitord.ui.fragment.FeedbackFragment;
import com.ml.yunmonitord.ui.fragment.ForgetPasswordFragment;
import com.ml.yunmonitord.ui.fragment.HomePageFragment;
import com.ml.yunmonitord.ui.fragment.LocatSetFragment;
import com.ml.yunmonitord.ui.fragment.LoginFragment;
import com.ml.yunmonitord.ui.fragment.MediaFileShowFragment;
import com.ml.yunmonitord.ui.fragment.MediaPlayFragment;
import com.ml.yunmonitord.ui.fragment.MediaPlayVideoFragment;
import com.ml.yunmonitord.ui.fragment.MessageCenterFragment;
import com.ml.yunmonitord.ui.fragment.RegisterFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceShareFragment;
import com.ml.yunmonitord.ui.fragment.ShowWebFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;
import com.ml.yunmonitord.ui.fragment.ToolFragment;
import com.ml.yunmonitord.ui.fragment.UpdateVersionDialogFragment;
import com.ml.yunmonitord.ui.fragment.UserInfoFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ScreenUtil;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.UrlUtil;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.MarqueeTextView;
import com.ml.yunmonitord.zxing.view.UriUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements the permission-grant callback, but onPermissionGranted is empty here, so
 * a granted permission triggers nothing in this class.
 */
public class HomeAcitivty extends BaseFragmentActivity<HomeAcitivtyPersenter> implements PermissionUtils.PermissionGrant {
    public static final String TAG = "HomeAcitivty";
    /**
     * Cached fragment instances. A null field means creatFragment will build a new instance on the
     * next request. FragmentNull clears single entries after a fragment is removed, and
     * allFragmentNull clears a fixed subset on logout.
     */
    private LoginFragment mLoginFragment;
    private RegisterFragment mRegisterFragment;
    private ForgetPasswordFragment mForgetPasswordFragment;
    private HomePageFragment mHomePageFragment;
    private MediaPlayFragment mMediaPlayFragment;
    private AddDeviceFragment mAddDeviceFragment;
    private AddDeviceFailFragment mAddDeviceFailFragment;
    private MediaPlayVideoFragment mMediaPlayVideoFragment;
    private ShareDeviceFragment mShareDeviceFragment;
    private ShareDeviceShareFragment mShareDeviceShareFragment;
    private DeviceSetFragment mDeviceSetFragment;
    private UserInfoFragment mUserInfoFragment;
    private AboutFragment aboutFragment;
    private ShowWebFragment mShowWebFragment;
    private FeedbackFragment mFeedbackFragment;
    private ClearCacheFragment mClearCacheFragment;
    private MediaFileShowFragment mMediaFileShowFragment;
    private LocatSetFragment mLocatSetFragment;
    private AlarmParticularsFragment mAlarmParticularsFragment;
    private DeviceAIFragment mDeviceAIFragment;
    private ToolFragment mToolFragment;
    private MessageCenterFragment mMessageCenterFragment;
    private AddDeviceLANFragment mAddDeviceLANFragment;
    private Card4GDetailsFragment mCard4GDetailsFragment;
    private Card4GDetailsFragment2 mCard4GDetailsFragment2;
    private FeedbackChooseFragment mFeedbackChooseFragment;
    /**
     * Scrolling banner that shows server notices; hasSystemNotify decides whether it is visible.
     */
    MarqueeTextView homeAdvertisingPosition;
    /**
     * Screen size in pixels, filled once in initCreat; the getters below return 0 if they are
     * called before that.
     */
    private int srceenWidth;
    private int srceenHeight;
    /**
     * File URI that the crop app writes to on devices whose manufacturer string matches the check
     * in startPhotoZoom. It is set only there, and onActivityResult reads it back when the crop
     * result arrives.
     */
    Uri mUri4Xiaomi;

    public int getSrceenWidth() {
        return srceenWidth;
    }

    public int getSrceenHeight() {
        return srceenHeight;
    }

    /**
     * Registers this activity with the bus under the TAG key. unregisterLiveData must pass the
     * same key and owner so that the registration is actually removed.
     */
    @Override
    public void registerLiveData() {
        LiveDataBusController.getInstance().addRegister(TAG, HomeAcitivty.this, null);
    }

    @Override
    public void unregisterLiveData() {
        LiveDataBusController.getInstance().removeRegister(TAG, HomeAcitivty.this, null);
    }

    /**
     * Adds the keep-screen-on window flag; it stays in force until stopScreenLight clears it or
     * the window goes away.
     */
    public void keepScreenLight() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void stopScreenLight() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusColor(R.color.base_blue);
        homeAdvertisingPosition = findViewById(R.id.home_advertising_position);
        // Tapping the banner stops the scrolling before hiding it, so a hidden marquee does not
        // keep animating.
        homeAdvertisingPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeAdvertisingPosition.stopScroll();
                homeAdvertisingPosition.setVisibility(View.GONE);
            }
        });
        hasSystemNotify();
    }

    /**
     * Treats a colour as light when its relative luminance is 0.5 or higher. For example, white
     * has luminance 1.0 and gets dark status-bar icons, and black has 0.0 and gets light icons.
     */
    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * Paints the status bar with the given colour resource and picks dark or light icons to
     * contrast with it. Translucent status must be cleared and system-bar background drawing
     * enabled, or setStatusBarColor has no visible effect.
     */
    public void changeStatusColor(int resId) {
        // For one specific application id the requested resId is ignored and the bar is always
        // base_blue. Every other build uses the colour the caller passed in.
        if (!MyApplication.getInstance().getString(R.string.application_id).equals("com.enzhi.startupspro")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(resId));

            if (isLightColor(getResources().getColor(resId))) {
                // Setting only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR replaces any other system UI
                // visibility flags on the decor view, and so does SYSTEM_UI_FLAG_VISIBLE in the
                // other branch.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.base_blue));

            if (isLightColor(getResources().getColor(R.color.base_blue))) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both QR request codes share one branch. The message's what is chosen by the type of the
        // top fragment, not by the original request code, so a scan started from the add screen
        // but returning while the home page is on top is delivered as REQ_QR_CODE_FORM_DEV.
        if (requestCode == IntegerConstantResource.REQ_QR_CODE_FORM_ADD || requestCode == IntegerConstantResource.REQ_QR_CODE_FORM_DEV) {
            if (resultCode == RESULT_OK) {
                // getFragment(R.id.home) is the fragment currently showing in the container. If
                // that is neither of the expected types, the result is dropped.
                Fragment fragment = getFragment(R.id.home);
                if (fragment instanceof HomePageFragment) {
                    ((HomePageFragment) fragment).handleMessage(Message.obtain(null, IntegerConstantResource.REQ_QR_CODE_FORM_DEV, data));
                } else if (fragment instanceof AddDeviceFragment) {
                    ((AddDeviceFragment) fragment).handleMessage(Message.obtain(null, IntegerConstantResource.REQ_QR_CODE_FORM_ADD, data));
                }
            }
        } else if (requestCode == 566) {
            // Request code 566 is delivered only when UserInfoFragment is on top; otherwise the
            // intent data is discarded.
            if (resultCode == RESULT_OK) {
                Fragment fragment = getFragment(R.id.home);
                if (fragment instanceof UserInfoFragment) {
                    ((UserInfoFragment) fragment).handleMessage(Message.obtain(null, 566, data));
                }
            }
        } else if (requestCode == 12) {
            // This branch does not check resultCode, so both named receivers are told to finish
            // whether the launched activity succeeded or was cancelled.
            ArrayList<String> finish = new ArrayList<>();
            finish.add("ShareDeviceShowQRFragment");
            finish.add("AppShareFragment");
            LiveDataBusController.getInstance().sendBusMessage(finish, Message.obtain(null, 12));
        } else if (requestCode == IntegerConstantResource.REQ_QR_CODE_FORM_TOOL) {
            if (resultCode == RESULT_OK) {
                // The tool-scan result goes to whichever of ToolFragment or DeviceSetFragment is
                // on top, with the same what code for both.
                Fragment fragment = getFragment(R.id.home);
                if (fragment instanceof ToolFragment) {
                    ((ToolFragment) fragment).handleMessage(Message.obtain(null, IntegerConstantResource.REQ_QR_CODE_FORM_TOOL, data));
                } else if (fragment instanceof DeviceSetFragment) {
                    ((DeviceSetFragment) fragment).handleMessage(Message.obtain(null, IntegerConstantResource.REQ_QR_CODE_FORM_TOOL, data));
                }
            }
        } else if (requestCode == IntegerConstantResource.REQ_QR_CODE_FORM_SHARE) {
            if (resultCode == RESULT_OK) {
                // The share-scan result is posted with what 65815 to the named receiver and
                // carries the whole result Intent.
                LiveDataBusController.getInstance().sendBusMessage("ShareDeviceToOtherFragment", Message.obtain(null, 65815, data));
            }
        } else if (requestCode == IntegerConstantResource.REQ_PHOTO_FORM_FACE_UPLOAD) {
            if (resultCode == RESULT_OK) {
                // The same what 65890 and Intent are posted to both receiver names; whichever one
                // is registered handles it.
                LiveDataBusController.getInstance().sendBusMessage("AIFaceLibUploadFragment", Message.obtain(null, 65890, data));
                LiveDataBusController.getInstance().sendBusMessage("AIFaceLibUpload4HVRFragment", Message.obtain(null, 65890, data));
            }
        } else if (requestCode == IntegerConstantResource.REQ_GALLY_FORM_FACE_UPLOAD) {
            // The gallery pick does not check resultCode. A cancelled pick usually returns null
            // data and ends here; a non-null Intent with no URI falls through and does nothing.
            if (data == null) return;
            // 选中图片后进入裁剪
            Uri uri = data.getData();
            if (uri != null) {
                // The content URI is turned into a file path so that setCropPhoto can rebuild a
                // URI suited to the API level. The crop request code passed on makes the cropped
                // image come back through the REQ_CROP_FORM_FACE_UPLOAD branch below.
                String path = UriUtil.getRealPathFromUri(this, uri);
                File file = new File(path);
                setCropPhoto(file, IntegerConstantResource.REQ_CROP_FORM_FACE_UPLOAD);

            }
        } else if (requestCode == IntegerConstantResource.REQ_CROP_FORM_FACE_UPLOAD) {// 裁剪完成
            if (data == null) {
                return;
            }
            // The crop result arrives in one of two forms, chosen in startPhotoZoom: a file
            // written to mUri4Xiaomi, or a Bitmap under the "data" extra when return-data was
            // requested.
            Bundle extras = data.getExtras();
            // On matching devices the Bitmap is decoded from the file that the crop app wrote, and
            // then converted to bytes for both receivers. If mUri4Xiaomi was never set, a failure
            // toast is shown instead.
            if (Build.MANUFACTURER.contains("Xiaomi")) {
                if (mUri4Xiaomi != null) {
                    Bitmap btm = BitmapFactory.decodeFile(mUri4Xiaomi.getPath());
                    LiveDataBusController.getInstance().sendBusMessage("AIFaceLibUploadFragment", Message.obtain(null, 65891, Utils.Bitmap2Bytes(btm)));
                    LiveDataBusController.getInstance().sendBusMessage("AIFaceLibUpload4HVRFragment", Message.obtain(null, 65891, Utils.Bitmap2Bytes(btm)));
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.identification_of_failure));
                }
            } else if (extras != null) {
                // "data" holds the small cropped Bitmap that return-data asked for. It is
                // converted to a byte array once per receiver.
                Bitmap photo = extras.getParcelable("data");
                Log.e("wy", "==photo=" + photo);
                LiveDataBusController.getInstance().sendBusMessage("AIFaceLibUploadFragment", Message.obtain(null, 65891, Utils.Bitmap2Bytes(photo)));
                LiveDataBusController.getInstance().sendBusMessage("AIFaceLibUpload4HVRFragment", Message.obtain(null, 65891, Utils.Bitmap2Bytes(photo)));
            } else {
                // Neither a file URI nor extras means there is no image to hand on, so the user
                // only sees the failure toast.
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.identification_of_failure));
            }
        } else if (requestCode == IntegerConstantResource.REQ_PHOTO_FORM_FACE_DETAIL) {
            // The detail-screen camera result mirrors the upload branch, but posts to the detail
            // receiver names.
            if (resultCode == RESULT_OK) {
                LiveDataBusController.getInstance().sendBusMessage("AIFaceLibInfo2DetailFragment", Message.obtain(null, 65890, data));
                LiveDataBusController.getInstance().sendBusMessage("AIFaceLibInfo2Detail4HVRFragment", Message.obtain(null, 65890, data));
            }
        } else if (requestCode == IntegerConstantResource.REQ_GALLY_FORM_FACE_DETAIL) {
            // Same pick-then-crop path as the upload flow, but the crop result comes back under
            // REQ_CROP_FORM_FACE_DETAIL.
            if (data == null) return;
            // 选中图片后进入裁剪
            Uri uri = data.getData();
            if (uri != null) {
                String path = UriUtil.getRealPathFromUri(this, uri);
                File file = new File(path);
                setCropPhoto(file, IntegerConstantResource.REQ_CROP_FORM_FACE_DETAIL);

            }
        } else if (requestCode == IntegerConstantResource.REQ_CROP_FORM_FACE_DETAIL) {// 裁剪完成
            // Mirrors the upload crop branch: a file or the "data" Bitmap is turned into bytes
            // with what 65891 and sent to both detail receivers, otherwise a failure toast is
            // shown.
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (Build.MANUFACTURER.contains("Xiaomi")) {
                if (mUri4Xiaomi != null) {
                    Bitmap btm = BitmapFactory.decodeFile(mUri4Xiaomi.getPath());
                    LiveDataBusController.getInstance().sendBusMessage("AIFaceLibInfo2DetailFragment", Message.obtain(null, 65891, Utils.Bitmap2Bytes(btm)));
                    LiveDataBusController.getInstance().sendBusMessage("AIFaceLibInfo2Detail4HVRFragment", Message.obtain(null, 65891, Utils.Bitmap2Bytes(btm)));
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.identification_of_failure));
                }
            } else if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                Log.e("wy", "==photo=" + photo);
                LiveDataBusController.getInstance().sendBusMessage("AIFaceLibInfo2DetailFragment", Message.obtain(null, 65891, Utils.Bitmap2Bytes(photo)));
                LiveDataBusController.getInstance().sendBusMessage("AIFaceLibInfo2Detail4HVRFragment", Message.obtain(null, 65891, Utils.Bitmap2Bytes(photo)));
            } else {
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.identification_of_failure));
            }
        }
    }

    private void setCropPhoto(File outFile, int requestCode) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0以上的FileProvider方案
            uri = FileProvider.getUriForFile(this, StringConstantResource.LOCAL_FILE_ADDRESS + ".fileprovider", outFile);
        } else {
            uri = Uri.fromFile(outFile);//把文件地址转换成Uri格式
        }
        startPhotoZoom(uri, requestCode);
    }

    /**
     * Launches the system crop action on the image. The requestCode decides which onActivityResult
     * branch receives the output.
     */
    private void startPhotoZoom(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // Content URIs from FileProvider are unreadable to the crop app unless read and write
        // grants go with the Intent, which is why the flags are added only on the FileProvider
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("noFaceDetection", false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        //设置裁剪
        intent.putExtra("crop", "true");
        // Devices whose model string matches this check get a different aspectX/aspectY pair; all
        // others get 1:1, so the crop box is square.
        if (android.os.Build.MODEL.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            //aspectX aspectY是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        if (Build.MANUFACTURER.contains("Xiaomi")) {//小米手机
            // The output goes to a fixed file name at the root of external storage, so each crop
            // overwrites the previous one. The path is stored in mUri4Xiaomi for onActivityResult.
            mUri4Xiaomi = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "tt.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri4Xiaomi);//同样返回裁剪后的图片
        } else {
            // Other devices return the cropped Bitmap inside the result extras under "data", which
            // is read back in onActivityResult.
            intent.putExtra("return-data", true);
        }

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void initCreat() {
        exitLogin = false;
        mLoginFragment = new LoginFragment();
        mHomePageFragment = new HomePageFragment();
        int NowFragment = IntegerConstantResource.LOGIN_FAGMENT_INT_TAG;
        Bundle bundle = getIntent().getExtras();
        // The notification check compares against the extra's value, so a missing
        // "NotificationBuilder" key simply falls to the else branch.
        if (bundle != null && "alarm_notification".equals(bundle.getString("NotificationBuilder")))  {//点击通知栏的跳转
            if (UserInfoController.getInstance().getUserInfoBean() != null) {//登录成功才跳转到首页
                NowFragment = IntegerConstantResource.HOME_PAGE_FAGMENT_INT_TAG;
            } else {
                NowFragment = IntegerConstantResource.LOGIN_FAGMENT_INT_TAG;
            }
        } else {
            // Callers can pick the start screen with this int extra; if it is absent the login
            // fragment is used.
            NowFragment = getIntent().getIntExtra("home.activiyt.show.fragment.tag", IntegerConstantResource.LOGIN_FAGMENT_INT_TAG);
        }
        showFragmentFormTAG(NowFragment);
        // The screen size is measured after the first fragment has been requested and is cached
        // for getSrceenWidth and getSrceenHeight.
        srceenWidth = ScreenUtil.getSrceenWidth(this);
        srceenHeight = ScreenUtil.getSrceenHeight(this);
    }

    private void hasSystemNotify() {
        // Shows the banner only when the controller holds at least one server notice. A null or
        // empty list hides it. Called from onCreate and again on bus message 65633 to refresh.
        ArrayList<ServerNotifyBean> list = SystemController.getInstance().getServerMaintenanceBean();
        if (list != null && list.size() != 0) {
            homeAdvertisingPosition.setVisibility(View.VISIBLE);
            homeAdvertisingPosition.initData(list);
        } else {
            homeAdvertisingPosition.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter TAG shadows the class constant TAG inside this method. Only the login and
     * home-page tags are recognised; any other value, such as an unknown int extra from initCreat,
     * falls back to the login screen.
     */
    private void showFragmentFormTAG(int TAG) {
        BaseFragment baseFragment = null;
        String tag = null;

        switch (TAG) {
            case IntegerConstantResource.LOGIN_FAGMENT_INT_TAG:
                if (mLoginFragment == null) {
                    mLoginFragment = new LoginFragment();
                }
                baseFragment = mLoginFragment;
                tag = "LoginFragment";
                break;

            case IntegerConstantResource.HOME_PAGE_FAGMENT_INT_TAG://home页
                if (mHomePageFragment == null) {
                    mHomePageFragment = new HomePageFragment();
                }
                baseFragment = mHomePageFragment;
                tag = "HomePageFragment";
                break;

            default:
                if (mLoginFragment == null) {
                    mLoginFragment = new LoginFragment();
                }
                baseFragment = mLoginFragment;
                tag = "LoginFragment";
                break;
        }
        // Replaces whatever is in the container unless this instance is already added, which keeps
        // repeated calls from replacing a screen with itself.
        if (!FragmentCheckUtil.fragmentIsAdd(baseFragment)) {
            replaceFragment(baseFragment, R.id.home, tag);
        }
    }

    /**
     * True for two seconds after the first back press on the login or home screen. During that
     * window a second press exits.
     */
    boolean isExitFlag = false;
    /**
     * Receives the delayed message posted by onBackPressed and clears isExitFlag. For example, if
     * the first press is at t=0 and the next comes at t=2.5 s, the flag is already false and the
     * toast is shown again instead of exiting.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExitFlag = false;
        }
    };

    @Override
    public void onBackPressed() {
        Fragment fragment = getFragment(R.id.home);
        if (fragment != null) {
            if (fragment instanceof LoginFragment) {
                if (isExitFlag) {
                    // A load dialog is shown under id 574 while the SDK logs out. Both callbacks
                    // cancel it and end the process with System.exit, so exit happens whether or
                    // not logout succeeds.
                    creatLoadDialog("", 574);
                    LoginBusiness.logout(new ILogoutCallback() {
                        @Override
                        public void onLogoutSuccess() {
                            cancleLoadDialog(574);
                            System.exit(0);
                        }

                        @Override
                        public void onLogoutFailed(int i, String s) {
                            cancleLoadDialog(574);
                            System.exit(0);
                        }
                    });
                } else {
                    isExitFlag = true;
                    handler.sendEmptyMessageDelayed(0, 2000);
                    ToastUtils.getToastUtils().showToast(this, getResources().getString(R.string.press_again_exit));
                }
            } else if (fragment instanceof HomePageFragment) {
                // The home page gets first refusal. Only when its onBackPressed returns false does
                // the double-press exit logic run.
                if (!((BaseFragment) fragment).onBackPressed()) {
                    if (isExitFlag) {
                        LoginBusiness.logout(new ILogoutCallback() {
                            @Override
                            public void onLogoutSuccess() {
                                cancleLoadDialog(574);
                                System.exit(0);
                            }

                            @Override
                            public void onLogoutFailed(int i, String s) {
                                cancleLoadDialog(574);
                                System.exit(0);
                            }
                        });
                    } else {
                        isExitFlag = true;
                        handler.sendEmptyMessageDelayed(0, 2000);
                        ToastUtils.getToastUtils().showToast(this, getResources().getString(R.string.press_again_exit));
                    }
                }
            } else if (!(fragment instanceof BaseFragment) || !((BaseFragment) fragment).onBackPressed()) {
                if (fragment instanceof MediaPlayFragment) {
                    // MediaPlayFragment can ask for a delayed exit. When setDelayedExit returns
                    // true, the fragment stays in place and nothing is removed.
                    if (((MediaPlayFragment) fragment).setDelayedExit()) {//是否 延迟 退出
                        return;
                    }
                } else if (fragment instanceof MediaPlayVideoFragment) {
                    // Closing the single-video view uncovers the multi-view player underneath, so
                    // its smart view is re-shown before the top fragment is removed.
                    if (FragmentCheckUtil.fragmentIsAdd(mMediaPlayFragment)) {
                        mMediaPlayFragment.ShowSmartView();
                    }
                }
                // After removal, FragmentNull drops the cached field for the removed type so a
                // later open builds a new instance.
                removeFragment(R.id.home);
                FragmentNull(fragment);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1009: {
                // Code 1009 logs out silently once. It is ignored while a logout is already
                // running (exitLogin true), when no user is loaded, or when the login screen is
                // already showing.
                if (!exitLogin && UserInfoController.getInstance().getUserInfoBean() != null) {
                    if (!(getFragment(R.id.home) instanceof LoginFragment)) {
                        cancleLoadDialog();
                        // Landscape is switched back to portrait before the logout reset, so the
                        // login screen is not left in landscape after leaving a full-screen
                        // player.
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            screenCrientation(false);
                        }
                        exitLogin(1009, false);
                    }
                }
                break;
            }
            case 1010: {
                // Code 1010 does the local reset without calling the SDK logout. Controllers are
                // cleared, all fragments in the container are removed, the cached fields are
                // nulled, and the login screen is shown.
                Card4GController.getInstance().clean();
                DeviceListController.getInstance().clean();
                UserInfoController.getInstance().clean();
                SystemController.getInstance().clean();
                AlarmController.getInstance().clean();
                removeListFragment(R.id.home);
                allFragmentNull();
                showFragmentFormTAG(IntegerConstantResource.LOGIN_FAGMENT_INT_TAG);
                exitLogin = false;
                break;
            }
            case 1024: {
                // Shows the server-maintenance text in a confirm dialog, with size and colour
                // spans covering the whole string from index 0 to its length.
                creatDialog(0, SpanUtil.getSpannableStringSizeColor(
                        getResources().getString(R.string.server_maintenance_world), 0,
                        getResources().getString(R.string.server_maintenance_world).length(),
                        R.dimen.font_size_18, R.color.red));
                break;
            }
            case 65631: {
                addFragmentForTAG(IntegerConstantResource.ADD_DEVICE_FAGMENT_INT_TAG);
                break;
            }
            case 65632: {
                // Closes the add-device screen only when it is on top, so this message cannot
                // remove some other fragment.
                Fragment fragment = getFragment(R.id.home);
                if (fragment != null && fragment instanceof AddDeviceFragment) {
                    removeFragment(R.id.home);
                }
                break;
            }
            case 65633: {
                hasSystemNotify();
                break;
            }
            case 69638: {
                // Shows the update dialog only when arg1 is 0 and arg2 is 1, with the VersionBean
                // carried in obj. Any other combination is ignored.
                if (msg.arg1 == 0 && msg.arg2 == 1) {
                    VersionBean versionBean = (VersionBean) msg.obj;
                    showUpdataVersion(versionBean);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Builds a new confirm dialog each time with the given span text and type and shows it under a
     * fixed tag.
     */
    private void creatDialog(int type, SpannableString msg1) {
        SureCancleDialogFragment<BaseFragment> dialog = new SureCancleDialogFragment<>();
        dialog.initContent(msg1, type, true);
        dialog.show(getSupportFragmentManager(), "SureCancleDialogFragment");
    }

    /**
     * Reused across calls, so the update dialog is shown only once at a time.
     */
    private UpdateVersionDialogFragment updateVersionDialogFragment;

    /**
     * 跟新版本
     */
    private void showUpdataVersion(VersionBean versionBean) {
        if (updateVersionDialogFragment == null) {
            updateVersionDialogFragment = new UpdateVersionDialogFragment();
        }
        // Skipping the show while the dialog is visible avoids adding it twice. showNow commits
        // immediately, so the next check sees it as shown.
        if (!FragmentCheckUtil.dialogFragmentIsShow(updateVersionDialogFragment)) {
            updateVersionDialogFragment.setUpdataVersionBean(versionBean);
            updateVersionDialogFragment.setTransparentBg(true);
            updateVersionDialogFragment.showNow(getSupportFragmentManager(), "UpdateVersionDialogFragment");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_layout;
    }

    @Override
    public HomeAcitivtyPersenter creatPersenter() {
        return new HomeAcitivtyPersenter();
    }

    /**
     * Stacks one of four screens on top of the current one, leaving the screen below in place for
     * back navigation. Unknown tags leave baseFragment null and nothing happens.
     */
    public void addFragmentForTAG(int tag) {
        BaseFragment baseFragment = null;
        String fragmentTag = "";
        switch (tag) {
            case IntegerConstantResource.ADD_DEVICE_FAGMENT_INT_TAG: {
                baseFragment = creatFragment(tag);
                fragmentTag = "AddDeviceFragment";
                break;
            }
            case IntegerConstantResource.ADD_DEVICE_LAN_FAGMENT_INT_TAG: {
                baseFragment = creatFragment(tag);
                fragmentTag = "AddDeviceLANFragment";
                break;
            }
            case IntegerConstantResource.REGISTER_FAGMENT_INT_TAG: {
                baseFragment = creatFragment(tag);
                fragmentTag = "RegisterFragment";
                break;
            }
            case IntegerConstantResource.FORGET_PASSWORD_FAGMENT_INT_TAG: {
                baseFragment = creatFragment(tag);
                fragmentTag = "ForgetPasswordFragment";
                break;
            }
        }
        // The three checks mean only a known, not-yet-added fragment is added. The empty-tag check
        // cannot fail for the listed cases but guards additions to the switch.
        if (baseFragment != null) {
            if (!TextUtils.isEmpty(fragmentTag)) {
                if (!FragmentCheckUtil.fragmentIsAdd(baseFragment)) {
                    addFragment(baseFragment, R.id.home, fragmentTag);
                }
            }
        }
    }

    /**
     * Swaps the current screen for register, forgot-password or home page, so that back navigation
     * does not return to the replaced one. Other tags do nothing.
     */
    public void replaceFragmentForTAG(int tag) {
        BaseFragment baseFragment = null;
        String fragmentTag = "";
        switch (tag) {
            case IntegerConstantResource.REGISTER_FAGMENT_INT_TAG: {
                baseFragment = creatFragment(tag);
                fragmentTag = "RegisterFragment";
                break;
            }
            case IntegerConstantResource.FORGET_PASSWORD_FAGMENT_INT_TAG: {
                baseFragment = creatFragment(tag);
                fragmentTag = "ForgetPasswordFragment";
                break;
            }
            case IntegerConstantResource.HOME_PAGE_FAGMENT_INT_TAG: {
                baseFragment = creatFragment(tag);
                fragmentTag = "HomePageFragment";
                break;
            }
        }
        if (baseFragment != null) {
            if (!TextUtils.isEmpty(fragmentTag)) {
                if (!FragmentCheckUtil.fragmentIsAdd(baseFragment)) {
                    // The outgoing fragment is captured before the replace so FragmentNull can
                    // drop its cached reference afterwards. For example, replacing LoginFragment
                    // with HomePageFragment also clears mRegisterFragment and
                    // mForgetPasswordFragment.
                    Fragment lastFragment = getFragment(R.id.home);
                    replaceFragment(baseFragment, R.id.home, fragmentTag);
                    FragmentNull(lastFragment);
                }
            }
        }
    }

    /**
     * 清空已移除 Fragment 的引用
     */
    private void FragmentNull(Fragment nullFragment) {
        // Leaving the login screen also forgets the register and forgot-password screens that were
        // opened from it, and leaving add-device forgets its failure screen. Types not listed keep
        // their cached instance.
        if (nullFragment instanceof LoginFragment) {
            mLoginFragment = null;
            if (mRegisterFragment != null) {
                mRegisterFragment = null;
            }
            if (mForgetPasswordFragment != null) {
                mForgetPasswordFragment = null;
            }
        } else if (nullFragment instanceof AddDeviceFragment) {
            mAddDeviceFragment = null;
            if (mAddDeviceFailFragment != null) {
                mAddDeviceFailFragment = null;
            }
        } else if (nullFragment instanceof MediaPlayFragment) {
            mMediaPlayFragment = null;
        } else if (nullFragment instanceof ClearCacheFragment) {
            mClearCacheFragment = null;
        } else if (nullFragment instanceof AboutFragment) {
            aboutFragment = null;
        } else if (nullFragment instanceof FeedbackFragment) {
            mFeedbackFragment = null;
        } else if (nullFragment instanceof UserInfoFragment) {
            mUserInfoFragment = null;
        } else if (nullFragment instanceof ShowWebFragment) {
            mShowWebFragment = null;
        }
    }

    /**
     * 自动 创建 Fragment
     */
    BaseFragment creatFragment(int fragmentTag) {
        // Returns the cached instance for the tag, creating it first if the field is null, and
        // writes it back to the field. Many callers ignore the return value and read the field
        // directly. Unknown tags return null.
        BaseFragment baseFragment = null;
        switch (fragmentTag) {
            case IntegerConstantResource.ADD_DEVICE_FAGMENT_INT_TAG: {
                if (mAddDeviceFragment == null) {
                    mAddDeviceFragment = new AddDeviceFragment();
                }
                baseFragment = mAddDeviceFragment;
                break;
            }
            case IntegerConstantResource.ADD_DEVICE_FAIL_FAGMENT_INT_TAG: {
                if (mAddDeviceFailFragment == null) {
                    mAddDeviceFailFragment = new AddDeviceFailFragment();
                }
                baseFragment = mAddDeviceFailFragment;
                break;
            }
            case IntegerConstantResource.DEVICE_AI_FAGMENT_INT_TAG: {
                if (mDeviceAIFragment == null) {
                    mDeviceAIFragment = new DeviceAIFragment();
                }
                baseFragment = mDeviceAIFragment;
                break;
            }
            case IntegerConstantResource.ALARM_PARTICULARS_FAGMENT_INT_TAG: {
                if (mAlarmParticularsFragment == null) {
                    mAlarmParticularsFragment = new AlarmParticularsFragment();
                }
                baseFragment = mAlarmParticularsFragment;
                break;
            }
            case IntegerConstantResource.CACHE_FAGMENT_INT_TAG: {
                if (mClearCacheFragment == null) {
                    mClearCacheFragment = new ClearCacheFragment();
                }
                baseFragment = mClearCacheFragment;
                break;
            }
            case IntegerConstantResource.DEVICE_SET_FAGMENT_INT_TAG: {
                if (mDeviceSetFragment == null) {
                    mDeviceSetFragment = new DeviceSetFragment();
                }
                baseFragment = mDeviceSetFragment;
                break;
            }
            case IntegerConstantResource.FEED_BACK_FAGMENT_INT_TAG: {
                if (mFeedbackFragment == null) {
                    mFeedbackFragment = new FeedbackFragment();
                }
                baseFragment = mFeedbackFragment;
                break;
            }
            case IntegerConstantResource.FORGET_PASSWORD_FAGMENT_INT_TAG: {
                if (mForgetPasswordFragment == null) {
                    mForgetPasswordFragment = new ForgetPasswordFragment();
                }
                baseFragment = mForgetPasswordFragment;
                break;
            }
            case IntegerConstantResource.HOME_PAGE_FAGMENT_INT_TAG: {
                if (mHomePageFragment == null) {
                    mHomePageFragment = new HomePageFragment();
                }
                baseFragment = mHomePageFragment;
                break;
            }
            case IntegerConstantResource.LOCAT_FAGMENT_INT_TAG: {
                if (mLocatSetFragment == null) {
                    mLocatSetFragment = new LocatSetFragment();
                }
                baseFragment = mLocatSetFragment;
                break;
            }
            case IntegerConstantResource.REGISTER_FAGMENT_INT_TAG: {
                if (mRegisterFragment == null) {
                    mRegisterFragment = new RegisterFragment();
                }
                baseFragment = mRegisterFragment;
                break;
            }
            case IntegerConstantResource.MEDIA_PLAY_FAGMENT_INT_TAG: {
                if (mMediaPlayFragment == null) {
                    mMediaPlayFragment = new MediaPlayFragment();
                }
                baseFragment = mMediaPlayFragment;
                break;
            }
            case IntegerConstantResource.MEDIA_PLAY_VIDEO_FAGMENT_INT_TAG: {
                if (mMediaPlayVideoFragment == null) {
                    mMediaPlayVideoFragment = new MediaPlayVideoFragment();
                }
                baseFragment = mMediaPlayVideoFragment;
                break;
            }
            case IntegerConstantResource.MEDIAFILE_SHOW_FAGMENT_INT_TAG: {
                // Unlike the other cases, the media-file viewer is rebuilt on every call,
                // replacing any previous instance held in the field.
                mMediaFileShowFragment = new MediaFileShowFragment();
                baseFragment = mMediaFileShowFragment;
                break;
            }
            case IntegerConstantResource.SHARE_DEVICE_FAGMENT_INT_TAG: {
                if (mShareDeviceFragment == null) {
                    mShareDeviceFragment = new ShareDeviceFragment();
                }
                baseFragment = mShareDeviceFragment;
                break;
            }
            case IntegerConstantResource.SHARE_SHARE_DEVICE_FAGMENT_INT_TAG: {
                if (mShareDeviceShareFragment == null) {
                    mShareDeviceShareFragment = new ShareDeviceShareFragment();
                }
                baseFragment = mShareDeviceShareFragment;
                break;
            }
            case IntegerConstantResource.SHOW_WEB_FAGMENT_INT_TAG: {
                if (mShowWebFragment == null) {
                    mShowWebFragment = new ShowWebFragment();
                }
                baseFragment = mShowWebFragment;
                break;
            }
            case IntegerConstantResource.TOOL_FAGMENT_INT_TAG: {
                if (mToolFragment == null) {
                    mToolFragment = new ToolFragment();
                }
                baseFragment = mToolFragment;
                break;
            }
            case IntegerConstantResource.MESSAGE_CENTER_FAGMENT_INT_TAG: {
                if (mMessageCenterFragment == null) {
                    mMessageCenterFragment = new MessageCenterFragment();
                }
                baseFragment = mMessageCenterFragment;
                break;
            }
            case IntegerConstantResource.USER_INFO_FAGMENT_INT_TAG: {
                if (mUserInfoFragment == null) {
                    mUserInfoFragment = new UserInfoFragment();
                }
                baseFragment = mUserInfoFragment;
                break;
            }
            case IntegerConstantResource.ABOUT_FAGMENT_INT_TAG: {
                if (aboutFragment == null) {
                    aboutFragment = new AboutFragment();
                }
                baseFragment = aboutFragment;
                break;
            }
            case IntegerConstantResource.ADD_DEVICE_LAN_FAGMENT_INT_TAG: {
                if (mAddDeviceLANFragment == null) {
                    mAddDeviceLANFragment = new AddDeviceLANFragment();
                }
                baseFragment = mAddDeviceLANFragment;
                break;
            }
            case IntegerConstantResource.FEED_BACK_CHOOSE_FAGMENT_INT_TAG: {
                if (mFeedbackChooseFragment == null) {
                    mFeedbackChooseFragment = new FeedbackChooseFragment();
                }
                baseFragment = mFeedbackChooseFragment;
                break;
            }
            case IntegerConstantResource.CARD_4G_DETAILS_FAGMENT_INT_TAG: {
                if (mCard4GDetailsFragment == null) {
                    mCard4GDetailsFragment = new Card4GDetailsFragment();
                }
                baseFragment = mCard4GDetailsFragment;
                break;
            }

            // The literal key 12315 selects the web-based 4G details fragment used by
            // creatCard4GFragment.
            case 12315: {
                if (mCard4GDetailsFragment2 == null) {
                    mCard4GDetailsFragment2 = new Card4GDetailsFragment2();
                }
                baseFragment = mCard4GDetailsFragment2;
                break;
            }
        }
        return baseFragment;
    }

    /**
     * 进入直播
     */
    public boolean enterMediaPlayVideo(DeviceInfoBean deviceInfoBean, List<DeviceInfoBean> listDeviceInfoBean, String nowDevice) {
        // Adds the single-device live view on top. It returns true only when the fragment was
        // newly added, and false if it is already in the container, so callers can tell whether
        // this call started the view.
        creatFragment(IntegerConstantResource.MEDIA_PLAY_VIDEO_FAGMENT_INT_TAG);
        if (mMediaPlayVideoFragment != null && !FragmentCheckUtil.fragmentIsAdd(mMediaPlayVideoFragment)) {
            mMediaPlayVideoFragment.initDevice(deviceInfoBean, listDeviceInfoBean, nowDevice);
            addFragment(mMediaPlayVideoFragment, R.id.home, "MediaPlayVideoFragment");
            return true;
        }
        return false;
    }

    public void enterMediaPlay(DeviceInfoBean deviceInfoBean) {
        creatFragment(IntegerConstantResource.MEDIA_PLAY_FAGMENT_INT_TAG);
        if (mMediaPlayFragment != null && !FragmentCheckUtil.fragmentIsAdd(mMediaPlayFragment)) {
            // A null device becomes an empty device id instead of a null.
            mMediaPlayFragment.setDevice(deviceInfoBean == null ? "" : deviceInfoBean.getDeviceId());
            addFragment(mMediaPlayFragment, R.id.home, "MediaPlayFragment");
        }
    }

    public void creatAddDeviceFail(AliyunIoTResponse response) {
        // Shows the add-failure screen with the server response and fixed type 12290. If it is
        // already added, nothing is changed.
        creatFragment(IntegerConstantResource.ADD_DEVICE_FAIL_FAGMENT_INT_TAG);
        if (mAddDeviceFailFragment != null && !FragmentCheckUtil.fragmentIsAdd(mAddDeviceFailFragment)) {
            mAddDeviceFailFragment.setErrorMsg(response);
            mAddDeviceFailFragment.setType(12290);
            addFragment(mAddDeviceFailFragment, R.id.home, "AddDeviceFailFragment");
        }
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window attributes. The attributes must be written back
     * with setAttributes for the change to apply.
     */
    public void changeStatusBar(boolean b) {
        if (b) {//全屏, 隐藏状态栏
            WindowManager.LayoutParams attrParams = getWindow().getAttributes();
            attrParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrParams);
        } else {
            WindowManager.LayoutParams attrParams = getWindow().getAttributes();
            attrParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrParams);
        }
    }

    /**
     * true locks the activity to landscape and false to portrait. Once set, the orientation no
     * longer follows the sensor.
     */
    public void screenCrientation(boolean b) {
        if (b) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * After a successful registration, the register screen is popped if it is on top, and the
     * cached login fragment logs in with the new credentials. If login was already cleared,
     * nothing logs in.
     */
    public void registerSuccessLogin(String custormName, String Password) {
        Fragment fragment = getFragment(R.id.home);
        if (fragment instanceof RegisterFragment) {
            removeFragment((BaseFragment) fragment);
        }
        if (mLoginFragment != null) {
            mLoginFragment.login(custormName, Password);
        }
    }

    public void creatShareFragment(DeviceInfoBean deviceInfoBean) {
        // The share screens, device settings and AI screen follow the same pattern: make sure the
        // cached instance exists, give it the device, and add it only if it is not already added.
        creatFragment(IntegerConstantResource.SHARE_DEVICE_FAGMENT_INT_TAG);
        if (mShareDeviceFragment != null && !FragmentCheckUtil.fragmentIsAdd(mShareDeviceFragment)) {
            mShareDeviceFragment.setDeviceInfoBean(deviceInfoBean);
            addFragment(mShareDeviceFragment, R.id.home, "ShareDeviceFragment");
        }
    }

    public void creatSharerFragment(DeviceInfoBean deviceInfoBean) {
        creatFragment(IntegerConstantResource.SHARE_SHARE_DEVICE_FAGMENT_INT_TAG);
        if (mShareDeviceShareFragment != null && !FragmentCheckUtil.fragmentIsAdd(mShareDeviceShareFragment)) {
            mShareDeviceShareFragment.setDeviceInfoBean(deviceInfoBean);
            addFragment(mShareDeviceShareFragment, R.id.home, "ShareDeviceShareFragment");
        }
    }

    public void creatDeviceSetFragment(DeviceInfoBean deviceInfoBean) {
        creatFragment(IntegerConstantResource.DEVICE_SET_FAGMENT_INT_TAG);
        if (mDeviceSetFragment != null && !FragmentCheckUtil.fragmentIsAdd(mDeviceSetFragment)) {
            mDeviceSetFragment.setDeviceInfoBean(deviceInfoBean);
            addFragment(mDeviceSetFragment, R.id.home, "DeviceSetFragment");
        }
    }

    public void creatDeviceAIFragment(DeviceInfoBean deviceInfoBean) {
        creatFragment(IntegerConstantResource.DEVICE_AI_FAGMENT_INT_TAG);
        if (mDeviceAIFragment != null && !FragmentCheckUtil.fragmentIsAdd(mDeviceAIFragment)) {
            mDeviceAIFragment.setDeviceInfoBean(deviceInfoBean);
            addFragment(mDeviceAIFragment, R.id.home, "DeviceAIFragment");
        }
    }

    public void creatUserInfoFragment() {
        creatFragment(IntegerConstantResource.USER_INFO_FAGMENT_INT_TAG);
        if (mUserInfoFragment != null && !FragmentCheckUtil.fragmentIsAdd(mUserInfoFragment)) {
            addFragment(mUserInfoFragment, R.id.home, "UserInfoFragment");
        }
    }

    /**
     * Reads the top of R.id.home directly from the support fragment manager.
     */
    public Fragment getCurFragmentById() {
        return getSupportFragmentManager().findFragmentById(R.id.home);
    }

    public void creatAboutFragment() {
        // No null check is needed here because creatFragment has just filled aboutFragment; the
        // same holds for the other single-tag creat methods below.
        creatFragment(IntegerConstantResource.ABOUT_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(aboutFragment)) {
            addFragment(aboutFragment, R.id.home, "AboutFragment");
        }
    }

    public void creatToolFragment() {
        creatFragment(IntegerConstantResource.TOOL_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mToolFragment)) {
            addFragment(mToolFragment, R.id.home, "ToolFragment");
        }
    }

    public void creatMessageCenterFragment() {
        creatFragment(IntegerConstantResource.MESSAGE_CENTER_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mMessageCenterFragment)) {
            addFragment(mMessageCenterFragment, R.id.home, "MessageCenterFragment");
            // Asks the message list to reload each time the screen is opened.
            mMessageCenterFragment.onRefresh();
        }
    }

    /**
     * Despite its name, this opens WebActivity with a bundle holding type 1, the localized help
     * title and the given URL; no fragment is created.
     */
    public void creatHelpFragment(String url) {
        Intent toWebActivity = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("title", getResources().getString(R.string.help));
        bundle.putString("url", url);
        toWebActivity.putExtras(bundle);
        toWebActivity.setClass(this, WebActivity.class);
        startActivity(toWebActivity);
    }

    public void creatFeedbackFragment() {
        creatFragment(IntegerConstantResource.FEED_BACK_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mFeedbackFragment)) {
            addFragment(mFeedbackFragment, R.id.home, "FeedbackFragment");
        }
    }

    public void creatFeedbackChooseFragment() {
        creatFragment(IntegerConstantResource.FEED_BACK_CHOOSE_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mFeedbackChooseFragment)) {
            addFragment(mFeedbackChooseFragment, R.id.home, "FeedbackChooseFragment");
        }
    }

    public void creatCacheFragment() {
        creatFragment(IntegerConstantResource.CACHE_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mClearCacheFragment)) {
            addFragment(mClearCacheFragment, R.id.home, "ClearCacheFragment");
        }
    }

    public void creatLocatFragment() {
        creatFragment(IntegerConstantResource.LOCAT_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mLocatSetFragment)) {
            addFragment(mLocatSetFragment, R.id.home, LocatSetFragment.TAG);
        }
    }

    public void creatAlarmParticularsFragment(PushMessageBean pushMessageBean) {
        creatFragment(IntegerConstantResource.ALARM_PARTICULARS_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mAlarmParticularsFragment)) {
            mAlarmParticularsFragment.setPushMessageBean(pushMessageBean);
            addFragment(mAlarmParticularsFragment, R.id.home, "AlarmParticularsFragment");
        }
    }

    public void createMediaFileShowFragment(String id, int type, String path) {
        // Each call builds a fresh viewer (see creatFragment), so the fragmentIsAdd check normally
        // passes and the new path data is applied.
        creatFragment(IntegerConstantResource.MEDIAFILE_SHOW_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaFileShowFragment)) {
            mMediaFileShowFragment.setDataPath(id, type, path);
            addFragment(mMediaFileShowFragment, R.id.home, "ClearCacheFragment");
        }
    }

    /**
     * List variant: opens the viewer at the given position within the media list.
     */
    public void createMediaFileShowFragmentList(List<MediaFileBean> mediaFileBeanList, int type, String id, int position) {
        creatFragment(IntegerConstantResource.MEDIAFILE_SHOW_FAGMENT_INT_TAG);
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaFileShowFragment)) {
            mMediaFileShowFragment.setDataPathList(mediaFileBeanList, type, id, position);
            addFragment(mMediaFileShowFragment, R.id.home, "ClearCacheFragment");
        }
    }

    /**
     * Cached card info of type EastCard opens the native details screen; no card info or any
     * other type loads a page from UrlUtil.
     */
    public void creatCard4GFragment(DeviceInfoBean deviceInfoBean) {
        // deviceInfoBean must be non-null because its id is read immediately. The card info comes
        // from the Card4GController cache and is not fetched here.
        Card4GInfoBean2 cardInfo = Card4GController.getInstance().getCardInfo(deviceInfoBean.getDeviceId());
        if (cardInfo != null && cardInfo.getCardType() == Card4GInfoBean2.CardType.EastCard) {
            creatFragment(IntegerConstantResource.CARD_4G_DETAILS_FAGMENT_INT_TAG);
            if (!FragmentCheckUtil.fragmentIsAdd(mCard4GDetailsFragment)) {
                mCard4GDetailsFragment.setDeviceInfoBean(deviceInfoBean);
                addFragment(mCard4GDetailsFragment, R.id.home, "Card4GDetailsFragment");
            }
        } else {
            creatFragment(12315);
            if (!FragmentCheckUtil.fragmentIsAdd(mCard4GDetailsFragment2)) {
                String url = UrlUtil.creatCard4GDetails(deviceInfoBean);
                // An empty URL means no details page can be built, so the user is told to check
                // the device's card id instead of getting a blank page.
                if (!TextUtils.isEmpty(url)) {
                    mCard4GDetailsFragment2.initPragme(getResources().getString(R.string.card_4g_details), url);
                    addFragment(mCard4GDetailsFragment2, R.id.home, "Card4GDetailsFragment2");
                } else {
                    ToastUtils.getToastUtils().showToast(this, getResources().getString(R.string.confirm_device_CCID_exists));
                }
            }
        }
    }

    /**
     * True from the moment exitLogin starts a logout until either callback runs; message 1009
     * checks it to avoid starting a second logout.
     */
    private boolean exitLogin = false;
    /**
     * Set when the 60-second pause timer fires and cleared again on resume.
     */
    private boolean mDelayCloseVideo = false;

    /**
     * Clears only these eleven fields. Fields not listed, including mLoginFragment, keep their
     * instances and are reused by later calls.
     */
    void allFragmentNull() {
        mRegisterFragment = null;
        mForgetPasswordFragment = null;
        mHomePageFragment = null;
        mMediaPlayFragment = null;
        mAddDeviceFragment = null;
        mAddDeviceFailFragment = null;
        mMediaPlayVideoFragment = null;
        mShareDeviceFragment = null;
        mShareDeviceShareFragment = null;
        mDeviceSetFragment = null;
        mDeviceAIFragment = null;
    }

    /**
     * Default logout shows the load dialog, keyed by cmd.
     */
    public void exitLogin(int cmd) {
        exitLogin(cmd, true);
    }

    public void exitLogin(int cmd, boolean isShowDialog) {
        // The flag is raised before the async logout so that message 1009 arriving meanwhile is
        // ignored; both callbacks lower it.
        exitLogin = true;
        if (isShowDialog) {
            creatLoadDialog("", cmd);
        }
        LoginBusiness.logout(new ILogoutCallback() {
            // On success, the shared controllers are cleared, the container is emptied, the stored
            // login ids and the automatic_login preference are removed, the fragment cache is
            // reset, and the login screen is shown.
            @Override
            public void onLogoutSuccess() {
                exitLogin = false;
                if (isShowDialog) {
                    cancleLoadDialog(cmd);
                }
                Card4GController.getInstance().clean();
                DeviceListController.getInstance().clean();
                UserInfoController.getInstance().clean();
                SystemController.getInstance().clean();
                AlarmController.getInstance().clean();
                removeListFragment(R.id.home);
                // Removing these keys means the next launch does not find saved login data for an
                // automatic login.
                PreferenceController.removeTidUid(PreferenceController.getSharedPreferences("user_login"));
                SharedPreferencesUtils.removeSharedPreferencesKey(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login");
                allFragmentNull();
                showFragmentFormTAG(IntegerConstantResource.LOGIN_FAGMENT_INT_TAG);
            }

            @Override
            public void onLogoutFailed(int i, String s) {
                exitLogin = false;
                if (isShowDialog) {
                    cancleLoadDialog(cmd);
                }
                Card4GController.getInstance().clean();
                DeviceListController.getInstance().clean();
                UserInfoController.getInstance().clean();
                SystemController.getInstance().clean();
                removeListFragment(R.id.home);
                PreferenceController.removeTidUid(PreferenceController.getSharedPreferences("user_login"));
                SharedPreferencesUtils.removeSharedPreferencesKey(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login");
                allFragmentNull();
                showFragmentFormTAG(IntegerConstantResource.LOGIN_FAGMENT_INT_TAG);
            }
        });
    }

    /**
     * Makes checkVersionForChangeState run at most once per activity instance.
     */
    private boolean isCheckVersion = false;

    public void checkUpdataVersion(String appKey, String channel) {
        checkUpdataVersion(appKey, channel, true);
    }

    /**
     * The presenter performs the check; showLoadDialog controls whether a loading dialog appears,
     * and the result is expected back as message 69638.
     */
    public void checkUpdataVersion(String appKey, String channel, boolean showLoadDialog) {
        mPersenter.checkUpdataVersion(appKey, channel, showLoadDialog);
    }

    public void checkVersionForChangeState() {
        // First call runs a silent check with the package name and channel constants; later calls
        // return immediately.
        if (!isCheckVersion) {
            checkUpdataVersion(StringConstantResource.PACKAGE_NAME, StringConstantResource.AILYUN_CN, false);
            isCheckVersion = true;
        }
    }

    /**
     * Delegates to the presenter's version request.
     */
    public void getAppDownLoadLink() {
        mPersenter.getVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning within 60 seconds cancels the pending close message scheduled in onPause, so
        // live video keeps running.
        mDelayClosehandler.removeCallbacksAndMessages(null);
        if (mDelayCloseVideo) {
            mDelayCloseVideo = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelayClosehandler.removeCallbacksAndMessages(null);
        // Schedules the close message 60000 ms after the activity is paused. Any earlier pending
        // message is removed first, so only one timer runs.
        mDelayClosehandler.sendEmptyMessageDelayed(0, 60000);// 延迟 60秒断开直播
    }

    /**
     * When the pause timer fires, it records that video was closed and posts what 65623 to the
     * receiver named MediaPlayFragment.
     */
    Handler mDelayClosehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mDelayCloseVideo = true;
            LiveDataBusController.getInstance().sendBusMessage("MediaPlayFragment", Message.obtain(null, 65623));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending close message so it cannot fire after the activity is destroyed.
        mDelayClosehandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Finishes the activity.
     */
    public void select() {
        finish();
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    private String permissionRead_Write[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns the current player's screen-split count when MediaPlayFragment is on top and added,
     * 1 when the single-video view is on top, and 4 in every other case.
     */
    public int getMediaPlayFragmentNowScreenSpil() {
        Fragment nowFragment = getFragment(R.id.home);
        if (nowFragment instanceof MediaPlayFragment) {
            if (FragmentCheckUtil.fragmentIsAdd(mMediaPlayFragment)) {
                return mMediaPlayFragment.getNowScreenSpil();
            }
        } else if (nowFragment instanceof MediaPlayVideoFragment) {
            return 1;
        }
        return 4;
    }

    public void replaceAddDeviceAndAddDeviceLan() {
        // Swaps the LAN add screen for the regular add screen, but only when the LAN screen is on
        // top and the add screen is not already added. The cached instance is created first so it
        // can be reused.
        if (mAddDeviceFragment == null) {
            mAddDeviceFragment = new AddDeviceFragment();
        }
        Fragment lastFragment = getFragment(R.id.home);
        if (lastFragment != null) {
            if (lastFragment instanceof AddDeviceLANFragment) {
                if (!FragmentCheckUtil.fragmentIsAdd(mAddDeviceFragment)) {
                    removeFragment((BaseFragment) lastFragment);
                    addFragment(mAddDeviceFragment, R.id.home, "AddDeviceFragment");
                }
            }
        }
    }
}
