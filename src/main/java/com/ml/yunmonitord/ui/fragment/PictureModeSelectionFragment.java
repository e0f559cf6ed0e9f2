/*
 * Offers three choices (cancel, take a picture, or pick from the album) and reports them through a
 * PictureModeCallBack set by the caller. Clicks are routed through onSingleClick. The picture and
 * album choices first ask PermissionUtils for permissions and call back only when that call
 * returns true. With no callback set, cancel and take picture do nothing.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.PermissionUtils;

public class PictureModeSelectionFragment extends BaseFragment implements View.OnClickListener , PermissionUtils.PermissionGrant {
    public static final String TAG = "PictureModeSelectionFragment";
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.take_picture)
    TextView takePicture;
    @BindView(R.id.photo_album)
    TextView photoAlbum;
    /**
     * Null until setPictureModeCallBack is called; every use below checks it first.
     */
    PictureModeCallBack callBack;

    public void setPictureModeCallBack(PictureModeCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PictureModeCallBack {
        void cancle();

        void takePicture();

        void photoAlbum();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_mode_select_layout;
    }

    @Override
    public void initCreat() {

        cancle.setOnClickListener(this);
        takePicture.setOnClickListener(this);
        photoAlbum.setOnClickListener(this);


    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }



    /**
     * Camera plus storage read and write permissions, requested together for taking a picture. The
     * int array passed alongside has three entries, one per permission.
     */
    String[] permissionRead_Write_Camera = {
            Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] permissionRead_Write = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                if (callBack != null) {
                    callBack.cancle();
                }
                break;
            case R.id.take_picture:

                if (callBack != null) {
                    if (PermissionUtils.requestMultiPermissions(mActivity, permissionRead_Write_Camera, new int[]{3, 6, 7}, this)) {
                        callBack.takePicture();
                    }
                }
                break;
            case R.id.photo_album:

                // The first call passes only request codes and no permission names. If the
                // callback is missing or that call returns false, the else branch asks for read
                // and write storage explicitly.
                if (callBack != null && PermissionUtils.requestMultiPermissions(mActivity, new int[]{6, 7}, this)) {
                    callBack.photoAlbum();
                } else {
                    PermissionUtils.requestMultiPermissions(mActivity, permissionRead_Write, new int[]{6, 7}, this);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }



    @Override
    public void onPermissionGranted(int requestCode) {

    }
}
