/*
 * Shows a QR code for an app download link and lets the user share it as an image file. initCreat
 * registers the fragment with LiveDataBusController under TAG, styles the title bar, opens a load
 * dialog keyed 65622 and asks the host activity for the link. The reply comes back through
 * handleMessage with the same what: arg1 of 0 means msg.obj carries the link, and any other value
 * falls back to a string resource. Either way a 300-pixel QR bitmap is built and shown. A right
 * title click writes that bitmap to a timestamped PNG and shares it, and message 12 deletes the
 * file again. The host activity must be a HomeAcitivty, since it is cast to one throughout.
 */
package com.ml.yunmonitord.ui.fragment;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.WriterException;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.presenter.AppShareFragmentPresenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.BitmapThumbnailUtil;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.util.ShareFileUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.zxing.encoding.EncodingHandler;

public class AppShareFragment extends BasePresenterFragment<AppShareFragmentPresenter> {
    /**
     * Key for both addRegister and removeRegister, so both calls must use this same value.
     */
    public static final String TAG = "AppShareFragment";
    //share title
    @BindView(R.id.share_device_show_qr_layout_title)
    TitleView shareDeviceShowQrLayoutTitle;
    @BindView(R.id.share_device_show_qr_layout_qrimage)
    ImageView shareDeviceShowQrLayoutQrimage;

    /**
     * Null until a 65622 reply builds a QR code, and still null if building failed; rigthClick
     * checks it before sharing.
     */
    private Bitmap qrCode;
    /**
     * 图片缓存路径
     */
    private String path;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_show_qr_layout;
    }

    @Override
    public AppShareFragmentPresenter creatPersenter() {
        return new AppShareFragmentPresenter();
    }

    @Override
    public void initCreat() {
        // Starts each view with no file recorded, so a message 12 arriving before any share
        // deletes nothing, because isEmpty(null) is true.
        path = null;
        // Registers so replies such as 65622 and 12 reach handleMessage; it is undone in
        // onDestroyView.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        ((HomeAcitivty)mActivity).changeStatusColor(R.color.white);
        shareDeviceShowQrLayoutTitle.setTitleColor(R.color.font_base_color);
        shareDeviceShowQrLayoutTitle.setLayoutBg(R.color.white);
        // Back arrow on the left and share text on the right, with this fragment passed as the
        // click target for the title bar.
        shareDeviceShowQrLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.share_qr), mActivity.getResources().getString(R.string.share), this);

        ((HomeAcitivty)mActivity).creatLoadDialog("", 65622);
        ((HomeAcitivty)mActivity).getAppDownLoadLink();

    }

    @Override
    public void onDestroyView() {
        // Unregisters with the same TAG before the view goes away, so no message is handled after
        // its views are gone.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // Sharing only runs once a QR bitmap exists; otherwise the user gets a data-error toast.
        if (qrCode != null) {
            creatImage(qrCode);
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
        }
    }

    /**
     * 保存图片到本地,并分享
     */
    private void creatImage(Bitmap bitmap) {
        // Each share writes a new file named by the current milliseconds, e.g. <millis>.png. Only
        // the latest path is kept, so an earlier file is no longer tracked for deletion.
        path = FileUtils.getFileStoragePathUserImage() + System.currentTimeMillis() + ".png";
        // Shares only when the PNG was written successfully.
        if (BitmapThumbnailUtil.createImageFileForQR(bitmap, path)) {
            ShareFileUtils.shareFile(mActivity, path, ShareFileUtils.FileType.FILE_IMAGE);
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
        }
    }

    @Override
    public void leftClick() {
        // Navigates back only when flagLeftClick() returns false; super.leftClick() runs
        // afterwards in both cases.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onFastClick(View view) {

    }

    /**
     * Always returns false after handling, whichever case matched.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 65622:
                //数据下载链接
                ((HomeAcitivty)mActivity).cancleLoadDialog(msg.what);
                // An arg1 of 0 means the request succeeded and msg.obj holds the link as a String.
                if(msg.arg1 == 0){
                    try {
                        // 300 is the size passed to the encoder; a WriterException leaves qrCode
                        // as it was and shows a toast.
                        qrCode = EncodingHandler.createQRCode((String)msg.obj, 300);
                        shareDeviceShowQrLayoutQrimage.setImageBitmap(qrCode);
                    } catch (WriterException e) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.creat_qr_fail));
                    }
                }else{
                    try {
                        // Any non-zero arg1 uses the link stored in resources, so a code is still
                        // shown when the request fails.
                        qrCode = EncodingHandler.createQRCode(mActivity.getResources().getString(R.string.apk_download_uri), 300);
                        shareDeviceShowQrLayoutQrimage.setImageBitmap(qrCode);
                    } catch (WriterException e) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.creat_qr_fail));
                    }
                }
                break;
            case 12:{
                // sharing finished: remove the temporary image
                if (!TextUtils.isEmpty(path)) {
                    // Deletes the file, then asks the media store to refresh the same path so the
                    // removed image stops being listed.
                    CacheUtil.deleteFile(path);
                    CacheUtil.updateMediaStore(mActivity, path );
                }
                break ;
            }
            default:
                break;
        }
        return false;
    }
}
