/*
 * Shows an update prompt built from a VersionBean, which must be handed in through
 * setUpdataVersionBean before initCreat runs. initCreat lists the bean's log entries. A force
 * value of 1 hides the cancel button and its divider, and onKey then swallows every key, so the
 * dialog offers no cancel path. Confirming checks the storage permissions and asks
 * VersionUpdataUtils.updata for a state. It then either shows a market toast or starts the APK
 * download through DownLoadController, and dismisses.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DownLoadController;
import com.ml.yunmonitord.model.VersionBean;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.VersionUpdataUtils;

public class UpdateVersionDialogFragment extends BaseDialogFragment implements PermissionUtils.PermissionGrant {

    public static final String TAG = "UpdateVersionDialogFragment";

    @BindView(R.id.updata_version_title)
    TextView updataVersionTitle;
    @BindView(R.id.updata_version_sure)
    TextView updataVersionSure;
    @BindView(R.id.updata_version_cancle)
    TextView updataVersionCancle;
    @BindView(R.id.updata_version_log)
    TextView updataVersionLog;
    @BindView(R.id.line1)
    View line1;

    /**
     * Null until setUpdataVersionBean is called; while it is null, no log is shown and the buttons
     * get no click listeners.
     */
    VersionBean bean;

    public void setUpdataVersionBean(VersionBean versionBean) {
        this.bean = versionBean;
    }

    @Override
    public int[] getDialogWH() {
        // Returns width, then height, in pixels, taken from the dp_280 and dp_230 dimension
        // resources.
        int[] intWH = new int[2];
        intWH[0] = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_280);
        intWH[1] = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_230);
        return intWH;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, while an update is forced.
        if (bean != null && bean.getForce() == 1) {
            return true;
        }
        return super.onKey(dialog, keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_version_layout;
    }

    @Override
    public void initCreat() {
        // Touches outside the dialog do not cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        if (bean != null) {
            updataVersionLog.setText(spliLog(bean.getLogs()));
            if (bean.getForce() == 1) {
                updataVersionCancle.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            } else {
                updataVersionCancle.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }
            updataVersionSure.setOnClickListener(this);
            updataVersionCancle.setOnClickListener(this);
        }
    }

    /**
     * Turns a semicolon-separated log into one entry per line. For example, "fix a;fix b;" becomes
     * "fix a\r\nfix b\r\n", because split drops the trailing empty piece. A null log hits the
     * catch and yields an empty string.
     */
    private String spliLog(String logs){
        String result = "";
        try{
            String[] sss = logs.split(";");
            for(String s:sss){
                result+=(s+"\r\n");
            }
        }catch (Exception e){

        }
        return result;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.updata_version_sure:
                //版本升级
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[0])||!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[1])){
                    if(!PermissionUtils.requestMultiPermissions(mActivity,mRequestRead_Write,UpdateVersionDialogFragment.this)){
                        PermissionUtils.requestMultiResult(mActivity, permissionRead_Write, mRequestRead_Write,UpdateVersionDialogFragment.this);
                    }
                }
                // The update goes ahead, and the dialog closes, only when requestMultiPermissions
                // returns true; otherwise the dialog stays open for another tap.
                if (PermissionUtils.requestMultiPermissions(mActivity,mRequestRead_Write,UpdateVersionDialogFragment.this)) {
                    int updateState = VersionUpdataUtils.updata(mActivity);
                    // Only states 5 and 4 trigger an action; any other state just dismisses the
                    // dialog.
                    if (updateState == 5) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.download_latest_package_google_app_market), 5000);
                    } else if (updateState == 4) {
                        // bean is non-null here, because the click listeners are attached only
                        // when a bean was set. The bean's MD5 is passed along with its URI and the
                        // derived target path.
                        DownLoadController.getInstance().downFile(bean.getUri(), FileNameUtils.creatApkWritePath(bean.getUri()), true, true, true,bean.getMd5(),false);
                    }
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.updata_version_cancle:
                //取消
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
    /**
     * Paired by index with the request codes in mRequestRead_Write, so both arrays must keep the
     * same order and length.
     */
    private String[] permissionRead_Write = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int[] mRequestRead_Write = {6, 7};
    @Override
    public void onPermissionGranted(int requestCode) {

    }
}
