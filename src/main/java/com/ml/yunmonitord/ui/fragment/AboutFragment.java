/*
 * Shows the about screen: the installed version name, plus rows to contact customer service, check
 * for updates, share the app's download link, and open the user agreement and privacy policy.
 * initCreat sets up the title bar, makes the fragment the click listener for the five rows and
 * fills in the version text, and onSingleClick then handles each tap by view id. The update check
 * is handed to the hosting HomeAcitivty. handleMessage reacts to one message type by offering an
 * update dialog that asks for storage permissions before starting the download. Back handling
 * first closes any child fragment shown in about_layout_fl.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DownLoadController;
import com.ml.yunmonitord.model.VersionBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.presenter.AboutFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.WebActivity;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ShareFileUtils;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.StrUtl;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

/**
 * 关于
 */
public class AboutFragment extends BasePresenterFragment<AboutFragmentPersenter> {
    @BindView(R.id.about_layout_title)
    TitleView aboutLayoutTitle;
    @BindView(R.id.about_layout_version)
    TextView aboutLayoutVersion;
    @BindView(R.id.about_layout_logo)
    ImageView aboutLayoutLogo;
    @BindView(R.id.about_layout_contact_customer_service)
    ConstraintLayout aboutLayoutContactCustomerService;
    @BindView(R.id.about_layout_updata_version)
    ConstraintLayout aboutLayoutUpdataVersion;
    @BindView(R.id.about_layout_share_friend)
    ConstraintLayout aboutLayoutShareFriend;
    @BindView(R.id.about_layout_user_agreement)
    ConstraintLayout aboutLayoutUserAgreement;
    @BindView(R.id.about_layout_privacy_policy)
    ConstraintLayout aboutLayoutPrivacyPolicy;
    @BindView(R.id.about_layout_fl)
    FrameLayout aboutLayoutFl;
    public static final String TAG = "AboutFragment";
    /**
     * 分享app
     */
    private AppShareFragment appShareFragment;
    private ShowWebFragment showWebFragment;
    /**
     * 升级app显示页面
     */
    private UpdateVersionDialogFragment updateVersionDialogFragment;
    /**
     * The read permission sits at index 0 and the write permission at index 1; handleMessage
     * addresses them by those indices.
     */
    private String[] permissionRead_Write = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };


    @Override
    public AboutFragmentPersenter creatPersenter() {
        return new AboutFragmentPersenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_layout;
    }

    @Override
    public void initCreat() {
        aboutLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.about_us), this);
        aboutLayoutTitle.setLayoutBg(R.color.white);
        aboutLayoutTitle.setTitleColor(R.color.font_base_color);
        // All five rows use this fragment as their listener. onSingleClick switches on the same
        // ids, so a row added here also needs a case there.
        aboutLayoutContactCustomerService.setOnClickListener(this);
        aboutLayoutUpdataVersion.setOnClickListener(this);
        aboutLayoutShareFriend.setOnClickListener(this);
        aboutLayoutUserAgreement.setOnClickListener(this);
        aboutLayoutPrivacyPolicy.setOnClickListener(this);
        //软件版本号
        try {
            // Looks up the package named by StringConstantResource.LOCAL_FILE_ADDRESS. If that
            // package is not installed, the lookup throws, the catch prints the trace and the
            // version text keeps whatever the layout set.
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(StringConstantResource.LOCAL_FILE_ADDRESS, 0);
            String version = packageInfo.versionName;
            // A null or empty versionName leaves the text unchanged instead of showing the label
            // on its own.
            if (!TextUtils.isEmpty(version))
                aboutLayoutVersion.setText(mActivity.getResources().getString(R.string.now_version) + version);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only after removing a child fragment from
        // about_layout_fl. With nothing there it returns false, so the caller handles back as
        // usual.
        if (getFragment(R.id.about_layout_fl) != null) {
            removeFragment(R.id.about_layout_fl);
            return true;
        }
        return false;
    }

    @Override
    public void leftClick() {
        // The activity's back handling runs only when flagLeftClick returns false.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.about_layout_contact_customer_service:
                // When the chat client is available, an intent opens a chat with the
                // customer-service number taken from resources. Otherwise a toast tells the user
                // to install the client.
                if (Utils.isQQClientAvailable(mActivity)) {
                    String key = "mqqwpa://im/chat?chat_type=wpa&uin="
                            + mActivity.getResources().getString(R.string.customer_service_qq);
                    // Any failure to start the activity, such as no app handling the URI, is
                    // swallowed, so the tap then does nothing visible.
                    try {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(key)));
                    } catch (Exception e) {
                    }
                } else {
                    // The resource string carries a %s placeholder, which is replaced with the
                    // client's name before the toast is shown.
                    String customer = mActivity.getResources().getString(R.string.Please_contact_customer_service_after_installing)
                            .replace("%s",
                                    "QQ");
                    ToastUtils.getToastUtils()
                            .showToast(mActivity,
                                    customer);
                }
                break;
            // The cast requires the host activity to be a HomeAcitivty; any other host throws
            // ClassCastException on this tap.
            case R.id.about_layout_updata_version:
                ((HomeAcitivty)mActivity).checkUpdataVersion(StringConstantResource.PACKAGE_NAME,StringConstantResource.AILYUN_CN);
                break;
            case R.id.about_layout_share_friend:
                creatShowAppShareFragment();
                break;
            case R.id.about_layout_user_agreement:
                creatShowWebFragment();
                break;
            case R.id.about_layout_privacy_policy:
                creatShowWebFragment2();
                break;
        }
    }

    @Override
    public void onFastClick(View v) {
    }

    /**
     * 显示app分享页面
     */
    private void creatShowAppShareFragment() {
        // Shares the download address stored in resources through ShareFileUtils.shareLink.
        String filePath = mActivity.getResources().getString(R.string.apk_download_uri);
        ShareFileUtils.shareLink(mActivity, filePath);
    }

    /**
     * 显示用户协议页面
     */
    private void creatShowWebFragment() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // WebActivity receives type, title and url in the extras bundle. This page uses type 0 and
        // the privacy page uses type 2, and both URLs pass through
        // Utils.userAgreementAndPrivacyCN_TW before being sent.
        bundle.putInt("type", 0);
        bundle.putString("title", mActivity.getResources().getString(R.string.user_agreement));
        bundle.putString("url", Utils.userAgreementAndPrivacyCN_TW(StringConstantResource.USER_PRIVACY_AGREEMENT_URL));
        intent.putExtras(bundle);
        intent.setClass(mActivity, WebActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 显示隐私协议页面
     */
    private void creatShowWebFragment2() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Matches creatShowWebFragment except for type 2, the privacy title and the policy URL.
        bundle.putInt("type", 2);
        bundle.putString("title", mActivity.getResources().getString(R.string.privacy_policy));
        bundle.putString("url", Utils.userAgreementAndPrivacyCN_TW(StringConstantResource.USER_PRIVACY_POLICY_URL));
        intent.putExtras(bundle);
        intent.setClass(mActivity, WebActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Handles only this message code, and only when arg1 is 0 and arg2 is 1; in that case
            // obj must be a VersionBean. Every other message falls through and nothing is shown.
            case 69638:
                if (msg.arg1 == 0) {
                    if (msg.arg2 == 1) {
                        VersionBean bean=(VersionBean)msg.obj;
                        // The dialog shows the bean's logs after they pass through StrUtl.spliLog,
                        // and the "later" button only dismisses it.
                        ShowLoadWindowUtil.showDialogUpdateApp(mActivity,false, MyApplication.getInstance().getString(R.string.find_new_version), StrUtl.spliLog(bean.getLogs()),
                                MyApplication.getInstance().getString(R.string.str_update_later), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ShowLoadWindowUtil.dismiss();
                                    }
                                },MyApplication.getInstance().getString(R.string.str_update), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //申请文件读写权限
                                        if ((!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[0]) ||
                                                !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[1]))
                                                && !PermissionUtils.requestMultiPermissions(mActivity, new int[]{ 6, 7 },
                                                (PermissionUtils.PermissionGrant)mActivity)) {
                                            PermissionUtils.requestMultiResult(mActivity, permissionRead_Write, new int[]{ 6, 7 },
                                                    (PermissionUtils.PermissionGrant)mActivity);
                                        }
                                        // The download starts and the dialog closes only when
                                        // requestMultiPermissions returns true on this tap.
                                        // Otherwise the dialog stays open and the update button
                                        // can be tapped again.
                                        if(PermissionUtils.requestMultiPermissions(mActivity, new int[]{ 6, 7 },
                                                (PermissionUtils.PermissionGrant)mActivity)){
                                            // Downloads the bean's URI to an APK path derived from
                                            // that same URI, passing the bean's MD5 along with
                                            // fixed flags.
                                            DownLoadController.getInstance().downFile(bean.getUri(), FileNameUtils.creatApkWritePath(bean.getUri()),
                                                    true, true,true,bean.getMd5(),false);
                                            ShowLoadWindowUtil.dismiss();
                                        }
                                    }
                                });
                    }
                }
                break;
        }
        // Returns false in every case, so no message is ever reported as consumed.
        return false;
    }
    /**
     * 显示升级对话框
     *
     * @param versionBean
     */
    private void showUpdataVersion(VersionBean versionBean) {
        // Creates a single dialog instance lazily and reuses it across calls.
        if (updateVersionDialogFragment == null) {
            updateVersionDialogFragment = new UpdateVersionDialogFragment();
        }
        // Skips showing when the dialog is already visible, so repeated calls never add it twice.
        // showNow attaches it synchronously under the given tag.
        if (!FragmentCheckUtil.dialogFragmentIsShow(updateVersionDialogFragment)) {
            updateVersionDialogFragment.setUpdataVersionBean(versionBean);
            updateVersionDialogFragment.showNow(getChildManager(),
                    "UpdateVersionDialogFragment");
        }
    }
}
