/*
 * Builds the HVR face upload form on top of the IPC page's static helpers. Library names from the
 * per-device cache, the photo sheet and photo decoding all come from AIFaceLibUploadFragment,
 * while the type lists, period toggle, date-time picker and period check are package-level statics
 * here. Row clicks open either the shared list picker, whose result returns through editChange
 * keyed by the row's view id, or an edit dialog, whose result returns through editChange2 keyed by
 * a small type number. Photo and search results arrive through handleMessage after the fragment
 * registers on the bus in initCreat, and onDestroyView removes that registration. Upload is a
 * chain: checkInput, then the ID search, then the add from the search callback, which reads the
 * form fields as they stand when the answer arrives.
 */
package com.ml.yunmonitord.ui.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.FacePic4HVRBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.other.IntegerConstantResource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 上传人脸照片（HVR）
 * Like the IPC page, plus the access fields of an HVR: Wiegand ID (0 to 65535), Wiegand assign
 * type, control type (allow = Enable 1, deny = Enable 0) and an optional validity period. Upload
 * first searches the library for the ID (65908) and adds the photo (65906) only when the ID is not
 * there yet.
 */
public class AIFaceLibUpload4HVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    /**
     * Key under which this fragment registers on the bus; addRegister and removeRegister use the
     * same value, so the pair matches.
     */
    public static final String TAG = "AIFaceLibUpload4HVRFragment";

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
    @BindView(R.id.facelib_upload_ly6)
    LinearLayout mStartTimeLayout;
    @BindView(R.id.facelib_upload_tv6)
    TextView mStartTimeTextView;
    @BindView(R.id.facelib_upload_ly7)
    LinearLayout mStopTimeLayout;
    @BindView(R.id.facelib_upload_tv7)
    TextView mStopTimeTextView;
    @BindView(R.id.facelib_upload_ly8)
    LinearLayout mWeifenLayout;
    @BindView(R.id.facelib_upload_tv8)
    TextView mWeifenTextView;
    @BindView(R.id.facelib_upload_ly9)
    LinearLayout mWeiLayout;
    @BindView(R.id.facelib_upload_tv9)
    TextView mWeiTextView;
    @BindView(R.id.facelib_upload_ly10)
    LinearLayout mConTypeLayout;
    @BindView(R.id.facelib_upload_tv10)
    TextView mConTypeTextView;
    @BindView(R.id.facelib_upload_lytime)
    LinearLayout mTimeLayout;
    @BindView(R.id.facelib_upload_switch)
    Switch mSwitch;
    @BindView(R.id.facelib_upload_upload)
    TextView mUploadTextView;

    /**
     * Library names of the current device, refilled by init from the cache. It is empty when
     * nothing is cached, which leaves the library field blank so checkInput blocks the upload.
     */
    List<String> mLibList = new ArrayList<>();
    /**
     * Wiegand assign types; the position is the WiegandAssignType sent.
     */
    List<String> mAssignList = new ArrayList<>();
    /**
     * Control types: position 0 (allow) sends Enable 1, position 1 (deny) Enable 0.
     */
    List<String> mControlList = new ArrayList<>();
    /**
     * Sent with the add request. Only editChange sets it, from the picker position, and init
     * resets it to 0, the first entry.
     */
    int mAssignType = 0;
    /**
     * Sent as Enable. The default 1 matches the allow entry that init shows first.
     */
    int mEnable = 1;
    /**
     * Read from the parent in init; it selects which cached libraries fill mLibList.
     */
    String mCurDeviceId = "";
    /**
     * Photo as a data URL from setPhoto; empty means no photo, and checkInput rejects that. A
     * failed decode keeps the previous value.
     */
    String mFaceDataUrl = "";
    /**
     * One list picker reused for the library, assign type and control type; its flag tells
     * editChange which row to update.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    private SureCancleEditDialogFragment mSureCancleEditDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_facelib_upload4hvr_layout;
    }

    @Override
    public void initCreat() {
        // Registers before init so that photo and search results on the bus reach this fragment;
        // onDestroyView removes the registration.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        init();
    }

    public void init() {
        // The parent's device info must be set before this page is created; its id picks the
        // cached library list below.
        mCurDeviceId = getMyParentFragment().getDeviceInfoBean().getDeviceId();
        mBackView.setOnClickListener(this);
        mImgLayout.setOnClickListener(this);
        mFaceLibNameLayout.setOnClickListener(this);
        mFaceLibIDLayout.setOnClickListener(this);
        mNameLayout.setOnClickListener(this);
        mDescribeLayout.setOnClickListener(this);
        mStartTimeLayout.setOnClickListener(this);
        mStopTimeLayout.setOnClickListener(this);
        mWeifenLayout.setOnClickListener(this);
        mWeiLayout.setOnClickListener(this);
        mConTypeLayout.setOnClickListener(this);
        mUploadTextView.setOnClickListener(this);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Toggling only hides or shows the time rows. Chosen times stay in their text
                // views but are not sent while the switch is off.
                showPeriod(b, mStartTimeLayout, mStopTimeLayout);
            }
        });

        // Loaded before the library text is set, because the first name becomes the default
        // choice.
        mLibList = AIFaceLibUploadFragment.getLibNames(mCurDeviceId);
        // Always gives two entries per list, so the get(0) calls below have a value.
        initTypeLists(mActivity, mAssignList, mControlList);
        mFaceLibNameTextView.setText(mLibList.size() > 0 ? mLibList.get(0) : "");
        mFaceLibIDTextView.setText("");
        mNameTextView.setText("");
        mDescribeTextView.setText("");
        mWeiTextView.setText("0");
        // These defaults match mAssignType 0 and mEnable 1, so the shown text and the sent values
        // agree before any pick.
        mAssignType = 0;
        mWeifenTextView.setText(mAssignList.get(0));
        mEnable = 1;
        mConTypeTextView.setText(mControlList.get(0));
        // setChecked fires the listener only when the state actually changes, so showPeriod is
        // also called directly to hide the rows on every init.
        mSwitch.setChecked(false);
        showPeriod(false, mStartTimeLayout, mStopTimeLayout);
        mStartTimeTextView.setText("");
        mStopTimeTextView.setText("");
        mFaceDataUrl = "";
        mImgImageView.setImageResource(R.mipmap.icon_no_data_base);
    }

    /**
     * Clears first so repeated init calls don't grow the lists. Entry order must match how
     * editChange turns positions into values.
     */
    static void initTypeLists(Context context, List<String> assignList, List<String> controlList) {
        assignList.clear();
        assignList.add(context.getString(R.string.face_lib_assign_auto));
        assignList.add(context.getString(R.string.face_lib_assign_manual));
        controlList.clear();
        controlList.add(context.getString(R.string.face_lib_control_allow));
        controlList.add(context.getString(R.string.face_lib_control_deny));
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden rows take no space in the form.
     */
    static void showPeriod(boolean show, View start, View stop) {
        start.setVisibility(show ? View.VISIBLE : View.GONE);
        stop.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Date then time picker; the text becomes "yyyy-MM-dd HH:mm:ss".
     */
    static void pickDateTime(final Context context, final TextView textView) {
        // The current date and time seed both pickers' starting values. It is read once, so the
        // time picker starts from when the date dialog opened.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                // The time dialog opens only after a date is set; cancelling either dialog leaves
                // the text unchanged.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // DatePicker months start at 0, hence month + 1; for example, month 0
                        // prints as 01 and hour 9 as 09. Seconds are always 00, and Locale.ENGLISH
                        // keeps ASCII digits on any device locale.
                        textView.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:00", year, month + 1, day, hour, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * With a period, both times must be set and the start must come first (the text compares in
     * time order). Shows what is wrong and returns false.
     */
    static boolean checkPeriod(Context context, boolean period, String start, String stop) {
        // Without a period nothing is checked, since the times are then not sent at all.
        if (!period)
            return true;
        // String order equals time order because pickDateTime writes fixed-width, zero-padded
        // text: ...09:05:00 sorts before ...10:00:00 on the same day. Equal times also fail,
        // because the start must be strictly earlier.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(stop) || start.compareTo(stop) >= 0) {
            ToastUtils.getToastUtils().showToast(context, context.getString(R.string.face_lib_period_wrong));
            return false;
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65890://拍照
            case 65891://相册裁剪
                // Bytes come from the camera thumbnail or the crop and are checked by decoding. A
                // failed decode leaves the old photo and URL in place.
                String url = AIFaceLibUploadFragment.setPhoto(AIFaceLibUploadFragment.getPhotoBytes(msg), mImgImageView);
                if (url != null) {
                    mFaceDataUrl = url;
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.select_picture));
                }
                break;
            case 65908://按ID查询结果：ID不存在才上传
                // Hidden first so that every branch below, the error ones included, leaves no
                // spinner.
                getMyParentFragment().dissProgressBar(65908);
                // msg.obj is cast straight to FacePic4HVRBean; a null body shows a data error and
                // sends nothing.
                FacePic4HVRBean facePicBean = (FacePic4HVRBean) msg.obj;
                if (facePicBean == null) {
                    ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.data_error));
                    break;
                }
                // Read again from the form, not kept from the click, so the comparison and the add
                // use the ID as it is when the answer arrives.
                String faceId = mFaceLibIDTextView.getText().toString().trim();
                if (facePicBean.getFaceResults() != null) {
                    for (FacePic4HVRBean.FaceResultsBean bean : facePicBean.getFaceResults()) {
                        // An exact, case-sensitive match on the trimmed ID; a result with a null
                        // faceId never matches.
                        if (faceId.equals(bean.getFaceId())) {
                            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.face_lib_id_exists));
                            return false;
                        }
                    }
                }
                // Times are sent only with the switch on; otherwise both are empty strings,
                // whatever the text views hold.
                boolean period = mSwitch.isChecked();
                // The Wiegand ID goes as the trimmed text, which defaults to 0 from init. Enable
                // and the assign type come from the stored picker state, not from the shown text.
                getMyParentFragment().addAIFaceLibPic4HVR(65906, mFaceLibNameTextView.getText().toString().trim(),
                        mNameTextView.getText().toString().trim(), mDescribeTextView.getText().toString().trim(),
                        faceId, mFaceDataUrl, mWeiTextView.getText().toString().trim(), mEnable,
                        period ? mStartTimeTextView.getText().toString() : "",
                        period ? mStopTimeTextView.getText().toString() : "", mAssignType, 0);
                break;
        }
        return false;
    }

    /**
     * Checks in order: library, ID, name, photo, then the period. The first failure stops with its
     * own message, so only one toast shows.
     */
    private boolean checkInput() {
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
        if (TextUtils.isEmpty(mFaceDataUrl)) {
            ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.select_picture));
            return false;
        }
        return checkPeriod(mActivity, mSwitch.isChecked(), mStartTimeTextView.getText().toString(), mStopTimeTextView.getText().toString());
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
                AIFaceLibUploadFragment.showPhotoDialog(mActivity, IntegerConstantResource.REQ_PHOTO_FORM_FACE_UPLOAD, IntegerConstantResource.REQ_GALLY_FORM_FACE_UPLOAD);
                break;
            case R.id.facelib_upload_ly1:
                // The view id doubles as the picker flag, so editChange can send the result back
                // to this row.
                chooseChannelFragment(view.getId(), getString(R.string.face_lib_string5), mLibList);
                break;
            case R.id.facelib_upload_ly8:
                chooseChannelFragment(view.getId(), getString(R.string.face_lib_assign), mAssignList);
                break;
            case R.id.facelib_upload_ly10:
                chooseChannelFragment(view.getId(), getString(R.string.face_lib_control), mControlList);
                break;
            case R.id.facelib_upload_ly2:
                // Types 5, 3, 4 and 15 tag the edit dialog so editChange2 knows which text view
                // takes the value; the current text is the dialog's starting value.
                chooseEditFragment(getString(R.string.face_lib_string15), mFaceLibIDTextView.getText().toString().trim(), 5);
                break;
            case R.id.facelib_upload_ly3:
                chooseEditFragment(getString(R.string.face_lib_string16), mNameTextView.getText().toString().trim(), 3);
                break;
            case R.id.facelib_upload_ly4:
                chooseEditFragment(getString(R.string.face_lib_describe), mDescribeTextView.getText().toString().trim(), 4);
                break;
            case R.id.facelib_upload_ly9:
                chooseEditFragment(getString(R.string.face_lib_wiegand), mWeiTextView.getText().toString().trim(), 15);
                break;
            case R.id.facelib_upload_ly6:
                pickDateTime(mActivity, mStartTimeTextView);
                break;
            case R.id.facelib_upload_ly7:
                pickDateTime(mActivity, mStopTimeTextView);
                break;
            case R.id.facelib_upload_upload:
                if (!checkInput())
                    return;
                // Only a search is sent here. The add follows in handleMessage once 65908 answers,
                // and only if the ID is not found; the trimmed ID goes as the last argument.
                getMyParentFragment().searchAIFaceLibPic4HVR(65908, mFaceLibNameTextView.getText().toString().trim(), 1, 0, 0, 6, 9, "", mFaceLibIDTextView.getText().toString().trim());
                break;
        }
    }

    private void chooseChannelFragment(int flag, String title, List<String> list) {
        // Created lazily and kept, so the same dialog serves all three lists; the isShow check
        // stops a second show while it is open.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(flag, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * A picker's result; type is the id of the row that opened it.
     */
    public void editChange(String value, int type, int position) {
        switch (type) {
            case R.id.facelib_upload_ly1:
                mFaceLibNameTextView.setText(value);
                break;
            case R.id.facelib_upload_ly8:
                // Position is stored as is; with the lists from initTypeLists it is 0 or 1.
                mAssignType = position;
                mWeifenTextView.setText(value);
                break;
            case R.id.facelib_upload_ly10:
                mEnable = position == 0 ? 1 : 0;
                mConTypeTextView.setText(value);
                break;
        }
    }

    private void chooseEditFragment(String title, String name, int type) {
        mSureCancleEditDialogFragment = new SureCancleEditDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mSureCancleEditDialogFragment)) {
            mSureCancleEditDialogFragment.initData(title, name, type, "", "", 0);
            mSureCancleEditDialogFragment.show(getChildManager(), "SureCancleEditDialogFragment");
        }
    }

    /**
     * The edit dialog's result: 5 is the ID, 3 the name, 4 the description, 15 the Wiegand ID.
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
            case 15:
                mWeiTextView.setText(value);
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
