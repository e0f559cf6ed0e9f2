/*
 * Shows one photo record of an IPC face library and lets the user replace its picture, name and
 * description, or delete it. The parent sets the library name and the record; initCreat then
 * registers on the bus and init fills the rows once. Edit dialogs answer through editChange2 and
 * the delete confirm through selectSure, while photos and server replies arrive as bus messages in
 * handleMessage. Save and delete requests go through the parent DeviceAIFragment, and their
 * replies come back under the codes passed with them.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.FacePicBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.other.IntegerConstantResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸照片详情（IPC）
 * Shows one photo of a library with its ID, name and description. Name, description and photo
 * (camera 11008, or album 11010 then crop 11012, back over the bus as 65890 / 65891) can be
 * changed and saved (65904); the photo can be deleted after a confirm (65905). On success the
 * library page is searched again and this page closes.
 */
public class AIFaceLibInfo2DetailFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    /**
     * Key under which initCreat registers with the bus and onDestroyView unregisters, so both must
     * use this value.
     */
    public static final String TAG = "AIFaceLibInfo2DetailFragment";

    @BindView(R.id.facelib_detail_back)
    ImageView mBackView;
    @BindView(R.id.facelib_detail_ly1)
    RelativeLayout mImgLayout;
    @BindView(R.id.facelib_detail_img)
    ImageView mImgImageView;
    @BindView(R.id.facelib_detail_img2)
    ImageView mImg2ImageView;
    @BindView(R.id.facelib_detail_ly2)
    LinearLayout mFaceLibIDLayout;
    @BindView(R.id.facelib_detail_ly3)
    LinearLayout mNameLayout;
    @BindView(R.id.facelib_detail_ly4)
    LinearLayout mDescribeLayout;
    @BindView(R.id.facelib_detail_tv2)
    TextView mFaceLibIDTextView;
    @BindView(R.id.facelib_detail_tv3)
    TextView mNameTextView;
    @BindView(R.id.facelib_detail_tv4)
    TextView mDescribeTextView;
    @BindView(R.id.facelib_detail_alter)
    RelativeLayout mAlterLayout;
    @BindView(R.id.facelib_detail_delete)
    RelativeLayout mDeleteLayout;

    /**
     * Library name sent with a save; it is empty until setCurLib is called.
     */
    String mCurLib = "";
    /**
     * Record being shown; while it is null the rows stay blank and save and delete do nothing.
     */
    FacePicBean.FaceResultsBean mFaceResult;
    /**
     * 1 once a new photo was chosen; mFaceDataUrl then holds it as a data URL.
     */
    int mIsModifyPic = 0;
    /**
     * Starts as the record's URL, or "" when the record has none, and is replaced by the new
     * picture once one is chosen.
     */
    String mFaceDataUrl = "";
    /**
     * Replaced by a new instance each time a text row is edited.
     */
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;

    /**
     * Both setters must run before initCreat, because init reads these fields only once.
     */
    public void setCurLib(String curLib) {
        mCurLib = curLib;
    }

    public void setFaceResult(FacePicBean.FaceResultsBean faceResult) {
        mFaceResult = faceResult;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_info2_detail_layout;
    }

    /**
     * Registers on the bus before init so that photo and result messages reach handleMessage.
     */
    @Override
    public void initCreat() {
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    /**
     * Wires the clickable rows, then fills the ID, name, description and picture from mFaceResult.
     */
    public void init() {
        mBackView.setOnClickListener(this);
        mImgLayout.setOnClickListener(this);
        mNameLayout.setOnClickListener(this);
        mDescribeLayout.setOnClickListener(this);
        mAlterLayout.setOnClickListener(this);
        mDeleteLayout.setOnClickListener(this);

        // Starts with no new picture, so a save without choosing one sends mIsModifyPic 0 with the
        // record's own URL.
        mIsModifyPic = 0;
        mFaceDataUrl = "";
        if (mFaceResult != null) {
            // A null URL becomes "" so that mFaceDataUrl is never null when it is sent with a
            // save.
            mFaceDataUrl = mFaceResult.getFaceDataUrl() == null ? "" : mFaceResult.getFaceDataUrl();
            mFaceLibIDTextView.setText(mFaceResult.getFaceId());
            mNameTextView.setText(mFaceResult.getName());
            mDescribeTextView.setText(mFaceResult.getDescribe());
            Glide.with(this).load(mFaceDataUrl).into(mImgImageView);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65890://拍照
            case 65891://相册裁剪
                // Camera and album-crop results both set the decoded picture on the photo view. A
                // null URL means there is no usable picture, so the old URL and mIsModifyPic are
                // kept.
                String url = AIFaceLibUploadFragment.setPhoto(AIFaceLibUploadFragment.getPhotoBytes(msg), mImgImageView);
                if (url != null) {
                    mFaceDataUrl = url;
                    mIsModifyPic = 1;
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.select_picture));
                }
                break;
            case 65904://修改结果
                onResult((ResultBean) msg.obj, R.string.face_lib_pic_alter);
                break;
            case 65905://删除结果
                onResult((ResultBean) msg.obj, R.string.face_lib_pic_delete);
                break;
        }
        return false;
    }

    /**
     * Code 0: success toast, the library page searches again and this page closes. Any other code
     * or no reply: error toast, the page stays.
     */
    private void onResult(ResultBean resultBean, int what) {
        if (resultBean != null && resultBean.getCode() == 0) {
            ToastUtils.getToastUtils().showToast(mActivity, getString(what) + getString(R.string.success));
            getMyParentFragment().refreshLibInfo();
            if (!flagLeftClick()) {
                mActivity.onBackPressed();
            }
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.http_error_code_1001));
        }
    }

    @Override
    public void onClick(View view) {
        // Each row id opens its own editor; only the alter and delete rows send anything to the
        // parent.
        switch (view.getId()) {
            case R.id.facelib_detail_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_detail_ly1:
                // The user picks camera or album, and the chosen picture returns later as the
                // 65890 or 65891 message above.
                AIFaceLibUploadFragment.showPhotoDialog(mActivity, IntegerConstantResource.REQ_PHOTO_FORM_FACE_DETAIL, IntegerConstantResource.REQ_GALLY_FORM_FACE_DETAIL);
                break;
            case R.id.facelib_detail_ly3:
                // The trailing number tells editChange2 which row the edited text belongs to.
                chooseEditFragment(getString(R.string.face_lib_string16), mNameTextView.getText().toString().trim(), 3);
                break;
            case R.id.facelib_detail_ly4:
                chooseEditFragment(getString(R.string.face_lib_describe), mDescribeTextView.getText().toString().trim(), 4);
                break;
            case R.id.facelib_detail_alter:
                if (mFaceResult == null)
                    return;
                // Only the name is required; an empty description is sent as "".
                if (TextUtils.isEmpty(mNameTextView.getText().toString().trim())) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string16) + getString(R.string.can_not_empty));
                    return;
                }
                // The Wiegand ID cannot be edited here, so the record's value is sent back
                // unchanged with the edited name and description. The reply returns as 65904.
                getMyParentFragment().alterAIFaceLibPic(65904, mCurLib, mFaceResult.getFaceId(), mIsModifyPic, mFaceDataUrl,
                        mNameTextView.getText().toString().trim(), mDescribeTextView.getText().toString().trim(), mFaceResult.getWiegandId());
                break;
            case R.id.facelib_detail_delete:
                if (mFaceResult == null)
                    return;
                // The row id is handed to the dialog, so its answer reaches selectSure with that
                // same id.
                SureCancleDialogFragment surePoup = new SureCancleDialogFragment();
                surePoup.initContent(getString(R.string.face_lib_pic_delete_sure), view.getId());
                surePoup.show(getChildManager(), "SureCancleDialogFragment");
                break;
        }
    }

    /**
     * The confirm dialog's answer; type is the id of the row that asked.
     */
    public void selectSure(int type) {
        if (type == R.id.facelib_detail_delete && mFaceResult != null) {
            List<String> ids = new ArrayList<>();
            ids.add(mFaceResult.getFaceId());
            getMyParentFragment().deleteAIFaceLibPic(65905, ids);
        }
    }

    /**
     * Builds a new dialog on every call and fills it with the row's current text as the starting
     * value.
     */
    private void chooseEditFragment(String title, String name, int type) {
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            mSureCancleEditDialogFragment.initData(title, name, type, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * The edit dialog's result: 3 is the name, 4 the description.
     */
    public void editChange2(String value, int type) {
        switch (type) {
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

    /**
     * Unregisters with the same TAG used in initCreat, so no bus message reaches this fragment
     * after its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }
}
