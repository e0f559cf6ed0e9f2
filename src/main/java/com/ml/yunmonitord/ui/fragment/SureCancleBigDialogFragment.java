/*
 * Shows a confirm/cancel dialog with a title, a body text and two buttons. Before the dialog is
 * shown, the caller sets the text through one of the initContent overloads and may also call
 * hideCanle, setInts, setOutSide or setT. initCreat then fills the views from those fields. A
 * click on either button reports the stored type to the parent fragment when it is an
 * AddDeviceLANDeviceWifiFragment, then closes the dialog. The outside flag stops outside touches
 * from closing it and makes every key event count as handled.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

public class SureCancleBigDialogFragment<T extends Object> extends BaseDialogFragment {
    @BindView(R.id.sharing_permission_description_title)
    TextView sharingPermissionDescriptionTitle;
    @BindView(R.id.sure_cancle_big_dialog_layout_cancle)
    TextView sureCancleDialogLayoutCancle;
    @BindView(R.id.sure_cancle_big_dialog_layout_sure)
    TextView sureCancleDialogLayoutSure;
    @BindView(R.id.sharing_permission_description_log)
    TextView sureCancleDialogLayoutContent;

    public static final String TAG = "SureCancleDialogFragment";
    private boolean mOutSide; //是否可以被外界干扰显示
    Unbinder unbinder;
    String content = "";
    private String title;
    SpannableString spannableStringSizeColor = null;
    private boolean hideCancle;
    /**
     * Payload attached by the caller through setT; nothing in this class reads it apart from getT.
     */
    private T t;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }


    /**
     * Passed back unchanged to selectCancle or selectSure; it defaults to 0.
     */
    int type = 0;
    /**
     * Default size in pixels, width then height. It is read from application resources when the
     * instance is created, so the application instance must already exist.
     */
    private int[] ints = new int[]{MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.encode_set_dialog_fragment_w),
            MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_315)};

    public void setInts(int[] ints) {
        this.ints = ints;
    }

    @Override
    public int[] getDialogWH() {
        return ints;
    }

    /**
     * Returns a fresh dialog with default fields; its text still has to be set through
     * initContent.
     */
    public static SureCancleBigDialogFragment getInstence() {
        return new SureCancleBigDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在new出dialog时设置style
        setStyle(STYLE_NORMAL, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dims whatever lies behind the dialog to half strength; the dialog must already exist at
        // this point.
        getDialog().getWindow().setDimAmount(0.5f);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // With the outside flag set, every key, back included, is reported as handled; otherwise
        // the base class decides.
        if (mOutSide)
            return true;
        else {
            return super.onKey(dialog, keyCode, event);
        }
    }

    /**
     * Shorthand for type 0 with the outside flag false.
     */
    public void initContent(String title, String content) {
        initContent(title, content, 0);
    }

    public void initContent(String title, String content, int type) {
        initContent(title, content, type, false);
    }

    public void initContent(String title, String content, int type, boolean isOutSide) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.mOutSide = isOutSide;
    }

    /**
     * Leaves title and content unchanged, so the title shows its earlier value, or null if it was
     * never set.
     */
    public void initContent(SpannableString spannableStringSizeColor, int type, boolean isOutSide) {
        this.spannableStringSizeColor = spannableStringSizeColor;
        this.type = type;
        this.mOutSide = isOutSide;
    }

    public void initContent(SpannableString spannableStringSizeColor, int type) {
        initContent(spannableStringSizeColor, type, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // hideCancle is reset after each view teardown, so hideCanle has to be called again before
        // each showing for the cancel button to stay hidden.
        hideCancle = false;
    }

    @Override
    public void initCreat() {
        if (mOutSide)
            getDialog().setCanceledOnTouchOutside(false); //点击外部不消失
        // Once set, the styled text takes priority over content and is never cleared. Later
        // plain-text initContent calls are therefore not shown while it is non-null.
        if (spannableStringSizeColor != null) {
            sureCancleDialogLayoutContent.setText(spannableStringSizeColor);
        } else {
            sureCancleDialogLayoutContent.setText(content);
        }
        sharingPermissionDescriptionTitle.setText(title);
        if (hideCancle)
            sureCancleDialogLayoutCancle.setVisibility(View.GONE);
        else
            sureCancleDialogLayoutCancle.setVisibility(View.VISIBLE);
        sureCancleDialogLayoutSure.setOnClickListener(this);
        sureCancleDialogLayoutCancle.setOnClickListener(this);
    }

    public void hideCanle() {
        hideCancle = true;
    }


    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.sure_cancle_big_dialog_layout_cancle:
                // Only an AddDeviceLANDeviceWifiFragment parent is told of the choice; with any
                // other parent, or none, the dialog just closes.
                Fragment f = getParentFragment();
                if (f instanceof AddDeviceLANDeviceWifiFragment) {
                    ((AddDeviceLANDeviceWifiFragment) f).selectCancle(type);
                }
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.sure_cancle_big_dialog_layout_sure:
                f = getParentFragment();
                if (f instanceof AddDeviceLANDeviceWifiFragment) {
                    ((AddDeviceLANDeviceWifiFragment) f).selectSure(type);
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    public void setOutSide(boolean outSide) {
        this.mOutSide = outSide;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sure_cancle_big_layout;
    }
}
