/*
 * Shows a dialog with a title, one text field, a clear icon and two buttons, and returns the
 * entered text to the parent fragment. initData supplies the values that initCreat applies to the
 * views, and the type code picks the keyboard and the checks run on confirm. Confirm trims the
 * text and rejects empty input. For types 1, 11 and 15 it also range-checks the number, toasting
 * and staying open on failure. It then hands text and type to each matching parent class and
 * dismisses. Cancel notifies the host activity when there is no parent, and for type 8 also two
 * face-library parents.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

public class SureCancleEditDialogFragment<T> extends BaseDialogFragment {

    @BindView(R.id.dialog_edittext_title)
    TextView mTitleTextView;
    @BindView(R.id.dialog_edittext_edit)
    EditText mNameEditText;
    @BindView(R.id.dialog_edittext_clear)
    ImageView mClearImageView;
    @BindView(R.id.dialog_edittext_cancle)
    TextView mCancleTextView;
    @BindView(R.id.dialog_edittext_sure)
    TextView mSureTextView;

    String content = "";
    public static final String TAG = "SureCancleEditDialogFragment";
    /**
     * Drives both the field setup in initCreat and the checks on confirm: 1 and 11 are numeric and
     * prefilled, 8 uses a hint with custom labels, and 15 is checked only on confirm.
     */
    int type = 0;
    private boolean hideCancle;
    /**
     * When true, outside touches no longer cancel the dialog and onKey consumes all keys, so only
     * the buttons close it.
     */
    private boolean mOutSide;
    private T t;//缓存对象

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    @Override
    public int[] getDialogWH() {
        // Computed on each call from mActivity, so it needs the fragment attached; a fresh array
        // is returned each time.
        return new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.step_dialog_fragment_w)
                , mActivity.getResources().getDimensionPixelSize(R.dimen.step_dialog_fragment_h)};
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edittext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setDimAmount(0.5f);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming every key keeps back from dismissing a locked dialog.
        if (mOutSide) {
            return true;
        } else
            return super.onKey(dialog, keyCode, event);
    }

    String mTitle = "";
    String mName = "";
    String mLeft = "";
    String mRight = "";
    /**
     * Upper bound for type 11 only; with 0 or less every type-11 entry is rejected, since 1 is the
     * lowest accepted value.
     */
    int mMaxNum = 0;

    /**
     * Only stores values; call it before initCreat, which reads them. left and right become button
     * labels only for type 8.
     */
    public void initData(String title, String name, int type, String left, String right, int maxNum) {
        mTitle = title;
        mName = name;
        this.type = type;
        mLeft = left;
        mRight = right;
        mMaxNum = maxNum;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideCancle = false;
    }

    @Override
    public void initCreat() {

        if (mOutSide) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        mSureTextView.setOnClickListener(this);
        mCancleTextView.setOnClickListener(this);
        mClearImageView.setOnClickListener(this);
        // Keeps the clear icon in step with the field: shown while there is text, hidden when it
        // is empty.
        mNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mClearImageView.setVisibility(View.VISIBLE);
                } else {
                    mClearImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The title is set for every type. Types 1 and 11 prefill mName and force the numeric
        // keyboard. Type 8 shows mName as a hint, so the field starts empty. Other types prefill
        // it as free text.
        switch (type) {
            case 1:
                mTitleTextView.setText(mTitle);
                mNameEditText.setText(mName);
                mNameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 8:
                mTitleTextView.setText(mTitle);
                mNameEditText.setHint(mName);
                mSureTextView.setText(mRight);
                mCancleTextView.setText(mLeft);
                break;
            case 11:
                mTitleTextView.setText(mTitle);
                mNameEditText.setText(mName);
                mNameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                mTitleTextView.setText(mTitle);
                mNameEditText.setText(mName);
                break;
        }
        // The starting icon state is taken from mName rather than from the field's text.
        if (!TextUtils.isEmpty(mName)) {
            mClearImageView.setVisibility(View.VISIBLE);
        } else {
            mClearImageView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onFastClick(View v) {

    }

    public void hideCanle() {
        hideCancle = true;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_edittext_clear:
                // Emptying the field fires the watcher, which hides the clear icon.
                mNameEditText.setText("");
                break;
            case R.id.dialog_edittext_cancle:
                Fragment f = getParentFragment();
                // The activity is told only when there is no parent fragment.
                if (f == null) {
                    if (mActivity instanceof StratActivity) {
                        ((StratActivity) mActivity).select();
                    } else if (mActivity instanceof HomeAcitivty) {
                        ((HomeAcitivty) mActivity).select();
                    }
                }
                // For type 8 the two face-library parents still receive the current trimmed text,
                // through editChange4, even though the user cancelled.
                if (type == 8) {
                    if (f instanceof AIFaceLibInfo2Fragment) {
                        ((AIFaceLibInfo2Fragment) f).editChange4(mNameEditText.getText().toString().trim(), type);
                    }
                    if (f instanceof AIFaceLibInfo4HVRFragment) {
                        ((AIFaceLibInfo4HVRFragment) f).editChange4(mNameEditText.getText().toString().trim(), type);
                    }
                }
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_edittext_sure:
                // Trimmed, so input made only of spaces counts as empty and nothing reaches the
                // parent.
                String name = mNameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.can_not_empty));
                    return;
                }
                switch (type) {
                    case 1:
                        // Length is checked before parsing, so Integer.valueOf never sees a digit
                        // string long enough to overflow int. Type 1 accepts 0 to 100: 100 passes,
                        // 101 and 12345 toast, and a negative value returns without a toast.
                        if (name.length() > 4) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_similar_can_not_up_100));
                            return;
                        }
                        if (!Utils.isInteger(name)) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.please_input_number));
                            return;
                        }
                        if (Integer.valueOf(name) > 100) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_similar_can_not_up_100));
                            return;
                        }
                        if (Integer.valueOf(name) < 0) {
                            return;
                        }
                        break;
                    case 11:
                        // Type 11 accepts 1 to mMaxNum with at most four characters. With mMaxNum
                        // 20, an entry of 20 passes, while 21 and 0 toast the same message.
                        if (name.length() > 4) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_available_page));
                            return;
                        }
                        if (!Utils.isInteger(name)) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.please_input_number));
                            return;
                        }
                        if (Integer.valueOf(name) > mMaxNum) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_available_page));
                            return;
                        }
                        if (Integer.valueOf(name) <= 0) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_available_page));
                            return;
                        }
                        break;
                    case 15:
                        // Type 15 accepts 0 to 65535. The eight-character cap keeps the parse
                        // inside int: 99999999 parses, then fails the bound.
                        if (name.length() > 8) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string48));
                            return;
                        }
                        if (!Utils.isInteger(name)) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.please_input_number));
                            return;
                        }
                        if (Integer.valueOf(name) > 65535) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.face_lib_string48));
                            return;
                        }
                        if (Integer.valueOf(name) < 0) {
                            return;
                        }
                        break;
                }
                // Any other type skips validation. Unlike the plain confirmation dialog, these are
                // separate ifs, so every listed class the parent is an instance of gets called. A
                // parent matching none is not told at all, not even through the activity.
                f = getParentFragment();
                if (f instanceof AIFaceLibAddFragment) {
                    ((AIFaceLibAddFragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibAlterFragment) {
                    ((AIFaceLibAlterFragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibInfoFragment) {
                    ((AIFaceLibInfoFragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibInfo2Fragment) {
                    ((AIFaceLibInfo2Fragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibAdd4HVRFragment) {
                    ((AIFaceLibAdd4HVRFragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibAlter4HVRFragment) {
                    ((AIFaceLibAlter4HVRFragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibInfo4HVRFragment) {
                    ((AIFaceLibInfo4HVRFragment) f).editChange2(name, type);
                }
                // Type 8 additionally sends editChange3, after editChange2, to the two
                // face-library parents.
                if (type == 8) {
                    if (f instanceof AIFaceLibInfo2Fragment) {
                        ((AIFaceLibInfo2Fragment) f).editChange3(name, type);
                    }
                    if (f instanceof AIFaceLibInfo4HVRFragment) {
                        ((AIFaceLibInfo4HVRFragment) f).editChange3(name, type);
                    }
                }
                if (f instanceof AIFaceLibInfo2DetailFragment) {
                    ((AIFaceLibInfo2DetailFragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibInfo2Detail4HVRFragment) {
                    ((AIFaceLibInfo2Detail4HVRFragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibUploadFragment) {
                    ((AIFaceLibUploadFragment) f).editChange2(name, type);
                }
                if (f instanceof AIFaceLibUpload4HVRFragment) {
                    ((AIFaceLibUpload4HVRFragment) f).editChange2(name, type);
                }
                // Reached only after validation passed; a failed check has already returned and
                // left the dialog open.
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Set before initCreat so the outside-touch lock applies.
     */
    public void setOutSide(boolean mOutSide) {
        this.mOutSide = mOutSide;
    }


}
