/*
 * Builds and shows a QR image used to share a device. setQrKey must run before initCreat so that
 * the payload is set. initCreat reads the used/total share count from the parent
 * ShareDeviceFragment and works out a deadline 30 minutes from now. It renders both into a text
 * banner, places that under the encoded QR code and shows the combined bitmap. The right title
 * button saves that bitmap as a PNG and opens the share flow. A later message with what 12 deletes
 * the saved file. The fragment registers with LiveDataBusController in initCreat and unregisters
 * in onDestroyView.
 */
package com.ml.yunmonitord.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.WriterException;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.BitmapThumbnailUtil;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FileUtils;
import com.ml.yunmonitord.util.ShareFileUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.zxing.encoding.EncodingHandler;

import java.util.Calendar;

public class ShareDeviceShowQRFragment extends BaseFragment {

    public final static String TAG = "ShareDeviceShowQRFragment";

    @BindView(R.id.share_device_show_qr_layout_title)
    TitleView shareDeviceShowQrLayoutTitle;

    @BindView(R.id.share_device_show_qr_layout_qrimage)
    ImageView shareDeviceShowQrLayoutQrimage;

    /**
     * Count text from the parent fragment in the form "used/total", as parsed in initCreat.
     */
    private String mSurplusShareCount = "";

    public static final String qrkey = "qrKey=";

    private String shareDeadline = "";
    /**
     * Remaining shares shown in the banner as text.
     */
    private String leftSharedNum;

    /**
     * File written by the last share, kept so that handleMessage can delete it.
     */
    private String path;

    /**
     * Combined QR and banner bitmap; null until generation succeeds, which rightClick checks.
     */
    private Bitmap qrCode;

    String qrKey = "";

    /**
     * Builds a payload of the form <app_vendor_string>=<app_vendor>&qrKey=<key>. The second
     * assignment appends to the vendor part set by the first.
     */
    public void setQrKey(String key) {
        this.qrKey = MyApplication.getInstance().getString(R.string.app_vendor_string) + "=" + MyApplication.getInstance().getString(R.string.app_vendor);
        this.qrKey = qrKey + "&" + this.qrkey + key;
    }

    @Override
    public void initCreat() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof ShareDeviceFragment) {
            mSurplusShareCount = ((ShareDeviceFragment) fragment).getSurplusShareCount();
            if (!TextUtils.isEmpty(mSurplusShareCount)) {
                String str[] = mSurplusShareCount.split("/");
                // "3/8" splits into ["3","8"], so 8 - 3 gives "5" remaining.
                leftSharedNum = Integer.parseInt(str[1]) - Integer.parseInt(str[0]) + "";
            } else {
                leftSharedNum = "8";
            }
        }
        // Clears any earlier saved path, so handleMessage deletes nothing until a new image is
        // written.
        path = null;
        LiveDataBusController.getInstance().addRegister(ShareDeviceShowQRFragment.TAG, this, null);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        shareDeviceShowQrLayoutTitle.setTitleColor(R.color.font_base_color);
        shareDeviceShowQrLayoutTitle.setLayoutBg(R.color.white);
        shareDeviceShowQrLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.share_qr), mActivity.getResources().getString(R.string.share), ShareDeviceShowQRFragment.this);
        try {
            // Generation runs only when the payload is not just the bare "qrKey=" constant;
            // otherwise a failure toast is shown.
            if (!qrKey.equals(qrkey)) {
                Calendar nowTime = Calendar.getInstance();
                Calendar setTime = Calendar.getInstance();
                int nowyear = nowTime.get(Calendar.YEAR);
                int nowmonth = nowTime.get(Calendar.MONTH) + 1;
                int nowday = nowTime.get(Calendar.DATE);
                int nowhour = nowTime.get(Calendar.HOUR_OF_DAY);
                int nowminute = nowTime.get(Calendar.MINUTE);
                setTime.set(Calendar.YEAR, nowyear);
                setTime.set(Calendar.MONTH, nowmonth - 1);
                // Number of days in the current month, used to roll the day over.
                int day = setTime.getActualMaximum(Calendar.DATE);
                // Deadline is now plus 30 minutes. At 14:20 it is 20 (day), 14 (hour), 50
                // (minute).
                int afterminute = nowminute + 30;
                if (afterminute < 60) {
                    shareDeadline = nowday + mActivity.getResources().getString(R.string.day) + nowhour + mActivity.getResources().getString(R.string.hour) + afterminute + mActivity.getResources().getString(R.string.minute2);

                } else if (afterminute >= 60) {
                    // Carries into the hour: at 23:45, 75 minutes becomes 15 and hour 24 wraps to
                    // 0 on the next day. Past the month's last day, the day resets to 1.
                    afterminute = afterminute - 60;
                    int afterhour = nowhour + 1;
                    if (afterhour >= 24) {
                        nowday += 1;
                        if (nowday > day) {
                            nowmonth += 1;
                            nowday = 1;
                        }
                        afterhour = 0;
                    }
                    shareDeadline = nowday + mActivity.getResources().getString(R.string.day) + afterhour + mActivity.getResources().getString(R.string.hour) + afterminute + mActivity.getResources().getString(R.string.minute2);
                }
                // The *a and *b placeholders in the resource string are replaced with the deadline
                // and the remaining count.
                Bitmap iii = getNewBitMap(mActivity.getResources().getString(R.string.share_qrCode_str).replace("*a", "" + shareDeadline).replace("*b", "" + leftSharedNum));
                // The encoder's WriterException is caught below and shows the same failure toast.
                qrCode = EncodingHandler.createQRCode(qrKey, 1000);
                qrCode = addBitmap(qrCode, iii);
                shareDeviceShowQrLayoutQrimage.setImageBitmap(qrCode);
            } else {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.creat_qr_fail));
            }
        } catch (WriterException e) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.creat_qr_fail));
        }
    }

    @Override
    public void onDestroyView() {
        LiveDataBusController.getInstance().removeRegister(ShareDeviceShowQRFragment.TAG, this, null);
        super.onDestroyView();
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        if (qrCode != null) {
            // The image is saved and shared only after initCreat produced a bitmap.
            creatImage(qrCode);
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
        }
    }

    private void creatImage(Bitmap qrCode) {

        // A millisecond timestamp names the file, so each share writes a new file.
        path = FileUtils.getFileStoragePathUserImage() + System.currentTimeMillis() + ".png";
        // The share sheet opens only if the write reports success; otherwise an error toast is
        // shown.
        if (BitmapThumbnailUtil.createImageFileForQR(qrCode, path)) {
            ShareFileUtils.shareFile(mActivity, path, ShareFileUtils.FileType.FILE_IMAGE);
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
        }
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Removes the last saved image and refreshes the media store for that path.
        if (msg.what == 12) {
            if (!TextUtils.isEmpty(path)) {
                CacheUtil.deleteFile(path);
                CacheUtil.updateMediaStore(mActivity,path);
            }
        }
        return false;
    }

    /**
     * Stacks bitmap above bitmap2, each centred horizontally, with 10 px between them and 60 px of
     * extra width. With a 1000x1000 QR and a 1000x210 banner the result is 1060x1240, both drawn
     * at x=30 and the banner at y=1010.
     */
    private Bitmap addBitmap(Bitmap bitmap, Bitmap bitmap2) {
        int height = bitmap.getHeight() + bitmap2.getHeight() + 30;
        int width = Math.max(bitmap.getWidth(), bitmap2.getWidth()) + 60;
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawBitmap(bitmap, width / 2 - bitmap.getWidth() / 2, 0, null);
        canvas.drawBitmap(bitmap2, width / 2 - bitmap2.getWidth() / 2, bitmap.getHeight() + 10, null);
        return b;
    }

    /**
     * Draws s1 as centred text on a transparent 1000x210 bitmap. StaticLayout wraps it to 992 px,
     * and drawing starts at (6, 20). Any text below the bitmap's 210 px height is clipped.
     */
    public Bitmap getNewBitMap(String s1) {
        int w = 1000, h = 210;
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建一个 1000x210 的位图
        Canvas canvas = new Canvas(bm);//加载画布
        canvas.drawBitmap(bm, 0, 0, null);//画底图
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(mActivity.getResources().getDimension(R.dimen.dp_16));
        // 文字
        String str = s1;
        // 新建静态layout
        StaticLayout layout = new StaticLayout(str, textPaint, bm.getWidth() - 8, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        // 从(6 ， 20)开始画
        canvas.translate(6, 20);
        // 绘制文字
        layout.draw(canvas);
        return bm;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_show_qr_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
