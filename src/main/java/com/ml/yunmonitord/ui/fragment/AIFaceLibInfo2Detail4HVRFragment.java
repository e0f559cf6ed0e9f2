/*
 * Shows one face photo of a recorder's face library and lets the user edit its fields and send a
 * change or a deletion. It is driven by onClick. Text rows open an edit dialog that answers
 * through editChange2, and list rows open a picker that answers through editChange. The photo row
 * opens a photo dialog whose picture arrives in handleMessage. The chosen values are kept in the
 * text views and in the fields mFaceDataUrl, mIsModifyPic, mAssignType and mEnable, and the alter
 * button reads them all back. The request itself goes to the parent DeviceAIFragment, and its
 * reply is handled in handleMessage and onResult. setCurLib, setFaceResult and setType must be
 * called before initCreat, because init reads them once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.FacePic4HVRBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.other.IntegerConstantResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸照片详情（HVR）
 * Like the IPC detail page, plus the HVR access fields of the photo (Wiegand ID, assign type,
 * control type, validity period). The library's type (1, 2 or 4) is shown beside its name.
 */
public class AIFaceLibInfo2Detail4HVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    /**
     * Key under which the page registers with LiveDataBusController in initCreat; the same key
     * removes it in onDestroyView.
     */
    public static final String TAG = "AIFaceLibInfo2Detail4HVRFragment";

    ImageView mBackView;
    TextView mFaceLibNameTextView;
    RelativeLayout mImgLayout;
    ImageView mImgImageView;
    ImageView mImg2ImageView;
    LinearLayout mFaceLibIDLayout;
    LinearLayout mNameLayout;
    LinearLayout mDescribeLayout;
    TextView mFaceLibIDTextView;
    TextView mNameTextView;
    TextView mDescribeTextView;
    LinearLayout mStartTimeLayout;
    TextView mStartTimeTextView;
    LinearLayout mStopTimeLayout;
    TextView mStopTimeTextView;
    LinearLayout mWeifenLayout;
    TextView mWeifenTextView;
    LinearLayout mWeiLayout;
    TextView mWeiTextView;
    LinearLayout mConTypeLayout;
    TextView mConTypeTextView;
    LinearLayout mTimeLayout;
    Switch mSwitch;
    RelativeLayout mAlterLayout;
    RelativeLayout mDeleteLayout;

    /**
     * Library name, shown in the title and sent with every change.
     */
    String mCurLib = "";
    /**
     * Photo being shown; while null, init fills nothing, and the alter and delete buttons do
     * nothing.
     */
    FacePic4HVRBean.FaceResultsBean mFaceResult;
    int mType = 0;
    /**
     * Becomes 1 only after a new picture is accepted in handleMessage; it is sent with the change
     * so the request can tell whether mFaceDataUrl holds a new picture.
     */
    int mIsModifyPic = 0;
    /**
     * Starts as the photo's own address (or "" if it has none) and is replaced by the value
     * setPhoto returns for a new picture.
     */
    String mFaceDataUrl = "";
    /**
     * Filled by initTypeLists in init; index 0 is shown for an assign type of 0 and index 1 for 1.
     */
    List<String> mAssignList = new ArrayList<>();
    /**
     * Filled with the assign list; index 0 is shown when mEnable is 1, index 1 when it is 0.
     */
    List<String> mControlList = new ArrayList<>();
    /**
     * Index into mAssignList, kept at 0 or 1 by init and set to the picked position by editChange.
     */
    int mAssignType = 0;
    /**
     * 1 or 0; init maps any non-zero Enable to 1, and editChange maps picker position 0 to 1 and
     * any other to 0.
     */
    int mEnable = 1;
    /**
     * Id of the row whose picker is open, so its result goes to that row.
     */
    int mPickerId = 0;
    /**
     * Created once and reused for both list rows; initData gives it the row's id, title and list
     * before each show.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    /**
     * Replaced by a new instance on every edit row tap.
     */
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;

    public void setCurLib(String curLib) {
        mCurLib = curLib;
    }

    public void setFaceResult(FacePic4HVRBean.FaceResultsBean faceResult) {
        mFaceResult = faceResult;
    }

    /**
     * The library's TargetType: 1, 2 or 4.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_info2_detail4hvr_layout;
    }

    @Override
    public void initCreat() {
        // Registration must come before any request is sent, so that the result messages reach
        // handleMessage.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    public void init() {
        mBackView.setOnClickListener(this);
        mImgLayout.setOnClickListener(this);
        mNameLayout.setOnClickListener(this);
        mDescribeLayout.setOnClickListener(this);
        mStartTimeLayout.setOnClickListener(this);
        mStopTimeLayout.setOnClickListener(this);
        mWeifenLayout.setOnClickListener(this);
        mWeiLayout.setOnClickListener(this);
        mConTypeLayout.setOnClickListener(this);
        mAlterLayout.setOnClickListener(this);
        mDeleteLayout.setOnClickListener(this);
        // Set before init calls setChecked below, so restoring a saved period also shows or hides
        // the period rows.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AIFaceLibUpload4HVRFragment.showPeriod(b, mStartTimeLayout, mStopTimeLayout);
            }
        });
        // Must run before the list lookups below; the get(0) would throw on an empty list.
        AIFaceLibUpload4HVRFragment.initTypeLists(mActivity, mAssignList, mControlList);

        // Only 1 and 2 have their own labels; any other value, 4 included, gets face_lib_string38.
        // For example, type 2 and library "Visitors" give "Visitors(" + face_lib_string13 + ")".
        int typeName = mType == 1 ? R.string.face_lib_string12 : (mType == 2 ? R.string.face_lib_string13 : R.string.face_lib_string38);
        mFaceLibNameTextView.setText(mCurLib + "(" + getString(typeName) + ")");
        // Reset on every init so that a picture flag or type left from an earlier run is not sent
        // again.
        mIsModifyPic = 0;
        mFaceDataUrl = "";
        mAssignType = 0;
        // Default label when there is no photo; it is overwritten below when there is one.
        mWeifenTextView.setText(mAssignList.get(0));
        if (mFaceResult != null) {
            mFaceDataUrl = mFaceResult.getFaceDataUrl() == null ? "" : mFaceResult.getFaceDataUrl();
            mFaceLibIDTextView.setText(mFaceResult.getFaceId());
            mNameTextView.setText(mFaceResult.getName());
            mDescribeTextView.setText(mFaceResult.getDescribe());
            // An empty Wiegand ID is shown as "0", so the field is never blank when it is sent
            // back.
            mWeiTextView.setText(TextUtils.isEmpty(mFaceResult.getWiegandId()) ? "0" : mFaceResult.getWiegandId());
            mEnable = mFaceResult.getEnable() == 0 ? 0 : 1;
            mConTypeTextView.setText(mControlList.get(mEnable == 1 ? 0 : 1));
            // Only 1 selects the second entry; any other value, including one out of range, falls
            // back to 0.
            mAssignType = mFaceResult.getWiegandAssignType() == 1 ? 1 : 0;
            mWeifenTextView.setText(mAssignList.get(mAssignType));
            // A period counts only when both ends are set. If one end is missing, the switch is
            // off and both labels are cleared, so a half period is never sent back.
            boolean period = !TextUtils.isEmpty(mFaceResult.getStartTime()) && !TextUtils.isEmpty(mFaceResult.getEndTime());
            mStartTimeTextView.setText(period ? mFaceResult.getStartTime() : "");
            mStopTimeTextView.setText(period ? mFaceResult.getEndTime() : "");
            mSwitch.setChecked(period);
            // The listener fires only when the checked state changes. This call also covers a
            // switch that stays unchecked, so the period rows always match.
            AIFaceLibUpload4HVRFragment.showPeriod(period, mStartTimeLayout, mStopTimeLayout);
            Glide.with(this).load(mFaceDataUrl).into(mImgImageView);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65890://拍照
            case 65891://相册裁剪
                // The picture arrives the same way from the camera and from the gallery. setPhoto
                // returns null when there is no usable picture; the old picture and flag are then
                // kept and the user is asked to choose one.
                String url = AIFaceLibUploadFragment.setPhoto(AIFaceLibUploadFragment.getPhotoBytes(msg), mImgImageView);
                if (url != null) {
                    mFaceDataUrl = url;
                    mIsModifyPic = 1;
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.select_picture));
                }
                break;
            // Same code that the alter button passes to alterAIFaceLibPic4HVR.
            case 65904://修改结果
                onResult((ResultBean) msg.obj, R.string.face_lib_pic_alter);
                break;
            // Same code that selectSure passes to deleteAIFaceLibPic.
            case 65905://删除结果
                onResult((ResultBean) msg.obj, R.string.face_lib_pic_delete);
                break;
        }
        return false;
    }

    /**
     * A null result or any non-zero code shows the generic error toast and leaves the page open.
     * On success the toast joins the action name with "success", the parent reloads its library
     * info, and the page closes unless flagLeftClick() returns true.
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
        switch (view.getId()) {
            case R.id.facelib_detail_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.facelib_detail_ly1:
                // The two request codes select the camera or gallery path whose picture later
                // reaches handleMessage.
                AIFaceLibUploadFragment.showPhotoDialog(mActivity, IntegerConstantResource.REQ_PHOTO_FORM_FACE_DETAIL, IntegerConstantResource.REQ_GALLY_FORM_FACE_DETAIL);
                break;
            case R.id.facelib_detail_ly3:
                // The numbers 3, 4 and 15 passed as the edit type come back unchanged to
                // editChange2, which picks the row to update.
                chooseEditFragment(getString(R.string.face_lib_string16), mNameTextView.getText().toString().trim(), 3);
                break;
            case R.id.facelib_detail_ly4:
                chooseEditFragment(getString(R.string.face_lib_describe), mDescribeTextView.getText().toString().trim(), 4);
                break;
            case R.id.facelib_detail_ly9:
                chooseEditFragment(getString(R.string.face_lib_wiegand), mWeiTextView.getText().toString().trim(), 15);
                break;
            case R.id.facelib_detail_ly8:
                // The row's view id becomes the picker flag and mPickerId, which editChange uses
                // to tell the assign row from the control row.
                chooseChannelFragment(view.getId(), getString(R.string.face_lib_assign), mAssignList);
                break;
            case R.id.facelib_detail_ly10:
                chooseChannelFragment(view.getId(), getString(R.string.face_lib_control), mControlList);
                break;
            case R.id.facelib_detail_ly6:
                // The picked date and time are written straight into the label, which the alter
                // button later reads.
                AIFaceLibUpload4HVRFragment.pickDateTime(mActivity, mStartTimeTextView);
                break;
            case R.id.facelib_detail_ly7:
                AIFaceLibUpload4HVRFragment.pickDateTime(mActivity, mStopTimeTextView);
                break;
            case R.id.facelib_detail_alter:
                if (mFaceResult == null)
                    return;
                // Name is the only field required here; other checks happen in the edit dialogs or
                // in checkPeriod.
                if (TextUtils.isEmpty(mNameTextView.getText().toString().trim())) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_string16) + getString(R.string.can_not_empty));
                    return;
                }
                boolean period = mSwitch.isChecked();
                // checkPeriod returning false stops the change; the test shows an end before the
                // start is refused with face_lib_period_wrong.
                if (!AIFaceLibUpload4HVRFragment.checkPeriod(mActivity, period, mStartTimeTextView.getText().toString(), mStopTimeTextView.getText().toString()))
                    return;
                // Sends what the labels show, not the original photo fields. With the switch off
                // both times are sent as "", which clears the period, and the card ID goes as text
                // (for example "4321").
                getMyParentFragment().alterAIFaceLibPic4HVR(65904, mCurLib, mFaceResult.getFaceId(), mIsModifyPic, mFaceDataUrl,
                        mNameTextView.getText().toString().trim(), mDescribeTextView.getText().toString().trim(),
                        mWeiTextView.getText().toString().trim(), mEnable,
                        period ? mStartTimeTextView.getText().toString() : "",
                        period ? mStopTimeTextView.getText().toString() : "", mAssignType);
                break;
            case R.id.facelib_detail_delete:
                if (mFaceResult == null)
                    return;
                SureCancleDialogFragment surePoup = new SureCancleDialogFragment();
                // The button's id is the dialog's type and comes back to selectSure on confirm.
                surePoup.initContent(getString(R.string.face_lib_pic_delete_sure), view.getId());
                surePoup.show(getChildManager(), "SureCancleDialogFragment");
                break;
        }
    }

    /**
     * Runs when the confirm dialog is accepted; only the delete button's id acts, and the photo is
     * sent as a one-element ID list.
     */
    public void selectSure(int type) {
        if (type == R.id.facelib_detail_delete && mFaceResult != null) {
            List<String> ids = new ArrayList<>();
            ids.add(mFaceResult.getFaceId());
            getMyParentFragment().deleteAIFaceLibPic(65905, ids);
        }
    }

    /**
     * If the picker is already showing, nothing changes, so mPickerId still names the row whose
     * picker is open.
     */
    private void chooseChannelFragment(int flag, String title, List<String> list) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mPickerId = flag;
            mChannelEncodeSetDialogFragment.initData(flag, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * The picker's result, for the row in mPickerId.
     */
    public void editChange(String value, int position) {
        // position is the index of the picked entry in the list given to initData. For example,
        // the second assign entry sets mAssignType to 1 and shows manual assignment.
        if (mPickerId == R.id.facelib_detail_ly8) {
            mAssignType = position;
            mWeifenTextView.setText(value);
        } else if (mPickerId == R.id.facelib_detail_ly10) {
            mEnable = position == 0 ? 1 : 0;
            mConTypeTextView.setText(value);
        }
    }

    /**
     * The title and current value fill the dialog; type is echoed back to editChange2.
     */
    private void chooseEditFragment(String title, String name, int type) {
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            mSureCancleEditDialogFragment.initData(title, name, type, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * The edit dialog's result: 3 is the name, 4 the description, 15 the Wiegand ID.
     */
    public void editChange2(String value, int type) {
        // Types other than 3, 4 and 15 are ignored.
        switch (type) {
            case 3:
                mNameTextView.setText(value);
                break;
            case 4:
                mDescribeTextView.setText(value);
                break;
            case 15:
                mWeiTextView.setText(value);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back key to the default handling.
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
        // Same key as in initCreat, so messages stop reaching this page once its views are gone.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }
}
