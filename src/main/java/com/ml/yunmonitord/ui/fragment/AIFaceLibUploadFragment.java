/*
 * Drives the IPC face upload form and holds the static helpers that the HVR page reuses. The
 * helpers read library names from the parent's per-device cache, open the camera-or-album sheet,
 * and turn a bus message into a shown bitmap plus a data URL. Form rows open a shared list picker
 * or an edit dialog whose results come back through editChange and editChange2. Photo and search
 * results reach handleMessage through the bus registration made in initCreat and removed in
 * onDestroyView. Upload runs checkInput and sends the ID search; only the search callback sends
 * the add request.
 */
package com.ml.yunmonitord.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.model.FacePicBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.other.IntegerConstantResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传人脸照片（IPC）
 * Picks a library, ID, name, description and a photo (camera 11007, or album 11009 then crop
 * 11011; HomeAcitivty sends the result over the bus as 65890 or 65891). Upload first searches the
 * library for the ID (65897) and adds the photo (65906) only when the ID is not there yet.
 */
public class AIFaceLibUploadFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    /**
     * Bus key; addRegister and removeRegister must use the same value.
     */
    public static final String TAG = "AIFaceLibUploadFragment";

    @BindView(R.id.facelib_upload_back)
    ImageView mBackView;
    @BindView(R.id.facelib_upload_ly5)
    RelativeLayout mImgLayout;
    @BindView(R.id.facelib_upload_img)
    ImageView mImgImageView;
    @BindView(R.id.facelib_upload_img2)
    ImageView mImg2ImageView;
    @BindView(R.id.facelib_upload_ly1)
    LinearLayout mFaceLibNameLayout;
    @BindView(R.id.facelib_upload_ly2)
    LinearLayout mFaceLibIDLayout;
    @BindView(R.id.facelib_upload_ly3)
    LinearLayout mNameLayout;
    @BindView(R.id.facelib_upload_ly4)
    LinearLayout mDescribeLayout;
    @BindView(R.id.facelib_upload_tv1)
    TextView mFaceLibNameTextView;
    @BindView(R.id.facelib_upload_tv2)
    TextView mFaceLibIDTextView;
    @BindView(R.id.facelib_upload_tv3)
    TextView mNameTextView;
    @BindView(R.id.facelib_upload_tv4)
    TextView mDescribeTextView;
    @BindView(R.id.facelib_upload_upload)
    TextView mUploadTextView;

    /**
     * Refilled by init from the cache; empty when no libraries are cached for the device.
     */
    List<String> mLibList = new ArrayList<>();
    String mCurDeviceId = "";
    /**
     * The chosen photo as a data URL, sent as FaceDataUrl; empty until a photo is chosen.
     */
    String mFaceDataUrl = "";
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_upload_layout;
    }

    @Override
    public void initCreat() {
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    public void init() {
        // Requires the parent's device info; its id selects the cached libraries below.
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();
        mBackView.setOnClickListener(this);
        mImgLayout.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mFaceLibIDLayout.setOnClickListener(this);
        mNameLayout.setOnClickListener(this);
        mDescribeLayout.setOnClickListener(this);
        mUploadTextView.setOnClickListener(this);

        // Loaded before the library text, so its first entry is the default. An empty list leaves
        // the field blank, and checkInput then blocks the upload.
        mLibList = getLibNames(mCurDeviceId);
        mFaceLibNameTextView.setText(mLibList.size() > 0 ? mLibList.get(0) : "");
        mFaceLibIDTextView.setText("");
        mNameTextView.setText("");
        mDescribeTextView.setText("");
        // Cleared together with the preview image, so a fresh form never carries an older photo
        // into the upload.
        mFaceDataUrl = "";
        mImgImageView.setImageResource(R.mipmap.icon_no_data_base);
    }

    /**
     * Names of the cached libraries of a device, empty names left out.
     */
    static List<String> getLibNames(String deviceId) {
        List<String> list = new ArrayList<>();
        // Reads the parent's static cache only and fetches nothing, so a device whose libraries
        // were never loaded gives an empty list.
        FaceLibBean faceLibBean = DeviceAIFragment.mFaceLibListMap.get(deviceId);
        if (faceLibBean != null && faceLibBean.getEngineItems() != null) {
            for (FaceLibBean.EngineItemsBean item : faceLibBean.getEngineItems()) {
                // Blank names are dropped so the picker never shows an empty row; list order
                // follows the cached engine items.
                if (!TextUtils.isEmpty(item.getTargetName()))
                    list.add(item.getTargetName());
            }
        }
        return list;
    }

    /**
     * Bottom sheet: camera (result cameraCode) or album (result albumCode, then cropped by
     * HomeAcitivty). The results come back over the bus.
     */
    static void showPhotoDialog(final Activity activity, final int cameraCode, final int albumCode) {
        // The listeners are camera, album and cancel, in that order; each dismisses the sheet
        // before doing anything else.
        ShowLoadWindowUtil.showLoadDialogPhoto(0.3f, activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadWindowUtil.dismiss();
                // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap under
                // "data", which getPhotoBytes reads.
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraCode);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadWindowUtil.dismiss();
                // Started from the activity, so the result lands in the activity's
                // onActivityResult rather than this fragment's.
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), albumCode);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadWindowUtil.dismiss();
            }
        });
    }

    /**
     * JPEG bytes of a photo that arrived as 65890 (camera Intent, picture under "data") or 65891
     * (cropped JPEG bytes); null when there is none.
     */
    static byte[] getPhotoBytes(Message msg) {
        // Any other code is treated as a camera Intent; both handleMessage methods call this only
        // for 65890 or 65891.
        if (msg.what == 65891)
            return (byte[]) msg.obj;
        Intent data = (Intent) msg.obj;
        // A cancelled capture can come back with no Intent or no extras. Both give null, which
        // setPhoto turns into a null URL.
        if (data == null || data.getExtras() == null)
            return null;
        Bitmap bitmap = data.getExtras().getParcelable("data");
        // Re-encoded by Utils.Bitmap2Bytes, so both paths hand setPhoto a byte array.
        return bitmap == null ? null : Utils.Bitmap2Bytes(bitmap);
    }

    /**
     * Shows the photo and returns it as a data URL, or null when the bytes are no picture.
     */
    static String setPhoto(byte[] bytes, ImageView imageView) {
        // Null or empty means no photo; the caller then shows a toast and keeps the previous URL.
        if (bytes == null || bytes.length == 0)
            return null;
        // Decoding proves the bytes are a picture. The bitmap is used only for the preview, while
        // the URL is built from the original bytes.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null)
            return null;
        imageView.setImageBitmap(bitmap);
        // NO_WRAP keeps the Base64 on one line. Every 3 bytes become 4 characters, so 3000 bytes
        // give 4000 characters after the prefix.
        return "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65890://拍照
            case 65891://相册裁剪
                String url = setPhoto(getPhotoBytes(msg), mImgImageView);
                if (url != null) {
                    mFaceDataUrl = url;
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.select_picture));
                }
                break;
            case 65897://按ID查询结果：ID不存在才上传
                // Hidden before any exit, so the spinner goes away on every branch, errors
                // included.
                getMyParentFragment().dissProgressBar(65897);
                FacePicBean facePicBean = (FacePicBean) msg.obj;
                if (facePicBean == null) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                    break;
                }
                // The ID is read from the form again; the upload is refused only when it exactly
                // matches, case included, some result's faceId.
                String faceId = mFaceLibIDTextView.getText().toString().trim();
                if (facePicBean.getFaceResults() != null) {
                    for (FacePicBean.FaceResultsBean bean : facePicBean.getFaceResults()) {
                        if (faceId.equals(bean.getFaceId())) {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_id_exists));
                            return false;
                        }
                    }
                }
                // Sent only when no result matched. Form values are read at this moment, so edits
                // made while the search ran are included.
                getMyParentFragment().addAIFaceLibPic(65906, mFaceLibNameTextView.getText().toString().trim(),
                        mNameTextView.getText().toString().trim(), mDescribeTextView.getText().toString().trim(),
                        faceId, mFaceDataUrl, 0);
                break;
        }
        return false;
    }

    /**
     * Checks the form; shows what is missing and returns false.
     */
    private boolean checkInput() {
        // Checks run in form order and stop at the first failure, so only one toast shows at a
        // time.
        if (TextUtils.isEmpty(mFaceLibNameTextView.getText().toString().trim())) {
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string35));
            return false;
        }
        if (TextUtils.isEmpty(mFaceLibIDTextView.getText().toString().trim())) {
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string15) + getString(R.string.can_not_empty));
            return false;
        }
        if (TextUtils.isEmpty(mNameTextView.getText().toString().trim())) {
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string16) + getString(R.string.can_not_empty));
            return false;
        }
        // Only a photo that decoded sets mFaceDataUrl, so this also rejects unreadable picks.
        if (TextUtils.isEmpty(mFaceDataUrl)) {
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.select_picture));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.facelib_upload_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_upload_ly5:
                showPhotoDialog(mActivity, IntegerConstantResource.REQ_PHOTO_FORM_FACE_UPLOAD, IntegerConstantResource.REQ_GALLY_FORM_FACE_UPLOAD);
                break;
            case R.id.facelib_upload_ly1:
                chooseChannelFragment(view.getId(), getString(R.string.face_lib_string5), mLibList);
                break;
            case R.id.facelib_upload_ly2:
                // Types 5, 3 and 4 route the result in editChange2; the current text is the
                // dialog's starting value.
                chooseEditFragment(getString(R.string.face_lib_string15), mFaceLibIDTextView.getText().toString().trim(), 5);
                break;
            case R.id.facelib_upload_ly3:
                chooseEditFragment(getString(R.string.face_lib_string16), mNameTextView.getText().toString().trim(), 3);
                break;
            case R.id.facelib_upload_ly4:
                chooseEditFragment(getString(R.string.face_lib_describe), mDescribeTextView.getText().toString().trim(), 4);
                break;
            case R.id.facelib_upload_upload:
                if (!checkInput())
                    return;
                // Starts the chain by sending only the search; handleMessage sends the add when
                // 65897 answers. The trimmed ID goes as the last argument.
                getMyParentFragment().searchAIFaceLibPic(65897, mFaceLibNameTextView.getText().toString().trim(), 1, 0, 0, 6, 9, "", mFaceLibIDTextView.getText().toString().trim());
                break;
        }
    }

    private void chooseChannelFragment(int flag, String title, List<String> list) {
        // Created once and reused; the isShow check keeps a quick second tap from showing it
        // twice.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(flag, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * The library picker's result.
     */
    public void editChange(String value, int position) {
        // Only the library list uses this picker here, so the value is always a library name and
        // the position is not needed.
        mFaceLibNameTextView.setText(value);
    }

    private void chooseEditFragment(String title, String name, int type) {
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            mSureCancleEditDialogFragment.initData(title, name, type, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * The edit dialog's result: 5 is the ID, 3 the name, 4 the description.
     */
    public void editChange2(String value, int type) {
        switch (type) {
            case 5:
                mFaceLibIDTextView.setText(value);
                break;
            case 3:
                mNameTextView.setText(value);
                break;
            case 4:
                mDescribeTextView.setText(value);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the addRegister from initCreat with the same TAG and null, after the base class
        // has torn down the view.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }
}
